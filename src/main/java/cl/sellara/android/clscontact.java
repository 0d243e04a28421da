/*
 * Builds one contact row: a rounded background strip with a favorite toggle on the left, the
 * contact's name and formatted phone in the middle, and a delete button on the right. Callers run
 * _initialize with a callback target and event name, store the contact with _setcontact, then call
 * _addto, which lays out the views and adds the row to a parent. _delete_click passes the phone to
 * the target's <event>_Remove sub. _favorite_click flips a 0/1 state kept in the favorite button's
 * tag, restyles it, shows a toast through main and builds an HTTP job whose reply reaches _jobdone
 * through callSub.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class clscontact extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once by the first instance and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    /**
     * Callback target for the _Remove event, set from the tag passed to _initialize.
     */
    public Object _propertyid = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _sender = null;
    public B4XViewWrapper _spacer = null;
    public Map _datamap = null;
    public String _contactname = "";
    public String _contactphone = "";
    public xuilabel _namelabel = null;
    public xuilabel _phonelabel = null;
    /**
     * Its _tag holds the favorite state: 1 when the phone is a favorite, 0 otherwise.
     */
    public xuilabel _favoritebutton = null;
    public xuilabel _deletebutton = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _colors = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64image = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only on the first call, then runs _class_globals, which resets every field to
     * its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cl.sellara.android.clscontact");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is run by reflection; otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clscontact.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * _setcontact must run first, because _buildlayout reads _contactname and _contactphone. The row
 * keeps the position and size that _buildlayout gave _mbase.
 */
public String  _addto(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_buildlayout();
_parent.AddView((android.view.View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sender = new Object();
_spacer = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_contactname = "";
_contactphone = "";
_namelabel = new cl.sellara.android.xuilabel();
_phonelabel = new cl.sellara.android.xuilabel();
_favoritebutton = new cl.sellara.android.xuilabel();
_deletebutton = new cl.sellara.android.xuilabel();
return "";
}
public String  _delete_click() throws Exception{
// Calls back only if the target has a one-argument sub named after the event, e.g. event "Contact"
// gives "Contact_Remove"; otherwise the click does nothing.
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_propertyid,_eventname+"_Remove",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_propertyid,_eventname+"_Remove",_contactphone);
 };
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Only stores the panel; _buildlayout later re-initializes _mbase itself.
_mbase = _base;
return "";
}
public void  _favorite_click() throws Exception{
ResumableSub_favorite_Click rsub = new ResumableSub_favorite_Click(this);
rsub.resume(ba, null);
}
// Toggles the favorite state of the contact, shows a toast and sends the change to the server.
public static class ResumableSub_favorite_Click extends BA.ResumableSub {
public ResumableSub_favorite_Click(cl.sellara.android.clscontact parent) {
this.parent = parent;
}
cl.sellara.android.clscontact parent;
int _actualtag = 0;
int _favcolor = 0;
String _favicon = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresuts = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The old state decides the branch, so it is read before the tag is cleared.
_actualtag = (int)(BA.ObjectToNumber(parent._favoritebutton._tag));
// the tag is cleared until the new state is known
parent._favoritebutton._tag = 0;
_favcolor = parent._colors._getmutedtextcolor(ba);
_favicon = parent._apputils._getstring(ba,984274);
 if (true) break;

case 1:
//if
this.state = 6;
// Old tag 0 becomes 1 (add). Any other value leaves the tag at 0 (remove) and keeps the muted
// color and icon loaded in state 0.
if (_actualtag==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent._favoritebutton._tag = 1;
_favcolor = parent._colors._getselectedrowcolor(ba);
_favicon = parent._apputils._getstring(ba,984270);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._apputils._translate(ba,"INVITATIONS.FAV.ADD")),(Object)("template"),(Object)("INFO"),(Object)("icon"),(Object)(parent._apputils._getstring(ba,988518))}));
 if (true) break;

