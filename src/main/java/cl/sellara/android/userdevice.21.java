package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

/**
 * Holds a small and a big map fragment. Each one gets its own resumable routine that waits for
 * that fragment's ready event and then stores the map it provides.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    public MapFragmentWrapper _gmapf = null;
    public MapFragmentWrapper _gmapfbig = null;
    public xc apiHelper = null;
    public col colors = null;
    public b4xpages pages = null;

    // Waits for the small map, explains and requests the location permission when needed,
    // then enables the my-location layer.
    public static class ResumableSub_InitializeMap extends BA.ResumableSub {
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;
        MapFragmentWrapper.UiSettingsWrapper _gmapsettings = null;
        userdevice parent;

        public ResumableSub_InitializeMap(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws java.lang.Exception {
            while (true) {
                switch (state) {
                    // State -1 is set only just before the final return, so resuming again returns
                    // null.
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.WaitFor(
                                "gmapf_ready",
                                ba,
                                this,
                                null);
                        // This replaces the state set just above. When gmapf_ready fires, the
                        // routine resumes in state 13, stores the map in parent.map, and only then
                        // checks it in state 1. The null sender means the ready event from any
                        // sender resumes it.
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        // If the map is not initialized, every step is skipped and the routine
                        // returns false.
                        if (parent.map.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // Only a status other than 1 leads to the dialog and the permission
                        // request. With status 1 the routine goes straight to its return and
                        // leaves the my-location layer and zoom controls as they were.
                        if (parent.apiHelper.getLocationStatus(ba) != 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Each time the dialog is shown, the parent's xui is replaced with a new
                        // instance.
                        parent.xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(
                                ba,
                                parent.rootView);
                        _dialog = parent.apiHelper
                                .prepareDialog(
                                        ba,
                                        _dialog);
                        _p = new PanelWrapper();
                        _p = parent.apiHelper
                                .createPanel(
                                        ba,
                                        parent.rootView,
                                        parent.apiHelper
                                                .getString(
                                                        ba,
                                                        "STATUS.DISTANCE"),
                                        "enable.location.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog
                                ._showcustom(
                                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                                _p.getObject()),
                                        "",
                                        "",
                                        parent.apiHelper
                                                .getString(
                                                        ba,
                                                        "BTN.CONTINUE")
                                                .toUpperCase());
                        parent.apiHelper
                                .setDialogColor(
                                        ba,
                                        _dialog,
                                        parent.colors.getInfoColor(
                                                ba),
                                        parent.__c.Colors.White);
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                _rs);
                        state = 14;
                        return;
                    case 7:
                        state = 10;
                        if (_result) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The top page is told to update distances, with no arguments, before the
                        // location layer is switched on.
                        parent.pages._getmanager(ba)
                                ._raiseevent(
                                        parent.pages._getmanager(ba)
                                                ._gettoppage(),
                                        "Remote_UpdateDistances",
                                        (Object[]) Common.Null);
                        parent.map.setMyLocationEnabled(true);
                        _gmapsettings = new MapFragmentWrapper.UiSettingsWrapper();
                        _gmapsettings = parent.map
                                .GetUiSettings();
                        _gmapsettings
                                .setZoomControlsEnabled(
                                        false);
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        // The value returned says only whether the map exists, so a caller gets
                        // true even when the permission was refused or never requested.
                        Common.ReturnFromResumableSub(
                                this,
                                parent.map.IsInitialized());
                        return;
                    case 13:
                        state = 1;
                        parent.map = parent._gmapf.GetMap();
                        continue;
                    case 14:
                        state = 7;
                        // The dialog result must be an Integer, or this cast throws a
                        // ClassCastException. The value is kept but does not decide whether the
                        // permission is requested.
                        _rx = ((Integer) (result[0])).intValue();
                        // Sleeping for zero milliseconds yields to the message loop once, so the
                        // permission request starts only after the dialog's completion event has
                        // been handled.
                        Common.Sleep(
                                ba,
                                this,
                                0);
                        state = 15;
                        return;
                    case 15:
                        state = 7;
                        _rp = new RuntimePermissions();
                        _rp.CheckAndRequest(
                                ba,
                                "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor(
                                "b4xpage_permissionresult",
                                ba,
                                this,
                                null);
                        state = 16;
                        return;
                    case 16:
                        state = 7;
                        _permission = ((String) result[0]);
                        // The permission result carries the permission name first and the grant
                        // flag second. Only the flag decides whether distances are refreshed and
                        // the location layer is enabled.
                        _result = ((Boolean) result[1]).booleanValue();
                        continue;
                }
            }
        }
    }

    // Waits for the big map, requests the location permission and enables the my-location layer.
    public static class ResumableSub_InitializeMapBig extends BA.ResumableSub {
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;
        userdevice parent;

        public ResumableSub_InitializeMapBig(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws java.lang.Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.WaitFor(
                                "gmapfbig_ready",
                                ba,
                                this,
                                null);
                        // This replaces the state set just above, so gmapfbig_ready resumes in
                        // state 9, which stores the map in parent.bigMap before it is checked.
                        state = 9;
                        return;
                    case 1:
                        state = 8;
                        if (parent.bigMap.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _rp = new RuntimePermissions();
                        _rp.CheckAndRequest(
                                ba,
                                "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor(
                                "b4xpage_permissionresult",
                                ba,
                                this,
                                null);
                        // The permission is requested every time the big map is ready, with no
                        // dialog first. The result event resumes the routine in state 10.
                        state = 10;
                        return;
                    case 4:
                        state = 7;
                        if (_result) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.bigMap.setMyLocationEnabled(true);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        // This returns true whenever the big map exists, whatever the permission
                        // result was.
                        Common.ReturnFromResumableSub(
                                this,
                                parent.bigMap.IsInitialized());
                        return;
                    case 9:
                        state = 1;
                        parent.bigMap = parent._gmapfbig.GetMap();
                        continue;
                    case 10:
                        state = 4;
                        _permission = ((String) result[0]);
                        _result = ((Boolean) result[1]).booleanValue();
                        continue;
                }
            }
        }
    }

    /**
     * Keeps the locals of initPropiedad as fields so they survive between suspensions, tied to one
     * userdevice through parent.
     */
    public static class ResumableSub_initPropiedad extends BA.ResumableSub {
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clsdrawpanel _clsdraw = null;
        xuilabel _geoinfo = null;
        B4XViewWrapper _pinfo = null;
        B4XViewWrapper _pmap = null;
        boolean _success = false;
        MapFragmentWrapper.CameraPositionWrapper _cp = null;
        PanelWrapper _pnlmapcover = null;
        userdevice parent;

        public ResumableSub_initPropiedad(userdevice parent) {
            this.parent = parent;
        }
    }
}
