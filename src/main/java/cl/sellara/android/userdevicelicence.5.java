package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

/**
 * Screen listing the device licence: its state, a usage scale of used against licensed users, and
 * the renew, add-users and payments rows, all built from _datamap.
 */
public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public customlistview _listdata1 = null;
	public customlistview _listdata2 = null;
	public Map _datamap = null;

/**
 * Rebuilds _listdata from _datamap. Rows appended before a failure stay in the list, because the
 * catch only reports the error.
 */
public String  _initstart() throws Exception{
StringBuilderWrapper _str = null;
clstitle _header = null;
clsmenuitem _optionsitem = null;
B4XViewWrapper _panel = null;
B4XViewWrapper _container = null;
int _usedusers = 0;
clsdrawpanel _lbl = null;
int _userwidth = 0;
int _base = 0;
B4XCanvas _canvas1 = null;
clsdrawpanel _lblmin = null;
clsdrawpanel _lblmax = null;
B4XCanvas.B4XPath _path0 = null;
int _pointlocation = 0;
clsdrawpanel _lblusedusers = null;
int _pos = 0;
clsdrawpanel _liclbl = null;
long _dt = 0L;
dateutils._period _pl = null;
long _dtnew = 0L;
clsmenuitem _menuitem = null;
clsmenuitem _listitem = null;
try {
// The licence rows are built only when _datamap is initialized. The transactions row below is
// checked separately.
if (_datamap.IsInitialized()) {
_listdata._clear();
_actionbar.setTitle(xc.getText(ba,"DEVICECONFIG.BUY"));
_header = new clstitle();
_header._initialize(ba,this,"");
_header.setTitle(BA.ObjectToString(_datamap.Get((Object)("SNPropiedad"))));
_header.setMargin(0);
_header.Build();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _header.getView().getObject())),"");
_listdata._asview().setTag((Object)("GENERAL"));
_listdata1._asview().setVisible(false);
_listdata2._asview().setVisible(false);
// Both secondary lists stay hidden but sit above _listdata, so making one visible covers the
// general list.
_listdata1._asview().BringToFront();
_listdata2._asview().BringToFront();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba,Common.DipToCurrent(30),col.getCheckedColor(ba)).getObject())),"");
_str = new StringBuilderWrapper();
_str.Initialize();
// A missing licenceExpires gives only LICENCE1. Otherwise LICENCE3 always carries the expiry date,
// and LICENCE2 comes before it when licenceExpired is 1.
if (_datamap.Get((Object)("licenceExpires"))== null) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE1")+" ");
 }else {
if ((int)(BA.ObjectToNumber(_datamap.Get((Object)("licenceExpired"))))==1) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE2").replace("DDD",BA.ObjectToString(_datamap.Get((Object)("licenceExpires"))))+" ");
 };
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE3").replace("DDD",BA.ObjectToString(_datamap.Get((Object)("licenceExpires"))))+" ");
if ((int)(BA.ObjectToNumber(_datamap.Get((Object)("licenceExpired"))))==-1) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE3").replace("DDD",BA.ObjectToString(_datamap.Get((Object)("licenceExpires"))))+" "+xc.getText(ba,"DEVICECONFIG.LICENCE8"));
 };
 };
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE5").replace("UUU",BA.ObjectToString(_datamap.Get((Object)("deviceUsersLicence"))))+" ");
// With free seats the text gives used and remaining counts, e.g. 3 users of 5 licensed gives 3 and
// 2. A full or over-full licence gives only LICENCE7.
if (((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_datamap.Get((Object)("usuarios")))).getSize()<(int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersLicence"))))) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE9").replace("UUU",BA.NumberToString(((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_datamap.Get((Object)("usuarios")))).getSize()))+" "+xc.getText(ba,"DEVICECONFIG.LICENCE10").replace("UUU",BA.NumberToString((int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersLicence"))))-((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_datamap.Get((Object)("usuarios")))).getSize())));
 }else {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE7").replace("UUU",BA.ObjectToString(_datamap.Get((Object)("deviceUsersLicence")))));
 };
_optionsitem = new clsmenuitem();
_optionsitem._initialize(ba,this,"");
_optionsitem.setTitle(xc.getText(ba,"DEVICECONFIG.CONFIG"));
_optionsitem.setSubtitle(_str.ToString());
_optionsitem.setEnabled(false);
// Expired is tested first, so an expired licence never gets the warning colour even when
// daysToExpire is 30 or less.
if ((int)(BA.ObjectToNumber(_datamap.Get((Object)("licenceExpired"))))==1) {
_optionsitem.setIcon(xc.getIconText(ba,983078));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setColor(col.getStatusBarColor(ba));
 }else if((int)(BA.ObjectToNumber(_datamap.Get((Object)("daysToExpire"))))<=30) {
_optionsitem.setIcon(xc.getIconText(ba,990313));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setColor(col.getWarningColor(ba));
 }else {
_optionsitem.setIcon(xc.getIconText(ba,984544));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setColor(col.getRippleBaseColor(ba));
 };
_optionsitem.Build();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _optionsitem.getView().getObject())),"");
// Usage bar: used users and licensed users on a scale up to the device maximum
_panel = new B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_container = new B4XViewWrapper();
_container = B4XViewWrapper.XUI.CreatePanel(ba,"");
_usedusers = ((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_datamap.Get((Object)("usuarios")))).getSize();
// This label is only measured, to size the panel at five label heights. It is replaced before
// anything is drawn.
_lbl = new clsdrawpanel();
_lbl._initialize(ba,this,"");
_lbl.setLabel("Max ("+BA.ObjectToString(_datamap.Get((Object)("deviceUsersMax")))+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
_panel.SetLayoutAnimated(0,0,0,xc.percentOfWidth(ba,100.0),_lbl.getBaseHeight()*5);
// The container starts at 60dip and ends 20dip short of the right edge. The left gap holds the
// icon placed at 20dip.
_panel.AddView((View)(_container.getObject()),Common.DipToCurrent(60),0,xc.percentOfWidth(ba,100.0)-Common.DipToCurrent(80),_lbl.getBaseHeight()*5);
// Pixels per user, truncated to int. E.g. 1000 px over a maximum of 12 gives 83 px, so 12 users
// land at 996 px, just short of the end.
_userwidth = (int) (_container.getWidth()/BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersMax"))));
_base = (int) (_container.getHeight()/2.0);
_canvas1 = new B4XCanvas();
// The canvas and every width used below depend on the container size set when it was added to the
// panel just above.
_canvas1.Initialize(_container);
_lbl = new clsdrawpanel();
_lbl._initialize(ba,this,"");
_lbl.setLabel(xc.getIconText(ba,985161),xc.getFont(ba,(float) (xc.textSize*1.5)),col.getContrastTextColor(ba));
_panel.AddView((View)(_lbl.getView().getObject()),Common.DipToCurrent(20),(int) ((_panel.getHeight()-_lbl.getBaseHeight())/2.0),_lbl.getLabelWidth(),_lbl.getBaseHeight());
_lblmin = new clsdrawpanel();
_lblmin._initialize(ba,this,"");
_lblmin.setLabel("0",xc.getTypeface(ba,xc.fontName),col.getCheckedColor(ba));
// The "0" label sits above the line and the max label below it. The tick lines below run from the
// end circles to these labels.
_container.AddView((View)(_lblmin.getView().getObject()),0,(int) (_base-_lblmin.getBaseHeight()*2.5),_lblmin.getLabelWidth(),_lblmin.getBaseHeight());
_lblmax = new clsdrawpanel();
_lblmax._initialize(ba,this,"");
_lblmax.setLabel("Max ("+BA.ObjectToString(_datamap.Get((Object)("deviceUsersMax")))+")",xc.getTypeface(ba,xc.fontName),col.getCheckedColor(ba));
_container.AddView((View)(_lblmax.getView().getObject()),_container.getWidth()-_lblmax.getLabelWidth(),(int) (_base+_lblmax.getBaseHeight()*1.5),_lblmax.getLabelWidth(),_lblmax.getBaseHeight());
_path0 = new B4XCanvas.B4XPath();
_path0.Initialize((float) (0),(float) (_base));
_path0.LineTo((float) (_container.getWidth()),(float) (_base));
_canvas1.DrawLine((float) (0),(float) (_base),(float) (_container.getWidth()),(float) (_base),col.getCheckedColor(ba),(float) (Common.DipToCurrent(3)));
_canvas1.DrawCircle((float) (Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),col.getCheckedColor(ba),true,(float) (0));
_canvas1.DrawCircle((float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),col.getCheckedColor(ba),true,(float) (0));
_canvas1.DrawLine((float) (Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),(float) (_lblmin.getViewBottom()+Common.DipToCurrent(3)),col.getCheckedColor(ba),(float) (Common.DipToCurrent(1)));
_canvas1.DrawLine((float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_base),(float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_lblmax.getViewTop()-Common.DipToCurrent(3)),col.getCheckedColor(ba),(float) (Common.DipToCurrent(1)));
// Marker for used users: a 12dip-wide triangle pointing up from the line. E.g. 4 users times 83 px
// starts it at 332 px.
_pointlocation = _usedusers*_userwidth;
_path0.Initialize((float) (_pointlocation),(float) (_base));
_path0.LineTo((float) (Common.DipToCurrent(6)+_pointlocation),(float) (_base-Common.DipToCurrent(10)));
_path0.LineTo((float) (Common.DipToCurrent(12)+_pointlocation),(float) (_base));
_canvas1.DrawPath(_path0,col.getInfoColor(ba),true,(float) (0));
_lblusedusers = new clsdrawpanel();
_lblusedusers._initialize(ba,this,"");
_lblusedusers.setLabel(xc.getText(ba,"DEVICECONFIG.LICUSED")+" ("+BA.NumberToString(_usedusers)+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
_pos = _pointlocation;
// Past half the scale, the label ends at the triangle's right edge instead of starting at its
// left. This keeps it inside the container.
if (_usedusers/(double)((int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersMax")))))>0.5) { 
_pos = _pointlocation-_lblusedusers.getLabelWidth()+Common.DipToCurrent(12);
 };
_container.AddView((View)(_lblusedusers.getView().getObject()),_pos,_base-Common.DipToCurrent(15)-_lblusedusers.getBaseHeight(),_lblusedusers.getLabelWidth(),_lblusedusers.getBaseHeight());
// Licence marker: a triangle pointing down, with its label below the line, so it does not collide
// with the used-users marker.
_pointlocation = (int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersLicence"))))*_userwidth;
_path0.Initialize((float) (_pointlocation),(float) (_base));
_path0.LineTo((float) (_pointlocation+Common.DipToCurrent(6)),(float) (_base+Common.DipToCurrent(10)));
_path0.LineTo((float) (_pointlocation+Common.DipToCurrent(12)),(float) (_base));
_canvas1.DrawPath(_path0,col.getCheckedColor(ba),true,(float) (0));
_liclbl = new clsdrawpanel();
_liclbl._initialize(ba,this,"");
_liclbl.setLabel(xc.getText(ba,"DEVICECONFIG.LICMAX")+" ("+BA.NumberToString((int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersLicence")))))+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
_pos = _pointlocation+Common.DipToCurrent(12);
// Same half-scale flip as the used-users label, measured from the triangle's right edge.
if ((int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersLicence"))))/(double)((int)(BA.ObjectToNumber(_datamap.Get((Object)("deviceUsersMax")))))>0.5) { 
_pos = _pointlocation+Common.DipToCurrent(12)-_liclbl.getLabelWidth();
 };
_container.AddView((View)(_liclbl.getView().getObject()),_pos,_base+Common.DipToCurrent(15),_liclbl.getLabelWidth(),_liclbl.getBaseHeight());
// Invalidate must come before Release. No drawing on canvas1 is possible after the release.
_canvas1.Invalidate();
_canvas1.Release();
_listdata._add(_panel,"");
BA.ObjectToNumber(_datamap.Get((Object)("daysToExpire")));
// When licenceExpires is missing or not in the DateTime date format, DateParse throws. The renew
// and add-users rows are then not added.
_dt = DateTime.DateParse(BA.ObjectToString(_datamap.Get((Object)("licenceExpires"))));
_pl = new dateutils._period();
_pl.Initialize();
// dateutils adds one calendar year to the expiry date, not a fixed count of days.
_pl.Years = 1;
_dtnew = dateutils._addperiod(ba,_dt,_pl);
_menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"btnRenew");
_menuitem.setTitle(xc.getText(ba,"DEVICECONFIG.RENEW"));
_menuitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.RENEW2").replace("DDD",DateTime.Date(_dtnew)).replace("UUU",BA.ObjectToString(_datamap.Get((Object)("deviceUsersLicence")))));
_menuitem.setEnabled(false);
_menuitem.setIcon(xc.getIconText(ba,988410));
_menuitem.setAlignment(_menuitem._align_top);
_menuitem.setFont(xc.getFont(ba,xc.iconFont));
_menuitem.setColor(col.getContrastTextColor(ba));
_menuitem.Build();
_menuitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getView().getObject())),"");
_menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"btnAddUsers");
_menuitem.setTitle(xc.getText(ba,"DEVICECONFIG.ADDUSERS"));
_menuitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.ADDUSERS2"));
_menuitem.setEnabled(false);
_menuitem.setIcon(xc.getIconText(ba,983056));
_menuitem.setAlignment(_menuitem._align_top);
_menuitem.setFont(xc.getFont(ba,xc.iconFont));
_menuitem.setColor(col.getContrastTextColor(ba));
_menuitem.Build();
_menuitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getView().getObject())),"");
 };
// Payments row, the only enabled one here. It is added whenever the map has transactions.
if (_datamap.Get((Object)("transactions"))!= null) { 
_listitem = new clsmenuitem();
_listitem._initialize(ba,this,"btnTransactions");
_listitem.setTitle(xc.getText(ba,"DEVICECONFIG.PAYDONE"));
_listitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.PAYDONE2"));
_listitem.setEnabled(true);
_listitem._options = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIconText(ba,986356)),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
_listitem.Build();
_listitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _listitem.getView().getObject())),"");
 };
return "";
 } 
       catch (Exception e) {
			ba.setLastException(e);
xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
 };
return "";
}
}
