/*
 * Builds a title bar: a base panel holding one single-line label that shows the title after a "
 * ::: " prefix, with colors from the col module and a font from xc. Callers run _initialize first,
 * may then set the title or text color, and then call _show or _addtoview, which both build the
 * view through _createview. The label height is measured from its text, and the panel takes the
 * same height. Clicks on the panel go to mBase_Click and are passed to the callback sub named
 * after the event name.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsmenutitle extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it; it is filled from the class on the first initialization
     * only.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public PanelWrapper _pnlleft = null;
    public PanelWrapper _pnlright = null;
    public long _doubleclicktime = 0L;
    public long _homeclicktime = 0L;
    public B4XViewWrapper _xlbltitle = null;
    public Map _props = null;
    public String _text = "";
    public LabelWrapper _lbltitle = null;
    public int _textcolor = 0;
    public String _title = "";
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

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clsmenutitle");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Either branch runs class_globals, which resets every field to its default.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clsmenutitle.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    // Builds the title view and places it inside the given view, filling that view's size.
    public String _addtoview(B4XViewWrapper wrapper)
            throws Exception {
        _createview();
        wrapper.AddView(_mbase.getObject(),
                0, 0, wrapper.getWidth(), wrapper.getHeight());
        return "";
    }

    /**
     * This runs inside innerInitialize, so _initialize must set the event name, callback and text
     * color after it, or they would be reset here.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _callback = new Object();
        _mbase = new PanelWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tag = new Object();
        _pnlleft = new PanelWrapper();
        _pnlright = new PanelWrapper();
        _doubleclicktime = 0L;
        _homeclicktime = 0L;
        _xlbltitle = new B4XViewWrapper();
        _props = new Map();
        _text = "";
        _lbltitle = new LabelWrapper();
        _textcolor = 0;
        _title = "";
        return "";
    }

    /**
     * Keeps only the base panel; the label and map arguments are not stored.
     */
    public String _designercreateview(PanelWrapper wrapper, LabelWrapper wrapper1, Map map) throws Exception {
        _mbase = wrapper;
        return "";
    }

    public String _createview() throws Exception {
        // The "mBase" event prefix routes the panel's clicks to _mbase_click.
        _mbase.Initialize(ba, "mBase");
        PanelWrapper wrapper = _mbase;
        wrapper.setColor(0);
        _mbase.setWidth(Common.GetDeviceLayoutValues(ba).Width);
        _lbltitle.Initialize(ba, "");
        // The label starts 20dip from the left and is 1dip tall; its real height is set below,
        // after the text is measured.
        _mbase.AddView(_lbltitle.getObject(),
                Common.DipToCurrent(20), 0, Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20),
                Common.DipToCurrent(1));
        (_xlbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _lbltitle.getObject()))
                .setText(BA.ObjectToCharSequence("   ::: "
                + _title));
        _xlbltitle.setFont(xc._getfont(ba, xc._fontsize));
        _xlbltitle.setTextColor(_textcolor);
        _xlbltitle.SetTextAlignment("CENTER", "LEFT");
        // Replaces the transparent color set earlier on the panel.
        _mbase.setColor(col._gettitlebackcolor(ba));
        _lbltitle.setSingleLine(true);
        _lbltitle.setEllipsize("END");
        // Size the label (and the panel) to the measured text height plus some padding.
        StringUtils utils = new StringUtils();
        LabelWrapper wrapper1 = _lbltitle;
        double d = utils.MeasureMultilineTextHeight(wrapper1.getObject(), BA.ObjectToCharSequence(_lbltitle.getText()));
        // Example: a measured height of 40 px gives a label of 48 px, and the panel height then
        // follows it.
        wrapper1.setHeight((int) (d * 1.2));
        _mbase.setHeight(_lbltitle.getHeight());
        // Lets code that only holds the view reach this instance.
        _mbase.setTag(this);
        return "";
    }

    public PanelWrapper _asview() throws Exception {
        return _mbase;
    }

    public int _getheight() throws Exception {
        // Reflects the size computed in the last _createview.
        return _mbase.getHeight();
    }

    public String _gettext() throws Exception {
        // Returns the value stored by _settext; the label shows _title, not this text.
        return _text;
    }

    public B4XViewWrapper _gettitleview()
            throws Exception {
        // Each call wraps the same label object in a new wrapper.
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitle.getObject());
    }

    public String _initialize(BA ba, Object o, String s) throws Exception {
        innerInitialize(ba);
        _eventname = s;
        _callback = o;
        _props.Initialize();
        // This is the default color; _settextcolor can override it, but only a later _createview
        // applies it.
        _textcolor = col._gettitletextcolor(this.ba);
        return "";
    }

    // Forwards the click to the callback's <EventName>_Click sub when a tag is set.
    public String _mbase_click() throws Exception {
        if (!BA.ObjectToString(_tag).equals("")
                && B4XViewWrapper.XUI.SubExists(ba, _callback,
                _eventname + "_Click", 1)) {
            Common.CallSubNew2(ba, _callback,
                    _eventname + "_Click",
                    _tag);
        }
        return "";
    }

    public String _settext(String s)
            throws Exception {
        _text = s;
        return "";
    }

    public String _settitle(String s) throws Exception {
        // The new title appears only on the next _show or _addtoview.
        _title = s;
        return "";
    }

    public String _settextcolor(int i) throws Exception {
        _textcolor = i;
        return "";
    }

    public String _show() throws Exception {
        return _createview();
    }

/**
 * Exposes the base panel from _asview as a B4XView.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _getmainbar() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _asview().getObject())); }
@Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // Records the sender, then matches only "SHOW"; any other name returns SubNotFound.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "SHOW")) {
            return _show();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
