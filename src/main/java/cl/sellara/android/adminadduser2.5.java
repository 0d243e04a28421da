package cl.sellara.android;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen for adding a user from pre-registration data. fieldValues maps each form key to its
 * widget or value: txt* fields, unitIndex, idUnidad, the two date items and txtOBSERVACIONES.
 */
public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper.XUI xui = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public Map selectedAccesses = null;
public Map pendingItems = null;
public Map itemMap = null;
public List itemList = null;
public Map user = null;
public as_textfieldadvanced _xtextfieldsingle = null;
public Map fieldValues = null;
public main main = null;
public xc appUtils = null;
public col colors = null;

// Builds the form: user data, unit, accesses, start/end dates, security options and remarks.
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(adminadduser2 parent) {
this.parent = parent;
}
int limit115;
int limit128;
int limit218;
int limit237;
int limit30;
int limit35;
int step115;
int step128;
int step218;
int step237;
int step30;
int step35;
Map _usuario = null;
Map _propiedad = null;
clstitle _titlebar = null;
clssubtitle _subtitlebar = null;
List _listinputs = null;
boolean _showuserinfo = false;
int _i = 0;
Map _input = null;
B4XViewWrapper _p2 = null;
B4XViewWrapper _p3 = null;
as_textfieldadvanced _localtxtfieldadvanced = null;
EditTextWrapper _et = null;
List _listunidades = null;
Map _property = null;
clsmenuitem _unit = null;
boolean _allaccessregistered = false;
List _accesos = null;
int _k = 0;
Map _acceso = null;
clsinfo _clsnotify2 = null;
int _j = 0;
clscheckbox _chk = null;
String _title = "";
clssubtitle _mnu2 = null;
clsmenuitem _mnu = null;
Map _security = null;
List _policies = null;
List _exclusions = null;
Map _policy = null;
Map _exclusion = null;
adminadduser2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
state = 1;
Common.Sleep(ba, this, 0);
state = 104;
break;

case 1:
state = 10;
this.step30 = 1;
limit30 = _listinputs.getSize() - 1;
_i = 0;
state = 105;
continue;

case 3:
state = 4;
_input = new Map();
_input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
continue;

case 4:
state = 9;
// Sets _showuserinfo when any of name, last name or email is empty. Each value must be non-null,
// because equals is called on it directly.
if (_input.Get("value").equals("")) {
state = 6;
}
continue;

case 6:
state = 9;
_showuserinfo = true;
continue;

case 9:
state = 106;
continue;

case 10:
state = 25;
if (_showuserinfo) {
state = 12;
}
continue;

case 12:
state = 13;
continue;

case 13:
state = 24;
this.step35 = 1;
limit35 = _listinputs.getSize() - 1;
_i = 0;
state = 107;
continue;

case 15:
state = 16;
_input = new Map();
_input = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listinputs.Get(_i));
// Records the row index this field's panel will take, because the size is read before the add in
// step 23. With only the title and subtitle rows present, the first field gets index 2.
_input.Put("listDataIndex", parent._listdata._getsize());
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba, "");
// The panel starts 200dip tall only so the layout can load. It is then shrunk to the field's
// height plus 10dip. The inner panel is inset 10dip on each side, so it is 20dip narrower than the
// full width.
_p2.SetLayoutAnimated(0, 0, 0, parent.appUtils.PercentWidth(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, parent.appUtils.PercentWidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
// The clear button appears only on fields that start empty. Prefilled values get none.
_localtxtfieldadvanced = parent.appUtils.createTextField(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title", _input.Get("hint"), "info", "", "text", _input.Get("value"), "hint", "", "ShowClearButton", _input.Get("value").equals("")}));
_p3.setHeight(_localtxtfieldadvanced.panel.getHeight());
_p2.setHeight(_localtxtfieldadvanced.panel.getHeight() + Common.DipToCurrent(10));
_localtxtfieldadvanced.tag = _input.getObject();
continue;

case 16:
state = 19;
if (!_localtxtfieldadvanced.getText().trim().equals("")) {
state = 18;
}
continue;

case 18:
state = 19;
_localtxtfieldadvanced.setError(true);
continue;

case 19:
state = 20;
_localtxtfieldadvanced.initialize();
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _localtxtfieldadvanced.getEditText().getObject());
// Android input type: text class (1) with all-caps (4096).
_et.setInputType(Bit.Or(1, 4096));
continue;

case 20:
state = 23;
if (_input.Get("tag").equals("EMAIL")) {
state = 22;
}
continue;

case 22:
state = 23;
// Replaces the whole all-caps type with the email value (32) for the EMAIL field only.
_et.setInputType(32);
continue;

case 23:
state = 108;
// Stored as "txt" plus the tag: txtNOMBRE, txtAPELLIDO, txtEMAIL.
parent.fieldValues.Put("txt" + BA.ObjectToString(_input.Get("tag")), _localtxtfieldadvanced);
parent._listdata._add(_p2, "");
continue;

case 24:
state = 25;
continue;

case 25:
state = 26;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colors.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "TAG.UNIT"));
_titlebar.setTitleVisible(false);
_titlebar.setTopGap(0);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
// The yield resumes at 109, which colours the list and initializes _listunidades. It must run
// before step 26, because that step adds to that list.
Common.Sleep(ba, this, 0);
state = 109;
return;

