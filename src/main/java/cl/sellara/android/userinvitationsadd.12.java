package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Screen logic for adding a user invitation. Its SEND click handler validates the form, posts the
 * invitation and then moves to the invitations page.
 */
public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * State machine behind the SEND click. Each Wait For returns from resume, and the next call
     * resumes at the saved state, so every local that must survive a wait is kept as a field here.
     */
    public static class ResumableSub_SEND_Click extends BA.ResumableSub {
        public ResumableSub_SEND_Click(userinvitationsadd parent) {
            this.parent = parent;
        }
        userinvitationsadd parent;
        boolean _cancontinue = false;
        String _txterror = "";
        long _startglobal = 0L;
        long _endglobal = 0L;
        String _txticon = "";
        int _i = 0;
        Map _errormap = null;
        Map _odata = null;
        List _guestslist = null;
        List _guestaccess = null;
        String _k = "";
        Map _mp = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _invitacion = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        B4XViewWrapper _btn = null;
        B4XCanvas.B4XRect _b4xr = null;
        int _rx = 0;
        auxerror500 _auxerror = null;
        int stepContacts;
        int limitContacts;
        int stepStart;
        int limitStart;
        int stepEnd;
        int limitEnd;
        int stepRange;
        int limitRange;
        int stepAccess;
        int limitAccess;
        BA.IterableList groupContacts;
        int indexContacts;
        int groupLenContacts;
        BA.IterableList groupAccess;
        int indexAccess;
        int groupLenAccess;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one state and then loops. Reaching state -1 ends the sub.
            while (true) {
                try {

                switch (state) {
                    case -1:
return;

case 0:
//C
this.state = 1;
// _cancontinue lets only the first failing check set the message and icon. Checks run in this
// order: contacts, start time, end time, range, access.
_cancontinue = parent.__c.True;
_txterror = "";
parent._calculatetime();
// The values are copied so the all-day branch can replace them without changing the parent's start
// and end times.
_startglobal = parent._starttime;
_endglobal = parent._endtime;
_txticon = "";
if (true) break;

case 1:
//if
this.state = 12;
// Each later check also requires _cancontinue. After one check fails, the remaining checks are
// skipped and their fields are not highlighted.
if (parent._selectedcontacts.getSize()==0 && _cancontinue) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_cancontinue = parent.__c.False;
_txterror = parent.appUtils._translate(ba,"INVITATIONSADD.ERR-CONTACT");
_txticon = parent.appUtils._geticon(ba,983045);
if (true) break;

case 4:
//for
this.state = 11;
this.stepContacts = 1;
// With an empty index list the limit is -1, so the loop body never runs.
this.limitContacts = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).getSize()-1;
_i = 0 ;
this.state = 117;
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// Indices past the last list item are skipped, so a shorter list cannot make _getpanel run out of
// range.
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).Get(_i)))) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// Flashes the offending row from the checked colour to transparent over 500 ms.
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorContacts"))))).Get(_i)))).SetColorAnimated((int) (500), parent._palette.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 10:
//C
this.state = 118;
 if (true) break;

case 117:
//C
this.state = 11;
// The step is always 1, so only the first half of this condition ever applies.
if ((this.stepContacts > 0 && _i <= this.limitContacts) || (this.stepContacts < 0 && _i >= this.limitContacts)) this.state = 6;
if (true) break;

case 118:
//C
this.state = 117;
_i = _i + this.stepContacts ;
if (true) break;

case 11:
//C
this.state = 12;
 if (true) break;

case 12:
//if
this.state = 23;
// A start time of 0 counts as not chosen.
if (parent._starttime==0 && _cancontinue) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
_cancontinue = parent.__c.False;
_txterror = parent.appUtils._translate(ba,"INVITATIONSADD.ERR-STARTTIME");
_txticon = parent.appUtils._geticon(ba,985429);
if (true) break;

case 15:
//for
this.state = 22;
this.stepStart = 1;
this.limitStart = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 119;
if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//if
this.state = 21;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._palette.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 21:
//C
this.state = 120;
 if (true) break;

case 119:
//C
this.state = 22;
if ((this.stepStart > 0 && _i <= this.limitStart) || (this.stepStart < 0 && _i >= this.limitStart)) this.state = 17;
if (true) break;

case 120:
//C
this.state = 119;
_i = _i + this.stepStart ;
if (true) break;

case 22:
//C
this.state = 23;
 if (true) break;

