/*
 * Shows one notification in detail as a B4XPage and lets the user act on it. Page events build the
 * layout once and then run _initgenerate, which fills the list with a card, labelled info rows, an
 * optional photo and, when the notification still awaits authorization, AUTH and DENY buttons.
 * Those buttons, the action-bar button and the page's back handling start resumable subs that show
 * a dialog or confirmation sheet, wait for the answer, post it to the server and show the result.
 * Each resumable sub is a state machine: resume runs until a WaitFor or Sleep, returns, and the
 * framework calls it again with the event's result. The shared state is the notification map
 * _data, the page views and _answerdialog, which home_click uses to close the open authorize/deny
 * dialog.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.keywords.DateTime;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static so it is filled once per class and reused by every later instance's
     * BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs _class_globals so every view
     * field holds a fresh, uninitialized wrapper before anything uses it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usernotificationsdetail");
            // Only the first instance reflects over the class; later instances pass the cached
            // table straight to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.usernotificationsdetail.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper page = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    public b4a.example3.customlistview _listdata = null;
    /**
     * Snapshot of main._layoutsuffix taken when the layout was last built; _b4xpage_appear
     * compares it to decide on a rebuild.
     */
    public String _cachedpropiedad = "";
    /**
     * Snapshot of main._language, compared together with _cachedpropiedad in _b4xpage_appear.
     */
    public String _propertyid = "";
    /**
     * The notification shown; the resumable subs read idNotificacion, reqAuth, autorizado, url,
     * hashNotificacion and the info keys from it, and markAsRead writes fechaLectura into it.
     */
    public anywheresoftware.b4a.objects.collections.Map _data = null;
    public clscardnotification2 _card = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public zoomimageview _xzoomimageview = null;
    public clsbutton _btnauth = null;
    public clsbutton _btndeny = null;
    public b4ximageview _ximageview = null;
    public clsbottomconfirm _bottomconfirm = null;
    public b4xdialog _answerdialog = null; // the authorize/deny dialog while it is up
    /**
     * Panel returned by xc._createpanel; it holds the action bar, the list and the AUTH/DENY
     * buttons, which are placed against its bottom edge.
     */
    public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
    public clspd _progress = null;
    public b4a.example.dateutils _dates = null;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.xc _apputils = null;
    public cl.sellara.android.col _col = null;
    public cl.sellara.android.firebasemessaging _firebasemessaging = null;
    public cl.sellara.android.keeprunningservice _keeprunningservice = null;
    public cl.sellara.android.starter _starter = null;
    public cl.sellara.android.b4xpages _b4xpages = null;
    public cl.sellara.android.b4xcollections _b4xcollections = null;
    public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
    public cl.sellara.android.httputils2service _httputils2service = null;
    public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;

    /**
     * Runs each time the page is shown: hides it, rebuilds the layout only when the cached
     * selection is stale, regenerates the content and then fades the page in.
     */
    public String _b4xpage_appear() throws Exception {
        page.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        // rebuild the page when the selection held by main has changed
        if (!_cachedpropiedad.equals(main._layoutsuffix)
                || !_propertyid.equals(main._language)) {
            _cachedpropiedad = main._layoutsuffix;
            _propertyid = main._language;
            // _b4xpage_created re-reads both values into the caches as well, so assigning them
            // just above is harmless.
            _b4xpage_created(page);
        }
        // Content is regenerated on every appearance, so changes in _data since the last visit are
        // shown.
        _initgenerate();
        // Fade-in over 300 ms; the page was hidden at the top so the rebuild is not seen half
        // done.
        page.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * The sub runs to completion inside resume, so the wrapper returned already carries its
     * result, which is false on every path.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Builds the static layout; it is called by the page manager, by _b4xpage_appear on a stale
     * selection, by loadLayout and by recreatePage, and it refreshes the selection caches each
     * time.
     */
    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        page = wrapper;
        wrapper.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        // The panel must exist before the action bar and list layouts are loaded into it below.
        _panel = xc._createpanel(ba, page);
        // The progress indicator and the confirmation sheet are attached to the page itself, so
        // they sit over the panel.
        _progress._initialize(ba, this, "", page);
        _bottomconfirm._initialize(ba, this, "clsBottom", page);
        // The zoom view is loaded straight onto the page and starts hidden;
        // _notification_zoomimage shows it and _xzoomimageview_click hides it.
        page.LoadLayout("xZoomImageView", ba);
        _xzoomimageview._basepanel.setColor(col._backgroundcolor(ba));
        _xzoomimageview._basepanel.setVisible(false);
        page.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle("");
        _actionbar._setbackvisible(true);
        // single action button shown in the action bar
        List list = new List();
        list.Initialize();
        // The single action, tagged ERROR, becomes button 0 of the action bar; initGenerate hides
        // it when autorizado is -2.
        list.Add(Common.createMap(new Object[]{"icon", xc._iconfromcode(ba, 983078), "font", xc._getfont(ba, xc._iconfont),
                "visible", true, "tag", "ERROR", "color", col._iconcolor(ba)}).getObject());
        _actionbar._setactions(list);
        _actionbar._addtopanel(_panel);
        _actionbar._getbase().setTop(0);
        _actionbar._getbase().setColor(col._backgroundcolor(ba));
        // The list is loaded into the panel after the action bar, whose top is pinned at 0.
        _panel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        // Both helpers get the list and an offset of 0.
        xc._setupclv(ba, _listdata, 0);
        xc._adjustclv(ba, _listdata, 0);
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    /**
     * Resets visibility and colour only once the page exists, since this can be called on a page
     * that was never created.
     */
    public String _b4xpage_invisible() throws Exception {
        if (page.IsInitialized()) {
            page.setVisible(false);
            page.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    public String _btnauth_click() throws Exception {
        // 1 is sent as the authorization value when the positive button of the dialog is chosen.
        _sendresponse(1);
        return "";
    }

    public String _btndeny_click() throws Exception {
        // -1 marks a denial: doAUth shows the deny caption and sends -1 as the authorization
        // value.
        _sendresponse(-1);
        return "";
    }


    /**
     * Creates empty wrappers for the views and the notification map; nothing is initialized here,
     * so IsInitialized checks elsewhere stay false until the layout code runs.
     */
    public String _class_globals() throws Exception {
        page = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _cachedpropiedad = "";
        _propertyid = "";
        _data = new Map();
        _card = new clscardnotification2();
        _xtextfieldsingle = new as_textfieldadvanced();
        _xzoomimageview = new zoomimageview();
        _btnauth = new clsbutton();
        _btndeny = new clsbutton();
        _ximageview = new b4ximageview();
        _bottomconfirm = new clsbottomconfirm();
        _panel = new B4XViewWrapper();
        _progress = new clspd();
        return "";
    }

	/**
	 * Starts the authorize/deny flow; resume returns as soon as the dialog is shown and waiting.
	 */
	public void _sendresponse(int value) throws Exception {
		new ResumableSub_doAUth(this, value).resume(ba, null);
	}

    /**
     * Starts the error-report flow, which waits on the confirmation sheet before sending anything.
     */
    public void _error_click() throws Exception {
        new ResumableSub_ERROR_Click(this).resume(ba, null);
    }

    /**
     * Uses a fresh IME object only to hide the soft keyboard.
     */
    public String hideKeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

	/**
	 * Back handling shared by the close request, doAUth and ERROR_Click; it does nothing while the
	 * action bar is hidden.
	 */
	public String _home_click() throws Exception {
		if (_actionbar._getvisible()) {
    		// Close the topmost overlay first; otherwise leave the page
    		if (_answerdialog != null) { // the answer's dialog is Cancelled
    		    // -3 becomes the dialog's result in doAUth, which is not -1, so no answer is sent.
    		    _answerdialog._close(-3);
    		} else if (_xzoomimageview._mbase.getVisible()) {
                _xzoomimageview_click();
    	    }
    	    else if (_bottomconfirm._getisopen()) {
    	        _bottomconfirm._close();
	        }
	        else if (xc._keyboardvisible){
				hideKeyboard();
			}else{
		        // Leaving the page empties the list, so the next appearance starts from a blank
		        // list.
		        _listdata._clear();
		        // The manager call, the Invisible call and xc._pageclosed all name
		        // pUserNotifications, not this page's own id.
		        b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserNotifications");
                Common.CallSubNew(ba,b4xpages._getpage(ba,"pUserNotifications"),"B4XPage_Invisible");
		        xc._pageclosed(ba,"pUserNotifications");
		    }
		}
	    return "";
	}

    public void _initgenerate() throws Exception {
        // The resumable sub runs synchronously up to its Sleep(0) after the row loop, so the card
        // and rows exist before the read check below.
        new ResumableSub_initGenerate(this).resume(ba, null);
        // opening an unread notification marks it read
        if (_data.IsInitialized() && BA.ObjectToString(_data.Get("fechaLectura")).equals("")) {
            markAsRead();
        }
    }

    /**
     * Builds the instance, caches the current selection so the first _b4xpage_appear does not
     * rebuild again, and sets page transitions to zero duration.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * Runs synchronously until the job is posted and then returns; the reply is handled later when
     * JobDone arrives.
     */
    public void markAsRead() throws Exception {
        new ResumableSub_markAsRead(this).resume(ba, null);
    }

    // Shows the stored image full screen, rotated to portrait when it is wider than tall
    public String _notification_zoomimage(String s) throws Exception {
        // Does nothing when the file is absent from main._imagesdir.
        if (File.Exists(main._imagesdir, s)) {
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap = Common.LoadBitmap(main._imagesdir, s);
            // A landscape bitmap is turned 90 degrees: for example 1600x900 is shown rotated,
            // while 900x1600 and a square image are shown as loaded.
            CanvasWrapper.BitmapWrapper shownBitmap = bitmap.getHeight() < bitmap.getWidth() ? bitmap.Rotate(90.0F)
                    : bitmap;
            _xzoomimageview._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) shownBitmap.getObject()));
            // The zoom view is brought above the list and given the backdrop colour before fading
            // in over 200 ms.
            _xzoomimageview._mbase.BringToFront();
            _xzoomimageview._mbase.setColor(col._backdropcolor(ba));
            _xzoomimageview._mbase.SetVisibleAnimated(200,
                    true);
        }
        return "";
    }

    // The tapped photo view carries the image file name in its tag
    public String _pphoto_click() throws Exception {
        // Sender is the panel created with event name pPhoto in initGenerate, whose tag is
        // hashNotificacion plus .jpg.
        _notification_zoomimage(BA.ObjectToString(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba))).getTag()));
        return "";
    }

    /**
     * Makes sure the page and its layout exist before initGenerate fills them; it is the first
     * step of every generation.
     */
    public String loadLayout() throws Exception {
        // Registers this object under pUserNotificationsDetail when there is no page yet.
        if (page == null || !page.IsInitialized()) b4xpages._getmanager(ba)._addpageandcreate("pUserNotificationsDetail", this);
        // _panel stays uninitialized until _b4xpage_created runs, so it marks whether the layout
        // was built.
        if (!_panel.IsInitialized()) {
            _b4xpage_created(page);
        }
        return "";
    }

    /**
     * Rebuilds the layout in place, but only once the page exists.
     */
    public String recreatePage() throws Exception {
        if (page.IsInitialized()) {
            _b4xpage_created(page);
        }
        return "";
    }

    /**
     * Hides the zoom view over 200 ms; home_click calls it too while the zoom view is visible.
     */
    public String _xzoomimageview_click() throws Exception {
        _xzoomimageview._mbase.SetVisibleAnimated(200,
                false);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // Stores the sender so Common.Sender can return it inside the called sub.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        // Any other name is reported as not handled here.
        return BA.SubDelegator.SubNotFound;
    }

    // Event signatures used by Wait For; the handling happens in the resumable subs
    public void _clsbottom_btnclick(Object o) throws Exception {}

    public void _complete(int i) throws Exception {}

    public void _jobdone(httpjob httpjob1) throws Exception {}

    /**
     * Turns the framework's close request into home_click, so closing always goes through the same
     * back handling.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        usernotificationsdetail parent;

        public ResumableSub_B4XPage_CloseRequest(usernotificationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // State 0 moves to 1, which picks 3 when the action bar is visible and 4 otherwise;
            // both end by returning false.
            while (this.state != -1) {
                switch (this.state) {
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // With the action bar hidden home_click is skipped, and the request is
                        // still refused.
                        if (parent._actionbar._getvisible()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        // Navigation is handled by home_click; never let the framework close the page
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        break;
                }
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }


  /**
   * Shows the authorize/deny dialog with an observations field, and after a positive answer posts
   * the decision and refreshes the notification pages.
   */
  public static class ResumableSub_doAUth extends BA.ResumableSub {
    public ResumableSub_doAUth(cl.sellara.android.usernotificationsdetail parent,int _value) {
      this.parent = parent;
      this._value = _value;
    }
    cl.sellara.android.usernotificationsdetail parent;
    /**
     * 1 to authorize or -1 to deny, as passed by _sendresponse; it picks the caption and is sent
     * as the authorization value.
     */
    int _value;
    b4xdialog _dialog = null;
    anywheresoftware.b4a.objects.PanelWrapper _p = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _b4xv = null;
    anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
    anywheresoftware.b4a.objects.StringUtils _su = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _p3 = null;
    as_textfieldadvanced _localtxtfieldadvanced = null;
    anywheresoftware.b4a.objects.EditTextWrapper _et = null;
    String _action = "";
    Common.ResumableSubWrapper _rs = null;
    /**
     * Dialog result; only -1, the button with the action caption, leads to a request.
     */
    int _rx = 0;
    anywheresoftware.b4a.objects.collections.Map _oresults = null;
    httpjob _joblocal = null;
    anywheresoftware.b4a.objects.collections.Map _map1 = null;
    cl.sellara.android.auxresult _auxresultobj = null;
    cl.sellara.android.auxerror500 _auxerror = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        // States run in sequence; the returns at states 6 and 9 end resume until the dialog or the
        // job completes, and state -1 ends it for good.
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
// The dialog is built on the page and its title comes from the REGISTER.OPT-OBS text.
_dialog = new b4xdialog();
_dialog._initialize(ba,parent.page);
_dialog = parent._apputils.configureDialog(ba,_dialog,"TEST");
_dialog._title = parent._apputils.getText(ba,"REGISTER.OPT-OBS");
_p = new PanelWrapper();
// _p is the dialog's content panel, 80 scaled by toDip wide, holding the label above the input
// panel.
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) parent.xui.CreatePanel(ba,"").getObject());
_b4xv = new B4XViewWrapper();
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
_b4xv.SetLayoutAnimated(0,Common.DipToCurrent(10),0,parent._apputils.toDip(ba,80.0),Common.DipToCurrent(200));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
// The label is added 1 dip high and then resized to its measured text height below, so its height
// never depends on a fixed value.
_p.AddView((View)(_lbl.getObject()),Common.DipToCurrent(10),0,_p.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(1));
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject()));
_b4xv.setFont(parent._apputils.getFont(ba,xc.labelFontKey));
_b4xv.setTextColor(parent._col.getContrastTextColor(ba));
_b4xv.setText(BA.ObjectToCharSequence(parent._apputils.getText(ba,"NOTIFICATIONS.OBS")));
_su = new StringUtils();
// Measures the wrapped height of the NOTIFICATIONS.OBS text at the label's width, for example a
// text needing three lines gets three lines of height.
_lbl.setHeight(_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText())));
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba,"");
_p2.SetLayoutAnimated(0,0,0,parent._apputils.toDip(ba,100.0),Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba,"");
// _p3 is placed inside _p2 with _p's width less 20 dip, and the text field layout is loaded into
// it.
_p2.AddView((View)(_p3.getObject()),Common.DipToCurrent(10),0,_p.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle",ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
// The input field is built from the map: title Observaciones, empty text and hint, clear button
// shown, type SINGLE.
_localtxtfieldadvanced = parent._apputils.createInputField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_localtxtfieldadvanced),(Object)("panel"),(Object)(_p3.getObject()),(Object)("title"),(Object)("Observaciones"),(Object)("info"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("prefix"),(Object)(""),(Object)("prefixFont"),(Object)(parent._apputils.getPrefixFont(ba,xc.prefixFontKey)),(Object)("type"),(Object)("SINGLE")}));
_p3.setColor(Colors.Red);
_localtxtfieldadvanced.getInner().View.xlbl_Title.setColor(parent._col.getDarkSurfaceColor(ba));
_localtxtfieldadvanced.setBorderColor(parent._col.getInvertedColor(ba));
_localtxtfieldadvanced.getTextField().getParent().setColor(parent._col.getDarkSurfaceColor(ba));
_localtxtfieldadvanced.getProperties().CornerRadius = Common.DipToCurrent(10);
_localtxtfieldadvanced.getEditor().setColor(parent._col.getInvertedColor(ba));
// _p3 takes the field container's height and _p2 adds 10 dip below it, so the stacked panels fit
// the field exactly.
_p3.setHeight(_localtxtfieldadvanced.container.getHeight());
_p2.setHeight(_localtxtfieldadvanced.container.getHeight()+Common.DipToCurrent(10));
_localtxtfieldadvanced.layout();
_localtxtfieldadvanced.fieldKey = "USUARIO";
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_localtxtfieldadvanced.getEditText().getObject()));
_et.setInputType(Bit.Or(1,0x2000));
// The input block goes 5 dip under the label, and _p then grows to label plus block plus 30 dip;
// for example 40 + 70 + 30 = 140 px at one pixel per dip.
_p.AddView((View)(_p2.getObject()),0,_lbl.getHeight()+Common.DipToCurrent(5),_p.getWidth(),_p2.getHeight());
_p.setHeight(_lbl.getHeight()+_p2.getHeight()+Common.DipToCurrent(30));
// The action caption defaults to authorize; state 1 swaps it for the deny text when _value is -1.
_action = parent._apputils.getText(ba,"BTN.AUTH");
if (true) break;