case 26:
state = 33;
if (parent.user.ContainsKey("property")) {
state = 28;
}
continue;

case 28:
state = 29;
_property = new Map();
_property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.user.Get("property"));
continue;

case 29:
state = 32;
// Only an idUnidad above 0 is added. A property without a usable unit ends in the error row of
// step 38.
if ((int) BA.ObjectToNumber(_property.Get("idUnidad")) > 0) {
state = 31;
}
continue;

case 31:
state = 32;
_listunidades.Initialize();
_listunidades.Add(Common.createMap(new Object[]{"idUnidad", _property.Get("idUnidad"), "unidad", _property.Get("unidad")}).getObject());
continue;

case 32:
state = 33;
continue;

case 33:
state = 34;
_unit = new clsmenuitem();
// Read before the unit row is added, so it is that row's index in the list.
parent.fieldValues.Put("unitIndex", parent._listdata._getsize());
continue;

case 34:
state = 39;
// The code above adds at most one unit, so the list holds 0 or 1 entries. One entry gives a fixed,
// non-clickable row and sets idUnidad. An empty list gives the error caption on the "unit" item
// and an empty idUnidad.
if (_listunidades.getSize() == 1) {
state = 36;
continue;
}
state = 38;
continue;

case 36:
state = 39;
_unit = new clsmenuitem();
_unit._initialize(ba, parent, "");
_unit.setCaption(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("unidad")));
_unit.setSelectable(true);
_unit.setEnabled(true);
_unit.setIcon(parent.appUtils.getIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_unit.setBackground(parent.colors.getLinkColor(ba));
_unit.setIconSize(parent.appUtils.getIconFromCode(ba, 983870));
_unit.setClickable(false);
_unit.data = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).getObject();
_unit.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit.getView().getObject()), "");
parent.fieldValues.Put("idUnidad", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listunidades.Get(0))).Get("idUnidad"));
continue;

case 38:
state = 39;
_unit._initialize(ba, parent, "unit");
_unit.setCaption(parent.appUtils.Translate(ba, "ACCESS.ERR-UNIT"));
_unit.data = _listunidades.getObject();
_unit.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _unit.getView().getObject()), "");
parent.fieldValues.Put("idUnidad", "");
continue;

case 39:
state = 40;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colors.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "TAG.ACCESSES"));
_titlebar.setTitleVisible(true);
_titlebar.setTopGap(0);
_titlebar.build();
// Placed below the action bar by setting its top to the action bar height after build.
_titlebar.getView().setTop(parent._actionbar.getView().getHeight());
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
// Starts true and is cleared by any access with an empty fechaAutorizacion. An empty accesses list
// leaves it true, so the not-available notice is shown then too.
_allaccessregistered = true;
_accesos = new List();
// Requires property.accesses in the session user. The second access loop reads the same list again
// from parent.user.
_accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.user.Get("property"))).Get("accesses"));
continue;

case 40:
state = 47;
this.step115 = 1;
limit115 = _accesos.getSize() - 1;
_k = 0;
state = 110;
continue;

case 42:
state = 43;
_acceso = new Map();
_acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesos.Get(_k));
continue;

case 43:
state = 46;
if (_acceso.Get("fechaAutorizacion").equals("")) {
state = 45;
}
continue;

case 45:
state = 46;
_allaccessregistered = false;
continue;

case 46:
state = 111;
continue;

case 47:
state = 50;
if (_allaccessregistered) {
state = 49;
}
continue;