case 23:
//if
this.state = 51;
// Only an exact False means a timed invitation. Any other value, including a missing key, takes
// the all-day branch. That branch skips the end-time and range checks.
if ((parent._contactmap.Get((Object)("allDay"))).equals((Object)(Common.False))) { 
this.state = 25;
}else {
this.state = 50;
}if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
this.state = 37;
// end time missing, or given but not confirmed
if ((parent._endtime==0 || (parent._endtimepicker._timeset).equals((Object)(Common.False))) && _cancontinue) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
_cancontinue = parent.__c.False;
_txterror = parent.appUtils._translate(ba,"INVITATIONSADD.ERR-ENDTIME");
_txticon = parent.appUtils._geticon(ba,985429);
if (true) break;

case 29:
//for
this.state = 36;
this.stepEnd = 1;
this.limitEnd = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 121;
if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._palette.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 35:
//C
this.state = 122;
 if (true) break;

case 121:
//C
this.state = 36;
if ((this.stepEnd > 0 && _i <= this.limitEnd) || (this.stepEnd < 0 && _i >= this.limitEnd)) this.state = 31;
if (true) break;

case 122:
//C
this.state = 121;
_i = _i + this.stepEnd ;
if (true) break;

case 36:
//C
this.state = 37;
 if (true) break;

case 37:
//if
this.state = 48;
// Equal start and end times pass. Only an end strictly before the start is rejected.
if (parent._endtime<parent._starttime && _cancontinue) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
_cancontinue = parent.__c.False;
_txterror = parent.appUtils._translate(ba,"INVITATIONSADD.ERR-RANGE");
_txticon = parent.appUtils._geticon(ba,985429);
if (true) break;

case 40:
//for
this.state = 47;
this.stepRange = 1;
this.limitRange = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).getSize()-1;
_i = 0 ;
this.state = 123;
if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 46;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorSchedule"))))).Get(_i)))).SetColorAnimated((int) (500), parent._palette.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 46:
//C
this.state = 124;
 if (true) break;

case 123:
//C
this.state = 47;
if ((this.stepRange > 0 && _i <= this.limitRange) || (this.stepRange < 0 && _i >= this.limitRange)) this.state = 42;
if (true) break;

case 124:
//C
this.state = 123;
_i = _i + this.stepRange ;
if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//C
this.state = 51;
 if (true) break;

case 50:
//C
this.state = 51;
// all-day invitation: the whole day of the start date
_startglobal = DateTime.DateTimeParse(DateTime.Date(parent._starttime),"00:00");
// The end is 23:59 of the start date, not midnight of the next day. The chosen end time is
// ignored.
_endglobal = DateTime.DateTimeParse(DateTime.Date(parent._starttime),"23:59");
 if (true) break;

case 51:
//if
this.state = 62;
if (parent._selectedaccess.getSize()==0 && _cancontinue) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_cancontinue = parent.__c.False;
_txterror = parent.appUtils._translate(ba,"INVITATIONSADD.ERR-ACCESS");
_txticon = parent.appUtils._geticon(ba,986759);
if (true) break;

case 54:
//for
this.state = 61;
this.stepAccess = 1;
this.limitAccess = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).getSize()-1;
_i = 0 ;
this.state = 125;
if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 60;
if (parent._listdata._getsize()-1>=(double)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).Get(_i)))) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
parent._listdata._getpanel((int)(BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._contactmap.Get((Object)("indexErrorAccess"))))).Get(_i)))).SetColorAnimated((int) (500), parent._palette.getCheckedColor(ba),Colors.Transparent);
 if (true) break;

case 60:
//C
this.state = 126;
 if (true) break;

case 125:
//C
this.state = 61;
if ((this.stepAccess > 0 && _i <= this.limitAccess) || (this.stepAccess < 0 && _i >= this.limitAccess)) this.state = 56;
if (true) break;

case 126:
//C
this.state = 125;
_i = _i + this.stepAccess ;
if (true) break;

case 61:
//C
this.state = 62;
 if (true) break;

case 62:
//if
this.state = 116;
// An empty error text means every check passed and the invitation can be sent.
if (_txterror.equals("") == false) { 
this.state = 64;
}else {
this.state = 78;
}if (true) break;

case 64:
//C
this.state = 65;
if (true) break;

case 65:
//try
this.state = 76;
this.catchState = 75;
this.state = 67;
if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 75;
_errormap = new Map();
// The toast uses the WARNING template. The icon is added only when the failing check supplied one.
_errormap = parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(_txterror),(Object)("template"),(Object)("WARNING")});
 if (true) break;

case 68:
//if
this.state = 73;
if (_txticon.equals("") == false) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
_errormap.Put((Object)("icon"),(Object)(_txticon));
 if (true) break;

case 73:
//C
this.state = 76;
parent.__c.CallSubNew2(ba,(Object)(parent._mainactivity.getObject()),"setToast",(Object)(_errormap));
// Scrolls to the index stored under indexError. Any exception in this block is only logged.
parent._listdata._scrolltoitem((int)(BA.ObjectToNumber(parent._contactmap.Get((Object)("indexError")))));
 if (true) break;

