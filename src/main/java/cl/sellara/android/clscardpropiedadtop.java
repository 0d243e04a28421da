/*
 * Builds and keeps up to date a card view for one property: a transparent panel with a title, an
 * optional sector label, a config button and a mailbox label that starts hidden and carries a
 * badge. _initialize stores the property map, the callback object and the event name. addTo runs
 * build, which lays the views out from that map, and then adds the panel to a parent. _updatedata
 * later refreshes the text and the button's visibility in place. Clicks are forwarded to the
 * callback only when it has a sub with the matching name, and callSub lets the runtime reach three
 * subs by name.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscardpropiedadtop extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all cards share it: the first instance to run innerInitialize fills it through
     * loadHtSubs, and later instances reuse that table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _msender = null;
    public Map _datamap = null;
    public Map _propertydata = null;
    public boolean _menabled = false;
    public clsdrawpanel _mdrawpanel = null;
    public LabelWrapper _mtitlelabel = null;
    public LabelWrapper _msectorlabel = null;
    public LabelWrapper _mconfigbutton = null;
    public LabelWrapper _mmaillabel = null;
    public clsbadger _mbadge = null;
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
     * Creates this instance's BA only once, then runs _class_globals, by reflection in shell mode
     * or through a raised event. It must run before _initialize uses _propertydata or _datamap,
     * because _class_globals is what creates those maps.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardpropiedadtop");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cl.sellara.android.clscardpropiedadtop.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Builds the sub name from the sender's tag; a tag of "btnBack" would call "btnBack_Click"
     * with no arguments. The call is made only if the callback has such a sub taking 0 parameters,
     * so a missing handler is skipped silently.
     */
    public String  _actionbaricon_click() throws Exception{
LabelWrapper _s = null;
_s = new LabelWrapper();
_s = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba))));
if (_s.IsInitialized()) { 
if (B4XViewWrapper.XUI.SubExists(ba,_mcallback,BA.ObjectToString(_s.getTag())+"_Click",(int) (0))) { 
Common.CallSubNew(ba,_mcallback,BA.ObjectToString(_s.getTag())+"_Click");
 };
 };
return "";
}
/**
 * build replaces _mbase, so it must run before the panel is added. The panel goes in at its own
 * left and top, with the device layout width and the height that build computed.
 */
public String  addTo(B4XViewWrapper _parent) throws Exception{
build();
_parent.AddView((View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
/**
 * The sender's tag is the property map that build stored on the config button. The click is
 * re-raised as btnConfigOwner_Click(map), but only if the callback declares that sub with one
 * parameter.
 */
public String  _btnconfigowner_click() throws Exception{
Map _m = null;
_m = new Map();
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)))).getTag())));
if (B4XViewWrapper.XUI.SubExists(ba,_mcallback,"btnConfigOwner_Click",(int) (1))) { 
Common.CallSubNew2(ba,_mcallback,"btnConfigOwner_Click",(Object)(_m));
 };
return "";
}
/**
 * Same as the owner handler, for the button that build names btnConfigUnit, which is the COMMUNITY
 * case.
 */
public String  _btnconfigunit_click() throws Exception{
Map _m = null;
_m = new Map();
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)))).getTag())));
if (B4XViewWrapper.XUI.SubExists(ba,_mcallback,"btnConfigUnit_Click",(int) (1))) { 
Common.CallSubNew2(ba,_mcallback,"btnConfigUnit_Click",(Object)(_m));
 };
return "";
}
/**
 * Every field gets a fresh object here. The two maps are only wrappers until _initialize
 * initializes or replaces them.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_meventname = "";
_mcallback = new Object();
_mbase = new PanelWrapper();
_msender = new Object();
_datamap = new Map();
_propertydata = new Map();
_menabled = __c.True;
_mdrawpanel = new clsdrawpanel();
_mtitlelabel = new LabelWrapper();
_msectorlabel = new LabelWrapper();
_mconfigbutton = new LabelWrapper();
_mmaillabel = new LabelWrapper();
_mbadge = new clsbadger();
return "";
}
/**
 * Only the base panel is kept; the label and the props map are ignored.
 */
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = _base;
return "";
}
/**
 * Rebuilds the card panel (title, sector, config button and mailbox label) from propertyData.
 */
