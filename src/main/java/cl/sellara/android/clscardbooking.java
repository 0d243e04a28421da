/*
 * Builds a booking card view for a list and forwards its taps to a host object. _initialize stores
 * the event target, the event prefix and the booking map, and loads a hidden zoom overlay onto the
 * given base. addTo then runs _buildcard, which measures an icon glyph to size the layout, stacks
 * text panels down a rounded card and sizes the outer panel from the last one. Card and delete
 * taps reach the target as prefix_Click and prefix_Delete with the booking map, and a photo tap
 * shows a stored image in the overlay, so _initialize must run before addTo.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscardbooking extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the sub table is loaded by the first instance and reused by every later one.
	 */
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is created once per instance; the first instance also fills the shared htSubs.
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardbooking");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode class_globals is called by reflection, otherwise it is raised as an event;
		// either way every field is reset before _initialize fills it.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", clscardbooking.class).invoke(this, new Object[] {null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
public String _eventprefix = "";
public Object _eventtarget = null;
public PanelWrapper _panel = null;
public B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
/**
 * Scratch wrapper that _buildcard points at several different views in turn.
 */
public B4XViewWrapper _txtlabel = null;
public Map _cache = null;
public Map _data = null;
/**
 * Chooses which map keys fill the location and title lines.
 */
public boolean _showunit = false;
public zoomimageview _xzoomimageview = null;
public boolean _zoomvisible = false;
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
 * Rebuilds _panel each call, then adds it with the left, top, width and height that _buildcard
 * gave it.
 */
public String addTo(B4XViewWrapper parent) throws Exception{
_buildcard();
parent.AddView(_panel.getObject(),_panel.getLeft(),_panel.getTop(),_panel.getWidth(),_panel.getHeight());
return "";
}
public String  _class_globals() throws Exception{
_eventprefix = "";
_eventtarget = new Object();
_panel = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_txtlabel = new B4XViewWrapper();
_cache = new Map();
_data = new Map();
_showunit = false;
_xzoomimageview = new zoomimageview();
_zoomvisible = false;
return "";
}
public String  _delete_click() throws Exception{
// SubExists requires a one-argument sub on the target; without it the tap is dropped rather than
// raising an error.
if (B4XViewWrapper.XUI.SubExists(ba,_eventtarget,_eventprefix+"_Delete",1)) {
Common.CallSubNew2(ba,_eventtarget,_eventprefix+"_Delete",_data);
 }
return "";
}
public String  _designercreateview(PanelWrapper base,LabelWrapper lbl,Map props) throws Exception{
_panel = base;
return "";
}
// Draws a dashed line down the left edge (horizontal = true) or along the top edge of the view.
public String  _drawlines(ConcreteViewWrapper p,int col,int width,int gaps,boolean horizontal) throws Exception{
CanvasWrapper cvs = new CanvasWrapper();
cvs.Initialize(p.getObject());
if (horizontal) {
// Step is twice the dash length, so dashes and gaps are equal: with gaps 4 the dashes cover 0-4,
// 8-12, and so on while i stays within the edge, so the last dash may run up to gaps past it.
final int step1 = gaps*2;
final int limit1 = p.getHeight();
for (int i = 0 ;(step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1) ;i += step1) {
cvs.DrawLine(0.0F,i,0.0F,i+gaps,col,width);
 }
 }else {
final int step3 = gaps*2;
final int limit3 = p.getWidth();
for (int i = 0 ;(step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3) ;i += step3) {
cvs.DrawLine(i,Common.DipToCurrent(0),i+gaps,Common.DipToCurrent(0),col,width);
 }
 }
// Forces a redraw so the canvas lines appear.
p.Invalidate();
return "";
}
// Builds the card: status line, location and title, then the schedule (one line when start
// and end day are the same, otherwise separate start and end columns) and an optional delete button.
public String  _buildcard() throws Exception{
try {
int padding = Common.DipToCurrent(5);
Map status = new Map();
// Status map read below for the keys status, color and canDelete.
status = xc._bookingstatus(this.ba,_data);
_panel.Initialize(this.ba,"mBase");
LabelWrapper lbl = new LabelWrapper();
lbl.Initialize(this.ba,"");
// A temporary 1x1 label with the icon font is added so its glyph width can be measured, then
// removed; iconSize drives the status offset and the card's starting height.
_panel.AddView(lbl.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
_txtlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),lbl.getObject());
_txtlabel.setFont(xc._iconfont(this.ba,xc._textsize));
_txtlabel.setText(BA.ObjectToCharSequence(xc._iconchar(this.ba,984155)));
int iconSize = (int) xc._measuretext(this.ba,_txtlabel).getWidth();
_txtlabel.RemoveViewFromParent();
_panel.setColor(Colors.Transparent);
_panel.setWidth(Common.GetDeviceLayoutValues(this.ba).Width);
// Tagging the panel with this card lets code holding only the view get back to the card object.
_panel.setTag(this);

PanelWrapper card = new PanelWrapper();
card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) B4XViewWrapper.XUI.CreatePanel(this.ba,"").getObject());
// The card is inset 10dip on each side of the screen width; its height of iconSize*4 is replaced
// once the content is laid out.
_panel.AddView(card.getObject(),Common.DipToCurrent(10),0,Common.GetDeviceLayoutValues(this.ba).Width-Common.DipToCurrent(20),iconSize*4);
_txtlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),card.getObject());
// Card colour with no border and a 10dip corner radius.
_txtlabel.SetColorAndBorder(col._cardcolor(this.ba),0,0,Common.DipToCurrent(10));

