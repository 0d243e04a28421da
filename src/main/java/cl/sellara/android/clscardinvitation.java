/*
 * Builds one invitation card view from a row map of event fields and raises a click event back to
 * its owner. A caller runs _initialize with a callback module, an event prefix and the row map;
 * _setmap can swap the map later. Then it calls _addtoparent, _buildcard or _buildrow. Each build
 * re-initializes the shared root panel _mbase, stacks labels and panels on it from the row map and
 * the color map that xc._getcolors returns, and sets _mbase's final height last. Taps on _mbase
 * come back through _mbase_click, which forwards the row map to "<eventname>_Click" on the
 * callback.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A B4A class. Implementing SubDelegator lets the runtime reach subs by name through callSub
 * below.
 */
public class clscardinvitation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table. The first instance to initialize fills it by
     * reflection over this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call for this instance. Every call still runs
     * _class_globals, so calling _initialize again resets all fields to fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardinvitation");
            // Only the first instance pays for loadHtSubs. Later instances pass the filled table
            // into their BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals: it is invoked directly by reflection in shell mode
        // and raised as an event otherwise.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clscardinvitation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the click event. _mbase_click raises "<_eventname>_Click" on _callback.
 */
public String _eventname = "";
/**
 * Module or object that receives the click event. It is set in _initialize.
 */
public Object _callback = null;
/**
 * Root panel of the card. Each build call initializes it again, fills it and sets its width and
 * height, and _getbase hands it out.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _placeholder = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _measurelabel = null;
/**
 * Shared scratch wrapper. The build methods point it at different views in turn to set fonts,
 * text, colors and sizes.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _cardpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _footerpanel = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
/**
 * Row data that every build reads by key ("direction", "guests", "unidad", "allDay" and others).
 * It is replaced by the caller's map in _initialize and _setmap.
 */
public anywheresoftware.b4a.objects.collections.Map _rowmap = null;
/**
 * When false (the default from _class_globals), _buildcard adds the "SNPropiedad" line. It is a
 * public field, so the owner sets it before building.
 */
public boolean _showseparator = false;
public boolean _expanded = false;
/**
 * The xuilabel fields are created in _class_globals but only get a view when _buildcard calls
 * their _initialize.
 */
public cl.sellara.android.xuilabel _lblheader = null;
public cl.sellara.android.xuilabel _lbltitle = null;
public cl.sellara.android.xuilabel _lblvalue = null;
public cl.sellara.android.xuilabel _backdrop = null;
public cl.sellara.android.xuilabel _lblinfo = null;
public cl.sellara.android.xuilabel _lblcount = null;
public cl.sellara.android.xuilabel _lblstart = null;
public cl.sellara.android.xuilabel _lblend = null;
public b4a.example.dateutils _dateutils = null;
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
 * Builds the card layout, then places _mbase in the parent at the left, top, width and height that
 * _buildcard left on it. _initialize must have run first so that _rowmap holds the card's fields.
 */
