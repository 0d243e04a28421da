/*
 * Builds one menu row as an Android panel. Callers first call _initialize, which creates the B4A
 * context, resets the fields through _class_globals and sets the defaults. They then call setters
 * that mostly store values, and finally _build (or any of its aliases) to lay out child views
 * inside _mpanel. _build places leading items from the left edge and trailing items from the right
 * edge, gives the title and second line the space left between them, and then sizes and vertically
 * centres the row. Setters called after the build update only the labels that already exist; most
 * other changes need a rebuild. A tap on the panel calls the callback module's <eventName>_Click
 * sub with _item, and a tick tap calls <eventName>_Tick with _extra.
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

/**
 * Implementing SubDelegator lets the B4A runtime reach this item by sub name through callSub,
 * which dispatches only SETMAP and SHOW.
 */
public class clsmenuitem
extends B4AClass.ImplB4AClass
implements BA.SubDelegator
{


    /**
     * The sub-name-to-method table is static, so the first instance's innerInitialize loads it and
     * every later instance passes the same table to its BA.
     */
    private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public clsdrawpanel _dp = null;
	public String _caption = "";
	public Object _id = null;
	/**
	 * The row's root panel. _build adds every child view to it, and its tag holds this item after
	 * _initialize or _designercreateview.
	 */
	public PanelWrapper _mpanel = null;
	public boolean _enabled = false;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * The object handed to the Click callback. setCommand, setData and setTag replace it, and so
	 * does setValue, but only while _data is uninitialized.
	 */
	public Object _item = null;
	public PanelWrapper _headpanel = null;
	public PanelWrapper _footpanel = null;
	public long _ultimoclick = 0L;
	public long _touchtime = 0L;
	public B4XViewWrapper _baseview = null;
	public Map _props = null;
	public clsbadgermenu _parentmenu = null;
	public PanelWrapper _iconpanel = null;
	public String _titletext = "";
	public B4XViewWrapper.B4XFont _titlefont = null;
	public int _titlecolor = 0;
	public String _titlealign = "";
	public Object _value = "";
	public boolean _checked = false;
	public boolean _selected = false;
	public Object _tag = null;
	public int _index = 0;
	/**
	 * Passed to the Tick callback. _initialize initializes it, and each _build stores the row
	 * height in it under "height".
	 */
	public Map _extra = null;
	public String _icon = "";
	public LabelWrapper _lbltitle = null;
	public B4XViewWrapper.B4XFont _iconfont = null;
	public LabelWrapper _lblicon = null;
	public int _iconcolor = 0;
	public B4XViewWrapper.B4XFont _badgefont = null;
	public xuilabel _titlelabel = null;
	/**
	 * Set from the panel height at the end of _build. _setheight can replace it, but only until
	 * the next build, and the height getters return it instead of the live panel height.
	 */
	public int _itemheight = 0;
	public LabelWrapper _lblbadge = null;
	public String _badgetext = "";
	public LabelWrapper _lblsubtitle = null;
	public boolean _showbadge = false;
	public B4XViewWrapper.B4XFont _subtitlefont = null;
	public int _subtitlecolor = 0;
	public String _subtitle = "";
	public int _badgecolor = 0;
	public String _iconalign = "";
	public int _iconsize = 0;
	/**
	 * The leading, trailing and tick label panels. When iconData is initialized, _build replaces
	 * _dpleft with the data icon so that the alignment step positions that icon.
	 */
	public clsdrawpanel _dpleft = null;
	public clsdrawpanel _dpright = null;
	public clsdrawpanel _dpbadge = null;
	/**
	 * Many setters store values here under string keys, and _items returns the underlying map.
	 * _class_globals creates it, and _initialize initializes it before any Put.
	 */
	public Map _settings = null;
	public String _valign = "";
	/**
	 * The three constants that _build compares _iconalign against. _initialize sets _iconalign to
	 * the TOP value.
	 */
	public String _align_top = "";
	public String _align_mid = "";
	public String _align_bot = "";
	public boolean _autoheight = false;
	public int _padding = 0;
	public String eventName = "";
	public Object module = null;
	/**
	 * useCustomIcon chooses the leading label, hasSubtitle shows the trailing icon, hasTick
	 * reserves and shows the tick, and multiLine allows the title to wrap. _geticonview rebuilds
	 * only when isReady is true and _dp is initialized.
	 */
	public boolean _visible = true, isReady = false, useCustomIcon = false, hasSubtitle = false, hasTick = false, multiLine = false, mTextSet = false, shown = false;
	/**
	 * mText is the row's text, mHint is the caption used when _badgetext is empty, and
	 * mDescription is added to the second line. markIcon is the tick glyph that _initialize sets.
	 */
	public String menuTitle = "", markIcon = "", mHint = "", mDescription = "", mText = "";
	public B4XViewWrapper.B4XFont menuFont = null, smallIconFont = null, textFont = null;
	/**
	 * badgeKind is passed with badgeKey to _parentmenu._addbadge at the end of each build, and
	 * checkedColor colours the tick.
	 */
	public int badgeKind = 0, checkedColor = 0, accentColor = 0, defaultHeight = 0, mFontStyle = 0, mSortOrder = 0;
	public Object badgeKey = "";
	public B4XViewWrapper titleView = null;
	public PanelWrapper badgePanel = null;
	/**
	 * _class_globals creates iconData without initializing it. _build shows a data icon only once
	 * an icon setter has initialized it through _icondata.
	 */
	public Map iconData = null, _data = null;
	public String _action = "";
	public clsdrawpanel samplePanel = null;
	public boolean hasError = false, _updated = false;
	/**
	 * An optional bitmap that _build places 30 dip square just after the leading icon.
	 */
	public android.graphics.Bitmap _image = null;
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
     * The BA is created only once per instance. The second half then always resets the fields, so
     * calling _initialize again on the same item wipes anything stored earlier.
     */
    private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clsmenuitem");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
					
        }
        // In shell mode the class_globals sub is invoked by reflection, and otherwise through
        // raiseEvent2. Either way every reset in _class_globals finishes before _initialize sets
        // its defaults.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", clsmenuitem.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}
// Builds the item's panel and adds it to the given parent view with the panel's own bounds
public String _addtoview(B4XViewWrapper wrapper) throws Exception{
// _build must run first, because AddView reads the left, top, width and height from _mpanel,
// and those exist only after the panel is built.
_build();
wrapper.AddView(_mpanel.getObject(),_mpanel.getLeft(),_mpanel.getTop(),_mpanel.getWidth(),_mpanel.getHeight());
return "";
}
/**
 * Resets the fields to fresh wrappers. The Map and Panel wrappers here are created but not
 * initialized, and that state is what the IsInitialized checks in the build and the setters test.
 */