case 5:
//C
this.state = 6;
// The remove toast uses the DANGER template, while adding uses INFO.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._apputils._translate(ba,"INVITATIONS.FAV.DELETE")),(Object)("template"),(Object)("DANGER"),(Object)("icon"),(Object)(parent._apputils._getstring(ba,988517))}));
 if (true) break;

case 6:
//C
this.state = -1;
;
parent._favoritebutton._settextcolor(_favcolor);
parent._favoritebutton._settext(_favicon);
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_oresuts = new anywheresoftware.b4a.objects.collections.Map();
// "add" carries the new tag value, so the request reports the state the button now shows, e.g. 1
// right after a tap on a non-favorite.
_oresuts = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("favorite"),(Object)(parent._apputils._buildfavorite(ba,parent._contactphone)),(Object)("contact"),(Object)(parent._contactname),(Object)("add"),(Object)(parent._favoritebutton._tag)});
_joblocal = parent._apputils._buildjob(ba,"/users/invitations/favorites",_joblocal,_oresuts);
// Sets a fixed User-Agent header and a 10000 ms timeout on the request.
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
// Sleep(0) yields once; the sub resumes in state 7 and ends there.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Builds all child views inside _mbase and then sizes _mbase from the labels' content, so its
 * final height is known only after this returns.
 */