public String  build() throws Exception{
Map _b = null;
Map _u = null;
B4XCanvas.B4XRect _m = null;
String _btnkey = "";
_mbase.Initialize(ba,"mBase");
_mbase.setTag((Object)(this));
_mbase.setWidth(Common.GetDeviceLayoutValues(ba).Width);
_b = new Map();
// _b is the same wrapper as _propertydata, so the new panel's tag below is the caller's underlying
// map.
_b = _propertydata;
// the base panel is replaced by a fresh one
_mbase = new PanelWrapper();
_mbase.Initialize(ba,"");
_mbase.setTag((Object)(_b.getObject()));
_mbase.setWidth(Common.GetDeviceLayoutValues(ba).Width);
_mtitlelabel.Initialize(ba,"");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject())).setTextColor(col.getMutedTextColor(ba));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject())).setFont(xc.getFont(ba,xc._fontsize));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject())).SetTextAlignment("TOP","CENTER");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject())).setText(BA.ObjectToCharSequence(_propertydata.Get((Object)("SNPropiedad"))));
// Each view is added 1dip tall at the scaled width and then measured. The measured height becomes
// the view's height and is added to the panel's height.
_mbase.AddView((View)(_mtitlelabel.getObject()),(int) (0),(int) (0),xc._scale(ba,100.0),Common.DipToCurrent((int) (1)));
_m = xc._measure(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject()));
_mtitlelabel.setHeight((int) (_m.getHeight()));
new StringUtils();
_mtitlelabel.setColor(__c.Colors.Transparent);
_mbase.setHeight((int) (_m.getHeight()));
// The "sector" entry is expected to be a nested map that holds its own "sector" key.
if (_propertydata.ContainsKey((Object)("sector"))) { 
_u = new Map();
_u = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_propertydata.Get((Object)("sector")))));
// A sector of "*" means no sector label. That label then stays uninitialized, so _updatedata skips
// it.
if ((_u.Get((Object)("sector"))).equals((Object)("*")) == false) { 
_msectorlabel.Initialize(ba,"");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _msectorlabel.getObject())).setTextColor(col.getRadioColor(ba));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _msectorlabel.getObject())).setFont(xc.getFont(ba,(float) (xc._basesize*0.8)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _msectorlabel.getObject())).SetTextAlignment("CENTER","CENTER");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _msectorlabel.getObject())).setText(BA.ObjectToCharSequence(_u.Get((Object)("sector"))));
// The sector label stays at top 0, so it sits above the bottom row that the title and cog move
// into later.
_mbase.AddView((View)(_msectorlabel.getObject()),(int) (0),(int) (0),xc._scale(ba,100.0),Common.DipToCurrent((int) (1)));
_m = xc._measure(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _msectorlabel.getObject()));
_msectorlabel.setHeight((int) (_m.getHeight()));
_mbase.setHeight((int) (_mbase.getHeight()+_m.getHeight()));
 };
 };
_mbase.setColor(__c.Colors.Transparent);
_btnkey = "";
// The deviceVersion picks the button's event name: COMMUNITY gives btnConfigUnit and HOME gives
// btnConfigOwner. Any other value, or no key at all, leaves the name empty, so no click sub is
// named.
if (_propertydata.ContainsKey((Object)("deviceVersion"))) { 
if ((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("COMMUNITY"))) { 
_btnkey = "btnConfigUnit";
 }else if((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("HOME"))) { 
_btnkey = "btnConfigOwner";
 }else {
_btnkey = "";
 };
 };
