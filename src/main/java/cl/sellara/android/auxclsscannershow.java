/*
 * Shows a page with a QR code that is rebuilt every five seconds from a JSON payload holding the
 * encoded phone number, the passCode and type taken from an argument map, and a UTC timestamp.
 * _initialize stores the start page and callback. _b4xpage_created then builds the views and draws
 * the first code. _b4xpage_appear fades the page in and starts the timer. Each _qrtimer_tick
 * redraws the code, restarts two shrinking progress bars, and stops the timer once this page is no
 * longer the current one. _home_click stops the timer and leaves for _nextpage, or for MainPage
 * when _nextpage is empty.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class auxclsscannershow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance. The sub table is loaded by reflection only for the
     * first instance and is then shared through the static htSubs. After that, class_globals runs,
     * directly in shell mode or as a raised event otherwise, so every field holds a fresh wrapper
     * before _initialize assigns to it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclsscannershow");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", auxclsscannershow.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender before dispatching so the called sub can read it. Only these five names are
// handled, and any other name returns SubNotFound. args[0] is cast without a check, so
// B4XPAGE_CREATED needs a view and QRTIMERENABLE needs a Boolean.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "INITSTART"))
	return _initstart();
if (BA.fastSubCompare(sub, "QRTIMERENABLE"))
	return _qrtimerenable((Boolean) args[0]);
return BA.SubDelegator.SubNotFound;
}
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _rootpanel = null;
    public String _pagename = "";
    public Object _sender = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _scanlabelview = null;
    public cl.sellara.android.clsactionbar _actionbar = null;
    public String _layoutsuffix = "";
    public String _language = "";
    public Object _tag = null;
    /**
     * Holds the values for the QR payload. passCode and type are read from it on every tick, and
     * each tick also writes timeStamp into it. _setargs replaces it with the caller's map.
     */
    public anywheresoftware.b4a.objects.collections.Map _argsmap = null;
    /**
     * Page id opened by _home_click. An empty string means MainPage.
     */
    public String _nextpage = "";
    public String _scantext = "";
    public String _statustext = "";
    public anywheresoftware.b4a.objects.LabelWrapper _scanlabel = null;
    public cl.sellara.android.qrgenerator _qrgenerator = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _qrimageview = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _logoimageview = null;
    /**
     * Flips between 0 and 1 on every tick.
     */
    public int _blinkstate = 0;
    public anywheresoftware.b4a.objects.Timer _qrtimer = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _leftpanel = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _rightpanel = null;
    /**
     * Side length of the square QR area in pixels. It is also the size passed to the QR generator
     * and the starting width of both progress bars.
     */
    public int _panelwidth = 0;
    public anywheresoftware.b4a.objects.B4XViewWrapper _contentpanel = null;
    public cl.sellara.android.clspd _loadingoverlay = null;
    public b4a.example.dateutils _dateutils = null;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.xc _xc = null;
    public cl.sellara.android.col _col = null;
    public cl.sellara.android.firebasemessaging _firebasemessaging = null;
    public cl.sellara.android.keeprunningservice _keeprunningservice = null;
    public cl.sellara.android.starter _starter = null;
    public cl.sellara.android.b4xpages _b4xpages = null;
    public cl.sellara.android.b4xcollections _b4xcollections = null;
    public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
    public cl.sellara.android.httputils2service _httputils2service = null;
    public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public void  _b4xpage_appear() throws Exception{
// Runs synchronously up to the first Sleep, so this method returns before the page is visible
// again.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * State path: 0 styles the page and sleeps, 7 hides the loading overlay and sets _cancontinue, 1
 * branches on it, 5 clears the background and sleeps, and 8 falls through to 6, which shows the
 * page and starts the timer.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.auxclsscannershow parent) {
this.parent = parent;
}
cl.sellara.android.auxclsscannershow parent;
anywheresoftware.b4a.objects.StringUtils _su = null;
boolean _cancontinue = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Queued to run after the current event finishes rather than being called now.
parent.__c.CallSubDelayed(ba,(Object)(main.getObject()),"setNavBar");
// The root stays hidden while it is restyled and is faded back in only in state 6.
parent._rootpanel.setVisible(parent.__c.False);
xc._setoverlayvisible(ba,parent.__c.True);
parent._rootpanel.setColor(col._getoverlaycolor(ba));
parent._scanlabelview = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._scanlabel.getObject());
parent._scanlabelview.setFont(xc._createfont(ba,xc._titlefontsize));
parent._scanlabelview.setTextColor(col._getcontrasttextcolor(ba));
parent._scanlabelview.setText(BA.ObjectToCharSequence(parent._scantext));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Fits the label height to its wrapped text, keeping the width set in _b4xpage_created.
parent._scanlabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(parent._scanlabel.getObject()),BA.ObjectToCharSequence(parent._scanlabel.getText())));
// Sleep(0) lets pending UI messages run, then resumes this sub in state 7.
parent.__c.Sleep(ba,this,0);
this.state = 7;
return;
case 7:
this.state = 1;
parent._loadingoverlay._hide();
_cancontinue = parent.__c.True;
break;