public String  _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _parentview) throws Exception{
_buildcard();
_parentview.AddView((android.view.View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
/**
 * Gives every field a new object. Runs from innerInitialize on each _initialize, so state from an
 * earlier card is dropped.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_placeholder = new Object();
_measurelabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cardpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_headerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_footerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_rowmap = new anywheresoftware.b4a.objects.collections.Map();
_showseparator = anywheresoftware.b4a.keywords.Common.False;
_lblheader = new cl.sellara.android.xuilabel();
_lbltitle = new cl.sellara.android.xuilabel();
_lblvalue = new cl.sellara.android.xuilabel();
_backdrop = new cl.sellara.android.xuilabel();
_lblinfo = new cl.sellara.android.xuilabel();
_lblcount = new cl.sellara.android.xuilabel();
_lblstart = new cl.sellara.android.xuilabel();
_lblend = new cl.sellara.android.xuilabel();
return "";
}
/**
 * Only adopts the designer panel as _mbase; the label and the props map are not used. A later
 * build call initializes _mbase again, which replaces the wrapped panel.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
// Draws dashed lines along the left edge (horizontal = true) or along the top edge of the view.
public String  _drawstripes(anywheresoftware.b4a.objects.ConcreteViewWrapper _bmp,int _linecolor,int _bgcolor,int _stripewidth,boolean _horizontal) throws Exception{
// Works on the view's own canvas. Dashes are stripewidth long with an equal gap, because the loop
// steps by stripewidth * 2.
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
int _i = 0;
int _step = 0;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_bmp.getObject()));
// Example: stripewidth 4 and height 20 give step 8 and i = 0, 8, 16, so dashes cover 0–4, 8–12 and
// 16–20. A stripewidth of 0 gives step 0, the loop condition is false at once, and nothing is
// drawn.
if (_horizontal) { 
{
final int step1 = (int) (_stripewidth*2);
final int limit1 = _bmp.getHeight();
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
// x stays at 0 for both ends, so every dash runs down the left edge.
_cvs.DrawLine((float) (0),(float) (_i),(float) (0),(float) (_i+_stripewidth),_linecolor,(float) (_bgcolor));
 }
};
 }else {
_step = (int) (_stripewidth*2);
{
final int step5 = _step;
final int limit5 = _bmp.getWidth();
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))  ) {
// y is 0 for both ends, so the dashes run along the top edge.
_cvs.DrawLine((float) (_i),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (_i+_stripewidth),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_linecolor,(float) (_bgcolor));
 }
};
 };
// Forces a redraw so the lines drawn on the canvas appear.
_bmp.Invalidate();
return "";
}
/**
 * Tall card layout: a rounded title panel with stacked text lines and a status tag at its foot
 * showing start and end, or an all-day date. The body runs top to bottom, with _y as the cursor
 * for the next line. The height of _mbase is only final at the last line.
 */
public String  _buildcard() throws Exception{
int _pad = 0;
anywheresoftware.b4a.objects.collections.Map _res = null;
anywheresoftware.b4a.objects.LabelWrapper _lblm = null;
cl.sellara.android.xuilabel _myheight = null;
cl.sellara.android.xuilabel _myheight2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _titlepanel = null;
int _y = 0;
anywheresoftware.b4a.objects.collections.List _idlist = null;
cl.sellara.android.xuilabel _leftlbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _coloredbox = null;
int _tagtop = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _statustag = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _pv = null;
cl.sellara.android.xuilabel _statusicon = null;
int _x = 0;
cl.sellara.android.xuilabel _timeinicio = null;
cl.sellara.android.xuilabel _timefin = null;
cl.sellara.android.xuilabel _enddate = null;
cl.sellara.android.xuilabel _endtime = null;
cl.sellara.android.xuilabel _alldaylbl = null;
int _texttop = 0;
int _endx = 0;
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_res = new anywheresoftware.b4a.objects.collections.Map();
// The color map supplies "color" for the round badge and "icon" for its glyph.
_res = cl.sellara.android.xc._getcolors(ba,_rowmap);
// Initializing with the event prefix "mBase" routes taps on the card to _mbase_click.
_mbase.Initialize(ba,"mBase");
_lblm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblm.Initialize(ba,"");
// The 1dp label sits on _mbase only while its font and text are set, and is removed again at the
// next step so it never shows in the card.
_mbase.AddView((android.view.View)(_lblm.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblm.getObject())));
_measurelabel.setFont(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizenormal));
_measurelabel.setText(BA.ObjectToCharSequence(cl.sellara.android.xc._geticonchar(ba,(int) (984155))));
_measurelabel.RemoveViewFromParent();
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The card spans the full device layout width. The title panel inside is inset from it.
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
// The tag links the root view back to this instance for code that only holds the view.
_mbase.setTag(this);
_myheight = new cl.sellara.android.xuilabel();
// Neither sizing label is added to a view. Their heights act as line heights: _myheight (bold,
// large) sets the first height of _mbase, and _myheight2 (normal) sets the status tag height.
_myheight._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._boldfont(ba,cl.sellara.android.xc._sizelarge)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),(Object)("\u00c1go")}));
_myheight2 = new cl.sellara.android.xuilabel();
_myheight2._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),(Object)("\u00c1go")}));
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_mbase.getObject())))).SetLayoutAnimated((int) (0),(int) (0),(int) (0),cl.sellara.android.xc._percentwidth(ba,100.0),(int) (_myheight._getheight()*3));
_titlepanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_titlepanel = _xui.CreatePanel(ba,"");
// 10dp margin on both sides, so the width is 100% minus 20dp.
_mbase.AddView((android.view.View)(_titlepanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (cl.sellara.android.xc._percentwidth(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_mbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_titlepanel.SetColorAndBorder(cl.sellara.android.col._gettoolbarcolor(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// _y starts 10dp below the title panel top and only moves down as labels are stacked.
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_idlist = new anywheresoftware.b4a.objects.collections.List();
// Read outside the try block, so a failure here is not caught by the handler below.
_idlist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rowmap.Get((Object)("guests")))));
// Errors while filling the card are logged; the rest of the card is still built.
try {
// The sender line shows only for "RECV" or "NONE". If "direction" is missing, Get returns null,
// equals throws, the catch logs it, and the rest of the block is skipped with _y still at 10dp.
if (_rowmap.Get((Object)("direction")).equals((Object)("RECV")) || _rowmap.Get((Object)("direction")).equals((Object)("NONE"))) { 
// MaxWidth of the panel width minus 20dp keeps the text inside the 10dp inner padding on each
// side.
_lblstart._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),_rowmap.Get((Object)("displayName")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcontrasttextcolor(ba)),(Object)("MaxWidth"),(Object)(_titlepanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))}));
_titlepanel.AddView((android.view.View)(_lblstart._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,_lblstart._getwidth(),_lblstart._getheight());
// Stack the next line directly under this one.
_y = _lblstart._getbottom();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_showseparator)) { 
_backdrop._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._boldfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),_rowmap.Get((Object)("SNPropiedad")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcheckedcolor(ba)),(Object)("MaxWidth"),(Object)(_titlepanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))}));
_titlepanel.AddView((android.view.View)(_backdrop._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,_backdrop._getwidth(),_backdrop._getheight());
_y = _backdrop._getbottom();
 };
