package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

/**
 * Builds a draggable bottom card whose header holds the title. Its body is one list with an
 * optional subtitle, a date calendar, hour and minute pickers, and an action row, chosen by
 * _selectedType.
 */
public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper _rootview = null;
	public B4XViewWrapper.XUI xui = null;
	public Object _owner = null;
	public asdraggablebottomcard draggableCard = null;
	public customlistview _listdata = null;
	public customlistview _listdata1 = null;
	public customlistview _listdata2 = null;
	public String _title = "";
	public String subtitleText = "";
	public ascalendaradvanced _xcalendar = null;
	public int _selectedType = 0;
	public int _type_datetime = 0;
	public int _type_date = 0;
	public int _type_time = 0;
	public B4XViewWrapper _timeView = null;
	public main _main = null;
	public xc _utils = null;
	public col _colors = null;

/**
 * Generate runs as a resumable state machine so it can yield once with Sleep(0) after the calendar
 * is built. The case numbers are states, and the fields below keep locals alive across that yield.
 */
public static class ResumableSub_Generate extends BA.ResumableSub {
clsbottomcalendar2 parent;
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.PanelWrapper _body = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ptemp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
b4a.example.dateutils._period _p_1 = null;
b4a.example.dateutils._period _p_2 = null;
cl.sellara.android.clsbblabel _clssample = null;
cl.sellara.android.clsdrawpanel _cls = null;
anywheresoftware.b4a.objects.PanelWrapper _ptime = null;
cl.sellara.android.clsdrawpanel _clsspacer = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pout = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltemp = null;
anywheresoftware.b4a.objects.PanelWrapper _line = null;
anywheresoftware.b4a.objects.LabelWrapper _lblline = null;
cl.sellara.android.clsbblabel _clsbuttonsample = null;
cl.sellara.android.clsbblabel _clscancel = null;
cl.sellara.android.clsdrawpanel _clscancel3 = null;
cl.sellara.android.clsdrawpanel _clscancel2 = null;
int step143;
int limit143;
int step165;
int limit165;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

// Each pass runs one state and then breaks out of the switch. Only state -1 or a return while
// waiting on Sleep leaves the loop, so every case must set the next state before it breaks.
while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
//try
this.state = 57;
// Outer try covering states 3 to 54: any exception there goes to state 56, which logs it and still
// reaches the final step at 57.
this.catchState = 56;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 56;
parent._value = parent._utils._resolvevalue(ba,parent._value,parent.subtitleText);
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
parent._titleLabel._initialize(ba,parent,"");
// Label width is full width less 20dip, leaving 10dip on each side to match the 10dip left offset
// used when the label is placed.
parent._titleLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._titleLabel._drawborder = parent.__c.True;
parent._titleLabel._textcolor = parent._colors._getbrandcolor(ba);
// colortohex output has its first two characters dropped before being used as the BBCode color
// value.
parent._titleLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=bold size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"]"+parent.__c.SmartStringFormatter("",parent._title)+"[/Font][/Color]");
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("",parent.subtitleText)+"[/Font][/Color]");
// Header height is the title height plus 50dip. The title is placed 30dip down (546), leaving
// 20dip below it.
_header.setHeight((int) (parent._titleLabel._getheight()+parent.__c.DipToCurrent((int) (50))));
_header.setColor(parent._colors._getbrandcolor(ba));
_body = new anywheresoftware.b4a.objects.PanelWrapper();
_body = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_body.setColor(parent._colors._getbrandcolor(ba));
_body.LoadLayout("xListData",ba);
// The main list starts 1dip tall and grows as each row is added. Every _add below is paired with a
// height increase and, where needed, _base_resize so the list keeps up with its content.
parent._listdata._asview().SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (1)));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
parent._listdata._asview().setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