public String  _class_globals() throws Exception{
_dp = new clsdrawpanel();
_caption = "";
// A fresh object on each reset: code that synchronised on the previous _id no longer shares it
// with callers that come later.
_id = new Object();
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_enabled = true;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_item = new Object();
// iconData stays uninitialized here, so a new row has no data icon until _seticon, _seticoncolor
// or _seticonfont runs.
iconData = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.Map();
badgePanel = new anywheresoftware.b4a.objects.PanelWrapper();
samplePanel = new clsdrawpanel();
_headpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_footpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_ultimoclick = 0L;
_touchtime = 0L;
_baseview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_props = new anywheresoftware.b4a.objects.collections.Map();
// This badge menu is initialized in _initialize, and the badge holder panel is handed to it at the
// end of every _build.
_parentmenu = new clsbadgermenu();
_iconpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_titletext = "";
_titlefont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_titlecolor = 0;
_titlealign = "";
_value = "";
_checked = false;
_selected = false;
_tag = new Object();
_index = 0;
_extra = new anywheresoftware.b4a.objects.collections.Map();
_icon = "";
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_iconfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_iconcolor = 0;
_badgefont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_titlelabel = new xuilabel();
_itemheight = 0;
_lblbadge = new anywheresoftware.b4a.objects.LabelWrapper();
_badgetext = "";
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_showbadge = false;
_subtitlefont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_subtitlecolor = 0;
_subtitle = "";
mText = "";
_badgecolor = 0;
_iconalign = "";
_iconsize = 0;
_dpleft = new clsdrawpanel();
_dpright = new clsdrawpanel();
_dpbadge = new clsdrawpanel();
_settings = new anywheresoftware.b4a.objects.collections.Map();
_valign = "";
_align_top = "TOP";
_align_mid = "MIDDLE";
_align_bot = "BOTTOM";
_autoheight = false;
_padding = 0;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Replaces the panel that _initialize created, so later builds and getters work on the designer's
// base panel instead.
_mpanel = _base;
// the designer's base panel carries the drawing panel in its tag before it is replaced by this item
_item = _mpanel.getTag();
// Any code holding the base panel can get this item back from its tag. The old tag must already be
// saved in _item, since after this it is gone.
_mpanel.setTag((Object)(this));
return "";
}

    public String _build() throws Exception {
		// Clearing the children first lets the row be rebuilt through any of the build aliases
		// without stacking duplicate views.
		_mpanel.RemoveAllViews();
		_mpanel.setColor(col._getoverlaycolor(this.ba));
		// The row always takes the full device layout width, whatever parent it is added to, and
		// all right-side positions below are measured from this width.
		_mpanel.setWidth(Common.GetDeviceLayoutValues(this.ba).Width);
		int loc_height = 0;
		// loc_left starts 20 dip in and loc_right 10 dip from the right edge. For example, at a
		// scale of 3 on a 1080 px wide screen, loc_left is 60 and loc_right is 1080 - 30 = 1050.
		// Leading items push loc_left right, trailing items pull loc_right left, and the title
		// takes the width between them.
		int loc_left = Common.DipToCurrent(20 + 0);
		int loc_right = _mpanel.getWidth() - Common.DipToCurrent(0 + 10);
		//---add leading icon---
		_dpleft._initialize(this.ba,this, "");
		// In the custom branch the leading label shows menuTitle in menuFont. loc_panelicon is
		// built and measured but never added to _mpanel; only its width advances loc_left.
		if (this.useCustomIcon) {
			_dpleft._buildlabel(this.menuTitle, this.menuFont, _titlecolor);
			_mpanel.AddView((android.view.View)_dpleft._asview().getObject(), loc_left, 0, _dpleft._getwidth(), _dpleft._getheight());
			xc.GetString(this.ba, 987672);
			clsdrawpanel loc_panelicon;
			loc_panelicon = new clsdrawpanel();
			loc_panelicon._initialize(this.ba,this,"");
			loc_panelicon._buildlabel(xc.GetString(this.ba, 987672), xc.GetFont(this.ba, xc.DROIDFONTICONS), col._gethovercolor(this.ba));
			loc_left = loc_left + loc_panelicon._getwidth();
		} else {
			// Without a custom icon, a transparent 1 dip wide placeholder is added and hidden.
			// loc_left still moves by its measured width plus 5 dip, so the title keeps the same
			// indent it would have with an icon.
			_dpleft._buildlabel(xc.GetString(this.ba, 983513), xc.GetFont(this.ba, xc.defaultFont), Common.Colors.Transparent);
			_mpanel.AddView((android.view.View)_dpleft._asview().getObject(), loc_left, 0, Common.DipToCurrent(1), _dpleft._getheight());
			_dpleft._asview().setVisible(false);
			loc_left = loc_left + _dpleft._getwidth();
			loc_left = loc_left + Common.DipToCurrent(5);
		}
		// The image sits at top 0 and is not centred later. loc_left advances by 35 dip, which is
		// the 30 dip image plus a 5 dip gap.
		if (_image != null) { anywheresoftware.b4a.objects.ImageViewWrapper loc_img = new anywheresoftware.b4a.objects.ImageViewWrapper(); loc_img.Initialize(this.ba, ""); loc_img.setBitmap(_image); _mpanel.AddView((android.view.View)loc_img.getObject(), loc_left, 0, Common.DipToCurrent(30), Common.DipToCurrent(30)); loc_left = loc_left + Common.DipToCurrent(35); }
		//---add trailing icon---
		_dpright._initialize(this.ba,this, "");
		// The trailing icon is always built, but only hasSubtitle, which _setshowarrow sets, makes
		// it visible and moves loc_right.
		String loc_icon = xc.GetString(this.ba, 983362);
		_dpright._buildlabel(loc_icon, xc.GetFont(this.ba, xc.DROIDFONTICONS), col._getfocuscolor(this.ba));
		if (this.hasSubtitle) {
			// It sits flush against loc_right, and loc_right then moves to 3 dip left of it so the
			// next trailing item lines up beside it.
			_mpanel.AddView((android.view.View)_dpright._asview().getObject(), loc_right - _dpright._getwidth(), 0, _dpright._getwidth(), _dpright._getheight());
			loc_right = _dpright._getleft() - Common.DipToCurrent(3);
		} else {
			// When hidden, it is 1 dip wide at loc_right and loc_right does not move, so the
			// hidden icon takes no title width.
			_mpanel.AddView((android.view.View)_dpright._asview().getObject(), loc_right, 0, Common.DipToCurrent(1), _dpright._getheight());
			_dpright._asview().setVisible(false);
		}
		//---add tick icon---
		_dpbadge._initialize(this.ba,this, "hasTick");
		// A selectable row always reserves the tick's width and shows the tick only when _checked
		// is true. _setchecked can then toggle its visibility after the build without shifting the
		// title.
		if (this.hasTick) {
			_dpbadge._buildlabel(markIcon, _iconfont, checkedColor);
			_mpanel.AddView((android.view.View)_dpbadge._asview().getObject(), loc_right - _dpbadge._getwidth(), 0, _dpbadge._getwidth(), _dpbadge._getheight());
			loc_right = _dpbadge._getleft() - Common.DipToCurrent(3);
			_dpbadge._asview().setVisible(_checked);
		} else {
			// A row that cannot be ticked gets a hidden transparent placeholder at loc_left, so
			// _dpbadge is still initialized and loc_right does not move.
			_dpbadge._buildlabel(xc.GetString(this.ba, 983513), xc.GetFont(this.ba, xc.defaultFont), Common.Colors.Transparent);
			_mpanel.AddView((android.view.View)_dpbadge._asview().getObject(), loc_left, 0, _dpbadge._getwidth(), _dpbadge._getheight());
			_dpbadge._asview().setVisible(false);
		}
		//---holder panel for the badge---
		PanelWrapper loc_panel = badgePanel = (PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
		_mpanel.AddView(loc_panel.getObject(), loc_right - Common.DipToCurrent(30), 0, Common.DipToCurrent(20), Common.DipToCurrent(20));
		//---badge caption---
		// A hint given before the build is the caption while none is set (the concierge's destination row says Select).
		String loc_caption = _badgetext.equals("") ? mHint : _badgetext;
		// A non-empty caption is right-aligned at loc_right, and the title then ends 3 dip before
		// it.
		if (loc_caption.equals("") == false) {
			_titlelabel._initialize(this.ba,this, "", Common.createMap(new Object[]{(Object)"Text", (Object)loc_caption, (Object)"Font", (Object)_badgefont, (Object)"TextColor", (Object)_badgecolor, (Object)"Extend", (Object)"BOTH"}));
			_mpanel.AddView((android.view.View)_titlelabel._getview().getObject(), loc_right - _titlelabel._getwidth(), 0, _titlelabel._getwidth(), _titlelabel._getheight());
			loc_right = _titlelabel._getleft() - Common.DipToCurrent(3);
		} else {
			// With no caption, a hidden "." label 1 dip wide is still created. This keeps
			// _titlelabel initialized, so that _sethint, _setsize and _applyfont still work on a
			// built row.
			_titlelabel._initialize(this.ba,this, "", Common.createMap(new Object[]{(Object)"Text", (Object)".", (Object)"Font", (Object)_badgefont, (Object)"TextColor", (Object)_badgecolor, (Object)"Extend", (Object)"BOTH"}));
			_mpanel.AddView((android.view.View)_titlelabel._getview().getObject(), loc_right - Common.DipToCurrent(1), 0, Common.DipToCurrent(1), _titlelabel._getheight());
			loc_right = loc_right - Common.DipToCurrent(1);
			_titlelabel._setvisible(false);
		}
		//---icon from item data---
		clsdrawpanel loc_iconlocal = new clsdrawpanel();
		// Each of the font, color and icon keys overrides its default independently, so a row
		// given only an icon gets the default icon font and the contrast colour.
		if (iconData.IsInitialized()) {
			loc_iconlocal._initialize(this.ba,this, "");
			String loc_defaulticon = xc.GetString(this.ba, 989735);
			B4XViewWrapper.B4XFont loc_deffont = xc.GetFont(this.ba, xc.DROIDFONTICONS);
			String loc_defcolor = BA.NumberToString(col._getcontrastcolor(this.ba));
			B4XViewWrapper.B4XFont loc_iconfont = loc_deffont;
			String loc_iconcolor = loc_defcolor;
			String loc_itemicon = loc_defaulticon;
			if (iconData.ContainsKey((Object)"font")) loc_iconfont = (B4XViewWrapper.B4XFont)iconData.Get((Object)"font");
			if (iconData.ContainsKey((Object)"color")) loc_iconcolor = BA.ObjectToString(iconData.Get((Object)"color"));
			if (iconData.ContainsKey((Object)"icon")) loc_itemicon = BA.ObjectToString(iconData.Get((Object)"icon"));
			// The colour goes through a string and parseDouble. For example, an int -1 stored by
			// _seticoncolor becomes "-1" and then -1 again. A non-numeric "color" value throws
			// NumberFormatException.
			loc_iconlocal._buildlabel(loc_itemicon, loc_iconfont, (int)Double.parseDouble(loc_iconcolor));
			// The data icon is placed at a fixed 20 dip. loc_left is then reset to its right edge
			// plus 15 dip, which discards any earlier advance from the leading label or the image.
			// For example, at scale 3 a 72 px wide icon gives 60 + 72 + 45 = 177.
			_mpanel.AddView((android.view.View)loc_iconlocal._asview().getObject(), Common.DipToCurrent(20), 0, loc_iconlocal._getwidth(), loc_iconlocal._getheight());
			loc_left = loc_iconlocal._getright() + Common.DipToCurrent(15);
			// The item icon takes over _dpleft, so the alignment block below positions this
			// icon.
			_dpleft = loc_iconlocal;
		}
		//---add menu title---
		_lbltitle.Initialize(this.ba, "");
		// The title spans loc_left to loc_right, for example 1017 - 177 = 840 px. It starts 1 dip
		// high, and the measured height replaces that below.
		_mpanel.AddView((android.view.View)_lbltitle.getObject(), loc_left, 0, loc_right - loc_left, Common.DipToCurrent(1));
		titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)_lbltitle.getObject());
		// A row without a title shows its text there; a titled row shows the text as its second line.
		titleView.setText(BA.ObjectToCharSequence((Object)(_titletext.equals("") ? mText : _titletext)));
		titleView.setFont(_titlefont);
		titleView.setTextColor(_titlecolor);
		// The text is centred vertically and aligned left horizontally.
		titleView.SetTextAlignment("CENTER", "LEFT");
		StringUtils _c = new StringUtils();
		// When multiLine is false the label stays on one line, so the measured height covers a
		// single line.
		_lbltitle.setSingleLine(Common.Not(this.multiLine));
		// The height is measured for the label's current text at its set width. This is why the
		// text, font and width must all be set before this line.
		_lbltitle.setHeight(_c.MeasureMultilineTextHeight(_lbltitle.getObject(), BA.ObjectToCharSequence((Object)_lbltitle.getText())));
		//---add subtitle (kept with a height of one pixel when empty)---
		_lblsubtitle.Initialize(this.ba, "");
		// Without a subtitle, a description set on the row is its second line; with one, it follows the subtitle.
		String loc_subtitle = !_subtitle.equals("") ? (mDescription.equals("") ? _subtitle : _subtitle + "\n" + mDescription) : !_titletext.equals("") && !mText.equals("") ? mText : mDescription;
		// For example, with no subtitle, a title "Total" and mText "12", the second line is "12".
		// With subtitle "Paid" and description "Cash", it becomes "Paid" and "Cash" on two lines.
		if (loc_subtitle.equals("") == false) {
			// The second line is 20 dip narrower than the title and starts directly below it.
			_mpanel.AddView((android.view.View)_lblsubtitle.getObject(), loc_left, _lbltitle.getHeight(), (loc_right - loc_left) - Common.DipToCurrent(20), Common.DipToCurrent(1));
			titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)_lblsubtitle.getObject());
			titleView.setText(BA.ObjectToCharSequence((Object)loc_subtitle));
			titleView.setFont(xc.GetTextFont(this.ba, xc.defaultFont));
			titleView.setTextColor(col._getcheckedcolor(this.ba));
			titleView.SetTextAlignment("CENTER", "LEFT");
			_c = new StringUtils();
			_lblsubtitle.setHeight(_c.MeasureMultilineTextHeight(_lblsubtitle.getObject(), BA.ObjectToCharSequence((Object)_lblsubtitle.getText())));
			// loc_height holds the second line's height only in this branch. The centring step
			// below uses it to centre the title and second line together.
			loc_height = _lblsubtitle.getHeight();
		} else {
			// An empty second line keeps its 1 dip height, and that dip is still counted in the
			// row height below.
			_mpanel.AddView((android.view.View)_lblsubtitle.getObject(), loc_left, _lbltitle.getHeight(), (loc_right - loc_left) - Common.DipToCurrent(20), Common.DipToCurrent(1));
		}
		// The title's top is still 0 here, so the height is title plus second line plus padding.
		// For example, 60 + 45 + 30 = 135 px.
		_mpanel.setHeight(_lbltitle.getHeight() + _lblsubtitle.getHeight() + _padding + _lbltitle.getTop());
		//---center everything vertically---
		_dpright._settop((int)((double)(_mpanel.getHeight() - _dpright._getheight()) / 2));
		_dpbadge._settop((int)((double)(_mpanel.getHeight() - _dpbadge._getheight()) / 2));
		_titlelabel._settop((int)((double)(_mpanel.getHeight() - _titlelabel._getheight()) / 2));
		// The title and second line are centred as one block. For example, (135 - (60 + 45)) / 2 =
		// 15 puts the title at 15 and the second line at 75. Without a second line loc_height is
		// 0, so only the title is centred.
		_lbltitle.setTop((int)((double)(_mpanel.getHeight() - (_lbltitle.getHeight() + loc_height)) / 2));
		_lblsubtitle.setTop(_lbltitle.getHeight() + _lbltitle.getTop());
		_lblsubtitle.setTop(_lbltitle.getHeight() + _lbltitle.getTop());
		// If alignment matches none of the three values, _dpleft keeps top 0.
		if (_iconalign.equals(this._align_mid)) {
			_dpleft._settop((int)((double)(_mpanel.getHeight() - _dpleft._getheight()) / 2));
		} else if (_iconalign.equals(this._align_bot)) {
			_dpleft._settop(_mpanel.getHeight() - _dpleft._getheight());
		} else if (_iconalign.equals(this._align_top)) {
			_dpleft._settop(_lbltitle.getTop());
		}
		// When the data icon was built, _dpleft is that same object, so this applies the same top
		// to it again.
		if (loc_iconlocal.IsInitialized()) {
			if (_iconalign.equals(this._align_mid)) {
				loc_iconlocal._settop((int)((double)(_mpanel.getHeight() - loc_iconlocal._getheight()) / 2));
			} else if (_iconalign.equals(this._align_bot)) {
				loc_iconlocal._settop(_mpanel.getHeight() - loc_iconlocal._getheight());
			} else if (_iconalign.equals(this._align_top)) {
				loc_iconlocal._settop(_lbltitle.getTop());
			}
		}
		// Twice the _dpright height is subtracted, so the badge holder sits above centre; with a
		// 60 high row and a 24 high _dpright, top = (60 - 48) / 2 = 6.
		badgePanel.setTop((int)((double)(_mpanel.getHeight() - _dpright._getheight() * 2) / 2));
		titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)badgePanel.getObject());
		titleView.setColor(Common.Colors.Transparent);
		// The height goes both into _extra, for the Tick callback, and into _itemheight, for the
		// getters. Both are computed after the final height is known.
		_extra.Put((Object)"height", (Object)_mpanel.getHeight());
		_itemheight = _mpanel.getHeight();
		// The badge holder is handed over last, after its top has been set, together with
		// badgeKind and badgeKey.
		_parentmenu._addbadge((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)badgePanel.getObject()), this.badgeKind, this.badgeKey);
		return "";
	}