public String  _buildlayout() throws Exception{
_mbase.Initialize(ba,"mBase");
_mbase.setColor(_colors._getoverlaycolor(ba));
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
anywheresoftware.b4a.objects.B4XViewWrapper _bgpan = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bgpan = _xui.CreatePanel(ba,"");
// The background strip is inset 10dip from each side and starts 1dip tall; its height is set after
// the labels are placed.
_mbase.AddView((android.view.View)(_bgpan.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (_apputils._percentwidth(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bgpan.SetColorAndBorder(_colors._gettoolbarcolor(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
int _fcolor = _colors._getmutedtextcolor(ba);
String _icon = _apputils._getstring(ba,984274);
List _lista = new List();
// Reads userdata["invitations"]["favorites"] from main as a list of maps.
_lista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_main._userdata.Get((Object)("invitations"))))).Get((Object)("favorites"))));
int _favoritetag = 0;
{
final int step6 = 1;
final int limit6 = (int) (_lista.getSize()-1);
// Marks the contact as a favorite when any entry's "movil" equals the phone. An empty list gives
// limit -1, so the loop body never runs and the defaults stay.
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
Map _f = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lista.Get(_i)));
if ((_f.Get((Object)("movil"))).equals((Object)(_contactphone))) { 
_fcolor = _colors._getselectedrowcolor(ba);
_icon = _apputils._getstring(ba,984270);
_favoritetag = 1;
 };
 }
};
_favoritebutton._initialize(ba,this,"favorite",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Text"),(Object)(_icon),(Object)("TextColor"),(Object)(_fcolor),(Object)("Font"),(Object)(_apputils._getfont(ba,_apputils._fontregular)),(Object)("Extend"),(Object)("NONE"),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))}));
_favoritebutton._tag = _favoritetag;
_deletebutton._initialize(ba,this,"delete",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Text"),(Object)(_apputils._getstring(ba,983476)),(Object)("Font"),(Object)(_apputils._getfont(ba,_apputils._fontregular)),(Object)("TextColor"),(Object)(_colors._getstatusbarcolor(ba)),(Object)("Extend"),(Object)("NONE"),(Object)("Padding"),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))}));
_mbase.AddView((android.view.View)(_favoritebutton._getview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_favoritebutton._getwidth(),_favoritebutton._getheight());
// Right-aligns delete 15dip from the edge: with a percent width of 360 and a button width of 30 it
// sits at 360 - (15 + 30) = 315.
_mbase.AddView((android.view.View)(_deletebutton._getview().getObject()),(int) (_apputils._percentwidth(ba,100.0)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_deletebutton._getwidth())),(int) (0),_deletebutton._getwidth(),_deletebutton._getheight());
_namelabel = new cl.sellara.android.xuilabel();
// The name may grow only into the gap between the buttons minus 20dip. With the favorite's right
// edge at 40 and delete's left at 315, that is 315 - 40 - 20 = 255, and Ellipsis cuts longer
// names.
_namelabel._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Text"),(Object)(_contactname),(Object)("Font"),(Object)(_apputils._getfontbold(ba,_apputils._fontsmall)),(Object)("TextColor"),(Object)(_colors._getmutedtextcolor(ba)),(Object)("Extend"),(Object)("BOTH"),(Object)("MaxWidth"),(Object)(_deletebutton._getleft()-_favoritebutton._getright()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(Object)("Ellipsis"),(Object)(anywheresoftware.b4a.keywords.Common.True)}));
_mbase.AddView((android.view.View)(_namelabel._getview().getObject()),(int) (_favoritebutton._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_namelabel._getwidth(),_namelabel._getheight());
_phonelabel = new cl.sellara.android.xuilabel();
_phonelabel._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Text"),(Object)(_apputils._formatphone(ba,_contactphone)),(Object)("Font"),(Object)(_apputils._getphonefont(ba,_apputils._fontsmall)),(Object)("TextColor"),(Object)(_colors._getmutedtextcolor(ba)),(Object)("Extend"),(Object)("NONE"),(Object)("MaxWidth"),(Object)(_deletebutton._getleft()-_favoritebutton._getright()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))}));
// The phone sits directly below the name.
_mbase.AddView((android.view.View)(_phonelabel._getview().getObject()),(int) (_favoritebutton._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_namelabel._getbottom(),_phonelabel._getwidth(),_phonelabel._getheight());
_bgpan.setHeight(_phonelabel._getbottom());
// Example: phone bottom 50 gives a row height of 60 at density 1.
_mbase.setHeight((int) (_bgpan.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// center both buttons vertically
_favoritebutton._settop((int) (((_mbase.getHeight()-_favoritebutton._getheight())/(double)2)));
_deletebutton._settop((int) (((_mbase.getHeight()-_deletebutton._getheight())/(double)2)));
// Brought to front so the buttons draw above the background strip added earlier.
_favoritebutton._getview().BringToFront();
_deletebutton._getview().BringToFront();
// The strip then fills the interim height (60), and _mbase grows 10dip more (70), which leaves a
// gap below the strip that separates rows.
_bgpan.setHeight(_mbase.getHeight());
_mbase.setHeight((int) (_mbase.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
// Wraps the same native panel as _mbase in a B4XViewWrapper; no new view is created.
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getmbase().getObject());
}
public anywheresoftware.b4a.objects.PanelWrapper  _getmbase() throws Exception{
if (true) return _mbase;
return null;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getnameview() throws Exception{
if (true) return _namelabel._getview();
return null;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getphoneview() throws Exception{
if (true) return _phonelabel._getview();
return null;
}
/**
 * innerInitialize runs before the fields are set, because the _class_globals it triggers would
 * otherwise reset _eventname and _propertyid.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _tag,String _event) throws Exception{
innerInitialize(_ba);
_eventname = _event;
_propertyid = _tag;
_datamap.Initialize();
return "";
}
public String  _jobdone(cl.sellara.android.httpjob _job) throws Exception{
// Failed jobs skip parsing and are only released.
if (_job._success==__c.True) { 
Map _responsemap = new Map();
_responsemap = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _job._getstring())).ToMap();
// Only a reply whose "code" is 0 is stored and makes the pUserInvitationsAdd page run
// checkFavorites.
if (0.0 == BA.ObjectToNumber(_responsemap.Get((Object)("code")))) { 
_apputils._storesettings(ba,_responsemap);
__c.CallSubNew(ba,(Object)(_b4xpages._getpage(ba,"pUserInvitationsAdd")),"checkFavorites");
 };
 };
// Released on success and on failure alike.
_job._release();
return "";
}
public String  _mbase_click() throws Exception{
return "";
}
public String  _setcontact(String _name,String _phone) throws Exception{
_contactname = _name;
_contactphone = _phone;
return "";
}
public String  _show() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((cl.sellara.android.httpjob) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