case 4:
//if
this.state = 7;
// The subtitle row is added only when subtitleText is not empty.
if (parent.subtitleText.equals("") == false) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
// Sets the list height outright rather than adding to it, because the subtitle is the first row.
parent._listdata._asview().setHeight((int) (parent._bodyLabel._getview().getHeight()+parent._bodyLabel._getview().getTop()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
// A 10dip spacer row; getsize()-1 below refers to this spacer, so it takes the brand color.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
if (true) break;

case 7:
//if
this.state = 16;
// The date section is shown for the datetime and date types only.
if (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_date) { 
this.state = 9;
;}
 if (true) break;

case 9:
this.state = 10;
// _bodyLabel is initialized again to produce the "Fecha" section heading.
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("","Fecha")+"[/Font][/Color]");
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptemp.getHeight()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (100)));
parent._listdata._add(_pnl,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
_pnl.LoadLayout("xCalendar",ba);
// Marks the calendar as loading while it is configured; this is cleared at state 58.
parent._xcalendar._loading = parent.__c.True;
parent._xcalendar._getcalendarview().setColor(parent._colors._getbrandcolor(ba));
parent._xcalendar._getcalendarview().BringToFront();
parent._xcalendar._setweeknameshort(parent._xcalendar._createascalendaradvanced_weeknameshort("Lun","Mar","Mie","Jue","Vie","S\u00e1b","Dom"));
parent._xcalendar._setmonthnameshort(parent._xcalendar._createascalendaradvanced_monthnameshort("Ene","Feb","Mar","Abr","May","Jun","Jul","Ago","Sep","Oct","Nov","Dic"));
parent._xcalendar._getcalendarview().setColor(parent._colors._getbrandcolor(ba));
parent._xcalendar._getheadertextproperties().TextFont = parent._utils._createfont(ba,parent._utils._font_name);
parent._xcalendar._getheadertextproperties().TextColor = parent._colors._getcontrasttextcolor(ba);
parent._xcalendar._getbodytextproperties().TextFont = parent._utils._createbodyfont(ba,parent._utils._font_name);
parent._xcalendar._setdaysinrow((int) (5));
parent._xcalendar._mbase.setColor(parent._colors._getbrandcolor(ba));
_p_1 = new b4a.example.dateutils._period();
_p_1.Days = (int) (15);
_p_2 = new b4a.example.dateutils._period();
_p_2.Months = (int) (1);
parent._xcalendar._g_bodycolor = parent._colors._getbrandcolor(ba);
parent._xcalendar._g_othermonthbackgroundcolor = parent._colors._getbrandcolor(ba);
parent._xcalendar._g_headerheight = parent.__c.DipToCurrent((int) (30));
 if (true) break;

case 10:
//if
this.state = 15;
if (parent._main._layoutsuffix.equals("LIGHT")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent._xcalendar._g_selecteddatecolor = (int) (0xffbccdff + 0x101 - 0x101 == 0 ? 0 : 0xffbcceff);
parent._xcalendar._g_currentdatecolor = parent._colors._getfocuscolor(ba);
 if (true) break;

case 14:
this.state = 15;
parent._xcalendar._g_selecteddatecolor = parent.__c.Colors.Blue;
parent._xcalendar._g_currentdatecolor = parent._colors._getfocuscolor(ba);
 if (true) break;

case 15:
this.state = 16;
parent._xcalendar._getbodytextproperties().TextColor = parent._colors._getcontrasttextcolor(ba);
parent._xcalendar._getextrainfostextproperties().TextColor = parent._colors._getstatusbarcolor(ba);
parent._xcalendar._getextrainfostextproperties().TextFont = parent._utils._createextrafont(ba,parent._utils._font_name_alt);
// Style properties set above only take effect through updatestyle and rebuild. Any new style
// setting must come before these calls, and the selection is applied only after the calendar is
// rebuilt.
parent._xcalendar._updatestyle();
parent._xcalendar._rebuild();
parent._xcalendar._setautorefresh(parent.__c.True);
parent._xcalendar._refresh();
parent._xcalendar._setselecteddate(parent._selecteddate);
parent._xcalendar._showdate(parent._selecteddate);
// Sleep(0) yields to the message queue and resumes at state 58. _loading stays true until then, so
// anything the calendar raises while it settles can see that it is still loading.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 58;
return;

case 58:
this.state = 16;
parent._xcalendar._loading = parent.__c.False;
_pnl.setColor(parent.__c.Colors.Transparent);
 if (true) break;

case 16:
this.state = 17;
_clssample = new cl.sellara.android.clsbblabel();
_clssample._initialize(ba,parent,"");
_clssample._drawborder = parent.__c.False;
_clssample._padding = parent.__c.DipToCurrent((int) (5));
_clssample._setbbcodetext("[Color=#ffffff][Font=black size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]00[/Font][/Color]");
 if (true) break;

case 17:
//if
this.state = 34;
// The time section is shown for the datetime and time types only.
if (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_time) { 
this.state = 19;
;}
if (true) break;

case 19:
this.state = 20;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
// A 20dip spacer above the time heading; its height is added to the list before the row is added.
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (20))).getObject()));
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._add(_pnl,"");
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("","Hora")+"[/Font][/Color]");
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptemp.getHeight()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