public boolean  _getselected() throws Exception{
return _selected;
}
public B4XViewWrapper  _getview() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mpanel.getObject());
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _mpanel;
}
/**
 * Computed from the live panel, so it follows setTop and the last build.
 */
public int  _getbottom() throws Exception{
return _mpanel.getTop()+_mpanel.getHeight();
}
/**
 * The live panel height, which can differ from _getheight after _setheight.
 */
public int  _getpanelheight() throws Exception{
return _mpanel.getHeight();
}
public B4XViewWrapper  _getsubmenuview() throws Exception{
// an uninitialized sub menu yields a null view
if (_dp.IsInitialized()) {
return _dp._asview();
}
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Null);
}
public String  _gettitle() throws Exception{
return _titletext;
}
public xuilabel  _gettextlabel() throws Exception{
// _titlelabel is the caption label, not the title, and it exists only after a build.
if (_titlelabel.IsInitialized()) {
return _titlelabel;
}
return (xuilabel) Common.Null;
}
/**
 * Both label getters return the same title label.
 */
public anywheresoftware.b4a.objects.LabelWrapper  _getitemlabel() throws Exception{
return _lbltitle;
}
public anywheresoftware.b4a.objects.LabelWrapper  _gettitlelabel() throws Exception{
return _lbltitle;
}
public int  _getleft() throws Exception{
return _mpanel.getLeft();
}
public anywheresoftware.b4a.objects.collections.Map  _gettagmap() throws Exception{
return _extra;
}
public int  _getright() throws Exception{
return _mpanel.getLeft()+_mpanel.getWidth();
}
public String  _getitemname() throws Exception{
return _caption;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public boolean  _getvisible() throws Exception{
return _visible;
}
/**
 * Returns _index, which setIndex and setItemIndex both set.
 */
public int  _getitemid() throws Exception{
return _index;
}
public int  _gettop() throws Exception{
return _mpanel.getTop();
}
public Object  getTag() throws Exception{
return _tag;
}
/**
 * Returns _itemheight, not the panel's live height.
 */
public int  _getheight() throws Exception{
return _itemheight;
}
public int  _getwidth() throws Exception{
return _mpanel.getWidth();
}
public String  _hastick_click() throws Exception{
// forwards the tick to the callback's <eventname>_Tick sub, if it has one
if (B4XViewWrapper.XUI.SubExists(ba,module,eventName+"_Tick",1)) {
Common.CallSubNew2(ba,module,eventName+"_Tick",_extra);
}
return "";
}

    // Rebuilds the icon view with the current text, font and color and centers it vertically in the item.
    public B4XViewWrapper _geticonview() throws Exception {
        // The icon is removed from its parent before being re-added, because Android rejects
        // adding a view that already has a parent.
        if (isReady && _dp.IsInitialized()) {
            _dp._asview().RemoveViewFromParent();
            _dp._initialize(ba, this, "");
            _dp._seticon(_icon, _iconfont, _iconcolor);
            _mpanel.AddView((View) _dp._asview().getObject(), Common.DipToCurrent(20), 0,
                    _dp._getwidth(), _dp._getheight());
            clsdrawpanel panel = _dp;
            // The icon is centred using _itemheight rather than the live panel height. For
            // example, (105 - 48) / 2 = 28.
            double d = _itemheight - panel._getheight();
            panel._settop((int) (d / 2.0));
            return _dp._asview();
        }
        if (isReady && _dp.IsInitialized()) {
            return _dp._asview();
        }
        // Otherwise the caller gets a fresh empty panel that is not attached to the row.
        clsdrawpanel emptyPanel = new clsdrawpanel();
        emptyPanel._initialize(ba, this, "");
        return emptyPanel._asview();
    }

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        // This must come first, because innerInitialize resets the fields through class_globals
        // and would otherwise erase the defaults set below.
        innerInitialize(ba);
        defaultHeight = Common.DipToCurrent(40);
        this.eventName = eventName;
        module = callback;
        // Initializing _extra here gives the Tick callback a usable map even before any build.
        _extra.Initialize();
        smallIconFont = xc._iconfont(this.ba, xc._smallfontsize);
        _titlecolor = col._textcolor(this.ba);
        markIcon = xc._iconchar(this.ba, 983340);
        accentColor = col._accentcolor(this.ba);
        _settings.Initialize();
        _parentmenu._initialize(this.ba);
        _iconfont = xc._iconfont(this.ba, xc._defaultfontsize);
        _iconcolor = col._iconcolor(this.ba);
        checkedColor = col._checkedcolor(this.ba);
        _iconalign = _align_top;
        double d = xc._largefontsize;
        // The title font is 1.2 times the large font size; for example, a size of 18 gives 21.6.
        _titlefont = xc._textfont(this.ba, (float) (d * 1.2));
        textFont = xc._textfont(this.ba, xc._defaultfontsize);
        // The caption (a name, a count) is drawn in the text font and the subtitle's colour.
        _badgefont = textFont;
        _badgecolor = col._checkedcolor(this.ba);
        // The shared icon size is measured once, from a sample icon.
        if (main._iconrect.getLeft() == 0.0f) {
            samplePanel._initialize(this.ba, this, "");
            samplePanel._seticon(xc._iconchar(this.ba, 983484), _iconfont, _iconcolor);
            B4XCanvas.B4XRect b4XRect = main._iconrect;
            double d1 = samplePanel._getheight();
            b4XRect.setWidth((float) (d1 * 1.5));
            B4XCanvas.B4XRect b4XRect2 = main._iconrect;
            double d2 = samplePanel._getheight();
            b4XRect2.setHeight((float) (d2 * 1.5));
        }
        // The "mBase" event prefix routes panel taps to _mbase_click. The tag lets code that holds
        // the panel get this item back.
        _mpanel.Initialize(this.ba, "mBase");
        _mpanel.setTag(this);
        return "";
    }

    public String _mbase_click() throws Exception {
        // The callback fires only if it takes exactly one argument. It receives _item: the value
        // setCommand, setData or setTag stored last, or setValue when no data is set.
        if (B4XViewWrapper.XUI.SubExists(ba, module, eventName + "_Click", 1)) {
            // Before any of those setters has run, _item is the plain Object created in
            // _class_globals.
            Common.CallSubNew2(ba, module, eventName + "_Click", _item);
        }
        return "";
    }

