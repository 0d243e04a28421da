package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

     public as_tabmenuadvanced _xtabmenu = null;

public String  styleTabMenu() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _listsectors = null;
int _j = 0;
int _sectorcount = 0;
anywheresoftware.b4a.objects.collections.List _listproperties = null;
anywheresoftware.b4a.objects.collections.Map _mapFinalSettings = null;
// Tabs are only appended below, so each call starts from a cleared menu.
_xtabmenu.Clear();
 // colours and font of the tab bar and its badges
_xtabmenu._backgroundpanel.setColor(col.getOverlayColor(ba));
_xtabmenu.getTabStyle().BackgroundColor = col.getOverlayColor(ba);
// The neutral colour comes as a string that must parse as a number. A non-numeric value throws
// NumberFormatException out of this method.
_xtabmenu.getTabStyle().SelectedColor = (int)(Double.parseDouble(col.getNeutralColor(ba)));
_xtabmenu.getBadgeProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_xtabmenu.getBadgeProperties().TextColor = anywheresoftware.b4a.keywords.Common.Colors.White;
_xtabmenu.getBadgeProperties().TextFont = xc.loadFont(ba,xc.fontName);
_xtabmenu.getTabStyle().UnselectedColor = (int)(Double.parseDouble(col.getNeutralColor(ba)));
 // the admin tab is only shown when admin data lists at least one property
if (main.adminData.IsInitialized()) { 
if (main.adminData.ContainsKey((Object)("properties"))) { 
_listproperties = new anywheresoftware.b4a.objects.collections.List();
// The "properties" value must be a java.util.List, or the cast throws.
_listproperties = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(main.adminData.Get((Object)("properties")))));
if (_listproperties.getSize()>0) { 
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.admin.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.admin.0.png")));
// Tabs are found by tag, not position, because the optional admin and auto-order tabs shift the
// indexes. getSize()-1 is the tab just added.
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "ADMIN";
// The negative padding moves the badge left. On a screen with density 2, 19 dip becomes -38 px.
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(19));
 };
 };
 };
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.notification.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.notification.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "NOTIFICATIONS";
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(16));
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.guest.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.guest.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "INVITATIONS";
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(16));
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.qr.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.qr.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "QRSCAN";
 // the theme icon depends on the current theme
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.theme."+BA.ObjectToString((main._layoutsuffix.equals("LIGHT") ? "1" : "0"))+".png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.theme."+BA.ObjectToString((!main._layoutsuffix.equals("LIGHT") ? "0" : "1"))+".png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "THEME";
 // the auto-order tab is added once more than one sector exists over all properties
if (main._userdata.ContainsKey((Object)("properties"))) { 
_listproperties = new anywheresoftware.b4a.objects.collections.List();
_listproperties = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(main._userdata.Get((Object)("properties")))));
_i = 0;
_j = 0;
{
final int stepProperties = 1;
// An empty list gives a limit of -1, so the loop body never runs.
final int limitProperties = (int)(_listproperties.getSize()-1);
_i = (int)(0) ;
for (;_i <= limitProperties ;_i = _i + stepProperties ) {
_mapFinalSettings = new anywheresoftware.b4a.objects.collections.Map();
// Each entry must be a java.util.Map. It is normalized before "sectors" is read.
_mapFinalSettings = xc.normalizeSettings(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listproperties.Get(_i)))));
if (_mapFinalSettings.ContainsKey((Object)("sectors"))) { 
_listsectors = new anywheresoftware.b4a.objects.collections.List();
_listsectors = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapFinalSettings.Get((Object)("sectors")))));
{
final int stepSectors = 1;
final int limitSectors = (int)(_listsectors.getSize()-1);
_j = (int)(0) ;
for (;_j <= limitSectors ;_j = _j + stepSectors ) {
_sectorcount = _sectorcount + 1;
// The count is not reset per property, so sectors add up across properties. For example, two
// properties with one sector each reach 2 inside the second property's loop, and the tab is added
// once.
if (_sectorcount>1) { 
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.marker.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.marker.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "AUTOORDER";
 // leave both loops
_i = (int)(1000);
_j = (int)(1000);
 };
 }
};
 };
 }
};
 };
// Layout and top icons are updated only after every tab has been added.
_xtabmenu.RefreshLayout();
_updatetopicons();
return "";
}
}