_mconfigbutton.Initialize(ba,_btnkey);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject())).setTextColor(Colors.RGB((int) (141),(int) (141),(int) (141)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject())).setFont(xc.getLargeFont(ba,(float) (xc._basesize*1.5)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject())).SetTextAlignment("CENTER","CENTER");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject())).setText(BA.ObjectToCharSequence(xc._getstring(ba,984212)));
_mbase.AddView((View)(_mconfigbutton.getObject()),(int) (0),(int) (0),xc._scale(ba,100.0),Common.DipToCurrent((int) (1)));
_m = xc._measure(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject()));
// The title and the cog share the bottom row, as tall as the taller of the two (they are aligned to it
// below): the panel grows by what the cog is taller, so the row stays under the sector.
if (_m.getHeight()>_mtitlelabel.getHeight()) {
_mbase.setHeight((int) (_mbase.getHeight()+_m.getHeight()-_mtitlelabel.getHeight()));
 };
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mconfigbutton.getObject())).SetLayoutAnimated((int) (0),(int) (xc._scale(ba,100.0)-_m.getWidth()-Common.DipToCurrent((int) (10))),(int) (_mbase.getHeight()-_m.getHeight()),(int) (_m.getWidth()),(int) (_m.getHeight()));
// The "iMailBox" event name sends its clicks to _imailbox_click. The label starts hidden, and only
// setBadgeVisible shows it.
_mmaillabel.Initialize(ba,"iMailBox");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).setTextColor(Colors.RGB((int) (141),(int) (141),(int) (141)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).setFont(xc.getLargeFont(ba,(float) (xc._basesize*1.5)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).SetTextAlignment("CENTER","LEFT");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).setText(BA.ObjectToCharSequence(xc._getstring(ba,986507)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).SetVisibleAnimated((int) (0),__c.False);
_mbase.AddView((View)(_mmaillabel.getObject()),(int) (0),(int) (0),xc._scale(ba,100.0),Common.DipToCurrent((int) (1)));
_m = xc._measure(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject()));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (10)),(int) (_mbase.getHeight()-_m.getHeight()),(int) (_m.getWidth()+Common.DipToCurrent((int) (5))),(int) (_m.getHeight()));
// align title and config button to the bottom of the panel
_mtitlelabel.setTop((int) (_mbase.getHeight()-__c.Max(_mtitlelabel.getHeight(),_mconfigbutton.getHeight())));
_mconfigbutton.setTop((int) (_mbase.getHeight()-__c.Max(_mtitlelabel.getHeight(),_mconfigbutton.getHeight())));
// center the smaller of the two vertically against the taller one
if (_mtitlelabel.getHeight()>_mconfigbutton.getHeight()) { 
// Example: a title 60 px tall at top 100 and a button 40 px tall give the button top 100 + (60 -
// 40) / 2 = 110.
_mconfigbutton.setTop((int) (_mtitlelabel.getTop()+(_mtitlelabel.getHeight()-_mconfigbutton.getHeight())/(double)2));
 }else {
_mtitlelabel.setTop((int) (_mconfigbutton.getTop()+(_mconfigbutton.getHeight()-_mtitlelabel.getHeight())/(double)2));
 };
// The click handlers read this tag back and pass it to the callback as the property map.
_mconfigbutton.setTag(_propertydata.getObject());
_mconfigbutton.setVisible(__c.False);
// the config button is only shown to the controlling user of the device or unit
if (_propertydata.ContainsKey((Object)("deviceVersion"))) { 
if ((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("HOME")) && _propertydata.ContainsKey((Object)("idControlDevice"))) { 
// The id is truncated to int and compared with the signed-in user's idControl from main._userdata.
// Values 42 and 42.0, or the string "42", all match 42.
if ((int)(BA.ObjectToNumber(_propertydata.Get((Object)("idControlDevice"))))==BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))) { 
_mconfigbutton.setVisible(__c.True);
 }else {
_mconfigbutton.setVisible(__c.False);
 };
 }else if((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("COMMUNITY")) && _propertydata.ContainsKey((Object)("idControlUnidad"))) { 
if ((int)(BA.ObjectToNumber(_propertydata.Get((Object)("idControlUnidad"))))==BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))) { 
_mconfigbutton.setVisible(__c.True);
 }else {
_mconfigbutton.setVisible(__c.False);
 };
 };
 };