case 1:
this.state = 6;
// State 3 leaves the page through _home_click; state 5 continues showing it.
if (parent.__c.Not(_cancontinue)) { 
this.state = 3;
}else {
this.state = 5;
}break;

case 3:
this.state = 6;
parent._home_click();
break;

case 5:
this.state = 6;
// transparent
parent._rootpanel.setColor(0);
parent.__c.Sleep(ba,this,0);
this.state = 8;
return;
case 8:
this.state = 6;
break;

case 6:
this.state = -1;
// Fades in over 300 ms. The timer is enabled last, so the next refresh comes one interval, 5000
// ms, after the page appears.
parent._rootpanel.SetVisibleAnimated((int) (300),parent.__c.True);
parent._qrtimer.setEnabled(parent.__c.True);
break;

            }
        }
    }
}
/**
 * Resolves to False on both paths, which tells the page manager not to close the page itself. When
 * the home button is visible, it first navigates away through _home_click.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.auxclsscannershow parent) {
this.parent = parent;
}
cl.sellara.android.auxclsscannershow parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;
}
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._actionbar._gethomevisible()) { 
this.state = 3;
}break;

case 3:
this.state = 4;
parent._home_click();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

            }
        }
    }
}
/**
 * Builds the layout on a new content panel. _checklanguage and _refreshpage call it again with the
 * same root. The square views share one position: left is half the scaled width minus half the
 * panel side, and top is the action bar height. For example, if xc._scalevalue(ba,100) returns
 * 1080 and _panelwidth is 210, left is 540 - 105 = 435.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
_rootpanel = _root1;
_rootpanel.setColor(col._getoverlaycolor(ba));
_contentpanel = xc._createcontentpanel(ba,_rootpanel);
_loadingoverlay = new cl.sellara.android.clspd();
_loadingoverlay._initialize(ba,this,"",_rootpanel);
_rootpanel.setTag((Object)("MENU"));
_actionbar._initialize(ba,this,"actionBar");
new anywheresoftware.b4a.objects.collections.List().Initialize();
_actionbar._settitle(_statustext);
_panelwidth = (int) (xc._scalevalue(ba,400/(double)b4xpages._getpagesmanager(ba)._getpagecount()));
// This assignment decides the panel side, which then sizes the square views and the QR bitmap.
_panelwidth = (int) (xc._scalevalue(ba,70));
_actionbar._sethomevisible(__c.True);
_actionbar._setbackvisible(__c.False);
_actionbar._addtoparent(_contentpanel);
_qrimageview.Initialize(ba,"");
_logoimageview.Initialize(ba,"");
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Plain panel behind the images, filled with the inverted color.
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
// square views centered horizontally below the action bar
_contentpanel.AddView((android.view.View)(_panel.getObject()),(int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2),_actionbar._getbarheight(),_panelwidth,_panelwidth);
_panel.setColor(col._getinvertedcolor(ba));
// The QR and logo views lie exactly on top of each other. Only the QR view is shown, and each tick
// brings it to the front.
_contentpanel.AddView((android.view.View)(_qrimageview.getObject()),(int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2),_actionbar._getbarheight(),_panelwidth,_panelwidth);
_contentpanel.AddView((android.view.View)(_logoimageview.getObject()),(int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2),_actionbar._getbarheight(),_panelwidth,_panelwidth);
_qrimageview.setColor(col._getinvertedcolor(ba));
_logoimageview.setColor(col._getinvertedcolor(ba));
_qrimageview.setVisible(__c.True);
_logoimageview.setVisible(__c.False);
// Raises qrTimer_Tick every 5000 ms while enabled. That interval matches the 5000 ms bar animation
// in _qrtimer_tick.
_qrtimer.Initialize(ba,"qrTimer",(long) (5*1000));
_qrtimer.setEnabled(__c.True);
_scanlabel.Initialize(ba,"lblScanText");
// thin bars above and below the QR image
_leftpanel = _xui.CreatePanel(ba,"");
// Upper bar, 5 dip high, sits directly above the QR image. It is read back from the image's
// position just after AddView.
_contentpanel.AddView((android.view.View)(_leftpanel.getObject()),(int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2),(int) (_qrimageview.getTop()-__c.DipToCurrent((int) (5))),_panelwidth,__c.DipToCurrent((int) (5)));
_leftpanel.setVisible(__c.False);
_rightpanel = _xui.CreatePanel(ba,"");
// Lower bar starts at the bottom edge of the QR image.
_contentpanel.AddView((android.view.View)(_rightpanel.getObject()),(int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2),(int) (_qrimageview.getTop()+_qrimageview.getHeight()),_panelwidth,__c.DipToCurrent((int) (5)));
_rightpanel.setVisible(__c.False);
// Label top uses the image width as its height because the image is square. It starts 1 dip high
// until its text is measured in _b4xpage_appear or _setscantext.
_contentpanel.AddView((android.view.View)(_scanlabel.getObject()),__c.DipToCurrent((int) (10)),(int) (_qrimageview.getWidth()+_qrimageview.getTop()+__c.DipToCurrent((int) (10))),(int) (xc._scalevalue(ba,100)-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (1)));
// Draws the first code now instead of waiting one timer interval.
_qrtimer_tick();
return "";
}
public String  _b4xpage_disappear() throws Exception{
xc._setoverlayvisible(ba,__c.False);
return "";
}
public String  _b4xpage_invisible() throws Exception{
// Guard for calls that arrive before _b4xpage_created has assigned the root. The overlay color is
// reset so the next appearance starts from the same look.
if (_rootpanel.IsInitialized()) { 
_rootpanel.setVisible(__c.False);
_rootpanel.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _checklanguage() throws Exception{
// Rebuilds only when main's layout suffix or language differs from the stored copy. The copy is
// updated first, so a repeat call with no change does nothing.
if ((_layoutsuffix.equals(main._layoutsuffix) == false || _language.equals(main._language) == false)) { 
_layoutsuffix = main._layoutsuffix;
_language = main._language;
_b4xpage_created(_rootpanel);
 };
return "";
}
/**
 * Runs from innerInitialize before _initialize, giving every view field a new, uninitialized
 * wrapper.
 */