case 49:
state = 50;
_clsnotify2 = new clsinfo();
_clsnotify2._initialize(ba, parent, "");
// The notice names the property using _propiedad, which is the same map as user.property.
_clsnotify2.setText(parent.appUtils.Translate(ba, "ACCESS.NOTAVAILABLE1") + " " + BA.ObjectToString(_propiedad.Get("propiedad")) + " " + parent.appUtils.Translate(ba, "ACCESS.NOTAVAILABLE2"));
_clsnotify2.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsnotify2.getView().getObject()), "");
continue;

case 50:
state = 65;
this.step128 = 1;
limit128 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.user.Get("property"))).Get("accesses"))).getSize() - 1;
_j = 0;
state = 112;
continue;

case 52:
state = 53;
_acceso = new Map();
_acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.user.Get("property"))).Get("accesses"))).Get(_j));
_chk = new clscheckbox();
_chk._initialize(ba, parent, "autorizado");
_chk.setLabel(BA.ObjectToString(_acceso.Get("acceso")));
_chk.checked = false;
_chk.labelMap = _acceso;
_chk.indent = 0;
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
_title = "";
continue;

case 53:
state = 64;
// An access with idAutorizado above 0 gets a disabled checkbox and a status line: requested while
// fechaAutorizacion is empty, registered otherwise. Any other access skips the status line and
// gets its checkbox enabled in step 114, after one yield.
if ((int) BA.ObjectToNumber(_acceso.Get("idAutorizado")) > 0) {
state = 55;
continue;
}
state = 63;
continue;

case 55:
state = 56;
_title = "";
_mnu2 = new clssubtitle();
_mnu2._initialize(ba, parent, "");
continue;

case 56:
state = 61;
if (_acceso.Get("fechaAutorizacion").equals("")) {
state = 58;
continue;
}
state = 60;
continue;

case 58:
state = 61;
_title = "*" + parent.appUtils.Translate(ba, "ACCESS.REQUESTED");
_mnu2.setSubtitleColor(parent.colors.getSelectedRowColor(ba));
continue;

case 60:
state = 61;
_title = "*" + parent.appUtils.Translate(ba, "ACCESS.REGISTERED");
_mnu2.setSubtitleColor(parent.colors.getRippleBaseColor(ba));
continue;

case 61:
state = 64;
_chk.setEnabled(false);
_title = _title;
_mnu2.setIcon(parent.appUtils.getStatusIcon(ba, parent.appUtils.ICON_ACCESS_STATUS));
_mnu2.setTitle(_title);
_mnu2.setTopGap(0);
_mnu2.setData(_acceso);
_mnu2.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu2.getView().getObject()), "");
continue;

case 63:
state = 64;
// Resumes at 114, which enables the checkbox built in step 52 for this access.
Common.Sleep(ba, this, 0);
state = 114;
return;

case 64:
state = 113;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateSpacer(ba, Common.DipToCurrent(20)).getObject()), "");
continue;

case 65:
state = 66;
// These maps are re-created after the access loop. Anything put into them during the earlier
// yields is dropped before the date and security rows are added.
parent.selectedAccesses.Initialize();
parent.pendingItems.Initialize();
parent.itemMap.Initialize();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateCard(ba, Common.DipToCurrent(25), parent.colors.getFocusColor(ba)).getObject()), "");
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-CONFIG"));
_titlebar.setTitleVisible(false);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.STARTEND"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "dateStartAutorizado");
_mnu.setCaption(parent.appUtils.Translate(ba, "BTN.SELECT"));
_mnu.setDescription(parent.appUtils.Translate(ba, "REGISTER.START"));
_mnu.setClickable(true);
_mnu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu.getView().getObject()), "");
// Stored under the same key as the item's event name. The end-date item below follows the same
// rule.
parent.fieldValues.Put("dateStartAutorizado", _mnu);
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "dateEndAutorizado");
_mnu.setCaption(parent.appUtils.Translate(ba, "BTN.SELECT"));
_mnu.setDescription(parent.appUtils.Translate(ba, "REGISTER.END"));
_mnu.setClickable(true);
_mnu.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu.getView().getObject()), "");
parent.fieldValues.Put("dateEndAutorizado", _mnu);
_security = new Map();
// The property map must contain "security", because ContainsKey is called on it in the next step.
_security = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.user.Get("property"))).Get("security"));
continue;

case 66:
state = 99;
// With neither key present, the security section is skipped entirely and the build goes straight
// to the observations field.
if (!_security.ContainsKey("policies") && !_security.ContainsKey("exclusions")) {
continue;
}
state = 68;
continue;

case 68:
state = 69;
_policies = new List();
_exclusions = new List();
_policies.Initialize();
_exclusions.Initialize();
continue;