// The info line and the guest count share one row. The count starts 5dp right of the info label.
_lblinfo._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),(Object)(BA.ObjectToString(_rowmap.Get((Object)("unidad")))+" \u00b7 "),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcontrasttextcolor(ba)),(Object)("MaxWidth"),(Object)(_titlepanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))}));
_titlepanel.AddView((android.view.View)(_lblinfo._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,_lblinfo._getwidth(),_lblinfo._getheight());
// The count text is an icon glyph, then "x", then the guest number. Exactly one guest picks the
// first glyph; any other size, including 0, picks the second, so 3 guests give "<glyph>x3".
_lblcount._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),(Object)(BA.ObjectToString(((_idlist.getSize()==1) ? ((Object)(cl.sellara.android.xc._geticonchar(ba,(int) (983044)))) : ((Object)(cl.sellara.android.xc._geticonchar(ba,(int) (985161))))))+"x"+BA.NumberToString(_idlist.getSize())),(Object)("Color"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.Transparent),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcontrasttextcolor(ba))}));
_titlepanel.AddView((android.view.View)(_lblcount._getview().getObject()),(int) (_lblinfo._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_y,_lblcount._getwidth(),_lblcount._getheight());
// The row advances by the info label only, so a taller count label would overlap the next line.
_y = _lblinfo._getbottom();
_lblend._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("NONE"),(Object)("Text"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int) (985326))),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcheckedcolor(ba)),(Object)("Visible"),(Object)(anywheresoftware.b4a.keywords.Common.False)}));
// Top-right corner, 10dp from the right and top, hidden until the authorization check below.
_titlepanel.AddView((android.view.View)(_lblend._getview().getObject()),(int) (_titlepanel.getWidth()-_lblend._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lblend._getwidth(),_lblend._getheight());
_leftlbl = new cl.sellara.android.xuilabel();
// This first initialization with a fixed glyph only yields a width that sizes the badge.
_leftlbl._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("Text"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int) (985078)))}));
_coloredbox = new anywheresoftware.b4a.objects.B4XViewWrapper();
_coloredbox = _xui.CreatePanel(ba,"");
// The badge is a square 1.5 times the glyph width, right-aligned with a 10dp margin. Example: a
// width of 16 gives a 24 px side at left = panel width - 24 - 10dp.
_titlepanel.AddView((android.view.View)(_coloredbox.getObject()),(int) (_titlepanel.getWidth()-_leftlbl._getwidth()*1.5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_leftlbl._getwidth()*1.5),(int) (_leftlbl._getwidth()*1.5));
// A corner radius of half the side turns the square into a circle (24 px side, 12 px radius).
_coloredbox.SetColorAndBorder((int) (BA.ObjectToNumber(_res.Get((Object)("color")))),(int) (0),(int) (0),(int) (_coloredbox.getWidth()/2.0));
_coloredbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Initialized again, now with the icon from the color map, white, and zero padding.
_leftlbl._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Font"),(Object)(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("Padding"),(Object)(0),(Object)("Text"),(Object)(_res.Get((Object)("icon"))),(Object)("TextColor"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White)}));
// Centered in the badge. Example: (24 - 16) / 2 = 4 px on each side. The badge width is used for
// the vertical offset too because the badge is square.
_coloredbox.AddView((android.view.View)(_leftlbl._getview().getObject()),(int) ((_coloredbox.getWidth()-_leftlbl._getwidth())/2.0),(int) ((_coloredbox.getWidth()-_leftlbl._getheight())/2.0),_leftlbl._getwidth(),_leftlbl._getheight());
// "isAutorizada" equal to 0 shows the top-right icon; any other value shows the colored badge. The
// two share the corner, so only one is visible.
if ((int) (BA.ObjectToNumber(_rowmap.Get((Object)("isAutorizada"))))==0) { 
_lblend._setvisible(anywheresoftware.b4a.keywords.Common.True);
_coloredbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lblend._setvisible(anywheresoftware.b4a.keywords.Common.False);
_coloredbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// The exception is stored so LastException can read it for the log call, and layout
			// goes on from the current _y.
			ba.setLastException(e);
cl.sellara.android.xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
// The status tag starts 20dp below the last text line. The panel height is cut to that point
// first, then grown by the tag height.
_tagtop = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_titlepanel.setHeight(_tagtop);
_statustag = new anywheresoftware.b4a.objects.B4XViewWrapper();
_statustag = _xui.CreatePanel(ba,"");
// The tag sits flush left (left 0) and is half the panel width minus 2% of the screen width, with
// a height of two normal text lines.
_titlepanel.AddView((android.view.View)(_statustag.getObject()),(int) (0),_tagtop,(int) (_titlepanel.getWidth()/2.0-cl.sellara.android.xc._percentwidth(ba,2.0)),(int) (_myheight2._getheight()*2));
_statustag.SetColorAndBorder(cl.sellara.android.col._getinfocolor(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The panel gets its final height before the canvas is created, so the canvas covers the tag area.
_titlepanel.setHeight((int) (_tagtop+_statustag.getHeight()));
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_cvs.Initialize(_titlepanel);
_pv = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
// First path: a filled triangle from the tag's right edge, pointing right by 4% of the width to
// the tag's vertical middle, which makes an arrow tip.
_pv.Initialize((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()+cl.sellara.android.xc._percentwidth(ba,4.0)),(float) (_statustag.getTop()+_statustag.getHeight()/2.0));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()+_statustag.getHeight()));
_cvs.DrawPath(_pv,cl.sellara.android.col._getinfocolor(ba),anywheresoftware.b4a.keywords.Common.True,(float) (0));
// The next three paths fill 10dp corner triangles at the top-right, bottom-right and top-left of
// the tag. These square off its 10dp rounded corners where it meets the arrow and the left edge.
_pv.Initialize((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_statustag.getTop()));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cvs.DrawPath(_pv,cl.sellara.android.col._getinfocolor(ba),anywheresoftware.b4a.keywords.Common.True,(float) (0));
_pv.Initialize((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()+_statustag.getHeight()));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_statustag.getTop()+_statustag.getHeight()));
_pv.LineTo((float) (_statustag.getLeft()+_statustag.getWidth()),(float) (_statustag.getTop()+_statustag.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cvs.DrawPath(_pv,cl.sellara.android.col._getinfocolor(ba),anywheresoftware.b4a.keywords.Common.True,(float) (0));
_pv.Initialize((float) (_statustag.getLeft()),(float) (_statustag.getTop()));
_pv.LineTo((float) (_statustag.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (_statustag.getTop()));
_pv.LineTo((float) (_statustag.getLeft()),(float) (_statustag.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cvs.DrawPath(_pv,cl.sellara.android.col._getinfocolor(ba),anywheresoftware.b4a.keywords.Common.True,(float) (0));
// A 1dp line in the hover color runs from the tag's top-left to the panel's right edge.
_cvs.DrawLine((float) (_statustag.getLeft()),(float) (_statustag.getTop()),(float) (_titlepanel.getWidth()),(float) (_statustag.getTop()),cl.sellara.android.col._gethovercolor(ba),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.Invalidate();
// Frees the canvas once drawing is done. Nothing draws on it afterwards.
_cvs.Release();
_statusicon = new cl.sellara.android.xuilabel();
_statusicon._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int) (988225))),(Object)("TextColor"),(Object)(cl.sellara.android.col._getinvertedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH")}));
// The icon is 20dp from the tag's left and centered vertically in the tag.
_statustag.AddView((android.view.View)(_statusicon._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) ((_statustag.getHeight()-_statusicon._getheight())/2.0),_statusicon._getwidth(),_statusicon._getheight());
// left + right - width/2 equals right + width/2. Example: left 20 and width 24 give 20 + 44 - 12 =
// 52. Because the tag's left is 0, this tag-relative value is also a valid x on the title panel.
_x = (int) ((_statusicon._getleft()+_statusicon._getright())-_statusicon._getwidth()/2.0);
// "allDay" equal to 0 gives the timed layout (start date over start time, end date over end time).
// Any other value gives a single day and month label plus a translated all-day label.
if ((int) (BA.ObjectToNumber(_rowmap.Get((Object)("allDay"))))==0) { 
_timeinicio = new cl.sellara.android.xuilabel();
_timeinicio._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),_rowmap.Get((Object)("fechaInicioShort")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getinvertedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("PaddingVertical"),(Object)(0)}));
_timefin = new cl.sellara.android.xuilabel();
_timefin._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),_rowmap.Get((Object)("horaInicio")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getinvertedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._lightfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("NONE"),(Object)("PaddingVertical"),(Object)(0)}));
// Centers the two stacked labels in the tag. Example: tag top 100, height 80, labels 30 and 24
// give 100 + (80 - 54) / 2 = 113.
_texttop = (int) (_statustag.getTop()+(_statustag.getHeight()-_timeinicio._getheight()-_timefin._getheight())/2.0);
_titlepanel.AddView((android.view.View)(_timeinicio._getview().getObject()),_x,_texttop,_timeinicio._getwidth(),_timeinicio._getheight());
_titlepanel.AddView((android.view.View)(_timefin._getview().getObject()),_x,(int) (_texttop+_timeinicio._getheight()),_timefin._getwidth(),_timefin._getheight());
_enddate = new cl.sellara.android.xuilabel();
_enddate._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),_rowmap.Get((Object)("fechaTerminoShort")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcheckedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizesmall)),(Object)("Extend"),(Object)("BOTH"),(Object)("PaddingVertical"),(Object)(0)}));
_endtime = new cl.sellara.android.xuilabel();
_endtime._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),_rowmap.Get((Object)("horaTermino")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcheckedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._lightfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("NONE"),(Object)("PaddingVertical"),(Object)(0)}));
// The end column is shifted by a full tag width, so it falls to the right of the tag and its arrow
// on the panel.
_endx = (int) (_x+_statustag.getWidth());
_titlepanel.AddView((android.view.View)(_enddate._getview().getObject()),_endx,_texttop,_enddate._getwidth(),_enddate._getheight());
_titlepanel.AddView((android.view.View)(_endtime._getview().getObject()),_endx,(int) (_texttop+_enddate._getheight()),_endtime._getwidth(),_endtime._getheight());
 }else {
_timeinicio = new cl.sellara.android.xuilabel();
_timeinicio._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),(Object)(BA.ObjectToString(_rowmap.Get((Object)("fechaInicioDia")))+" "+BA.ObjectToString(_rowmap.Get((Object)("fechaInicioMesText")))),(Object)("TextColor"),(Object)(cl.sellara.android.col._getinvertedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._boldfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH"),(Object)("PaddingVertical"),(Object)(0)}));
_alldaylbl = new cl.sellara.android.xuilabel();
_alldaylbl._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Text"),(Object)(cl.sellara.android.xc._translate(ba,"TAG.ALLDAY")),(Object)("TextColor"),(Object)(cl.sellara.android.col._getcheckedcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._boldfont(ba,cl.sellara.android.xc._sizenormal)),(Object)("Extend"),(Object)("BOTH"),(Object)("PaddingVertical"),(Object)(0)}));
// Only one label is centered here, so its own height is used on its own.
_texttop = (int) (_statustag.getTop()+(_statustag.getHeight()-_timeinicio._getheight())/2.0);
_titlepanel.AddView((android.view.View)(_timeinicio._getview().getObject()),_x,_texttop,_timeinicio._getwidth(),_timeinicio._getheight());
// The all-day label ends one icon width short of a full tag width to the right of the date.
_endx = (int) (_x+_statustag.getWidth()-_statusicon._getwidth());
_titlepanel.AddView((android.view.View)(_alldaylbl._getview().getObject()),_endx,_texttop,_alldaylbl._getwidth(),_alldaylbl._getheight());
 };
