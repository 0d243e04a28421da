/*
 * Builds the on-screen card for one invitation record, which is held in a Map, and reports taps on
 * it to an object the caller supplies. _initialize stores the record, the callback object and the
 * event name. One of the two build routines then recreates the base panel and fills it with a
 * rounded background panel, an in/out icon label, a fixed-width two-line date label and a stack of
 * clsdrawpanel text rows. The build finishes by setting the base height from the background panel.
 * addTo builds with _buildcard and attaches the base panel to a parent, while _getviewmap and
 * _getpanelheight expose the finished view. A click on the base panel passes the record to the
 * callback's <eventname>_Click sub, if that sub exists.
 */
package cl.sellara.android;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

/**
 * Every public method returns an empty string or a value and declares Exception. Callers must run
 * _initialize before any build, because the build routines read _recitem and use ba.
 */
public class clscardinvitationadmin
extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it from its own class, and
     * later instances reuse the same name-to-method table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    /**
     * Prefix for the click callback. With "Card" the card calls Card_Click.
     */
    public String _eventname = "";
    /**
     * Holds the callback target passed to _initialize, not a property id. _mbase_click checks and
     * calls subs on it.
     */
    public Object _propertyid = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _placeholder = null;
    /**
     * A scratch wrapper that is re-pointed at each view in turn during a build. It carries no
     * state between builds.
     */
    public B4XViewWrapper _tempview = null;
    public Map _recdata = null;
    /**
     * The invitation record that drives every label. It is the caller's own Map instance, so
     * changes the caller makes to that map show up in the next build.
     */
    public Map _recitem = null;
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
     * The BA is created only once per instance, so a second call keeps the existing runtime but
     * still reruns class_globals. That rerun resets every field to a fresh empty object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardinvitationadmin");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is found and invoked by reflection. Otherwise it is raised
        // as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clscardinvitationadmin.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
	 
		    /**
		     * Rebuilds the card on every call, because _buildcard reinitializes _mbase, and then
		     * adds it at the base panel's own bounds. Those bounds are full device width and the
		     * built height. Cards built with _buildcardwithlist must be attached through
		     * _getviewmap instead.
		     */
		    public String addTo(B4XViewWrapper parent) throws Exception{ 
			
					_buildcard();

		parent.AddView((android.view.View)(_mbase.getObject()), _mbase.getLeft(), _mbase.getTop(), _mbase.getWidth(), _mbase.getHeight());
		return "";
		}
/**
 * Gives every field a new, uninitialized instance. _initialize depends on this, because it calls
 * Initialize on _recdata and _recitem.
 */
public String _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_eventname = "";
_propertyid = new Object();
_mbase = new PanelWrapper();
_placeholder = new Object();
_tempview = new B4XViewWrapper();
_recdata = new Map();
_recitem = new Map();
return "";
}
/**
 * Only adopts the designer's panel; the label and property map are ignored.
 */
public String  _designercreateview(PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _ld,Map _props) throws Exception{
_mbase = _base;
return "";
}
/**
 * Lays out the card in a fixed order: measure a unit width, size the background from it, then
 * place the text rows to the right of the date column. Each row's top comes from a panel's
 * _getbottom. Record keys read here are INOUT, fechaInicioDia, fechaInicioMes, fechaInicio,
 * fechaTermino, fechaTerminoShort, horaInicio, horaTermino, propiedad and host.
 */