case 1:
this.state = 6;
if (_value==-1) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
_action = parent._apputils.getText(ba,"BTN.DENY");
;
if (true) break;

case 6:
this.state = 7;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_p.getObject())),_action.toUpperCase(),"",parent._apputils.getText(ba,"BTN.CANCEL").toUpperCase()); // the action is the positive answer: a tap beside the dialog is Cancel
// The buttons are adjusted only after the dialog is shown, since before that they have no size or
// position.
parent._apputils.showDialog(ba,_dialog);
_dialog._base.setTop(parent._apputils.toHeightDip(ba,10.0));
// the cancel button goes to the left half
_b4xv = _dialog._getbutton(-3);
_b4xv.setLeft(Common.DipToCurrent(10));
_b4xv.SetTextAlignment("CENTER","LEFT");
// With a dialog 300 px wide the cancel button spans from 10 dip to 150 px, and the action button
// starts at 150 px and is 150 px less 10 dip wide.
_b4xv.setWidth((int) (_dialog._base.getWidth()/2.0));
// the positive button (action text) goes to the right half
_b4xv = _dialog._getbutton(-1);
_b4xv.setLeft((int) (_dialog._base.getWidth()/2.0));
_b4xv.SetTextAlignment("CENTER","RIGHT");
_b4xv.setWidth((int) (_dialog._base.getWidth()/2.0-Common.DipToCurrent(10)));
Common.CallSubNew(ba,(Object)(parent._main.getObject()),"setNavBarClr");
// Set just before waiting so home_click can close this dialog while it is up.
parent._answerdialog = _dialog;
// Suspends until the dialog's Complete event; resume continues at state 23 with the chosen button.
Common.WaitFor("complete", ba, this, _rs);
this.state = 23;
return;
case 23:
this.state = 7;
// Cleared first, so a back press after the answer no longer targets a dialog that is gone.
parent._answerdialog = null;
_rx = (Integer) result[0];
// Delayed, so main's sub runs after this resume returns.
Common.CallSubDelayed(ba,(Object)(parent._main.getObject()),"setNavBar");
if (true) break;