case 20:
//try
this.state = 33;
// Inner try around the time pickers: a failure is logged at 32 and building resumes at 34. The
// separator and action buttons are therefore still added even when the pickers fail.
this.catchState = 32;
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
this.catchState = 32;
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
// A sample "00" cell used only for its size: picker width, picker height and the time panel height
// are all multiples of it.
_cls._settext("00",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.White);
_ptime = new anywheresoftware.b4a.objects.PanelWrapper();
_ptime = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ptime.getObject()));
// The time panel is five sample heights tall, while each picker list is four, leaving room below
// the lists.
parent._timeView.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),(int) (_cls._getheight()*5));
parent._timeView.setColor(parent._colors._getheadercolor(ba));
_ptime.LoadLayout("xlistData1",ba);
_ptime.LoadLayout("xlistData2",ba);
// Hour list sits left of center, two sample widths wide, 10dip from the middle. For example, a
// 1080px width, a 60px sample and 3x density give x = 540 - 120 - 30 = 390. The minute list then
// starts at 540 + 30 = 570.
parent._listdata1._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))-_cls._getwidth()*2-parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata1._base_resize(parent._listdata1._asview().getWidth(),parent._listdata1._asview().getHeight());
parent._listdata2._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))+parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata2._base_resize(parent._listdata2._asview().getWidth(),parent._listdata2._asview().getHeight());
parent._listdata1._asview().setColor(parent._colors._getbrandcolor(ba));
parent._listdata2._asview().setColor(parent._colors._getbrandcolor(ba));
_clsspacer = new cl.sellara.android.clsdrawpanel();
_clsspacer._initialize(ba,parent,"");
// The "T" text is measured only to size the spacer rows at both ends of each picker.
_clsspacer._settext("T",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.Black);
// empty spacer row at the top of the hour list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
// Spacer height is the spacer text height plus 10dip. This lets the first and last real value
// scroll to the middle band between the marker lines.
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
// Spacer rows carry the nearest real value as their tag, so every row tag in the hour list stays
// within 0 to 23.
_pout.setTag((Object)(0));
parent._listdata1._add(_pout,"");
 if (true) break;

case 23:
//for: hours 0 to 23
this.state = 26;
this.step143 = 1;
this.limit143 = (int) (23);
_i = (int) (0) ;
this.state = 59;
if (true) break;

case 59:
//for
this.state = 26;
// Inclusive loop: with step 1 and limit 23 it adds 24 hour rows, 0 through 23.
if ((step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143)) this.state = 25;
if (true) break;

case 60:
//for
this.state = 59;
_i = ((int)(0 + _i + step143)) ;
if (true) break;

