package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _mainview = null;
    public cl.sellara.android.as_tabmenuadvanced _xflowtab = null;
    public anywheresoftware.b4a.objects.Timer _timerqr = null;
    public cl.sellara.android.asviewpager _xviewpager = null;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.xc _xc = null;

/**
 * Resumable tab-click handler written as a state machine: each resume() call runs cases until it
 * returns, and a Sleep parks it at a chosen state. Fills the tapped tab's page, queues empty
 * neighbour pages to be filled later, and, when _exchange is set, moves the pager to the tab.
 */
public static class ResumableSub_xFlowTab_TabClick2 extends BA.ResumableSub {
int limit33;
int step33;
Map _propiedad = null;
customlistview _clv = null;
clscardpropiedadtop _clspropiedad = null;
Map _sector = null;
List _accesos = null;
int _countaccesos = 0;
int _i = 0;
Map _acceso = null;
String _openmode = "";
clscardacceso _clsacceso2 = null;
Map _maporder = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ps = null;
int _before = 0;
int _after = 0;
b4xmainpage parent;
int _index;
boolean _exchange;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
if (true) break;

case 1:
//if
state = 4;
// The setting is compared with True via equals, so only a stored Boolean true restarts the
// geo-order timer.
if ((parent._main._uihelper._getvalue("autoOrderPropLoc")).equals((Object)(parent.__c.True))) { 
this.state = 3;
}if (true) break;

case 3:
//C
state = 4;
// Disabling before Initialize keeps a running timer from firing on its old schedule; it then ticks
// every 7000 ms.
parent._timerqr.setEnabled(parent.__c.False);
parent._timerqr.Initialize(ba,"geoOrderTimer",(long) (7000));
parent._timerqr.setEnabled(parent.__c.True);
if (true) break;

case 4:
//C
state = 5;
// Left uninitialized on purpose: if _index is past the last tab, both stay uninitialized and the
// build at state 19 is skipped.
_propiedad = new anywheresoftware.b4a.objects.collections.Map();
_clv = new b4a.example3.customlistview();
if (true) break;

case 5:
//if
state = 19;
if (parent._xflowtab.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
//C
state = 8;
 if (true) break;

case 8:
//if
state = 11;
if (_index<=parent._xflowtab.getItems().getSize()-1) { 
this.state = 10;
}if (true) break;

case 10:
//C
state = 11;
_propiedad.Initialize();
_propiedad = parent._xc.normalizeMap(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._xflowtab.getTab(_index).xTab.Tag))));
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_index));
if (true) break;

case 11:
//if
state = 18;
if (_exchange) { 
this.state = 13;
}if (true) break;

case 13:
//C
state = 14;
 if (true) break;

case 14:
//if
state = 17;
if (_index<=parent._xflowtab.getItems().getSize()-1) { 
this.state = 16;
}if (true) break;

case 16:
//C
state = 17;
parent._main._uihelper._setsetting("gridPosition",(Object)(_index));
parent._xflowtab.setSelectedIndex(_index);
parent._xflowtab.refresh();
if (true) break;

case 17:
//C
state = 18;
;
if (true) break;

case 18:
//C
state = 19;
;
if (true) break;

case 19:
//if
state = 41;
// Only an empty page is built, so tapping a tab again does not add its cards twice.
if (_clv.IsInitialized() && _clv._getsize()==0 && _propiedad.IsInitialized()) { 
this.state = 21;
}if (true) break;

case 21:
//C
state = 22;
_clv._clear();
_clspropiedad = new cl.sellara.android.clscardpropiedadtop();
_clspropiedad._initialize(ba,parent,"",_propiedad);
_clspropiedad.clickable = parent.__c.False;
_clspropiedad.build();
_clspropiedad.getPanel().setColor(parent.__c.Colors.Transparent);
// The property card goes first; each item carries a one-key map ("propiedad", "acceso" or
// "spacer") that tells its kind.
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_clspropiedad.getPanel().getObject()))),(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("propiedad"),(Object)(_clspropiedad)}).getObject()));
_sector = new anywheresoftware.b4a.objects.collections.Map();
_sector = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_propiedad.Get((Object)("sector")))));
_accesos = new anywheresoftware.b4a.objects.collections.List();
_accesos = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_sector.Get((Object)("access")))));
_countaccesos = 0;
if (true) break;