case 7:
this.state = 22;
// -1: the button that carries the chosen action
if (_rx==-1) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
_oresults = new anywheresoftware.b4a.objects.collections.Map();
// Request body: the notification id, the decision value and the trimmed observation text read from
// parent._xtextfieldsingle.
_oresults = Common.createMap(new Object[]{(Object)("idNotificacion"),(Object)(parent._data.Get("idNotificacion")),(Object)("authorization"),(Object)(_value),(Object)("obsReceptor"),(Object)(parent._xtextfieldsingle.getText().trim())});
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// The job is posted to the authorization endpoint with a 10 second timeout and a fixed User-Agent
// header.
_joblocal = parent._apputils.createJob(ba,"/users/user/notifications/authorization",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
parent._progress._show(parent._apputils.getText(ba,"NOTIFICATIONS.SENDING"));
// The progress shown just before stays up until state 21 hides it, on both the success and the
// failure path.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 24;
return;
case 24:
this.state = 10;
_joblocal = (httpjob) result[0];
;
if (true) break;

case 10:
this.state = 21;
// _success covers the HTTP exchange only; the reply's code field is checked after the body is
// parsed.
if (_joblocal._success) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The body is parsed as a JSON object; the code and status keys are read from it.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (_joblocal._getstring()))).ToMap();
if (true) break;