clsdrawpanel statusText = new clsdrawpanel();
statusText._initialize(this.ba,this,"");
statusText._settext(BA.ObjectToString(status.Get("status"))+" ",xc._fontbold(this.ba,xc._textsize),col._textcolor(this.ba));
// The status text starts past the icon column: 15dip plus iconSize.
card.AddView((View) statusText._getpanel().getObject(),Common.DipToCurrent(15)+iconSize,padding,statusText._getwidth(),statusText._getheight());
int statusBottom = statusText._getbottom();

clsdrawpanel icon = new clsdrawpanel();
icon._initialize(this.ba,this,"");
LabelWrapper iconLabel = new LabelWrapper();
iconLabel.Initialize(this.ba,"");
card.AddView(iconLabel.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
_txtlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),iconLabel.getObject());
// The icon's colour comes from the status map, so each status shows its own colour.
_txtlabel.setTextColor((int) BA.ObjectToNumber(status.Get("color")));
_txtlabel.setFont(xc._iconfont(this.ba,xc._textsize));
_txtlabel.setText(BA.ObjectToCharSequence(xc._iconchar(this.ba,983343)));
_txtlabel.setWidth(iconSize);
_txtlabel.setHeight(iconSize);
_txtlabel.setLeft(Common.DipToCurrent(10));
_txtlabel.setTop(Common.DipToCurrent(5));
_txtlabel.SetTextAlignment("CENTER","CENTER");
icon._getpanel().setLeft(_txtlabel.getLeft()+_txtlabel.getWidth()+Common.DipToCurrent(10));
// The location is placed at top plus 5dip, so it sits 10dip below the status text.
int top = statusBottom+Common.DipToCurrent(5);

clsdrawpanel location = new clsdrawpanel();
location._initialize(this.ba,this,"");
if (_showunit) {
location._settext(BA.ObjectToString(_data.Get("unidad")),xc._fontregular(this.ba,xc._titlesize),col._textcolor(this.ba));
 }else {
location._settext(BA.ObjectToString(_data.Get("facility")),xc._fontregular(this.ba,xc._titlesize),col._textcolor(this.ba));
 }
// The location spans the card width minus 25dip, keeping a 10dip right margin past its 15dip left
// offset.
card.AddView((View) location._getpanel().getObject(),Common.DipToCurrent(15),top+Common.DipToCurrent(5),card.getWidth()-Common.DipToCurrent(25),location._getheight()+Common.DipToCurrent(5));
int titleTop = location._getbottom()+Common.DipToCurrent(5);