public String  _buildcard() throws Exception{
Map _textcolors = null;
PanelWrapper _pnlbglbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinout = null;
char _char = '\0';
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _maxyear = 0;
int _maxuse = 0;
clsdrawpanel _pnldatetime = null;
String _hourtxt = "";
clsdrawpanel _pnluse = null;
String _temphost = "";
clsdrawpanel _pnlhost = null;
clsdrawpanel _pnlicon = null;
clsdrawpanel _pnlstatus = null;
_textcolors = new Map();
// The returned map must supply "color", "txtColor", "icon" and "status". Those four keys are read
// below for the fill, the text colour, the icon row and the status row.
_textcolors = xc._setbackground(ba,_recitem);
// Re-initializing gives each build a new panel object with event prefix mBase, which routes its
// clicks to _mbase_click.
_mbase.Initialize(ba,"mBase");
_lblinout = new anywheresoftware.b4a.objects.LabelWrapper();
// measure the width of an icon glyph; the card is sized from it
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// The measuring label only needs a parent while it is measured. It is added at 1x1 dip and removed
// a few lines later.
_mbase.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._iconfont(ba,xc._sizemain));
_tempview.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61529))));
// _maxuse is the measured glyph width in pixels, and every vertical size derives from it. With 40
// px the background starts at 160 px tall and grows to 200 px.
_maxuse = (int) (xc._maxsizeview(ba,_tempview).getWidth());
_tempview.RemoveViewFromParent();
_mbase.setColor(Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
// The tag points back to this object, so code that receives only the view can reach the card.
_mbase.setTag(this);
_pnlbglbl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
// Insets the background by 10 dip on each side. On a 1080 px wide screen at scale 3 that is x = 30
// and width = 1080 − 60 = 1020.
_mbase.AddView((android.view.View)(_pnlbglbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_maxuse*4));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlbglbl.getObject());
// Fills with the record's colour, draws no border and rounds the corners by 10 dip.
_tempview.SetColorAndBorder((int)(BA.ObjectToNumber(_textcolors.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_char = anywheresoftware.b4a.keywords.Common.Chr((int) (61529));
// Exactly "OUT" picks one glyph, and any other value picks the other. A record without INOUT makes
// Get return null, and the equals call then throws.
_char = (_recitem.Get((Object)("INOUT"))).equals((Object)("OUT")) ? anywheresoftware.b4a.keywords.Common.Chr((int) (61657)) : anywheresoftware.b4a.keywords.Common.Chr((int) (61658));
_lblinout.Initialize(ba,"");
_pnlbglbl.AddView((android.view.View)(_lblinout.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblinout.getObject());
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_tempview.setFont(xc._iconfont(ba,xc._sizemain));
_tempview.setText(BA.ObjectToCharSequence(_char));
// The in/out label is one unit wide and five units tall. The next line makes the background panel
// exactly as tall as this label, so it is the tallest fixed element.
_tempview.setWidth(_maxuse);
_tempview.setHeight((int) (_maxuse*5));
_pnlbglbl.setHeight((int) (_tempview.getHeight()));
_tempview.SetTextAlignment("CENTER","CENTER");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnldatetime = new clsdrawpanel();
_pnluse = new clsdrawpanel();
_pnlhost = new clsdrawpanel();
// the date label is first measured with placeholder text, then added again with the real date
_lbl.Initialize(ba,"");
// The date column starts 5 dip right of the in/out label, whose width is now _maxuse.
_pnlbglbl.AddView((android.view.View)(_lbl.getObject()),(int) (_lblinout.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_pnlbglbl.getHeight());
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._datefont(ba,xc._sizemain));
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("color")))));
// Measuring a constant placeholder gives a date column of the same width on every card, whatever
// the real day and month text are.
_tempview.setText(BA.ObjectToCharSequence("XXXX"));
_maxyear = (int) (xc._maxsizeview(ba,_tempview).getWidth()*1.0f);
_tempview.RemoveViewFromParent();
// A fresh label object is needed here because the measuring label was removed from its parent.
_lbl.Initialize(ba,"");
_pnlbglbl.AddView((android.view.View)(_lbl.getObject()),(int) (_lblinout.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_pnlbglbl.getHeight());
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._datefont(ba,xc._sizemain));
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
// Puts the day on the first line and the month on the second, centred within the measured width.
_tempview.setText(BA.ObjectToCharSequence(BA.ObjectToString(_recitem.Get((Object)("fechaInicioDia")))+"\n"+BA.ObjectToString(_recitem.Get((Object)("fechaInicioMes")))));
_tempview.setWidth(_maxyear);
_tempview.SetTextAlignment("CENTER","CENTER");
// For the same start and end date the text is start·end, for example "10:00·12:00". Otherwise the
// short end date goes before the end hour: "10:00·<fechaTerminoShort> 12:00". A missing
// fechaTermino makes the equals call throw.
_hourtxt = (_recitem.Get((Object)("fechaTermino"))).equals(_recitem.Get((Object)("fechaInicio"))) ? BA.ObjectToString(_recitem.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_recitem.Get((Object)("horaTermino"))) : BA.ObjectToString(_recitem.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_recitem.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_recitem.Get((Object)("horaTermino")));
_pnldatetime._initialize(ba,this,"");
_pnldatetime._setdrawabletext(_hourtxt,xc._hourfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
// Every text row starts 5 dip right of the date label and gets 5 dip of extra height as spacing.
// Each later row takes its top from the row above through _getbottom.
_pnlbglbl.AddView((android.view.View)(_pnldatetime._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnldatetime._getbottom(),_pnldatetime._getwidth(),_pnldatetime._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnluse._initialize(ba,this,"");
// The title row shows the record's propiedad value; _buildcardwithlist shows unidad instead.
_pnluse._setdrawabletext(BA.ObjectToString(_recitem.Get((Object)("propiedad"))),xc._titlefont(ba,xc._sizemain),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnluse._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnldatetime._getbottom(),_pnluse._getwidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_pnluse._getheight());
// incoming invitations show the host, outgoing ones repeat the time range
_temphost = (_recitem.Get((Object)("INOUT"))).equals((Object)("IN")) ? xc._resstring(ba,"TAG.HOST")+": "+BA.ObjectToString(_recitem.Get((Object)("host"))) : _hourtxt;
_pnlhost._initialize(ba,this,"");
_pnlhost._setdrawabletext(_temphost,xc._detailfont(ba,xc._sizehost),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnlhost._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnluse._getbottom(),_pnlhost._getwidth(),_pnlhost._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlicon = new clsdrawpanel();
_pnlicon._initialize(ba,this,"");
// The icon value is converted to a single character before it is drawn with the icon font.
_pnlicon._setdrawabletext(BA.ObjectToString(BA.ObjectToChar(_textcolors.Get((Object)("icon")))),xc._iconfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnlicon._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnlhost._getbottom(),_pnlicon._getwidth(),_pnlicon._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlstatus = new clsdrawpanel();
_pnlstatus._initialize(ba,this,"");
_pnlstatus._setdrawabletext(BA.ObjectToString(_textcolors.Get((Object)("status"))),xc._detailfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
// The status row shares the icon row's top and sits 5 dip right of the icon, so both form one
// line.
_pnlbglbl.AddView((android.view.View)(_pnlstatus._getpanel().getObject()),(int) (_pnlicon._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnlhost._getbottom(),_pnlstatus._getwidth(),_pnlstatus._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_mbase.BringToFront();
// The final height is the background height plus 5 dip. With a 200 px background at scale 3 the
// base panel is 215 px, and _getpanelheight returns that value.
_mbase.setHeight((int) (_pnlbglbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Follows the same layout as _buildcard with two differences. The title row reads unidad, and
 * outgoing invitations show a guest count instead of repeating the hours. addTo does not call it,
 * so a caller using it must attach _getviewmap itself.
 */
public String  _buildcardwithlist() throws Exception{
Map _textcolors = null;
PanelWrapper _pnlbglbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinout = null;
char _char = '\0';
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _maxyear = 0;
int _maxuse = 0;
clsdrawpanel _pnldatetime = null;
String _hourtxt = "";
clsdrawpanel _pnluse = null;
List _recusers = null;
String _tempinviteds = "";
clsdrawpanel _pnlhost = null;
clsdrawpanel _pnlicon = null;
clsdrawpanel _pnlstatus = null;
_textcolors = new Map();
_textcolors = xc._setbackground(ba,_recitem);
_mbase.Initialize(ba,"mBase");
_lblinout = new anywheresoftware.b4a.objects.LabelWrapper();
// measure the width of an icon glyph; the card is sized from it
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_mbase.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._iconfont(ba,xc._sizemain));
_tempview.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61529))));
_maxuse = (int) (xc._maxsizeview(ba,_tempview).getWidth());
_tempview.RemoveViewFromParent();
_mbase.setColor(Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_mbase.setTag(this);
_pnlbglbl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
_mbase.AddView((android.view.View)(_pnlbglbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_maxuse*4));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlbglbl.getObject());
_tempview.SetColorAndBorder((int)(BA.ObjectToNumber(_textcolors.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_char = anywheresoftware.b4a.keywords.Common.Chr((int) (61529));
_char = (_recitem.Get((Object)("INOUT"))).equals((Object)("OUT")) ? anywheresoftware.b4a.keywords.Common.Chr((int) (61657)) : anywheresoftware.b4a.keywords.Common.Chr((int) (61658));
_lblinout.Initialize(ba,"");
_pnlbglbl.AddView((android.view.View)(_lblinout.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblinout.getObject());
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_tempview.setFont(xc._iconfont(ba,xc._sizemain));
_tempview.setText(BA.ObjectToCharSequence(_char));
_tempview.setWidth(_maxuse);
_tempview.setHeight((int) (_maxuse*5));
_pnlbglbl.setHeight((int) (_tempview.getHeight()));
_tempview.SetTextAlignment("CENTER","CENTER");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnldatetime = new clsdrawpanel();
_pnluse = new clsdrawpanel();
_pnlhost = new clsdrawpanel();
// the date label is first measured with placeholder text, then added again with the real date
_lbl.Initialize(ba,"");
_pnlbglbl.AddView((android.view.View)(_lbl.getObject()),(int) (_lblinout.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_pnlbglbl.getHeight());
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._datefont(ba,xc._sizemain));
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("color")))));
_tempview.setText(BA.ObjectToCharSequence("XXXX"));
_maxyear = (int) (xc._maxsizeview(ba,_tempview).getWidth()*1.0f);
_tempview.RemoveViewFromParent();
_lbl.Initialize(ba,"");
_pnlbglbl.AddView((android.view.View)(_lbl.getObject()),(int) (_lblinout.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_pnlbglbl.getHeight());
_tempview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_tempview.setFont(xc._datefont(ba,xc._sizemain));
_tempview.setTextColor((int)(BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_tempview.setText(BA.ObjectToCharSequence(BA.ObjectToString(_recitem.Get((Object)("fechaInicioDia")))+"\n"+BA.ObjectToString(_recitem.Get((Object)("fechaInicioMes")))));
_tempview.setWidth(_maxyear);
_tempview.SetTextAlignment("CENTER","CENTER");
_hourtxt = (_recitem.Get((Object)("fechaTermino"))).equals(_recitem.Get((Object)("fechaInicio"))) ? BA.ObjectToString(_recitem.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_recitem.Get((Object)("horaTermino"))) : BA.ObjectToString(_recitem.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_recitem.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_recitem.Get((Object)("horaTermino")));
_pnldatetime._initialize(ba,this,"");
_pnldatetime._setdrawabletext(_hourtxt,xc._hourfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnldatetime._getpanel().getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_lbl.getLeft()+_lbl.getWidth()),_pnldatetime._getbottom(),_pnldatetime._getwidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_pnldatetime._getheight());
_pnluse._initialize(ba,this,"");
_pnluse._setdrawabletext(BA.ObjectToString(_recitem.Get((Object)("unidad"))),xc._titlefont(ba,xc._sizemain),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnluse._getpanel().getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_lbl.getLeft()+_lbl.getWidth()),_pnldatetime._getbottom(),_pnluse._getwidth(),_pnluse._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_recusers = new List();
// usuarios is wrapped as a java.util.List whether or not it is used below. Only its size is read.
_recusers = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_recitem.Get((Object)("usuarios")))));
// incoming invitations show the host, outgoing ones the number of guests
_tempinviteds = (_recitem.Get((Object)("INOUT"))).equals((Object)("IN")) ? xc._resstring(ba,"TAG.HOST")+": "+BA.ObjectToString(_recitem.Get((Object)("host"))) : BA.NumberToString(_recusers.getSize())+" Invitados";
_pnlhost._initialize(ba,this,"");
_pnlhost._setdrawabletext(_tempinviteds,xc._detailfont(ba,xc._sizehost),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnlhost._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnluse._getbottom(),_pnlhost._getwidth(),_pnlhost._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlicon = new clsdrawpanel();
_pnlicon._initialize(ba,this,"");
_pnlicon._setdrawabletext(BA.ObjectToString(BA.ObjectToChar(_textcolors.Get((Object)("icon")))),xc._iconfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnlicon._getpanel().getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnlhost._getbottom(),_pnlicon._getwidth(),_pnlicon._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlstatus = new clsdrawpanel();
_pnlstatus._initialize(ba,this,"");
_pnlstatus._setdrawabletext(BA.ObjectToString(_textcolors.Get((Object)("status"))),xc._detailfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_textcolors.Get((Object)("txtColor")))));
_pnlbglbl.AddView((android.view.View)(_pnlstatus._getpanel().getObject()),(int) (_pnlicon._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_pnlhost._getbottom(),_pnlstatus._getwidth(),_pnlstatus._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_mbase.BringToFront();
_mbase.setHeight((int) (_pnlbglbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Meaningful only after a build, because each build replaces _mbase with a new panel.
 */
public PanelWrapper  _getviewmap() throws Exception{
if (true) return _mbase;
return null;
}
/**
 * Before any build this is the height of the uninitialized panel from class_globals.
 */
public int  _getpanelheight() throws Exception{
if (true) return _mbase.getHeight();
return 0;
}
public Map  _getitemmap() throws Exception{
if (true) return _recitem;
return null;
}
/**
 * Order matters here: innerInitialize resets the fields first, and only then are the event name,
 * callback and record stored. This call does not build anything.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,Map _data) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_propertyid = _callback;
_recdata.Initialize();
// _recitem is initialized and then immediately replaced by the caller's map, so the card holds the
// caller's instance, not a copy.
_recitem.Initialize();
_recitem = _data;
return "";
}
public String  _mbase_click() throws Exception{
// The sub must exist on the callback and take one argument. If it does not, the click is silently
// ignored.
if (_xui.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) { 
// The whole record map is the only argument, so the handler can tell which card was tapped.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_propertyid,_eventname+"_Click",(Object)(_recitem));
 };
return "";
}
/**
 * Only swaps the record. The visible card keeps its old text until a build routine runs again and
 * it is reattached.
 */
public String  _setmap(Map _data) throws Exception{
_recitem = _data;
return "";
}
public String  _show() throws Exception{
return "";
}
/**
 * Handles dynamic calls by upper-case sub name for SETMAP and SHOW only. Any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded before dispatch so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