case 25:
this.state = 60;
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext(""+parent._utils._padnumber(ba,BA.NumberToString(_i),(int) (2)),parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent._colors._getcontrasttextcolor(ba));
// Each value row is 1.5 sample heights, with the text centered in both directions.
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_cls._getheight()*1.5));
_pout.AddView((android.view.View)(_cls._getview().getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
parent._listdata1._add(_pout,"");
// The tag holds the numeric hour for this row; the text is only its padded display form.
_pout.setTag((Object)(_i));
if (true) break;

case 26:
this.state = 27;
// empty spacer row at the bottom of the hour list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
// Bottom spacer is tagged with the last hour so it reads as 23.
_pout.setTag((Object)(23));
parent._listdata1._add(_pout,"");
// empty spacer row at the top of the minute list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(0));
parent._listdata2._add(_pout,"");
 if (true) break;

case 27:
//for: minutes 0 to 59 with the configured step
this.state = 30;
// The minute step comes from _minutestep. A step of 0 or below adds no minute rows, since neither
// branch of the test at 382 holds when starting from 0. A step of 15 gives rows 0, 15, 30 and 45.
this.step165 = parent._minutestep;
this.limit165 = (int) (59);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 61:
//for
this.state = 30;
if ((step165 > 0 && _i <= limit165) || (step165 < 0 && _i >= limit165)) this.state = 29;
if (true) break;

case 62:
//for
this.state = 61;
_i = ((int)(0 + _i + step165)) ;
if (true) break;

case 29:
this.state = 62;
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext(""+parent._utils._padnumber(ba,BA.NumberToString(_i),(int) (2)),parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent._colors._getcontrasttextcolor(ba));
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_cls._getheight()*1.5));
_pout.AddView((android.view.View)(_cls._getview().getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(_i));
parent._listdata2._add(_pout,"");
if (true) break;

case 30:
this.state = 33;
// empty spacer row at the bottom of the minute list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
// Tagged 59 whatever the step, so with a step of 15 the last value row is 45 but the bottom spacer
// reads 59.
_pout.setTag((Object)(59));
parent._listdata2._add(_pout,"");
// selection marker lines above and below the middle row of both lists
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
// Four 4dip marker lines frame the middle band of each list, at one third of its height plus 2dip
// and two thirds plus 4dip. For a 400px list that is about 133 and 267 pixels before the dip
// offsets.
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata1._asview().getLeft(),(int) (parent._listdata1._asview().getHeight()/(double)3+parent.__c.DipToCurrent((int) (2))),parent._listdata1._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
// _timeView is reused as a temporary wrapper to style each line. After these lines it refers to
// the last line drawn, and later to the drag handle.
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata2._asview().getLeft(),(int) (parent._listdata2._asview().getHeight()/(double)3+parent.__c.DipToCurrent((int) (2))),parent._listdata2._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata1._asview().getLeft(),(int) (parent._listdata1._asview().getHeight()/(double)3*2+parent.__c.DipToCurrent((int) (4))),parent._listdata1._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata2._asview().getLeft(),(int) (parent._listdata2._asview().getHeight()/(double)3*2+parent.__c.DipToCurrent((int) (4))),parent._listdata2._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
// The whole time panel becomes a single row of the main list. Its height is added by hand because
// the list height is kept equal to the sum of its rows.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ptime.getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptime.getHeight()));
_ptime.setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

case 32:
this.state = 33;
// Restores the outer handler so later states are covered by it again.
this.catchState = 56;
// Logs the picker failure and carries on with the rest of the card.
parent._utils._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 33:
this.state = 34;
this.catchState = 56;
 if (true) break;

case 34:
this.state = 35;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
// A 40dip separator row with a 1dip line at its vertical middle.
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (40))).getObject()));
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._add(_pnl,"");
_lblline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblline.Initialize(ba,"");
_pnl.AddView((android.view.View)(_lblline.getObject()),(int) (0),(int) (_pnl.getHeight()/(double)2),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (1)));
_pnl.setColor(parent._colors._getbrandcolor(ba));
_lblline.setColor(parent._colors._getfocuscolor(ba));
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
_clsbuttonsample = new cl.sellara.android.clsbblabel();
// Confirm and cancel both use the "btnAction" event name, so a single handler receives both.
_clsbuttonsample._initialize(ba,parent,"btnAction");
_clsbuttonsample._enabled = parent.__c.True;
_clsbuttonsample._drawborder = parent.__c.False;
_clsbuttonsample._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getripplebasecolor(ba))
.substring((int) (2)))+"][Fontawesome=0xF00C size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"/][/Color]");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),(int) (_clsbuttonsample._getheight()*1.5));
// The confirm button is right-aligned with a 10dip margin; the cancel button sits 10dip from the
// left.
_pnl.AddView(_clsbuttonsample._getview().getObject(),(int) (parent._utils._percenttopixels(ba,(double) (100))-_clsbuttonsample._getwidth()-parent.__c.DipToCurrent((int) (10))),(int) (0),_clsbuttonsample._getwidth(),_clsbuttonsample._getheight());
if (true) break;

case 35:
//if
this.state = 38;
// Cancel appears only when _showcancel is set and the type includes a date.
if (parent._showcancel && (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_date)) { 
this.state = 37;
;}if (true) break;

case 37:
this.state = 38;
_clscancel = new cl.sellara.android.clsbblabel();
_clscancel._initialize(ba,parent,"btnAction");
_clscancel._enabled = parent.__c.False;
_clscancel._drawborder = parent.__c.False;
_clscancel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcancelcolor(ba))
.substring((int) (2)))+"][Fontawesome=0xF00D size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"/][/Color]");
_pnl.AddView(_clscancel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),_clscancel._getwidth(),_clscancel._getheight());
 if (true) break;

case 38:
//if
this.state = 41;
if (parent._showtoday) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_clscancel3 = new cl.sellara.android.clsdrawpanel();
_clscancel3._initialize(ba,parent,"btnToday");
// The today icon is centered horizontally, and its text label is centered 3dip below the icon's
// bottom. Both raise "btnToday".
_clscancel3._settext(parent._utils._translateid(ba,(int) (988539)),parent._utils._createiconfont(ba,parent._utils._icon_size),parent._colors._getcontrasttextcolor(ba));
_pnl.AddView((android.view.View)(_clscancel3._getview().getObject()),(int) ((parent._utils._percenttopixels(ba,(double) (100))-_clscancel3._getwidth())/(double)2),(int) (0),_clscancel3._getwidth(),_clscancel3._getheight());
_clscancel2 = new cl.sellara.android.clsdrawpanel();
_clscancel2._initialize(ba,parent,"btnToday");
_clscancel2._settext(parent._utils._translate(ba,"TAG.TODAY"),parent._utils._createfont(ba,parent._utils._font_name),parent._colors._getcontrasttextcolor(ba));
_pnl.AddView((android.view.View)(_clscancel2._getview().getObject()),(int) ((parent._utils._percenttopixels(ba,(double) (100))-_clscancel2._getwidth())/(double)2),(int) (_clscancel3._getbottom()+parent.__c.DipToCurrent((int) (3))),_clscancel2._getwidth(),_clscancel2._getheight());
 if (true) break;