// Adds a 10dp bottom margin under the title panel. _getbaseheight reports this value.
_mbase.setHeight((int) (_titlepanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Compact row layout: a colored box with a direction icon on the left, a two-line day and month
 * label, and a column of text panels for time, unit, title, icon and status. It has no try block,
 * so a missing key such as "direction" or "fechaTermino" throws out of this method.
 */
public String  _buildrow() throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
anywheresoftware.b4a.objects.LabelWrapper _lblm = null;
int _boxheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _c = null;
String _icostatus = "";
anywheresoftware.b4a.objects.LabelWrapper _lbliconsent = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsender = null;
cl.sellara.android.clsdrawpanel _pnlsender = null;
cl.sellara.android.clsdrawpanel _pnlreceiver = null;
cl.sellara.android.clsdrawpanel _pnltitulo = null;
int _boxwidth = 0;
String _datetext = "";
anywheresoftware.b4a.objects.collections.List _idlist = null;
String _title = "";
cl.sellara.android.clsdrawpanel _cardbox = null;
cl.sellara.android.clsdrawpanel _perr = null;
_res = new anywheresoftware.b4a.objects.collections.Map();
// Keys read from the color map here are "color", "txtColor", "icon" and "status".
_res = cl.sellara.android.xc._getcolors(ba,_rowmap);
_mbase.Initialize(ba,"mBase");
_lblm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblm.Initialize(ba,"");
_mbase.AddView((android.view.View)(_lblm.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblm.getObject())));
_measurelabel.setFont(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizenormal));
_measurelabel.setText(BA.ObjectToCharSequence(cl.sellara.android.xc._geticonchar(ba,(int) (983767))));
// The measured width of the icon glyph is the unit for the row's box sizes. Example: 20 px gives
// an initial box height of 80 px.
_boxheight = (int) (cl.sellara.android.xc._measuretext(ba,_measurelabel).getWidth());
_measurelabel.RemoveViewFromParent();
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_mbase.setTag(this);
_c = new anywheresoftware.b4a.objects.PanelWrapper();
_c = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject())));
// Inner box inset 10dp on each side, at first four units tall.
_mbase.AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_boxheight*4);
// _measurelabel is reused to wrap the box itself, so the rounded background color can be set on
// it.
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_c.getObject())));
_measurelabel.SetColorAndBorder((int) (BA.ObjectToNumber(_res.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
cl.sellara.android.xc._geticonchar(ba,(int) (983767));
// "SENT" picks the first glyph; any other direction picks the second.
_icostatus = (_rowmap.Get((Object)("direction")).equals((Object)("SENT"))) ? cl.sellara.android.xc._geticonchar(ba,(int) (983902)) : cl.sellara.android.xc._geticonchar(ba,(int) (983903));
_lbliconsent = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliconsent.Initialize(ba,"");
_c.AddView((android.view.View)(_lbliconsent.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbliconsent.getObject())));
_measurelabel.setTextColor((int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
_measurelabel.setFont(cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizenormal));
_measurelabel.setText(BA.ObjectToCharSequence(_icostatus));
// The icon column is one unit wide and five units tall. The box is then resized to match, so with
// a unit of 20 px it becomes 100 px tall.
_measurelabel.setWidth(_boxheight);
_measurelabel.setHeight((int) (_boxheight*5));
_c.setHeight((int) (_measurelabel.getHeight()));
_measurelabel.SetTextAlignment("CENTER","CENTER");
_lblsender = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlsender = new cl.sellara.android.clsdrawpanel();
_pnlreceiver = new cl.sellara.android.clsdrawpanel();
_pnltitulo = new cl.sellara.android.clsdrawpanel();
_lblsender.Initialize(ba,"");
// This first label only measures "XXXX" in the light font to size the date column, and is removed
// right after.
_c.AddView((android.view.View)(_lblsender.getObject()),(int) (_lbliconsent.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_c.getHeight());
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblsender.getObject())));
_measurelabel.setFont(cl.sellara.android.xc._lightfont(ba,cl.sellara.android.xc._sizenormal));
_measurelabel.setTextColor((int) (BA.ObjectToNumber(_res.Get((Object)("color")))));
_measurelabel.setText(BA.ObjectToCharSequence("XXXX"));
_boxwidth = (int) (cl.sellara.android.xc._measuretext(ba,_measurelabel).getWidth()*1.0F);
_measurelabel.RemoveViewFromParent();
// Initializing again gives a new label for the date column, placed 5dp right of the icon column.
_lblsender.Initialize(ba,"");
_c.AddView((android.view.View)(_lblsender.getObject()),(int) (_lbliconsent.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_c.getHeight());
_measurelabel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lblsender.getObject())));
_measurelabel.setFont(cl.sellara.android.xc._lightfont(ba,cl.sellara.android.xc._sizenormal));
_measurelabel.setTextColor((int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
// Day on the first line and month on the second, centered in the measured column width.
_measurelabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(_rowmap.Get((Object)("fechaInicioDia")))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_rowmap.Get((Object)("fechaInicioMes")))));
_measurelabel.setWidth(_boxwidth);
_measurelabel.SetTextAlignment("CENTER","CENTER");
// Same start and end date gives "startTime·endTime"; otherwise the end short date is put before
// the end time, as in "startTime·endDate endTime".
if (_rowmap.Get((Object)("fechaTermino")).equals(_rowmap.Get((Object)("fechaInicio")))) { 
_datetext = BA.ObjectToString(_rowmap.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_rowmap.Get((Object)("horaTermino")));
 }else {
_datetext = BA.ObjectToString(_rowmap.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_rowmap.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_rowmap.Get((Object)("horaTermino")));
 };
