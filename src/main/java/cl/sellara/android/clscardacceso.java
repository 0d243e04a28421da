/*
 * Builds one access card and drives every way of opening its gate. _initialize must run first: it
 * resets all fields through innerInitialize, then binds the event target, the access map _data and
 * the base view. _buildlayout draws the card's labels from _data, and _setmap, _updatestatus and
 * _remote_updatedistances refresh them later. A tap on the overlay panel runs
 * ResumableSub_mBase_Click. That sub checks the maintenance, activity and blocking flags in _data,
 * then opens the gate by app, BLE, shown QR or scanned QR, according to _openmode and _opentype. A
 * long tap builds a bottom sheet whose menu items come back through ResumableSub_optionMenu_Click,
 * and the gate's answer comes back through ResumableSub_mBase_Result, with _inuse acting as the
 * shared guard against a second opening.
 */
package cl.sellara.android;

import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;
import android.view.View;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.IntentWrapper;
import android.graphics.Bitmap;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;




/**
 * Implements BA.SubDelegator so that callSub can answer the three by-name calls it lists directly,
 * and returns the SubNotFound marker for any other name.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all card instances share one table of subs; it is filled from this class's
     * methods the first time any instance runs innerInitialize, and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call for an instance. Each call, including a repeated
     * _initialize, then runs class_globals again, which puts new empty objects in the fields it
     * lists. That is why _initialize calls this before it assigns anything of its own.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardacceso");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and invoked by reflection. Otherwise the BA raises
        // the "class_globals" event by name, which reaches the same method.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clscardacceso.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public clspd _pd = null;
    /**
     * Prefix for the result event: with _eventname "Card", ResumableSub_mBase_Result calls
     * "Card_Result" on _eventtarget if that sub exists.
     */
    public String _eventname = "";
    public Object _eventtarget = null;
    public PanelWrapper _rootpanel = null;
    /**
     * The access map that almost every step reads. After _initialize it is the caller's own map
     * object. _setcardmap and the APP and BLE opening steps in mBase_Click later replace it with a
     * copy.
     */
    public Map _data = null;
    public Object _self = null;
    /**
     * Guard against overlapping openings: the APP and BLE paths set it to true and refuse to start
     * while it is true. Here it is cleared only through _changeuse.
     */
    public boolean _inuse = false;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _basepanel = null;
    public PanelWrapper _contentpanel = null;
    public B4XViewWrapper _badgeview = null;
    public Map _values = null;
    public Map _accessmap = null;
    public B4XViewWrapper _base = null;
    public asdraggablebottomcard _bottomcard = null;
    /**
     * Compared against "GUEST", "NORMAL" and "SERVICE" by the click and result steps; any other
     * value takes none of those branches.
     */
    public String _opentype = "";
    /**
     * Written here only by _clickfromapp, which sets it to "APP" for the length of one synchronous
     * click and then restores it.
     */
    public String _clicksource = "";
    /**
     * Selects the opening path in mBase_Click: "APP", "SHOW.QR", "BLE" or "READ.QR"; any other
     * value makes a tap do nothing past the status checks.
     */
    public String _openmode = "";
    /**
     * Copied into _data under "isFusedLocation" before an APP opening from a tap, and before an
     * APP or BLE opening from the menu.
     */
    public boolean _isfusedlocation = false;
    /**
     * Only consulted when the access has relay 0: then a false value makes a tap end before any
     * other step runs.
     */
    public boolean _clickenabled = false;
    /**
     * When true, a tap still refreshes the status and runs the maintenance and inactive checks,
     * but never reaches an opening path.
     */
    public boolean _isblocked = false;
    /**
     * The visible card body; _buildlayout places every label inside it and sizes it to end 10dip
     * below the status line.
     */
    public B4XViewWrapper _openingview = null;
    public String _pagename = "";
    public boolean _onlydisplay = false;
    public auxgateopen _auxgate = null;
    public clsdrawpanellabel _xacceso = null;
    public clsdrawpanellabel _xstatus = null;
    public clsdrawpanellabel _xnoladoname = null;
    public clsbottomconfirm _bottomconfirm = null;
    public xuilabel _titlelabel = null;
    public xuilabel _desclabel = null;
    public boolean _loaded = false;
    /**
     * Round label holding the access short name from the card info map, placed at the top left of
     * the card body.
     */
    public LabelWrapper _confirmloglabel = null;
    public auxclsscannerqr _scannerqr = null;
    public bctooltip _helptooltip = null;
    public Timer _timerqr = null;
    /**
     * Initialized with event "rotation" every 1000 ms, which raises _rotation_tick.
     */
    public Timer _rotationtimer = null;
    /**
     * Transparent overlay that covers the whole root panel. Its "mBase" event prefix turns taps
     * into _mbase_click and _mbase_longclick, unless _initialize created it without a prefix.
     */
    public B4XViewWrapper _xacces = null;
    public B4XViewWrapper _xcirclestatus = null;
    public xuilabel _xstatusaccess = null;
    public xuilabel _xaccessname = null;
    public xuilabel _xlock = null;
    public xuilabel _xhappysvg = null;
    public xuilabel _xstatusicon = null;
    public xuilabel _xshake = null;
    public xuilabel _nameto = null;
    public xuilabel _detailtotext = null;
    public xuilabel _xdetaillabel = null;
    public xuilabel _xfooterlabel = null;
    public auxclsscannershow _scannershow = null;
    /**
     * When false, _buildcard builds nothing and _mbase_longclick does not show the bottom sheet.
     */
    public boolean _buildenabled = false;
    public boolean _active = false;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _col = null;
    public firebasemessaging _firebase = null;
    public keeprunningservice _keeprunning = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

// Forwards the click to the callback's "<Tag>_Click" sub, if that sub exists.
public String _actionbaricon_click() throws Exception{
LabelWrapper _l = null;
_l = new LabelWrapper();
// Common.Sender is cast to a TextView, so the sub expects to be raised by a label. With tag "Menu"
// it calls "Menu_Click" on the event target, but only when SubExists finds that sub taking zero
// arguments.
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
if (_l.IsInitialized() && B4XViewWrapper.XUI.SubExists(ba,_eventtarget,BA.ObjectToString(_l.getTag())+"_Click",0)) { 
Common.CallSubNew(ba,_eventtarget,BA.ObjectToString(_l.getTag())+"_Click");};
return "";
}
public String _addtoview(B4XViewWrapper _container) throws Exception{
// Each call runs the whole layout again before the root panel is added. The container receives the
// root panel at the left, top, width and height that _buildlayout set.
_buildlayout();
_container.AddView(_rootpanel.getObject(),_rootpanel.getLeft(),_rootpanel.getTop(),_rootpanel.getWidth(),_rootpanel.getHeight());
return "";
}
public String _changeuse(boolean _tof) throws Exception{
// Also reached by name through callSub "CHANGEUSE". Passing true makes the APP and BLE paths log
// "inUse" instead of opening, until false is passed again.
xc._logdebug(ba,"changeUse:"+BA.ObjectToString(_tof));
_inuse = _tof;
return "";
}

