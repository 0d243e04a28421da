package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Page class whose StateChanged handler swaps the action bar icons depending on whether the badge
 * menu is active.
 */
public class userble
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper bottomPanel = null;
    public clsactionbar _actionbar = null;
    public clsbottomconfirm bottomConfirm = null;
    public boolean badgeMenu = false;

    public xc appUtils = null;
    public col colorHelper = null;

    /**
     * Runs StateChanged as a state machine so it can pause on Sleep and carry on later; each
     * return hands control back until the timer resumes it.
     */
    public static class ResumableSub_StateChanged extends BA.ResumableSub {
        public ResumableSub_StateChanged(userble parent) {
            this.parent = parent;
        }

        /**
         * These locals are fields so that they survive across Sleep pauses.
         */
        userble parent;
        List _actionicons = null;
        Map _mp = null;
        JSONParser.JSONGenerator _js = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // State machine of the resumable sub; failures inside the try block jump to catchState
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                // State -1 marks the sub as finished, so any later resume call
                                // does nothing.
                                return;

                            case 0:
                                state = 1;
                                break;
                            case 1:
                                // if
                                state = 20;
                                // The badge branch ends after the scan pause without calling
                                // _initstart; only the other branch calls it.
                                if (parent.badgeMenu) {
                                    state = 3;
                                } else
                                    state = 15;
                                break;
                            case 3:
                                state = 4;
                                break;
                            case 4:
                                // if
                                state = 7;
                                // If the action bar is not initialized, the icons and
                                // bottomConfirm are skipped, but the scan request and pause still
                                // run.
                                if (parent._actionbar.IsInitialized()) {
                                    state = 6;
                                }
                                break;
                            case 6:
                                state = 7;
                                // bottomConfirm is initialized only on the badge branch, and only
                                // when the action bar exists.
                                parent.bottomConfirm._initialize(ba, parent, "clsBottom", parent.bottomPanel);
                                _actionicons = new List();
                                _actionicons.Initialize();
                                // SCAN uses the info color here and the contrast text color in the
                                // other branch; the icon sets otherwise match.
                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 983215),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "SCAN",
                                        "color", col.getInfoColor(ba)
                                }).getObject());

                                // QR is added to the list but stays hidden.
                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 984612),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "QR",
                                        "visible", false // Hidden
                                }).getObject());

                                parent._actionbar.setItems(_actionicons);
                                parent._actionbar.refresh(_actionicons);
                                break;
                            case 7:
                                state = 8;
                                _mp = new Map();
                                _mp = parent.__c.createMap(new Object[]{
                                        "method", "Wifi.Scan"
                                });

                                _js = new JSONParser.JSONGenerator();
                                _js.Initialize(_mp);
                                // Sleep returns at once; state 21 makes the next resume continue
                                // here after 1000 ms.
                                parent.__c.Sleep(ba, this, 1000);
                                this.state = 21;
                                return;
                            case 21:
                                this.state = 8;
                                break;
                            case 8:
                                // try
                                this.state = 13;
                                // While catchState is 12, an exception is logged in state 12
                                // instead of reaching the caller.
                                this.catchState = 12;
                                this.state = 10;
                                break;
                            case 10:
                                this.state = 13;
                                this.catchState = 12;

                                break;
                            case 12:
                                // catch
                                this.state = 13;
                                // Resetting catchState to 0 lets later exceptions propagate again.
                                this.catchState = 0;
                                xc._logerror(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                                break;
                            case 13:
                                this.state = 20;
                                this.catchState = 0;

                                break;
                            case 15:
                                state = 16;
                                break;
                            case 16:
                                // if
                                state = 19;
                                if (parent._actionbar.IsInitialized()) {
                                    state = 18;
                                }
                                break;
                            case 18:
                                state = 19;
                                _actionicons = new List();
                                _actionicons.Initialize();
                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 983215),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "SCAN",
                                        "color", col.getContrastTextColor(ba)
                                }).getObject());

                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 984612),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "QR",
                                        "visible", false // Hidden
                                }).getObject());
                                parent._actionbar.setItems(_actionicons);
                                parent._actionbar.refresh(_actionicons);
                                break;
                            case 19:
                                state = 20;
                                // Waits 200 ms after the icon update before _initstart runs in
                                // state 22.
                                parent.__c.Sleep(ba, this, 200);
                                this.state = 22;
                                return;
                            case 22:
                                this.state = 20;
                                parent._initstart();
                                break;
                            case 20:
                                this.state = -1;

                                break;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means there is no active try region, so the exception goes
                    // to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    // Jumps to the catch state and stores the exception so LastException can read
                    // it there.
                    state = catchState;
                    ba.setLastException(e);
                }
            }

        }
    }
}