public String  _setvisible(boolean _value) throws Exception{
_visible = _value;
// Only the flag is stored until the custom view is initialized. _baseview is shared and is also
// overwritten in _setdescription.
if (_dp.IsInitialized()) { 
_baseview = _dp._asview();
_baseview.setVisible(_value);};
return "";
}
public String  _setsortorder(int _value) throws Exception{
mSortOrder = _value;
return "";
}
public String  _settext(String _value) throws Exception{
// Marks the text as set even when the value is empty. A built row shows it at once (a picked date,
// say).
mTextSet = true;
mText = _value;
return _showtext();
}
/**
 * Before a build the title label is uninitialized, so nothing changes on screen. Afterwards the
 * text replaces the title, or for a titled row it replaces the whole second line, including any
 * subtitle and description text.
 */
public String  _showtext() throws Exception{
if (_lbltitle.IsInitialized()) {
if (_titletext.equals("")) _lbltitle.setText(BA.ObjectToCharSequence(mText)); else _lblsubtitle.setText(BA.ObjectToCharSequence(mText));
}
return "";
}
public String  _setname(String _value) throws Exception{
_caption = _value;
return "";
}
public String  _setpadding(int _value) throws Exception{
_padding = _value;
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _value) throws Exception{
_titlefont = _value;
return "";
}
/**
 * Only stored; the caption label shows the new text at the next build.
 */
