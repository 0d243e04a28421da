package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class auxclscontacts extends  B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XViewWrapper _pageview = null;
public PanelWrapper _panel = null;
public customlistview _listdata = null;
public customlistview _listdatasearch = null;
public clsactionbar _actionbar = null;
public Map _selectedtag = null;
public List _agenda = null;
public String _lastfilter = "";
public String _language = "";
public clsbutton _actionbutton = null;
public B4XViewWrapper _rootview = null;
public main _main = null;
public xc _xc = null;

public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(auxclscontacts parent) {
this.parent = parent;
}
auxclscontacts parent;


// Each state is one step of the sub; returning after Sleep resumes at the stored state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// Rebuild the layout only if the layout suffix or the language changed, or the panel is missing
if ((parent._lastfilter).equals(main._layoutsuffix) && (parent._language).equals(main._language) && parent._panel.IsInitialized()) {
continue;
}
this.state = 3;
continue;

case 3:
this.state = 4;
// Storing the current suffix and language lets the next appearance skip the rebuild.
parent._lastfilter = main._layoutsuffix;
parent._language = main._language;
parent._initstart();
continue;

case 4:
this.state = 5;
// Keeps the action button 20dip above the bottom of the root view; a 800px root with a 56px button
// at density 1 gives a top of 724.
parent._actionbutton._getpanel().setTop(parent._rootview.getHeight() - parent._actionbutton._getheight() - Common.DipToCurrent(20));
parent._pageview.setVisible(false);
// Sleep(0) yields once so the hidden page is laid out before the agenda is reloaded; execution
// resumes at state 19.
Common.Sleep(ba,this,0);
this.state = 19;
return;

case 19:
this.state = 5;
parent._agenda.Initialize();
parent._agenda = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._uihelper._getvalue("contactos"));
parent._listdata._asview().setVisible(true);
parent._listdatasearch._asview().setVisible(false);
parent._listdatasearch._clear();
continue;

case 5:
this.state = 10;
// An empty agenda triggers a full contact load, while a non-empty one is only updated.
if (parent._agenda.getSize()==0) {
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
parent._getcontactos();
continue;

case 9:
this.state = 10;
parent._updatecontactos();
continue;

case 10:
this.state = 11;
parent._pageview.SetVisibleAnimated(300,true);
parent._listdata._asview().setVisible(true);
parent._listdatasearch._asview().setVisible(false);
continue;

case 11:
this.state = 18;
// Both must be initialized before the selection size is read; otherwise the sub ends here.
if (parent._actionbutton.IsInitialized() && parent._selectedtag.IsInitialized()) {
this.state = 13;
}
continue;

case 13:
this.state = 14;
// The action button is shown only while something is selected
parent._actionbutton._getpanel().setVisible(parent._selectedtag.getSize()>0);
continue;

case 14:
this.state = 17;
if (parent._selectedtag.getSize()>0) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
// Uppercased translated label followed by the selection count, so 3 selected items give "<LABEL> (
// 3 )".
parent._actionbutton._settext(xc._gettext(ba,"BTN.NEXT").toUpperCase()+" ( "+BA.NumberToString(parent._selectedtag.getSize())+" )");
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(auxclscontacts parent) {
this.parent = parent;
}
auxclscontacts parent;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        int state = this.state;
        if (state == -1) {
            break;
        }
        if (state == 0) {
this.state = 1;
continue;
        }
        if (state == 1) {
this.state = 4;
// With the drawer arrow showing, closing acts as the home button instead.
if (parent._actionbar._getdrawerarrowvalue()) {
this.state = 3;
}
continue;
        }
        if (state == 3) {
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;
        }
        if (state == 4) {
this.state = -1;
// Both paths answer false to the close request.
Common.ReturnFromResumableSub(this, false);
return;
        }
    }
    Common.ReturnFromResumableSub(this, null);
    }
}
}