_pnlreceiver._initialize(ba,this,"");
_pnlreceiver._initializelabel(_datetext,cl.sellara.android.xc._titlefont(ba,cl.sellara.android.xc._sizexlarge),(int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
// Each text panel sits 5dp right of the date column and is given 5dp more height than its content.
_c.AddView((android.view.View)(_pnlreceiver._getbase().getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_lblsender.getLeft()+_lblsender.getWidth()),_pnlreceiver._getbottom(),_pnlreceiver._getwidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_pnlreceiver._getheight()));
_pnlsender._initialize(ba,this,"");
_pnlsender._initializelabel(BA.ObjectToString(_rowmap.Get((Object)("unidad"))),cl.sellara.android.xc._boldfont(ba,cl.sellara.android.xc._sizenormal),(int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
_c.AddView((android.view.View)(_pnlsender._getbase().getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_lblsender.getLeft()+_lblsender.getWidth()),_pnlreceiver._getbottom(),_pnlsender._getwidth(),(int) (_pnlsender._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_idlist = new anywheresoftware.b4a.objects.collections.List();
_idlist = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rowmap.Get((Object)("guests")))));
// For "RECV" the title names the host from "invitacion"; otherwise it shows the guest count, for
// example "3 Invitados".
if (_rowmap.Get((Object)("direction")).equals((Object)("RECV"))) { 
_title = cl.sellara.android.xc._translate(ba,"TAG.HOST")+": "+BA.ObjectToString(_rowmap.Get((Object)("invitacion")));
 }else {
_title = BA.NumberToString(_idlist.getSize())+" Invitados";
 };
_pnltitulo._initialize(ba,this,"");
_pnltitulo._initializelabel(_title,cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizesmall),(int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
_c.AddView((android.view.View)(_pnltitulo._getbase().getObject()),(int) (_lblsender.getLeft()+_lblsender.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnlsender._getbottom(),_pnltitulo._getwidth(),(int) (_pnltitulo._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_cardbox = new cl.sellara.android.clsdrawpanel();
_cardbox._initialize(ba,this,"");
_cardbox._initializelabel(BA.ObjectToString(_res.Get((Object)("icon"))),cl.sellara.android.xc._iconfont(ba,cl.sellara.android.xc._sizexlarge),(int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
// The icon panel and, 5dp to its right, the status panel both sit below the title panel.
_c.AddView((android.view.View)(_cardbox._getbase().getObject()),(int) (_lblsender.getLeft()+_lblsender.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnltitulo._getbottom(),_cardbox._getwidth(),(int) (_cardbox._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_perr = new cl.sellara.android.clsdrawpanel();
_perr._initialize(ba,this,"");
_perr._initializelabel(BA.ObjectToString(_res.Get((Object)("status"))),cl.sellara.android.xc._normalfont(ba,cl.sellara.android.xc._sizexlarge),(int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
_c.AddView((android.view.View)(_perr._getbase().getObject()),(int) (_cardbox._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnltitulo._getbottom(),_perr._getwidth(),(int) (_perr._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_mbase.BringToFront();
// The card height follows the box, which is five units tall after the icon step, plus 5dp.
_mbase.setHeight((int) (_c.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
// Returns the panel the last build filled. Before any build it is the panel from _class_globals or
// the designer.
if (true) return _mbase;
return null;
}
public int  _getbaseheight() throws Exception{
// Meaningful only after a build call, which sets the final height.
if (true) return _mbase.getHeight();
return 0;
}
public anywheresoftware.b4a.objects.collections.Map  _getdatamap() throws Exception{
// Returns the row map the builds read, which is the map passed to _initialize or _setmap.
if (true) return _rowmap;
return null;
}
/**
 * The owner must call this before any build. innerInitialize resets all fields, and the event
 * settings are stored afterwards so the reset does not wipe them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmodule,String _eventname,anywheresoftware.b4a.objects.collections.Map _datamap) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callbackmodule;
this._datamap.Initialize();
_rowmap.Initialize();
// The caller's map object itself is kept, so changes the caller makes to it later show up in the
// next build.
_rowmap = _datamap;
return "";
}
/**
 * Runs for taps on _mbase because of the "mBase" event prefix set in the build methods.
 */
public String  _mbase_click() throws Exception{
// Raises only if the callback has "<eventname>_Click" with one parameter. For example, eventname
// "Card" calls Card_Click with the row map, and a missing sub means the tap is ignored.
if (_xui.SubExists(ba,_callback,_eventname+"_Click",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_Click",(Object)(_rowmap));
 };
return "";
}
/**
 * Only replaces the map. The current views are not rebuilt, so a build call is needed to show the
 * new data.
 */
public String  _setmap(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
_rowmap = _data;
return "";
}
/**
 * Returns at once. It is one of the two subs callSub reaches by name.
 */
public String  _show() throws Exception{
return "";
}
/**
 * Reads the color map again for the current row. The header gets "color" with 10dp corners, the
 * footer gets "color" with square corners, and the header label takes "txtColor".
 */
public String  _applycolors() throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
_res = new anywheresoftware.b4a.objects.collections.Map();
_res = cl.sellara.android.xc._getcolors(ba,_rowmap);
_headerpanel.SetColorAndBorder((int) (BA.ObjectToNumber(_res.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_footerpanel.SetColorAndBorder((int) (BA.ObjectToNumber(_res.Get((Object)("color")))),(int) (0),(int) (0),(int) (0));
_lblheader._settextcolor((int) (BA.ObjectToNumber(_res.Get((Object)("txtColor")))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it through the runtime's Sender.
BA.senderHolder.set(sender);
// Only "SETMAP" and "SHOW" are dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