case 69:
state = 74;
if (_security.ContainsKey("policies")) {
state = 71;
}
continue;

case 71:
state = 74;
_policies = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _security.Get("policies"));
continue;

case 74:
state = 75;
continue;

case 75:
state = 80;
if (_security.ContainsKey("exclusions")) {
state = 77;
}
continue;

case 77:
state = 80;
_exclusions = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _security.Get("exclusions"));
continue;

case 80:
state = 81;
continue;

case 81:
state = 84;
// Keys that are present but hold empty lists also skip the security title.
if (_policies.getSize() <= 0 && _exclusions.getSize() <= 0) {
continue;
}
state = 83;
continue;

case 83:
state = 84;
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-SECURITY"));
_titlebar.setTitleVisible(false);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
continue;

case 84:
state = 91;
if (_policies.getSize() > 0) {
state = 86;
}
continue;

case 86:
state = 87;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-POLICY") + ":");
_subtitlebar.setIcon(parent.appUtils.getSubtitleIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
continue;

case 87:
state = 90;
this.step218 = 1;
limit218 = _policies.getSize() - 1;
// _i is reused here. The loops that use it run one after another and never overlap.
_i = 0;
state = 115;
continue;

case 89:
state = 116;
_policy = new Map();
_policy = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _policies.Get(_i));
_chk = new clscheckbox();
_chk._initialize(ba, parent, "policy");
_chk.setLabel(BA.ObjectToString(_policy.Get("policy")));
_chk.checked = false;
_chk.labelMap = _policy;
// Policy and exclusion checkboxes are indented 20dip; access checkboxes use no indent.
_chk.indent = Common.DipToCurrent(20);
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
continue;

case 90:
state = 91;
continue;

case 91:
state = 98;
if (_exclusions.getSize() > 0) {
state = 93;
}
continue;

case 93:
state = 94;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.OPT-EXCLUSION") + ":");
_subtitlebar.setIcon(parent.appUtils.getSubtitleIcon(ba, parent.appUtils.ICON_ARROW_FORWARD));
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
continue;

case 94:
state = 97;
this.step237 = 1;
limit237 = _exclusions.getSize() - 1;
_i = 0;
state = 117;
continue;

case 96:
state = 118;
_exclusion = new Map();
_exclusion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _exclusions.Get(_i));
_chk = new clscheckbox();
_chk._initialize(ba, parent, "exclusion");
_chk.setLabel(BA.ObjectToString(_exclusion.Get("exclusion")));
_chk.checked = false;
_chk.labelMap = _exclusion;
_chk.indent = Common.DipToCurrent(20);
_chk.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _chk.getView().getObject()), "");
continue;

case 97:
state = 98;
continue;

case 98:
state = 99;
continue;