case 75:
//C
this.state = 76;
this.catchState = 0;
parent.appUtils._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 76:
//C
this.state = 116;
this.catchState = 0;
 if (true) break;

case 78:
//C
this.state = 79;
_odata = new Map();
// allDay goes out as 0 only for an exact False and as 1 otherwise, matching the branch choice
// above. Both dates are sent as date and time text joined by a space, using the current DateTime
// formats.
_odata = parent.__c.createMap(new Object[] {(Object)("idUnidad"),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._contactmap.Get((Object)("propiedad"))))).Get((Object)("idUnidad")),(Object)("allDay"),(parent._contactmap.Get((Object)("allDay"))).equals((Object)(parent.__c.False))?Integer.valueOf(0):Integer.valueOf(1),(Object)("startDate"),(Object)(DateTime.Date(_startglobal)+" "+DateTime.Time(_startglobal)),(Object)("endDate"),(Object)(DateTime.Date(_endglobal)+" "+DateTime.Time(_endglobal)),(Object)("invitacion"),(Object)(parent._xtextfieldsingle.getText().trim())});
_guestslist = new List();
_guestaccess = new List();
_guestslist.Initialize();
_guestaccess.Initialize();
if (true) break;

case 79:
//for
this.state = 82;
groupContacts = parent._selectedcontacts.Keys();
indexContacts = 0;
groupLenContacts = groupContacts.getSize();
this.state = 127;
if (true) break;

case 81:
//C
this.state = 128;
_mp = new Map();
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._selectedcontacts.Get((Object)(_k))));
// Each selected contact is reduced to its movil and name. The map key itself is not sent.
_guestslist.Add((Object)(parent.__c.createMap(new Object[] {(Object)("movil"),_mp.Get((Object)("movil")),(Object)("name"),_mp.Get((Object)("name"))}).getObject()));
 if (true) break;

case 82:
//for
this.state = 85;
groupAccess = parent._selectedaccess.Keys();
indexAccess = 0;
groupLenAccess = groupAccess.getSize();
this.state = 129;
if (true) break;

case 84:
//C
this.state = 130;
// For access entries the key itself is sent as idAcceso. _k is shared with the contact loop, which
// finished before this one started.
_guestaccess.Add((Object)(parent.__c.createMap(new Object[] {(Object)("idAcceso"),(Object)(_k)}).getObject()));
 if (true) break;

case 85:
//C
this.state = 86;
_odata.Put((Object)("access"),(Object)(_guestaccess.getObject()));
_odata.Put((Object)("guests"),(Object)(_guestslist.getObject()));
if (true) break;

case 86:
//try
this.state = 115;
this.catchState = 114;
this.state = 88;
if (true) break;

case 88:
//C
this.state = 89;
this.catchState = 114;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent.appUtils._postjson(ba,"/users/invitations/add",_joblocal,_odata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// The request times out after 10000 ms, that is 10 seconds.
_joblocal._getrequest().setTimeout((int) (10000));
parent._loader._show(parent.appUtils._translate(ba,"STATUS.UPDATING"));
// Suspends until jobdone fires for this job. The loader stays visible until the request finishes.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 131;
return;
case 131:
//C
this.state = 89;
// result[0] holds the finished job.
_joblocal = (httpjob) result[0];
parent._loader.createLoader();
 if (true) break;

case 89:
//if
this.state = 112;
if (_joblocal._success) { 
this.state = 91;
}else {
this.state = 111;
}if (true) break;

case 91:
//C
this.state = 92;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 92:
//if
this.state = 109;
// codeLogin -2 is checked before code, so it logs the user out whatever code says.
if ((int)(BA.ObjectToNumber(_map1.Get((Object)("codeLogin"))))==-2) { 
this.state = 94;
}else if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code"))))==0) { 
this.state = 96;
}else {
this.state = 108;
}if (true) break;

case 94:
//C
this.state = 109;
parent.__c.CallSubDelayed(ba,(Object)(parent._mainactivity.getObject()),"unLog");
 if (true) break;

case 96:
//C
this.state = 97;
_invitacion = new Map();
_invitacion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("invitation"))));
// Clears the main page parameters before leaving this screen.
parent._pages.GetMainPage(ba)._download((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent.__c.Null)));
parent.__c.LogImpl("3269222026",BA.ObjectToString(_invitacion),0);
 if (true) break;

case 97:
//if
this.state = 106;
// Only authorized invitations offer sharing. All others schedule pMaxGuestCount on the invitations
// page after 300.
if ((int)(BA.ObjectToNumber(_invitacion.Get((Object)("isAutorizada"))))==1) { 
this.state = 99;
}else {
this.state = 105;
}if (true) break;