case 13:
this.state = 18;
// A code of 0 means accepted; any other code shows the reply's status text in a result view.
if (0.0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// Runs only for code 0; the user data in the reply is saved before the pages are refreshed.
parent._apputils.saveUser(ba,_map1);
// After saving the user, the sub goes home and refreshes both notification pages so the handled
// notification's state shows there; the concierge's list is prepared for an administrator only.
parent._home_click();
parent._b4xpages._mainpage(ba)._openpage("pUserNotifications");
if (parent._apputils._getusertype(ba)!=1) parent._b4xpages._mainpage(ba)._openpage("pAdminNotifications");
Common.CallSubNew(ba,(Object)(parent._b4xpages._getpage(ba,"pUserNotifications")),"REFRESH_Click");
Common.CallSubNew(ba,(Object)(parent._b4xpages._getpage(ba,"pAdminNotifications")),"REFRESH_Click");
if (true) break;

case 17:
this.state = 18;
_auxresultobj = new cl.sellara.android.auxresult();
// False is passed with the status text, the same as every other non-zero reply in this file.
_auxresultobj._initialize(ba,parent.page,Common.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj._show();
if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

case 20:
this.state = 21;
// Reached when the request itself failed, with no body to parse.
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.page);
_auxerror._show();
if (true) break;

case 21:
this.state = 22;
// Both outcomes meet here, so the job is always released and the progress hidden once a request
// was sent.
_joblocal._release();
parent._progress._hide();
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;
            }
        }
    }
  }



