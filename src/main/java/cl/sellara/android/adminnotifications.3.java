package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper rootView = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public String _filtertext = "";
public String _selectedlanguage = "";
public customlistview _listdatasearch = null;
public main mainActivity = null;
public xc appUtils = null;
public col palette = null;
public b4xpages pages = null;

public static class ResumableSub_actionBar_SearchEnterPressed extends BA.ResumableSub {
public ResumableSub_actionBar_SearchEnterPressed(cl.sellara.android.adminnotifications parent,String _txt) {
this.parent = parent;
this._txt = _txt;
}
cl.sellara.android.adminnotifications parent;
String _txt;
boolean _founded = false;
String _pattern = "";
int _i = 0;
Map _mp = null;
String _cardkeyw = "";
Regex.MatcherWrapper _m = null;
boolean _found = false;
clscardnotification2 _mnu = null;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Runs of up to four spaces collapse to one: four spaces become two on the first replace and one
// on the second. Longer runs can keep extra spaces.
_txt = _txt.trim().toUpperCase().replace("  "," ").replace("  "," ").trim();
if (true) break;

case 1:
this.state = 31;
// Empty text clears the search list and shows it in front, so the view shows no cards rather than
// the full list.
if ((_txt).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 31;
parent._listdatasearch._clear();
parent._listdatasearch._asview().setVisible(parent.__c.True);
parent._listdatasearch._asview().BringToFront();
if (true) break;

case 5:
this.state = 6;
parent._listdatasearch._clear();
_founded = parent.__c.False;
if (true) break;

case 6:
this.state = 30;
// From here on, any exception jumps to state 29, which logs it and ends the search quietly.
this.catchState = 29;
this.state = 8;
if (true) break;

case 8:
this.state = 9;
this.catchState = 29;
if (true) break;

case 9:
this.state = 27;
if ((_txt).equals("") == false) { 
this.state = 11;
}else {
this.state = 26;
}if (true) break;

case 11:
this.state = 12;
// every word of the search text has to occur somewhere in the card keywords
_pattern = "(?=.*"+_txt.replace(" ",")(?=.*")+")\\w+";
if (true) break;

case 12:
this.state = 19;
this.step12 = 1;
// An empty list gives a limit of -1, so no card is checked and the no-results toast follows.
this.limit12 = (int) (parent._listdata._getsize()-1);
_i = 0 ;
this.state = 32;
if (true) break;

case 14:
this.state = 15;
_mp = new Map();
// The map wraps the value stored with the list item. Its "keyw" and "idNotificacion" entries feed
// the match and the new card.
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._listdata._getvalue(_i));
_cardkeyw = BA.ObjectToString(_mp.Get((Object)("keyw")));
_m = new Regex.MatcherWrapper();
_m = parent.__c.Regex.Matcher(_pattern,_cardkeyw);
_found = _m.Find();
if (true) break;

case 15:
this.state = 18;
if (_found) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_founded = parent.__c.True;
_mnu = new clscardnotification2();
_mnu._initialize(ba,parent,parent.rootView,"notification",_mp);
_mnu.isSelected = parent.__c.True;
_mnu.setData(_mp);
_mnu.show();
parent._listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu.getView().getObject()),_mp.Get((Object)("idNotificacion")));
// Sleep(0) yields after each added card so the UI stays responsive. It resumes at state 34, which
// leads back to the loop increment.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 34;
return;

case 18:
this.state = 33;
if (true) break;

case 19:
this.state = 24;
if (_founded) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
parent._listdatasearch._asview().BringToFront();
parent._listdatasearch._asview().setVisible(parent.__c.True);
parent._refreshfilter();
if (true) break;

case 23:
this.state = 24;
// Nothing matched, so the search list keeps its cleared state and only a toast is shown.
parent.__c.CallSubNew2(ba,(Object)(parent.mainActivity.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),(Object)(parent.appUtils.translate(ba,"AUX.NORESULTS")),(Object)("template"),(Object)("INFO")})));
if (true) break;

case 24:
this.state = 27;
if (true) break;

case 26:
this.state = 27;
parent._listdatasearch._asview().setVisible(parent.__c.False);
if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
parent.appUtils.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
if (true) break;

case 31:
this.state = -1;
if (true) break;

case 32:
this.state = 19;
if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
this.state = 14;
}if (true) break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + step12)) ;
if (true) break;

case 34:
this.state = 18;
if (true) break;
                }
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception is rethrown.
            // Otherwise execution resumes at the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static class ResumableSub_ADD_Click extends BA.ResumableSub {
public ResumableSub_ADD_Click(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// The add page is obtained and reset before it is opened, so it never appears with values left
// from an earlier use.
parent.pages.getManager(ba).getPage("pAdminNotificationsAdd");
parent.__c.CallSubNew(ba,(Object)(parent.pages.getPage(ba,"pAdminNotificationsAdd")),"B4XPage_Invisible");
parent.__c.CallSubNew(ba,(Object)(parent.pages.getPage(ba,"pAdminNotificationsAdd")),"initLocalValues");
parent.appUtils.openPage(ba,"pAdminNotificationsAdd");
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.rootView.setColor(parent.palette.getOverlayColor(ba));
parent.rootView.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

case 1:
// rebuild the page when the layout or the language changed since it was created
this.state = 4;
if ((parent._filtertext).equals(parent.mainActivity._layoutsuffix) == false || (parent._selectedlanguage).equals(parent.mainActivity._language) == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._filtertext = parent.mainActivity._layoutsuffix;
parent._selectedlanguage = parent.mainActivity._language;
parent._b4xpage_created(parent.rootView);
if (true) break;

case 4:
this.state = 5;
parent.__c.CallSubDelayed(ba,(Object)(parent.mainActivity.getObject()),"setNavBar");
// Waiting 500 ms outlasts the 300 ms fade-in, so the remote refresh starts after the page is fully
// shown.
parent.__c.Sleep(ba,this,(int) (500));
return;

case 5:
this.state = -1;
parent.__c.CallSubDelayed(ba,parent,"Remote_AdminUpdateNotifications");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// With search open, back only closes the search.
if (parent._actionbar.isSearchVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = -1;
// Both paths return False, which B4XPages treats as refusing the close request.
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

            }
        }
    }
}
}