case 99:
state = 100;
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.ADDITIONAL"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba, "");
_p2.SetLayoutAnimated(0, 0, 0, parent.appUtils.PercentWidth(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, parent.appUtils.PercentWidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
_localtxtfieldadvanced = parent.appUtils.createTextField(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title", parent.appUtils.Translate(ba, "REGISTER.OPT-OBS"), "info", "", "text", "", "hint", "", "ShowClearButton", true}));
_p3.setHeight(_localtxtfieldadvanced.panel.getHeight());
_p2.setHeight(_localtxtfieldadvanced.panel.getHeight() + Common.DipToCurrent(10));
// _input still holds the last user-info entry, because the first loop always runs over the three
// fixed entries. Initialize gives it a fresh map, so the tag stored on that earlier field keeps
// its own data.
_input.Initialize();
_input.Put("listDataIndex", parent._listdata._getsize());
// The observations field carries only its listDataIndex and has no hint, tag or value keys.
_localtxtfieldadvanced.tag = _input.getObject();
continue;

case 100:
state = 103;
if (!_localtxtfieldadvanced.getText().trim().equals("")) {
state = 102;
}
continue;

case 102:
state = 103;
_localtxtfieldadvanced.setError(true);
continue;

case 103:
state = -1;
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _localtxtfieldadvanced.getEditText().getObject());
// Android input type: text class (1) with each word capitalised (8192).
_et.setInputType(Bit.Or(1, 8192));
_localtxtfieldadvanced.initialize();
// Same "txt" key scheme as the user-info fields.
parent.fieldValues.Put("txtOBSERVACIONES", _localtxtfieldadvanced);
parent._listdata._add(_p2, "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.CreateSpacer(ba, Common.DipToCurrent(100)).getObject()), "");
// Final yield of 1 ms. It resumes at 119, which ends the build.
Common.Sleep(ba, this, 1);
state = 119;
return;

case 104:
state = 1;
parent.fieldValues.Initialize();
// The form is built from the "preRegister" entry of the session map. Its "property" map supplies
// the unit, the accesses and the security options.
parent.user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.main._sessionmap.Get("preRegister"));
parent._listdata._clear();
_usuario = new Map();
_usuario = parent.user;
_propiedad = new Map();
_propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuario.Get("property"));
parent.selectedAccesses.Initialize();
parent.pendingItems.Initialize();
parent.itemMap.Initialize();
parent.itemList.Initialize();
_titlebar = new clstitle();
_titlebar._initialize(ba, parent, "");
// The top title is the user's movil value passed through Translate_format.
_titlebar.setTitle(parent.appUtils.Translate_format(ba, BA.ObjectToString(_usuario.Get("movil"))));
_titlebar.setTitleVisible(false);
_titlebar.setTopGap(0);
_titlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");
_subtitlebar = new clssubtitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar.setTitle(parent.appUtils.Translate(ba, "REGISTER.INFO"));
_subtitlebar.setTitleVisible(true);
_subtitlebar.build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar.getView().getObject()), "");
_listinputs = new List();
_listinputs.Initialize();
// The three entries are always added in this order, so the user-info loops run exactly three
// times.
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.NAME"), "tag", "NOMBRE", "value", _usuario.Get("nombre")}).getObject());
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.LASTNAME"), "tag", "APELLIDO", "value", _usuario.Get("apellido")}).getObject());
_listinputs.Add(Common.createMap(new Object[]{"hint", parent.appUtils.Translate(ba, "TAG.EMAIL"), "tag", "EMAIL", "value", _usuario.Get("email")}).getObject());
_showuserinfo = false;
continue;

case 105:
{
state = 10;
int step30 = this.step30;
// step30 is always 1, so this is a plain ascending loop. With an empty list the limit is -1 and
// the body never runs. The other loops below follow the same pattern.
if (step30 > 0 && _i <= limit30 || step30 < 0 && _i >= limit30) {
state = 3;
}
continue;
}

case 106:
state = 105;
_i += this.step30;
continue;

case 107:
{
state = 24;
int step35 = this.step35;
if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) {
state = 15;
}
continue;
}

case 108:
state = 107;
_i += this.step35;
continue;

case 109:
state = 26;
parent._listdata._asview().setColor(parent.colors.getOverlayColor(ba));
_listunidades = new List();
_listunidades.Initialize();
continue;

case 110:
{
state = 47;
int step115 = this.step115;
if (step115 > 0 && _k <= limit115 || step115 < 0 && _k >= limit115) {
state = 42;
}
continue;
}

case 111:
state = 110;
_k += this.step115;
continue;

case 112:
{
state = 65;
int step128 = this.step128;
if (step128 > 0 && _j <= limit128 || step128 < 0 && _j >= limit128) {
state = 52;
}
continue;
}

case 113:
state = 112;
_j += this.step128;
continue;

case 114:
state = 64;
_chk.setEnabled(true);
continue;

case 115:
{
state = 90;
int step218 = this.step218;
if (step218 > 0 && _i <= limit218 || step218 < 0 && _i >= limit218) {
state = 89;
}
continue;
}

case 116:
state = 115;
_i += this.step218;
continue;

case 117:
{
state = 97;
int step237 = this.step237;
if (step237 > 0 && _i <= limit237 || step237 < 0 && _i >= limit237) {
state = 96;
}
continue;
}

case 118:
state = 117;
_i += this.step237;
continue;

case 119:
state = -1;
continue;

default:
continue;
}
        return;
    }
}
}

public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
BA.IterableList group50;
BA.IterableList group54;
BA.IterableList group58;
int groupLen50;
int groupLen54;
int groupLen58;
int index50;
int index54;
int index58;
boolean _cancontinue = false;
String _txterror = "";
Map _odata = null;
as_textfieldadvanced _localtxtfield = null;
String _idunidad = "";
List _listaccesos = null;
List _listpolicies = null;
List _listexclusions = null;
String _k = "";
String _datestartautorizado = "";
String _dateendautorizado = "";
as_textfieldadvanced _txtobservaciones = null;
httpjob _joblocal = null;
Map _map1 = null;
auxerror500 _auxerror = null;
adminadduser2 parent;

public ResumableSub_SAVE_Click(adminadduser2 parent) {
this.parent = parent;
}
}
}