/**
 * Asks for confirmation in the bottom sheet and, on the update button, reports an error for this
 * notification to the server.
 */
public static class ResumableSub_ERROR_Click extends BA.ResumableSub {

public ResumableSub_ERROR_Click(usernotificationsdetail parent) {
this.parent = parent;
}
usernotificationsdetail parent;
/**
 * Value of the sheet button pressed: false for cancel, true for update.
 */
Object _value = null;
Map _oresults = null;
httpjob _joblocal = null;
Map _map1 = null;
auxresult _auxresultobj = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
// An earlier sheet's panel is detached before the sheet is rebuilt, so repeated taps do not stack
// sheets on the page.
if (parent._bottomconfirm.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._bottomconfirm._pnlbottom.RemoveViewFromParent();
break;

case 4:
// build the confirmation sheet and ask the user before reporting the error
this.state = 5;
// Re-initialized on each run with the event prefix clsBottom, which matches the WaitFor below.
parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent.page);
parent._bottomconfirm._bodytext = "[FontAwesome=0xF071/] " + parent._apputils._translate(ba, "MODAL.CONFIRM");
// XXX in the translated message is replaced by the notification id in markup, for example id 57
// gives [Font=black]57[/Font].
parent._bottomconfirm._messagetext = "" + parent.__c.SmartStringFormatter("", parent._apputils._translate(ba, "NOTIFICATIONS.ERR-CONFIRM").replace("XXX", "[Font=black]" + BA.ObjectToString(parent._data.Get("idNotificacion")) + "[/Font]"));
// Button order sets how the sheet shows them: cancel with value false, then update with value
// true.
parent._bottomconfirm._buttons.Add(parent.__c.createMap(new Object[] {"btnType", parent._bottomconfirm._btn_dark, "title", parent._apputils._translate(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
parent._bottomconfirm._buttons.Add(parent.__c.createMap(new Object[] {"btnType", parent._bottomconfirm._btn_danger, "title", parent._apputils._translate(ba, "BTN.UPDATE").toUpperCase(), "value", true}).getObject());
parent._bottomconfirm._buildbuttons();
// A zero-length sleep lets the built buttons lay out before state 21 shows the sheet.
parent.__c.Sleep(ba, this, 0);
this.state = 21;
return;

case 5:
//if
this.state = 20;
// Anything but a true value from the sheet skips straight to the end, so cancelling sends nothing.
if (BA.ObjectToBoolean(_value)) {
this.state = 7;
}
break;

case 7:
// send the error report for this notification
this.state = 8;
_oresults = new Map();
// Only the notification id is sent; the job goes through _sendjob with a 10 second timeout.
_oresults = parent.__c.createMap(new Object[] {"idNotificacion", parent._data.Get("idNotificacion")});
_joblocal = new httpjob();
_joblocal._initialize(ba, "", parent);
// The error endpoint gets the same User-Agent header and timeout as the other requests here.
_joblocal = parent._apputils._sendjob(ba, "/users/user/notifications/error", _joblocal, _oresults);
_joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
parent._progress._show(parent._apputils._translate(ba, "NOTIFICATIONS.ERR-SEND"));
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;

case 8:
//if
this.state = 19;
if (_joblocal._success) {
this.state = 10;
}else {
this.state = 18;
}
break;

case 10:
this.state = 11;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 11:
//if
this.state = 16;
// Code 0 hands the reply to the shared error-response handler and then leaves through home_click.
if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
// Called with _answerdialog null, so home_click closes an open overlay or leaves the page.
parent._apputils._handleresponseerror(ba, _map1);
parent._home_click();
break;

case 15:
this.state = 16;
_auxresultobj = new auxresult();
// A non-zero code shows the status text on the page in a result view.
_auxresultobj._initialize(ba, parent.page, false, BA.ObjectToString(_map1.Get("status")));
_auxresultobj._show();
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
_auxerror = new auxerror500();
_auxerror._initialize(ba, parent.page);
_auxerror._show();
break;

case 19:
this.state = 20;
// Reached from success and failure alike, so the job is released and the progress hidden once.
_joblocal._release();
parent._progress._hide();
break;

case 20:
this.state = -1;
break;

case 21:
// show the sheet and wait for the chosen button value
this.state = 5;
parent._bottomconfirm._show();
// Suspends until the sheet raises its button-click event; state 22 stores the value and goes on to
// state 5.
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 5;
// The first event argument is the value placed in the chosen button's map.
_value = result[0];
break;

case 23:
this.state = 8;
_joblocal = (httpjob) result[0];
break;

default:
break;
}
}
}
}

