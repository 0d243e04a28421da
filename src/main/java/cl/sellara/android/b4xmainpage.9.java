package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {

  public as_tabmenuadvanced _xtabmenu = null;

  /**
   * Brings the tab set in line with the admin and sector state, then refreshes each tab's badge
   * and icon. Errors are logged, never rethrown, and the result is always "".
   */
  public String _updatetopicons() throws Exception {
    try {
      if (_xtabmenu.IsInitialized()) {
        boolean boolSeller = false;
        // A first tab tagged ADMIN marks the seller layout as the one on screen. The size check
        // keeps getTabItem(0) from running on an empty menu.
        if (_xtabmenu.getTabs().getSize() > 0
            && _xtabmenu.getTabItem(0).xTab.Tag.equals("ADMIN")) {
          boolSeller = true;
        }
        if (main.adminData.ContainsKey("properties")) {
          List lst = new List();

          lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
              (java.util.List) main.adminData.Get("properties"));

          // Rebuild only when the state disagrees with the screen: properties exist but there is
          // no ADMIN tab, or the list is empty but an ADMIN tab is shown.
          if (lst.getSize() > 0 && boolSeller == false) {
            _updatetabs();
          } else if (lst.getSize() == 0 && boolSeller == true) {
            _updatetabs();
          }
        }
        boolean boolAutoOrder = false;
        // The AUTOORDER tab is only looked for in the last position.
        if (_xtabmenu.getTabs().getSize() > 0
            && _xtabmenu.getTabItem(_xtabmenu.getTabs().getSize() - 1).xTab.Tag
                .equals("AUTOORDER")) {
          boolAutoOrder = true;
        }
        int cntSectors = 0;
        if (main._userdata.ContainsKey("properties")) {
          Map mapProperty;

          List lst = new List();

          lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
              (java.util.List) main._userdata.Get("properties"));

          int tmpSelected2 = -1;
          while (tmpSelected2 < lst.getSize() - 1) {
            tmpSelected2 = tmpSelected2 + 1;

            mapProperty = new Map();
            mapProperty = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) lst.Get(tmpSelected2));

            mapProperty = xc.copyMap(ba, mapProperty);

            if (mapProperty.ContainsKey("sectors")) {
              List lst2 = new List();
              lst2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                  (java.util.List) mapProperty.Get("sectors"));

              int tmpSelected3 = -1;
              while (tmpSelected3 < lst2.getSize() - 1) {
                tmpSelected3 = tmpSelected3 + 1;

                cntSectors = cntSectors + 1;
                // The count stops mattering past 2. Setting both indices to 1000 ends the loops
                // only while each list has at most 1001 entries, because the test is index < size
                // - 1.
                if (cntSectors > 1) {
                  // more than one sector is enough, leave both loops
                  tmpSelected2 = 1000;
                  tmpSelected3 = 1000;
                }
              }
            }
          }
        }

        // rebuild the tabs when the auto-order tab does not match the sector count
        if (cntSectors > 1 && boolAutoOrder == false) {
          _updatetabs();
        } else if (cntSectors <= 1 && boolAutoOrder == true) {
          _updatetabs();
        }
        // These zero defaults only apply when settings have no "counters" map. If that map exists
        // it replaces this one whole rather than being merged into it.
        Map mapCounters = new Map();
        mapCounters.Initialize();
        mapCounters.Put("notifications", 0);
        mapCounters.Put("invitations", 0);
        mapCounters.Put("notificationsNR", 0);
        mapCounters.Put("invitationsRX", 0);
        mapCounters.Put("invitationsTX", 0);
        if (main._userdata.ContainsKey("counters")) {
          Map mapCtrTemp;
          mapCtrTemp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
              (java.util.Map) main._userdata.Get("counters"));

          mapCounters = xc.copyMap(ba, mapCtrTemp);
        }
        int tmpSelected5 = -1;
        // The tab count is read again on every pass, since the _updatetabs calls above may have
        // changed the tabs.
        while (tmpSelected5 < _xtabmenu.getTabs().getSize() - 1) {
          tmpSelected5 = tmpSelected5 + 1;

          // Tabs whose tag is not one of these five are left unchanged.
          switch (BA.switchObjectToInt(_xtabmenu.getTabItem(tmpSelected5).xTab.Tag,
              "ADMIN",
              "THEME",
              "AUTOORDER",
              "NOTIFICATIONS",
              "INVITATIONS")) {
            case 0: {
              boolean boolFound = false;
              if (main.adminData.IsInitialized()
                  && main.adminData.ContainsKey("counters")) {
                Map _ctrmap = new Map();
                _ctrmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) main.adminData.Get("counters"));

                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(_ctrmap.Get("pendingAuthGlobal"))));
                boolFound = true;
              }
              // With no admin counters, any earlier badge is reset to 0.
              if (Common.Not(boolFound)) {
                _xtabmenu.setTabBadge(tmpSelected5, 0);
              }
              _xtabmenu.redraw();
              break;
            }
            case 1: {
              // The same bitmap is used selected and unselected, so the icon does not change when
              // the tab is selected.
              if (main._layoutsuffix.equals("LIGHT")) {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.1.png")
                .getObject());
              }
              else {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.0.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.0.png")
                .getObject());
              }
              _xtabmenu.redraw();
              break;
            }
            case 2: {
              if (main._uihelper._getvalue("autoOrderPropLoc").equals(true)) {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.SelectedColor = col.getInfoColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.UnselectedColor = col.getInfoColor(ba);
              }
              else {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.0.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.0.png")
                .getObject());
                // The neutral colour comes back as a string, so it is parsed as a double and then
                // narrowed to an int colour.
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.SelectedColor = (int) Double.parseDouble(col.getNeutralColor(ba));
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.UnselectedColor = (int) Double.parseDouble(col.getNeutralColor(ba));
              }
              _xtabmenu.redraw();
              break;
            }
            case 3: {
              // Unread notifications take precedence, shown on the info colour with white text.
              // Otherwise the total uses the checked colour, and 0 hides the badge.
              if ((int) (BA.ObjectToNumber(mapCounters.Get("notificationsNR"))) > 0) {
                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(mapCounters.Get("notificationsNR"))));
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getInfoColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = Common.Colors.White;
              }
              else if ((int) (BA.ObjectToNumber(mapCounters.Get("notifications"))) > 0) {
                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(mapCounters.Get("notifications"))));
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getCheckedColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = col.getInvertedColor(ba);
              }
              else {
                _xtabmenu.setTabBadge(tmpSelected5, 0);
              }
              break;
            }
            case 4: {
              // Unlike notifications, this badge is always set from invitationsRX, even when it is
              // 0.
              _xtabmenu.setTabBadge(tmpSelected5,
                  (int) (BA.ObjectToNumber(mapCounters.Get("invitationsRX"))));
              _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getInfoColor(ba);
              _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = Common.Colors.White;
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      // The failure is logged and the method still reaches the END log below.
      ba.setLastException(e);
      Common.LogImpl("33539061", BA.ObjectToString(Common.LastException(ba)), 0);
    }

    Common.LogImpl("33539063", "END", 0);
    return "";
  }

}