clsdrawpanel title = new clsdrawpanel();
title._initialize(this.ba,this,"");
if (_showunit) {
title._settext(BA.ObjectToString(_data.Get("displayName")),xc._fontmedium(this.ba,xc._titlesize),col._textcolor(this.ba));
 }else {
title._settext(BA.ObjectToString(_data.Get("SNPropiedad")),xc._fontmedium(this.ba,xc._titlesize),col._textcolor(this.ba));
 }
card.AddView((View) title._getpanel().getObject(),location._getleft(),titleTop,title._getwidth(),title._getheight()+Common.DipToCurrent(5));
int scheduleTop = title._getbottom()+Common.DipToCurrent(5);

clsdrawpanel last;
// If either short date is missing, equals throws on null and control goes to the catch block with
// the card only partly built.
if (!_data.Get("startDateShort").equals(_data.Get("endDateShort"))) {
clsdrawpanel startTag = new clsdrawpanel();
startTag._initialize(this.ba,this,"");
startTag._settext(xc._translate(this.ba,"TAG.START"),xc._fontlight(this.ba,xc._textsize),col._textcolor(this.ba));
// Start and end columns are each half the card width; with a card 340 wide the start column is at
// 15 and the end column at 185, both 170 wide.
card.AddView((View) startTag._getpanel().getObject(),Common.DipToCurrent(15),title._getbottom()+Common.DipToCurrent(15),(int) (card.getWidth()/2.0),startTag._getheight()+Common.DipToCurrent(5));

clsdrawpanel endTag = new clsdrawpanel();
endTag._initialize(this.ba,this,"");
endTag._settext(xc._translate(this.ba,"TAG.END"),xc._fontlight(this.ba,xc._textsize),col._textcolor(this.ba));
View endTagView = (View) endTag._getpanel().getObject();
double endTagLeft = Common.DipToCurrent(15);
card.AddView(endTagView,(int) (endTagLeft+card.getWidth()/2.0),title._getbottom()+Common.DipToCurrent(15),(int) (card.getWidth()/2.0),endTag._getheight()+Common.DipToCurrent(5));

last = new clsdrawpanel();
last._initialize(this.ba,this,"");
last._settext(BA.ObjectToString(_data.Get("startTime"))+" "+BA.ObjectToString(_data.Get("startDateShort")),xc._fontregular(this.ba,xc._textsize),col._textcolor(this.ba));
// last holds the start text because its bottom sets the card height; the end text sits at the same
// top in the other column.
card.AddView((View) last._getpanel().getObject(),startTag._getleft(),startTag._getbottom(),startTag._getwidth(),last._getheight()+Common.DipToCurrent(5));

clsdrawpanel endText = new clsdrawpanel();
endText._initialize(this.ba,this,"");
endText._settext(BA.ObjectToString(_data.Get("endTime"))+" "+BA.ObjectToString(_data.Get("endDateShort")),xc._fontregular(this.ba,xc._textsize),col._textcolor(this.ba));
card.AddView((View) endText._getpanel().getObject(),endTag._getleft(),endTag._getbottom(),endText._getwidth(),endText._getheight()+Common.DipToCurrent(5));
 }else {
clsdrawpanel schedule = new clsdrawpanel();
schedule._initialize(this.ba,this,"");
schedule._settext(xc._translate(this.ba,"AUX.SCHEDULE"),xc._fontlight(this.ba,xc._textsize),col._textcolor(this.ba));
card.AddView((View) schedule._getpanel().getObject(),Common.DipToCurrent(15),title._getbottom()+Common.DipToCurrent(15),(int) (card.getWidth()/2.0),schedule._getheight()+Common.DipToCurrent(5));

last = new clsdrawpanel();
last._initialize(this.ba,this,"");
// One line in the form startDateShort startTime -> endTime, since both times fall on the same day.
last._settext(BA.ObjectToString(_data.Get("startDateShort"))+" "+BA.ObjectToString(_data.Get("startTime"))+" -> "+BA.ObjectToString(_data.Get("endTime")),xc._fontregular(this.ba,xc._textsize),col._textcolor(this.ba));
card.AddView((View) last._getpanel().getObject(),schedule._getleft(),schedule._getbottom(),schedule._getwidth(),last._getheight()+Common.DipToCurrent(5));
 }