	/**
	 * Fills the list for the current notification: card, info rows, optional photo, AUTH/DENY
	 * buttons and a spacer, inside a try whose catch reports the error.
	 */
	public static class ResumableSub_initGenerate extends BA.ResumableSub {
		public ResumableSub_initGenerate(usernotificationsdetail parent) {
			this.parent = parent;
		}

		/**
		 * Last index of the row loop, size minus 1; with the nine info entries below it is 8.
		 */
		int limit31;
		int step31;
		usernotificationsdetail parent;
		B4XViewWrapper _b4xv = null;
		List _listinfo = null;
		int _i = 0;
		Map _obj = null;
		clslabelitem _mnul = null;
		String[] _url = null;
		String _filename = "";
		int _h = 0;
		B4XViewWrapper.B4XBitmapWrapper _img = null;
		ImageViewWrapper _iv = null;
		B4XViewWrapper _pimage = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
this.state = 1;
// loadLayout guarantees the page, panel and list exist before anything is added.
parent.loadLayout();
// The first step sets the page's overlay colour before anything else is built.
parent.page.setColor(parent._col.getOverlayColor(ba));
_b4xv = new B4XViewWrapper();
if (true) break;

case 1:
//if
this.state = 4;
// Buttons from an earlier run are detached first, so regenerating never leaves two sets on the
// panel.
if (parent._btndeny.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._btndeny.getView().getObject());
_b4xv.RemoveViewFromParent();
if (true) break;

case 4:
//if
this.state = 7;
if (parent._btnauth.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._btnauth.getView().getObject());
_b4xv.RemoveViewFromParent();
if (true) break;

case 7:
//try
this.state = 60;
// From here until state 60 any exception jumps to state 59, which shows it with showError.
this.catchState = 59;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 59;
parent._listdata._asview().setColor(parent._col.getOverlayColor(ba));
// The list is emptied before the card is built, so each run replaces the previous content.
parent._listdata._clear();
// The card is built from _data with busy set to false and becomes the list's first item.
parent._card._initialize(ba,parent,parent.page,"notification",parent._data);
parent._card.busy = parent.__c.False;
parent._card._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._card._getview().getObject()),"");
// Title is the TOAST.NOTICE text, a space, # and the id, for example Notice #57.
parent._actionbar.setTitle(parent._apputils.translate(ba,"TOAST.NOTICE")+" #"+BA.ObjectToString(parent._data.Get((Object)("idNotificacion"))));
_listinfo = new List();
_listinfo.Initialize();
// Each entry pairs a _data key with its translated caption; the rows follow this order.
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("nombre"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.NAME"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("RUT"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"RUT"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("transport"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.TRANSPORT"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("pax"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.PAX"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("empresa"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.BUSINESS"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("PPU"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.LPLATE"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("vehiculo"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"TAG.VEHICLE"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("obsEmisor"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"NOTIFICATIONS.OBSADMIN"))}).getObject());
_listinfo.Add(parent.__c.createMap(new Object[] {(Object)("key"),(Object)("obsReceptor"),(Object)("tag"),(Object)(parent._apputils.translate(ba,"NOTIFICATIONS.OBSDESTINATION"))}).getObject());
if (true) break;

case 10:
//for
this.state = 44;
step31 = 1;
// The loop counts _i up from 0 to limit31 in steps of 1, checked in state 61 and advanced in state
// 62.
limit31 = (int) (_listinfo.getSize()-1);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 12:
this.state = 13;
_obj = new Map();
// Wraps the raw map at index _i so key and tag can be read.
_obj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listinfo.Get(_i)));
if (true) break;

case 13:
//if
this.state = 43;
// A key absent from _data gives no row and no thumbnail.
if (parent._data.ContainsKey(_obj.Get((Object)("key")))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 42;
// A value equal to an empty string gives no row either.
if ((parent._data.Get(_obj.Get((Object)("key")))).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_mnul = new clslabelitem();
_mnul._initialize(ba,parent,"");
_mnul.setCaption(BA.ObjectToString(_obj.Get((Object)("tag"))));
if (true) break;

case 19:
//if
this.state = 26;
// Transport values are shown through translation with TAG. put in front; for example a value X
// shows the text of key TAG.X.
if ((_obj.Get((Object)("key"))).equals((Object)("transport"))) { 
this.state = 21;
}else if((_obj.Get((Object)("key"))).equals((Object)("pax")) && (int)(BA.ObjectToNumber(parent._data.Get(_obj.Get((Object)("key")))))>=0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 21:
this.state = 26;
// Only the text is set here; padding, wrapping and colours follow in state 26 for every row.
_mnul.setText(parent._apputils.translate(ba,"TAG."+BA.ObjectToString(parent._data.Get(_obj.Get((Object)("key"))))));
 if (true) break;

case 23:
this.state = 26;
// A pax of 0 or more shows the number and the pax caption, for example 3 gives 3 plus the
// translated TAG.PAX.
_mnul.setText(BA.ObjectToString(parent._data.Get(_obj.Get((Object)("key"))))+" "+parent._apputils.translate(ba,"TAG.PAX"));
 if (true) break;

case 25:
this.state = 26;
// Every other key, and a negative pax, shows its raw value as text.
_mnul.setText(BA.ObjectToString(parent._data.Get(_obj.Get((Object)("key")))));
 if (true) break;

case 26:
this.state = 27;
// Shared styling: 5 dip padding, multiline text and the radio colour as background, then the panel
// is built.
_mnul.setPadding(parent.__c.DipToCurrent(5));
_mnul.setSingleLine(parent.__c.False);
_mnul.setBackground(parent._col.getRadioColor(ba));
_mnul.build();
_mnul.getPanel().setColor(parent._col.getOverlayColor(ba));
if (true) break;

case 27:
//if
this.state = 30;
// Every row is added but a negative pax.
if (!(_obj.Get((Object)("key"))).equals((Object)("pax")) || (int)(BA.ObjectToNumber(parent._data.Get(_obj.Get((Object)("key")))))>=0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// The label's panel is added as its own list item.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnul.getPanel().getObject()),"");
 if (true) break;

case 30:
//if
this.state = 41;
// Only the empresa row can carry a thumbnail, and only when url is not empty.
if ((_obj.Get((Object)("key"))).equals((Object)("empresa"))) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
//if
this.state = 40;
if ((parent._data.Get((Object)("url"))).equals("") == false) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
// the file name is the last segment of the URL
_url = parent.__c.Regex.Split("/",BA.ObjectToString(parent._data.Get((Object)("url"))));
// For example a url ending in /docs/photo.jpg gives photo.jpg, which is then looked up in
// main._imagesdir.
_filename = _url[_url.length-1];
 if (true) break;

case 36:
//if
this.state = 39;
// No thumbnail is added unless the file was already stored.
if (parent.__c.File.Exists(parent._main._imagesdir,_filename)) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
// square thumbnail, three quarters of the label height, at the right edge
_h = (int) (_mnul.getPanel().getHeight()*0.75);
// For a row 80 px high _h is 60, the square is 60 px and the bitmap is fitted inside 60 less 16
// dip on each side.
_img = new B4XViewWrapper.B4XBitmapWrapper();
_img = parent.xui.LoadBitmapResize(parent._main._imagesdir,_filename,(int) (_h-parent.__c.DipToCurrent(16)),(int) (_h-parent.__c.DipToCurrent(16)),parent.__c.True);
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
// The square sits 10 dip from the right edge and 8 dip from the top of the row panel.
_mnul.getPanel().AddView((View)(_iv.getObject()),(int) (_mnul.getPanel().getWidth()-_h-parent.__c.DipToCurrent(10)),parent.__c.DipToCurrent(8),_h,_h);
_iv.setBitmap((android.graphics.Bitmap)(_img.getObject())); // already fitted inside the square, wide or tall
_iv.setGravity(parent.__c.Gravity.CENTER); // shown at its own shape in the square, not stretched to fill it
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 62;
if (true) break;

case 44:
this.state = 45;
// A zero-length sleep after the last row ends this synchronous run; the rest runs on the next
// resume, after _initgenerate has returned.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 63;
return;

case 63:
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
// The buttons appear only while authorization is required and still pending, reqAuth 1 with
// autorizado 0.
if ((int)(BA.ObjectToNumber(parent._data.Get((Object)("reqAuth"))))==1 && (int)(BA.ObjectToNumber(parent._data.Get((Object)("autorizado"))))==0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
// The event names btnAuth and btnDeny route taps to _btnauth_click and _btndeny_click.
parent._btnauth._initialize(ba,parent,"btnAuth");
parent._btnauth.setText(parent._apputils.translate(ba,"BTN.AUTH").toUpperCase());
parent._btnauth.setStyle(parent._btnauth._btn_info);
parent._btnauth.setWidth(parent._apputils.scale(ba,50)-parent.__c.DipToCurrent(20));
parent._btnauth.build();
// AUTH is placed at the offset scale(50) plus 5 dip, flush with the panel's bottom edge, with
// width scale(50) less 20 dip.
parent._panel.AddView((View)(parent._btnauth.getView().getObject()),parent._apputils.scale(ba,50)+parent.__c.DipToCurrent(5),parent._panel.getHeight()-parent._btnauth.getHeight(),parent._btnauth.getWidth(),parent._btnauth.getHeight());
parent._btndeny._initialize(ba,parent,"btnDeny");
parent._btndeny.setText(parent._apputils.translate(ba,"BTN.DENY").toUpperCase());
parent._btndeny.setStyle(parent._btndeny._btn_danger);
parent._btndeny.setWidth(parent._apputils.scale(ba,50)-parent.__c.DipToCurrent(20));
parent._btndeny.build();
// DENY sits 10 dip from the left at the same bottom edge, so the two buttons share the foot of the
// panel.
parent._panel.AddView((View)(parent._btndeny.getView().getObject()),parent.__c.DipToCurrent(10),parent._panel.getHeight()-parent._btndeny.getHeight(),parent._btndeny.getWidth(),parent._btndeny.getHeight());
parent._listdata._asview().setColor(parent._col.getOverlayColor(ba));
 if (true) break;

case 48:
//try
this.state = 57;
// Errors in the photo block go to state 56, which resumes at state 57 with no message, so a bad
// image never stops the rest.
this.catchState = 56;
this.state = 50;
if (true) break;

case 50:
this.state = 51;
this.catchState = 56;
if (true) break;

case 51:
//if
this.state = 54;
// The photo file is named by hashNotificacion plus .jpg, for example a hash abc gives abc.jpg.
if (parent.__c.File.Exists(parent._main._imagesdir,BA.ObjectToString(parent._data.Get((Object)("hashNotificacion")))+".jpg")) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_pimage = new B4XViewWrapper();
// The event name pPhoto makes a tap on this panel call _pphoto_click, which opens the zoom view.
_pimage = parent.xui.CreatePanel(ba,"pPhoto");
_pimage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._apputils.scale(ba,100),parent._apputils.scale(ba,100));
_pimage.LoadLayout("xImageView",ba);
// After the layout loads, the panel moves 20 dip in and shrinks by 40 dip each way, for example
// 400 px becomes 360 px.
_pimage.SetLayoutAnimated((int) (0),parent.__c.DipToCurrent(20),(int) (0),(int) (parent._apputils.scale(ba,100)-parent.__c.DipToCurrent(40)),(int) (parent._apputils.scale(ba,100)-parent.__c.DipToCurrent(40)));
// The tag keeps the file name so _pphoto_click can reload the full image.
_pimage.setTag((Object)(BA.ObjectToString(parent._data.Get((Object)("hashNotificacion")))+".jpg"));
parent._ximageview.setImage(parent._main._imagesdir,BA.ObjectToString(parent._data.Get((Object)("hashNotificacion")))+".jpg");
parent._ximageview.fill("FILL");
parent._ximageview.imageView.setWidth((int) (parent._apputils.scale(ba,100)-parent.__c.DipToCurrent(40)));
parent._ximageview.imageView.setLeft(parent.__c.DipToCurrent(20));
parent._ximageview.imageView.setTop(parent.__c.DipToCurrent(20));
parent._ximageview.setMarginBottom(parent.__c.DipToCurrent(20));
// The image view height follows the image's computed height, so the photo is not cropped or
// stretched vertically.
parent._ximageview.imageView.setHeight((int) (parent._ximageview.getImageHeight().getHeight()));
parent._ximageview.refresh();
// The list item is the image height plus 20 dip, which leaves room for the view's 20 dip top
// offset.
_pimage.setHeight((int) (parent._ximageview.getImageHeight().getHeight()+parent.__c.DipToCurrent(20)));
parent._listdata._add(_pimage,"");
 if (true) break;

case 54:
this.state = 57;
 if (true) break;

case 56:
this.state = 57;
this.catchState = 59;
 if (true) break;

case 57:
this.state = 60;
this.catchState = 59;
// room at the end for the AUTH/DENY buttons laid over the list's foot
if ((int)(BA.ObjectToNumber(parent._data.Get((Object)("reqAuth"))))==1 && (int)(BA.ObjectToNumber(parent._data.Get((Object)("autorizado"))))==0) parent._listdata._add(xc._createspacer(ba,parent._btnauth.getHeight()+parent.__c.DipToCurrent(10)),"");
// Action-bar button 0 is hidden when autorizado is -2 and shown for every other value.
parent._actionbar.getButton((int) (0)).setVisible(-2.0!=BA.ObjectToNumber(parent._data.Get((Object)("autorizado"))));
 if (true) break;

case 59:
//catch
this.state = 60;
this.catchState = 0;
// Any error thrown while the list is built ends here with its message shown.
parent._apputils.showError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 60:
this.state = -1;
this.catchState = 0;
 if (true) break;

case 61:
this.state = 44;
// step31 is always 1 here, so only the upward test applies: rows are built while _i is at most
// limit31.
if (this.step31 > 0 && _i <= limit31 || this.step31 < 0 && _i >= limit31) this.state = 12;
if (true) break;

case 62:
this.state = 61;
// Step 62 adds step31 to _i and goes back to the test in state 61.
_i = ((int)(0 + _i + step31)) ;
if (true) break;
}
}
            catch (Exception e) {
// With no try active the exception leaves resume; otherwise the loop goes on at the catch state
// with the error stored for LastException.
if (catchState == 0)
	throw e;
else {
	state = catchState;
	ba.setLastException(e);
}
}
			}
		}
	}



