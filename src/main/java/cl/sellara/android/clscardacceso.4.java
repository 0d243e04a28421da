package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Builds a draggable bottom card for one access from the values in _accessinfo. The card offers
 * one menu entry per available access mode.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper _badgeview = null;
    public B4XViewWrapper _rootview = null;
    public anywheresoftware.b4a.objects.collections.Map _accessinfo = null;
    public cl.sellara.android.asdraggablebottomcard _bottomcard = null;
    public String  _buildcard() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
cl.sellara.android.clsbblabel _text = null;
cl.sellara.android.clsmenuitem _tmp = null;
cl.sellara.android.clsmenuitem _tmpan = null;
String _accessmodes = "";
anywheresoftware.b4a.objects.PanelWrapper _tools = null;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
// accessModes is read as one string, and every mode check below is a substring match on it, so
// each menu entry depends only on whether its token appears anywhere in the value.
_accessmodes = BA.ObjectToString(_accessinfo.Get((Object)("accessModes")));
// When _buildenabled is false nothing is built, no views are touched, and the method still returns
// an empty string.
if (_buildenabled) { 
// Header panel with the access title
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
_text = new cl.sellara.android.clsbblabel();
_text._initialize(ba,this,"");
// The title wraps at 100 scaled units less 20 dip, which matches the 10 dip left offset it gets
// inside the card.
_text._maxwidth = xc.scaleDp(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_text.UseHtml = anywheresoftware.b4a.keywords.Common.True;
_text.BGColor = col._getbrand(ba);
// The tint colour string loses its first two characters before it is used after "#" in the markup.
_text.setText("[Color=#"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",col._tintcolor(ba,col._getcontrasttext(ba)).substring((int) (2)))+"][Fontawesome=0xF085 size="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",xc.iconSize)+"/] [Font=bold size="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",xc.iconSize)+"]"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_accessinfo.Get((Object)("acceso")))+"[/Font][/Color]");
_text.getLabel().setColor(col._getbrand(ba));
// The header is 50 dip taller than the rendered title label, which leaves room above and below the
// label placed at 30 dip.
_p.setHeight((int) (_text.getLabel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_p.setColor(col._getbrand(ba));
// Panel holding one menu entry per available access mode
_tools = new anywheresoftware.b4a.objects.PanelWrapper();
_tools = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
_tools.setColor(col._getbrand(ba));
if (_accessmodes.contains("APP")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.OPEN-APP"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("APP");
_tmp.setIcon(xc.getIcon(ba,984586));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmp.owner = this;
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
// Each entry is placed at the panel's current height, and the height then grows by the entry's
// height. Entries therefore stack in the order of these blocks, so reordering the blocks reorders
// the menu.
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
if (_accessmodes.contains("BLE")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.OPEN-BLE"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("BLE");
_tmp.setIcon(xc.getIcon(ba,983215));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
if (_accessmodes.contains("SHOW.QR")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.SHOW-QR"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("SHOW.QR");
_tmp.setIcon(xc.getIcon(ba,984114));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
if (_accessmodes.contains("READ.QR")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.OPEN-QR"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The READ.QR mode sends the command "QR", so handlers must match "QR" rather than the mode name.
_tmp.setCommand("QR");
_tmp.setIcon(xc.getIcon(ba,984114));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
// This is keyed on APP again, so the shake entry appears only when app opening is offered.
if (_accessmodes.contains("APP")) { 
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.SHAKE-OPEN"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setCommand("SHAKE");
_tmp.setIcon(xc.getIcon(ba,984422));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
// Shake to open already active for this access
if (_accessinfo.ContainsKey((Object)("phoneShake")) && (1.0==BA.ObjectToNumber(_accessinfo.Get((Object)("phoneShake"))))) { 
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmp.setChecked(anywheresoftware.b4a.keywords.Common.True);
_tmp.setSelected(anywheresoftware.b4a.keywords.Common.True);
 };
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
 };
// The shortcut entry is added whatever the access modes are.
_tmp = new cl.sellara.android.clsmenuitem();
_tmp._initialize(ba,this,"optionMenu");
_tmp.setTitle(xc.getString(ba,"ACCESS.SHORTCUT"));
_tmp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmp.setIcon(xc.getIcon(ba,988410));
_tmp.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmp.setCommand("SHORTCUT");
_tmp.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmp.render();
_tmp.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmp.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmp.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmp.getItemHeight()));
// Reordering only makes sense with more than one access
if ((int)(BA.ObjectToNumber(_accessinfo.Get((Object)("countAccesos"))))>1) { 
_tmpan = new cl.sellara.android.clsmenuitem();
_tmpan._initialize(ba,this,"optionMenu");
_tmpan.setTitle(xc.getString(ba,"ACCESS.REORDER"));
_tmpan.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmpan.setCommand("REORDER");
_tmpan.setIcon(xc.getIcon(ba,983486));
_tmpan.setTypeface(xc.getTypeface(ba,xc.iconFont));
_tmpan.setSize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_tmpan.render();
_tmpan.getView().setColor(col._getbrand(ba));
_tools.AddView((android.view.View)(_tmpan.getView().getObject()),(int) (0),_tools.getHeight(),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tmpan.getItemHeight());
_tools.setHeight((int) (_tools.getHeight()+_tmpan.getItemHeight()));
};
// The header height is added last, so the card height covers the header plus all entries. For
// example, three 48 px entries and a 90 px header give 234 px.
_tools.setHeight((int) (_tools.getHeight()+_p.getHeight()));
// The card raises its events with the "subMenu" prefix, while the entries above use "optionMenu".
_bottomcard._initialize(ba,this,"subMenu");
// Peek height depends on the layout variant
if ((main._layoutsuffix).equals("LIGHT")) { 
// The peek height is passed as a raw value and is not converted through DipToCurrent, unlike the
// other sizes here.
_bottomcard.setPeekHeight((int) (50));
 }else {
_bottomcard.setPeekHeight((int) (0));
 };
// The open and closed heights are both the panel height minus main._refreshcount. For example, 234
// minus 4 gives 230 for each.
_bottomcard.LayoutCard(_rootview,(int)(_tools.getHeight()-main._refreshcount),(int)(_tools.getHeight()-main._refreshcount),_p.getHeight(),_rootview.getWidth(),_bottomcard._orientation_left());
_bottomcard.getContainer().AddView((android.view.View)(_text.getLabel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_text.getLabel().getWidth(),_text.getLabel().getHeight());
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"");
_badgeview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_badgeview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_b.getObject())));
// The badge is an empty label that only shows its background colour and 3 dip corner radius.
_bottomcard.getContainer().AddView((android.view.View)(_badgeview.getObject()),xc.scaleDp(ba,40.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),xc.scaleDp(ba,20.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_badgeview.SetColorAndBorder(col._getcontrasttext(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_bottomcard.getBackgroundView().AddView((android.view.View)(_tools.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_tools.getHeight());
_bottomcard.getBackgroundView().setColor(col._getbrand(ba));
_bottomcard.getContainer().setColor(col._getbrand(ba));
_bottomcard.getHeaderView().setColor(col._getovcolor(ba));
_bottomcard._setcornerradius_header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The main page geo timer is switched off once the card has been built.
b4xpages._getmainpage(ba)._geotimerstatus(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