// The card ends 10dip below the last line, and the outer panel is 10dip taller than the card,
// which spaces consecutive cards apart.
card.setHeight(last._getbottom()+Common.DipToCurrent(10));
_panel.BringToFront();
_panel.setHeight(card.getHeight()+Common.DipToCurrent(10));
// Only a Boolean true shows the delete button; any other value, including the string "true",
// returns here with the heights already final.
if (!status.Get("canDelete").equals(true)) {
return "";
 }
clsdrawpanel delete = new clsdrawpanel();
// Event name delete routes taps on this panel to _delete_click.
delete._initialize(this.ba,this,"delete");
delete._settext(xc._iconchar(this.ba,983476),xc._iconfont(this.ba,(float) (xc._titlesize*1.2)),col._dangercolor(this.ba));
// Pinned 10dip in from the card's top and right edges, drawn 1.2 times the title size in the
// danger colour.
card.AddView((View) delete._getpanel().getObject(),card.getWidth()-(delete._getwidth()+Common.DipToCurrent(10)),Common.DipToCurrent(10),delete._getwidth(),delete._getheight());
 }
       catch (Exception e) {
			// Errors are logged, not rethrown, so addTo still adds whatever panel was built.
			this.ba.setLastException(e);
xc._logerror(this.ba,BA.ObjectToString(Common.LastException(this.ba)));
 }
return "";
}
public PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public int  _getpanelheight() throws Exception{
// Meaningful only after _buildcard has set the final height.
return _panel.getHeight();
}
public Map  _getmap() throws Exception{
return _data;
}
public String  _initialize(BA ba,Object event,B4XViewWrapper base,String events,Map datalabel) throws Exception{
innerInitialize(ba);
_eventprefix = events;
_eventtarget = event;
_cache.Initialize();
_data.Initialize();
// The caller's map itself is kept, so later changes made through either reference show in both.
_data = datalabel;
// Loading the layout on base sets up _xzoomimageview, which starts hidden behind the overlay
// colour.
base.LoadLayout("xZoomImageView",this.ba);
_xzoomimageview._mbase.setColor(col._overlaycolor(this.ba));
_xzoomimageview._mbase.setVisible(false);
return "";
}
/**
 * _panel is initialized with event name mBase, so taps on the card land here.
 */
public String  _mbase_click() throws Exception{
if (B4XViewWrapper.XUI.SubExists(ba,_eventtarget,_eventprefix+"_Click",1)) {
Common.CallSubNew2(ba,_eventtarget,_eventprefix+"_Click",_data);
 }
return "";
}
public String  _photourl_click() throws Exception{
LabelWrapper photo = new LabelWrapper();
// Sender is the tapped label; its tag holds a file name under main._imagesdir, and if that file is
// absent nothing happens.
photo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) Common.Sender(ba));
if (File.Exists(main._imagesdir,BA.ObjectToString(photo.getTag()))) {
CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
bitmap = Common.LoadBitmap(main._imagesdir,BA.ObjectToString(photo.getTag()));
_xzoomimageview._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) bitmap.getObject()));
_xzoomimageview._mbase.BringToFront();
_xzoomimageview._mbase.setColor(col._overlaycolor(ba));
// Fades the overlay in over 200 ms, on top of the other views.
_xzoomimageview._mbase.SetVisibleAnimated(200,true);
_zoomvisible = true;
 }
return "";
}
public String  _setmap(Map tomap) throws Exception{
// Only swaps the map; the card shows the new data after _buildcard runs again.
_data = tomap;
return "";
}
public String  _show() throws Exception{
return "";
}
public String  _xzoomimageview_click() throws Exception{
// Hides the overlay with the same 200 ms fade used to show it.
_zoomvisible = false;
_xzoomimageview._mbase.SetVisibleAnimated(200,false);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so Sender calls inside the called sub work.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP")) {
return _setmap((Map) args[0]);
}
if (BA.fastSubCompare(sub, "SHOW")) {
return _show();
}
// Only SETMAP and SHOW can be called by name; any other name gets SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
