package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;

public class usermenuconfig 
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
public Common __c = null;
public B4XViewWrapper panel = null;
public B4XViewWrapper.XUI xui = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public String _lastpagetag = "";
public String menuTAG = "";
public Map dataMap = null;
public main mainModule = null;
public xc appUtils = null;
public col colorHelper = null;

// Builds the settings list: user data, language, theme, toggles, account and version info.
public static class ResumableSub_initStart extends BA.ResumableSub {
int limit110;
int step110;
clstitle _subtitlebar = null;
clsmenuitem _mnu = null;
clsdrawpanel _status = null;
B4XViewWrapper _ptemp = null;
xuicontent _xcont = null;
clscheckbox _clsradio = null;
List _propiedades = null;
int _size = 0;
boolean _found = false;
int _j = 0;
Phone _ph = null;
usermenuconfig parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Every local lives in a field because resume returns at each Sleep and is re-entered later;
    // the switch on state picks up where the last call stopped.
    while (true) {
        try {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Sleep(0) yields once before the list is built, and the next call resumes at
                    // state 58.
                    Common.Sleep(ba, this, 0);
                    state = 58;
                    return;

case 58:
state = 1;
parent.loaded = false;
// LangLater runs about 1000 ms after this point, after the list below has been filled.
main.callSubHelper._callsubdelayedplus(parent, "LangLater", 1000);
// The list is cleared first, so running this again rebuilds it rather than appending duplicate
// rows.
parent._listdata._clear();
parent._actionbar._settitle(xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil"))));
_subtitlebar = new clstitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar._settitle(xc._getstring(ba, "MENU.SETTINGS"));
_subtitlebar._setspacing(0);
_subtitlebar._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar._getview().getObject()), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.USER"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_status = new clsdrawpanel();
_status._initialize(ba, parent, "editUser");
_status._clickable = true;
_status._backgroundcolor = col._getaccentcolor(ba);
_status._build(xc._geticonchar(ba, 987131), xc._getfont(ba, xc._fonticons), Colors.White);
// right-aligned and vertically centered inside the user menu item
_mnu._getview().AddView((View) _status._getview().getObject(),
        xc._todip(ba, 100.0) - _status._getviewwidth() - Common.DipToCurrent(20),
        (int) ((_mnu._getview().getHeight() - _status._getviewheight()) / 2.0),
        _status._getviewwidth(), _status._getviewheight());
_ptemp = new B4XViewWrapper();
_ptemp = B4XViewWrapper.XUI.CreatePanel(ba, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.NAME"), "Text", main._userdata.Get("nombre"), "MaxWidth", xc._todip(ba, 50.0)}));
// Surname and first name share one row as two cells, the second starting at todip(50).
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), 0, 0, _xcont._getviewwidth(), _xcont._getviewheight());
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.LASTNAME"), "Text", main._userdata.Get("apellido"), "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), xc._todip(ba, 50.0), 0, _xcont._getviewwidth(), _xcont._getviewheight());
// The row height comes from the second cell only, since _xcont then holds the surname cell.
// Duration 0 applies the layout at once.
_ptemp.SetLayoutAnimated(0, 0, 0, xc._todip(ba, 100.0), _xcont._getviewheight());
parent._listdata._add(_ptemp, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.EMAIL"), "Text", main._userdata.Get("email")}));
parent._listdata._add(_xcont._getviewwithcell(), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "MENU.LANG"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("Espa\u00f1ol");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("es");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("es")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 1:
state = 6;
// langRadio ends up as the radio whose value matches main._language. If none of "es", "en" or "pt"
// matches, it keeps whatever value it had before.
if (main._language.equals("es")) {
state = 3;
}
break;

case 3:
state = 6;
parent.langRadio = _clsradio;
break;

case 6:
state = 7;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("English");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("en");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("en")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 7:
state = 12;
if (main._language.equals("en")) {
state = 9;
}
break;

case 9:
state = 12;
parent.langRadio = _clsradio;
break;

case 12:
state = 13;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("Portugu\u00eas");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("pt");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("pt")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 13:
state = 18;
if (main._language.equals("pt")) {
state = 15;
}
break;

case 15:
state = 18;
parent.langRadio = _clsradio;
break;

case 18:
state = 19;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.VISUALIZATION"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "THEME");
_clsradio._settitle(xc._getstring(ba, "TAG.DAYNIGHTACT"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
break;

case 19:
state = 24;
// The day/night switch is checked for every layout suffix other than exactly "LIGHT".
if (!main._layoutsuffix.equals("LIGHT")) {
state = 21;
}
break;

case 21:
state = 24;
_clsradio._checked = true;
break;

case 24:
state = 25;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "AUTOORDERPROP");
_clsradio._settitle(xc._getstring(ba, "TAG.ORDER-LOCATION"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
// This is checked only when the stored value equals Boolean true. A string "true" or the number 1
// leaves it unchecked.
_clsradio._checked = main._uihelper._getvalue("autoOrderPropLoc").equals((Object) true);
_clsradio._busy = false;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
// Stored under the same key as its event name, so it can be looked up later from dataMap.
parent.dataMap.Put("AUTOORDERPROP", _clsradio);
break;

case 25:
state = 45;
// Without a "properties" entry, the auto-order switch just built is disabled.
if (main._userdata.ContainsKey("properties")) {
state = 27;
} else {
state = 44;
}
break;

case 27:
state = 28;
_propiedades = new List();
_propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
// The count starts as the number of properties and is only replaced once some property has
// "sectors".
_size = _propiedades.getSize();
_found = false;
break;

case 28:
state = 39;
step110 = 1;
// For an empty list the limit is -1, so the loop body never runs and the size stays 0.
limit110 = _propiedades.getSize() - 1;
_j = 0;
state = 59;
break;

case 59:
state = 39;
// This is the general for-loop test for either step sign. Here the step is always 1.
if ((step110 > 0 && _j <= limit110) || (step110 < 0 && _j >= limit110)) {
state = 30;
}
break;

case 60:
state = 59;
_j += step110;
break;

case 30:
state = 31;
break;

case 31:
state = 38;
if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _propiedades.Get(_j))).ContainsKey("sectors")) {
state = 33;
}
break;

case 33:
state = 34;
break;

case 34:
state = 37;
if (Common.Not(_found)) {
state = 36;
}
break;

case 36:
state = 37;
// the first property with sectors restarts the count
_found = true;
_size = 0;
break;

case 37:
state = 38;
// This adds the sector count of every property that has sectors. For example, properties with 1,
// none and 2 sectors give 3.
_size += ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _propiedades.Get(_j))).Get("sectors"))).getSize();
break;

