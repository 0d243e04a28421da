/*
 * A custom label view that builds a base panel holding a background panel and, depending on the
 * single-line option, either a canvas that draws the text itself (with an optional ellipsis panel)
 * or a native label under a transparent overlay panel. _initialize reads an options map into
 * fields, builds the child views and calls _draw. The setters change a field and call _draw again,
 * mostly only when the value differs. _draw measures the text, sizes every panel, draws, applies
 * border, radius and square-corner patches, and finally sizes the base panel to match. Touches on
 * the overlay panel reach _event_click and _event_longclick, which forward to the callback module,
 * and callSub dispatches subs by name for the runtime.
 */
package cl.sellara.android;
import android.view.View;
import android.graphics.Paint;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Static, so all instances share it: filled by loadHtSubs on the first innerInitialize and
     * then handed to every later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Prefix of the events raised on the callback module; it comes from the trimmed third argument
     * of _initialize, and an empty value means the overlay panel gets no event prefix.
     */
    public String _eventname = "";
    public Object _callbackmodule = null;
   
    /**
     * Outer panel returned to callers; its tag is this instance, and _draw resizes it to the
     * background panel's size on every call.
     */
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper.XUI xui = null;
    public Object _tag = null;
    /**
     * Carries the background color, border and corner radius; a child of _mbase at 0,0.
     */
    public B4XViewWrapper _backgroundpanel = null;
    /**
     * Topmost child of the background panel: in single-line mode _cvs draws on it, and in
     * multi-line mode it is a transparent overlay the size of the background.
     */
    public B4XViewWrapper _canvaspanel = null;
    /**
     * Created and used only in single-line mode, where it shows the ellipsis over the end of the
     * clipped text.
     */
    public B4XViewWrapper _ellipsispanel = null;
    /**
     * Created only in multi-line mode; it does the wrapping and the text drawing there.
     */
    public B4XViewWrapper _label = null;
    /**
     * The four corner patches are rebuilt on each _draw when their square-corner flag is set and
     * the radius is above zero.
     */
    public B4XViewWrapper _cornertopleft = null;
    public B4XViewWrapper _cornertopright = null;
    public B4XViewWrapper _cornerbottomleft = null;
    public B4XViewWrapper _cornerbottomright = null;
    /**
     * Both canvases are initialized only in the single-line branch of _initialize, which the
     * single-line part of _draw relies on.
     */
    public B4XCanvas _cvs = null;
    public B4XCanvas _ellipsiscanvas = null;
    
    public String _text = "";
    public B4XViewWrapper.B4XFont _font = null;
    /**
     * Holds the "Extend" option, default "BOTH"; _draw uses it to pick which string it measures
     * for the line height.
     */
    public String _textheightmode = "";
    public int _backgroundcolor = 0;
    public int _textcolor = 0;
    public int _cornerradius = 0;
    
    public int _bordercolor = 0;
    public int _borderwidth = 0;
    /**
     * In single-line mode the vertical padding is max(_padding, _verticalpadding) and the
     * horizontal padding is max(_padding, _horizontalpadding); multi-line mode uses only _padding.
     */
    public int _padding = 0;
    public int _verticalpadding = 0;
    public int _horizontalpadding = 0;
    /**
     * In single-line mode 0 means no width limit; multi-line mode uses it directly as the
     * background width.
     */
    public int _maxwidth = 0;

    /**
     * Fixed by _initialize, because it decides which child views are created; _draw branches on
     * it.
     */
    public boolean _singleline = false;
    public boolean _showellipsis = false;
    /**
     * When set, _draw makes the background square at its larger side, with a radius of half that
     * side.
     */
    public boolean _circle = false;
    public boolean _squaretopleft = false;
    public boolean _squaretopright = false;
    public boolean _squarebottomleft = false;
    public boolean _squarebottomright = false;
    /**
     * Copied onto _mbase at the end of every _draw.
     */
    public boolean _visible = false;
    /**
     * _enabled starts true and is changed by _setactive; _clickable and _singlelinemode are read
     * only by their getters here.
     */
    public boolean _enabled = true, _clickable = false, _singlelinemode = false;
    /**
     * A _textsize of 0 keeps the font's own size, and a _fontstyle of 0 leaves the style as it is;
     * other values make _draw build a new font.
     */
    public int _maxlines = 0, _textsize = 0, _fontstyle = 0, _alignment = 0;
    public String _textalignment = "";
    
    //dependencias
    public dateutils dateUtils = null;
    public main main = null;
    public xc appUtils = null;
    public col col = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages pages = null;
    public b4xcollections collections = null;
    public base64encodedecodeimage imageCodec = null;
    public httputils2service httpUtils = null;
    public xuiviewsutils xuiViewsUtils = null;

    /**
     * Creates the BA only on the first call, then runs _class_globals (by reflection in shell
     * mode, otherwise as the class_globals event), so every field is reset before _initialize
     * reads the options.
     */
    private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.xuilabel");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals").invoke(this);
		}
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
	}

    /**
     * Adds _mbase at Left, Top with its current size, which _draw has already set, so it should
     * follow _initialize. If the parent is not initialized it only logs and returns.
     */
    public String addToParent (B4XViewWrapper Parent, int Left,int Top) throws Exception{ 
        if (Parent.IsInitialized()) {
            Parent.AddView((View)(_mbase.getObject()), Left,Top, 
                    (int)(_mbase.getWidth()),(int)(_mbase.getHeight())); 
        } else { 
            Common.LogImpl("3294977540","XUILabel Error: Parent view is not initialized",Colors.Gray); 
        } 
        return ""; 
    } 


	/**
	 * Reached through callSub as "BASE_RESIZE"; it returns without resizing anything.
	 */
	public String _base_resize(double width, double height) throws Exception {
		return "";
	}

	public String bringToFront() throws Exception {
		_mbase.BringToFront();
		return "";
	}

	/**
	 * Replaces every view and canvas wrapper with a fresh one and zeroes the styling fields.
	 * _enabled, _textsize, _fontstyle, _alignment and _text alignment are not touched here.
	 */
	public String _class_globals() throws Exception {
		_eventname = "";
		_callbackmodule = new Object();
		_mbase = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		_tag = new Object();
		_backgroundpanel = new B4XViewWrapper();
		_canvaspanel = new B4XViewWrapper();
		_ellipsispanel = new B4XViewWrapper();
		_label = new B4XViewWrapper();
		_cornertopleft = new B4XViewWrapper();
		_cornertopright = new B4XViewWrapper();
		_cornerbottomleft = new B4XViewWrapper();
		_cornerbottomright = new B4XViewWrapper();
		_cvs = new B4XCanvas();
		_ellipsiscanvas = new B4XCanvas();
		_text = "";
		_font = new B4XViewWrapper.B4XFont();
		_textheightmode = "";
		_backgroundcolor = 0;
		_textcolor = 0;
		_cornerradius = 0;
		_bordercolor = 0;
		_borderwidth = 0;
		_padding = 0;
		_verticalpadding = 0;
		_horizontalpadding = 0;
		_maxwidth = 0;
		_singleline = false;
		_showellipsis = false;
		_circle = false;
		_squaretopleft = false;
		_squaretopright = false;
		_squarebottomleft = false;
		_squarebottomright = false;
		_visible = false;
		return "";
	}

	/**
	 * Takes the designer's view as _mbase, keeps its former tag in _tag and reads TextColor from
	 * Props. It builds no child views and does not call _draw.
	 */
	public String _designercreateview(Object Base, LabelWrapper Lbl,
			Map Props) throws Exception {
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Base);
		_tag = _mbase.getTag();
		_mbase.setTag(this);
		_textcolor = B4XViewWrapper.XUI.PaintOrColorToColor(Props.Get("TextColor"));
		return "";
	}

	public String _event_click() throws Exception {
		try {
			// The click is forwarded only if the callback has a sub named _eventname plus "_Click"
			// taking no arguments; CallSubDelayed queues it rather than running it now.
			if (B4XViewWrapper.XUI.SubExists(ba, _callbackmodule, _eventname + "_Click", 0)) {
				Common.CallSubDelayed(ba, _callbackmodule, _eventname
						+ "_Click");
			}
		} catch (Exception e) {
			// The exception is recorded as the last exception and logged through xc._logerror, so
			// a failing handler does not propagate out of the click event.
			ba.setLastException(e);
			xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	// Raises <EventName>_LongClick on the callback module when it handles that event.
	public String _event_longclick() throws Exception {
		try {
			if (B4XViewWrapper.XUI.SubExists(ba, _callbackmodule, _eventname + "_LongClick", 0)) {
				Common.CallSubDelayed(ba, _callbackmodule, _eventname + "_LongClick");
			}
		} catch (Exception e) {
			ba.setLastException(e);
			xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	public B4XViewWrapper _getbase() throws Exception {
		return _mbase;
	}

	public int _gettextcolor() throws Exception {
		return _textcolor;
	}

	/**
	 * Top plus height; for example, top 10 and height 42 give 52.
	 */
	public int _getbottom() throws Exception {
		return _mbase.getTop() + _mbase.getHeight();
	}

	public int _getbackgroundcolor() throws Exception {
		return _backgroundcolor;
	}

	public boolean _getenabled() throws Exception {
		return _enabled;
	}

	public boolean _getvisible() throws Exception {
		return _visible;
	}

	public boolean _getsingleline() throws Exception {
		return _singleline;
	}

	public boolean _getclickable() throws Exception {
		return _clickable;
	}

	public int _getbordercolor() throws Exception {
		return _bordercolor;
	}

	public String _gettext() throws Exception {
		return _text;
	}

	public B4XViewWrapper.B4XFont _getfont() throws Exception {
		return _font;
	}

	public int _getheight() throws Exception {
		return _mbase.getHeight();
	}

	public int _getleft() throws Exception {
		return _mbase.getLeft();
	}

	public int _getborderwidth() throws Exception {
		return _borderwidth;
	}

	public int _getcornerradius() throws Exception {
		return _cornerradius;
	}

	public int _getpadding() throws Exception {
		return _padding;
	}

	/**
	 * Left plus width; for example, left 8 and width 118 give 126.
	 */
	public int _getright() throws Exception {
		return _mbase.getLeft() + _mbase.getWidth();
	}

	public String _gettextalignment() throws Exception {
		return _textalignment;
	}

	public int _getmaxlines() throws Exception {
		return _maxlines;
	}

	public int _gettop() throws Exception {
		return _mbase.getTop();
	}

	public boolean _getsinglelinemode() throws Exception {
		return _singlelinemode;
	}

	public int _getwidth() throws Exception {
		return _mbase.getWidth();
	}

    /**
     * The second argument is the callback module and the third is the event name; the label text
     * comes from the "Text" option. Returns _mbase, which the caller still has to add to a parent.
     */
    public B4XViewWrapper _initialize(final BA _ba, final Object _tag, final String _text, final Map options) throws Exception {
        innerInitialize(_ba);

        // Trimmed, so " Price " raises Price_Click and Price_LongClick.
        _eventname = _text.trim();
        _callbackmodule = _tag;

        // Tagging the base with this instance lets code that only holds the view get back to the
        // label.
        _mbase = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _mbase.setTag(this);

        // Each option falls back to its default when the key is absent; numeric values pass
        // through ObjectToNumber and are truncated to int.
        _backgroundcolor = (int) BA.ObjectToNumber(options.ContainsKey("Color") ? options.Get("Color") : Common.Colors.Transparent);
        _textcolor = (int) BA.ObjectToNumber(options.ContainsKey("TextColor") ? options.Get("TextColor") : Common.Colors.Black);
        _cornerradius = (int) BA.ObjectToNumber(options.ContainsKey("CornerRadius") ? options.Get("CornerRadius") : 0);
        _bordercolor = (int) BA.ObjectToNumber(options.ContainsKey("BorderColor") ? options.Get("BorderColor") : Common.Colors.Transparent);
        _borderwidth = (int) BA.ObjectToNumber(options.ContainsKey("BorderWidth") ? options.Get("BorderWidth") : 0);
        _padding = (int) BA.ObjectToNumber(options.ContainsKey("Padding") ? options.Get("Padding") : 0);
        _verticalpadding = (int) BA.ObjectToNumber(options.ContainsKey("PaddingVertical") ? options.Get("PaddingVertical") : 0);
        _horizontalpadding = (int) BA.ObjectToNumber(options.ContainsKey("PaddingHorizontal") ? options.Get("PaddingHorizontal") : 0);
        _textheightmode = BA.ObjectToString(options.ContainsKey("Extend") ? options.Get("Extend") : "BOTH");
        _maxwidth = (int) BA.ObjectToNumber(options.ContainsKey("MaxWidth") ? options.Get("MaxWidth") : 0);
        // Single-line drawing is the default when "SingleLine" is absent.
        _singleline = BA.ObjectToBoolean(options.ContainsKey("SingleLine") ? options.Get("SingleLine") : true);
        _showellipsis = BA.ObjectToBoolean(options.ContainsKey("Ellipsis") ? options.Get("Ellipsis") : false);
        _circle = BA.ObjectToBoolean(options.ContainsKey("Round") ? options.Get("Round") : false);
        this._text = BA.ObjectToString(options.ContainsKey("Text") ? options.Get("Text") : "");

        // A "Font" value that is not a B4XFont fails this cast; without the key, a bold font of
        // size 20 is used.
        _font = (B4XViewWrapper.B4XFont) (options.ContainsKey("Font") ? options.Get("Font") : B4XViewWrapper.XUI.CreateDefaultBoldFont(20f));

        // Corner Stuff
        _squaretopleft = BA.ObjectToBoolean(options.ContainsKey("CornerHideTopLeft") ? options.Get("CornerHideTopLeft") : false);
        _squaretopright = BA.ObjectToBoolean(options.ContainsKey("CornerHideTopRight") ? options.Get("CornerHideTopRight") : false);
        _squarebottomleft = BA.ObjectToBoolean(options.ContainsKey("CornerHideBottomLeft") ? options.Get("CornerHideBottomLeft") : false);
        _squarebottomright = BA.ObjectToBoolean(options.ContainsKey("CornerHideBottomRight") ? options.Get("CornerHideBottomRight") : false);
        _visible= BA.ObjectToBoolean(options.ContainsKey("Visible") ? options.Get("Visible") : true);

        _backgroundpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _canvaspanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");

        // The "event" prefix is given only when an event name exists, so unnamed labels raise no
        // click events.
        if (!_eventname.equals("")) {
            _canvaspanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "event");
        } else {
            _canvaspanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        }
        if (_singleline) {
            // Sizes of 1dip are placeholders; _draw sets the real sizes.
            _mbase.AddView((View) _backgroundpanel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            _backgroundpanel.AddView((View) _canvaspanel.getObject(), 0, 0, _backgroundpanel.getWidth(), _backgroundpanel.getHeight());

            _ellipsispanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
            _backgroundpanel.AddView((View) _ellipsispanel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            _cvs.Initialize(_canvaspanel);
            _ellipsiscanvas.Initialize(_ellipsispanel);
        }
        else {
            // Multi-line layout: the label sits inside the padding, with the transparent canvas
            // panel added above it.
            _label = xuiviewsutils._createlabel(this.ba);
            _mbase.AddView((View) _backgroundpanel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            _backgroundpanel.AddView((View) _label.getObject(), _padding, _padding, _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
            _backgroundpanel.AddView((View) _canvaspanel.getObject(), 0, 0, _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
            _canvaspanel.setColor(Common.Colors.Transparent);

        }
        // The overlay is brought to front before the first draw; _draw does it again after adding
        // its corner patches.
        _canvaspanel.BringToFront();
        _draw();
        return _mbase;
    }


/**
 * The equals check skips a redraw when the same font is set again.
 */
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
if (_font.equals(_f)==anywheresoftware.b4a.keywords.Common.False) { 
_font = _f;
_draw();
 };
return "";
}
public String  _setheight(int _h) throws Exception{
_mbase.setHeight(_h);
return "";
}
public String  _setleft(int _l) throws Exception{
_mbase.setLeft(_l);
return "";
}
/**
 * _settextsize, _setfontstyle, _setalignment and _settext redraw only on change;
 * _settextsizenocheck below always redraws.
 */
public String  _settextsize(int _s) throws Exception{
if (_textsize != _s) { 
_textsize = _s;
_draw();
 };
return "";
}
public String  _setfontstyle(int _s) throws Exception{
if (_fontstyle != _s) { 
_fontstyle = _s;
_draw();
 };
return "";
}
public String  _setalignment(int _a) throws Exception{
if (_alignment != _a) { 
_alignment = _a;
_draw();
 };
return "";
}
public String  _settext(String _s) throws Exception{
if (_text.equals(_s)==anywheresoftware.b4a.keywords.Common.False) { 
_text = _s;
_draw();
 };
return "";
}
public String  _settextsizenocheck(int _s) throws Exception{
_textsize = _s;
_draw();
return "";
}
public String  _settop(int _h) throws Exception{
_mbase.setTop(_h);
return "";
}
/**
 * Does nothing when the value is unchanged; otherwise it applies the value to _mbase only if that
 * view is initialized.
 */
public String  _setvisible(boolean _v) throws Exception{
if (_v != _visible) { 
_visible = _v;
if (_mbase.IsInitialized()) { 
_mbase.setVisible(_visible);
 };
 };
return "";
}
public String  _setwidth(int _w) throws Exception{
_mbase.setWidth(_w);
return "";
}

public B4XViewWrapper _getview() throws Exception {
return _mbase;
}
/**
 * No equality check: each call redraws, even with the same color.
 */
public String _setcolor(int _c) throws Exception {
_backgroundcolor = _c;
_draw();
return "";
}
public String _settextcolor(int _c) throws Exception {
_textcolor = _c;
_draw();
return "";
}
public String  _draw() throws Exception{
// an icon glyph given a text font is drawn in the icon font that holds it, as the action bar, draw panels and keypads draw theirs
B4XViewWrapper.B4XFont _font = xc._glyphfont(ba, _text, this._font);
// a text size or font style set on the label applies to the font it draws with
if (_textsize > 0 || _fontstyle != 0) _font = B4XViewWrapper.XUI.CreateFont(android.graphics.Typeface.create(_font.ToNativeFont().getObject(), _fontstyle), _textsize > 0 ? _textsize : _font.getSize());
if (_singleline) {
	B4XCanvas.B4XRect clearRect = new B4XCanvas.B4XRect();
	B4XCanvas.B4XRect heightRect;
	// the height is measured on sample glyphs, depending on which parts of the line are kept
	switch (BA.switchObjectToInt(_textheightmode, "", "BOTH", "TOP", "BOTTOM", "NONE")) {
		// switchObjectToInt gives "" 0, "BOTH" 1, "TOP" 2, "BOTTOM" 3 and "NONE" 4. Cases 1 to 3
		// measure fixed sample strings, so the height does not change with the text; "" and "NONE"
		// fall to the default and measure the real text.
		case 1:
			heightRect = _cvs.MeasureText("\u00c0p", _font);
			break;
		case 2:
			heightRect = _cvs.MeasureText("\u00c0", _font);
			break;
		case 3:
			heightRect = _cvs.MeasureText("pA", _font);
			break;
		default:
			heightRect = _cvs.MeasureText(_text, _font);
			break;
	}
	// Measured height plus the vertical padding on both sides; for example, 30 with padding 4 and
	// vertical padding 6 gives 30 + 12 = 42.
	int labelHeight = (int) (heightRect.getHeight() + Common.Max(_padding, _verticalpadding) * 2.0);
	// The bounds' left and top offsets are negated in DrawText, so the measured glyph box starts
	// exactly at the padding.
	int textLeft = (int) heightRect.getLeft();
	int textTop = (int) heightRect.getTop();
	B4XCanvas.B4XRect textRect = _cvs.MeasureText(_text, _font);
	// Text width plus 2dip plus the horizontal padding on both sides; for example, 100 + 2 + 2*8 =
	// 118 at a density of 1.
	int labelWidth = (int) (textRect.getWidth() + Common.DipToCurrent(2) + Common.Max(_padding, _horizontalpadding) * 2.0);
	B4XCanvas.B4XRect ellipsisRect = new B4XCanvas.B4XRect();
	clearRect.Initialize(0.0F, 0.0F, labelWidth, labelHeight);
	// Both panels sit at 0,0, so they take the measured label size.
	_canvaspanel.SetLayoutAnimated(0, _canvaspanel.getLeft(), _canvaspanel.getTop(),
			_canvaspanel.getLeft() + labelWidth, _canvaspanel.getTop() + labelHeight);
	_backgroundpanel.SetLayoutAnimated(0, _backgroundpanel.getLeft(), _backgroundpanel.getTop(),
			_backgroundpanel.getLeft() + labelWidth, _backgroundpanel.getTop() + labelHeight);
	// With no limit, the canvas matches the label, and each side is at least 1dip so a zero-size
	// canvas is never made.
	if (_maxwidth == 0) {
		_cvs.Resize((float) Common.Max(Common.DipToCurrent(1), labelWidth),
				(float) Common.Max(Common.DipToCurrent(1), labelHeight));
	} else {
		int canvasWidth;
		// When too wide, the canvas stops short by the ellipsis width and both panels are cut to
		// _maxwidth; for example, label 180, max 150 and ellipsis 12 give a canvas of 138.
		if (labelWidth > _maxwidth) {
			// leave room for the ellipsis
			ellipsisRect = _ellipsiscanvas.MeasureText("...", _font);
			canvasWidth = (int) (_maxwidth - ellipsisRect.getWidth());
			_canvaspanel.SetLayoutAnimated(0, _canvaspanel.getLeft(), _canvaspanel.getTop(),
					_canvaspanel.getLeft() + _maxwidth, _canvaspanel.getTop() + labelHeight);
			_backgroundpanel.SetLayoutAnimated(0, _backgroundpanel.getLeft(), _backgroundpanel.getTop(),
					_backgroundpanel.getLeft() + _maxwidth, _backgroundpanel.getTop() + labelHeight);
		} else {
			canvasWidth = labelWidth;
		}
		_cvs.Resize((float) Common.Max(Common.DipToCurrent(1), canvasWidth),
				(float) Common.Max(Common.DipToCurrent(1), labelHeight));
	}
	// The canvas is cleared and clearRect is filled with color 0 before the text is drawn, so
	// earlier text does not show through.
	_cvs.ClearRect(_cvs.getTargetRect());
	_cvs.DrawRect(clearRect, 0, true, Common.DipToCurrent(1));
	_cvs.DrawText(ba, _text, (float) (-textLeft + Common.Max(_padding, _horizontalpadding)),
			(float) (-textTop + Common.Max(_padding, _verticalpadding)), _font, _textcolor,
			BA.getEnumFromString(Paint.Align.class, "LEFT"));
	// The condition below holds only when the block at 467 ran, so ellipsisRect has been measured
	// whenever it is used.
	if (_showellipsis) {
		int maxWidth = _maxwidth;
		if (labelWidth > maxWidth && maxWidth > 0) {
			int ellipsisLeft = (int) (maxWidth - ellipsisRect.getWidth());
			double ellipsisTop = textRect.getHeight() - textRect.getBottom();
			// The ellipsis panel starts where the shortened canvas ends, and its color is set to
			// the background color.
			_ellipsispanel.SetLayoutAnimated(0, ellipsisLeft, (int) (ellipsisTop + ellipsisRect.getHeight() / 2.0),
					(int) ellipsisRect.getWidth(), (int) ellipsisRect.getHeight());
			_ellipsispanel.setColor(_backgroundcolor);
			_ellipsiscanvas.Resize(ellipsisRect.getWidth(), ellipsisRect.getHeight());
			_ellipsiscanvas.ClearRect(_ellipsiscanvas.getTargetRect());
			_ellipsiscanvas.DrawText(ba, "...", -ellipsisRect.getLeft(), -ellipsisRect.getTop(), _font, _textcolor,
					BA.getEnumFromString(Paint.Align.class, "LEFT"));
		}
	}
	_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor, _cornerradius);
	// For example, 118 by 42 becomes 118 by 118 with a radius of 59.
	if (_circle) {
		int size = (int) Common.Max(_backgroundpanel.getWidth(), _backgroundpanel.getHeight());
		_backgroundpanel.setWidth(size);
		_backgroundpanel.setHeight(size);
		_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor,
				(int) (_backgroundpanel.getWidth() / 2.0));
	}
} else {
	// Multi-line mode: the label's width is _maxwidth minus the padding on both sides, and its
	// height comes from wrapping at that width.
	_backgroundpanel.setWidth(_maxwidth);
	_label.setFont(_font);
	_label.setTextColor(_textcolor);
	_label.setText(BA.ObjectToCharSequence(_text));
	_label.setWidth(_maxwidth - _padding * 2);
	((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _label.getObject()))
			.setSingleLine(false);
	StringUtils utils = new StringUtils();
	_label.setColor(0);
	// measured at the width set above, the one it is laid at below (maxWidth less the padding on both sides)
	_label.setHeight(utils.MeasureMultilineTextHeight((TextView) _label.getObject(),
			BA.ObjectToCharSequence(_label.getText())));
	_backgroundpanel.setWidth(_maxwidth);
	_label.SetLayoutAnimated(0, _padding, _padding, _backgroundpanel.getWidth() - _padding * 2,
			_label.getHeight());
	// The background wraps the label's measured height plus the padding above and below it.
	_backgroundpanel.setHeight(_label.getHeight() + _padding * 2);
	_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor, _cornerradius);
	// The overlay covers the whole background so it can take touches over the label.
	_canvaspanel.SetLayoutAnimated(0, 0, 0, _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
}
// patches in the background color turn the chosen rounded corners back into square ones
if (_cornerradius > 0) {
	if (_squaretopleft) {
		// The previous patch is removed before a new one is made, so repeated redraws do not stack
		// patches.
		if (_cornertopleft.IsInitialized()) _cornertopleft.RemoveViewFromParent();
		_cornertopleft = B4XViewWrapper.XUI.CreatePanel(ba, "");
		// Each patch is radius by radius, which covers the curve in that corner.
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornertopleft.getObject(), 0, 0, size, size);
		_cornertopleft.setColor(_backgroundcolor);
	}
	if (_squaretopright) {
		if (_cornertopright.IsInitialized()) _cornertopright.RemoveViewFromParent();
		_cornertopright = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornertopright.getObject(), _backgroundpanel.getWidth() - size, 0, size, size);
		_cornertopright.setColor(_backgroundcolor);
	}
	if (_squarebottomleft) {
		if (_cornerbottomleft.IsInitialized()) _cornerbottomleft.RemoveViewFromParent();
		_cornerbottomleft = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornerbottomleft.getObject(), 0, _backgroundpanel.getHeight() - size, size, size);
		_cornerbottomleft.setColor(_backgroundcolor);
	}
	if (_squarebottomright) {
		if (_cornerbottomright.IsInitialized()) _cornerbottomright.RemoveViewFromParent();
		_cornerbottomright = B4XViewWrapper.XUI.CreatePanel(ba, "");
		View cornerView = (View) _cornerbottomright.getObject();
		// For example, width 118, height 42 and radius 10 place the patch at 108, 32.
		int left = _backgroundpanel.getWidth() - _cornerradius;
		int height = _backgroundpanel.getHeight();
		int size = _cornerradius;
		_backgroundpanel.AddView(cornerView, left, height - size, size, size);
		_cornerbottomright.setColor(_backgroundcolor);
	}
}
// _mbase takes the background's final size so that the parent layout and the getters report the
// label's real size.
_mbase.setVisible(_visible);
_mbase.SetLayoutAnimated(0, _mbase.getLeft(), _mbase.getTop(), _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
// Corner patches were added after the overlay, so it is brought to front again.
_canvaspanel.BringToFront();
return "";
}
/**
 * The sender is stored for the runtime, then the sub is matched by name; any name other than the
 * two below gets SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"BASE_RESIZE"))
	return _base_resize(((Number) args[0]).doubleValue(),((Number) args[1]).doubleValue());
if (BA.fastSubCompare(sub,"SETCOLOR"))
	return _setcolor(((Number) args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
/**
 * Alias methods that forward to the lower-case subs, converting arguments through BA where needed.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _getView() throws Exception{ return _getview(); }
public int getWidth() throws Exception{ return _getwidth(); }
public int _getWidth() throws Exception{ return _getwidth(); }
public int getHeight() throws Exception{ return _getheight(); }
public int _getHeight() throws Exception{ return _getheight(); }
public String setTextColor(int _p0) throws Exception{ return _settextcolor((int) BA.ObjectToNumber(_p0)); }
public String _setTextColor(int _p0) throws Exception{ return _settextcolor((int) BA.ObjectToNumber(_p0)); }
public int getBaseHeight() throws Exception{ return _getheight(); }
public int getBottom() throws Exception{ return _getbottom(); }
public String _setLeft(Object _p0) throws Exception{ return _setleft((int) BA.ObjectToNumber(_p0)); }
public int _getLeft() throws Exception{ return _getleft(); }
public String _setVisible(boolean _p0) throws Exception{ return _setvisible(BA.ObjectToBoolean(_p0)); }
public java.util.Map _tagdata = null;
public int _getTop() throws Exception{ return _gettop(); }
public int getTop() throws Exception{ return _gettop(); }
/**
 * Stores the flag and enables or disables the native base view; it does not redraw.
 */
public String _setactive(boolean _p0) throws Exception{ _enabled = BA.ObjectToBoolean(_p0); ((View) _mbase.getObject()).setEnabled(_enabled); return ""; }
public Object setColor(Object _p0) throws Exception{ return _setcolor((int) BA.ObjectToNumber(_p0)); }
public String setText(String _p0) throws Exception{ return _settext(_p0); }
public String _setText(String _p0) throws Exception{ return _settext(BA.ObjectToString(_p0)); }
public Object _data = null;
public int getLabelHeight() throws Exception{ return _getheight(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _mbase; }
/**
 * Returns the whole base height, padding included, not a separate text measurement.
 */
public int _gettextheight() throws Exception{ return _getheight(); }
public java.util.Map _holder = null;
/**
 * Passes straight to _mbase, which lies under the background panel; the background panel's own
 * color is not changed.
 */
public String SetColorAnimated(int _p0,Object _p1,Object _p2) throws Exception{ _mbase.SetColorAnimated(_p0, _p1, _p2); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _getview(); }
}