public String  _class_globals() throws Exception{
_rootpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pagename = "";
_sender = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scanlabelview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_layoutsuffix = "";
_language = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_scanlabelview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_argsmap = new anywheresoftware.b4a.objects.collections.Map();
_actionbar = new cl.sellara.android.clsactionbar();
_nextpage = "";
_scantext = "";
_statustext = "";
_scanlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_qrgenerator = new cl.sellara.android.qrgenerator();
_qrimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logoimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_blinkstate = 0;
_qrtimer = new anywheresoftware.b4a.objects.Timer();
_leftpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_rightpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelwidth = 0;
_contentpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_loadingoverlay = new cl.sellara.android.clspd();
return "";
}
public String  _setpagefromargs(Object[] _arg) throws Exception{
// Takes the first element as the next page id, so an empty array throws.
_nextpage = BA.ObjectToString(_arg[(int) (0)]);
return "";
}
public String  _home_click() throws Exception{
// Does nothing while the home button is hidden. Otherwise it stops the timer first so no tick runs
// after leaving.
if (_actionbar._gethomevisible()) { 
_qrtimer.setEnabled(__c.False);
if ((_nextpage).equals("") == false) { 
b4xpages._getpagesmanager(ba)._showpage(_nextpage);
// Tells the target page it is hidden, then opens it by id.
__c.CallSubNew(ba,(Object)(b4xpages._getpageobject(ba,_nextpage)),"B4XPage_Invisible");
xc._openpage(ba,_nextpage);
 }else {
__c.CallSubNew(ba,(Object)(b4xpages._getpagesmanager(ba)),"B4XPage_Invisible");
xc._openpage(ba,"MainPage");
 };
 };
return "";
}
public Object _initialize(anywheresoftware.b4a.BA _ba,Object _mcallback,String _tag1,String _startpage) throws Exception{
innerInitialize(_ba);
_layoutsuffix = main._layoutsuffix;
_language = main._language;
_pagename = _tag1;
_sender = _mcallback;
_argsmap.Initialize();
_nextpage = _startpage;
// Resets the pages manager's page index to 0 each time an instance is initialized.
b4xpages._getmanager(ba)._pageindex = (int) (0);
_statustext = "";
return this;
}
public String  _initstart() throws Exception{
return "";
}
/**
 * Resets both bars to full width, animates them shrinking over the timer interval, builds the JSON
 * payload, renders it as the new QR bitmap, and then decides whether the timer keeps running.
 */