// The title label spans the card with its text centred: the mailbox goes left of that text, and never past the
// card's left margin (left of the label itself it lay outside the card, cut off).
_m = xc._measure(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtitlelabel.getObject()));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).setLeft((int) (__c.Max(Common.DipToCurrent((int) (10)),_mtitlelabel.getLeft()+(_mtitlelabel.getWidth()-_m.getWidth())/(double)2-((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).getWidth()-Common.DipToCurrent((int) (10)))));
// This runs after every bottom-aligned position is set, so it leaves a 10dip strip below the
// bottom row.
_mbase.setHeight((int) (_mbase.getHeight()+Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Returns the panel that exists now. A reference taken before build still points to the panel that
 * build replaced.
 */
public PanelWrapper  getPanel() throws Exception{
return _mbase;
}
public Map  getPropertyData() throws Exception{
return _propertydata;
}
/**
 * Passes the page id to the pages manager, raises B4XPage_Invisible on that page, then closes it
 * through xc.
 */
public String  _imailbox_click() throws Exception{
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pUserNotifications"),"B4XPage_Invisible");
xc._closepage(ba,"pUserNotifications");
return "";
}
/**
 * After Initialize, _propertydata is replaced by _item, so the card shares the caller's map. Puts
 * made by _updatedata are therefore visible to the caller, and the reverse is true as well. The
 * badge is also prepared here, before build can draw on it.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname,Map _item) throws Exception{
innerInitialize(_ba);
_propertydata.Initialize();
_propertydata = _item;
_meventname = _eventname;
_mcallback = _callback;
_datamap.Initialize();
_mbadge._initialize(ba);
return "";
}
public String  _mbase_click() throws Exception{
return "";
}
/**
 * 0 clears the badge with a transparent colour and fades the label out over 300 ms. Any other
 * value shows that count in the status-bar colour and fades the label in.
 */
public String  setBadgeVisible(int _value) throws Exception{
// This does nothing before build has initialized the mail label.
if (_mmaillabel.IsInitialized()) { 
if (_value==0) { 
_mbadge.setup((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject()),(int) (0),__c.Colors.Transparent,Common.DipToCurrent((int) (1)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).SetVisibleAnimated((int) (300),__c.False);
 }else {
_mbadge.setup((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject()),_value,col.getStatusBarColor(ba),Common.DipToCurrent((int) (1)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmaillabel.getObject())).SetVisibleAnimated((int) (300),__c.True);
 };
 };
return "";
}
public String  setData(Map _item) throws Exception{
// The map is replaced without rebuilding, so the views keep their old text until build runs
// again.
_propertydata = _item;
return "";
}
/**
 * Both keys are written into the shared map before the views change. A key missing from _m is
 * stored as whatever Get returns for it.
 */
public String  _updatedata(Map _m) throws Exception{
_propertydata.Put((Object)("SNPropiedad"),_m.Get((Object)("SNPropiedad")));
_propertydata.Put((Object)("idControlDevice"),_m.Get((Object)("idControlDevice")));
if (_mtitlelabel.IsInitialized() && (_m.Get((Object)("SNPropiedad"))).equals(_mtitlelabel.getText())==false) { 
_mtitlelabel.setText(BA.ObjectToCharSequence(_m.Get((Object)("SNPropiedad"))));
 };
// The sector may arrive as a nested map, as build expects, or as a plain value; the nested form is
// unwrapped to its inner "sector".
Object _sector = _m.Get((Object)("sector"));
if (_sector instanceof java.util.Map) { 
_sector = ((java.util.Map)(_sector)).get((Object)("sector"));
 };
// The text is only changed when build created the label (sector not "*"), the key is present, the
// value is not null and it differs from the current text.
if (_msectorlabel.IsInitialized() && _m.ContainsKey((Object)("sector")) && _sector != null && _sector.equals(_msectorlabel.getText())==false) { 
_msectorlabel.setText(BA.ObjectToCharSequence(_sector));
 };
// Same visibility rule as build. idControlDevice was just refreshed above, while idControlUnidad
// keeps its value from the map.
if (_propertydata.ContainsKey((Object)("deviceVersion"))) { 
if ((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("HOME")) && _propertydata.ContainsKey((Object)("idControlDevice"))) { 
if ((int)(BA.ObjectToNumber(_propertydata.Get((Object)("idControlDevice"))))==BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))) { 
_mconfigbutton.setVisible(__c.True);
 }else {
_mconfigbutton.setVisible(__c.False);
 };
 }else if((_propertydata.Get((Object)("deviceVersion"))).equals((Object)("COMMUNITY")) && _propertydata.ContainsKey((Object)("idControlUnidad"))) { 
if ((int)(BA.ObjectToNumber(_propertydata.Get((Object)("idControlUnidad"))))==BA.ObjectToNumber(main._userdata.Get((Object)("idControl")))) { 
_mconfigbutton.setVisible(__c.True);
 }else {
_mconfigbutton.setVisible(__c.False);
 };
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first so that Common.Sender inside the click handlers returns it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BTNCONFIGOWNER_CLICK"))
	return _btnconfigowner_click();
if (BA.fastSubCompare(sub, "BTNCONFIGUNIT_CLICK"))
	return _btnconfigunit_click();
// "SETMAP" is routed to setData, with the first argument as the new map.
if (BA.fastSubCompare(sub, "SETMAP"))
	return setData((Map) args[0]);
// Any other name returns the not-found marker rather than calling a sub.
return BA.SubDelegator.SubNotFound;
}
}
