package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * This page holds the login flow. It keeps references to the progress-dialog helper, main, xc and
 * b4xpages that the flow uses.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public clspd pdHelper = null;
    public main mainModule2 = null;
    public xc debugHelper = null;
    public b4xpages pageManager = null;

    // Logs in with the given parameters and stores the returned admin data.
    public static class ResumableSub_downLoadResume extends BA.ResumableSub {
        boolean _retorno = false;
        httpjob _joblocal = null;
        Map _oresults = null;
        Map _map1 = null;
        b4xmainpage parent;
        Map _objparams;

        /**
         * map holds the optional request keys and an optional "wait" message. It may be
         * uninitialized, and then no parameters are sent and no dialog is shown.
         */
        public ResumableSub_downLoadResume(b4xmainpage parent, Map map) {
            this.parent = parent;
            _objparams = map;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each call to resume runs states until it hits a return. A "continue" moves straight
            // to the next state, and a return pauses the sub. After WaitFor pauses it, the next
            // resume starts at whatever state was stored.
            while (true) {
                switch (state) {
                    // This state is reached only when the sub is resumed after it has already
                    // finished. In that case it returns null instead of a boolean.
                    case -1:
                        {
                            Common common = parent.__c;
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        {
                            state = 1;
                            Common common = parent.__c;
                            // The result starts as false and only state 67 changes it.
                            _retorno = false;
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            (_oresults = new Map()).Initialize();
                            continue;
                        }
                    case 1:
                        // If objparams is not initialized, the sub jumps to state 34. The request
                        // is then sent with an empty parameter map and no progress dialog.
                        state = 34;
                        if (_objparams.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // Only idPropiedadAdmin, idPropiedadChange, units and units.users are
                        // copied into the request, and each one only if its key is present.
                        if (_objparams.ContainsKey("idPropiedadAdmin")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 9;
                            _oresults.Put("idPropiedadAdmin", _objparams.Get("idPropiedadAdmin"));
                            continue;
                        }
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 15;
                        if (_objparams.ContainsKey("idPropiedadChange")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        {
                            state = 15;
                            _oresults.Put("idPropiedadChange", _objparams.Get("idPropiedadChange"));
                            continue;
                        }
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (_objparams.ContainsKey("units")) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        {
                            state = 21;
                            _oresults.Put("units", _objparams.Get("units"));
                            continue;
                        }
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 27;
                        // "units.users" is a single key that contains a dot. It is copied as is
                        // and not treated as a nested path.
                        if (_objparams.ContainsKey("units.users")) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        {
                            state = 27;
                            _oresults.Put("units.users", _objparams.Get("units.users"));
                            continue;
                        }
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 33;
                        // "wait" is not sent with the request. Its value is only the text shown in
                        // the progress dialog.
                        if (_objparams.ContainsKey("wait")) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        {
                            state = 33;
                            // The "wait" value is converted to a string and shown as the progress
                            // message while the request is running.
                            parent.pdHelper._show(BA.ObjectToString(_objparams.Get("wait")));
                            continue;
                        }
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        {
                            state = 35;
                            _joblocal._initialize(ba, "", parent);
                            xc xcModule = parent.debugHelper;
                            (_joblocal = xc._preparejob(ba, "/users/user/login", _joblocal, _oresults))
                                    ._getrequest()
                                    .SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal._getrequest()
                                    .setTimeout(10000);
                            Common common = parent.__c;
                            // The sub pauses here until the job raises "jobdone". The state is set
                            // to 79 below, so the resume lands on the handler that picks up the
                            // finished job.
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            // The state is stored before returning so that the next resume enters
                            // the "jobdone" handler.
                            state = 79;
                            return;
                        }
                    case 35:
                        state = 69;
                        // If the request fails, parsing and storing are skipped and the sub goes
                        // straight to hiding the progress dialog. The result stays false.
                        if (_joblocal._success) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring()))
                                .ToMap();
                        continue;
                    case 38:
                        state = 68;
                        // codeLogin -2 is checked before code. When it matches, only "unLog" is
                        // scheduled on main, nothing is stored, and the result stays false.
                        if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                            state = 40;
                            continue;
                        }
                        // Only code 0 counts as a successful login. Any other code goes to state
                        // 68 without storing anything and returns false.
                        if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                            state = 42;
                        }
                        continue;
                    case 40:
                        {
                            state = 68;
                            Common common = parent.__c;
                            main mainModule = parent.mainModule2;
                            Common.CallSubDelayed(ba, main.getObject(), "unLog");
                            continue;
                        }
                    case 42:
                        {
                            state = 43;
                            xc xcModule = parent.debugHelper;
                            // The full parsed response is saved before the separate "admin" fields
                            // below are copied one by one.
                            xc._saveloginresponse(ba, _map1);
                            continue;
                        }
                    case 43:
                        state = 46;
                        // "admin" is cast to java.util.Map, so it must be a JSON object. Each of
                        // its fields below is stored only if present, and a missing field is not
                        // written at all.
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("adminFunctions")) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        {
                            state = 46;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "adminFunctions",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("adminFunctions"));
                            continue;
                        }
                    case 46:
                        state = 49;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("units")) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        {
                            state = 49;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "units",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("units"));
                            continue;
                        }
                    case 49:
                        state = 52;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("idPropiedad")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        {
                            state = 52;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "idPropiedad",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("idPropiedad"));
                            continue;
                        }
                    case 52:
                        state = 55;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("SNPropiedad")) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        {
                            state = 55;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "SNPropiedad",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("SNPropiedad"));
                            continue;
                        }
                    case 55:
                        state = 58;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("accesses")) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        {
                            state = 58;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "accesses",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("accesses"));
                            continue;
                        }
                    case 58:
                        state = 61;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("property")) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        {
                            state = 61;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "property",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("property"));
                            continue;
                        }
                    case 61:
                        state = 64;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("properties")) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        {
                            state = 64;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "properties",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("properties"));
                            continue;
                        }
                    case 64:
                        state = 67;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("counters")) {
                            state = 66;
                        }
                        continue;
                    case 66:
                        {
                            state = 67;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "counters",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("counters"));
                            continue;
                        }
                    case 67:
                        {
                            state = 68;
                            Common common = parent.__c;
                            _retorno = true;
                            Common common2 = parent.__c;
                            b4xpages pages = parent.pageManager;
                            // CallSubDelayed queues getLang on the main page to run after the
                            // current code has finished. It does not run inline.
                            Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "getLang");
                            continue;
                        }
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 78;
                        if (_objparams.IsInitialized()) {
                            state = 71;
                        }
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 77;
                        // This is the same "wait" check as when the dialog was shown, so hide only
                        // runs if show ran. It runs on the success, failure and error-code paths
                        // alike.
                        if (_objparams.ContainsKey("wait")) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        {
                            state = 77;
                            parent.pdHelper._hide();
                            continue;
                        }
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        {
                            state = -1;
                            Common common = parent.__c;
                            // The caller gets true only when code was 0 and the admin fields were
                            // processed. Every other path returns false.
                            Common.ReturnFromResumableSub(this, _retorno);
                            return;
                        }
                    case 79:
                        // resumed after the "jobdone" event
                        state = 35;
                        // result[0] is the finished job passed with the "jobdone" event. It
                        // replaces the local reference before the success check in state 35.
                        _joblocal = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
