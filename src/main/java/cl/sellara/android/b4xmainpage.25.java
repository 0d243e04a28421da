package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public as_tabmenuadvanced _xflowtab = null;
    public Timer timerQr = null;
    public main mainModule2 = null;

    // Resumable handler for a page change: syncs the tab menu, stores the grid position
    // and restarts the geo order timer when automatic ordering is enabled.
    public static class ResumableSub_xViewPager_PageChange extends BA.ResumableSub {
        b4xmainpage parent;
        int _index;

        public ResumableSub_xViewPager_PageChange(b4xmainpage parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each pass runs the step for the current state and sets the next; state -1 ends the
            // sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 12;
                        // An uninitialized tab menu skips straight to the final yield, so neither
                        // the position nor the timer is touched.
                        if (parent._xflowtab.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // An index past the last tab leaves the selection unchanged, but refresh,
                        // the click handler and the saved position still run.
                        if (_index < parent._xflowtab._gettabs().getSize()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._xflowtab._setcurrentindex(_index);
                        continue;
                    case 7:
                        state = 8;
                        parent._xflowtab._refresh();
                        parent._xflowtab_tabclick2(_index, true);
                        main._uihelper._setsetting("gridPosition", _index);
                        continue;
                    case 8: {
                        state = 11;
                        Object autoOrder = main._uihelper._getvalue("autoOrderPropLoc");
                        // Only a stored Boolean true matches; the string "true" does not.
                        if (autoOrder.equals(true)) {
                            state = 10;
                        }
                        continue;
                    }
                    case 10:
                        state = 11;
                        // Disabling before re-initializing restarts the 7000 ms (7 s) countdown
                        // from this page change.
                        parent.timerQr.setEnabled(false);
                        parent.timerQr.Initialize(ba, "geoOrderTimer", 7000L);
                        parent.timerQr.setEnabled(true);
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        // Sleep(0) yields to the message queue; resuming enters state 13, which
                        // ends the sub.
                        Common.Sleep(ba, this, 0);
                        state = 13;
                        return;
                    case 13:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