public String  _setcaption(String _value) throws Exception{
_badgetext = _value;
return "";
}
public String  _setextras(anywheresoftware.b4a.objects.collections.Map _value) throws Exception{
_settings = _value;
return "";
}
public String  _sethint(String _value) throws Exception{
mHint = _value;
if (_titlelabel.IsInitialized()) { 
// keep the label's right edge in place while its text changes
int _right = _titlelabel._getleft()+_titlelabel._getwidth();
// For example, a right edge of 1000 and a new width of 120 put the label's left edge at 880. An
// empty hint hides the label.
_titlelabel._settext(mHint);
xuilabel _label = _titlelabel;
_label._setleft(_right-_label._getwidth());
_titlelabel._setvisible(!_value.equals(""));
};
return "";
}
public String  _setsize(int _value) throws Exception{
// Nothing is stored, so a size set before _titlelabel is initialized is never applied.
if (_titlelabel.IsInitialized()) { 
_titlelabel._settextsize(_value);};
return "";
}
public String  _applyfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _value) throws Exception{
// Like _setsize, the font applies only to an existing caption label and is not kept for later
// builds.
if (_titlelabel.IsInitialized()) { 
_titlelabel._setfont(_value);};
return "";
}
public String  _setdescription(String _value) throws Exception{
mDescription = _value;
if (_lblsubtitle.IsInitialized()) { 
// Wraps the subtitle label as a B4XView so its text can be set.
_baseview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblsubtitle.getObject());
// This uses the same precedence as _build, so a live description change gives the same second line
// a rebuild would.
_baseview.setText(BA.ObjectToCharSequence(!_subtitle.equals("") ? (mDescription.equals("") ? _subtitle : _subtitle + "\n" + mDescription) : !_titletext.equals("") && !mText.equals("") ? mText : mDescription));
};
return "";
}
public String  _setsubtitle(String _value) throws Exception{
// Only stored; the second line changes at the next build.
_subtitle = _value;
return "";
}
public String  _setvalue(String _value) throws Exception{
this._value = _value;
// A record set by setData stays what a tap hands on; otherwise the tap hands on this value.
if (!_data.IsInitialized()) _item = _value;
// A value set once the row is built is the text the row shows.
if (_lbltitle.IsInitialized()) { mText = _value; _showtext(); }
// Before that, a titled row shows it as its second line.
else if (!_titletext.equals("")) _subtitle = _value;
return "";
}
public String  _setfontstyle(int _value) throws Exception{
mFontStyle = _value;
return "";
}
public String setVisible(boolean _p0) throws Exception{ return _setvisible(_p0); }
public String setFont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _p0) throws Exception{ return _setfont(_p0); }
public String setCaption(String _p0) throws Exception{ return _setcaption(_p0); }
public String _settitle(String _t) throws Exception{
_titletext = _t;
// Only the label text changes. Its height and the second line's position stay as measured until
// the next build.
if (_lbltitle.IsInitialized()) _lbltitle.setText(BA.ObjectToCharSequence(_t));
return "";
}
/**
 * Initialized lazily, so any icon setter makes the next build show a data icon with defaults for
 * the keys not given.
 */