public String  _qrtimer_tick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jj = null;
String _stamp = "";
cl.sellara.android.bitmapcreatoreffects _effect = null;
_leftpanel.setVisible(__c.False);
_rightpanel.setVisible(__c.False);
_leftpanel.setWidth(_panelwidth);
_rightpanel.setWidth(_panelwidth);
// The previous tick's animation moved the lower bar right, so its left edge is put back first.
_rightpanel.setLeft((int) (xc._scalevalue(ba,100)/(double)2-_panelwidth/(double)2));
_leftpanel.setColor(col._getstatusbarcolor(ba));
_rightpanel.setColor(col._getstatusbarcolor(ba));
_leftpanel.SetVisibleAnimated((int) (300),__c.True);
_rightpanel.SetVisibleAnimated((int) (300),__c.True);
// both bars shrink over the timer interval, the lower one towards the right edge
_leftpanel.SetLayoutAnimated((int) (5000),_leftpanel.getLeft(),_leftpanel.getTop(),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (5)));
// The target left is _panelwidth + (W - _panelwidth)/2, which is the QR image's right edge. With W
// = 1080 and a width of 210, that gives 210 + 435 = 645 = 435 + 210.
_rightpanel.SetLayoutAnimated((int) (5000),(int) (_panelwidth+(xc._scalevalue(ba,100)-_panelwidth)/(double)2),_rightpanel.getTop(),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (5)));
_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
if (_blinkstate==0) { 
_blinkstate = (int) (1);
 }else {
_blinkstate = (int) (0);
 };
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _qrimageview.getObject())).BringToFront();
// the QR payload carries UTC timestamps; the user's offset and formats are restored afterwards
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Offset 0 makes Date and Time format in UTC, producing strings like yyyy-MM-dd HH:mm:ss.
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone((int) (0));
// This entry is written into the shared map, so the owner of the map given to _setargs sees it
// too.
_argsmap.Put((Object)("timeStamp"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_jj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_stamp = xc._encodevalue(ba,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Payload keys are phone, passCode, type and e. passCode and type come from _argsmap, so they are
// null when the map lacks them.
_jj.Initialize(__c.createMap(new Object[] {(Object)("phone"),(Object)(xc._encodevalue(ba,BA.ObjectToString(main._uihelper._getvalue("movil")))),(Object)("passCode"),_argsmap.Get((Object)("passCode")),(Object)("type"),_argsmap.Get((Object)("type")),(Object)("e"),(Object)(_stamp)}));
// Restores the offset stored under TimeZoneOffset and sets fixed display formats, not the formats
// that were in effect before this tick.
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone(BA.ObjectToNumber(main._uihelper._getvalue("TimeZoneOffset")));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_effect = new cl.sellara.android.bitmapcreatoreffects();
_effect._initialize(ba);
// The generator is set up with _panelwidth so the bitmap matches the square view.
_qrgenerator._initialize(ba,_panelwidth);
_bmp = _qrgenerator._generateqr(_jj.ToString());
if (main._layoutsuffix.equals("DARK")) { 
 }else {
 };
_qrimageview.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
// keep refreshing only while this page is the current one
if ((b4xpages._getmanager(ba)._getcurrentpage().Id).equals("pauxclsscannershow") == false) { 
_qrtimer.setEnabled(__c.False);
 }else if(_qrtimer.getEnabled()==__c.False) { 
_qrtimer.setEnabled(__c.True);
 };
return "";
}
public String  _qrtimerenable(boolean _b) throws Exception{
// Enabling also ticks at once, so a fresh code appears without waiting 5000 ms.
if (_b) { 
_qrtimer.setEnabled(__c.True);
_qrtimer_tick();
 }else {
_qrtimer.setEnabled(__c.False);
 };
return "";
}
public String  _refreshpage() throws Exception{
// Rebuilds only after _b4xpage_created has assigned an initialized root.
if (_rootpanel.IsInitialized()) { 
_b4xpage_created(_rootpanel);
 };
return "";
}
public String  _setargs(anywheresoftware.b4a.objects.collections.Map _args) throws Exception{
// Keeps the caller's map; later ticks read passCode and type from it and write timeStamp into it.
_argsmap = _args;
return "";
}
public String  _setnextpage(String _value) throws Exception{
_nextpage = _value;
return "";
}
public String  _setscantext(String _scanstr) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_scantext = _scanstr;
// Before the label is initialized, the text is only stored, and _b4xpage_appear applies it later.
if (_scanlabel.IsInitialized()) { 
_scanlabel.setText(BA.ObjectToCharSequence(_scantext));
_su = new anywheresoftware.b4a.objects.StringUtils();
_scanlabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_scanlabel.getObject()),BA.ObjectToCharSequence(_scanlabel.getText())));
 };
return "";
}
public String  _setstatustext(String _value) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
// The stored value becomes the action bar title the next time _b4xpage_created runs.
_statustext = _value;
if (_scanlabel.IsInitialized()) { 
_scanlabel.setText(BA.ObjectToCharSequence(_scantext));
_su = new anywheresoftware.b4a.objects.StringUtils();
_scanlabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_scanlabel.getObject()),BA.ObjectToCharSequence(_scanlabel.getText())));
 };
return "";
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
}