case 38:
state = 60;
break;

case 39:
state = 42;
// With fewer than two properties, or fewer than two sectors in total, choosing an order has no
// effect, so the switch is disabled. For example, 3 properties with no sectors give 3 and stay
// enabled, while 1 sector in total gives 1 and is disabled.
if (_size < 2) {
state = 41;
}
break;

case 41:
state = 42;
// _clsradio must still be the AUTOORDERPROP switch here. Creating another checkbox between its
// build and this check would disable the wrong one.
_clsradio._setenabled(false);
break;

case 42:
state = 45;
break;

case 44:
state = 45;
// This is the same AUTOORDERPROP switch as in the branch above.
_clsradio._setenabled(false);
break;

case 45:
state = 46;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "startupScan");
_clsradio._settitle(xc._getstring(ba, "TAG.QRINIT"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
break;

case 46:
state = 51;
// The switch is checked only when the stored value is numerically 1.
if (1.0 == BA.ObjectToNumber(main._uihelper._getvalue("startupScan"))) {
state = 48;
}
break;

case 48:
state = 51;
_clsradio._checked = true;
break;

case 51:
state = 52;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "keepScreenOn");
_clsradio._settitle(xc._getstring(ba, "TAG.KEEPSCREENON"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
// Unlike startupScan, keepScreenOn is read as a boolean.
_clsradio._checked = BA.ObjectToBoolean(main._uihelper._getvalue("keepScreenOn"));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.ACCOUNTSECURITY"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.ACCOUNT"), "Text", xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil")))}));
parent._listdata._add(_xcont._getviewwithcell(), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "unlink");
_mnu._settitle(xc._getstring(ba, "TAG.ACCOUNT"));
_mnu._setsummary(xc._getstring(ba, "BTN.UNLINK"));
_mnu._setbackgroundcolor(Colors.Red);
_mnu._setsubtitle(xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil"))));
_mnu._seticon(xc._getchevron(ba, xc._iconarrow));
_mnu._settextcolor(col._getsecondarytextcolor(ba));
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.VERSION"), "Text", xc._getappname(ba) + " (" + xc._getstring(ba, "TAG.COMPILE") + " " + BA.NumberToString(xc._getversioncode(ba)) + ")"}));
parent._listdata._add(_xcont._getviewwithcell(), "");
_ptemp = new B4XViewWrapper();
_ptemp = B4XViewWrapper.XUI.CreatePanel(ba, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "API"), "Text", xc._getapiurl(ba), "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), 0, 0, _xcont._getviewwidth(), _xcont._getviewheight());
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.PUBLISH"), "Text", main._publishdate, "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), xc._todip(ba, 50.0), 0, _xcont._getviewwidth(), _xcont._getviewheight());
_ptemp.SetLayoutAnimated(0, 0, 0, xc._todip(ba, 100.0), _xcont._getviewheight());
parent._listdata._add(_ptemp, "");
_ph = new Phone();
// Only the SDK number is logged; the same value is shown in the last row.
Common.LogImpl("3277610805", "SDK:" + BA.NumberToString(Phone.getSdkVersion()), 0);
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "SDK", Common.createMap(new Object[]{"Title", "Android SDK", "Text", "Versi\u00f3n " + BA.NumberToString(Phone.getSdkVersion())}));
parent._listdata._add(_xcont._getviewwithcell(), "");
break;

case 52:
state = 57;
catchState = 56;
state = 54;
break;

case 54:
state = 57;
catchState = 56;
break;

case 56:
state = 57;
catchState = 0;
// The error is logged and the build continues into state 57, so the spacer and the later calls
// still run.
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
break;

case 57:
state = -1;
catchState = 0;
// This 140 dip spacer is always the last row added.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba, Common.DipToCurrent(140)).getObject()), "");
// postLanguage receives the selected language radio about 100 ms later.
main.callSubHelper._callsubdelayedplus2(parent, "postLanguage", 100, new Object[]{parent.langRadio});
// This yields once more so the rows are added before the panel is shown.
Common.Sleep(ba, this, 0);
state = 61;
return;

case 61:
state = -1;
// The panel becomes visible only after the whole list exists, fading in over 300 ms.
parent.panel.SetVisibleAnimated(300, true);
// setLaterChange runs about 1000 ms after the panel starts to appear.
main.callSubHelper._callsubdelayedplus(parent, "setLaterChange", 1000);
break;

            }
        } catch (Exception e) {
            // Outside a try region, catchState is 0 and the exception propagates. Inside one,
            // control jumps to the handler state with the exception kept for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }

}
}
}