// Sets the lock label's color and icon glyph for the given access state.
public String  _showstatus(String _v_state) throws Exception{
// The four states form a cycle: WAIT when an opening starts, SUCCESS or FAIL from the gate result,
// and OK from returnIconNormal 2000 ms later. Any other string leaves the lock label untouched.
if (_v_state.equals("WAIT")) { 
_xlock._settextcolor(col._blueChipText(ba));
_xlock._settext(xc._getstring(ba, 985471));
 }else if(_v_state.equals("OK")) { 
_xlock._settextcolor(Colors.RGB(141, 141, 141));
_xlock._settext(xc._getstring(ba, 983873));
 }else if(_v_state.equals("SUCCESS")) { 
_xlock._settextcolor(col._getbrandcolor(ba));
_xlock._settext(xc._getstring(ba, 988060));
 }else if(_v_state.equals("FAIL")) { 
_xlock._settextcolor(col._dangercolor(ba));
_xlock._settext(xc._getstring(ba, 988059));
 };
return "";
}
public String _class_globals() throws Exception{
// Runs from innerInitialize on every _initialize. Fields not listed here, such as _clicksource,
// _active and _onlydisplay, keep whatever value they had.
_pd = new clspd();
_eventname = "";
_eventtarget = new Object();
_rootpanel = new PanelWrapper();
_data = new Map();
_self = new Object();
_inuse = false;
_xui = new B4XViewWrapper.XUI();
_basepanel = new PanelWrapper();
_contentpanel = new PanelWrapper();
_badgeview = new B4XViewWrapper();
_values = new Map();
_accessmap = new Map();
_base = new B4XViewWrapper();
_bottomcard = new asdraggablebottomcard();
_opentype = "";
_openmode = "";
_isfusedlocation = false;
// Defaults to true, so a tap on a relay-0 access still goes past the first check unless this is
// cleared.
_clickenabled = true;
_isblocked = false;
_openingview = new B4XViewWrapper();
_pagename = "MainPage";
_auxgate = new auxgateopen();
_xacceso = new clsdrawpanellabel();
_xstatus = new clsdrawpanellabel();
_xnoladoname = new clsdrawpanellabel();
_bottomconfirm = new clsbottomconfirm();
_titlelabel = new xuilabel();
_desclabel = new xuilabel();
_loaded = false;
_confirmloglabel = new LabelWrapper();
_scannerqr = new auxclsscannerqr();
_helptooltip = new bctooltip();
_timerqr = new Timer();
_rotationtimer = new Timer();
_xacces = new B4XViewWrapper();
_xcirclestatus = new B4XViewWrapper();
_xstatusaccess = new xuilabel();
_xaccessname = new xuilabel();
_xlock = new xuilabel();
_xhappysvg = new xuilabel();
_xstatusicon = new xuilabel();
_xshake = new xuilabel();
_nameto = new xuilabel();
_detailtotext = new xuilabel();
_xdetaillabel = new xuilabel();
_xfooterlabel = new xuilabel();
_scannershow = new auxclsscannershow();
// Defaults to true, so a long tap builds and shows the option sheet unless a caller turns this
// off.
_buildenabled = true;
return "";
}
// Wraps the bitmap in an androidx IconCompat.
public Object  _createicon(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// The wrapped Bitmap object is passed to the static createWithBitmap. The icon comes back as a
// plain Object, which the shortcut builder in optionMenu_Click hands to setIcon.
return new JavaObject().InitializeStatic("androidx.core.graphics.drawable.IconCompat")
        .RunMethod("createWithBitmap",new Object[]{_bmp.getObject()});
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// Only the base panel is kept as root panel; the label and property map handed over by the
// designer are not read.
_rootpanel = _base;
return "";
}

    /**
     * Lays the card out inside _rootpanel from _data and always returns "".
     */
    public String _buildlayout() throws Exception {
        // The card info map is separate from _data. It supplies shortName, phoneShake, icon,
        // color, acceso and status for the views built below.
        Map card = new Map();
        // getCardInfo reads _data before the next line replaces it, so these two calls must
        // stay in this order.
        card = xc.getCardInfo(ba, _data);
        _data = xc.getCardData(ba, _data);

        // outer card panel and its content panel
        B4XViewWrapper iconsView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rootpanel.getObject());
        // Sets the root size. For example, if getScaledSize gives 400 for 100 and 100 for 25, and
        // 10dip is 10 px, the root is 400 wide and 110 tall until its height is set again at the
        // end.
        iconsView.SetLayoutAnimated(0, 0,0,xc.getScaledSize(ba, 100d), xc.getScaledSize(ba, 25d) + Common.DipToCurrent(10));
        _rootpanel.setColor(col.getOverlayColor(ba));
        // The card body is inset 10dip from both sides, so its width is the scaled width minus
        // 20dip, and it starts with the scaled height for 25.
        _rootpanel.AddView((View) _openingview.getObject(), Common.DipToCurrent(10), 0, xc.getScaledSize(ba, 100d) - Common.DipToCurrent(20), xc.getScaledSize(ba, 25d));
        _openingview.SetColorAndBorder(col.getToolbarColor(ba), 0, 0, Common.DipToCurrent(20));

        // round label with the access short name
        _confirmloglabel.Initialize(ba, "");
        // The name label is a square whose side is 70% of the card body height, placed 10dip from
        // the top left. A body height of 100 gives a 70 by 70 label at (10, 10).
        _openingview.AddView(_confirmloglabel.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10), (int) (_openingview.getHeight() * 0.7d), (int) (_openingview.getHeight() * 0.7d));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _confirmloglabel.getObject())).setFont(xc.getFontSized(ba, (float) (xc.FONT_BASE * 1.2d)));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _confirmloglabel.getObject())).setTextColor(col.getSecondaryTextColor(ba));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _confirmloglabel.getObject())).setText(BA.ObjectToCharSequence(card.Get("shortName")));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _confirmloglabel.getObject())).SetTextAlignment("CENTER", "CENTER");
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _confirmloglabel.getObject())).SetColorAndBorder(col.getPanelColor(ba), 0,0,(int) (_confirmloglabel.getWidth()/2d));
        _confirmloglabel.setSingleLine(true);

        _xshake._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 989217), "Font", xc.getFont(ba, xc.FONT_SMALL),
            "TextColor", Common.Colors.RGB(141,141,141), "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false, "Extend", "NONE"}));

        // The position passed here is temporary. The next lines replace both left and top once the
        // shake label's own size is known.
        _openingview.AddView((View) _xshake._getview().getObject(), (int) (_confirmloglabel.getLeft() - (_confirmloglabel.getWidth()/2d)-(_xshake._getwidth()/2d)), (int) (_confirmloglabel.getHeight() + _confirmloglabel.getTop() - (_xshake._getheight() * 1.5d)), _xshake._getwidth(), _xshake._getheight());
        // Centres the shake label under the name circle. Label left 10 and width 70 with a shake
        // width of 30 gives 10 + (70 - 30) / 2 = 30.
        _xshake._setleft((int) (_confirmloglabel.getLeft() + (_confirmloglabel.getWidth() - _xshake._getwidth())/2d));
        _xshake._settextcolor(col.getSecondaryTextColor(ba));
        // Bottom-aligns the shake label with the name circle. Label top 10 and height 70 with a
        // shake height of 20 gives a top of 60.
        _xshake._settop(_confirmloglabel.getHeight() + _confirmloglabel.getTop() - _xshake._getheight());
        _xshake._setvisible(false);

        // Shown only when the card info has phoneShake equal to 1; a missing key or any other
        // value leaves it hidden.
        if (card.ContainsKey("phoneShake") && (int) BA.ObjectToNumber(card.Get("phoneShake")) == 1) {
            _xshake._setvisible(true);
        }

        // status circle over the lower right of the name label
        LabelWrapper lblCircle = new LabelWrapper();
        lblCircle.Initialize(ba, "");
        // The status circle starts at 65% of the name circle's width and height and is 55% of its
        // height across. A label at (10, 10) of size 70 gives a circle at (55, 55), 38 across
        // after the int casts.
        _openingview.AddView(lblCircle.getObject(), (int) (_confirmloglabel.getLeft() + (_confirmloglabel.getWidth()* 0.65d)), (int) (_confirmloglabel.getTop() + (_confirmloglabel.getHeight()* 0.65d)), (int) (_confirmloglabel.getHeight() * 0.55d), (int) (_confirmloglabel.getHeight() * 0.55d));
        _xcirclestatus = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblCircle.getObject());
        _xcirclestatus.setText(BA.ObjectToCharSequence(card.Get("icon")));
        _xcirclestatus.setFont(xc.getFont(ba, xc.FONT_LARGE));
        _xcirclestatus.setTextColor(Common.Colors.White);
        _xcirclestatus.SetTextAlignment("CENTER", "CENTER");
        // The fill comes from the card info "color". The 5dip border in the toolbar color
        // separates the circle from the name label under it, and a radius of half the width keeps
        // it round.
        _xcirclestatus.SetColorAndBorder((int) BA.ObjectToNumber(card.Get("color")), Common.DipToCurrent(5), col.getToolbarColor(ba), (int) (_xcirclestatus.getWidth()/2d));

        // Starts with the same glyph and grey that _showstatus uses for "OK", so a fresh card
        // already shows the idle lock.
        _xlock._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 983873), "Font", xc.getFont(ba, xc.FONT_BASE),
            "TextColor", Common.Colors.RGB(141,141,141), "PaddingHorizontal", Common.DipToCurrent(4)}));

        // Right-aligned with a 15dip margin from the card body's right edge, level with the top of
        // the name circle.
        _openingview.AddView((View) _xlock._getview().getObject(), _openingview.getWidth()- _xlock._getwidth() - Common.DipToCurrent(15), _confirmloglabel.getTop(), _xlock._getwidth(), _xlock._getheight());

        _xaccessname._initialize(ba, this, "", Common.createMap(new Object[]{"Text", card.Get("acceso"), "Font", xc.getBoldFont(ba, xc.FONT_LARGE), "TextColor", col.getTextColor(ba), "Extend", "BOTH"}));
        // The access name begins 10dip to the right of the name circle, on the same top line.
        _openingview.AddView((View) _xaccessname._getview().getObject(), _confirmloglabel.getLeft() + _confirmloglabel.getWidth() + Common.DipToCurrent(10), _confirmloglabel.getTop(), _xaccessname._getwidth(), _xaccessname._getheight());

        _xstatusaccess._initialize(ba, this, "", Common.createMap(new Object[]{"Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "BOTH", "Text", card.Get("status")}));
        // The status text sits directly under the status circle and starts at the name circle's
        // left edge. Its bottom is the reference for the footer, the relay tag and the card
        // height.
        _openingview.AddView((View) _xstatusaccess._getview().getObject(), _confirmloglabel.getLeft(), _xcirclestatus.getTop() + _xcirclestatus.getHeight(), _xstatusaccess._getwidth(), _xstatusaccess._getheight());

        // distance text and its icon under the lock label
        _xdetaillabel._initialize(ba, this, "", Common.createMap(new Object[]{"Text", "0.00KM", "Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4)}));
        // Starts with the "0.00KM" placeholder until _remote_updatedistances writes the real
        // distance. The x of 0 is replaced once the footer position is known.
        _openingview.AddView((View) _xdetaillabel._getview().getObject(), 0,_xcirclestatus.getTop() + _xcirclestatus.getHeight(), _xdetaillabel._getwidth(), _xdetaillabel._getheight());
        _xfooterlabel._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 983890), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", col.getSecondaryTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4)}));
        // The footer icon starts a quarter of the lock label's width in from the lock's left edge,
        // with its bottom aligned to the status line's bottom.
        _openingview.AddView((View) _xfooterlabel._getview().getObject(), (int) (_xlock._getleft() + (_xlock._getwidth()/4d)), _xstatusaccess._getbottom() - _xfooterlabel._getheight(), _xfooterlabel._getwidth(), _xfooterlabel._getheight());
        // Keeps the distance text's right edge 2dip past the footer's left edge. With footer left
        // 300 and distance width 60, the left becomes 300 - 60 + 2dip.
        _xdetaillabel._setleft(_xfooterlabel._getleft() - _xdetaillabel._getwidth() + Common.DipToCurrent(2));

        // hidden "closed" tag centred on the status line, with its icons
        _nameto._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.translate(ba, "TAG.CLOSE"), "Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "BOTH",
            "PaddingHorizontal", Common.DipToCurrent(4), "CornerRadius", Common.DipToCurrent(5), "PaddingVertical", Common.DipToCurrent(3), "BorderWidth", Common.DipToCurrent(2), "BorderColor",
            col.getTextColor(ba), "Visible", false}));
        // The hidden relay tag is centred horizontally in the card body and vertically on the
        // middle of the status line; _setmap later shows it and sets its text and colors.
        _openingview.AddView((View) _nameto._getview().getObject(), (int) (_openingview.getWidth()/2d - _nameto._getwidth()/2d), (int) (_xstatusaccess._getbottom() - _xstatusaccess._getheight()/2d - _nameto._getheight()/2d), _nameto._getwidth(), _nameto._getheight());

        _detailtotext._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 986758), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", col.getTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false}));
        // Both relay icons are placed at the same spot, just left of the relay tag. _setmap fades
        // one of them in depending on relayState.
        _openingview.AddView((View) _detailtotext._getview().getObject(), _nameto._getleft() - _detailtotext._getwidth(), _nameto._gettop(), _detailtotext._getwidth(), _detailtotext._getheight());

        _xstatusicon._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 986764), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", Common.Colors.Red, "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false}));
        _openingview.AddView((View) _xstatusicon._getview().getObject(), _nameto._getleft() - _xstatusicon._getwidth(), _nameto._gettop(), _xstatusicon._getwidth(), _xstatusicon._getheight());
        // The two icon labels are bottom-aligned with the relay tag, because their heights can
        // differ from the tag's.
        _detailtotext._settop(_nameto._getbottom() - _detailtotext._getheight());
        _xstatusicon._settop(_nameto._getbottom() - _xstatusicon._getheight());

        // The card body ends 10dip below the status line, and the root panel below gets another
        // 10dip, so the body keeps a margin at the bottom.
        _openingview.setHeight(_xstatusaccess._getbottom() + Common.DipToCurrent(10));

        _rootpanel.setHeight(_openingview.getHeight() + Common.DipToCurrent(10));
        // Added last, at the root's full size, so the overlay lies above every other view and
        // receives the taps that raise the "mBase" events.
        _rootpanel.AddView((View) _xacces.getObject(), 0, 0, _rootpanel.getWidth(), _rootpanel.getHeight());
        // Runs after every view exists, with _data as replaced at the start.
        _setmap(_data);

        return "";
    }


    public String reset() throws Exception {
        return "";
    }


    public String  _buildcard() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
