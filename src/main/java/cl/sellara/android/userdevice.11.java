package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper root = null;
    public B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List itemList = null;
    public String language = "";
    public clsbadgermenu badgerMenu = null;
    public Timer searchTimer = null;
    public Map data = null;
    public String layoutSuffix = "";
    public clsbottomconfirm bottomConfirm = null;
    public Timer geoTimer = null;
    public B4XViewWrapper contentPanel = null;
    public clspd loadingOverlay = null;
    public main mainModule = null;
    public xc apiHelper = null;
    public col colors = null;

    /**
     * Resumable handler for the page close request. It returns False on both paths, so this
     * handler never lets the page close by itself.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // With the menu open, the close request closes the menu through
                        // _home_click instead of leaving the page.
                        if (parent._actionbar.IsMenuOpen()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._home_click();
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;

                    case 4:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    /**
     * Resumable page setup. It runs in two steps split by Sleep(0). State 0 wires the overlay,
     * timers and pickers, and state 1 builds the action bar and the lists.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(userdevice parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        userdevice parent;
        B4XViewWrapper _root1;
        List _actionicons = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // Language and layout suffix are copied from mainModule first, before any
                        // view is created.
                        parent.language = parent.mainModule._language;
                        parent.layoutSuffix = parent.mainModule._layoutsuffix;
                        parent.root = _root1;
                        parent.root.setColor(parent.colors.getOverlayColor(ba));
                        parent.contentPanel = parent.apiHelper.createPage(ba, parent.root);
                        parent.loadingOverlay._initialize(ba, parent, "", parent.root);
                        // The timer is only initialized here; it raises tmrGeoCode_Tick every 1500
                        // ms once it is enabled.
                        parent.geoTimer.Initialize(ba, "tmrGeoCode", 1500);
                        parent.bottomDatePicker._initialize(ba, parent, "calendar", parent.root);
                        parent.root.setTag((Object) ("MENU"));
                        // State 1 is set after the Sleep call and before returning, so the resume
                        // enters case 1. Without it the sub would end at state -1.
                        parent.__c.Sleep(ba, this, (int) (0));
                        this.state = 1;
                        return;

                    case 1:
                        // Continues after Sleep(0) has let the page finish its creation
                        this.state = -1;
                        parent.searchTimer.Initialize(ba, "tmrSearch", 2000);
                        parent.badgerMenu._initialize(ba);
                        parent.itemList.Initialize();
                        parent.root.setColor(parent.colors.getOverlayColor(ba));
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        parent._actionbar.setTitle(parent.apiHelper.getText(ba, "BTN.CONFIGURE"));
                        parent.data.Initialize();
                        // An empty icon list leaves the action bar with no action icons.
                        _actionicons = new List();
                        _actionicons.Initialize();
                        parent._actionbar.setActionIcons(_actionicons);
                        parent.bottomConfirm._initialize(ba, parent, "clsBottom", parent.root);
                        parent._actionbar.setBackVisible(parent.__c.True);
                        parent._actionbar.setMenuVisible(parent.__c.False);
                        parent._actionbar.addToParent(parent.contentPanel);
                        // The bar is pinned to y = 0 of contentPanel; the overlay panel below is
                        // placed from the bar's height.
                        parent._actionbar.getRoot().setTop((int) (0));
                        parent._actionbar.getRoot().setColor(parent.colors.getOverlayColor(ba));
                        parent.contentPanel.LoadLayout("xListData1", ba);
                        parent._listdata1._asview().setColor(parent.colors.getOverlayColor(ba));
                        parent.apiHelper.applyListLayout(ba, parent._listdata1, 0);
                        parent.apiHelper.applyListStyle(ba, parent._listdata1, 0);
                        // Only _listdata1 is resized to its own current size after
                        // applyListLayout.
                        parent._listdata1._base_resize(parent._listdata1._asview().getWidth(), parent._listdata1._asview().getHeight());
                        parent.contentPanel.LoadLayout("xListData2", ba);
                        parent._listdata2._asview().setColor(parent.colors.getOverlayColor(ba));
                        parent.apiHelper.applyListLayout(ba, parent._listdata2, 0);
                        parent.apiHelper.applyListStyle(ba, parent._listdata2, 0);
                        // All three layouts load into the same contentPanel. xListData loads last,
                        // and it is the only list left visible.
                        parent.contentPanel.LoadLayout("xListData", ba);
                        parent._listdata._asview().setColor(parent.colors.getOverlayColor(ba));
                        parent.apiHelper.applyListLayout(ba, parent._listdata, 0);
                        parent.apiHelper.applyListStyle(ba, parent._listdata, 0);
                        parent._listdata1._asview().setVisible(parent.__c.False);
                        parent._listdata2._asview().setVisible(parent.__c.False);
                        parent.loadingOverlay.show();
                        // Hidden panel covering the area below the action bar
                        parent.overlayPanel = parent.xui.CreatePanel(ba, "");
                        // The panel spans the full width and starts below the bar. For example, a
                        // 100% height of 800 with a bar height of 56 gives a panel 744 high at y =
                        // 56.
                        parent.contentPanel.AddView((View) (parent.overlayPanel.getObject()), (int) (0), parent._actionbar.getHeight(), parent.apiHelper.percentWidth(ba, 100d), parent.apiHelper.percentHeight(ba, 100d) - parent._actionbar.getHeight());
                        parent.overlayPanel.setColor(parent.__c.Colors.Red);
                        parent.overlayPanel.setVisible(parent.__c.False);
                        break;
                }
            }
        }
    }
}