// Sends the read timestamp of the current notification to the server and shows the outcome.
public static class ResumableSub_markAsRead extends BA.ResumableSub {
public ResumableSub_markAsRead(cl.sellara.android.usernotificationsdetail parent) {
this.parent = parent;
}
cl.sellara.android.usernotificationsdetail parent;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxresult _auxresultobj = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oresults = new anywheresoftware.b4a.objects.collections.Map();
// fechaLectura is the device's current date and time in its formats, joined by a space.
_oresults = Common.createMap(new Object[] {(Object)("idNotificacion"),(Object)(parent._data.Get((Object)("idNotificacion"))),(Object)("fechaLectura"),(Object)(DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow()))});
parent._data.Put("fechaLectura", _oresults.Get("fechaLectura")); // the page's copy is read now, so initGenerate's next run (on appear) sends no second read
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
// The read goes through apputils._postjob with a 10 second timeout and a fixed User-Agent header.
_joblocal = apputils._postjob(ba,"/users/user/notifications/read",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
// Suspends until the job raises JobDone; execution resumes at state 13.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 13;
return;

case 1:
this.state = 12;
// A failed exchange shows the error view on _panel; a success has its body parsed and its code
// checked.
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The reply body is parsed into a map to read code and status.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 4:
this.state = 9;
// A response code of 0 is handed to the shared response handler.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
apputils._handleresponse(ba,_map1);
 if (true) break;

case 8:
this.state = 9;
_auxresultobj = new cl.sellara.android.auxresult();
// Non-zero codes show the status text on _panel rather than on the page.
_auxresultobj._initialize(ba,parent._panel,Common.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj._show();
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
// The request itself failed.
this.state = 12;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._panel);
_auxerror._show();
 if (true) break;

case 12:
this.state = -1;
// Reached on every path after the job returns, so the job is released once.
_joblocal._release();
if (true) break;

case 13:
this.state = 1;
// The completed job is taken from the event's first argument before its success flag is checked in
// state 1.
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

            }
        }
    }
}
}