private Map _icondata() { if (!iconData.IsInitialized()) iconData.Initialize(); return iconData; }
public String _seticon(Object _v) throws Exception{ _icondata().Put("icon", _v); return ""; }
/**
 * The colour is stored as an int, and _build turns it back into a number through a string.
 */
public String _seticoncolor(int _c) throws Exception{ _icondata().Put("color", _c); return ""; }
/**
 * Values that are not fonts are ignored and leave the default icon font in place.
 */
public String _seticonfont(Object _f) throws Exception{ if (_f instanceof B4XViewWrapper.B4XFont) _icondata().Put("font", _f); return ""; }
public String _setenabled(boolean _v) throws Exception{
_enabled = _v;
// This enables or disables only the root view; Android does not pass the enabled state down to
// child views.
if (_mpanel.IsInitialized()) ((View) _mpanel.getObject()).setEnabled(_v);
return "";
}
/**
 * This toggles the same enabled state as _setenabled, but leaves _enabled unchanged.
 */
public String _setclickable(boolean _v) throws Exception{ _settings.Put("clickable", _v); if (_mpanel.IsInitialized()) ((View) _mpanel.getObject()).setEnabled(_v); return ""; }
/**
 * _build sets the overlay colour on every build, so a colour given here lasts only until the next
 * build.
 */
public String _setcolor(int _c) throws Exception{ _settings.Put("color", _c); if (_mpanel.IsInitialized()) _mpanel.setColor(_c); return ""; }
/**
 * Applies to the title at the next build, because _build reads _titlecolor.
 */
public String _settextcolor(int _c) throws Exception{ _titlecolor = _c; return ""; }
public String _setalign(String _a) throws Exception{ _iconalign = _a; return ""; }
public String _setmargin(int _m) throws Exception{ _padding = _m; return ""; }
/**
 * _item receives the raw object, so a tap delivers it. Once _data is initialized, _setvalue no
 * longer changes _item.
 */
public String _setdata(Object _d) throws Exception{ _data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _d); _item = _d; return ""; }
public String _setmap(Map _m) throws Exception{ return _setdata(_m.getObject()); }
public String _setchecked(boolean _v) throws Exception{
_checked = _v;
if (!_lbltitle.IsInitialized()) hasTick = true; // a row given a checked state before its build is selectable: it shows its tick
// A live toggle happens only when the tick was built, that is when hasTick was true at build time.
if (_dpbadge.IsInitialized() && hasTick) _dpbadge._asview().setVisible(_v);
return "";
}
public boolean _getchecked() throws Exception{ return _checked; }
public String _setselectable(boolean _v) throws Exception{ hasTick = _v; return ""; }
public String _setselected(boolean _v) throws Exception{ _selected = _v; return ""; }
/**
 * hasSubtitle is the flag that _build uses to show the trailing icon and reserve its width.
 */
