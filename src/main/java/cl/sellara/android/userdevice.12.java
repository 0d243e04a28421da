package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page class whose add-user form is built in listdata2, with its input fields kept in controls by
 * key.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public B4XViewWrapper _pnlpage = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _lblinfo = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata2 = null;
public Map controls = null;
public as_textfieldadvanced _xtextfieldsingle = null;
public xc apiHelper = null;
public col colors = null;

/**
 * Locals live as fields so they survive the Sleep calls; resume re-enters at the saved state.
 */
public static class ResumableSub_btnAddUser_Click extends BA.ResumableSub {
public ResumableSub_btnAddUser_Click(cl.sellara.android.userdevice parent) {
this.parent = parent;
}
cl.sellara.android.userdevice parent;

clsmenuitem _clsmenu = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p3 = null;
as_textfieldadvanced _localtxtfieldadvanced = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clsdrawpanel _clsagenda = null;
clsbutton _btnsave = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks, or returns after Sleep to suspend; state -1
    // ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._b4xpage_invisible();
// Cleared first so a repeated click does not stack a second form.
parent._listdata2._clear();
parent._listdata2._asview().BringToFront();
parent._listdata2._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._actionbar._settitle(parent.apiHelper._gettext(ba,"DEVICECONFIG.ADDUSER"));
parent._actionbar._refresh();
if (true) break;

case 1:
this.state = 4;
// With an empty listdata the scroll is skipped and the form is built at once.
if (parent._listdata._getsize()>0) { 
this.state = 3;
}if (true) break;

case 3:
// Sleep(0) yields once; the sub resumes in the next state
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 4;
// Runs between two yields so the list has laid out before and after the jump.
parent._listdata._jumptoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 6;
return;
case 6:
this.state = 4;
if (true) break;

case 4:
this.state = -1;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu._settitle(parent.apiHelper._gettext(ba,"DEVICECONFIG.ADDUSER"));
// Two CRLFs leave one blank line between the two texts.
_clsmenu._setdescription(parent.apiHelper._gettext(ba,"DEVICECONFIG.ADDUSER2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent.apiHelper._gettext(ba,"DEVICECONFIG.ADDUSER3"));
_clsmenu._setclickable(anywheresoftware.b4a.keywords.Common.False);
_clsmenu._setsubtitle(parent.apiHelper._getstring(ba,983060));
_clsmenu._setsubtitlefont(parent.apiHelper._getb4xfont(ba,parent.apiHelper._fontregular));
_clsmenu._setcolor(parent.colors._getradiocolor(ba));
_clsmenu._setalign(_clsmenu._align_top);
_clsmenu._build();
parent._listdata2._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_clsmenu._getview().getObject()))),"");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (java.lang.Object)(parent._xui.CreatePanel(ba,"").getObject())));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
parent._lblinfo = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbl.getObject())));
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
// Starts 200 dip tall; the height is reset to the field's height once it exists.
_p2.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.apiHelper._percent(ba,100.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_p3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p3 = parent._xui.CreatePanel(ba,"");
// Inset 10 dip on each side, so the width is full width minus 20 dip.
_p2.AddView((android.view.View)(_p3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),parent.apiHelper._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_p3.LoadLayout("xTextFieldSingle",ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
_localtxtfieldadvanced = parent.apiHelper._createtextfield(ba,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("object"),(Object)(_localtxtfieldadvanced),(Object)("panel"),(Object)(_p3.getObject()),(Object)("title"),(Object)(parent.apiHelper._gettext(ba,"DEVICECONFIG.MOBILENUMBER")),(Object)("info"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ej: +56912345678"),(Object)("ShowClearButton"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("prefix"),(Object)("+"),(Object)("prefixFont"),(Object)(parent.apiHelper._getfont(ba,parent.apiHelper._fontsmall))}));
_p3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
// Adds 10 dip below the field, e.g. a 70 dip field gives an 80 dip row.
_p2.setHeight((int) (_localtxtfieldadvanced._view.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_localtxtfieldadvanced._refresh();
_localtxtfieldadvanced._role = "USUARIO";
// Put replaces any earlier entry under "movil", so only the newest field is kept.
parent.controls.Put((Object)("movil"),(Object)(_localtxtfieldadvanced));
parent._listdata2._add(_p2,"");
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (java.lang.Object)(_localtxtfieldadvanced._getedittext().getObject())));
_et.setInputType(_et.INPUT_TYPE_PHONE);
_clsagenda = new clsdrawpanel();
_clsagenda._initialize(ba,parent,"clsAgenda");
_clsagenda._setlabel(parent.apiHelper._getstring(ba,986777),parent.apiHelper._getb4xfont(ba,parent.apiHelper._fontregular),parent.colors._getcontrasttextcolor(ba));
// right-aligned, vertically centred on the edit text
_p2.AddView((android.view.View)(_clsagenda._getview().getObject()),parent.apiHelper._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_clsagenda._getwidth(),(int) (_localtxtfieldadvanced._getmetrics().Height+(_localtxtfieldadvanced._getedittext().getHeight()-_clsagenda._getheight())/(double)2),_clsagenda._getwidth(),_clsagenda._getheight());
_btnsave = new clsbutton();
_btnsave._initialize(ba,parent,"btnSaveUser");
_btnsave._settext(parent.apiHelper._gettext(ba,"REGISTER.TITLE").toUpperCase());
_btnsave._setwidth(parent.apiHelper._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_btnsave._settop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_btnsave._build();
_btnsave._setstyle(_btnsave._btn_info);
parent._listdata2._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btnsave._getview().getObject()))),"");
// The page fades in over 300 ms only after every row has been added.
parent._pnlpage.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
}
