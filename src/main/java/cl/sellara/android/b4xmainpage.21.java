package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public main _main = null;
    public xc _xc = null;

    // Updates the property cards from the remote settings, or rebuilds them all
    // when the stored MD5 differs from the remote one.
    public static class ResumableSub_Remote_UpdatePropiedades extends BA.ResumableSub {
        int limit16;
        int step16;
        boolean _docreatepropiedades = false;
        List _propiedades = null;
        int _i = 0;
        Map _propiedad = null;
        clscardpropiedadtop _clspropiedadtop = null;
        b4xmainpage parent;

        public ResumableSub_Remote_UpdatePropiedades(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 39;
                                // Any exception from states 3 to 36 is routed to state 38, which
                                // ends the sub without rethrowing; the exception is only recorded
                                // with setLastException.
                                catchState = 38;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 38;
                                continue;
                            case 4:
                                state = 36;
                                if (main._uihelper.IsInitialized()) {
                                    if (main._userdata.IsInitialized()) {
                                        state = 6;
                                    }
                                }
                                continue;
                            case 6:
                                state = 7;
                                _docreatepropiedades = false;
                                continue;
                            case 7:
                                state = 14;
                                // The local key is "MD5Propiedades" and the remote key is
                                // "MD5Properties". If either key is missing, no rebuild is forced
                                // and the per-card update path runs.
                                if (main._uihelper._containskey("MD5Propiedades")) {
                                    if (main._userdata.ContainsKey("MD5Properties")) {
                                        state = 9;
                                    }
                                }
                                continue;
                            case 9:
                                state = 10;
                                continue;
                            case 10: {
                                state = 13;
                                Object storedMd5 = main._uihelper._getvalue("MD5Propiedades");
                                // If the stored value is null, equals throws, and the catch at
                                // state 38 ends the sub without updating anything.
                                if (!storedMd5.equals(main._userdata.Get("MD5Properties"))) {
                                    state = 12;
                                }
                                continue;
                            }
                            case 12:
                                state = 13;
                                _docreatepropiedades = true;
                                continue;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 35;
                                // A rebuild and a per-card update never both run; the rebuild path
                                // goes straight to state 35 after state 40.
                                if (_docreatepropiedades) {
                                    state = 16;
                                    continue;
                                }
                                state = 18;
                                continue;
                            case 16:
                                state = 35;
                                Common.Sleep(_ba, this, 0);
                                // This overrides the state 35 set above, so the sub resumes at
                                // state 40 after the zero-length sleep lets queued messages run
                                // first.
                                state = 40;
                                return;
                            case 18:
                                state = 19;
                                continue;
                            case 19:
                                state = 34;
                                if (main._userdata.ContainsKey("properties")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                _propiedades = new List();
                                _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"));
                                continue;
                            case 22:
                                state = 33;
                                step16 = 1;
                                // For an empty list, the limit is -1, so state 41 skips the body
                                // and the loop never runs.
                                limit16 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 41;
                                continue;
                            case 24:
                                state = 25;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 25:
                                state = 32;
                                if (_propiedad.ContainsKey("idPropiedad")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 28;
                                _clspropiedadtop = parent._getcardpropiedadtop(
                                        (int) BA.ObjectToNumber(_propiedad.Get("idPropiedad")));
                                continue;
                            case 28:
                                state = 31;
                                // Ids with no matching initialized card are skipped without error.
                                if (_clspropiedadtop.IsInitialized()) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 31;
                                _clspropiedadtop._updatedata(_propiedad);
                                continue;
                            case 31:
                                state = 32;
                                // This yields once per property that has "idPropiedad", whether or
                                // not a card was updated. Entries without that key skip the sleep
                                // and go straight to state 42.
                                Common.Sleep(_ba, this, 0);
                                // Resuming at state 43 returns to state 32 and then advances the
                                // loop index.
                                state = 43;
                                return;
                            case 32:
                                state = 42;
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 35;
                                continue;
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 39;
                                continue;
                            case 38:
                                state = 39;
                                // Clearing catchState makes any later exception propagate to the
                                // caller instead of looping back here.
                                catchState = 0;
                                continue;
                            case 39:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 40:
                                state = 35;
                                xc._logevent(_ba, "createPropiedades5");
                                parent._createpropiedades();
                                continue;
                            case 41:
                                state = 33;
                                // This is the generic For test for either step sign; step16 is
                                // always 1 here, so it reduces to _i <= limit16.
                                if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) {
                                    state = 24;
                                }
                                continue;
                            case 42:
                                state = 41;
                                _i += step16;
                                continue;
                            case 43:
                                state = 32;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no handler active, the exception leaves resume; otherwise control jumps
                    // to the handler state on the next pass of the outer loop.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    _ba.setLastException(e);
                }
            }
        }
    }

    /**
     * The fields keep loop bounds, indexes and current items across suspensions, because locals
     * would not survive a return from resume.
     */
    public static class ResumableSub_repaintTheme extends BA.ResumableSub {
        int limit16;
        int limit22;
        int limit9;
        int step16;
        int step22;
        int step9;
        int _i = 0;
        customlistview _clv = null;
        clscardpropiedadbottom _pbottom = null;
        int _j = 0;
        Map _mp = null;
        clscardpropiedadtop _clsp = null;
        clscardacceso _clsa = null;
        Map _clr = null;
        b4xmainpage parent;

        public ResumableSub_repaintTheme(b4xmainpage parent) {
            this.parent = parent;
        }
    }
}