cl.sellara.android.clsbblabel _text = null;
cl.sellara.android.clsmenuitem _tmp = null;
cl.sellara.android.clsmenuitem _tmpan = null;
String _accessmodes = "";
anywheresoftware.b4a.objects.PanelWrapper _tools = null;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
// The access modes are one string checked with contains, so a value such as "APP,BLE" produces
// both the app and BLE entries.
_accessmodes = BA.ObjectToString(_data.Get((Object)("accessModes")));
// With _buildenabled false nothing below runs; the access modes are read, but no panel, menu item
// or sheet is created.
if (_buildenabled) { 
// Header panel with the access title
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
_text = new cl.sellara.android.clsbblabel();
_text._initialize(ba,this,"");
// The header label may use the scaled width for 100 minus 20dip, matching the 10dip left offset it
// gets in the sheet.
_text._maxwidth = xc.scaleDp(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_text.UseHtml = anywheresoftware.b4a.keywords.Common.True;
_text.BGColor = col._getbrand(ba);
// Builds the header in BB-code markup. The color is the tint string with its first two characters
// removed, and a FontAwesome icon and a bold title are both sized by xc.iconSize. The title comes
// from _data "acceso".
_text.setText("[Color=#"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",col._tintcolor(ba,col._getcontrasttext(ba)).substring((int) (2)))+"][Fontawesome=0xF085 size="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",xc.iconSize)+"/] [Font=bold size="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",xc.iconSize)+"]"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data.Get((Object)("acceso")))+"[/Font][/Color]");
_text.getLabel().setColor(col._getbrand(ba));
// The header panel is 50dip taller than its label.
_p.setHeight((int) (_text.getLabel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_p.setColor(col._getbrand(ba));
// Panel holding one menu entry per available access mode
_tools = new anywheresoftware.b4a.objects.PanelWrapper();
_tools = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
_tools.setColor(col._getbrand(ba));
// Each menu entry is added at the tools panel's current height, and then that height grows by the
// entry's height. Three entries of 45 px therefore land at 0, 45 and 90, and leave the panel 135
// tall.
if (_accessmodes.contains("APP")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.OPEN-APP"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("APP");
_tmp._seticon(xc.getIcon(ba,984586));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
// Of the entries built here, the APP entry alone gets its module set to this card.
_tmp.module = this;
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
if (_accessmodes.contains("BLE")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.OPEN-BLE"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("BLE");
_tmp._seticon(xc.getIcon(ba,983215));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
if (_accessmodes.contains("SHOW.QR")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.SHOW-QR"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("SHOW.QR");
_tmp._seticon(xc.getIcon(ba,984114));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
// The READ.QR mode produces the command "QR", which is the value optionMenu_Click dispatches to
// its camera check.
if (_accessmodes.contains("READ.QR")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.OPEN-QR"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("QR");
_tmp._seticon(xc.getIcon(ba,984114));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
// A second check on "APP": an app-capable access also gets the shake-to-open entry.
if (_accessmodes.contains("APP")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.SHAKE-OPEN"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("SHAKE");
_tmp._seticon(xc.getIcon(ba,984422));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
// Shake to open already active for this access
if (_data.ContainsKey((Object)("phoneShake")) && (1.0==BA.ObjectToNumber(_data.Get((Object)("phoneShake"))))) { 
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.False);
_tmp._setchecked(anywheresoftware.b4a.keywords.Common.True);
_tmp._setselected(anywheresoftware.b4a.keywords.Common.True);
 };
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
// The shortcut entry is added whatever the access modes are.
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp._settitle(xc.getString(ba,"ACCESS.SHORTCUT"));
_tmp._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmp._seticon(xc.getIcon(ba,988410));
_tmp._seticonfont(xc.getTypeface(ba,xc.iconFont));
_tmp.setCommand("SHORTCUT");
_tmp._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp._build();
_tmp._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
// Reordering only makes sense with more than one access
if ((int)(BA.ObjectToNumber(_data.Get((Object)("countAccesos"))))>1) { 
_tmpan = new cl.sellara.android.clsmenuitem();
_tmpan._initialize(ba,this,"optionMenu");
_tmpan._settitle(xc.getString(ba,"ACCESS.REORDER"));
_tmpan._setenabled(anywheresoftware.b4a.keywords.Common.True);
_tmpan.setCommand("REORDER");
_tmpan._seticon(xc.getIcon(ba,983486));
_tmpan._seticonfont(xc.getTypeface(ba,xc.iconFont));
_tmpan._setsize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmpan._build();
_tmpan._getview().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmpan._getview().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmpan.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmpan.getItemHeight()));
};
// The header height is added after all entries, so the tools height covers both the menu and the
// header of the sheet.
_tools.setHeight((int) (_tools.getHeight()+_p.getHeight()));
// Event prefix "subMenu" routes the sheet's open and close events to _submenu_opened and
// _submenu_closed. Each entry's "optionMenu" prefix leads to _optionmenu_click.
_bottomcard._initialize(ba,this,"subMenu");
// Peek height depends on the layout variant
if ((main._layoutsuffix).equals("LIGHT")) { 
_bottomcard.setPeekHeight((int) (50));
 }else {
_bottomcard.setPeekHeight((int) (0));
 };
// The sheet is laid out inside _base. Both heights passed are the tools height minus
// main._refreshcount, the header height is the header panel's, and the width is the base width.
_bottomcard.LayoutCard(_base,(int)(_tools.getHeight()-main._refreshcount),(int)(_tools.getHeight()-main._refreshcount),_p.getHeight(),_base.getWidth(),_bottomcard._orientation_left());
// The header label goes into the sheet container at 10dip from the left and 30dip from the top.
_bottomcard.getContainer().AddView((android.view.View)(_text.getLabel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_text.getLabel().getWidth(),_text.getLabel().getHeight());
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"");
_badgeview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_badgeview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_b.getObject())));
// A small badge strip, 20 scaled wide and 6dip tall, is placed 40 scaled from the left and 5dip
// down, and given 3dip rounded corners.
_bottomcard.getContainer().AddView((android.view.View)(_badgeview.getObject()),xc.scaleDp(ba,40.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),xc.scaleDp(ba,20.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_badgeview.SetColorAndBorder(col._getcontrasttext(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_bottomcard.getBackgroundView().AddView((android.view.View)(_tools.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tools.getHeight());
_bottomcard.getBackgroundView().setColor(col._getbrand(ba));
_bottomcard.getContainer().setColor(col._getbrand(ba));
_bottomcard.getHeaderView().setColor(col._getovcolor(ba));
_bottomcard._setcornerradius_header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The main page's geo timer is switched off while the sheet is built; _submenu_closed switches it
// back on.
b4xpages._getmainpage(ba)._geotimerstatus(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}

    public PanelWrapper _asview() throws Exception {
        // Tagging the root panel with this card lets code that holds only the view get back to the
        // card object.
        _rootpanel.setTag(this);
        return _rootpanel;
    }

    public String _getcaption() throws Exception {
        return "";
    }

    public Map _getdata() throws Exception {
        // Returns the map object itself, so changes made by the caller show up in the card.
        return _data;
    }

    public String _initialize(BA ba, Object o, String s, Map map, B4XViewWrapper wrapper) throws Exception {
        // Must come first: it runs class_globals, which would otherwise overwrite the values
        // assigned below.
        innerInitialize(ba);
        _base = wrapper;
        // The rotation timer is set up with a 1000 ms interval and event "rotation", and the gate
        // helper gets this card with prefix "mBase" and the base view.
        _rotationtimer.Initialize(this.ba, "rotation", 1000L);
        _auxgate._initialize(this.ba, this, "mBase", _base);
        _rootpanel.Initialize(this.ba, "");
        _data.Initialize();
        // The freshly initialized map is discarded and _data becomes the caller's map object. Puts
        // made through _putvalue or _setaccesosposition are therefore visible to the caller until
        // a later step swaps in a copy.
        _data = map;
        _eventname = s;
        _eventtarget = o;
        _values.Initialize();
        _loaded = false;
        _openingview = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _helptooltip._initialize(this.ba, this, "HELP", _base, Common.DipToCurrent(350));
        _helptooltip._padding = 0;
        // a disabled card gets a panel that raises no mBase events
        if (map.ContainsKey("enabled") && !BA.ObjectToBoolean(map.Get("enabled"))) {
            _xacces = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        } else {
            _xacces = B4XViewWrapper.XUI.CreatePanel(this.ba, "mBase");
        }
        // The QR timer gets a 5000 ms interval and the event name "timerQR".
        _timerqr.Initialize(this.ba, "timerQR", 5000L);
        // The progress dialog is bound to the root panel; the menu and result subs show and hide
        // it around their requests.
        _pd._initialize(this.ba, this, "",
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rootpanel.getObject()));
        _bottomconfirm._initialize(this.ba, this, "clsBottom", _base);
        _self = this;
        return "";
    }

    public void _mbase_click() throws Exception {
        // The resumable sub runs synchronously up to its first Sleep or WaitFor. This method
        // returns at that point, and the rest continues when the awaited event arrives.
        new ResumableSub_mBase_Click(this).resume(ba, null);
    }

    public String _mbase_longclick() throws Exception {
        // Only accesses with a relay above zero get the option sheet; for relay 0 a long tap does
        // nothing.
        if ((int) BA.ObjectToNumber(_data.Get("relay")) > 0) {
            // The help tooltip is hidden before the sheet is built, so the two are never shown at
            // the same time.
            _helptooltip._hide();
            _buildcard();
            // The bottom card opens only if _buildcard left the card enabled.
            if (_buildenabled) {
                _bottomcard._show(false);
            }
        }
        return "";
    }

    public void _mbase_result(boolean z, Map map) throws Exception {
        // The success flag and map come from the gate helper, which was initialized with the
        // "mBase" prefix.
        new ResumableSub_mBase_Result(this, z, map).resume(ba, null);
    }

    public String _mbase_scanqr(String s) throws Exception {
        // The gate gets _data itself, not a copy, and the mode is forced to "READ.QR" whatever
        // _openmode holds, because the scan already happened.
        _auxgate._params = _data;
        _auxgate._qrcode = s;
        _auxgate._opentype = _opentype;
        _auxgate._openmode = "READ.QR";
        _auxgate._open();
        return "";
    }

    public void _optionmenu_click(Object o) throws Exception {
        new ResumableSub_optionMenu_Click(this, o).resume(ba, null);
    }

    public String _phelpicons_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba));
        String s = xc._translate(ba, "OPEN.METHOD-HELP");
        // getLocationOnScreen fills the two-element array with the sender's x and y on screen.
        int[] is = new int[2];
        new JavaObject();
        ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), wrapper.getObject()))
                .RunMethod("getLocationOnScreen", new Object[]{is});
        _helptooltip._backgroundcolor = col._primarycolor(ba);
        bctooltip tooltip = _helptooltip;
        tooltip._textcolor = Colors.White;
        // the tooltip points at the horizontal centre of the tapped icon, just below its top
        double left = is[0];
        double width = wrapper.getWidth();
        tooltip._show((int) (left + width / 2.0), is[1] + Common.DipToCurrent(10), "BOTTOM", s);
        return "";
    }

    public String _phoneshake_click() throws Exception {
        // Shows an info toast with the shake text through the main activity's "setToast", passing
        // icon, template and msg in one map.
        Common.CallSubNew2(ba, main.getObject(), "setToast",
                Common.createMap(new Object[]{"icon", xc._iconchar(ba, 989229), "template", "INFO", "msg",
                xc._translate(ba, "TAG.SHAKE")}));
        return "";
    }

    public String _pstatusicon_click() throws Exception {
        return "";
    }

    public String _remote_updatedistances() throws Exception {
        try {
            // Starts from the default color and switches to the warning color when either distance
            // limit is exceeded.
            int color = col._defaultcolor(ba);
            int withinRange;
            // Distance minus GPS accuracy beyond the allowed opening distance
            if (xc._getdistance(ba, _data)
                    - BA.ObjectToNumber(main._uihelper._getvalue("accuracy"))
                    > BA.ObjectToNumber(_data.Get("allowDistanceOpen"))
                    && BA.ObjectToNumber(_data.Get("allowDistanceOpen"))
                    > 0.0) {
                color = col._warningcolor(ba);
                withinRange = 0;
            } else {
                withinRange = 1;
            }
            // Authorized users may have their own distance limit
            if (withinRange != 0
                    && _data.ContainsKey("allowDistanceOpenAutorizado")
                    && _data.Get("allowDistanceOpenAutorizado")
                    != null && xc._getdistance(ba,
                    _data)
                    - BA.ObjectToNumber(main._uihelper._getvalue("accuracy"))
                    > BA.ObjectToNumber(_data.Get("allowDistanceOpenAutorizado"))
                    && BA.ObjectToNumber(_data.Get("allowDistanceOpenAutorizado"))
                    > 0.0) {
                color = col._warningcolor(ba);
            }
            // Both views are checked before use because this also runs from _setmap, which can be
            // called before _buildlayout has created them.
            if (_xfooterlabel.IsInitialized()) {
                _xfooterlabel._setcolor(color);
            }
            if (_xdetaillabel.IsInitialized()) {
                _xdetaillabel._settext(xc._formatdistance(ba,
                        xc._getdistance(ba, _data)));
                // The text change can change the label's width, so the left is recomputed with the
                // same formula as the layout, keeping the right edge 2dip past the footer's left.
                _xdetaillabel._setleft(_xfooterlabel._getleft()
                        - _xdetaillabel._getwidth()
                        + Common.DipToCurrent(2));
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _rentingautorizado_click() throws Exception {
        // The sender must be a clsdrawpanel. When its tag is a map, the toast text has SSS
        // replaced by the tag's "from" and EEE by its "to"; any other tag shows nothing.
        clsdrawpanel clsdrawpanel1 = (clsdrawpanel) Common.Sender(ba);
        if (clsdrawpanel1._tag instanceof java.util.Map) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._icon(ba, 990313), "template", "INFO", "msg",
                    xc._translate(ba, "RENTING.WARN1")
                    .replace("SSS",
                    BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) clsdrawpanel1._tag))
                    .Get("from")))
                    .replace("EEE",
                    BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) clsdrawpanel1._tag))
                    .Get("to")))}));
        }
        return "";
    }

    public String _returniconnormal() throws Exception {
        // Called by name as "returnIconNormal" through the delayed call in
        // ResumableSub_mBase_Result, 2000 ms after SUCCESS or FAIL.
        _showstatus("OK");
        return "";
    }

    public String _rotation_tick() throws Exception {
        return "";
    }

    public String _setaccesosposition(int i)
            throws Exception {
        // Written into the shared _data, so the caller's map sees the new position as long as
        // _data has not been replaced by a copy.
        _data.Put("accesosPosition", i);
        return "";
    }

    public String _setactive(boolean z)
            throws Exception {
        _active = z;
        return "";
    }

    public String _setcardmap(Map map)
            throws Exception {
        // Detaches the card from the caller's map by storing a copy. The views are not refreshed
        // here; _setmap does that.
        _data = xc._copymap(ba, map);
        return "";
    }

    // Runs the base click as if triggered by the app, then restores the previous source
    public String _clickfromapp()
            throws Exception {
        // _mbase_click returns at the resumable sub's first wait, so "APP" is in place only for
        // the steps that run before that wait. Steps resumed later see the restored value.
        String s = _clicksource;
        _clicksource = "APP";
        _mbase_click();
        _clicksource = s;
        return "";
    }

    public String _submenu_closed() throws Exception {
        // Tells the main activity that the sheet is closed, then resumes the geo timer that
        // _buildcard paused.
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", false);
        b4xpages._mainpage(ba)._geotimerstatus(true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
        // Hands the open sheet to the main page's setBottomMenu sub, after flagging the navigation
        // bar as showing a submenu.
        Common.CallSubNew2(ba, b4xpages._getpage(ba, "MainPage"), "setBottomMenu",
                _bottomcard);
        return "";
    }

	// Copies the access fields from the given map and refreshes the card views.
	public String _setmap(Map _cImport) throws Exception{
// Copies exactly these 15 keys. A key missing from _cImport is stored as null. When _buildlayout
// passes _data itself, each key is simply written back with its own value.
this._data.Put((Object)("lat"),(Object)(_cImport.Get((Object)("lat"))));
this._data.Put((Object)("lon"),(Object)(_cImport.Get((Object)("lon"))));
this._data.Put((Object)("isDelete"),(Object)(_cImport.Get((Object)("isDelete"))));
this._data.Put((Object)("relayState"),(Object)(_cImport.Get((Object)("relayState"))));
this._data.Put((Object)("acceso"),(Object)(_cImport.Get((Object)("acceso"))));
this._data.Put((Object)("fechaAutorizacion"),(Object)(_cImport.Get((Object)("fechaAutorizacion"))));
this._data.Put((Object)("isMantAcceso"),(Object)(_cImport.Get((Object)("isMantAcceso"))));
this._data.Put((Object)("isBlocked"),(Object)(_cImport.Get((Object)("isBlocked"))));
this._data.Put((Object)("isOnline"),(Object)(_cImport.Get((Object)("isOnline"))));
this._data.Put((Object)("isActive"),(Object)(_cImport.Get((Object)("isActive"))));
this._data.Put((Object)("accessClass"),(Object)(_cImport.Get((Object)("accessClass"))));
this._data.Put((Object)("BLEPositionTags"),(Object)(_cImport.Get((Object)("BLEPositionTags"))));
this._data.Put((Object)("allowDistanceOpen"),(Object)(_cImport.Get((Object)("allowDistanceOpen"))));
this._data.Put((Object)("allowDistanceOpenAutorizado"),(Object)(_cImport.Get((Object)("allowDistanceOpenAutorizado"))));
this._data.Put((Object)("deviceBLEKey"),(Object)(_cImport.Get((Object)("deviceBLEKey"))));
// The access name label is touched only after the layout has created it, and only when the text
// actually differs.
if (this._xaccessname.IsInitialized()) { 
if (this._xaccessname._gettext().equals(BA.ObjectToString(_cImport.Get((Object)("acceso"))))==false) { 
this._xaccessname._settext(BA.ObjectToString(_cImport.Get((Object)("acceso"))));
 };
 };
if (this._nameto.IsInitialized()) { 
// A missing or null relay state disables the relay tag and both icons. A negative one leaves them
// as they were.
if (_cImport.ContainsKey((Object)("relayState")) && _cImport.Get((Object)("relayState"))!= null) { 
// a negative relay state means the relay is unknown
if ((int)(BA.ObjectToNumber(_cImport.Get((Object)("relayState"))))>=0) { 
this._nameto._enabled = true;
// relayState 1 gives the TAG.OPEN text and the open color; any other non-negative value gives
// TAG.CLOSE and the closed color. The border color repeats the fill color.
this._nameto._settext(BA.ObjectToString(xc._gettag(this.ba, ((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? "TAG.OPEN" : "TAG.CLOSE" )));
this._nameto._setcolor((int)(BA.ObjectToNumber(((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? col._opencolor(this.ba) : col._closedcolor(this.ba))));
this._nameto._settextcolor(Colors.White);
this._nameto._bordercolor = (int)(BA.ObjectToNumber(((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) ? col._opencolor(this.ba) : col._closedcolor(this.ba)));
// A state of 1 (open) fades the tag icon in and the red one out over 400 ms. Any other non-negative
// value (closed) shows the red icon and hides the tag icon.
if ((int)BA.ObjectToNumber(_cImport.Get((Object)("relayState")))==1) { 
this._xstatusicon._getview().SetVisibleAnimated((int) (400),false);
this._detailtotext._getview().SetVisibleAnimated((int) (400),true);
 }else {
this._xstatusicon._getview().SetVisibleAnimated((int) (400),true);
this._detailtotext._getview().SetVisibleAnimated((int) (400),false);
 };
 };
 }else {
// Only the enabled flags are cleared. The views keep their current visibility, so a tag shown
// earlier stays on screen.
this._nameto._enabled = false;
this._xstatusicon._enabled = false;
this._detailtotext._enabled = false;
 };
 };
// The status map is built from the whole _data, not from _cImport, so it reflects the keys just
// copied as well as everything else already stored.
this._updatestatus(xc._buildmap(this.ba, this._data));
_remote_updatedistances();
return "";
}
public String  _putvalue(String _key,Object _data) throws Exception{
// The parameter named _data shadows the field, which is why the field is reached through this.
this._data.Put((Object)(_key),_data);
return "";
}
public String  _updatestatus(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
// Each view is updated only if it exists. The status text is shown in upper case, for example
// "online" as "ONLINE".
if (this._xstatusaccess.IsInitialized()) { 
this._xstatusaccess._settext(BA.ObjectToString(_data.Get((Object)("status"))).toUpperCase());
 };
if (this._xcirclestatus.IsInitialized()) { 
this._xcirclestatus.setColor((int)(BA.ObjectToNumber(_data.Get((Object)("color")))));
this._xcirclestatus.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
// The "font2" entry must hold a B4XFont, because it is cast directly.
this._xcirclestatus.setFont((anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_data.Get((Object)("font2"))));
 };
return "";
}

	// Dispatches subs that are called by name.
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception
	{
		// The sender is stored first, so Common.Sender works inside the dispatched sub.
		BA.senderHolder.set(sender);
		// args[0] is cast to Boolean for CHANGEUSE and to Map for SETMAP; RETURNICONNORMAL takes
		// no argument.
		if (BA.fastSubCompare(sub, "CHANGEUSE")) {
			return _changeuse((Boolean) args[0]);
		}
		if (BA.fastSubCompare(sub, "RETURNICONNORMAL")) {
			return _returniconnormal();
		}
		if (BA.fastSubCompare(sub, "SETMAP")) {
			return _setmap((Map) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * The body is empty; the WaitFor on "clsbottom_btnclick" in mBase_Click receives the pressed
	 * button's value as its first result.
	 */
	public void _clsbottom_btnclick(Object sender) throws Exception {}

	/**
	 * The WaitFor on "complete" after the BLE and camera checks receives the boolean from here as
	 * its first result.
	 */
	public void _complete(boolean success) throws Exception {}

	public clscardacceso _getcard() throws Exception {
		return this;
	}

	/**
	 * The WaitFor on "jobdone" in optionMenu_Click receives the finished job as its first result.
	 */
	public void _jobdone(httpjob job) throws Exception {}


    // Resumable body of mBase_Click; each case is one step of the state machine.
    public static class ResumableSub_mBase_Click extends BA.ResumableSub {
        /**
         * Set when the maintenance or the inactive dialog is shown. It then skips the inactive
         * check and every opening path.
         */
        boolean _ismantacceso = false;
        b4xdialog _dialog = null;
        String _txt = "";
        PanelWrapper _p = null;
        /**
         * Decides whether the APP guest confirmation or the BLE check allows the opening to go
         * ahead.
         */
        boolean _cancontinue = false;
        /**
         * Holds the value of the confirm button the guest pressed: false for cancel, true for yes.
         */
        Object _value = null;
        Map _mp = null;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx1 = false;
        boolean _ret = false;
        clscardacceso parent;

        public ResumableSub_mBase_Click(clscardacceso parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // The outer loop catches exceptions from the switch and jumps to catchState; the inner
            // loop walks the states until a case returns.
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
                                // The default next step is 6. With relay 0 and _clickenabled
                                // false, state 3 returns without registering any wait, so the sub
                                // ends there.
                                state = 6;
                                // Without a relay and without this flag the click does nothing.
                                if ((int) BA.ObjectToNumber(this.parent._data.Get("relay")) == 0) {
                                    boolean z = this.parent._clickenabled;
                                    if (!z) {
                                        state = 3;
                                    }
                                }
                                continue;
                            case 3:
                                state = 6;
                                return;
                            case 6:
                                {
                                    state = 7;
                                    xc._logmessage(ba,
                                            "clsCardPropiedadAcceso_Click: openMode:"
                                            + this.parent._openmode
                                            + " openType:"
                                            + this.parent._opentype);
                                    // Switching the geo timer off and on again restarts it on
                                    // every tap that passes the first check.
                                    b4xmainpage mainPage1 = b4xpages._getmainpage(ba);
                                    Common.CallSubNew2(ba, mainPage1, "geoTimerStatus", false);
                                    b4xmainpage mainPage2 = b4xpages._getmainpage(ba);
                                    Common.CallSubNew2(ba, mainPage2, "geoTimerStatus", true);
                                    _ismantacceso = false;
                                    // The status circle and text are refreshed from _data before
                                    // the flags below are checked.
                                    this.parent._updatestatus(xc._buildmap(ba, this.parent._data));
                                    continue;
                                }
                            case 7:
                                // The maintenance check runs inside a try. An exception jumps to
                                // state 19, which logs it and continues with the next check
                                // instead of ending the click.
                                state = 20;
                                catchState = 19;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 19;
                                continue;
                            case 10:
                                state = 17;
                                if (this.parent._data.ContainsKey("isMantAcceso")
                                        && this.parent._data.Get("isMantAcceso") != null) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                state = 16;
                                // Only the exact value 1 counts as maintenance. A missing key, a
                                // null or any other number goes on to the activity check.
                                if ((int) BA.ObjectToNumber(this.parent._data.Get("isMantAcceso")) == 1) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                {
                                    // Access under maintenance: show the maintenance dialog.
                                    state = 16;
                                    this.parent._xui = new B4XViewWrapper.XUI();
                                    (_dialog = new b4xdialog())._initialize(ba, this.parent._base);
                                    _dialog = xc._styledialog(ba, _dialog);
                                    _txt = xc._translate(ba, "STATUSACC.MANT");
                                    _p = new PanelWrapper();
                                    // The dialog panel is built from the translated maintenance
                                    // text and the "access.repair.json" file. The dialog is shown
                                    // without waiting for its button.
                                    _p = xc._buildpanel(ba, this.parent._base, _txt, "access.repair.json");
                                    _ismantacceso = true;
                                    _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            _p.getObject()), "", "", "OK");
                                    continue;
                                }
                            case 16:
                                state = 17;
                                continue;
                            case 17:
                                state = 20;
                                continue;
                            case 19:
                                {
                                    state = 20;
                                    catchState = 0;
                                    xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 20:
                                // The activity check is a second try block with its own catch at
                                // state 32, so an error here also only logs.
                                state = 33;
                                catchState = 0;
                                catchState = 32;
                                state = 22;
                                continue;
                            case 22:
                                state = 23;
                                catchState = 32;
                                continue;
                            case 23:
                                state = 30;
                                // Skipped when the maintenance dialog has already been shown, so a
                                // tap shows at most one of the two dialogs.
                                if (this.parent._data.ContainsKey("isActive")
                                        && this.parent._data.Get("isActive") != null) {
                                    boolean z = _ismantacceso;
                                    if (!z) {
                                        state = 25;
                                    }
                                }
                                continue;
                            case 25:
                                state = 26;
                                continue;
                            case 26:
                                state = 29;
                                // isActive equal to 0 shows the inactive dialog. It reuses
                                // _ismantacceso, so the opening is stopped just as for
                                // maintenance.
                                if ((int) BA.ObjectToNumber(this.parent._data.Get("isActive")) == 0) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                {
                                    // Inactive access: show the inactive dialog.
                                    state = 29;
                                    this.parent._xui = new B4XViewWrapper.XUI();
                                    (_dialog = new b4xdialog())._initialize(ba, this.parent._base);
                                    _dialog = xc._styledialog(ba, _dialog);
                                    _txt = xc._translate(ba, "STATUSACC.INACTIVE");
                                    _p = new PanelWrapper();
                                    _p = xc._buildpanel(ba, this.parent._base, _txt, "access.inactive.json");
                                    _ismantacceso = true;
                                    _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            _p.getObject()), "", "", "OK");
                                    continue;
                                }
                            case 29:
                                state = 30;
                                continue;
                            case 30:
                                state = 33;
                                continue;
                            case 32:
                                {
                                    state = 33;
                                    catchState = 0;
                                    xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 33:
                                {
                                    state = 101;
                                    catchState = 0;
                                    // Opening goes on only when the access is not blocked and
                                    // neither dialog was shown; otherwise state 101 ends the sub.
                                    if (Common.Not(this.parent._isblocked)) {
                                        boolean z = _ismantacceso;
                                        if (!z) {
                                            state = 35;
                                        }
                                    }
                                    continue;
                                }
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                // An _openmode other than the four checked below falls through to
                                // state 100 and ends the sub without opening.
                                state = 100;
                                if (this.parent._openmode.equals("APP")) {
                                    state = 38;
                                    continue;
                                }
                                if (this.parent._openmode.equals("SHOW.QR")) {
                                    state = 63;
                                    continue;
                                }
                                if (this.parent._openmode.equals("BLE")) {
                                    state = 75;
                                    continue;
                                }
                                if (this.parent._openmode.equals("READ.QR")) {
                                    state = 83;
                                }
                                continue;
                            case 38:
                                state = 39;
                                continue;
                            case 39:
                                {
                                    state = 61;
                                    // A tap while _inuse is true only logs "inUse" and ends the
                                    // sub.
                                    if (Common.Not(this.parent._inuse)) {
                                        state = 41;
                                        continue;
                                    }
                                    state = 60;
                                    continue;
                                }
                            case 41:
                                {
                                    state = 42;
                                    _cancontinue = false;
                                    continue;
                                }
                            case 42:
                                state = 55;
                                // Guests must confirm the opening first; other open types set
                                // _cancontinue directly in state 54.
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 44;
                                    continue;
                                }
                                state = 54;
                                continue;
                            case 44:
                                state = 45;
                                continue;
                            case 45:
                                state = 48;
                                // Removes the panel left by an earlier confirmation before the
                                // sheet is initialized again and rebuilt.
                                if (this.parent._bottomconfirm.IsInitialized()) {
                                    state = 47;
                                }
                                continue;
                            case 47:
                                state = 48;
                                this.parent._bottomconfirm._panel.RemoveViewFromParent();
                                continue;
                            case 48:
                                {
                                    // Guests confirm the opening first.
                                    state = 49;
                                    clsbottomconfirm bottomConfirm = this.parent._bottomconfirm;
                                    clscardacceso parent = this.parent;
                                    bottomConfirm._initialize(ba, parent, "clsBottom", parent._base);
                                    clsbottomconfirm bottomConfirm2 = this.parent._bottomconfirm;
                                    bottomConfirm2._confirmtitle = xc._translate(ba, "MODAL.CONFIRM");
                                    clsbottomconfirm bottomConfirm3 = this.parent._bottomconfirm;
                                    bottomConfirm3._confirmmessage = xc._translate(ba, "INVITATIONS.CONFIRM-OPEN");
                                    List cancelList = this.parent._bottomconfirm._buttons;
                                    Integer darkType = this.parent._bottomconfirm._btn_dark;
                                    String cancelTitle = xc._translate(ba, "BTN.CANCEL").toUpperCase();
                                    // The two buttons carry the values false for cancel and true
                                    // for yes. State 103 receives that value as os[0].
                                    cancelList.Add(Common.createMap(new Object[]{"btnType", darkType, "title", cancelTitle, "value",
                                            false}).getObject());
                                    List confirmList = this.parent._bottomconfirm._buttons;
                                    Integer successType = this.parent._bottomconfirm._btn_success;
                                    String yesTitle = xc._translate(ba, "AUX.YES").toUpperCase();
                                    confirmList.Add(Common.createMap(new Object[]{"btnType", successType, "title", yesTitle, "value",
                                            true}).getObject());
                                    this.parent._bottomconfirm._build();
                                    // Yields once after the build; on resume, state 102 shows the
                                    // sheet and waits for the button event.
                                    Common.Sleep(ba, this, 0);
                                    state = 102;
                                    return;
                                }
                            case 49:
                                state = 52;
                                // Only a true button value allows the opening; cancel leaves
                                // _cancontinue false and state 55 skips the gate.
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                {
                                    state = 52;
                                    _cancontinue = true;
                                    continue;
                                }
                            case 52:
                                state = 55;
                                continue;
                            case 54:
                                {
                                    state = 55;
                                    _cancontinue = true;
                                    continue;
                                }
                            case 55:
                                state = 58;
                                if (_cancontinue) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                {
                                    state = 58;
                                    clscardacceso parent = this.parent;
                                    parent._inuse = true;
                                    // The lock shows WAIT and the click sound plays before the
                                    // gate is called. The result sub later replaces WAIT with
                                    // SUCCESS or FAIL.
                                    this.parent._showstatus("WAIT");
                                    Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                    clscardacceso card = this.parent;
                                    // isFusedLocation is written into the map returned by
                                    // _clonemap. From here on that map is the card's _data and
                                    // is what the gate receives.
                                    card._data = xc._clonemap(ba, this.parent._data);
                                    this.parent._data.Put("isFusedLocation", this.parent._isfusedlocation);
                                    // In APP mode the gate is not initialized here and gets its
                                    // params through _setparams. The BLE path below initializes it
                                    // and assigns _data directly.
                                    this.parent._auxgate._setparams(this.parent._data);
                                    this.parent._auxgate._opentype = this.parent._opentype;
                                    this.parent._auxgate._openmode = this.parent._openmode;
                                    this.parent._auxgate._open();
                                    continue;
                                }
                            case 58:
                                state = 61;
                                continue;
                            case 60:
                                {
                                    state = 61;
                                    xc._logmessage(ba, "inUse");
                                    continue;
                                }
                            case 61:
                                state = 100;
                                continue;
                            case 63:
                                {
                                    state = 64;
                                    // The shared QR page of the main page is opened and pointed
                                    // back at this card, with its titles set and its previous page
                                    // set to the invitations detail.
                                    b4xpages._getmainpage(ba)._openpage("pGlobalQRShow");
                                    b4xpages._getmainpage(ba).globalQrShow._parentview = this.parent;
                                    globalqrshow qrShow = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow._title = xc._translate(ba, "QR.SHOW");
                                    globalqrshow qrShow2 = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow2._subtitle = xc._translate(ba, "QR.SHOW2");
                                    b4xpages._getmainpage(ba).globalQrShow._previouspage = "pUserInvitationsDetail";
                                    b4xpages._getmainpage(ba).globalQrShow._currentpage = "";
                                    globalqrshow qrShow3 = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow3._visible = false;
                                    _mp = new Map();
                                    Object passCode = this.parent._data.Get("passCode");
                                    Object accessId = this.parent._data.Get("idAcceso");
                                    Object lat = main._uihelper._getvalue("lat");
                                    // The QR payload is an invitation with passCode, coordinates
                                    // and idAcceso. idAcceso is listed twice with the same value,
                                    // and the later entry overwrites the earlier one.
                                    _mp = Common.createMap(new Object[]{"type", "invitation", "passCode", passCode, "idAcceso",
                                            accessId, "lat", lat, "lon",
                                            main._uihelper._getvalue("lon"),
                                            "idAcceso",
                                            this.parent._data.Get("idAcceso")});
                                    continue;
                                }
                            case 64:
                                state = 69;
                                // The invitation id is added to the payload only when _data has
                                // that key.
                                if (this.parent._data.ContainsKey("idInvitacionInvitadoAcceso")) {
                                    state = 66;
                                }
                                continue;
                            case 66:
                                {
                                    state = 69;
                                    _mp.Put("idInvitacionInvitadoAcceso",
                                            this.parent._data.Get("idInvitacionInvitadoAcceso"));
                                    continue;
                                }
                            case 69:
                                {
                                    state = 70;
                                    // The page gets the payload and refreshes, and is made
                                    // invisible and hidden before a one-tick sleep; state 104 then
                                    // resets its titles.
                                    b4xpages._getmainpage(ba).globalQrShow._setdata(_mp);
                                    b4xpages._getmainpage(ba).globalQrShow._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pGlobalQRShow"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pGlobalQRShow");
                                    Common.Sleep(ba, this, 0);
                                    state = 104;
                                    return;
                                }
                            case 70:
                                state = 73;
                                // For guests the invitations detail page is opened after the QR
                                // page is prepared.
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                {
                                    state = 73;
                                    b4xpages._getmainpage(ba)._openpage("pUserInvitationsDetail");
                                    continue;
                                }
                            case 73:
                                state = 100;
                                continue;
                            case 75:
                                {
                                    state = 76;
                                    // Preset to true, but state 105 overwrites it with the BLE
                                    // check result before it is tested.
                                    _cancontinue = true;
                                    _rs = new Common.ResumableSubWrapper();
                                    // The main page's BLE check is awaited through its "complete"
                                    // event. A false result skips the opening at state 76.
                                    _rs = b4xpages._getmainpage(ba)._checkble(this.parent._base);
                                    Common.WaitFor("complete", ba, this, _rs);
                                    state = 105;
                                    return;
                                }
                            case 76:
                                {
                                    state = 81;
                                    if (Common.Not(this.parent._inuse) && _cancontinue) {
                                        state = 78;
                                        continue;
                                    }
                                    state = 80;
                                    continue;
                                }
                            case 78:
                                {
                                    state = 81;
                                    clscardacceso parent = this.parent;
                                    parent._inuse = true;
                                    Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                    this.parent._showstatus("WAIT");
                                    clscardacceso card = this.parent;
                                    card._data = xc._clonemap(ba, this.parent._data);
                                    Map map = this.parent._data;
                                    // A BLE opening always sends isFusedLocation false, whatever
                                    // _isfusedlocation holds.
                                    map.Put("isFusedLocation", false);
                                    auxgateopen auxGate = this.parent._auxgate;
                                    clscardacceso card2 = this.parent;
                                    // The gate helper is initialized again with the "mBase" prefix
                                    // and receives _data directly as its params, unlike the APP
                                    // path.
                                    auxGate._initialize(ba, card2, "mBase", card2._base);
                                    this.parent._auxgate._params = this.parent._data;
                                    this.parent._auxgate._opentype = this.parent._opentype;
                                    this.parent._auxgate._openmode = this.parent._openmode;
                                    this.parent._auxgate._open();
                                    continue;
                                }
                            case 80:
                                {
                                    state = 81;
                                    xc._logmessage(ba, "inUse");
                                    continue;
                                }
                            case 81:
                                state = 100;
                                continue;
                            case 83:
                                {
                                    state = 84;
                                    _rs = new Common.ResumableSubWrapper();
                                    // The camera check result arrives in state 106 as _ret. A
                                    // false result ends the sub without opening a scanner.
                                    _rs = b4xpages._getmainpage(ba)._checkcamera(this.parent._base);
                                    Common.WaitFor("complete", ba, this, _rs);
                                    state = 106;
                                    return;
                                }
                            case 84:
                                state = 99;
                                if (_ret) {
                                    state = 86;
                                }
                                continue;
                            case 86:
                                state = 87;
                                continue;
                            case 87:
                                state = 98;
                                // Picks the scanner by open type: NORMAL and GUEST use the main
                                // page's scanner, SERVICE uses this card's own scanner, and any
                                // other type opens nothing.
                                if (this.parent._opentype.equals("NORMAL")) {
                                    state = 89;
                                    continue;
                                }
                                if (this.parent._opentype.equals("SERVICE")) {
                                    state = 91;
                                    continue;
                                }
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 97;
                                }
                                continue;
                            case 89:
                                {
                                    state = 98;
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQR");
                                    b4xpages._getmainpage(ba).auxScannerQr._parentview = this.parent;
                                    auxclsscannerqr scanner = b4xpages._getmainpage(ba).auxScannerQr;
                                    // NORMAL shows the start-up box and returns to mainPage.
                                    // GUEST below sets _messaging to false and returns to
                                    // pUserInvitationsDetail.
                                    scanner._messaging = true;
                                    auxclsscannerqr scanner2 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner2._title = xc._translate(ba, "OPEN.QR-INSTRUCTIONS");
                                    b4xpages._getmainpage(ba).auxScannerQr._previouspage = "mainPage";
                                    b4xpages._getmainpage(ba).auxScannerQr._currentpage = "mBase";
                                    auxclsscannerqr scanner3 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner3._scanactive = true;
                                    b4xpages._getmainpage(ba).auxScannerQr._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pAuxClsScannerQR"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pAuxClsScannerQR");
                                    Common.Sleep(ba, this, 0);
                                    state = 107;
                                    return;
                                }
                            case 91:
                                state = 92;
                                continue;
                            case 92:
                                {
                                    state = 95;
                                    // The service scanner is initialized only once, with the
                                    // "mBase" prefix and "pUserExternalServicesGates" as its page;
                                    // later taps reuse it.
                                    boolean z = this.parent._scannerqr.IsInitialized();
                                    if (!z) {
                                        state = 94;
                                    }
                                    continue;
                                }
                            case 94:
                                {
                                    state = 95;
                                    this.parent._scannerqr._initialize(ba,
                                            this.parent, "mBase", "pUserExternalServicesGates");
                                    continue;
                                }
                            case 95:
                                {
                                    state = 98;
                                    auxclsscannerqr scanner = this.parent._scannerqr;
                                    scanner._setstatusmessage(xc._translate(ba, "OPEN.QR-INSTRUCTIONS"));
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQRService");
                                    b4xpages._showpage(ba, "pAuxClsScannerQRService");
                                    continue;
                                }
                            case 97:
                                {
                                    state = 98;
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQR");
                                    b4xpages._getmainpage(ba).auxScannerQr._parentview = this.parent;
                                    auxclsscannerqr scanner = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner._messaging = false;
                                    auxclsscannerqr scanner2 = b4xpages._getmainpage(ba).auxScannerQr;
                                    // AAA and PPP in the translated text are replaced with the
                                    // acceso and SNPropiedad values from _data. String.replace
                                    // changes every occurrence.
                                    scanner2._title = xc._translate(ba, "INVITATIONS.ACCESSQR")
                                            .replace("AAA",
                                            BA.ObjectToString(this.parent._data.Get("acceso")))
                                            .replace("PPP",
                                            BA.ObjectToString(this.parent._data.Get("SNPropiedad")));
                                    b4xpages._getmainpage(ba).auxScannerQr._previouspage = "pUserInvitationsDetail";
                                    b4xpages._getmainpage(ba).auxScannerQr._currentpage = "mBase";
                                    auxclsscannerqr scanner3 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner3._scanactive = true;
                                    b4xpages._getmainpage(ba).auxScannerQr._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pAuxClsScannerQR"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pAuxClsScannerQR");
                                    Common.Sleep(ba, this, 0);
                                    state = 108;
                                    return;
                                }
                            case 98:
                                state = 99;
                                continue;
                            case 99:
                                state = 100;
                                continue;
                            case 100:
                                state = 101;
                                continue;
                            case 101:
                                state = -1;
                                continue;
                            case 102:
                                {
                                    state = 49;
                                    // Shows the confirm sheet and suspends until the
                                    // "clsbottom_btnclick" event delivers the button value.
                                    this.parent._bottomconfirm._show();
                                    Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                    state = 103;
                                    return;
                                }
                            case 103:
                                state = 49;
                                // The first result of the button event is the value of the pressed
                                // button, read by state 49.
                                _value = os[0];
                                continue;
                            case 104:
                                {
                                    state = 70;
                                    // After the hidden QR page has had one tick, its title and
                                    // action-bar title are set again.
                                    globalqrshow qrShow = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow._title = xc._translate(ba, "QR.SHOW");
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).globalQrShow._actionbar;
                                    actionBar._settitle(xc._translate(ba, "QR.SHOW2"));
                                    continue;
                                }
                            case 105:
                                state = 76;
                                // The BLE check result is stored both in _rx1 and in the flag that
                                // state 76 tests.
                                _cancontinue = _rx1 = (Boolean) os[0];
                                continue;
                            case 106:
                                state = 84;
                                _ret = (Boolean) os[0];
                                continue;
                            case 107:
                                {
                                    state = 98;
                                    // States 107 and 108 run after the scanner page's one-tick
                                    // sleep, and both set its action-bar title to the QR-reading
                                    // text.
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).auxScannerQr._actionbar;
                                    actionBar._settitle(xc._translate(ba, "INVITATIONS.READQR"));
                                    continue;
                                }
                            case 108:
                                {
                                    state = 98;
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).auxScannerQr._actionbar;
                                    actionBar._settitle(xc._translate(ba, "INVITATIONS.READQR"));
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception goes to the caller. Otherwise flow jumps to
                    // the catch state and the exception is recorded for Common.LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    // Events
    // UI

// Resumable state machine for the mBase_Result sub.
public static class ResumableSub_mBase_Result extends BA.ResumableSub {
public ResumableSub_mBase_Result(cl.sellara.android.clscardacceso parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._success = _success;
this._data = _data;
}
/**
 * The gate's success flag and result map are kept here, because the sub resumes after a sleep.
 */
cl.sellara.android.clscardacceso parent;
boolean _success;
anywheresoftware.b4a.objects.collections.Map _data;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 47;
// The whole body runs inside a try whose catch, state 46, logs the error and then still reaches
// the final step that hides the progress dialog.
this.catchState = 46;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 46;
 if (true) break;

case 4:
//if
this.state = 41;
// Only app, BLE and scanned-QR openings update the lock icon. Other modes go straight to raising
// the result event.
if ((parent._openmode.equals("APP") || parent._openmode.equals("BLE") || parent._openmode.equals("READ.QR"))) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Yields once before the lock icon is updated; the sub resumes at state 48.
Common.Sleep(ba,this,(int) (0));
this.state = 48;
return;
case 48:
//C
this.state = 7;
 if (true) break;

case 7:
//if
this.state = 40;
// A false success flag shows FAIL without looking at the map.
if (_success) { 
this.state = 9;
}else {
this.state = 39;
}if (true) break;

case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//if
this.state = 37;
// A success without a "result" entry in the map also shows FAIL.
if (_data.ContainsKey((Object)("result"))) { 
this.state = 12;
}else {
this.state = 36;
}if (true) break;

case 12:
//C
this.state = 13;
this._result = new anywheresoftware.b4a.objects.collections.Map();
// The "result" entry must be a java.util.Map. Any other type throws here and is handled by the
// outer catch at state 46.
_result = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _data.Get((Object)("result")));
 if (true) break;

case 13:
//if
this.state = 34;
if (_result.IsInitialized()) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
//C
this.state = 16;
 if (true) break;

case 16:
//try
this.state = 31;
// Reading the code runs in an inner try. An error there is logged at state 30, no SUCCESS or FAIL
// is shown, and the icon reset is still scheduled.
this.catchState = 30;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
this.catchState = 30;
 if (true) break;

case 19:
//if
this.state = 28;
// Only code 1 means the gate opened. For example, code 0 or a missing code shows FAIL.
if ((int) BA.ObjectToNumber(_result.Get((Object)("code"))) == 1) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
//C
this.state = 28;
parent._showstatus("SUCCESS");
 if (true) break;

case 23:
//C
this.state = 24;
parent._showstatus("FAIL");
 if (true) break;

case 24:
//if
this.state = 27;
// Guests also get a danger toast with the server's status translated through xc.translateStatus.
if (parent._opentype.equals("GUEST")) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)(xc.translateStatus(ba,BA.ObjectToString(_result.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")}));
 if (true) break;

case 27:
//C
this.state = 28;
 if (true) break;

case 28:
//C
this.state = 31;
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 46;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 31:
//C
this.state = 34;
this.catchState = 46;
 if (true) break;

case 33:
//C
this.state = 34;
parent._showstatus("FAIL");
 if (true) break;

case 34:
//C
this.state = 37;
 if (true) break;

case 36:
//C
this.state = 37;
parent._showstatus("FAIL");
 if (true) break;

case 37:
//C
this.state = 40;
 if (true) break;

case 39:
//C
this.state = 40;
parent._showstatus("FAIL");
 if (true) break;

case 40:
//C
this.state = 41;
// Every branch that reached a status ends here. The lock icon returns to OK 2000 ms later through
// the by-name call "returnIconNormal".
main.callSubHelper._calldelayed(parent,"returnIconNormal",(int) (2000));
 if (true) break;

case 41:
//if
this.state = 44;
// The result event is raised only if the target defines <_eventname>_Result taking two arguments,
// and it receives the original success flag and data.
if (B4XViewWrapper.XUI.SubExists(ba,parent._eventtarget,(parent._eventname+"_Result"),(int) (2))) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
// The result event carries the original flag and map, not the extracted result.
Common.CallSubNew3(ba,parent._eventtarget,parent._eventname+"_Result",_success,_data);
 if (true) break;

case 44:
//C
this.state = 47;
 if (true) break;

case 46:
//C
this.state = 47;
this.catchState = 0;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 47:
//C
this.state = -1;
this.catchState = 0;
// Reached after both normal flow and the catch, so the progress dialog is hidden even when the
// result handling failed.
parent._pd._hide();
 if (true) break;

default:
 if (true) break;
            }
        } catch (Exception e) {
            // With catchState 0 the error goes to the caller; otherwise the sub jumps to the catch
            // state and records the exception.
            if (catchState == 0) throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }

}
}

    // Option menu of the access card; every case is one step of the resumable sub.
    public static class ResumableSub_optionMenu_Click extends BA.ResumableSub {
        /**
         * Upper bounds and steps of the three nested loops over properties, sectors and accesses
         * used by the REORDER command.
         */
        int limit71;
        int limit74;
        int limit77;
        int step71;
        int step74;
        int step77;
        userdevice _puserdevice = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        boolean _cancontinue = false;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx = false;
        /**
         * Collects the accesses, across all properties, whose idSector equals this card's
         * idSector.
         */
        List _objaccesosorder = null;
        List _objpropiedades = null;
        int _i = 0;
        Map _objpropiedad = null;
        List _objsectores = null;
        int _k = 0;
        Map _objsector = null;
        List _objaccesos = null;
        int _j = 0;
        Map _objacceso = null;
        Map _oresuts = null;
        Common.ResumableSubWrapper _rs2 = null;
        Map _mp = null;
        Map _objshake = null;
        b4xdialog _dialog = null;
        String _txt = "";
        PanelWrapper _p = null;
        JavaObject _ctxt = null;
        JavaObject _shortcutmanagercompat = null;
        boolean _supported = false;
        JavaObject _builder = null;
        IntentWrapper _in = null;
        JavaObject _info = null;
        List _infos = null;
        clscardacceso parent;
        /**
         * The command string of the menu item that was tapped, for example "BLE", "UP" or
         * "SHORTCUT".
         */
        Object _value;

public ResumableSub_optionMenu_Click(cl.sellara.android.clscardacceso parent,Object _value) {
this.parent = parent;
this._value = _value;
}
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // The sheet is closed before any command runs, including commands
                                // that do nothing.
                                this.parent._bottomcard._hide(false);
                                continue;
                            case 1:
                                state = 131;
                                // Commands are dispatched as follows: DEVICE, APP and BLE,
                                // REORDER.PROPS, REORDER, UP and DOWN, QR, SHOW.QR, SHAKE,
                                // SHORTCUT. Any other value ends at state 131.
                                if (_value.equals("DEVICE")) {
                                    state = 3;
                                    continue;
                                }
                                if (!_value.equals("APP") && !_value.equals("BLE")) {
                                    if (_value.equals("REORDER.PROPS")) {
                                        state = 35;
                                        continue;
                                    }
                                    if (_value.equals("REORDER")) {
                                        state = 41;
                                        continue;
                                    }
                                    if (!_value.equals("UP") && !_value.equals("DOWN")) {
                                        if (_value.equals("QR")) {
                                            state = 86;
                                            continue;
                                        }
                                        if (_value.equals("SHOW.QR")) {
                                            state = 92;
                                            continue;
                                        }
                                        if (_value.equals("SHAKE")) {
                                            state = 100;
                                            continue;
                                        }
                                        if (_value.equals("SHORTCUT")) {
                                            state = 120;
                                        }
                                        continue;
                                    }
                                    state = 68;
                                    continue;
                                }
                                state = 23;
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 21;
                                catchState = 20;
                                state = 6;
                                continue;
                            case 6:
                                {
                                    state = 7;
                                    catchState = 20;
                                    (_puserdevice = new userdevice())._initialize(ba);
                                    b4xpages._addpage(ba, "pUserDevice", _puserdevice);
                                    Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDevice"), "B4XPage_Invisible");
                                    b4xpages._showpage(ba, "pUserDevice");
                                    // The request URL is built from main._statustext,
                                    // main._apipath and "devices.aspx". The form body carries only
                                    // idPropiedad from _data.
                                    _url = main._statustext + main._apipath + "devices.aspx";
                                    _data = "idPropiedad=" + BA.ObjectToString(this.parent._data.Get("idPropiedad"));
                                    _url = xc._prepareurl(ba, _url);
                                    xc._debuglog(ba, _url + "&" + _data);
                                    (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                    _joblocal._poststring(_url, _data);
                                    OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                                    // The stored messaging token from main._uihelper is sent in a
                                    // "token" header, and the request times out after 10000 ms.
                                    request.SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                    _joblocal._getrequest().SetHeader("User-Agent",
                                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                    _joblocal._getrequest().setTimeout(10000);
                                    // Suspends until the job finishes; state 132 stores the
                                    // returned job before state 7 reads its success flag.
                                    Common.WaitFor("jobdone", ba, this, _joblocal);
                                    state = 132;
                                    return;
                                }
                            case 7:
                                state = 18;
                                if (_joblocal._success) {
                                    state = 9;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 9:
                                state = 10;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 10:
                                state = 15;
                                // Code 0 passes the "propiedad" map to the device page's setMap
                                // sub; any other code shows the "status" text in a danger toast.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 12;
                                    continue;
                                }
                                state = 14;
                                continue;
                            case 12:
                                state = 15;
                                Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserDevice"), "setMap",
                                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                                (java.util.Map) _map1.Get("propiedad")));
                                continue;
                            case 14:
                                state = 15;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                                continue;
                            case 15:
                                state = 18;
                                continue;
                            case 17:
                                state = 18;
                                (_auxerror = new auxerror500())._initialize(ba, this.parent._base);
                                _auxerror._show();
                                continue;
                            case 18:
                                state = 21;
                                // The job is released on both the success and failure branches.
                                // The catch at state 20 releases it too, when it was created.
                                _joblocal._release();
                                continue;
                            case 20:
                                state = 21;
                                catchState = 0;
                                if (_joblocal != null) {
                                    _joblocal._release();
                                }
                                xc._debuglog(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 21:
                                state = 131;
                                catchState = 0;
                                continue;
                            case 23:
                                state = 24;
                                // Preset to true so that the APP command opens directly. BLE
                                // overwrites it with the result of the BLE check.
                                _cancontinue = true;
                                continue;
                            case 24:
                                state = 27;
                                if (_value.equals("BLE")) {
                                    state = 26;
                                }
                                continue;
                            case 26:
                                state = 27;
                                _rs = new Common.ResumableSubWrapper();
                                _rs = b4xpages._mainpage(ba)._checkble(this.parent._base);
                                Common.WaitFor("complete", ba, this, _rs);
                                state = 133;
                                return;
                            case 27:
                                state = 28;
                                // Both commands yield one tick before the _inuse check in state
                                // 28.
                                Common.Sleep(ba, this, 0);
                                state = 134;
                                return;
                            case 28:
                                state = 33;
                                if (Common.Not(this.parent._inuse) && _cancontinue) {
                                    state = 30;
                                    continue;
                                }
                                state = 32;
                                continue;
                            case 30:
                                state = 33;
                                this.parent._inuse = true;
                                // Unlike a tap, the menu path also makes the card body visible
                                // before playing the click sound and showing WAIT.
                                this.parent._openingview.setVisible(true);
                                Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                this.parent._showstatus("WAIT");
                                // isFusedLocation is put into the card's own access map before it
                                // is handed to the opener, so later reads of _data on this
                                // card also see the key.
                                this.parent._data.Put("isFusedLocation", this.parent._isfusedlocation);
                                this.parent._auxgate._params = this.parent._data;
                                this.parent._auxgate._opentype = this.parent._opentype;
                                // The opening mode comes from the tapped command, not from
                                // _openmode, so the menu can open by BLE on a card whose default
                                // mode is APP.
                                this.parent._auxgate._openmode = BA.ObjectToString(_value);
                                // Yields one tick; state 135 then calls the gate's open.
                                Common.Sleep(ba, this, 0);
                                state = 135;
                                return;
                            case 32:
                                state = 33;
                                xc._debuglog(ba, "inUse");
                                continue;
                            case 33:
                                state = 131;
                                continue;
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 39;
                                // The properties order page is opened only when the user data
                                // lists more than one property.
                                if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"))).getSize() > 1) {
                                    state = 38;
                                }
                                continue;
                            case 38:
                                state = 39;
                                b4xpages._mainpage(ba)._openpage("pUserPropiedadesOrder");
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserPropiedadesOrder"), "B4XPage_Invisible");
                                b4xpages._showpage(ba, "pUserPropiedadesOrder");
                                // Waits 200 ms after showing the page; state 136 then calls its
                                // initStart sub.
                                Common.Sleep(ba, this, 200);
                                state = 136;
                                return;
                            case 39:
                                state = 131;
                                continue;
                            case 41:
                                state = 42;
                                (_objaccesosorder = new List()).Initialize();
                                continue;
                            case 42:
                                state = 66;
                                if (main._userdata.ContainsKey("properties")) {
                                    state = 44;
                                }
                                continue;
                            case 44:
                                state = 45;
                                _objpropiedades = new List();
                                _objpropiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"));
                                continue;
                            case 45:
                                state = 62;
                                // Starts the property loop with step 1, i = 0 and a limit of size
                                // - 1; state 137 tests the bound. An empty list gives limit -1, so
                                // the loop exits at once to state 62.
                                this.step71 = 1;
                                limit71 = _objpropiedades.getSize() - 1;
                                _i = 0;
                                state = 137;
                                continue;
                            case 47:
                                state = 48;
                                _objpropiedad = new Map();
                                _objpropiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objpropiedades.Get(_i));
                                _objsectores = new List();
                                _objsectores = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _objpropiedad.Get("sectors"));
                                continue;
                            case 48:
                                state = 61;
                                this.step74 = 1;
                                limit74 = _objsectores.getSize() - 1;
                                _k = 0;
                                state = 139;
                                continue;
                            case 50:
                                state = 51;
                                _objsector = new Map();
                                _objsector = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objsectores.Get(_k));
                                _objaccesos = new List();
                                _objaccesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _objsector.Get("access"));
                                continue;
                            case 51:
                                state = 60;
                                this.step77 = 1;
                                limit77 = _objaccesos.getSize() - 1;
                                _j = 0;
                                state = 141;
                                continue;
                            case 53:
                                state = 54;
                                _objacceso = new Map();
                                _objacceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objaccesos.Get(_j));
                                continue;
                            case 54:
                                state = 59;
                                // Each access whose idSector equals the card's is collected.
                                // Sector 7 appearing in two properties contributes its matching
                                // accesses from both.
                                if (_objacceso.Get("idSector").equals(this.parent._data.Get("idSector"))) {
                                    state = 56;
                                }
                                continue;
                            case 56:
                                state = 59;
                                _objaccesosorder.Add(_objacceso.getObject());
                                continue;
                            case 59:
                                state = 142;
                                continue;
                            case 60:
                                state = 140;
                                continue;
                            case 61:
                                state = 138;
                                continue;
                            case 62:
                                state = 65;
                                // The accesses order page is opened only when more than one access
                                // shares the card's sector.
                                if (_objaccesosorder.getSize() > 1) {
                                    state = 64;
                                }
                                continue;
                            case 64:
                                state = 65;
                                b4xpages._mainpage(ba)._openpage("pUserAccesosOrder");
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserAccesosOrder"), "B4XPage_Invisible");
                                b4xpages._showpage(ba, "pUserAccesosOrder");
                                Common.Sleep(ba, this, 200);
                                state = 143;
                                return;
                            case 65:
                                state = 66;
                                continue;
                            case 66:
                                state = 131;
                                continue;
                            case 68:
                                state = 69;
                                continue;
                            case 69:
                                state = 84;
                                catchState = 83;
                                state = 71;
                                continue;
                            case 71:
                                state = 72;
                                catchState = 83;
                                // The progress dialog is shown for the reorder request; state 84
                                // hides it on both the normal and the error path.
                                this.parent._pd._show(xc._translate(ba, "STATUS.UPDATING"));
                                (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                _oresuts = new Map();
                                // UP sends order 1 and DOWN sends order -1 for this card's
                                // idAcceso.
                                _oresuts = Common.createMap(new Object[]{"idAcceso",
                                        this.parent._data.Get("idAcceso"),
                                        "order", _value.equals("UP") ? Integer.valueOf(1) : Integer.valueOf(-1)});
                                _joblocal = xc._createapijob(ba, "/users/user/accessesorder", _joblocal, _oresuts);
                                _joblocal._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal._getrequest().setTimeout(10000);
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 144;
                                return;
                            case 72:
                                state = 81;
                                if (_joblocal._success) {
                                    state = 74;
                                }
                                continue;
                            case 74:
                                state = 75;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 75:
                                state = 80;
                                // codeLogin -2 is checked before code, and logs the user out
                                // through a delayed "unLog" call.
                                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                    state = 77;
                                    continue;
                                }
                                if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                    state = 79;
                                }
                                continue;
                            case 77:
                                state = 80;
                                Common.CallSubDelayed(ba, main.getObject(), "unLog");
                                continue;
                            case 79:
                                state = 80;
                                // Code 0 saves the returned user data and rebuilds the main page's
                                // property lists, so the new order is shown.
                                xc._saveuserdata(ba, _map1);
                                b4xpages._mainpage(ba)._createpropiedades();
                                continue;
                            case 80:
                                state = 81;
                                continue;
                            case 81:
                                state = 84;
                                _joblocal._release();
                                continue;
                            case 83:
                                state = 84;
                                catchState = 0;
                                if (_joblocal != null) {
                                    _joblocal._release();
                                }
                                xc._debuglog(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 84:
                                state = 131;
                                catchState = 0;
                                this.parent._pd._hide();
                                continue;
                            case 86:
                                state = 87;
                                _rs2 = new Common.ResumableSubWrapper();
                                // The camera permission check is awaited; state 145 stores its
                                // result in _rx, and a false result opens no scanner.
                                _rs2 = b4xpages._mainpage(ba)._checkcamera(this.parent._base);
                                Common.WaitFor("complete", ba, this, _rs2);
                                state = 145;
                                return;
                            case 87:
                                state = 90;
                                if (_rx) {
                                    state = 89;
                                }
                                continue;
                            case 89:
                                state = 90;
                                b4xpages._mainpage(ba)._openpage("pAuxClsScannerQR");
                                b4xpages._mainpage(ba).auxScannerQr._parentview = this.parent;
                                b4xpages._mainpage(ba).auxScannerQr._title = xc._translate(ba, "INVITATIONS.READQR");
                                b4xpages._mainpage(ba).auxScannerQr._currentpage = "mBase";
                                // a gate's scanner, as a tap on the card opens it: location asked, start-up box offered
                                b4xpages._mainpage(ba).auxScannerQr._scanactive = true;
                                b4xpages._mainpage(ba).auxScannerQr._messaging = true;
                                b4xpages._mainpage(ba).auxScannerQr._refresh();
                                xc._showpage(ba, "pAuxClsScannerQR");
                                continue;
                            case 90:
                                state = 131;
                                continue;
                            case 92:
                                state = 93;
                                b4xpages._mainpage(ba)._openpage("pGlobalQRShow");
                                // The QR page gets this card, the translated titles, an empty
                                // previous page and empty content, and is marked inactive before
                                // its payload is built.
                                b4xpages._mainpage(ba).globalQrShow._card = this.parent;
                                b4xpages._mainpage(ba).globalQrShow._title = xc._translate(ba, "QR.SHOW");
                                b4xpages._mainpage(ba).globalQrShow._subtitle = xc._translate(ba, "QR.SHOW2");
                                b4xpages._mainpage(ba).globalQrShow._previouspage = "";
                                b4xpages._mainpage(ba).globalQrShow._content = "";
                                b4xpages._mainpage(ba).globalQrShow._active = false;
                                _mp = new Map();
                                // The payload type is "access" with an empty passCode, the current
                                // coordinates and this card's idAcceso.
                                _mp = Common.createMap(new Object[]{"type", "access", "passCode", "",
                                        "lat", main._uihelper._getvalue("lat"),
                                        "lon", main._uihelper._getvalue("lon"),
                                        "idAcceso", this.parent._data.Get("idAcceso")});
                                continue;
                            case 93:
                                state = 98;
                                if (this.parent._data.ContainsKey("idInvitacionInvitadoAcceso")) {
                                    state = 95;
                                }
                                continue;
                            case 95:
                                state = 98;
                                _mp.Put("idInvitacionInvitadoAcceso",
                                        this.parent._data.Get("idInvitacionInvitadoAcceso"));
                                continue;
                            case 98:
                                state = 131;
                                // Payload and refresh are applied and the page is opened. After a
                                // one-tick sleep, state 146 sets its title and action-bar
                                // subtitle.
                                b4xpages._mainpage(ba).globalQrShow._setparams(_mp);
                                b4xpages._mainpage(ba).globalQrShow._refresh();
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pGlobalQRShow"), "B4XPage_Invisible");
                                xc._openpage(ba, "pGlobalQRShow");
                                Common.Sleep(ba, this, 0);
                                state = 146;
                                return;
                            case 100:
                                state = 101;
                                (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                // The shake request sends idAutorizado and acceso from _data to
                                // the shake API path.
                                _joblocal = xc._createapijob(ba, "/users/user/shake", _joblocal,
                                        Common.createMap(new Object[]{"idAutorizado",
                                                this.parent._data.Get("idAutorizado"),
                                                "acceso", this.parent._data.Get("acceso")}));
                                _joblocal._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal._getrequest().setTimeout(10000);
                                // The progress dialog is shown before the wait; state 118 hides it
                                // on every branch of the response.
                                this.parent._pd._show(xc._translate(ba, "STATUS.UPDATING"));
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 147;
                                return;
                            case 101:
                                state = 118;
                                if (_joblocal._success) {
                                    state = 103;
                                    continue;
                                }
                                state = 117;
                                continue;
                            case 103:
                                state = 104;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 104:
                                state = 115;
                                // As with reordering, codeLogin -2 wins over code: it triggers
                                // "unLog" even when code is 0.
                                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                    state = 106;
                                    continue;
                                }
                                if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                    state = 108;
                                    continue;
                                }
                                state = 114;
                                continue;
                            case 106:
                                state = 115;
                                Common.CallSubDelayed(ba, main.getObject(), "unLog");
                                continue;
                            case 108:
                                state = 109;
                                xc._saveuserdata(ba, _map1);
                                continue;
                            case 109:
                                state = 112;
                                // A successful response shows the dialog only when it includes an
                                // "objShake" map; otherwise nothing more happens after the data is
                                // saved.
                                if (_map1.ContainsKey("objShake")) {
                                    state = 111;
                                }
                                continue;
                            case 111:
                                state = 112;
                                _objshake = new Map();
                                _objshake = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("objShake"));
                                this.parent._xui = new B4XViewWrapper.XUI();
                                (_dialog = new b4xdialog())._initialize(ba, this.parent._base);
                                _dialog = xc._styledialog(ba, _dialog);
                                // The translation key is ACCESS.SHAKE-ENABLE when objShake.enabled
                                // is 1, and ACCESS.SHAKE-DISABLE otherwise. AAA in the text
                                // becomes objShake's acceso.
                                _txt = xc._translate(ba, "ACCESS.SHAKE-"
                                        + BA.ObjectToString((int) BA.ObjectToNumber(_objshake.Get("enabled")) == 1 ? "ENABLE" : "DISABLE"))
                                        .replace("AAA", BA.ObjectToString(_objshake.Get("acceso")));
                                _p = new PanelWrapper();
                                _p = xc._createdialogpanel(ba, this.parent._base, _txt, "enable.shake.json");
                                // The dialog is shown without waiting for its button. After a
                                // one-tick sleep, state 148 rebuilds the property lists and
                                // switches to the default tab.
                                _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        _p.getObject()), "", "", "OK");
                                Common.Sleep(ba, this, 0);
                                state = 148;
                                return;
                            case 112:
                                state = 115;
                                continue;
                            case 114:
                                state = 115;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                                xc._translate(ba, BA.ObjectToString(_map1.Get("status"))),
                                                "template", "DANGER"}));
                                continue;
                            case 115:
                                state = 118;
                                continue;
                            case 117:
                                state = 118;
                                (_auxerror = new auxerror500())._initialize(ba, this.parent._base);
                                _auxerror._show();
                                continue;
                            case 118:
                                state = 131;
                                // The job is released and the progress dialog hidden after
                                // success, server error and HTTP failure alike.
                                _joblocal._release();
                                this.parent._pd._hide();
                                continue;
                            case 120:
                                state = 121;
                                (_ctxt = new JavaObject()).InitializeContext(ba);
                                (_shortcutmanagercompat = new JavaObject())
                                        .InitializeStatic("androidx.core.content.pm.ShortcutManagerCompat");
                                // Asks the shortcut manager whether the launcher can pin
                                // shortcuts. When it cannot, the sub ends at state 130 with no
                                // message.
                                _supported = BA.ObjectToBoolean(_shortcutmanagercompat.RunMethod("isRequestPinShortcutSupported",
                                        new Object[]{_ctxt.getObject()}));
                                continue;
                            case 121:
                                state = 130;
                                if (_supported) {
                                    state = 123;
                                }
                                continue;
                            case 123:
                                state = 124;
                                (_builder = new JavaObject())
                                        .InitializeNewInstance("androidx.core.content.pm.ShortcutInfoCompat.Builder",
                                                new Object[]{_ctxt.getObject(),
                                                        "A" + BA.ObjectToString(this.parent._data.Get("idAcceso"))});
                                // The short label is the access name; the icon is a glyph rendered
                                // to a bitmap by xc._fonttobitmap at size 28 and wrapped by
                                // _createicon.
                                _builder.RunMethod("setShortLabel", new Object[]{this.parent._data.Get("acceso")});
                                _builder.RunMethod("setIcon", new Object[]{this.parent._createicon(
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                                (Bitmap) xc._fonttobitmap(ba, BA.ObjectToString(Common.Chr(61758)), false, 28.0F, -1).getObject()))});
                                (_in = new IntentWrapper()).Initialize("android.intent.action.MAIN", "");
                                _in.PutExtra("QUICKOPEN", "a" + BA.ObjectToString(this.parent._data.Get("idAcceso")));
                                // The intent targets the ".main" component of this app's own
                                // package, with the MAIN action.
                                _in.SetComponent(B4AApplication.getPackageName() + "/.main");
                                _builder.RunMethod("setIntent", new Object[]{_in.getObject()});
                                _info = new JavaObject();
                                _info = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                        _builder.RunMethod("build", (Object[]) Common.Null));
                                continue;
                            case 124:
                                // always asks the launcher to pin the shortcut
                                state = 128;
                                continue;
                            case 126:
                                state = 129;
                                _infos = new List();
                                _infos = Common.ArrayToList(new Object[]{_info.getObject()});
                                xc._debuglog(ba, "Update successfully? "
                                        + BA.ObjectToString(_shortcutmanagercompat.RunMethod("updateShortcuts",
                                        new Object[]{_ctxt.getObject(), _infos.getObject()})));
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"icon", xc._icon(ba, 984067), "template",
                                                "INFO", "msg", "Acceso agregado a pantalla de inicio"}));
                                continue;
                            case 128:
                                state = 129;
                                // Pins the shortcut with no callback and logs the return value.
                                // The info toast is shown whatever that value is.
                                xc._debuglog(ba, BA.ObjectToString(_shortcutmanagercompat.RunMethod("requestPinShortcut",
                                        new Object[]{_ctxt.getObject(), _info.getObject(), Common.Null})));
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"icon", xc._icon(ba, 984067), "template",
                                                "INFO", "msg", "Acceso agregado a pantalla de inicio"}));
                                continue;
                            case 129:
                                state = 130;
                                continue;
                            case 130:
                                state = 131;
                                continue;
                            case 131:
                                state = -1;
                                continue;
                            case 132:
                                state = 7;
                                // The finished device job is stored before state 7 checks its
                                // success flag.
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 133:
                                state = 27;
                                // The BLE check result becomes both _rx and the flag that state 28
                                // tests.
                                _cancontinue = _rx = (Boolean) os[0];
                                continue;
                            case 134:
                                state = 28;
                                continue;
                            case 135:
                                state = 33;
                                // The gate is opened one tick after its params, open type and mode
                                // were set in state 30.
                                this.parent._auxgate._open();
                                continue;
                            case 136:
                                state = 39;
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserPropiedadesOrder"), "initStart");
                                continue;
                            case 137:
                                state = 62;
                                // The bound test works for either step sign; here the step is
                                // always 1, so it reduces to _i <= limit71.
                                if (this.step71 > 0 && _i <= limit71 || this.step71 < 0 && _i >= limit71) {
                                    state = 47;
                                }
                                continue;
                            case 138:
                                state = 137;
                                // Moves to the next property and goes back to the bound test in
                                // state 137.
                                _i += this.step71;
                                continue;
                            case 139:
                                state = 61;
                                if (this.step74 > 0 && _k <= limit74 || this.step74 < 0 && _k >= limit74) {
                                    state = 50;
                                }
                                continue;
                            case 140:
                                state = 139;
                                _k += this.step74;
                                continue;
                            case 141:
                                state = 60;
                                if (this.step77 > 0 && _j <= limit77 || this.step77 < 0 && _j >= limit77) {
                                    state = 53;
                                }
                                continue;
                            case 142:
                                state = 141;
                                _j += this.step77;
                                continue;
                            case 143:
                                state = 65;
                                // The collected sector accesses are handed to the order page's
                                // initStart sub after the 200 ms wait.
                                Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserAccesosOrder"), "initStart",
                                        _objaccesosorder);
                                continue;
                            case 144:
                                state = 72;
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 145:
                                state = 87;
                                _rx = (Boolean) os[0];
                                continue;
                            case 146:
                                state = 131;
                                b4xpages._mainpage(ba).globalQrShow._title = xc._translate(ba, "QR.SHOW");
                                b4xpages._mainpage(ba).globalQrShow._actionbar._setsubtitle(xc._translate(ba, "QR.SHOW2"));
                                continue;
                            case 147:
                                state = 101;
                                // The finished shake job is stored before state 101 checks its
                                // success flag.
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 148:
                                state = 112;
                                xc._debuglog(ba, "createPropiedades ORDER2");
                                // Runs after the shake dialog has been shown: it rebuilds the
                                // property lists and calls the main page's "xFlowTab_Default" sub.
                                b4xpages._mainpage(ba)._createpropiedades();
                                Common.CallSubNew(ba, b4xpages._mainpage(ba), "xFlowTab_Default");
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // As in the other resumable subs, catchState 0 sends the error to the caller,
                    // and any other value jumps to that catch step with the exception recorded.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
