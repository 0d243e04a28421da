package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import b4a.example3.customlistview;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public B4XViewWrapper _mainpanel = null;
public customlistview _listdata = null;
public cl.sellara.android.preoptimizedclv _preoptimizedlist = null;
public customlistview _listdatasearch = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public Timer _searchtimer = null;
public cl.sellara.android.clsbutton _actionbutton = null;
public B4XViewWrapper _panel1 = null;
public cl.sellara.android.xuilabel _xui_label = null;
public cl.sellara.android.clsbottomconfirm _bottomconfirm = null;
public B4XViewWrapper _contentpanel = null;
public cl.sellara.android.clspd _loadingoverlay = null;
public String  _actionbar_searchtextchanged(String _searchtext) throws Exception{
 // restart the timer so the search runs once typing pauses
_searchtimer.setEnabled(false);
_searchtimer.setEnabled(true);
return "";
}
public void  _b4xpage_appear() throws Exception{
// resume runs the body only until its first wait, so this method can return before the appear
// logic finishes.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}

public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
// The wrapper is returned around the still-running resumable sub so the caller can wait for its
// result.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
anywheresoftware.b4a.objects.collections.List _lbimenu = null;
_mainpanel = _root;
_mainpanel.setColor(cl.sellara.android.col._getoverlaycolor(ba));
// The root is cleared first so a repeat call does not stack a second copy of every view.
_mainpanel.RemoveAllViews();
_contentpanel = cl.sellara.android.xc._createcontentpanel(ba,_mainpanel);
_loadingoverlay._initialize(ba,this,"",_mainpanel);
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle("Contactos");
_actionbar._setbackvisible(true);
_actionbar._setmenuvisible(true);
_lbimenu = new anywheresoftware.b4a.objects.collections.List();
_lbimenu.Initialize();
_lbimenu.Add((Object)(Common.createMap(new Object[]{(Object)("icon"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int)(984144))),(Object)("font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._iconsubfontname)),(Object)("tag"),(Object)("REFRESH"),(Object)("color"),(Object)(cl.sellara.android.col._getinfocolor(ba))}).getObject()));
_actionbar._setmenuitems(_lbimenu);
_actionbar._setbackvisible(true);
_actionbar._applychanges();
_contentpanel.AddView((android.view.View)(_actionbar._getview().getObject()),(int) (0),(int) (0),cl.sellara.android.xc._percentwidth(ba,(double) (100)),_actionbar._getheight());
_contentpanel.LoadLayout("xListData",ba);
cl.sellara.android.xc._setlisttop(ba,_listdata,(int) (0));
_listdata._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
cl.sellara.android.xc._setlistbottom(ba,_listdata,(int) (0));
_actionbutton._initialize(ba,this,"btnNext");
_actionbutton._settext(cl.sellara.android.xc._getstring(ba,"BTN.NEXT").toUpperCase());
_actionbutton._setstyle(_actionbutton._btn_info);
_actionbutton._setwidth(cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_actionbutton._setcornerradius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_actionbutton._setbackgroundcolor(cl.sellara.android.col._getoverlaycolor(ba));
_actionbutton._build();
// The top is the content panel height minus the button height minus a 20dip margin. At 2x density,
// an 800px panel and a 100px button give 800 - 100 - 40 = 660. This relies on the content panel
// already having its height.
_contentpanel.AddView((android.view.View)(_actionbutton._getview().getObject()),(int) (0),(int) (_contentpanel.getHeight()-_actionbutton._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_actionbutton._getheight());
// The button stays hidden until something makes it visible.
_actionbutton._getview().setVisible(false);
_panel1 = B4XViewWrapper.XUI.CreatePanel(ba,"lblContacts");
_panel1.setColor(cl.sellara.android.col._getoverlaycolor(ba));
// This 1dip strip sits directly under the action bar.
_contentpanel.AddView((android.view.View)(_panel1.getObject()),(int) (0),_actionbar._getheight(),cl.sellara.android.xc._percentwidth(ba,(double) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_xui_label._initialize(ba,this,"",Common.createMap(new Object[]{(Object)("Text"),(Object)("#"),(Object)("SingleLine"),(Object)(false),(Object)("MaxWidth"),(Object)(cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(Object)("Extend"),(Object)("BOTH"),(Object)("Font"),(Object)(cl.sellara.android.xc._gettextfont(ba,cl.sellara.android.xc._textfontname)),(Object)("TextColor"),(Object)(cl.sellara.android.col._getmutedtextcolor(ba)),(Object)("CornerRadius"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(Object)("Color"),(Object)(cl.sellara.android.col._getsurfacecolor(ba)),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))}));
_panel1.AddView((android.view.View)(_xui_label._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),cl.sellara.android.xc._percentwidth(ba,(double) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
cl.sellara.android.xuilabel _dev = new cl.sellara.android.xuilabel();
_dev._initialize(ba,this,"",Common.createMap(new Object[]{(Object)("Text"),(Object)(cl.sellara.android.xc._geticonchar(ba,(int)(984831))),(Object)("SingleLine"),(Object)(true),(Object)("Extend"),(Object)("NONE"),(Object)("Font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._iconsubfontname)),(Object)("TextColor"),(Object)(cl.sellara.android.col._geticoncolor(ba)),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))}));
// The icon's left edge is the label width minus its padding size, which puts it at the label's
// right end.
_panel1.AddView((android.view.View)(_dev._getview().getObject()),_xui_label._getwidth()-_dev._getpaddingsize(),(int) (0),_dev._getpaddingsize(),_dev._getheight());
_contentpanel.LoadLayout("xListDataSearch",ba);
// The search list starts below the action bar so the bar stays visible while searching.
cl.sellara.android.xc._setlisttop(ba,_listdatasearch,_actionbar._getheight());
_listdatasearch._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
cl.sellara.android.xc._setlistbottom(ba,_listdatasearch,_actionbar._getheight());
// This must come after LoadLayout("xListData"), because _listdata is first used only after that
// layout is loaded.
_preoptimizedlist._initialize(ba,this,"PCLV",_listdata);
// The list starts in normal mode, not search mode.
_preoptimizedlist._searchmode = false;
_listdata._asview().setColor(cl.sellara.android.col._getoverlaycolor(ba));
// These calls set the final bounds of _listdata. The bottom is now offset by the action bar
// height, replacing the 0 set just after the layout load.
cl.sellara.android.xc._setlisttop(ba,_listdata,(int) (0));
cl.sellara.android.xc._setlistbottom(ba,_listdata,_actionbar._getheight());
_listdata._clear();
// The bottom confirm is attached to the root panel, not the content panel.
_bottomconfirm._initialize(ba,this,"clsBottom",_mainpanel);
return "";
}
}