case 99:
//C
this.state = 100;
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._rootviewx);
_dialog = parent.appUtils._preparedialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent.appUtils._createpanel(ba,parent._rootviewx,parent.appUtils._translate(ba,"INVITATIONSADD.SHARE"),"share.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),parent.appUtils._translate(ba,"BTN.OMIT").toUpperCase(),"",parent.appUtils._translate(ba,"BTN.SHARE").toUpperCase());
// -1: positive (omit) button, -3: cancel slot used for the share button
_btn = new B4XViewWrapper();
// The omit button is pinned 10 dip from the left edge.
_btn = _dialog._getbutton(-1);
_btn.setLeft(parent.__c.DipToCurrent((int) (10)));
_btn = new B4XViewWrapper();
_btn = _dialog._getbutton(-3);
_btn.setTextColor(Colors.White);
_b4xr = parent.appUtils._measureview(ba,_btn);
// Widens the share button to 1.3 times its measured width and right-aligns it with a 10 dip
// margin. For example, a base 300 dip wide and a measured 80 gives a width of 104 and a left of
// 300 - 114 = 186.
_btn.setWidth((int) (_b4xr.getWidth()*1.3));
_btn.setLeft(_dialog._base.getWidth()-(_btn.getWidth()+parent.__c.DipToCurrent((int) (10))));
_btn.SetColorAndBorder(parent._palette.getInfoColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (5)));
parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 132;
return;
case 132:
//C
this.state = 100;
_rx = (Integer) result[0];
 if (true) break;

case 100:
//if
this.state = 103;
// -3 is the result of the button in the cancel slot, which here is Share. Omit or dismissing only
// navigates.
if (_rx==-3) { 
this.state = 102;
}if (true) break;

case 102:
//C
this.state = 103;
parent.__c.CallSubDelayed2(ba,parent._pages.GetPage(ba,"pUserInvitations"),"share",_invitacion.Get((Object)("url")));
 if (true) break;

case 103:
//C
this.state = 106;
 if (true) break;

case 105:
//C
this.state = 106;
parent._mainactivity._callsubutils._callsubdelayed(parent._pages.GetPage(ba,"pUserInvitations"),"pMaxGuestCount",(int) (300));
 if (true) break;

case 106:
//C
this.state = 109;
// Runs after both the authorized and the unauthorized branch. It shows the invitations page,
// resets its status, selects tab 0 and then resets this form.
parent._pages.GetMainPage(ba)._openpage("pUserInvitations");
parent.__c.CallSubNew(ba,parent._pages.GetPage(ba,"pUserInvitations"),"B4XPage_Invisible");
parent.__c.CallSubDelayed2(ba,parent._pages.GetPage(ba,"pUserInvitations"),"showStatus",(Object)(""));
parent.__c.CallSubDelayed2(ba,parent._pages.GetPage(ba,"pUserInvitations"),"xFlowTab_TabClick",(Object)(0));
parent.appUtils._setactivepage(ba,"pUserInvitations");
parent._initstart();
 if (true) break;

case 108:
//C
this.state = 109;
parent.__c.CallSubNew2(ba,(Object)(parent._mainactivity.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils._translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 109:
//C
this.state = 112;
 if (true) break;

case 111:
//C
this.state = 112;
// An unsuccessful job, such as a network or HTTP failure, shows the generic error view instead of
// a toast.
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._rootviewx);
_auxerror._show();
 if (true) break;

case 112:
//C
this.state = 115;
// Reached after both the success and the failure branch.
_joblocal._release();
 if (true) break;

case 114:
//C
this.state = 115;
this.catchState = 0;
parent.appUtils._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 115:
//C
this.state = 116;
this.catchState = 0;
 if (true) break;

case 116:
//C
this.state = -1;
if (true) break;

case 127:
//for
this.state = 82;
// The key count is read once before the loop. Keys are taken by position.
if (indexContacts < groupLenContacts) {
this.state = 81;
_k = BA.ObjectToString(groupContacts.Get(indexContacts));}
if (true) break;

case 128:
//C
this.state = 127;
indexContacts++;
if (true) break;

case 129:
//for
this.state = 85;
if (indexAccess < groupLenAccess) {
this.state = 84;
_k = BA.ObjectToString(groupAccess.Get(indexAccess));}
if (true) break;

case 130:
//C
this.state = 129;
indexAccess++;
if (true) break;
}
                }
                catch (Exception e) {
                    // A catchState of 0 means no try block is active, so the exception propagates.
                    // Otherwise control jumps to the catch state, where LastException gives back
                    // the saved exception.
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        ba.setLastException(e);}
                }
            }
        }
    }
}