public String _setshowarrow(boolean _v) throws Exception{ hasSubtitle = _v; return ""; }
public String setCommand(String _c) throws Exception{ _action = _c; _item = _c; return ""; }
public int getItemHeight() throws Exception{ return _itemheight; }
public B4XViewWrapper _getpanel() throws Exception{ return _getview(); }
public String _getkey() throws Exception{ return _caption; }
	public String setShown(boolean _shown) throws Exception{
		shown = _shown;
		//if not initialized owner dont exist
		if(_mpanel.IsInitialized()){
		    //assign view 
		    _baseview = _getview();
			_baseview.setVisible(shown);
		}
		return "";
	}

	public String setIndex(int index) throws Exception{
		_index = index;
		return "";
	}	
	
	/**
	 * Only the panel moves; _getbottom and _gettop read the new position.
	 */
	public String setTop(int top) throws Exception{
		//i change the top view
		_mpanel.setTop(top);
				
		return "";
	}
	
	public String setTag(Object tag) throws Exception{
		// Setting _item here means the next tap delivers this tag.
		_tag = tag;
		_item = tag;
		return "";
	}
	
	public String setItemIndex(int itemIndex) throws Exception{
		_index = itemIndex;
		return "";
	}
	
	public String _show() throws Exception{
		return _build();
	}
	
	@Override
	public Object callSub(String s, Object sender, Object[] args) throws Exception{
		// The sender is stored before dispatch so the called sub can read it. Any name other than
		// SETMAP or SHOW returns SubNotFound.
		BA.senderHolder.set(sender);
		if(BA.fastSubCompare(s, "SETMAP")){
			return _setmap((Map) args[0]);
		}
		if(BA.fastSubCompare(s, "SHOW")){
			return _show();
		}
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Every one of these aliases runs a full rebuild, which clears and recreates all child views.
 */
public String build() throws Exception{ return _build(); }
public String Build() throws Exception{ return _build(); }
public String setTitle(String _p0) throws Exception{ return _settitle(BA.ObjectToString(_p0)); }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getPanel() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _getview(); }
public String setIcon(Object _p0) throws Exception{ return _seticon(_p0); }
public String _setIcon(Object _p0) throws Exception{ return _p0 instanceof B4XViewWrapper.B4XFont ? _seticonfont(_p0) : _seticon(_p0); } // its caller hands it the icon's font
public String setText(String _p0) throws Exception{ return _settext(BA.ObjectToString(_p0)); }
public String setClickable(boolean _p0) throws Exception{ return _setclickable(BA.ObjectToBoolean(_p0)); }
public String setSubtitle(String _p0) throws Exception{ return _setsubtitle(BA.ObjectToString(_p0)); }
public String setEnabled(boolean _p0) throws Exception{ return _setenabled(BA.ObjectToBoolean(_p0)); }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.collections.Map data = null;
public String setColor(Object _p0) throws Exception{ return _setcolor((int) BA.ObjectToNumber(_p0)); }
public String setAlignment(String _p0) throws Exception{ return _setalign(BA.ObjectToString(_p0)); }
public String setMargin(int _p0) throws Exception{ return _setmargin((int) BA.ObjectToNumber(_p0)); }
public String setData(Object _p0) throws Exception{ return _setdata(_p0); }
/**
 * The height is returned boxed as an Object.
 */
public Object getHeight() throws Exception{ return _getheight(); }
public String setAlign(String _p0) throws Exception{ return _setalign(BA.ObjectToString(_p0)); }
public String setIconColor(int _p0) throws Exception{ return _seticoncolor((int) BA.ObjectToNumber(_p0)); }
public String setSelectable(boolean _p0) throws Exception{ return _setselectable(BA.ObjectToBoolean(_p0)); }
public String setShowArrow(boolean _p0) throws Exception{ return _setshowarrow(BA.ObjectToBoolean(_p0)); }
public String setValue(String _p0) throws Exception{ return _setvalue(BA.ObjectToString(_p0)); }
public String setIconFont(Object _p0) throws Exception{ return _seticonfont(_p0); }
public String setLabel(String _p0) throws Exception{ return _setcaption(BA.ObjectToString(_p0)); }
public int getWidth() throws Exception{ return _getwidth(); }
public int _getWidth() throws Exception{ return _getwidth(); }
public String setChecked(boolean _p0) throws Exception{ return _setchecked(BA.ObjectToBoolean(_p0)); }
public String setDescription(String _p0) throws Exception{ return _setdescription(BA.ObjectToString(_p0)); }
public String _setDescription(String _p0) throws Exception{ return _setdescription(BA.ObjectToString(_p0)); }
public String setTextColor(Object _p0) throws Exception{ return _settextcolor((int) BA.ObjectToNumber(_p0)); }
public Object _holder = null;
public String _setdetail(Object _p0) throws Exception{ return _setsubtitle(BA.ObjectToString(_p0)); }
public String setSelected(boolean _p0) throws Exception{ return _setselected(BA.ObjectToBoolean(_p0)); }
public anywheresoftware.b4a.objects.B4XViewWrapper _view() throws Exception{ return _getview(); }
public Object _editclick = null;
public anywheresoftware.b4a.objects.B4XViewWrapper getHeader() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getIconView() throws Exception{ return _geticonview(); }
public anywheresoftware.b4a.objects.collections.Map itemData = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel() throws Exception{ return _getview(); }
public String refresh() throws Exception{ return _build(); }
public String _refresh() throws Exception{ return _build(); }
/**
 * Only stored in _settings and returned through _items.
 */
public String _seticonsize(Object _p0) throws Exception{ _settings.Put("iconsize", _p0); return ""; }
public String setIconSize(Object _p0) throws Exception{ _settings.Put("iconsize", _p0); return ""; }
public String setIconText(String _p0) throws Exception{ return _seticon(_p0); }
public String _seticontypeface(Object _p0) throws Exception{ return _seticonfont(_p0); }
public String _setindent(Object _p0) throws Exception{ _settings.Put("indent", _p0); return ""; }
public String _settag(Object _p0) throws Exception{ return setTag(_p0); }
/**
 * Accepts either a font, whose size is used (for example, size 16 gives 16), or a number.
 */
