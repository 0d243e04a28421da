/*
 * Builds and runs one settings row: a title label, an optional drawn icon, and one selection
 * control (check box, radio button or switch) picked by the string in _myval. The caller runs
 * _initialize first, then the setters, then _build, build, Build, _draw or _addto, which lay the
 * row out in _base and size it from the title's measured height. The label's click handler, the
 * three controls' change handlers and the base panel's click handler share _busy, _isf and the
 * event name and target stored by _initialize. They report back by calling EventName_CheckedChange
 * or EventName_Click on that target, but only when a sub with one parameter exists there.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscheckbox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is filled by the first instance's innerInitialize and reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Prefix for the subs raised on _eventtarget: EventName_Click and EventName_CheckedChange.
     */
    public String _eventname = "";
    public Object _eventtarget = null;
    public PanelWrapper _base = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public B4XViewWrapper _mylabel = null;
    public Map _datamap = null;
    public String _icontext = "";
    public B4XViewWrapper.B4XFont _iconfont = null;
    public int _iconcolor = 0;
    public String _captiontext = "";
    public boolean _hasicon = false;
    /**
     * Passed as the single argument of EventName_Click and returned by _gettag; it is set through
     * _setvalue.
     */
    public Object _tagvalue = null;
    public Map _mylblmap = null;
    public String _desc = "";
    public LabelWrapper _lbltitle = null;
    public int _titlecolor = 0;
    /**
     * Only the control whose type matches _myval gets a layout loaded by _buildlayout. The other
     * two stay uninitialized, which the IsInitialized checks elsewhere depend on.
     */
    public ascheckbox _xcheckbox = null;
    public b4xswitch_adjsize _xswitcha = null;
    public asradiobutton _xradio = null;
    /**
     * When true (the default from _class_globals), the change handlers reset the title font; the
     * switch handler makes it bold when on and normal when off.
     */
    public boolean _isf = false;
    /**
     * Selected control type, compared by exact, case-sensitive match against the three _type_*
     * constants. Any other value makes _buildlayout load no control at all.
     */
    public String _myval = "";
    public String _type_switch = "";
    public String _type_checkbox = "";
    public String _type_radio = "";
    /**
     * Vertical padding added to the title height to give the row height. _class_globals sets it to
     * 20dip, which leaves 10dip above and below the centred title.
     */
    public int _mtgap = 0;
    public boolean _mychecked = false;
    /**
     * True only while _buildlayout loads and sets the control; every change handler returns
     * without action while it is set.
     */
    public boolean _busy = false;
    public B4XViewWrapper.B4XFont _mytitlefont = null;
    /**
     * Row width used by _buildlayout. _initialize sets it to the device layout width, and
     * _setwidth overrides it.
     */
    public int _wd = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA once and loads the shared sub table on first use, then has the
     * class globals assigned. In shell mode they are assigned through a reflective call to
     * _class_globals; otherwise through the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clscheckbox");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clscheckbox.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Builds without _sync, so _type, _checktype and the checked flags are ignored here; _myval
     * and _mychecked must already hold their values. The base is then added to the parent at the
     * position and size the build left it with.
     */
    public String _addto(B4XViewWrapper parent) throws Exception {
        _buildlayout();
        parent.AddView(_base.getObject(), _base.getLeft(), _base.getTop(), _base.getWidth(), _base.getHeight());
        return "";
    }

    /**
     * Resets every listed field, including the ones the setters write. Any setter called before
     * _initialize is therefore overwritten.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _eventtarget = new Object();
        _base = new PanelWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tag = new Object();
        _mylabel = new B4XViewWrapper();
        _datamap = new Map();
        _icontext = "";
        _iconfont = new B4XViewWrapper.B4XFont();
        _iconcolor = 0;
        _captiontext = "";
        _hasicon = false;
        _tagvalue = new Object();
        _mylblmap = new Map();
        _desc = "";
        _lbltitle = new LabelWrapper();
        _titlecolor = 0;
        _xcheckbox = new ascheckbox();
        _xswitcha = new b4xswitch_adjsize();
        _xradio = new asradiobutton();
        _isf = true;
        _myval = "CHECKBOX";
        _type_switch = "SWITCH";
        _type_checkbox = "CHECKBOX";
        _type_radio = "RADIO";
        _mtgap = Common.DipToCurrent(20);
        _mychecked = false;
        _busy = false;
        _mytitlefont = new B4XViewWrapper.B4XFont();
        _wd = 0;
        return "";
    }

    /**
     * Keeps the designer view's own tag in _tag before replacing it with this instance, so the
     * view can be mapped back to this object.
     */
    public String _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) throws Exception {
        _base = base;
        _tag = base.getTag();
        _base.setTag(this);
        return "";
    }

    /**
     * Builds the row from the values stored by _initialize and the setters. The event name "mBase"
     * routes base clicks to _mbase_click, and "lblTitle" routes title clicks to _lbltitle_click.
     * Calling it again re-initializes _base with new child views.
     */
    public String _buildlayout() throws Exception {
        _base.Initialize(ba, "mBase");
        _base.setTag(this);
        _base.setColor(0);
        _base.setWidth(_wd);
        // hidden label, only used to place the title
        LabelWrapper hintLabel = new LabelWrapper();
        hintLabel.Initialize(ba, "");
        // The hidden label sits at 93% of the row width and fixes the title's right limit. For
        // example, with _wd = 1080 its left is 1004 and its width is 75.
        _base.AddView(hintLabel.getObject(), (int) (_base.getWidth() * 0.93), 0, (int) (_base.getWidth() * 0.07),
                Common.DipToCurrent(1));
        // The hidden label is styled and measured through this wrapper; _mylabel is then pointed
        // at the title label.
        _mylabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), hintLabel.getObject());
        _mylabel.setText(BA.ObjectToCharSequence(xc._mytext(ba, 983362)));
        _mylabel.setFont(xc._myfont(ba, xc._cf_label));
        _mylabel.setTextColor(col._getskycolor(ba));
        _mylabel.SetTextAlignment("CENTER", "LEFT");
        // The measured text width replaces the 7% width. The left edge stays where it was, and
        // only that left edge is used later.
        B4XCanvas.B4XRect rect = xc._measuretext(ba, _mylabel);
        _mylabel.setWidth((int) rect.getWidth());
        hintLabel.setVisible(false);
        _lbltitle.Initialize(ba, "lblTitle");
        // The title starts at 20dip plus the indent its caller gave (sub-options sit further in),
        // and stops 10dip short of the hint label.
        int indentPx = indent == null ? 0 : (int) BA.ObjectToNumber(indent);
        _base.AddView(_lbltitle.getObject(), Common.DipToCurrent(20) + indentPx, 0,
                hintLabel.getLeft() - Common.DipToCurrent(30) - indentPx, Common.DipToCurrent(1));
        // The caption, title font and title colour are applied only here, so _settitlecolor takes
        // effect at the next build.
        _mylabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitle.getObject());
        _mylabel.setText(BA.ObjectToCharSequence(_captiontext));
        _mylabel.setFont(_mytitlefont);
        _mylabel.setTextColor(_titlecolor);
        _mylabel.SetTextAlignment("CENTER", "LEFT");
        _base.setColor(0);
        StringUtils utils = new StringUtils();
        // The height is measured at the title's current width, so a long caption wraps onto extra
        // lines and makes the row taller.
        _lbltitle.setHeight(utils.MeasureMultilineTextHeight(_lbltitle.getObject(),
                BA.ObjectToCharSequence(_lbltitle.getText())));
        _lbltitle.getHeight();
        _lbltitle.setHeight(_lbltitle.getHeight());
        hintLabel.setHeight(_lbltitle.getHeight());
        PanelWrapper iconPanel = new PanelWrapper();
        // Set only by _seticon. The icon is drawn with _icontext, _iconfont and _iconcolor, and
        // sized from main._bl's width and height as set in _initialize.
        if (_hasicon) {
            clsdrawpanel drawPanel = new clsdrawpanel();
            drawPanel._initialize(ba, this, "");
            drawPanel._drawtext(_icontext, _iconfont, _iconcolor);
            _base.AddView((View) drawPanel._getbase().getObject(),
                    (int) (drawPanel._getwidth() / 2.0 + Common.DipToCurrent(10)),
                    (int) ((_lbltitle.getHeight() - main._bl.getHeight()) / 2.0),
                    (int) main._bl.getWidth(), (int) main._bl.getHeight());
            iconPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) drawPanel._getbase().getObject());
        }
        // Without an icon, iconPanel stays uninitialized and the title keeps its 20dip left. With
        // one, the title moves to 10dip past the icon, keeps its right edge and is measured again.
        if (iconPanel.IsInitialized()) {
            // Worked example: a title at left 20 and width 974 ends at 994. With an icon at left
            // 30 and 48 wide, the title moves to 88 and becomes 906 wide.
            int titleRight = _lbltitle.getLeft() + _lbltitle.getWidth();
            _lbltitle.setLeft(iconPanel.getLeft() + iconPanel.getWidth() + Common.DipToCurrent(10));
            _lbltitle.setWidth(titleRight - _lbltitle.getLeft());
            _lbltitle.setHeight(utils.MeasureMultilineTextHeight(_lbltitle.getObject(),
                    BA.ObjectToCharSequence(_lbltitle.getText())));
        }
        new PanelWrapper();
        PanelWrapper controlPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        // The control is a square 0.75 times the height of one line of "H" in the title font. A
        // 40px line gives a 30px control placed 45px from the right edge, centred on the title.
        int size = (int) (new StringUtils().MeasureMultilineTextHeight(_lbltitle.getObject(),
                BA.ObjectToCharSequence("H")) * 0.75);
        // suppresses the change events while the control is loaded
        _busy = true;
        _base.AddView(controlPanel.getObject(), (int) (_base.getWidth() - size * 1.5),
                (int) ((_lbltitle.getHeight() - size) / 2.0), size, size);
        // Each branch loads its layout into controlPanel, which assigns _xcheckbox, _xradio or
        // _xswitcha, and then pushes _mychecked into that control.
        if (_myval.equals(_type_checkbox)) {
            controlPanel.LoadLayout("xCheckBox", ba);
            _xcheckbox._mbase.setColor(0);
            _xcheckbox._setcheckboxcolor(col._gettextcolor(ba));
            _xcheckbox._setcheckmarkcolor(col._getsecondarycolor(ba));
            _xcheckbox._mbase.SetColorAndBorder(0, 0, 0, 0);
            controlPanel.setColor(0);
            // Taps on the check box itself are turned off; toggling then goes through the title
            // label's click, which also calls the change handler.
            _xcheckbox._setclickable(false);
            _xcheckbox._clickable = false;
            _xcheckbox._setchecked(_mychecked);
        } else if (_myval.equals(_type_radio)) {
            controlPanel.LoadLayout("xRadio", ba);
            controlPanel.setColor(0);
            _xradio._setchecked(_mychecked);
            _xradio._setselectedcolor(col._getaccentcolor(ba));
            _xradio._setbordercolor(col._getbordercolor(ba));
            _xradio._mbase.setColor(0);
            _xradio._mbase.SetColorAndBorder(0, 0, 0, 0);
        } else if (_myval.equals(_type_switch)) {
            // The switch layout is loaded into a 45dip by 35dip panel. The panel then takes the
            // switch's own width and is pinned 10dip from the right edge.
            controlPanel.setWidth(Common.DipToCurrent(45));
            controlPanel.setHeight(Common.DipToCurrent(35));
            controlPanel.LoadLayout("xSwitchA", ba);
            controlPanel.setColor(0);
            _xswitcha._mbase.setLeft(0);
            controlPanel.setWidth(_xswitcha._mbase.getWidth());
            controlPanel.setLeft(_base.getWidth() - controlPanel.getWidth() - Common.DipToCurrent(10));
            controlPanel.setColor(0);
            _xswitcha._setvalue(_mychecked);
            _xswitcha._mbase.setColor(0);
            _lbltitle.setWidth(controlPanel.getLeft() - _lbltitle.getLeft());
            // measured again at the width it is left at: narrower, a title may take another line
            _lbltitle.setHeight(utils.MeasureMultilineTextHeight(_lbltitle.getObject(),
                    BA.ObjectToCharSequence(_lbltitle.getText())));
        }
        hintLabel.setHeight(_lbltitle.getHeight());
        _lbltitle.setSingleLine(false);
        _lbltitle.setEllipsize("END");
        // Worked example: a 60px title with a 20px _mtgap gives an 80px row. The title top is 10,
        // a 30px control top is 25, and the icon is centred on the title.
        _base.setHeight(_lbltitle.getHeight() + _mtgap);
        _lbltitle.setTop((int) ((_base.getHeight() - _lbltitle.getHeight()) / 2.0));
        controlPanel.setTop((int) ((_base.getHeight() - controlPanel.getHeight()) / 2.0));
        if (iconPanel.IsInitialized()) {
            iconPanel.setTop((int) (_lbltitle.getTop() + (_lbltitle.getHeight() - iconPanel.getHeight()) / 2.0));
        }
        // Cleared only after the state is pushed into the control, so change events caused by that
        // push are ignored.
        _busy = false;
        return "";
    }

    public PanelWrapper _getbase() throws Exception {
        return _base;
    }

    /**
     * Reads the live control rather than _mychecked, so it reflects taps made since the build. It
     * returns true when _myval matches no type.
     */
    public boolean _getchecked() throws Exception {
        if (_myval.equals(_type_checkbox)) {
            return _xcheckbox._getchecked();
        }
        if (_myval.equals(_type_radio)) {
            return _xradio._getchecked();
        }
        if (_myval.equals(_type_switch)) {
            return _xswitcha._getvalue();
        }
        return true;
    }

    /**
     * Returns false before the build, since no control is initialized yet, and also when _myval
     * matches no type.
     */
    public boolean _getactive() throws Exception {
        if (_myval.equals(_type_checkbox) && _xcheckbox.IsInitialized()) {
            return _xcheckbox._getenabled();
        }
        if (_myval.equals(_type_radio) && _xradio.IsInitialized()) {
            return _xradio._getenabled();
        }
        if (_myval.equals(_type_switch) && _xswitcha.IsInitialized()) {
            return _xswitcha._getenabled();
        }
        return false;
    }

    public int _getheight() throws Exception {
        return _base.getHeight();
    }

    public LabelWrapper _gettitlelabel() throws Exception {
        return _lbltitle;
    }

    public Map _getmap() throws Exception {
        return _mylblmap;
    }

    public String _getlabeldesc() throws Exception {
        return _desc;
    }

    public int _gettitlecolor() throws Exception {
        return _titlecolor;
    }

    public int _getwidth() throws Exception {
        return _base.getWidth();
    }

    /**
     * Must be the first call: innerInitialize runs _class_globals, and only then are the maps
     * initialized and the default fonts, colours and device width filled in.
     */
    public String _initialize(BA ba, Object eventTarget, String eventName) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _eventtarget = eventTarget;
        _datamap.Initialize();
        _mylblmap.Initialize();
        _iconfont = xc._myfont(this.ba, xc._cf_sans_serif);
        _iconcolor = col._getcreamcolor(this.ba);
        _titlecolor = col._gettextcolor(this.ba);
        _mytitlefont = xc._myfontnormal(this.ba, xc._cf_sans_serif);
        _wd = Common.GetDeviceLayoutValues(this.ba).Width;
        // the icon size is shared and measured only once
        if (main._bl.getLeft() == 0.0F) {
            clsdrawpanel drawPanel = new clsdrawpanel();
            drawPanel._initialize(this.ba, this, "");
            drawPanel._drawtext(xc._mytext(this.ba, 983484), _iconfont, _iconcolor);
            main._bl.setWidth((float) (drawPanel._getheight() * 1.5));
            main._bl.setHeight((float) (drawPanel._getheight() * 1.5));
        }
        return "";
    }

    /**
     * A title tap flips the control only while it is enabled. The check box path then calls its
     * change handler with the new state. The switch path calls its handler even when disabled, and
     * that handler checks enabled itself. The radio path only flips the state.
     */
    public String _lbltitle_click() throws Exception {
        if (_myval.equals(_type_checkbox)) {
            if (_xcheckbox._getenabled()) {
                _xcheckbox._setchecked(Common.Not(_xcheckbox._getchecked()));
                _xcheckbox_checkedchange(_xcheckbox._getchecked());
            }
        } else if (_myval.equals(_type_radio)) {
            if (_xradio._getenabled()) {
                _xradio._setchecked(Common.Not(_xradio._getchecked()));
            }
        } else if (_myval.equals(_type_switch)) {
            if (_xswitcha._getenabled()) {
                _xswitcha._setvalue(Common.Not(_xswitcha._getvalue()));
            }
            _xswitcha_valuechanged(_xswitcha._getvalue());
        }
        return "";
    }

    /**
     * Fires EventName_Click with the value from _setvalue, and only if the target has such a sub
     * taking one argument.
     */
    public String _mbase_click() throws Exception {
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventname + "_Click", 1)) {
            Common.CallSubNew2(ba, _eventtarget, _eventname + "_Click", _tagvalue);
        }
        return "";
    }

    /**
     * Runs synchronously up to the Sleep(0) in the resumable sub, so _mychecked and any built
     * control are updated before this returns.
     */
    public void _setchecked(boolean checked) throws Exception {
        new ResumableSub_setChecked(this, checked).resume(ba, null);
    }

    /**
     * Like _setenabled, but with no resumable sub, and it skips the control if it was never
     * loaded. For the check box it also turns taps on the box on or off.
     */
    public String _setactive(boolean active) throws Exception {
        if (_myval.equals(_type_checkbox)) {
            if (_xcheckbox.IsInitialized()) {
                _xcheckbox._setenabled(active);
                _xcheckbox._setclickable(active);
                _xcheckbox._clickable = active;
            }
        } else if (_myval.equals(_type_radio) && _xradio.IsInitialized()) {
            _xradio._setenabled(active);
        } else if (_myval.equals(_type_switch) && _xswitcha.IsInitialized()) {
            _xswitcha._setenabled(active);
        }
        return "";
    }

    public void _setenabled(boolean enable) throws Exception {
        new ResumableSub_setEnabled(this, enable).resume(ba, null);
    }

    /**
     * No call clears _hasicon, so once an icon is set every later build draws one.
     */
    public String _seticon(String text) throws Exception {
        _icontext = text;
        _hasicon = true;
        return "";
    }

    /**
     * Sets the icon colour, not the title colour, and only for icons drawn by a later build.
     */
    public String setColor(int color) throws Exception {
        _iconcolor = color;
        return "";
    }

    public String _seticonfont(B4XViewWrapper.B4XFont font) throws Exception {
        _iconfont = font;
        return "";
    }

    public String _setmap(Map map) throws Exception {
        _mylblmap = map;
        return "";
    }

    public String _setlabeldesc(String desc) throws Exception {
        _desc = desc;
        return "";
    }

    /**
     * Stored for the next build; an existing title label also gets the text at once, keeping its
     * current height.
     */
    public String _setcaptiontext(String text) throws Exception {
        _captiontext = text;
        if (_lbltitle.IsInitialized()) {
            _lbltitle.setText(BA.ObjectToCharSequence(_captiontext));
        }
        return "";
    }

    public String _settitlecolor(int color) throws Exception {
        _titlecolor = color;
        return "";
    }

    /**
     * Stored for the next build, and applied at once when the title label already exists.
     */
    public String _settitlefont(B4XViewWrapper.B4XFont font) throws Exception {
        _mytitlefont = font;
        if (_lbltitle.IsInitialized()) {
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitle.getObject()))
                    .setFont(_mytitlefont);
        }
        return "";
    }

    public String _setvalue(Object value) throws Exception {
        _tagvalue = value;
        return "";
    }

    public String _setwidth(int width) throws Exception {
        _wd = width;
        return "";
    }

    /**
     * Reports a state change only when not building and while the check box is enabled. Both
     * branches reapply the same title font, and the target receives EventName_CheckedChange with
     * the new state.
     */
    public String _xcheckbox_checkedchange(boolean checked) throws Exception {
        if (Common.Not(_busy) && _xcheckbox._getenabled()) {
            B4XViewWrapper label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _lbltitle.getObject());
            _mylabel = label;
            if (_isf) {
                if (checked) {
                    label.setFont(_mytitlefont);
                } else {
                    label.setFont(_mytitlefont);
                }
            }
            if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventname + "_CheckedChange", 1)) {
                Common.CallSubNew2(ba, _eventtarget, _eventname + "_CheckedChange", checked);
            }
        }
        return "";
    }

    public String _xradio_checkedchange(boolean checked) throws Exception {
        if (Common.Not(_busy) && _xradio._getenabled()) {
            B4XViewWrapper label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _lbltitle.getObject());
            _mylabel = label;
            if (_isf) {
                if (checked) {
                    label.setFont(_mytitlefont);
                } else {
                    label.setFont(_mytitlefont);
                }
            }
            if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventname + "_CheckedChange", 1)) {
                Common.CallSubNew2(ba, _eventtarget, _eventname + "_CheckedChange", checked);
            }
        }
        return "";
    }

    /**
     * Shares the CheckedChange event name with the other two controls, so the target handles all
     * three types in one sub.
     */
    public String _xswitcha_valuechanged(boolean value) throws Exception {
        if (Common.Not(_busy) && _xswitcha._getenabled()) {
            B4XViewWrapper label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _lbltitle.getObject());
            _mylabel = label;
            if (_isf) {
                if (value) {
                    label.setFont(xc._myfontbold(ba, xc._cf_sans_serif));
                } else {
                    label.setFont(xc._myfontnormal(ba, xc._cf_sans_serif));
                }
            }
            if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventname + "_CheckedChange", 1)) {
                Common.CallSubNew2(ba, _eventtarget, _eventname + "_CheckedChange", value);
            }
        }
        return "";
    }

    /**
     * Written only by setSelectable; this code reads nothing back from it.
     */
    public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