case 41:
this.state = 42;
parent._listdata._add(_pnl,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
// Body height is the final list height plus the header height.
_body.setHeight((int) (parent._listdata._asview().getHeight()+_header.getHeight()));
 if (true) break;

case 42:
//if
this.state = 47;
if (parent._main._layoutsuffix.equals("LIGHT")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
// Peek height is 50 for the "LIGHT" layout suffix and 0 otherwise.
parent.draggableCard._setpeekheight((int) (50));
 if (true) break;

case 46:
this.state = 47;
parent.draggableCard._setpeekheight((int) (0));
 if (true) break;

case 47:
this.state = 48;
parent.draggableCard._createlayout(parent._rootview,_body.getHeight()-parent._main._refreshcount,_body.getHeight()-parent._main._refreshcount,_header.getHeight(),parent._rootview.getWidth(),parent.draggableCard._orientation_left());
parent.draggableCard._setcornerradius_header(parent.__c.DipToCurrent((int) (20)));
parent.draggableCard._g_hide_duration = (int) (200);
// The title goes 30dip down in the header, below the drag handle at 5dip, which is 6dip tall.
parent.draggableCard._headerpanel().AddView(parent._titleLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (30)),parent._titleLabel._getview().getWidth(),parent._titleLabel._getview().getHeight());
// drag handle
_lblline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblline.Initialize(ba,"");
parent._timeView = new anywheresoftware.b4a.objects.B4XViewWrapper();
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblline.getObject()));
// The drag handle spans 20% of the width starting at 40%, so it is centered.
parent.draggableCard._headerpanel().AddView((android.view.View)(parent._timeView.getObject()),parent._utils._percenttopixels(ba,(double) (40)),parent.__c.DipToCurrent((int) (5)),parent._utils._percenttopixels(ba,(double) (20)),parent.__c.DipToCurrent((int) (6)));
parent._timeView.SetColorAndBorder(parent._colors._getcontrasttextcolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (3)));
_header.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._asview().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._bodypanel().AddView(_body.getObject(),(int) (0),(int) (0),parent.__c.GetDeviceLayoutValues(ba).Width,_body.getHeight());
parent.draggableCard._bodypanel().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._headerpanel().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._getbase().setColor(parent.__c.Colors.Transparent);
// A fresh sample cell is needed here. After the time section _cls holds the last minute cell, and
// when that section is skipped it was never created.
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext("00",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.White);
 if (true) break;

case 48:
//if
this.state = 51;
// The picker lists exist only when their layouts were loaded in the time section. These guards
// skip the re-layout for the date-only type.
if (parent._listdata1.IsInitialized()) { 
this.state = 50;
;}if (true) break;

case 50:
this.state = 51;
// Reapplies the same picker geometry as at 294 after the card is laid out.
parent._listdata1._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))-_cls._getwidth()*2-parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata1._base_resize(parent._listdata1._asview().getWidth(),parent._listdata1._asview().getHeight());
if (true) break;

case 51:
//if
this.state = 54;
if (parent._listdata2.IsInitialized()) { 
this.state = 53;
;}if (true) break;

case 53:
this.state = 54;
parent._listdata2._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))+parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata2._base_resize(parent._listdata2._asview().getWidth(),parent._listdata2._asview().getHeight());
if (true) break;

case 54:
this.state = 57;
 if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
// The outer handler logs the failure and still falls through to state 57.
parent._utils._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 57:
this.state = -1;
// Clearing catchState means any exception from here on is rethrown to the caller.
this.catchState = 0;
// setTimeDelay is requested with 500 whether or not building succeeded.
parent._main.callSubHelper.callSub(parent,"setTimeDelay",500);
 if (true) break;

}
}
catch (Exception e0) {
// A catchState of 0 means no try block is active, so the exception goes to the caller. Otherwise
// control jumps to the handler state, and the exception is stored so LastException can log it
// there.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
    ba.setLastException(e0);
}
}
}
}
}
}