public String _settextsize(Object _p0) throws Exception{ return _setsize((int) BA.ObjectToNumber(_p0 instanceof anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont ? ((anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) _p0).getSize() : _p0)); }
public String setTextSize(Object _p0) throws Exception{ return _setsize((int) BA.ObjectToNumber(_p0 instanceof anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont ? ((anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) _p0).getSize() : _p0)); }
public Object _showdivider = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _aspanel() throws Exception{ return _getview(); }
public int getBaseHeight() throws Exception{ return _itemheight; }
public anywheresoftware.b4a.objects.B4XViewWrapper getIcon() throws Exception{ return _geticonview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getlabel() throws Exception{ return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltitle.getObject()); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getmainbar() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getTitleView() throws Exception{ return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltitle.getObject()); }
public String _setAccess(Object _p0) throws Exception{ return _settitle(BA.ObjectToString(_p0)); }
public String setCheckable(boolean _p0) throws Exception{ return _setselectable(BA.ObjectToBoolean(_p0)); }
public String _setcheckable(boolean _p0) throws Exception{ return _setselectable(BA.ObjectToBoolean(_p0)); }
public String _setcount(int _p0) throws Exception{ return _setcaption(BA.NumberToString(_p0)); }
public String _setdatelabel(String _p0) throws Exception{ return setTag(_p0); } // the date kept; the detail label is what shows
public String _setdetaillabel(String _p0) throws Exception{ return _settitle(BA.ObjectToString(_p0)); }
public String _setfooter(Object _p0) throws Exception{ return _setsubtitle(BA.ObjectToString(_p0)); }
public String _sethighlighted(boolean _p0) throws Exception{ _settings.Put("highlighted", _p0); return ""; }
public String setHighlighted(boolean _p0) throws Exception{ _settings.Put("highlighted", _p0); return ""; }
public String _setimage(String _p0) throws Exception{ return _seticon(_p0); }
/**
 * The bitmap is used at the next build.
 */
public String setImage(android.graphics.Bitmap _p0) throws Exception{ _image = _p0; return ""; }
public String setPosition(int _p0) throws Exception{ _settings.Put("position", _p0); return ""; }
public String _setsettings(Object _p0) throws Exception{ _settings.Put("settings", _p0); return ""; }
public String _setshowicon(boolean _p0) throws Exception{ _settings.Put("showicon", _p0); return ""; }
public String _settagvalue(Object _p0) throws Exception{ return setTag(_p0); }
public String _setVisible(boolean _p0) throws Exception{ return _setvisible(BA.ObjectToBoolean(_p0)); }
public String _createview() throws Exception{ return _build(); }
public String fillGaps() throws Exception{ return _build(); }
public int getFinalHeight() throws Exception{ return _itemheight; }
public java.util.Map _getitems() throws Exception{ return _data.getObject(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getRoot() throws Exception{ return _getview(); }
public anywheresoftware.b4a.objects.collections.Map _level1 = null;
public int offset = 0;
public Object owner = null;
public Object parent = null;
public String setActionText(Object _p0) throws Exception{ return _setcaption(BA.ObjectToString(_p0)); }
public String setAmount(Object _p0) throws Exception{ return _setvalue(BA.ObjectToString(_p0)); }
public String _setarrowvisible(boolean _p0) throws Exception{ return _setshowarrow(BA.ObjectToBoolean(_p0)); }
public String setBackground(Object _p0) throws Exception{ return _setcolor((int) BA.ObjectToNumber(_p0)); }
public String _setbackgroundcolor(Object _p0) throws Exception{ return _setcolor((int) BA.ObjectToNumber(_p0)); }
/**
 * For example, a count of 3 shows "3". A count of 0 or less clears the caption, so the next build
 * shows mHint instead if one is set.
 */
public String _setbadgecount(int _p0) throws Exception{ return _setcaption(_p0 > 0 ? BA.NumberToString(_p0) : ""); } // a count of 0 shows none, as the other badges
public String _setbottommargin(Object _p0) throws Exception{ _settings.Put("bottommargin", _p0); return ""; }
public String setButtonText(Object _p0) throws Exception{ return _setcaption(BA.ObjectToString(_p0)); }
public String setDividerHeight(Object _p0) throws Exception{ _settings.Put("dividerheight", _p0); return ""; }
public String setEnabledState(Object _p0) throws Exception{ return _setenabled(BA.ObjectToBoolean(_p0)); }
public String _sethasdivider(boolean _p0) throws Exception{ _settings.Put("hasdivider", _p0); return ""; }
/**
 * Overrides the reported height only until the next build recomputes it from the panel.
 */
public String _setheight(Object _p0) throws Exception{ _itemheight = (int) BA.ObjectToNumber(_p0); return ""; }
public String _seticonalignment(String _p0) throws Exception{ _settings.Put("iconalignment", _p0); return ""; }
public String setIconChar(Object _p0) throws Exception{ return _setIcon(_p0); } // the icon's character set (xc.GetIconChar)
public String setIconPadding(Object _p0) throws Exception{ _settings.Put("iconpadding", _p0); return ""; }
public String setItemData(Object _p0) throws Exception{ return setTag(_p0); }
public String setPadding(int _p0) throws Exception{ return _setpadding((int) BA.ObjectToNumber(_p0)); }
public String setProduct(Object _p0) throws Exception{ return _settitle(BA.ObjectToString(_p0)); }
public String setRecords(int _p0) throws Exception{ return _setcaption(BA.NumberToString(_p0)); }
public String setService(Object _p0) throws Exception{ return _settitle(BA.ObjectToString(_p0)); }
public String _setshowback(boolean _p0) throws Exception{ _settings.Put("showback", _p0); return ""; }
public String _setshowcheck(Object _p0) throws Exception{ return _setselectable(BA.ObjectToBoolean(_p0)); }
public String _setshowsubtitle(boolean _p0) throws Exception{ _settings.Put("showsubtitle", _p0); return ""; }
public String setSpacing(Object _p0) throws Exception{ _settings.Put("spacing", _p0); return ""; }
public String _setsubtext(Object _p0) throws Exception{ return _setsubtitle(BA.ObjectToString(_p0)); }
/**
 * A value that is not a B4XFont throws ClassCastException.
 */
public String _setsubtitlefont(Object _p0) throws Exception{ _subtitlefont = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) _p0; return ""; }
public String _setsummary(Object _p0) throws Exception{ return _setcaption(BA.ObjectToString(_p0)); }
public String _settextbold(boolean _p0) throws Exception{ _settings.Put("bold", _p0); return ""; }
public String setThreed(boolean _p0) throws Exception{ _settings.Put("threed", _p0); return ""; }
public String _settopmargin(Object _p0) throws Exception{ _settings.Put("topmargin", _p0); return ""; }
/**
 * The unit is both stored under "unit" and used as the subtitle for the next build.
 */
public String _setunit(Object _p0) throws Exception{ _settings.Put("unit", _p0); return _setsubtitle(BA.ObjectToString(_p0)); }
public String setVisibleIcon(boolean _p0) throws Exception{ _settings.Put("visibleicon", _p0); return ""; }
public String show() throws Exception{ return _build(); }
/**
 * Returns the java.util.Map underlying _settings.
 */
public java.util.Map _items() throws Exception{ return _settings.getObject(); }
}