/**
 * Wraps the base panel as a B4XViewWrapper; getPanel, _getview, getView, _asview and setVisible
 * all go through it.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbase().getObject())); }
/**
 * _sync has to run before _buildlayout so that _type, _checktype and the checked flags reach
 * _myval and _mychecked.
 */
public String _build() throws Exception{ _sync(); _buildlayout(); return ""; }
/**
 * _type wins over _checktype, and either is uppercased to match the type constants, so "switch"
 * becomes "SWITCH". Either flag can only turn _mychecked on, never off.
 */
private void _sync() { if (!_type.equals("")) _myval = _type.toUpperCase(); else if (!_checktype.equals("")) _myval = _checktype.toUpperCase(); if (_checked || checked) _mychecked = true; }
public String build() throws Exception{ _sync(); _buildlayout(); return ""; }
public String Build() throws Exception{ _sync(); _buildlayout(); return ""; }
public String setTitle(String _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public String _settitle(String _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _bv(); }
public boolean _checked = false;
public boolean checked = false;
public boolean isChecked() throws Exception{ return _getchecked(); }
public boolean IsChecked() throws Exception{ return _getchecked(); }
public String setChecked(boolean _p0) throws Exception{ _setchecked(_p0); return ""; }
public String _settextcolor(Object _p0) throws Exception{ _settitlecolor((int) BA.ObjectToNumber(_p0)); return ""; }
public String setTextColor(Object _p0) throws Exception{ _settitlecolor((int) BA.ObjectToNumber(_p0)); return ""; }
public String _type = "";
public String _settext(Object _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public String setText(Object _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public anywheresoftware.b4a.objects.collections.Map labelMap = null;
public anywheresoftware.b4a.objects.collections.Map _labelmap = null;
public String setLabel(Object _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public String _setlabel(Object _p0) throws Exception{ _setcaptiontext(BA.ObjectToString(_p0)); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.collections.Map data = null;
public anywheresoftware.b4a.objects.collections.Map _data = null;
public String setEnabled(boolean _p0) throws Exception{ _setenabled(_p0); return ""; }
public anywheresoftware.b4a.objects.collections.Map _extras = null;
public anywheresoftware.b4a.objects.collections.Map extras = null;
public Object indent = null;
public String _draw() throws Exception{ _sync(); _buildlayout(); return ""; }
public anywheresoftware.b4a.objects.collections.Map _map = null;
public boolean _animated = false;
public String _checktype = "";
public Object _defaultchecked = null;
public boolean getChecked() throws Exception{ return _getchecked(); }
public boolean _getischecked() throws Exception{ return _getchecked(); }
public Object _gettag() throws Exception{ return _tagvalue; }
public boolean _ignoreevents = false;
public boolean isSelected = false;
public boolean _raiseevents = false;
public String setSelectable(boolean _p0) throws Exception{ _attrs.put("selectable", _p0); return ""; }
/**
 * Takes any object, converts it to a boolean and sets the checked state through _setchecked.
 */
public String _setselected(Object _p0) throws Exception{ _setchecked(BA.ObjectToBoolean(_p0)); return ""; }
public String setVisible(Object _p0) throws Exception{ _bv().setVisible(BA.ObjectToBoolean(_p0)); return ""; }
public int _titlegap = 0;
@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so the called sub can read it, then dispatches by name. Only SETMAP is
        // handled here; every other name returns the SubNotFound marker.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "SETMAP")) {
            return _setmap((Map) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine for setChecked: store the value, branch on _myval, push the value into the
     * control if it exists, then Sleep(0) and finish on resume.
     */
    public static class ResumableSub_setChecked extends BA.ResumableSub {
        clscheckbox parent;
        boolean _chk;

        public ResumableSub_setChecked(clscheckbox parent, boolean chk) {
            this.parent = parent;
            _chk = chk;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Stored first, so a build run later still shows the requested state when
                        // no control exists yet.
                        parent._mychecked = _chk;
                        continue;
                    case 1:
                        state = 20;
                        if (parent._myval.equals(parent._type_checkbox)) {
                            state = 3;
                            continue;
                        }
                        if (parent._myval.equals(parent._type_radio)) {
                            state = 9;
                            continue;
                        }
                        if (parent._myval.equals(parent._type_switch)) {
                            state = 15;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Skipped before the build, so a set made at that point lives only in
                        // _mychecked.
                        if (parent._xcheckbox.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._xcheckbox._setchecked(_chk);
                        continue;
                    case 7:
                        state = 20;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        if (parent._xradio.IsInitialized()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        parent._xradio._setchecked(_chk);
                        continue;
                    case 13:
                        state = 20;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        if (parent._xswitcha.IsInitialized()) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        parent._xswitcha._setvalue(_chk);
                        continue;
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = -1;
                        // Sleep(0) yields to the message queue; the sub returns here and ends when
                        // it is resumed at state 21.
                        Common.Sleep(ba, this, 0);
                        state = 21;
                        return;
                    case 21:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine for setEnabled: branch on _myval, set the matching control's enabled state,
     * then Sleep(0). Unlike _setactive, it does not check IsInitialized first.
     */
    public static class ResumableSub_setEnabled extends BA.ResumableSub {
        clscheckbox parent;
        boolean _enable;

        public ResumableSub_setEnabled(clscheckbox parent, boolean enable) {
            this.parent = parent;
            _enable = enable;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        if (parent._myval.equals(parent._type_checkbox)) {
                            state = 3;
                            continue;
                        }
                        if (parent._myval.equals(parent._type_radio)) {
                            state = 5;
                            continue;
                        }
                        if (parent._myval.equals(parent._type_switch)) {
                            state = 7;
                        }
                        continue;
                    case 3:
                        state = 8;
                        // For the check box, taps on the box itself follow the enabled state, as
                        // in _setactive.
                        parent._xcheckbox._setenabled(_enable);
                        parent._xcheckbox._setclickable(_enable);
                        parent._xcheckbox._clickable = _enable;
                        continue;
                    case 5:
                        state = 8;
                        parent._xradio._setenabled(_enable);
                        continue;
                    case 7:
                        state = 8;
                        parent._xswitcha._setenabled(_enable);
                        continue;
                    case 8:
                        state = -1;
                        Common.Sleep(ba, this, 0);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
