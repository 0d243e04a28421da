/*
 * Builds a form that asks the resident for each unit's requested information and sends all the
 * answers at once to /users/user/reqinfo. B4XPage_Created builds only the bar and the loading
 * overlay, and initStart must run after it, rebuilding the form on each opening. initStart adds a
 * label and a text field for each property in main._userdata whose reqInfoUnidad is 1 and whose
 * reqInfo is empty, and records each field in _fields under its idPropiedad. Save reads _fields,
 * posts the answers as one list, waits for the job, and on code 0 passes the reply to xc._saveuser
 * and returns to MainPage.
 */
package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;
import java.util.HashMap;

// pUserComments: the unit information (reqInfo) a property asks of its residents
public class usercomments extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA on the first call only, then runs class_globals again, so the fields get
     * fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usercomments");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", usercomments.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public B4XViewWrapper _page = null;
    public B4XViewWrapper _contentpanel = null;
    public clsactionbar _actionbar = null;
    public clsbutton _btnsave = null;
    /**
     * Maps each idPropiedad to its EditText; the keys keep the order the fields were added, which
     * is the order of the infos list that is sent.
     */
    public Map _fields = null;
    public clspd _loadingoverlay = null;

    public String _class_globals() throws Exception {
        _page = new B4XViewWrapper();
        _contentpanel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _btnsave = new clsbutton();
        _fields = new Map();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * The map built by class_globals is initialized here, before initStart clears and fills it.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _fields.Initialize();
        return this;
    }

    /**
     * Leaves the form empty; initStart adds the fields and the Save button at each opening.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        _page = _root;
        _contentpanel = xc._createpanel(ba, _page);
        _loadingoverlay._initialize(ba, this, "", _page);
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._sethomevisible(false);
        _actionbar._setcontainer(_contentpanel);
        _actionbar._getpanel().setTop(0);
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        _page.SetVisibleAnimated(300, true);
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        if (_page.IsInitialized()) {
            _page.setVisible(false);
        }
        return "";
    }

    // One field per property whose unit asks for information that is still empty
    public String _initstart() throws Exception {
        _page.setColor(col._getoverlaycolor(ba)); // the ground and bar title of the theme and language chosen now, as the form's, at each opening
        int _w = Common.GetDeviceLayoutValues(ba).Width;
        int _top = _actionbar._getpanel().getHeight() + Common.DipToCurrent(10);
        // Drops the previous opening's labels and fields; the bar is given the emptied panel again
        // below.
        _contentpanel.RemoveAllViews();
        _loadingoverlay._panel.RemoveViewFromParent(); // the wait laid again over the form, in the theme chosen now, as its bar
        _loadingoverlay._initialize(ba, this, "", _page);
        _actionbar._setcontainer(_contentpanel);
        _actionbar._settitle(xc._getstring(ba, "TAG.REQINFO"));
        // Cleared together with the views, so Save never reads a field that is no longer shown.
        _fields.Clear();
        List _props = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
        for (int _i = 0; _i < _props.getSize(); _i++) {
            Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _props.Get(_i));
            // Keeps a property only if its unit asks for information and its reqInfo is still
            // empty; with no such property the form holds just the Save button, and Save then
            // sends an empty list.
            if ((int) BA.ObjectToNumber(_p.Get("reqInfoUnidad")) != 1 || !_p.Get("reqInfo").equals("")) {
                continue;
            }
            LabelWrapper _lbl = new LabelWrapper();
            _lbl.Initialize(ba, "");
            _lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_p.Get("SNPropiedad")) + " " + BA.ObjectToString(_p.Get("unidad")) + "\n" + BA.ObjectToString(_p.Get("reqInfoTitle"))));
            _lbl.setTextColor(col._getcontrasttextcolor(ba));
            _contentpanel.AddView((View) _lbl.getObject(), Common.DipToCurrent(10), _top, _w - Common.DipToCurrent(20), Common.DipToCurrent(50));
            _lbl.setHeight(Math.max(Common.DipToCurrent(50), new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(_lbl.getObject(), _lbl.getText()))); // as tall as its lines need (a long unit name or a large text size wraps past 50 dip), the field under it
            android.widget.EditText _et = new android.widget.EditText(((View) _page.getObject()).getContext());
            _et.setTextColor(col._getcontrasttextcolor(ba)); // the typed text in the page's theme, as its label's
            _contentpanel.AddView(_et, Common.DipToCurrent(10), _top + _lbl.getHeight(), _w - Common.DipToCurrent(20), Common.DipToCurrent(50));
            // Two properties with the same idPropiedad would leave only the later field in the
            // map, though both stay on screen.
            _fields.Put(_p.Get("idPropiedad"), _et);
            // Adds the label's height, the 50 dip field and a 10 dip gap, so a 50 dip label puts
            // the next row 110 dip lower.
            _top += _lbl.getHeight() + Common.DipToCurrent(60);
        }
        _btnsave._initialize(ba, this, "btnSave");
        _btnsave._settext(xc._getstring(ba, "BTN.SAVE").toUpperCase());
        _btnsave._setwidth(_w - Common.DipToCurrent(20));
        _btnsave._layout();
        // Pinned 20 dip above the content panel's bottom, whatever number of rows were added.
        _contentpanel.AddView((View) _btnsave._getview().getObject(), Common.DipToCurrent(10), _contentpanel.getHeight() - _btnsave._getheight() - Common.DipToCurrent(20), _w - Common.DipToCurrent(20), _btnsave._getheight());
        return "";
    }

    public void _btnsave_click() throws Exception {
        new ResumableSub_btnSave_Click(this).resume(ba, null);
    }

    public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
        public ResumableSub_btnSave_Click(usercomments parent) {
            this.parent = parent;
        }
        usercomments parent;
        List _infos = null;
        httpjob _job = null;
        Map _response = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State 0 validates and sends, state 1 handles the reply, and -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Set to -1 first, so the early return on an empty field ends the sub for
                        // good.
                        this.state = -1;
                        _infos = new List();
                        _infos.Initialize();
                        // Texts are trimmed, so a field holding only spaces counts as empty, and
                        // the toast appears once, for the first blank field.
                        for (int _i = 0; _i < parent._fields.getSize(); _i++) {
                            Object _key = parent._fields.Keys().Get(_i);
                            String _text = ((android.widget.EditText) parent._fields.Get(_key)).getText().toString().trim();
                            // every field must be filled before anything is sent
                            if (_text.equals("")) {
                                xc._showtoast(ba, xc._translate(ba, "VALIDATE.REQINFO"));
                                return;
                            }
                            _infos.Add(Common.createMap(new Object[] {"idPropiedad", _key, "reqInfo", _text}).getObject());
                        }
                        // Shown only once every field has passed, and hidden first thing in state
                        // 1.
                        parent._loadingoverlay._show(xc._getstring(ba, "STATUS.UPDATING"));
                        _job = new httpjob();
                        _job._initialize(ba, "", parent);
                        _job = xc._createrequest(ba, "/users/user/reqinfo", _job, Common.createMap(new Object[] {"infos", _infos.getObject()}));
                        // Returns for now; resume runs again with the finished job in result[0]
                        // when jobdone is raised for it.
                        Common.WaitFor("jobdone", ba, this, _job);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _job = (httpjob) result[0];
                        parent._loadingoverlay._hide();
                        if (!_job._success) { // the server error, as the other pages show it
                            cl.sellara.android.auxerror500 _auxerror = new cl.sellara.android.auxerror500();
                            _auxerror._initialize(ba, parent._page);
                            _auxerror._show();
                        } else {
                            _response = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _job._getstring())).ToMap();
                            if (xc.sessionEnded(ba, _response)) {
                                // signed out: nothing more to show
                            } else if (BA.ObjectToNumber(_response.Get("code")) == 0) {
                                // Code 0 is taken as success: the reply goes to xc._saveuser, then
                                // the main page's B4XPage_Invisible is called before navigating to
                                // it.
                                xc._saveuser(ba, _response);
                                Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                                xc._navigateto(ba, "MainPage");
                            } else {
                                xc._showtoast(ba, xc._translate(ba, BA.ObjectToString(_response.Get("status"))));
                            }
                        }
                        // The job is released on every reply path, whether it succeeded or not.
                        _job._release();
                        // Leaves the switch, and the loop then meets state -1 and returns.
                        break;
                }
            }
        }
    }

    /**
     * Empty, because the job's completion is received by the WaitFor in btnSave_Click.
     */
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Only records the sender; every sub name gets SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
