/*
 * Wraps a Lottie animation view in a B4X panel, as a B4A custom view. The panel comes either from
 * _initialize, which creates an empty one, or from _designercreateview, which adopts the
 * designer's base view. _loadanimation then refills the panel from the "xLottie" layout, sizes the
 * Lottie view to the panel, loads the JSON asset and sets the repeat count. Call _play after it
 * has run.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.torviro.LottieAnimationViewwrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clslottie extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance: the first instance to initialize loads it and
     * later instances reuse that map.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public B4XViewWrapper Panel = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public LottieAnimationViewwrapper _xlottie = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public xc appUtils = null;
    public col colModule = null;
    public firebasemessaging messagingModule = null;
    public keeprunningservice keepRunningService = null;
    public starter starterModule = null;
    public b4xpages pagesModule = null;
    public b4xcollections collectionsModule = null;
    public base64encodedecodeimage base64Module = null;
    public httputils2service httpService = null;
    public xuiviewsutils viewsUtils = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA is built only on the first call for this instance; later calls just reset the
        // globals below.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clslottie");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run _class_globals: in shell mode it is called through reflection,
        // otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clslottie.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The new width and height are ignored, so the Lottie view keeps the size set in
     * _loadanimation.
     */
    public String _base_resize(double w, double h) throws Exception {
        return "";
    }

    public String _class_globals() throws Exception {
        _eventname = "";
        _callback = new Object();
        Panel = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tag = new Object();
        _xlottie = new LottieAnimationViewwrapper();
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
        // Replaces any panel created by _initialize with the designer's base view.
        Panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        // keep the designer's tag, then point the panel back at this class
        _tag = Panel.getTag();
        Panel.setTag(this);
        return "";
    }

    public B4XViewWrapper _getpanel() throws Exception {
        return Panel;
    }

    public LottieAnimationViewwrapper _getlottie() throws Exception {
        return _xlottie;
    }

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        // Must come first, because it resets _eventname and _callback through _class_globals, and
        // CreatePanel needs this.ba.
        innerInitialize(ba);
        _eventname = eventName;
        _callback = callback;
        Panel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        return "";
    }

    public void _loadanimation(String jsonFile, int repeatCount) throws Exception {
        // Runs synchronously up to the Sleep(0) inside it; only the resumed step is deferred.
        new ResumableSub_loadAnimation(this, jsonFile, repeatCount).resume(ba, null);
    }

    public String _play() throws Exception {
        _xlottie.playAnimation();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "BASE_RESIZE")) {
            return _base_resize(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue());
        }
        return BA.SubDelegator.SubNotFound;
    }

    public static class ResumableSub_loadAnimation extends BA.ResumableSub {
        B4XViewWrapper _b4xv = null;
        clslottie parent;
        String _json;
        int _repeat;

        public ResumableSub_loadAnimation(clslottie parent, String jsonFile, int repeatCount) {
            this.parent = parent;
            _json = jsonFile;
            _repeat = repeatCount;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State -1 means finished and 0 means first run, which leaves the loop to do the
            // loading. State 1 is the resume after Sleep, which marks the sub finished and returns
            // on the next pass.
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    continue;
                }
                // resumed after Sleep(0): nothing left to do
                this.state = -1;
            }
            this.state = -1;
            parent.Panel.setColor(col._bgcolor(ba));
            // Clears earlier contents, so calling _loadanimation again does not stack layouts.
            parent.Panel.RemoveAllViews();
            parent.Panel.LoadLayout("xLottie", ba);
            parent._xlottie.setColor(col._bgcolor(ba));

            _b4xv = new B4XViewWrapper();
            _b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._xlottie.getObject());
            // A duration of 0 applies the size at once. For example, a 300x200 panel puts the
            // Lottie view at (0,0) with size 300x200.
            _b4xv.SetLayoutAnimated(0, 0, 0, parent.Panel.getWidth(), parent.Panel.getHeight());

            // Reads the whole asset file as one string before handing it to the Lottie view.
            parent._xlottie.setAnimationFromJson(File.ReadString(File.getDirAssets(), _json), xc._randomstring(ba, 10));
            parent._xlottie.setRepeatCount(_repeat);
            Common.Sleep(ba, this, 0);
            // Set after Sleep is scheduled, so the resume call lands in the state-1 branch.
            this.state = 1;
        }
    }
}