case 22:
//for
state = 37;
step33 = 1;
// Counts 0 to size-1 in steps of 1. An empty access list gives limit -1, so state 92 goes straight
// to 37 and no cards are added.
limit33 = (int) (_accesos.getSize()-1);
_i = (int) (0) ;
this.state = 92;
if (true) break;

case 24:
//C
state = 25;
_acceso = new anywheresoftware.b4a.objects.collections.Map();
_acceso = parent._xc.normalizeMap(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_accesos.Get(_i)))));
_openmode = BA.ObjectToString(_acceso.Get((Object)("accessType")));
if (true) break;

case 25:
//if
state = 30;
// Access types are mapped to open modes: HTTP becomes APP and QR.CODE becomes READ.QR; any other
// type is passed through as it is.
if ((_openmode).equals("HTTP")) { 
this.state = 27;
}if (true) break;

case 27:
//C
state = 30;
_openmode = "APP";
if (true) break;

case 30:
//C
state = 31;
;
if (true) break;

case 31:
//if
state = 36;
if ((_openmode).equals("QR.CODE")) { 
this.state = 33;
}if (true) break;

case 33:
//C
state = 36;
_openmode = "READ.QR";
if (true) break;

case 36:
//C
state = 93;
_acceso.Put((Object)("listData"),(Object)(_clv));
_acceso.Put((Object)("countAccesos"),(Object)(_accesos.getSize()));
_acceso = parent._xc.normalizeMap(ba,_acceso);
_clsacceso2 = new cl.sellara.android.clscardacceso();
_clsacceso2._initialize(ba,parent,"pAcceso",_acceso,parent._mainview);
_clsacceso2.openMode = _openmode;
_clsacceso2.confirmView = "NORMAL";
_clsacceso2.setClickable(parent.__c.True);
_clsacceso2.build();
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_clsacceso2.getPanel().getObject()))),(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("acceso"),(Object)(_clsacceso2)}).getObject()));
_maporder = new anywheresoftware.b4a.objects.collections.Map();
_maporder.Initialize();
_maporder.Put((Object)("idAcceso"),(Object)(_acceso.Get((Object)("idAcceso"))));
_maporder.Put((Object)("idSector"),(Object)(_sector.Get((Object)("idSector"))));
_maporder.Put((Object)("sector"),(Object)(_sector.Get((Object)("sector"))));
_maporder.Put((Object)("acceso"),(Object)(_acceso.Get((Object)("acceso"))));
_maporder.Put((Object)("hashAutorizado"),(Object)(_acceso.Get((Object)("hashAutorizado"))));
_maporder.Put((Object)("idPropiedad"),(Object)(_propiedad.Get((Object)("idPropiedad"))));
// The panel tag keeps the ids used to order accesses, taken from the access, its sector and the
// property.
_clsacceso2.getPanel().setTag((Object)(_maporder.getObject()));
if (true) break;

case 37:
//if
state = 40;
// The 140 dip transparent spacer is added only when there are two or more accesses.
if (_accesos.getSize()>1) { 
this.state = 39;
}if (true) break;

case 39:
//C
state = 40;
_ps = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ps = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._xc.createView(ba,parent.__c.DipToCurrent((int) (140))).getObject())));
_ps.setColor(parent.__c.Colors.Transparent);
_clv._add(_ps,(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("spacer"),(Object)("")}).getObject()));
if (true) break;

case 40:
//C
state = 41;
;
if (true) break;

case 41:
//if
state = 84;
if (parent._xviewpager.getPageCount()>1) { 
this.state = 43;
}if (true) break;

case 43:
//C
state = 44;
// Neighbours wrap around: with 3 pages, index 0 gives before 2 and after 1, and index 2 gives
// after 0. With 2 pages, before and after are the same page.
_before = (int) (_index-1);
_after = (int) (_index+1);
if (true) break;

case 44:
//if
state = 49;
if (_before<0) { 
this.state = 46;
}if (true) break;

