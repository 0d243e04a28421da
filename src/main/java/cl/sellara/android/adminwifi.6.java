package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

/**
 * Screen class that builds the device start page in _listdata and talks to the device through
 * bleManager.
 */
public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper rootPanel = null;
    public B4XViewWrapper.XUI xui = null;

    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;

    public Map settingsMap = null;

    public clsbottomconfirm bottomConfirmDialog = null;

    public BleManager2 bleManager = null;

    /**
     * isBusy and isBusy2 are both set when the expected service is found; isReady is cleared each
     * time a connection comes up.
     */
    public boolean isBusy = false;
    public boolean isBusy2 = false;
    public boolean isReady = false;

    public main mainActivity = null;
    public xc appUtils = null;
    public col colors = null;

    // State machine of the initstart sub: waits one cycle, then builds the start screen
    // when the settings map has been initialized.
    public static class ResumableSub_initstart extends BA.ResumableSub {
        List _actionicons = null;
        ImageViewWrapper _iv = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        B4XViewWrapper _p = null;
        clsinfo _cinfo = null;
        clsbutton _cbtn = null;
        adminwifi parent;

        public ResumableSub_initstart(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // When settingsMap is not initialized, the sub goes straight to the end
                        // state and nothing is built.
                        if (parent.settingsMap.IsInitialized()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // Sleep(0) yields once to the message loop before building, and the run
                        // continues in state 5.
                        Common.Sleep(ba, this, 0);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        continue;
                    case 5:
                        this.state = 4;
                        // Clearing first keeps a repeated start from adding the rows twice.
                        parent._listdata._clear();
                        parent._actionbar.setTitle(xc.getString(ba, "DEVICEBLE.DEVICE"));
                        parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);

                        _actionicons = new List();
                        _actionicons.Initialize();
                        _actionicons.Add(Common.createMap(new Object[]{"icon", xc.getIcon(ba, 983215),
                                "font", xc.getFont(ba, xc.iconFont), "tag", "SCAN",
                                "color", col.getCheckedColor(ba)}).getObject());

                        parent._actionbar.setActions(_actionicons);
                        parent._actionbar.showActions(_actionicons);

                        parent._listdata._asview().setTag("GENERAL");

                        // The two extra lists start hidden but sit above _listdata, so they cover
                        // it once made visible.
                        parent._listdata1._asview().setVisible(false);
                        parent._listdata2._asview().setVisible(false);

                        parent._listdata1._asview().BringToFront();
                        parent._listdata2._asview().BringToFront();

                        _iv = new ImageViewWrapper();
                        _iv.Initialize(ba, "");

                        _bmp = new CanvasWrapper.BitmapWrapper();
                        // The final true keeps the aspect ratio, so the bitmap can come out
                        // shorter than the requested box. The row panel below takes its height
                        // from the result.
                        _bmp = Common.LoadBitmapResize(File.getDirAssets(), "M5ATOM.RELAY.png",
                                xc.toPixels(ba, 75.0), xc.toPixels(ba, 75.0), true);

                        _p = new B4XViewWrapper();
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p.SetLayoutAnimated(0, 0, 0, xc.toPixels(ba, 100.0), _bmp.getHeight());
                        // The panel is added to the list first; the image view then gets the
                        // panel's height, which is the bitmap height.
                        parent._listdata._add(_p, "");
                        _p.AddView(_iv.getObject(), 0, 0, xc.toPixels(ba, 100.0), _p.getHeight());

                        _iv.setBitmap(_bmp.getObject());

                        _cinfo = new clsinfo();
                        _cinfo._initialize(ba, parent, "");
                        _cinfo.setText(xc.getString(ba, "DEVICEBLE.INSTRUCT1")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT2")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT3")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT4"));

                        _cinfo.build();

                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _cinfo.getView().getObject()), "");

                        _cbtn = new clsbutton();
                        _cbtn._initialize(ba, parent, "btnStart");
                        _cbtn.setText(xc.getString(ba, "DEVICEBLE.START").toUpperCase());

                        // The left edge is the 100 width minus 20 dip.
                        _cbtn.setLeft(xc.toPixels(ba, 100.0) - Common.DipToCurrent(20));
                        _cbtn.setTop(Common.DipToCurrent(10));
                        _cbtn.build();
                        _cbtn.setTag(_cbtn._btn_info);

                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _cbtn.getView().getObject()), "");

                        // bottom spacing
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc.toView(ba, Common.DipToCurrent(50)).getObject()), "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Looks for the expected service among the discovered ones; disconnects when it is missing.
    public static class ResumableSub_Manager_Connected extends BA.ResumableSub {
        int limit2;
        int step2;
        int _i = 0;
        adminwifi parent;
        List _services;

        public ResumableSub_Manager_Connected(adminwifi parent, List list) {
            this.parent = parent;
            _services = list;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Cleared on every connection, before any service is checked.
                        parent.isReady = false;
                        continue;
                    case 1:
                        state = 8;
                        this.step2 = 1;
                        // The loop runs over indexes 0 to size-1. For an empty list the limit is
                        // -1, so the body never runs and state 8 disconnects.
                        limit2 = _services.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Exact, case-sensitive match against main._service_uuid.
                        if (BA.ObjectToString(_services.Get(_i)).equals(main._service_uuid)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Both flags are set before _manager_servicefound runs, so it already sees
                        // them as true.
                        parent.isBusy = true;
                        parent.isBusy2 = true;
                        parent._manager_servicefound();
                        // Pauses for at least 1 ms so queued events run before the MTU request.
                        Common.Sleep(ba, this, 1);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        continue;
                    case 8:
                        state = -1;
                        parent.bleManager.Disconnect();
                        continue;
                    case 9:
                        state = 8;
                        // This is the general for-loop test for either step direction. The step
                        // here is always 1.
                        if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                            state = 3;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _i += this.step2;
                        continue;
                    case 11:
                        state = 7;
                        // Asks for a 512-byte MTU. Returning here ends the run, so the remaining
                        // services are skipped and state 8 does not disconnect.
                        parent.bleManager.RequestMtu(512);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Manager_DataAvailable extends BA.ResumableSub {
        BA.IterableList group38;
        BA.IterableList group6;
        int groupLen38;
        int groupLen6;
        int index38;
        int index6;
        boolean _foundchar = false;
        String _ctx = "";
        String _crx = "";
        String _k = "";
        ByteConverter _bc = null;
        Map _mp = null;
        JSONParser.JSONGenerator _js = null;
        String _id = "";
        byte[] _msg = null;
        Map _wifi = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        clsmenuitem _clsmenu = null;
        int _rssi = 0;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        as_textfieldadvanced _netpass = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        adminwifi parent;
        String _serviceid;
        Map _characteristics;

        /**
         * Carries the service id and characteristic map of one data event, along with the locals
         * this sub keeps across its pauses.
         */
        public ResumableSub_Manager_DataAvailable(adminwifi parent, String serviceId, Map characteristics) {
            this.parent = parent;
            _serviceid = serviceId;
            _characteristics = characteristics;
        }
    }
}
