/*
 * Builds and runs an Android top bar made of one panel. The panel holds a home label on the left
 * and a title label beside it. Action icons are laid out from the right edge, one per definition
 * map, and a hidden search bar holds a single text field. _initialize must run first, because it
 * creates the collections. Views exist only after _createviews runs, reached through _attachto or
 * _getview; setters called before that only store values, and _createviews applies them later.
 * Icon, home and text-field events go to the event target by name through SubExists and
 * CallSubNew. The two resumable subs share _expanded, _icondefs and _iconviews to switch between
 * the normal and search layouts.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implementing BA.SubDelegator lets the runtime route the few sub names listed in callSub straight
 * to Java methods; any other name returns SubNotFound from there.
 */
public class clsactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by all instances: the first instance's innerInitialize fills it
     * through loadHtSubs, and later instances pass the same table into their BA instead of loading
     * it again.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    /**
     * Prepended to the search events, so a prefix "Bar" makes the enter key raise
     * "Bar_SearchEnterPressed". Icon clicks and HOME_Click are raised without it.
     */
    public String _eventprefix = "";
    /**
     * Receives every forwarded event. SubExists is checked before each call, so a target lacking a
     * handler is skipped rather than failing.
     */
    public Object _eventtarget = null;
    public B4XViewWrapper _base = null;
    public LabelWrapper _homelabel = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _placeholder = null;
    /**
     * Scratch wrapper reused by many methods and by ResumableSub_updateIcons to style whichever
     * view was last converted. Its content after any call is incidental, so don't read it across
     * calls.
     */
    public B4XViewWrapper _currentview = null;
    public Map _iconmap = null;
    /**
     * Holds the "home", "back" and "search" flags that _setshown combines, plus values that some
     * setters store under their own names. _setmap swaps in the caller's map in place of this one.
     */
    public Map _settings = null;
    /**
     * While true, ResumableSub_updateIcons keeps a SEARCHBACK entry in the icon definitions, and
     * _home_click closes an open search bar instead of forwarding HOME_Click.
     */
    public boolean _expanded = false;
    /**
     * Derived, never set directly by pages: _setshown recomputes it as the OR of the three label
     * flags, and it sets the home label's visibility.
     */
    public boolean _searchvisible = false;
    public String _title = "";
    public String _subtitle = "";
    /**
     * Native label views currently added to _base, one per icon definition, in the same order.
     * _geticonview and _seticonvisible index into it.
     */
    public List _iconviews = null;
    /**
     * Icon definitions as maps with optional keys "icon", "font", "tag", "color", "emoji" and
     * "visible". The setters store the caller's list object itself, and updateIcons inserts or
     * removes entries in that same list.
     */
    public List _icondefs = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    /**
     * Title label. Its left edge follows the home label's visibility, and ResumableSub_updateIcons
     * narrows it so it ends where the icons begin.
     */
    public LabelWrapper _searchhost = null;
    /**
     * Square size of the home label and height of every action icon. It is derived in _createviews
     * from a measured glyph, and then reduced by 10dp to give the bar height.
     */
    public int _searchoffset = 0;
    /**
     * Left label. It is created with event name "HOME", so its clicks reach _home_click, and its
     * width positions the title and the search field.
     */
    public LabelWrapper _iconlabel = null;
    /**
     * Panel holding the search text field. It is added to _base below the title row and starts
     * hidden.
     */
    public B4XViewWrapper _searchbar = null;
    /**
     * Search value kept while the text field may not exist yet. _createviews uses it as the
     * field's hint when it is not empty.
     */
    public String _searchtext = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _colorutils = null;
    public firebasemessaging _messaging = null;
    public keeprunningservice _keeprunning = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _collections = null;
    public base64encodedecodeimage _base64encodedecode = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Gives the instance its BA once, then runs the class_globals sub to reset every field. A
     * second call keeps the existing BA but still resets the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsactionbar");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked through reflection, and the method returns so
        // class_globals is not run a second time.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clsactionbar.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Shared click handler for every action icon, because ResumableSub_updateIcons creates each
     * icon label with event name "actionBarIcon". The label's tag tells which icon was hit.
     */
    public String _actionbaricon_click() throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
        // The SEARCHBACK icon opens the search bar through status 1 (shown, expanded, focused
        // after a pause) and clears any earlier query.
        if (_lbl.getTag().equals("SEARCHBACK")) {
            _setsearchstatus(1);
            _setsearchtext("");
        } else if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, BA.ObjectToString(_lbl.getTag()) + "_Click", 0)) {
            Common.CallSubNew(ba, _eventtarget, BA.ObjectToString(_lbl.getTag()) + "_Click");
        }
        return "";
    }

    /**
     * Slides the text field's base to the right edge of the home label over 300 ms, then focuses
     * it. It does nothing until _createviews has created the field.
     */
    public String _actionbarsearchbtn_click() throws Exception {
        if (_xtextfieldsingle.IsInitialized()) {
            _xtextfieldsingle._mbase.SetLayoutAnimated(300, _iconlabel.getWidth(), 0,
                    _xtextfieldsingle._mbase.getWidth(), _xtextfieldsingle._mbase.getHeight());
            _xtextfieldsingle._focus();
        }
        return "";
    }

    /**
     * _createviews replaces _base with a freshly built panel on every call. Attaching twice
     * therefore builds a second bar, and the earlier one stays in its old parent.
     */
    public String _attachto(B4XViewWrapper _target) throws Exception {
        _createviews();
        // Uses the bounds _createviews left on _base. Its width is the device width and its height
        // is the reduced _searchoffset.
        _target.AddView((View) _base.getObject(), _base.getLeft(), _base.getTop(), _base.getWidth(), _base.getHeight());
        return "";
    }

    /**
     * Runs from innerInitialize and replaces every field with a new object. The Map and List
     * objects made here are not initialized, so _initialize must initialize them before use.
     */
    public String _class_globals() throws Exception {
        _eventprefix = "";
        _eventtarget = new Object();
        _base = new B4XViewWrapper();
        _homelabel = new LabelWrapper();
        _xui = new B4XViewWrapper.XUI();
        _placeholder = new Object();
        _currentview = new B4XViewWrapper();
        _iconmap = new Map();
        _settings = new Map();
        _expanded = false;
        _searchvisible = false;
        _title = "";
        _subtitle = "";
        _iconviews = new List();
        _icondefs = new List();
        _xtextfieldsingle = new as_textfieldadvanced();
        _searchhost = new LabelWrapper();
        _searchoffset = 0;
        _iconlabel = new LabelWrapper();
        _searchbar = new B4XViewWrapper();
        _searchtext = "";
        return "";
    }

    /**
     * Detaches every icon view and empties the list. In expanded mode it then rebuilds the row
     * with only the SEARCHBACK icon.
     */
    public String _removeiconviews() throws Exception {
        int limit = _iconviews.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconviews.Get(_i));
            _currentview.RemoveViewFromParent();
        }
        _iconviews.Clear();
        if (_expanded) {
            // Initialize gives the same List wrapper a new, empty backing list. Any custom icon
            // definitions are dropped before the SEARCHBACK map is added.
            _icondefs.Initialize();
            _icondefs.Add(Common.createMap(new Object[]{"icon", xc._codepointtostring(this.ba, 983881), "font",
                    xc._createiconfont(this.ba, (float) (xc._iconsize * 1.2)), "tag", "SEARCHBACK", "color",
                    col._getcheckedcolor(this.ba)}).getObject());
            // ResumableSub_updateIcons adopts this one-entry list. Because the bar is expanded, it
            // finds the SEARCHBACK entry already present and does not insert another.
            _updateicons(_icondefs);
        }
        return "";
    }

    /**
     * Only wraps the designer panel as _base; the label and property map are not read.
     */
    public String _designercreateview(PanelWrapper _base1, LabelWrapper _lbl, Map _props) throws Exception {
        _base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base1.getObject());
        return "";
    }

    /**
     * Builds the whole bar in order: the panel, the measured home label, the title label, the
     * search bar with its text field, and finally the icon row. Heights and positions later in the
     * method depend on _searchoffset, which is measured early, so the steps can't be reordered
     * freely.
     */
    public String _createviews() throws Exception {
        // Event name "mBase" sends panel clicks to _mbase_click.
        _base = B4XViewWrapper.XUI.CreatePanel(this.ba, "mBase");
        _base.setColor(Colors.Transparent);
        _base.setWidth(Common.GetDeviceLayoutValues(this.ba).Width);
        _iconviews.Initialize();
        _iconlabel.Initialize(this.ba, "");
        // A 1dp label placed 10dp left of the panel edge, so it sits outside the visible area. The
        // next Initialize creates a different native label, so this one stays in _base.
        _base.AddView(_iconlabel.getObject(), -Common.DipToCurrent(10), 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        // A new native label is created under the event name "HOME". It is styled only so the icon
        // glyph can be measured.
        _iconlabel.Initialize(this.ba, "HOME");
        _base.setColor(col._getoverlaycolor(this.ba));
        _base.AddView(_iconlabel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        // An xuilabel holding the same glyph and icon font with no padding. Its width sets the
        // bar's scale.
        xuilabel _xl = new xuilabel();
        _xl._initialize(this.ba, this, "", Common.createMap(new Object[]{"Text", xc._codepointtostring(this.ba, 983117),
                "Font", xc._createiconfont(this.ba, xc._iconsize), "Padding", 0}));
        _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconlabel.getObject());
        _currentview.setFont(xc._createiconfont(this.ba, xc._iconsize));
        _currentview.setTextColor(col._getcontrasttextcolor(this.ba));
        _currentview.setText(BA.ObjectToCharSequence(xc._codepointtostring(this.ba, 983117)));
        // Worked example: an xuilabel width of 20 px gives _searchoffset 60, which becomes the
        // home label's side and the icons' height.
        _searchoffset = _xl._getwidth() * 3;
        // The measuring label is detached and hidden. The label built next is the one kept as
        // _iconlabel.
        _currentview.RemoveViewFromParent();
        _iconlabel.setVisible(false);
        _iconlabel.Initialize(this.ba, "HOME");
        _base.setColor(col._getoverlaycolor(this.ba));
        _base.AddView(_iconlabel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconlabel.getObject());
        // The kept home label uses the text font size times 1.25 rather than the icon size used
        // for measuring.
        _currentview.setFont(xc._createiconfont(this.ba, (float) (xc._fontsize * 1.25)));
        _currentview.setTextColor(col._getcontrasttextcolor(this.ba));
        _currentview.setText(BA.ObjectToCharSequence(xc._codepointtostring(this.ba, 983117)));
        _currentview.setWidth(_searchoffset);
        _currentview.setHeight(_searchoffset);
        _currentview.SetTextAlignment("CENTER", "CENTER");
        _currentview.setColor(Colors.Transparent);
        // Keeps the unreduced offset, so the title width below is based on the size before the
        // 10dp reduction.
        int _i = _searchoffset;
        // Applies any home/back/search flag set before the views existed.
        _iconlabel.setVisible(_searchvisible);
        B4XCanvas _c = new B4XCanvas();
        _c.Initialize(_currentview);
        // Width becomes twice the measured glyph width; a glyph measuring 24 px gives a 48 px wide
        // label, while its height stays at _searchoffset.
        _currentview.setWidth((int) (_c.MeasureText(_currentview.getText(), _currentview.getFont()).getWidth() * 2.0F));
        _searchhost.Initialize(this.ba, "");
        // The title starts right of the home label and spans the device width minus the unreduced
        // offset.
        _base.AddView(_searchhost.getObject(), _currentview.getWidth(), 0,
                Common.GetDeviceLayoutValues(this.ba).Width - _i, _searchoffset);
        _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _searchhost.getObject());
        _currentview.setFont(xc._createfont(this.ba, xc._fontsize));
        _currentview.setTextColor(col._getcontrasttextcolor(this.ba));
        _currentview.setText(BA.ObjectToCharSequence(_title));
        _currentview.setColor(Colors.Transparent);
        _searchhost.setSingleLine(true);
        _searchhost.setEllipsize("END");
        _lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _searchhost.getObject()); // the title, as pages read it
        _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _searchhost.getObject());
        _currentview.SetTextAlignment("CENTER", "LEFT");
        _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _searchhost.getObject());
        // Sets the title's left edge to the home label's width again, with no animation, and keeps
        // the height at the unreduced offset.
        _currentview.SetLayoutAnimated(0, _iconlabel.getWidth(), 0,
                Common.GetDeviceLayoutValues(this.ba).Width - _searchoffset, _searchoffset);
        // The bar is 10dp shorter than the icon cell. For example, 60 px at a density where 10dp
        // is 10 px gives a 50 px bar.
        _searchoffset -= Common.DipToCurrent(10);
        _base.setHeight(_searchoffset);
        _searchbar = new B4XViewWrapper();
        // Event name "pSearch" sends search panel clicks to _psearch_click.
        _searchbar = B4XViewWrapper.XUI.CreatePanel(this.ba, "pSearch");
        _searchbar.setVisible(false);
        // The 200dp height is provisional; the heights are reset below once the text field has
        // been sized.
        _searchbar.SetLayoutAnimated(0, 0, 0, xc._percentwidth(this.ba, 100.0), Common.DipToCurrent(200));
        _searchbar.setColor(col._getinvertedcolor(this.ba));
        B4XViewWrapper _search_base = new B4XViewWrapper();
        _search_base = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _searchbar.AddView((View) _search_base.getObject(), Common.DipToCurrent(10), 0,
                xc._percentwidth(this.ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
        // The layout must be loaded into search_base before xc._inittextfield receives that panel
        // in its settings map.
        _search_base.LoadLayout("xTextFieldSingle", this.ba);
        // The hint is the translation of "TAG.SEARCH" unless a search value was stored earlier, in
        // which case that value is shown as the hint.
        _xtextfieldsingle = xc._inittextfield(this.ba, Common.createMap(new Object[]{"object", _xtextfieldsingle,
                "panel", _search_base.getObject(), "title", "", "info", "", "text", "", "hint",
                _searchtext.equals("") ? xc._translate(this.ba, "TAG.SEARCH") : _searchtext,
                "ShowClearButton", true, "height", Common.DipToCurrent(50)}));
        // The panel shrinks to the field's height, and the bar adds 10dp. A 50dp field gives a
        // 60dp search bar.
        _search_base.setHeight(_xtextfieldsingle._mbase.getHeight());
        _searchbar.setHeight(_xtextfieldsingle._mbase.getHeight() + Common.DipToCurrent(10));
        // A field that already holds non-blank text is marked as having text.
        if (!_xtextfieldsingle._gettext().trim().equals("")) {
            _xtextfieldsingle._sethastext(true);
        }
        EditTextWrapper _medittext = new EditTextWrapper();
        _medittext = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) _xtextfieldsingle._getinputview().getObject());
        // Bit.Or merges the two input-type flags into 8193 before they are applied to the inner
        // EditText.
        _medittext.setInputType(Bit.Or(1, 8192));
        // The IME option is set through JavaObject on the native EditText, because the
        // EditTextWrapper is not used for it here.
        JavaObject _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _medittext.getObject());
        // 3 = EditorInfo.IME_ACTION_SEARCH
        _jo.RunMethod("setImeOptions", new Object[]{3});
        // The leading and trailing icons are drawn as bitmaps from font glyphs at 1.2 times the
        // icon size in the checked colour. The trailing one uses the same glyph as the SEARCHBACK
        // icon.
        _xtextfieldsingle._getleadingicon().Icon = xc._fonticontobitmap(this.ba, xc._codepointtostring(this.ba, 983117),
                (float) (xc._iconsize * 1.2), col._getcheckedcolor(this.ba));
        _xtextfieldsingle._getleadingicon().Visible = true;
        _xtextfieldsingle._gettrailingicon().Icon = xc._fonticontobitmap(this.ba, xc._codepointtostring(this.ba, 983881),
                (float) (xc._iconsize * 1.2), col._getcheckedcolor(this.ba));
        _xtextfieldsingle._gettrailingicon().Visible = true;
        // Redraws the field so the icon and visibility changes above show.
        _xtextfieldsingle._refresh();
        // The search bar sits 1dp from the panel top and covers the title row while it is visible.
        _base.AddView((View) _searchbar.getObject(), 0, Common.DipToCurrent(1),
                Common.GetDeviceLayoutValues(this.ba).Width, _searchbar.getHeight());
        _searchbar.setVisible(false);
        // Matches the bar to the panel colour, which is the overlay colour set earlier, rather
        // than the inverted colour given above.
        _searchbar.setColor(_base.getColor());
        // Guards against _seticondefs having stored an uninitialized list, because
        // ResumableSub_updateIcons reads its size.
        if (Common.Not(_icondefs.IsInitialized())) {
            _icondefs.Initialize();
        }
        // Returns before the icons are finished when there are definitions: the sub pauses 30 ms
        // before narrowing the title label.
        _updateicons(_icondefs);
        // A hidden home label leaves the title 25dp from the left. A visible one puts the title
        // against its right edge.
        if (!_iconlabel.getVisible()) {
            _searchhost.setLeft(Common.DipToCurrent(25));
        } else {
            _searchhost.setLeft(_iconlabel.getLeft() + _iconlabel.getWidth());
        }
        // Keeps the search bar above the title and the icons once it is shown.
        _searchbar.BringToFront();
        return "";
    }

    public boolean _getsearchvisible() throws Exception {
        return _searchvisible;
    }

    public B4XViewWrapper _getbase() throws Exception {
        return _base;
    }

    /**
     * Bottom edge of the bar in its parent's coordinates, or 0 before the views exist, so callers
     * can place content below it.
     */
    public int _getbottom() throws Exception {
        if (_base.IsInitialized()) {
            return _base.getTop() + _base.getHeight();
        }
        return 0;
    }

    public int _getbaseheight() throws Exception {
        return _base.getHeight();
    }

    /**
     * Indexes at or past the icon count fall back to the home label, so callers always receive a
     * view wrapper.
     */
    public B4XViewWrapper _geticonview(int _index) throws Exception {
        if (_index < _iconviews.getSize()) {
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconviews.Get(_index));
        }
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconlabel.getObject());
    }

    public List _geticondefs() throws Exception {
        return _icondefs;
    }

    public int getItemCount() throws Exception {
        return _iconviews.getSize();
    }

    public Map _getmap() throws Exception {
        return _settings;
    }

    /**
     * Builds the views on first use without attaching them to a parent; later calls return the
     * existing panel.
     */
    public B4XViewWrapper _getview() throws Exception {
        if (!_base.IsInitialized()) _createviews();
        return _base;
    }

    public boolean isSearchVisible() throws Exception {
        return _getsearchvisible(); // the home label's flag, as the other back getters answer
    }

    public String _getsearchtext() throws Exception {
        return _xtextfieldsingle._gettext();
    }

    public int _getwidth() throws Exception {
        return _base.getWidth();
    }

    /**
     * Uses a fresh IME object each time; only HideKeyboard is called on it.
     */
    public String _hidekeyboard() throws Exception {
        IME _ime = new IME();
        _ime.Initialize("");
        _ime.HideKeyboard(ba);
        return "";
    }

    /**
     * While search is open, the first tap on the home label closes the search bar, and a later tap
     * reaches the page as HOME_Click.
     */
    public String _home_click() throws Exception {
        boolean _cancelclick;
        // All three conditions are needed: expanded mode, a created search bar and a bar that is
        // currently showing.
        if (_expanded && _searchbar.IsInitialized() && _searchbar.getVisible()) {
            _searchbar.SetVisibleAnimated(300, false);
            _cancelclick = true;
        } else {
            _cancelclick = false;
        }
        // The event is also withheld while the home label is hidden.
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, "HOME_Click", 0) && _iconlabel.getVisible()
                && Common.Not(_cancelclick)) {
            Common.CallSubNew(ba, _eventtarget, "HOME_Click");
        }
        return "";
    }

    /**
     * Must be called first; the Map and List fields can't be used until they are initialized here.
     */
    public String _initialize(BA _ba, Object _event, String _prefix) throws Exception {
        innerInitialize(_ba);
        _eventprefix = _prefix;
        _eventtarget = _event;
        _settings.Initialize();
        _iconmap.Initialize();
        _icondefs.Initialize();
        _iconviews.Initialize();
        // Creating the title label now lets _settitle run before the views exist. _createviews
        // later replaces it with a new label and copies _title into it.
        _searchhost.Initialize(this.ba, "");
        return "";
    }

    public String _mbase_click() throws Exception {
        return "";
    }

    /**
     * Returns the null object converted to a string; the click is not forwarded.
     */
    public String _psearch_click() throws Exception {
        return BA.ObjectToString(Common.Null);
    }

    /**
     * Goes through the shared flag logic, so hiding "search" keeps the label visible while "home"
     * or "back" is still set.
     */
    public String _setsearchvisible(boolean _visible) throws Exception {
        return _setshown("search", _visible);
    }

    /**
     * Pages show the home label as home, back or search, and some hide one of these names right
     * after showing another, so the label shows while any of the three is set.
     */
    public String _setshown(String _name, boolean _visible) throws Exception {
        // Only a Boolean TRUE under a key counts below. A missing key, or a map installed by
        // _setmap with another value type, counts as false.
        _settings.Put(_name, _visible);
        // Example: _setshown("home", true) followed by _setshown("back", false) leaves the label
        // visible, because "home" is still true.
        _searchvisible = Boolean.TRUE.equals(_settings.Get("search")) || Boolean.TRUE.equals(_settings.Get("home"))
                || Boolean.TRUE.equals(_settings.Get("back"));
        // Before _createviews only the flag changes, and _createviews applies it when it builds
        // the label.
        if (_iconlabel.IsInitialized()) {
            _iconlabel.setVisible(_searchvisible);
            if (_searchhost.IsInitialized()) {
                if (_iconlabel.getVisible()) {
                    _searchhost.setLeft(_iconlabel.getLeft() + _iconlabel.getWidth());
                } else {
                    // With the label hidden, the title moves to 10dp from the left edge.
                    _searchhost.setLeft(Common.DipToCurrent(10));
                }
            }
        }
        return "";
    }

    /**
     * Visibility here means search mode: the search bar is shown or hidden and the icons are
     * redrawn.
     */
    public String _setisvisible(boolean _isvisible) throws Exception {
        _setsearchmode(_isvisible);
        return "";
    }

    public String _setheight(int _i) throws Exception {
        _base.setHeight(_i);
        return "";
    }

    /**
     * Stores the caller's list object itself. Nothing is redrawn until ResumableSub_updateIcons
     * runs.
     */
    public String _seticondefs(List _icondefs1) throws Exception {
        _icondefs = _icondefs1;
        return "";
    }

    /**
     * Fades one icon over 100 ms. An index at or past the count, or an empty row, is ignored.
     */
    public String _seticonvisible(boolean _visible, int _index) throws Exception {
        if (_iconviews.getSize() > 0 && _index < _iconviews.getSize()) {
            _currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconviews.Get(_index));
            _currentview.SetVisibleAnimated(100, _visible);
        }
        return "";
    }

    /**
     * Resizes the panel to hold the title row alone or together with the search bar. Unlike
     * _setsearchmode it does not redraw the icons, so the SEARCHBACK icon is not added or removed
     * here.
     */
    public String _setexpanded(boolean _isexpanded) throws Exception {
        _expanded = _isexpanded;
        if (_isexpanded) {
            _base.setHeight(_searchhost.getHeight() + _searchbar.getHeight());
            _searchbar.setVisible(true);
        } else {
            _base.setHeight(_searchhost.getHeight());
            _searchbar.setVisible(false);
        }
        return "";
    }

    public String _setmap(Map _mp) throws Exception {
        _settings = _mp;
        return "";
    }

    /**
     * Sets the mode before the guard, so a call made before the views exist still decides whether
     * the first icon redraw includes SEARCHBACK.
     */
    public String _setsearchmode(boolean _visible) throws Exception {
        _expanded = _visible;
        if (_searchbar.IsInitialized()) {
            _searchbar.setVisible(_visible);
            _updateicons(_icondefs);
        }
        return "";
    }

    /**
     * The value is kept in _searchtext, so a field created later uses it as the hint. An existing
     * field receives it as its text through its text settings and a refresh.
     */
    public String _setsearchvalue(String _value) throws Exception {
        _searchtext = _value;
        if (_xtextfieldsingle.IsInitialized()) {
            _xtextfieldsingle._gettextsettings().Text = _searchtext;
            _xtextfieldsingle._refresh();
        }
        return "";
    }

    /**
     * Shows or hides the bar without changing _expanded, then redraws the icons for the current
     * mode.
     */
    public String _setsearchbarvisible(boolean _visible) throws Exception {
        if (_searchbar.IsInitialized()) {
            _searchbar.setVisible(_visible);
            _updateicons(_icondefs);
        }
        return "";
    }

    /**
     * The keyboard is hidden only when a visible bar is being closed. Opening the bar, or closing
     * one already hidden, leaves the keyboard alone.
     */
    public String _setsearchpanelvisible(boolean _visible) throws Exception {
        if (_expanded && _searchbar.IsInitialized()) {
            if (Common.Not(_visible) && _searchbar.getVisible()) {
                _hidekeyboard();
            }
            _searchbar.SetVisibleAnimated(300, _visible);
        }
        // The icons are redrawn from a new empty list, which ResumableSub_updateIcons adopts as
        // _icondefs. Custom icons are dropped, and in expanded mode only SEARCHBACK remains.
        List _v = new List();
        _v.Initialize();
        _updateicons(_v);
        return "";
    }

    /**
     * Status -1 leaves normal mode, 0 shows the search icon with the bar closed, and 1 opens the
     * bar and focuses the field. The sub may pause, so the focus arrives after this method
     * returns.
     */
    public void _setsearchstatus(int _status) throws Exception {
        new ResumableSub_setSearchStatus(this, _status).resume(ba, null);
    }

    /**
     * Writes straight to the text field, so the field must have been created by _createviews.
     */
    public String _setsearchtext(String _text) throws Exception {
        _xtextfieldsingle._settext(_text);
        return "";
    }

    /**
     * Like _setsearchpanelvisible but without animation or hiding the keyboard. It also replaces
     * the icon definitions with an empty list.
     */
    public String _setsearchshown(boolean _issearchshown) throws Exception {
        if (_expanded && _searchbar.IsInitialized()) {
            _searchbar.setVisible(_issearchshown);
        }
        List _v = new List();
        _v.Initialize();
        _updateicons(_v);
        return "";
    }

    /**
     * Stored first, so a title set before the views exist still reaches the label that
     * _createviews makes.
     */
    public String _settitle(String _value) throws Exception {
        _title = _value;
        if (_searchhost.IsInitialized()) {
            _searchhost.setText(BA.ObjectToCharSequence(_title));
        }
        return "";
    }

    public String _show() throws Exception {
        return "";
    }

    /**
     * Starts the icon rebuild. The passed list becomes _icondefs immediately, but the layout can
     * finish after a pause.
     */
    public void _updateicons(List _lst) throws Exception {
        new ResumableSub_updateIcons(this, _lst).resume(ba, null);
    }

    /**
     * The query runs first, which also hides the keyboard. SearchClear then fires, and the
     * keyboard is reopened after focus is requested, so the user can type again at once.
     */
    public String _xtextfieldsingle_clearbuttonclick() throws Exception {
        _xtextfieldsingle_enterpressed();
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventprefix + "_SearchClear", 0)) {
            Common.CallSubNew(ba, _eventtarget, _eventprefix + "_SearchClear");
        }
        _xtextfieldsingle._gettextfield().RequestFocus();
        new IME().ShowKeyboard(_xtextfieldsingle._gettextfield().getObject());
        return "";
    }

    /**
     * At most one handler runs: _SearchEnterPressed is preferred, and _Search is used only when
     * the first is missing. Both receive the current text as their only argument.
     */
    public String _xtextfieldsingle_enterpressed() throws Exception {
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventprefix + "_SearchEnterPressed", 1)) {
            Common.CallSubNew2(ba, _eventtarget, _eventprefix + "_SearchEnterPressed", _xtextfieldsingle._gettext());
        } else if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventprefix + "_Search", 1)) {
            Common.CallSubNew2(ba, _eventtarget, _eventprefix + "_Search", _xtextfieldsingle._gettext());
        }
        _hidekeyboard();
        return "";
    }

    /**
     * Status 0 closes the bar but keeps expanded mode, so the SEARCHBACK icon stays available to
     * reopen it. The text is then cleared and the keyboard hidden before SearchClosed is raised.
     */
    public String _xtextfieldsingle_leadingiconclick() throws Exception {
        _setsearchstatus(0);
        _setsearchtext("");
        _hidekeyboard();
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventprefix + "_SearchClosed", 0)) {
            Common.CallSubNew(ba, _eventtarget, _eventprefix + "_SearchClosed");
        }
        return "";
    }

    /**
     * Forwards each text change with the new value when the target has a one-argument
     * _SearchTextChanged sub.
     */
    public String _xtextfieldsingle_textchanged(String _value) throws Exception {
        if (B4XViewWrapper.XUI.SubExists(ba, _eventtarget, _eventprefix + "_SearchTextChanged", 1)) {
            Common.CallSubNew2(ba, _eventtarget, _eventprefix + "_SearchTextChanged", _value);
        }
        return "";
    }

    /**
     * The trailing icon runs the same query path as the enter key.
     */
    public String _xtextfieldsingle_trailingiconclick() throws Exception {
        _xtextfieldsingle_enterpressed();
        return "";
    }

    /**
     * The getters from here on that return _base give the same panel under different names. They
     * return the field as it stands, which is not yet initialized before _createviews.
     */
    public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getPanel() throws Exception{ return _base; }