case 46:
//C
state = 49;
_before = (int) (parent._xviewpager.getPageCount()-1);
if (true) break;

case 49:
//C
state = 50;
;
if (true) break;

case 50:
//if
state = 55;
if (_after>parent._xviewpager.getPageCount()-1) { 
this.state = 52;
}if (true) break;

case 52:
//C
state = 55;
_after = (int) (0);
if (true) break;

case 55:
//C
state = 56;
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_before));
if (true) break;

case 56:
//if
state = 69;
if (_clv.IsInitialized()) { 
this.state = 58;
}if (true) break;

case 58:
//C
state = 59;
 if (true) break;

case 59:
//if
state = 68;
if (_clv._getsize()==0) { 
this.state = 61;
}if (true) break;

case 61:
//C
state = 62;
 if (true) break;

case 62:
//if
state = 67;
if (parent._main.callSubHelper.IsInitialized()) { 
this.state = 64;
}if (true) break;

case 64:
//C
state = 67;
// Empty neighbour pages are filled 1000 ms later through xFlowTab_TabClickAlt, so they are not
// built during this tap.
parent._main.callSubHelper.callSubDelayed(parent,"xFlowTab_TabClickAlt",1000,new Object[] {(Object)(_before)});
if (true) break;

case 67:
//C
state = 68;
;
if (true) break;

case 68:
//C
state = 69;
;
if (true) break;

case 69:
//C
state = 70;
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_after));
if (true) break;

case 70:
//if
state = 83;
if (_clv.IsInitialized()) { 
this.state = 72;
}if (true) break;

case 72:
//C
state = 73;
 if (true) break;

case 73:
//if
state = 82;
if (_clv._getsize()==0) { 
this.state = 75;
}if (true) break;

case 75:
//C
state = 76;
 if (true) break;

case 76:
//if
state = 81;
if (parent._main.callSubHelper.IsInitialized()) { 
this.state = 78;
}if (true) break;

case 78:
//C
state = 81;
parent._main.callSubHelper.callSubDelayed(parent,"xFlowTab_TabClickAlt",1000,new Object[] {(Object)(_after)});
if (true) break;

case 81:
//C
state = 82;
;
if (true) break;

case 82:
//C
state = 83;
;
if (true) break;

case 83:
//C
state = 84;
;
if (true) break;

case 84:
//if
state = 91;
if (_exchange && parent._xviewpager.IsInitialized()) { 
this.state = 86;
}if (true) break;

case 86:
//C
state = 87;
// Sleep(0) hands control back to the message loop; the sub resumes at state 94.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 94;
return;

case 87:
//if
state = 90;
if (_index<=parent._xviewpager.getPageCount()-1) { 
this.state = 89;
}if (true) break;

case 89:
//C
state = 90;
parent._xviewpager.setCurrentPage(_index);
if (true) break;

case 90:
//C
state = 91;
parent._xviewpager.setSwipeEnabled(parent.__c.False);
parent._xviewpager.setTouchEnabled(parent.__c.False);
if (true) break;

case 91:
//C
state = -1;
;
if (true) break;

case 92:
//C
state = 37;
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) this.state = 24;
if (true) break;
case 93:
//C
state = 92;
_i = _i + step33 ;
if (true) break;
case 94:
//C
state = 87;
// Swipe and touch are switched on for the page change and off again at state 90, so after an
// exchange the user cannot swipe between pages.
parent._xviewpager.setSwipeEnabled(parent.__c.True);
parent._xviewpager.setTouchEnabled(parent.__c.True);
if (true) break;
default:
continue;
}
}
}
}
/**
 * Resumable handler for a tap on the menu tab; the constructor only stores the owning page and the
 * tapped index.
 */
public static class ResumableSub_xTabMenu_TabClick extends BA.ResumableSub {
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;
httpjob _joblocal = null;
Map _oresults = null;
Map _map1 = null;
b4xmainpage parent;
int _index;

public ResumableSub_xTabMenu_TabClick(cl.sellara.android.b4xmainpage parent,
int i) {
this.parent = parent;
this._index = i;
}
}
}
