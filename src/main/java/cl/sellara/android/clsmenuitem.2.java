package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A menu entry whose fields are given their start values by _class_globals and bound to a layout
 * panel by _designercreateview.
 */
public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String  key = "";
public Object  lock = null;
public anywheresoftware.b4a.objects.PanelWrapper  basePanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI  xui = null;
public Object  drawPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper  innerPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper  iconPanel = null;
public long  left = 0L;
public long  top = 0L;
public anywheresoftware.b4a.objects.B4XViewWrapper  view = null;
public anywheresoftware.b4a.objects.collections.Map  items = null;
public clsbadgermenu  badge = null;
public String  caption = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  font = null;
public int  textColor = 0;
public String  subtitle = "";
public boolean  selected = false;
public Object  tagData = null;
public anywheresoftware.b4a.objects.collections.Map  dataMap = null;
public String  iconName = "";
public anywheresoftware.b4a.objects.LabelWrapper  _lbltitle = null;
public int  index = 0;
public String  _align_top = "";
public String  _align_mid = "";
public String  _align_bot = "";
/**
 * Resets every field, replacing existing panels, maps and labels with new empty ones, so calling
 * it again drops references to views built earlier.
 */
public String  _class_globals() throws Exception{
itemDrawPanel = new clsdrawpanel();
key = "";
// A fresh object on each reset: code that synchronised on the previous lock no longer shares it
// with callers that come later.
lock = new Object();
basePanel = new anywheresoftware.b4a.objects.PanelWrapper();
isActive = false;
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
drawPanel = new Object();
innerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
iconPanel = new anywheresoftware.b4a.objects.PanelWrapper();
left = 0L;
top = 0L;
view = new anywheresoftware.b4a.objects.B4XViewWrapper();
items = new anywheresoftware.b4a.objects.collections.Map();
badge = new clsbadgermenu();
contentPanel = new anywheresoftware.b4a.objects.PanelWrapper();
caption = "";
font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
textColor = 0;
subtitle = "";
titleText = "";
enabled = true;
selected = false;
tagData = new Object();
state = 0;
dataMap = new anywheresoftware.b4a.objects.collections.Map();
iconName = "";
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
titleFont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
iconLabel = new anywheresoftware.b4a.objects.LabelWrapper();
iconSize = 0;
subtitleFont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
xuiLabel = new xuilabel();
index = 0;
subtitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
labelText = "";
badgeLabel = new anywheresoftware.b4a.objects.LabelWrapper();
hasBadge = false;
badgeFont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
badgeColor = 0;
badgeText = "";
itemWidth = 0;
itemTag = "";
itemHeight = 0;
backDrawPanel = new clsdrawpanel();
frontDrawPanel = new clsdrawpanel();
iconDrawPanel = new clsdrawpanel();
extraMap = new anywheresoftware.b4a.objects.collections.Map();
extraText = "";
_align_top = "TOP";
_align_mid = "MIDDLE";
_align_bot = "BOTTOM";
isBuilt = false;
defaultColor = col._defaultcolor(ba);
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
basePanel = _base;
// the designer's base panel carries the drawing panel in its tag before it is replaced by this item
drawPanel = basePanel.getTag();
// Any code holding the base panel can get this item back from its tag. The old tag must already be
// saved in drawPanel, since after this it is gone.
basePanel.setTag((Object)(this));
return "";
}
}
