package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Admin page that lists the notifications from main.adminData as cards. Its home button closes
 * open overlays one at a time.
 */
public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public B4XViewWrapper cachedPropiedad = null;
    public B4XViewWrapper borderPanel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public String filterText = "";
    public String language = "";
    public asdraggablebottomcard bottomCard = null;
    public zoomimageview _xzoomimageview = null;
    public clsdrawpanel panelTop = null;
    public customlistview _listdatasearch = null;
    public Map cards = null;
    public clsbottomconfirm bottomConfirm = null;
    public Map dataMap = null;
    public clsdrawpanel panelRight = null;
    public clsdrawpanel panelLeft = null;
    public clvswipe swipeHandler = null;

    // Closes the topmost open overlay; with none open, goes back to the admin menu.
    public String _home_click() throws Exception {
        // With home disabled, the button does nothing.
        if (_actionbar._gethomeenabled()) {
            if (_xzoomimageview._mainpanel.getVisible()) {
                _xzoomimageview_click();

            } else {
                if (bottomCard._getisopen()) {
                    bottomCard._close(false);

                } else {

                    if (bottomConfirm._getisvisible()) {
                        bottomConfirm._hide();

                    } else {
                        if (_listdatasearch._asview().getVisible()) {
                            _actionbar._setactionmode(0);
                            _listdatasearch._asview().setVisible(false);

                        } else {
                            // The admin menu is shown first, then Invisible is raised, the current
                            // page is set, and Appear is raised last.
                            b4xpages._getmanager(ba).
                                    _showpage("pAdminMenu");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu")
                                    , "B4XPage_Invisible");


                            xc._setcurrentpage(ba, "pAdminMenu");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu")
                                    , "B4XPage_Appear");
                        }
                    }
                }
            }
        }
        return "";
    }

    public String _initgenerate() throws Exception {
        cachedPropiedad.setColor(col.getOverlayColor(ba));
        Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
        // Reset on every build so entries from an earlier build don't remain.
        dataMap.Initialize();
        cachedPropiedad.setColor(col.getOverlayColor(ba));

        if (_listdata.IsInitialized()) {
            _listdata._clear();

            List lsData = new List();

            if (main.adminData.ContainsKey("notifications")) {
                lsData = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get("notifications"));
                lsData.getSize();
            }

            boolean isEmpty = true;

            // Without a "notifications" key, lsData stays uninitialized, so the loop is skipped
            // and the empty view is shown.
            if (lsData.IsInitialized()) {

                for (int i = 0; i < lsData.getSize(); i++) {

                    Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lsData.Get(i));

                    Map sortedMap = xc._copymap(ba, item);

                    clscardnotification2 card = new clscardnotification2();

                    card._initialize(ba, this, cachedPropiedad, "notification", sortedMap);

                    card._adminmode = true;
                    card._setdata(sortedMap);
                    card._build();

                    _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), card._asview().getObject()), sortedMap.getObject());

                    // The object inside sortedMap is also the list item value and the dataMap
                    // entry, so the card stored here can be reached from both.
                    sortedMap.Put("clsCardNotification", card);

                    if (sortedMap.ContainsKey("isNew")) {
                        // Only the number 1 counts as new. Any other value leaves the card color
                        // unanimated.
                        if ((int) (BA.ObjectToNumber(sortedMap.Get("isNew"))) == 1) {

                            // New notifications fade from their status color to the normal card color.
                            Map colorsMap = xc._getstatuscolors(ba, sortedMap);

                            card._getbackground().SetColorAnimated(
                                1000, (int) (BA.ObjectToNumber(colorsMap.
                                        Get("color"))), col.getToolbarColor(ba));

                        }
                    }

                    // Keyed by idNotificacion. A repeated id replaces the earlier entry here,
                    // while both cards stay in the list.
                    dataMap.Put(sortedMap.Get("idNotificacion"),
                            sortedMap.getObject());

                    isEmpty = false;
                }
            }

            if (isEmpty) {

                _listdata._clear();
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createemptyview(ba, cards).getObject()), "");

            }
        }


        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        filterText = main._layoutsuffix;
        language = main._language;
        // Opening this page resets the main page's badge count.
        b4xpages._getmainpage(this.ba)._badgecount = 0;
        bottomCard._initialize(this.ba, this, "subMenu");
        return this;
    }

    public String _listdata_scrollchanged(int Offset) throws Exception {
        borderPanel = panelTop._asview();
        // Shown only past 200. An offset of exactly 200 hides it.
        if (Offset > 200) {
            borderPanel.SetVisibleAnimated((int) (500), true);
        }
        else {
            borderPanel.SetVisibleAnimated((int) (500), false);
        }
        // Only on B4i is the offset passed on, but the refresh runs on every platform.
        if (B4XViewWrapper.XUI.getIsB4i()) {
            swipeHandler._updatescrolloffset(Offset);
        }
        swipeHandler._refresh();
        return "";
    }

    public String _listdata_visiblerangechanged(int FirstIndex, int VisibleCount) throws Exception {
        return "";
    }

    public String _listdata1_scrollchanged(int Offset) throws Exception {
        // Hidden once the list is scrolled to its end.
        if ((_listdata1._asview().getHeight()+Offset)-_listdata1._sv.getScrollViewContentHeight()!=0) {
            panelLeft._asview().SetVisibleAnimated((int) (300), true);
        }
        else {
            panelLeft._asview().SetVisibleAnimated((int) (300), false);
        }
        // The right panel hides only at offset 0, the top of the list.
        if (Offset!=0) {
            panelRight._asview().SetVisibleAnimated(300, true);
        }
        else {
            panelRight._asview().SetVisibleAnimated(300, false);
        }
        return "";
    }
}
