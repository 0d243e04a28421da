package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.collections.Map _datamap = null;
    public b4a.example3.customlistview _listdata = null;
    public anywheresoftware.b4a.objects.collections.List _agenda = null;
    public cl.sellara.android.contactsutils _contactsutils = null;
    public cl.sellara.android.clspd _loadingoverlay = null;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.xc _apputils = null;
/**
 * Resumable state machine for fillAgenda: builds the agenda from the given contacts and yields
 * once per contact so the dialog can keep repainting.
 */
public static class ResumableSub_fillAgenda extends BA.ResumableSub {
public ResumableSub_fillAgenda(cl.sellara.android.auxclscontacts parent,anywheresoftware.b4a.objects.collections.List _listcontactos) {
this.parent = parent;
this._listcontactos = _listcontactos;
}
cl.sellara.android.auxclscontacts parent;
anywheresoftware.b4a.objects.collections.List _listcontactos;
anywheresoftware.b4a.objects.collections.Map _maptemp = null;
String _tmpnumber = "";
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.collections.List _fonos = null;
anywheresoftware.b4a.objects.B4XViewWrapper _btn = null;
int _i = 0;
cl.sellara.android.contactsutils._cucontact _cnt = null;
anywheresoftware.b4a.objects.collections.List _phones = null;
int _j = 0;
cl.sellara.android.contactsutils._cuphone _cup = null;
String _keyw = "";
anywheresoftware.b4a.objects.collections.Map _mptemp = null;
int step17;
int limit17;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
cl.sellara.android.xc._logmessage(ba,"fillAgenda");
parent._listdata._clear();
// Yielding right after the clear lets the emptied list redraw before the long loop starts;
// execution resumes at state 44.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 44;
return;
case 44:
this.state = 1;
_maptemp = new anywheresoftware.b4a.objects.collections.Map();
_maptemp.Initialize();
_tmpnumber = "";
_dialog = (cl.sellara.android.b4xdialog)(parent._datamap.Get((Object)("dialog")));
// Sorting by DisplayName first means the agenda is filled in name order.
_listcontactos.SortTypeCaseInsensitive("DisplayName",anywheresoftware.b4a.keywords.Common.True);
_fonos = new anywheresoftware.b4a.objects.collections.List();
_fonos.Initialize();
parent._agenda.Initialize();
_btn = new anywheresoftware.b4a.objects.B4XViewWrapper();
// the cancel button doubles as the progress display
_btn = _dialog._getbutton(-3);
// Grows the button 100dip to the left while the right edge stays put, leaving room for the
// right-aligned percentage.
_btn.setLeft((int) (_btn.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_btn.setWidth((int) (_btn.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_btn.SetTextAlignment("CENTER","RIGHT");
 if (true) break;

case 1:
this.state = 43;
// Nested handlers: a failing phone goes to 25 and the next phone follows, a failing contact goes
// to 38 and the next contact follows, and anything else goes to 42, which still reaches the
// cleanup in 43.
this.catchState = 42;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 42;
if (true) break;

case 4:
this.state = 40;
this.step17 = 1;
// An empty list gives a limit of -1, so the loop is skipped and only the cleanup runs.
this.limit17 = (int) (_listcontactos.getSize()-1);
_i = 0 ;
this.state = 45;
if (true) break;

case 45:
this.state = 40;
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 6;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 39;
this.catchState = 38;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 38;
_cnt = (cl.sellara.android.contactsutils._cucontact)(_listcontactos.Get(_i));
_phones = new anywheresoftware.b4a.objects.collections.List();
_phones = parent._contactsutils._getphones(_cnt.Id);
// The number list is reset for each contact, so numbers never carry over from the previous
// contact.
_fonos.Initialize();
if (true) break;

case 10:
this.state = 27;
this.step23 = 1;
this.limit23 = (int) (_phones.getSize()-1);
_j = 0 ;
this.state = 47;
if (true) break;

case 47:
this.state = 27;
if ((step23 > 0 && _j <= limit23) || (step23 < 0 && _j >= limit23)) this.state = 12;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 26;
this.catchState = 25;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 25;
_cup = (cl.sellara.android.contactsutils._cuphone)(_phones.Get(_j));
 if (true) break;

case 16:
this.state = 23;
// skip entries whose display name is just the number itself
if (anywheresoftware.b4a.keywords.Common.Not(_cnt.DisplayName.replace(" ","").contains(_cup.Number.replace(" ","")))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tmpnumber = cl.sellara.android.xc._normalizenumber(ba,_cup.Number);
if (true) break;

case 19:
this.state = 22;
// keep unique, full-length numbers other than the user's own
if (_fonos.IndexOf((Object)(_tmpnumber))==-1 && _tmpnumber.length()>=11 && !_tmpnumber.equals(BA.ObjectToString(cl.sellara.android.main._userdata.Get((Object)("movil"))))) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_fonos.Add((Object)(_tmpnumber));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 38;
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 26:
this.state = 48;
this.catchState = 38;
 if (true) break;

case 48:
this.state = 47;
_j = ((int)(0 + _j + step23)) ;
if (true) break;

case 27:
this.state = 32;
if (_listcontactos.getSize()>0) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// The index is zero-based, so this shows the share already processed; for example, 25 of 200 gives
// 12.5, which is truncated to "12%".
_btn.setText(BA.ObjectToCharSequence(BA.NumberToString((int) (_i/(double)(_listcontactos.getSize())*100.0))+"%"));
 if (true) break;

case 31:
this.state = 32;
_btn.setText(BA.ObjectToCharSequence("0%"));
 if (true) break;

case 32:
this.state = 33;
// upper-cased, accent-free search key
_keyw = _cnt.DisplayName.toUpperCase().replace("\u00c1","A").replace("\u00c9","E").replace("\u00cd","I").replace("\u00d3","O").replace("\u00da","U");
_mptemp = new anywheresoftware.b4a.objects.collections.Map();
// The search key is the name followed by the kept numbers, separated by spaces, so a search can
// match either.
_mptemp = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("name"),(Object)(_cnt.DisplayName),(Object)("phones"),(Object)(_fonos.getObject()),(Object)("keyw"),(Object)(_keyw+" "+cl.sellara.android.xc._joinlist(ba,_fonos," "))});
 if (true) break;

case 33:
this.state = 36;
// Contacts left with no usable number are dropped, and so is an entry equal to one already in the
// agenda.
if (_fonos.getSize()>0 && parent._agenda.IndexOf(_mptemp.getObject())==-1) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent._agenda.Add(_mptemp.getObject());
 if (true) break;

case 36:
this.state = 39;
 if (true) break;

case 38:
this.state = 39;
this.catchState = 42;
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 39:
this.state = 46;
this.catchState = 42;
// This per-contact yield lets the progress text and the dialog update.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 49;
return;
case 49:
this.state = 46;
 if (true) break;

case 46:
this.state = 45;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
cl.sellara.android.xc._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
_listcontactos.Get(_i);
 if (true) break;

case 43:
this.state = -1;
this.catchState = 0;
// Always runs, even after an outer failure: it publishes the agenda, hides the overlay and closes
// the dialog.
cl.sellara.android.main._uihelper._setsetting("contactos",(Object)(parent._agenda.getObject()));
parent._loadingoverlay._hide();
_dialog._close(-3);
parent._refreshlist();
if (true) break;
}
        }
        catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates to the
            // caller.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
}
}
}
}