/**
 * The title aliases convert their argument with BA.ObjectToString and pass it to _settitle.
 */
public String setTitle(String _p0) throws Exception{ _settitle(BA.ObjectToString(_p0)); return ""; }
public String _setTitle(String _p0) throws Exception{ _settitle(BA.ObjectToString(_p0)); return ""; }
public int _getheight() throws Exception{ return _getbaseheight(); }
public int getHeight() throws Exception{ return _getbaseheight(); }
/**
 * The back setters all feed the "back" flag of the combined home-label visibility in _setshown.
 */
public String _setbackvisible(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String setBackVisible(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String _setBackVisible(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
/**
 * These getters all report the combined home/back/search flag, not a separate home or back state.
 */
public boolean _gethomevisible() throws Exception{ return _getsearchvisible(); }
public boolean getHomeVisible() throws Exception{ return _getsearchvisible(); }
public boolean _getbackvisible() throws Exception{ return _getsearchvisible(); }
/** A page that searches shows the search icon (expanded mode), which opens the search bar; before the views exist only the mode is kept. */
public String _setmenuvisible(boolean _p0) throws Exception{ _expanded = _p0; if (_searchbar.IsInitialized()) _setsearchstatus(_p0 ? 0 : -1); return ""; }
public String setMenuVisible(boolean _p0) throws Exception{ return _setmenuvisible(_p0); }
public String _setMenuVisible(boolean _p0) throws Exception{ return _setmenuvisible(_p0); }
/**
 * The home setters feed the "home" flag of _setshown, so the label shows while any of the three
 * flags is true.
 */
public String _sethomevisible(boolean _p0) throws Exception{ _setshown("home", BA.ObjectToBoolean(_p0)); return ""; }
public String setHomeVisible(boolean _p0) throws Exception{ _setshown("home", BA.ObjectToBoolean(_p0)); return ""; }
public String _setHomeVisible(boolean _p0) throws Exception{ _setshown("home", BA.ObjectToBoolean(_p0)); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getrootview() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper getRootView() throws Exception{ return _base; }
public boolean _gethomeenabled() throws Exception{ return _getsearchvisible(); }
/**
 * Every list-taking alias hands the list to ResumableSub_updateIcons, which keeps that list object
 * as _icondefs.
 */
public String _setactions(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String setActions(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setmenuitems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setMenuItems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * Every view-taking alias builds a new bar through _attachto and adds it to the given parent.
 */
public String _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String addToParent(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper getBarView() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getbarview() throws Exception{ return _base; }
public int getHeightOffset() throws Exception{ return _getheight(); }
public boolean isBackVisible() throws Exception{ return _getsearchvisible(); }
public double getHeightDp() throws Exception{ return _getbaseheight(); } // its callers size and place views with it in pixels
/**
 * Assigned in _createviews as a wrapper around the title label; it stays null until then.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitle = null;
public String setItems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setitems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * Stored in _settings under the method's own name; nothing in this class reads the value back.
 */
public String _setmenucount(int _p0) throws Exception{ _settings.Put("setmenucount", _p0); return ""; }
public int _getbarheight() throws Exception{ return _getbaseheight(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getmenubutton(int _p0) throws Exception{ return _geticonview(_p0); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getMenuButton(int _p0) throws Exception{ return _geticonview(_p0); }
public List _iconsbefore = null; // the icons _setactionicons replaced, which _restore puts back
/**
 * Saves the current definitions list before replacing it, so _restore can redraw it later.
 */
public String _setactionicons(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _iconsbefore = _icondefs; _updateicons(_p0); return ""; }
/**
 * This alias does not save the previous list, so a later _restore has nothing from this call to
 * put back.
 */
public String setActionIcons(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setcontentview(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setContentView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String setContentView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _sethomeenabled(boolean _p0) throws Exception{ _setshown("home", BA.ObjectToBoolean(_p0)); return ""; }
public String _attach(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getbar() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getheaderview() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper getRootPanel() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _base; }
public boolean _isHomeVisible() throws Exception{ return _getsearchvisible(); }
public boolean isHomeVisible() throws Exception{ return _getsearchvisible(); }
public String _addtopanel(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String addToPanel(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public boolean _getbackenabled() throws Exception{ return _getsearchvisible(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getButton(int _p0) throws Exception{ return _geticonview(_p0); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getbutton(int _p0) throws Exception{ return _geticonview(_p0); }
public boolean _getisopen() throws Exception{ return _getsearchvisible(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getmenuitem(int _p0) throws Exception{ return _geticonview(_p0); }
public anywheresoftware.b4a.objects.B4XViewWrapper getMenuItem(int _p0) throws Exception{ return _geticonview(_p0); }
/**
 * False before the views exist, otherwise the panel's own visibility.
 */
public boolean isVisible() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
public boolean IsVisible() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
public String refresh(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * Rewrites the current title into the label; the icons are left as they are.
 */
public String refresh() throws Exception{ _settitle(_title); return ""; }
public String _refresh(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _refresh() throws Exception{ _settitle(_title); return ""; }
public String _addto(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getactionpanel() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getbasepanel() throws Exception{ return _base; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getContainer() throws Exception{ return _base; }
public int _getheightvalue() throws Exception{ return _getbaseheight(); }
public boolean _getisbackshown() throws Exception{ return _getsearchvisible(); }
public boolean _getisdrawervisible() throws Exception{ return _getsearchvisible(); }
public boolean _getisshowing() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
/**
 * Extra switch checked only by _getmainvisible; it starts true and _setmainvisible changes it.
 */
public boolean _mainvisible = true;
/**
 * True only when the flag is set and the panel exists and is visible.
 */
public boolean _getmainvisible() throws Exception{ return _mainvisible && _base.IsInitialized() && _base.getVisible(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getRoot() throws Exception{ return _base; }
public boolean _getshowback() throws Exception{ return _getsearchvisible(); }
public boolean _getvisible() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
public boolean _isBackShown() throws Exception{ return _getsearchvisible(); }
public boolean IsMenuOpen() throws Exception{ return _getsearchvisible(); }
/**
 * _getbackvisible returns the same combined flag as _getsearchvisible.
 */
public boolean isMenuOpen() throws Exception{ return _getbackvisible(); }
public boolean isMenuVisible() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
public String setActionItems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setcontainer(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setcontent(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _seticons(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * Dispatches on the argument's runtime type: a List becomes icons, a B4XViewWrapper becomes the
 * parent to attach to, and anything else is stored in _settings under "setmenu".
 */
public String _setmenu(Object _p0) throws Exception{ if (_p0 instanceof anywheresoftware.b4a.objects.collections.List) _updateicons((anywheresoftware.b4a.objects.collections.List) _p0); else if (_p0 instanceof anywheresoftware.b4a.objects.B4XViewWrapper) _attachto((anywheresoftware.b4a.objects.B4XViewWrapper) _p0); else _settings.Put("setmenu", _p0); return ""; }
public String setMenu(Object _p0) throws Exception{ if (_p0 instanceof anywheresoftware.b4a.objects.collections.List) _updateicons((anywheresoftware.b4a.objects.collections.List) _p0); else if (_p0 instanceof anywheresoftware.b4a.objects.B4XViewWrapper) _attachto((anywheresoftware.b4a.objects.B4XViewWrapper) _p0); else _settings.Put("setmenu", _p0); return ""; }
public String setPanel(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setpanel(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setsearchhandler(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setSearchHandler(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setshowhome(boolean _p0) throws Exception{ _setshown("home", BA.ObjectToBoolean(_p0)); return ""; }
/**
 * Changes visibility only after the panel exists; before that the call has no effect.
 */
public String _setvisibleflag(Object _p0) throws Exception{ if (_base.IsInitialized()) _base.setVisible(BA.ObjectToBoolean(_p0)); return ""; }
public String showActions(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _addcontentpanel(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _addtoview(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
/**
 * Builds the views if they don't exist yet, without attaching them, then rewrites the title.
 */
public String _applychanges() throws Exception{ _getview(); _settitle(_title); return ""; }
public String attachContent(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String attachView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
/**
 * Keeps the panel colour and draws a border with zero corner radius in the focus colour. The width
 * is the given value when the flag is true and 0 when it is false.
 */
public String _border(boolean _p0,int _p1) throws Exception{ _base.SetColorAndBorder(_base.getColor(), _p0 ? _p1 : 0, col._getfocuscolor(ba), 0); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper getActionView() throws Exception{ return _base; }
public boolean _getdrawerarrowvalue() throws Exception{ return _getsearchvisible(); }
/**
 * Reports only whether the panel has been created.
 */
public boolean _getenabled() throws Exception{ return _base.IsInitialized(); }
public boolean _getinterceptclose() throws Exception{ return _getsearchvisible(); }
public boolean _getisbackrequested() throws Exception{ return _getsearchvisible(); }
public boolean _getishomevisible() throws Exception{ return _getsearchvisible(); }
public boolean _getispanelopen() throws Exception{ return _getsearchvisible(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getItem(int _p0) throws Exception{ return _geticonview(_p0); }
public boolean _getshowhome() throws Exception{ return _getsearchvisible(); }
/**
 * Wraps the current title label. Before _createviews this is the label that _initialize created.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _gettitleview() throws Exception{ return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _searchhost.getObject()); }
public String hide() throws Exception{ _base.setVisible(false); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _iconview(int _p0) throws Exception{ return _geticonview(_p0); }
public boolean IsShowing() throws Exception{ return _base.IsInitialized() && _base.getVisible(); }
public String _loadmenu(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _loadmenuitems(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * Redraws the title. If _setactionicons saved a list, it initializes that list when needed,
 * redraws it as the icons and clears the saved list so a second restore changes only the title.
 */
public String _restore() throws Exception{ _settitle(_title); if (_iconsbefore != null) { if (!_iconsbefore.IsInitialized()) _iconsbefore.Initialize(); _updateicons(_iconsbefore); } _iconsbefore = null; return ""; }
public String _restoredefault() throws Exception{ _settitle(_title); return ""; }
public String _searchhandler(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String setActionBar(Object _p0) throws Exception{ _settitle(BA.ObjectToString(_p0)); return ""; }
public String _setactionbarvisible(boolean _p0) throws Exception{ _base.setVisible(BA.ObjectToBoolean(_p0)); return ""; }
/**
 * The mode number is passed to _setsearchstatus unchanged, so only -1, 0 and 1 change the bar
 * state.
 */
public String _setactionmode(int _p0) throws Exception{ _setsearchstatus(_p0); return ""; }
public String setActionView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setarguments(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _settings.Put("setarguments", _p0); return ""; }
public String setBackButtonVisible(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String _setbackenabled(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String _setbottombar(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setbottomview(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setbuttons(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
/**
 * The argument is converted with BA.ObjectToBoolean and used as the "back" flag.
 */
public String _setbuttontitle(Object _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String setHasBack(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String _setleftaction(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
/**
 * Only the flag is stored; the panel is not shown or hidden here.
 */
public String _setmainvisible(boolean _p0) throws Exception{ _mainvisible = _p0; return ""; }
/**
 * Converts the argument to a boolean and switches expanded mode with it.
 */
public String _setmaximized(Object _p0) throws Exception{ return _setmenuvisible(BA.ObjectToBoolean(_p0)); }
/**
 * These setters only record their value in _settings under their own names.
 */
public String setMenuButtonVisible(boolean _p0) throws Exception{ _settings.Put("setmenubuttonvisible", _p0); return ""; }
public String setMenuEnabled(Object _p0) throws Exception{ _settings.Put("setmenuenabled", _p0); return ""; }
public String _setmenuview(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String _setrighticons(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String _setrightmenu(anywheresoftware.b4a.objects.collections.List _p0) throws Exception{ _updateicons(_p0); return ""; }
public String setShadowVisible(Object _p0) throws Exception{ _settings.Put("setshadowvisible", _p0); return ""; }
public String _setshowback(boolean _p0) throws Exception{ _setshown("back", BA.ObjectToBoolean(_p0)); return ""; }
public String _setshowmenu(boolean _p0) throws Exception{ _settings.Put("setshowmenu", _p0); return ""; }
/**
 * Stored as a string; it is not written to any view in this class.
 */
public String _setsubtitle(Object _p0) throws Exception{ _subtitle = BA.ObjectToString(_p0); return ""; }
public String _setswipeview(Object _p0) throws Exception{ _settings.Put("setswipeview", _p0); return ""; }
public String _settext(Object _p0) throws Exception{ _settitle(BA.ObjectToString(_p0)); return ""; }
public String setView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
public String setVisible(boolean _p0) throws Exception{ _base.setVisible(BA.ObjectToBoolean(_p0)); return ""; }
public String _topbar(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _attachto(_p0); return ""; }
/**
 * Sets the sender first so Common.Sender inside the handler returns the view that raised the
 * event. Sub names are matched by BA.fastSubCompare.
 */
@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "SETMAP")) {
            return _setmap((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "SHOW")) {
            return _show();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Runs _setsearchstatus as a resumable state machine. The only pause is a 200 ms sleep before
     * focusing the field, so the focus lands after the bar has been shown.
     */
    public static class ResumableSub_setSearchStatus extends BA.ResumableSub {
        boolean _shouldfocus = false;
        clsactionbar parent;
        int _status;

        public ResumableSub_setSearchStatus(clsactionbar parent, int _status) {
            this.parent = parent;
            this._status = _status;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and then either continues the loop or returns.
            // Returning at a sleep hands control back, and the runtime later calls resume again at
            // the saved state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _shouldfocus = false;
                        continue;
                    case 1:
                        // Without a search bar the status is skipped entirely, but the icons are
                        // still redrawn from state 12.
                        state = 12;
                        if (parent._searchbar.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    // A status other than -1, 0 or 1 falls through to state 11 with nothing
                    // changed.
                    case 4: {
                        state = 11;
                        int status = _status;
                        if (status == -1) {
                            state = 6;
                            continue;
                        }
                        if (status == 0) {
                            state = 8;
                            continue;
                        }
                        if (status == 1) {
                            state = 10;
                        }
                        continue;
                    }
                    // Status -1 hides the bar and leaves expanded mode, which drops the SEARCHBACK
                    // icon in the redraw.
                    case 6:
                        state = 11;
                        parent._searchbar.setVisible(false);
                        parent._expanded = false;
                        continue;
                    // Status 0 hides the bar but stays expanded, so the redraw keeps the
                    // SEARCHBACK icon for reopening.
                    case 8:
                        state = 11;
                        parent._searchbar.setVisible(false);
                        parent._expanded = true;
                        continue;
                    // Status 1 shows the bar, stays expanded and asks for focus after the redraw.
                    case 10:
                        state = 11;
                        parent._searchbar.setVisible(true);
                        parent._expanded = true;
                        _shouldfocus = true;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    // Every path, including the one without a search bar, redraws the icons for
                    // the resulting mode.
                    case 12:
                        state = 13;
                        parent._updateicons(parent._icondefs);
                        continue;
                    case 13:
                        state = 16;
                        if (_shouldfocus && parent._xtextfieldsingle.IsInitialized()) {
                            state = 15;
                        }
                        continue;
                    // Sleep returns control to the caller at once; after 200 ms the runtime
                    // resumes at state 17, which focuses the field.
                    case 15:
                        state = 16;
                        Common.Sleep(ba, this, 200);
                        state = 17;
                        return;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 16;
                        parent._xtextfieldsingle._focus();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs _updateicons as a resumable state machine. It adopts the given list, adds or removes
     * the SEARCHBACK entry for the current mode, replaces the icon views, and after a 30 ms pause
     * narrows the title label to fit.
     */
    public static class ResumableSub_updateIcons extends BA.ResumableSub {
        /**
         * The limit and step fields hold the bound and increment of the four loops (removing
         * views, finding SEARCHBACK twice and building icons), so the values survive across resume
         * calls.
         */
        int limit10;
        int limit19;
        int limit3;
        int limit40;
        int step10;
        int step19;
        int step3;
        int step40;
        int _i = 0;
        int _searchiconposition = 0;
        boolean _found = false;
        int _iconswidth = 0;
        int _size = 0;
        Map _mp = null;
        B4XViewWrapper.B4XFont _iconfont = null;
        Object _iconchar = null;
        B4XCanvas _c = null;
        int _iconcolor = 0;
        String _icontag = "";
        String _emoji = "";
        boolean _visible = false;
        String _nsname = "";
        TypefaceWrapper _nf = null;
        LabelWrapper _actionbaricon = null;
        clsactionbar parent;
        List _lst;

        public ResumableSub_updateIcons(clsactionbar parent, List _lst) {
            this.parent = parent;
            this._lst = _lst;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // The list is adopted before the panel check, so definitions passed before the
                    // views exist are kept, and _createviews later draws them.
                    case 0:
                        state = 1;
                        parent._icondefs = _lst;
                        continue;
                    case 1:
                        state = 98;
                        // With no panel there is nothing to draw, and the sub ends at state 98.
                        if (parent._base.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        // remove the previously added icon views
                        state = 7;
                        step3 = 1;
                        limit3 = parent._iconviews.getSize() - 1;
                        _i = 0;
                        state = 99;
                        continue;
                    case 6:
                        state = 100;
                        parent._currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                parent._iconviews.Get(_i));
                        parent._currentview.RemoveViewFromParent();
                        continue;
                    case 7:
                        state = 8;
                        _searchiconposition = -1;
                        continue;
                    // In expanded mode the definitions are scanned for a SEARCHBACK tag; otherwise
                    // the scan is skipped and the search position stays at -1.
                    case 8:
                        state = 22;
                        if (parent._expanded) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _found = false;
                        continue;
                    case 11:
                        state = 18;
                        step10 = 1;
                        limit10 = parent._icondefs.getSize() - 1;
                        _i = 0;
                        state = 101;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 17;
                        if ("SEARCHBACK".equals(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) parent._icondefs.Get(_i))).Get("tag"))) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        _found = true;
                        continue;
                    case 17:
                        state = 102;
                        continue;
                    case 18:
                        state = 21;
                        if (Common.Not(_found)) {
                            state = 20;
                        }
                        continue;
                    // A missing SEARCHBACK entry is inserted at index 0, so it becomes the first
                    // icon drawn and sits at the right edge. The caller's list object is changed
                    // directly.
                    case 20:
                        state = 21;
                        parent._icondefs.InsertAt(0, Common.createMap(new Object[]{"icon",
                                xc._codepointtostring(ba, 983881), "font",
                                xc._createiconfont(ba, (float) (xc._iconsize * 1.2)), "tag", "SEARCHBACK", "color",
                                col._getcheckedcolor(ba)}).getObject());
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    // This scan runs in both modes. If several entries carry the tag, the position
                    // ends at the last one.
                    case 22:
                        state = 29;
                        step19 = 1;
                        limit19 = parent._icondefs.getSize() - 1;
                        _i = 0;
                        state = 103;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 28;
                        if ("SEARCHBACK".equals(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) parent._icondefs.Get(_i))).Get("tag"))) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        _searchiconposition = _i;
                        continue;
                    case 28:
                        state = 104;
                        continue;
                    case 29:
                        state = 32;
                        // In normal mode the SEARCHBACK entry is removed. For example [SEARCHBACK,
                        // share] becomes [share], and only one entry goes even if more are tagged.
                        if (!parent._expanded && _searchiconposition >= 0) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        parent._icondefs.RemoveAt(_searchiconposition);
                        continue;
                    // Layout starts 10dp in from the right edge; each icon's width is added as it
                    // is placed.
                    case 32:
                        state = 33;
                        parent._iconviews.Clear();
                        _iconswidth = Common.DipToCurrent(10);
                        continue;
                    case 33:
                        state = 92;
                        // With no definitions, the pause and the title narrowing are skipped, and
                        // the sub jumps to bringing the search bar forward.
                        if (parent._icondefs.getSize() > 0) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        // The cell size defaults to the shared action-icon size. When the first
                        // definition has its own font, that font's size is used instead, and it
                        // then applies to all icons.
                        _size = (int) xc._actioniconsize;
                        _mp = new Map();
                        _mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._icondefs.Get(0));
                        continue;
                    case 36:
                        state = 39;
                        if (_mp.ContainsKey("font")) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        _size = (int) ((B4XViewWrapper.B4XFont) _mp.Get("font")).getSize();
                        continue;
                    case 39: {
                        // icon cell width derived from the measured glyph width
                        state = 40;
                        _iconfont = xc._createiconfont(ba, _size);
                        _iconchar = xc._codepointtostring(ba, 984144);
                        _c = new B4XCanvas();
                        _c.Initialize(parent._base);
                        double width = _c.MeasureText(xc._codepointtostring(ba, 984144),
                                xc._createiconfont(ba, _size)).getWidth();
                        // The cell width is 1.75 times a reference glyph's measured width at that
                        // size; a 20 px glyph gives 35 px cells.
                        _size = (int) (width * 1.75);
                        continue;
                    }
                    case 40:
                        state = 91;
                        step40 = 1;
                        limit40 = parent._icondefs.getSize() - 1;
                        _i = 0;
                        state = 105;
                        continue;
                    // Defaults for each icon: contrast text colour, the action-icon font, an empty
                    // tag, a fallback glyph, no emoji, and visible. Each key present in the map
                    // then overrides its default.
                    case 42:
                        state = 43;
                        _mp = new Map();
                        _mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._icondefs.Get(_i));
                        _iconcolor = col._getcontrasttextcolor(ba);
                        _iconfont = xc._createiconfont(ba, xc._actioniconsize);
                        _icontag = "";
                        _iconchar = xc._codepointtostring(ba, 986092);
                        _emoji = "";
                        _visible = true;
                        continue;
                    case 43:
                        state = 48;
                        if (_mp.ContainsKey("color")) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 48;
                        _iconcolor = (int) BA.ObjectToNumber(_mp.Get("color"));
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 54;
                        if (_mp.ContainsKey("font")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 54;
                        _iconfont = (B4XViewWrapper.B4XFont) _mp.Get("font");
                        continue;
                    case 54:
                        state = 55;
                        _nsname = "";
                        _nf = new TypefaceWrapper();
                        _nf = _iconfont.ToNativeFont();
                        continue;
                    case 55:
                        state = 60;
                        if (_mp.ContainsKey("tag")) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 60;
                        _icontag = BA.ObjectToString(_mp.Get("tag"));
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 66;
                        if (_mp.ContainsKey("icon")) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 66;
                        _iconchar = _mp.Get("icon");
                        continue;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 72;
                        if (_mp.ContainsKey("emoji")) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 72;
                        _emoji = BA.ObjectToString(_mp.Get("emoji"));
                        continue;
                    case 72:
                        state = 73;
                        continue;
                    case 73:
                        state = 78;
                        if (_mp.ContainsKey("visible")) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 78;
                        _visible = BA.ObjectToBoolean(_mp.Get("visible"));
                        continue;
                    // Each icon is a new label with event name "actionBarIcon", so clicks reach
                    // _actionbaricon_click, which reads the tag set here.
                    case 78:
                        state = 79;
                        _actionbaricon = new LabelWrapper();
                        _actionbaricon.Initialize(ba, "actionBarIcon");
                        parent._currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _actionbaricon.getObject());
                        _actionbaricon.setTag(_icontag);
                        parent._currentview.setFont(xc._glyphfont(ba, BA.ObjectToString(_iconchar), _iconfont));
                        continue;
                    // A non-empty emoji is shown in place of the icon glyph.
                    case 79:
                        state = 90;
                        if (!_emoji.equals("")) {
                            state = 81;
                            continue;
                        }
                        state = 83;
                        continue;
                    case 81:
                        state = 90;
                        _actionbaricon.setText(BA.ObjectToCharSequence(_emoji));
                        continue;
                    case 83:
                        state = 84;
                        continue;
                    case 84:
                        state = 89;
                        if (_nsname.toLowerCase().contains("materialicons") && !_nsname.equals("")) {
                            state = 86;
                            continue;
                        }
                        state = 88;
                        continue;
                    case 86:
                        state = 89;
                        _actionbaricon.setText(BA.ObjectToCharSequence(Character.valueOf(BA.ObjectToChar(_iconchar))));
                        continue;
                    case 88:
                        state = 89;
                        _actionbaricon.setText(BA.ObjectToCharSequence(BA.ObjectToString(_iconchar)));
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        // icons are laid out from the right edge towards the left
                        state = 106;
                        parent._currentview.setTextColor(_iconcolor);
                        // Added at 1dp and then laid out; the canvas created next is not used for
                        // measuring in this step.
                        parent._base.AddView(_actionbaricon.getObject(), 0, 0, Common.DipToCurrent(1),
                                Common.DipToCurrent(1));
                        _c = new B4XCanvas();
                        _c.Initialize(parent._currentview);
                        parent._currentview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _actionbaricon.getObject());
                        // Worked example: with a 1080 px wide device, 10 px for 10dp and 35 px
                        // cells, the first icon's left is 1080 - 10 - 35 = 1035 and the second's
                        // is 1000. Each icon is _searchoffset tall.
                        parent._currentview.SetLayoutAnimated(0,
                                Common.GetDeviceLayoutValues(ba).Width - _iconswidth - _size, 0, _size,
                                parent._searchoffset);
                        parent._currentview.SetTextAlignment("CENTER", "CENTER");
                        parent._currentview.BringToFront();
                        parent._currentview.setVisible(_visible);
                        // Uses the width actually applied to the label, so the title narrowing at
                        // state 107 matches what was laid out.
                        _iconswidth += parent._currentview.getWidth();
                        parent._iconviews.Add(_actionbaricon.getObject());
                        continue;
                    case 91:
                        state = 92;
                        // Control returns to the caller here; after 30 ms the runtime resumes at
                        // state 107.
                        Common.Sleep(ba, this, 30);
                        state = 107;
                        return;
                    case 92:
                        state = 97;
                        if (parent._searchbar.IsInitialized()) {
                            state = 94;
                        }
                        continue;
                    case 94:
                        state = 97;
                        // Re-raised because the icons were just brought to the front and would
                        // otherwise cover the search bar.
                        parent._searchbar.BringToFront();
                        continue;
                    case 97:
                        state = 98;
                        continue;
                    case 98:
                        state = -1;
                        continue;
                    case 99:
                        state = 7;
                        // Shared loop test. The steps are always 1, so it reduces to _i <= limit,
                        // and an empty list (limit -1) skips the loop body.
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            state = 6;
                        }
                        continue;
                    case 100:
                        state = 99;
                        _i += step3;
                        continue;
                    case 101:
                        state = 18;
                        if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                            state = 13;
                        }
                        continue;
                    case 102:
                        state = 101;
                        _i += step10;
                        continue;
                    case 103:
                        state = 29;
                        if (step19 > 0 && _i <= limit19 || step19 < 0 && _i >= limit19) {
                            state = 24;
                        }
                        continue;
                    case 104:
                        state = 103;
                        _i += step19;
                        continue;
                    case 105:
                        state = 91;
                        if (step40 > 0 && _i <= limit40 || step40 < 0 && _i >= limit40) {
                            state = 42;
                        }
                        continue;
                    case 106:
                        state = 105;
                        _i += step40;
                        continue;
                    case 107:
                        state = 92;
                        // Example: a 1080 px panel, 80 px of icons and a 48 px home label leave
                        // the title 952 px wide. The home label's width is subtracted even when it
                        // is hidden.
                        parent._searchhost.setWidth(parent._base.getWidth() - _iconswidth - parent._iconlabel.getWidth());
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
