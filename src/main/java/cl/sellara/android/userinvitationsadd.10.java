package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

// Screen that builds the "add invitation" form: title, optional text field, limit notices,
// guests row, access checkboxes per sector and the schedule rows.
public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _base = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _accesslabel = null;
    public customlistview _listdata = null;
    public Map _datamap = null;
    public Map _selectionmap = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public xuilabel _lblnoguests = null;
    public xc _xc = null;
    public col _col = null;

    // Resumable sub that fills the list with all the form rows.
    public static class ResumableSub_initData extends BA.ResumableSub {
        int limit178;
        int limit196;
        int step178;
        int step196;
        Map _propiedad = null;
        clstitle _titlebar = null;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        EditTextWrapper _et = null;
        clscardnotice _notice = null;
        PanelWrapper _p = null;
        clssubtitle _subtitle = null;
        xuilabel _statusfav = null;
        clsbutton _btn = null;
        List _indexerror = null;
        clscheckbox _xcheckboxacceso = null;
        LabelWrapper _lblacceso = null;
        int _j = 0;
        Map _sector = null;
        B4XViewWrapper _p1 = null;
        clsdrawpanellabel _sc = null;
        List _accesos = null;
        int _i = 0;
        Map _acceso = null;
        userinvitationsadd parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            parent._selectionmap.Initialize();
                            parent._base.setTag("DATA");
                            _propiedad = new Map();
                            // Everything below reads from this "propiedad" entry of datamap.
                            _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) parent._datamap.Get("propiedad"));
                            _titlebar = new clstitle();
                            _titlebar._initialize(ba, parent, "");
                            _titlebar._setcentered(true);
                            // "PPP" in the localized title is replaced with the SNPropiedad value.
                            _titlebar._settext(xc._getstring(ba, "INVITATIONSADD.FOR")
                                    .replace("PPP", BA.ObjectToString(_propiedad.Get("SNPropiedad"))));
                            _titlebar._settopmargin(Common.DipToCurrent(2));
                            _titlebar._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _titlebar._getbase().getObject()), "");
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                            _p3 = new B4XViewWrapper();
                            _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The inner panel is inset 10dip on each side, for a width of 100%
                            // minus 20dip. The 200dip height is temporary until the layout is
                            // loaded.
                            _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                            _p3.LoadLayout("xTextFieldSingle", ba);
                            parent._xtextfieldsingle = xc._createtextfield(ba,
                                    Common.createMap(new Object[]{"object", parent._xtextfieldsingle, "panel",
                                    _p3.getObject(), "title", xc._getstring(ba, "INVITATIONSADD.TITLEOPTION"),
                                    "info", xc._getstring(ba, "AUX.OPTIONAL"), "text", "", "hint", "",
                                    "ShowClearButton", true}));
                            // After the text field is created, both panels take its real height.
                            // The outer panel adds a 10dip bottom gap, so a 60dip field gives
                            // 60dip and 70dip.
                            _p3.setHeight(parent._xtextfieldsingle._mbase.getHeight());
                            _p2.setHeight(parent._xtextfieldsingle._mbase.getHeight() + Common.DipToCurrent(10));
                            parent._xtextfieldsingle._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5();
                            _et = new EditTextWrapper();
                            _et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                    (EditText) parent._xtextfieldsingle._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()
                                    .getObject());
                            // text input with capitalised sentences
                            _et.setInputType(Bit.Or(1, 4096));
                            parent._listdata._add(_p2, "");
                            break;
                        case 1:
                            state = 12;
                            // From state 3 up to state 9, any exception jumps to state 11. That
                            // state shows the error and carries on with the max-time section, so a
                            // bad guest limit value does not stop the form from being built.
                            catchState = 11;
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            catchState = 11;
                            break;
                        case 4:
                            state = 9;
                            // Either branch adds exactly one list item here: the limit notice, or
                            // a 1dip empty panel when the limit is 0 or less.
                            if (BA.ObjectToNumber(_propiedad.Get("invitationsMaxGuestCount")) > 0.0) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            break;
                        case 6:
                            state = 9;
                            _notice = new clscardnotice();
                            _notice._initialize(ba, parent, "",
                                    xc._getstring(ba, "INVITATIONSADD.LIMIT")
                                    .replace("XXX", BA.ObjectToString(_propiedad.Get("invitationsMaxGuestCount"))));
                            _notice._seticon(xc._icontext(ba, 985944));
                            _notice._seticonfont(xc._fonticons(ba, xc._noticetextsize));
                            _notice._setcolor(col._noticecolor(ba));
                            _notice._draw();
                            // 15dip is added below the notice to space it from the next row.
                            _notice._getbase().setHeight(_notice._getbase().getHeight() + Common.DipToCurrent(15));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _notice._getbase().getObject()), "");
                            break;
                        case 8:
                            state = 9;
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(Common.DipToCurrent(1));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            break;
                        case 9:
                            state = 12;
                            break;
                        case 11:
                            state = 12;
                            catchState = 0;
                            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 12:
                            state = 23;
                            catchState = 0;
                            // From state 14 up to state 20, errors go to state 22, which shows
                            // them and continues at state 23. After that, catchState stays 0, so
                            // errors in the later sections are thrown to the caller.
                            catchState = 22;
                            state = 14;
                            break;
                        case 14:
                            state = 15;
                            catchState = 22;
                            break;
                        case 15:
                            state = 20;
                            // This follows the same rule as the guest limit. A positive
                            // invitationsMaxTime gets a notice row; anything else gets a 1dip
                            // placeholder row.
                            if (BA.ObjectToNumber(_propiedad.Get("invitationsMaxTime")) > 0.0) {
                                state = 17;
                            } else {
                                state = 19;
                            }
                            break;
                        case 17:
                            state = 20;
                            _notice = new clscardnotice();
                            _notice._initialize(ba, parent, "",
                                    xc._getstring(ba, "INVITATIONS.MAX-TIME")
                                    .replace("XXX", BA.ObjectToString(_propiedad.Get("invitationsMaxTime"))));
                            _notice._seticon(xc._icontext(ba, 987644));
                            _notice._seticonfont(xc._fonticons(ba, xc._noticetextsize));
                            _notice._setcolor(col._noticecolor(ba));
                            _notice._draw();
                            _notice._getbase().setHeight(_notice._getbase().getHeight() + Common.DipToCurrent(15));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _notice._getbase().getObject()), "");
                            break;
                        case 19:
                            state = 20;
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(Common.DipToCurrent(1));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            break;
                        case 20:
                            state = 23;
                            break;
                        case 22:
                            state = 23;
                            catchState = 0;
                            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 23:
                            state = 24;
                            catchState = 0;
                            // guests section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "btnAgenda2");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "INVITATIONS.GUESTS") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(Common.DipToCurrent(15));
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _subtitle._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()));
                            _p.setHeight(_subtitle._getbase().getHeight());
                            // This label is only used to size the two buttons below, which share
                            // its height and width.
                            _statusfav = new xuilabel();
                            _statusfav._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._icontext(ba, 984274), "Font",
                                    xc._fonticons(ba, (float) (xc._basetextsize * 1.2)), "TextColor",
                                    col._buttontextcolor(ba), "Color", col._highlightcolor(ba), "Extend", "NONE",
                                    "Padding", Common.DipToCurrent(6)}));
                            _btn = new clsbutton();
                            _btn._initialize(ba, parent, "btnAgenda");
                            _btn._settext(xc._icontext(ba, 983054));
                            _btn._setfont(xc._fonticons(ba, (float) (xc._basetextsize * 1.2)));
                            _btn._setstyle(_btn._btn_info);
                            _btn._setheight(_statusfav._getheight());
                            _btn._setwidth(_statusfav._getwidth());
                            _btn._draw();
                            // The agenda button sits 10dip from the right edge. With a width of
                            // 360 and a button width of 40, x = 360 - 10 - 40 = 310.
                            _p.AddView(_btn._getbase().getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(10) - _btn._getwidth(), 0,
                                    _btn._getwidth(), _btn._getheight());
                            // Both header buttons start hidden.
                            _btn._getbase().setVisible(false);
                            _btn = new clsbutton();
                            _btn._initialize(ba, parent, "btnFavorites");
                            _btn._settext(xc._icontext(ba, 984274));
                            _btn._setfont(xc._fonticons(ba, (float) (xc._basetextsize * 1.2)));
                            _btn._setstyle(_btn._btn_info);
                            _btn._setheight(_statusfav._getheight());
                            _btn._setwidth(_statusfav._getwidth());
                            _btn._draw();
                            // The favourites button sits one button-plus-gap further left. With
                            // the same numbers, x = 360 - (10 + 40) * 2 = 260, which leaves a
                            // 10dip gap before the agenda button.
                            _p.AddView(_btn._getbase().getObject(),
                                    xc._percentwidth(ba, 100.0) - (Common.DipToCurrent(10) + _btn._getwidth()) * 2, 0,
                                    _btn._getwidth(), _btn._getheight());
                            // This stores the favourites button, not the sizing label above, under
                            // "statusFav".
                            parent._datamap.Put("statusFav", _btn);
                            _btn._getbase().setVisible(false);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            _indexerror = new List();
                            _indexerror.Initialize();
                            // This is the index of the guests header row. It is saved both as
                            // indexError and as the first entry of indexErrorContacts.
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._datamap.Put("indexError", parent._listdata._getsize() - 1);
                            parent._checkfavorites();
                            parent._favoriteslabel._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._icontext(ba, 984831), "SingleLine", true,
                                    "Extend", "NONE", "Font", xc._fonticons(ba, (float) (xc._basetextsize * 1.5)),
                                    "TextColor", col._primarycolor(ba), "Padding", Common.DipToCurrent(5),
                                    "Visible", false}));
                            _p.AddView((View) parent._favoriteslabel._getview().getObject(),
                                    _p.getWidth() - parent._favoriteslabel._getwidth() - Common.DipToCurrent(10), 0,
                                    parent._favoriteslabel._getwidth(), parent._favoriteslabel._getheight());
                            parent._agendapanel.Initialize(ba, "btnAgenda");
                            // The size before the add equals the index the agenda panel will get.
                            parent._agendaindex = parent._listdata._getsize();
                            parent._lblnoguests._initialize(ba, parent, "",
                                    Common.createMap(new Object[]{"Text", xc._getstring(ba, "INVITATIONSADD.NOGUESTS"),
                                    "SingleLine", false, "MaxWidth", xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
                                    "Extend", "BOTH", "Font", xc._fontmessage(ba, xc._labeltextsize), "TextColor",
                                    col._warningtextcolor(ba), "CornerRadius", Common.DipToCurrent(10), "Color",
                                    col._warningcolor(ba), "Padding", Common.DipToCurrent(5)}));
                            parent._agendapanel.AddView((View) parent._lblnoguests._getview().getObject(),
                                    Common.DipToCurrent(10), 0, xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
                                    parent._lblnoguests._getheight());
                            // The agenda panel is 5dip taller than the no-guests label, which
                            // gives spacing below it.
                            parent._agendapanel.setHeight(parent._lblnoguests._getheight() + Common.DipToCurrent(5));
                            parent._agendapanel.setColor(Colors.Transparent);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._agendapanel.getObject()), "");
                            // indexErrorContacts ends up holding two indexes: the guests header
                            // row and the agenda panel.
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._datamap.Put("indexErrorContacts", _indexerror.getObject());
                            // schedule section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "AUX.SCHEDULE") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(0);
                            _subtitle._draw();
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _subtitle._getbase().getObject()), "");
                            // A fresh list for the schedule section. It holds the schedule
                            // subtitle, the start and end time rows, and the all-day switch.
                            _indexerror.Initialize();
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._datamap.Put("indexErrorSchedule", _indexerror.getObject());
                            parent._menustarttime._initialize(ba, parent, "clsStartTime");
                            parent._menustarttime._settitle(xc._getstring(ba, "TAG.START"));
                            parent._menustarttime._settitlecolor(col._highlightcolor(ba));
                            parent._menustarttime._settext(xc._getstring(ba, "BTN.SELECT"));
                            parent._menustarttime._showicon = false;
                            parent._menustarttime._settopmargin(Common.DipToCurrent(20));
                            parent._menustarttime._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._menustarttime._getbase().getObject()), "");
                            parent._menustarttime._getbase().setColor(Colors.Transparent);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            parent._menuendtime._initialize(ba, parent, "clsEndTime");
                            parent._menuendtime._settitle(xc._getstring(ba, "TAG.END"));
                            parent._menuendtime._settitlecolor(col._highlightcolor(ba));
                            parent._menuendtime._settext(xc._getstring(ba, "BTN.SELECT"));
                            parent._menuendtime._showicon = false;
                            parent._menuendtime._settopmargin(Common.DipToCurrent(20));
                            parent._menuendtime._draw();
                            // The size is taken before the add, so indexEnd and the indexErrorEnd
                            // value saved after the add are the same index.
                            parent._datamap.Put("indexEnd", parent._listdata._getsize());
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._menuendtime._getbase().getObject()), "");
                            parent._menuendtime._getbase().setColor(Colors.Transparent);
                            parent._datamap.Put("indexErrorEnd", parent._listdata._getsize() - 1);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            _xcheckboxacceso = new clscheckbox();
                            _xcheckboxacceso._initialize(ba, parent, "xCheckBoxAllDay");
                            _xcheckboxacceso._settext(xc._getstring(ba, "INVITATIONSADD.ALLDAY"));
                            _xcheckboxacceso._checked = false;
                            _xcheckboxacceso._checktype = _xcheckboxacceso._type_switch;
                            _xcheckboxacceso._draw();
                            // Unlike the other rows, this one passes the switch's view as the item
                            // value instead of an empty string.
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _xcheckboxacceso._getbase().getObject()),
                                    _xcheckboxacceso._getbase().getObject());
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            // This stores the same list again after the end-time and all-day
                            // indexes were added to it.
                            parent._datamap.Put("indexErrorSchedule", _indexerror.getObject());
                            parent._datamap.Put("allDay", false);
                            break;
                        case 24:
                            state = 27;
                            // The value is truncated to int before the comparison, so 23.9 counts
                            // as 23 and hides the switch. The item at size-1 in state 26 is the
                            // all-day switch only while nothing is added to the list between state
                            // 23 and here.
                            if ((int) BA.ObjectToNumber(_propiedad.Get("invitationsMaxTime")) < 24) {
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            // the all-day switch is hidden when invitations cannot last a full day
                            parent._listdata._resizeitem(parent._listdata._getsize() - 1, 1);
                            parent._listdata._getpanel(parent._listdata._getsize() - 1).setVisible(false);
                            break;
                        case 27:
                            state = 28;
                            // access section
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createdivider(ba, Common.DipToCurrent(10), col._separatorcolor(ba)).getObject()),
                                    "");
                            _subtitle = new clssubtitle();
                            _subtitle._initialize(ba, parent, "");
                            _subtitle._settext("   :::::  " + xc._getstring(ba, "INVITATIONSADD.ACCESS") + "   :::::  ");
                            _subtitle._setfont(xc._fonttitle(ba, xc._basetextsize));
                            _subtitle._settopmargin(0);
                            _subtitle._setbackgroundcolor(Colors.Transparent);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _subtitle._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()));
                            _p.setHeight(_subtitle._getbase().getHeight());
                            _lblacceso = new LabelWrapper();
                            _lblacceso.Initialize(ba, "");
                            _p.AddView(_lblacceso.getObject(), Common.DipToCurrent(10), 0,
                                    Common.GetDeviceLayoutValues(ba).Width, Common.DipToCurrent(1));
                            parent._accesslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lblacceso.getObject());
                            parent._accesslabel.setFont(xc._fonttitle(ba, xc._basetextsize));
                            parent._accesslabel.setTextColor(col._labeltextcolor(ba));
                            parent._accesslabel.setText(BA.ObjectToCharSequence("ACCESO"));
                            // The label is detached again right after styling, so the header row
                            // shows only the subtitle. _accesslabel keeps the detached view.
                            parent._accesslabel.RemoveViewFromParent();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            // Restarted for the access section. It collects the header row, each
                            // sector label row and each access checkbox row, and is stored as
                            // indexErrorAccess in state 39.
                            _indexerror.Initialize();
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            break;
                        case 28:
                            state = 39;
                            step178 = 1;
                            // The limit is size - 1, so an empty sectors list gives -1 and the
                            // loop body never runs. The "sectors" entry of propiedad must be a
                            // list.
                            limit178 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _propiedad.Get("sectors"))).getSize() - 1;
                            _j = 0;
                            state = 40;
                            break;
                        case 30:
                            state = 31;
                            _sector = new Map();
                            _sector = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _propiedad.Get("sectors"))).Get(_j));
                            break;
                        case 31:
                            state = 34;
                            // "*" stands for all sectors and gets no label
                            if (!_sector.Get("sector").equals("*")) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
                            _sc = new clsdrawpanellabel();
                            _sc._initialize(ba, parent, "");
                            _sc._borderwidth = Common.DipToCurrent(3);
                            _sc._padding_left = Common.DipToCurrent(5);
                            _sc._padding_top = Common.DipToCurrent(5);
                            _sc._bordercolor = col._primarycolor(ba);
                            _sc._draw_label(BA.ObjectToString(_sector.Get("sector")),
                                    xc._fontlabel(ba, xc._labeltextsize), Colors.White);
                            _p1.AddView((View) _sc._getbaseview().getObject(), Common.DipToCurrent(30),
                                    Common.DipToCurrent(5), _sc._getwidth(), _sc._getheight());
                            // The row is 10dip taller than the sector label, which sits 5dip from
                            // the top and 30dip from the left.
                            _p1.setHeight(_sc._getheight() + Common.DipToCurrent(10));
                            parent._listdata._add(_p1, "");
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            break;
                        case 34:
                            state = 35;
                            _accesos = new List();
                            _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _sector.Get("access"));
                            break;
                        case 35:
                            state = 38;
                            step196 = 1;
                            // An empty "access" list gives a limit of -1, so that sector adds no
                            // checkboxes.
                            limit196 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 42;
                            break;
                        case 37:
                            state = 43;
                            _acceso = new Map();
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            _xcheckboxacceso = new clscheckbox();
                            _xcheckboxacceso._initialize(ba, parent, "xCheckBoxAcceso");
                            _xcheckboxacceso._settext(BA.ObjectToString(_acceso.Get("acceso")));
                            // The checkbox keeps its whole access map as its tag. Its handler can
                            // then tell which access the row stands for.
                            _xcheckboxacceso._tag = _acceso.getObject();
                            _xcheckboxacceso._checked = false;
                            _xcheckboxacceso._draw();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _xcheckboxacceso._getbase().getObject()), "");
                            _xcheckboxacceso._getbase().setColor(Colors.Transparent);
                            _indexerror.Add(parent._listdata._getsize() - 1);
                            // This yields once after each access checkbox is added. State 44
                            // enables that checkbox when execution resumes, and then state 43
                            // moves on to the next access.
                            Common.Sleep(ba, this, 0);
                            state = 44;
                            return;
                        case 38:
                            state = 41;
                            break;
                        case 39:
                            // The state is set to -1 first. The final steps below still run in
                            // this pass, and the next loop pass returns.
                            state = -1;
                            parent._datamap.Put("indexErrorAccess", _indexerror.getObject());
                            // Both selection maps start empty once all rows exist.
                            parent._accessselectionmap.Initialize();
                            parent._selectionmap.Initialize();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createspacer(ba, Common.DipToCurrent(200)).getObject()), "");
                            // This runs a second time now that the favourites button and every
                            // access row are in the list.
                            parent._checkfavorites();
                            break;
                        case 40:
                            state = 39;
                            // Loop test for sectors: state 30 is the body, state 41 adds the step,
                            // and state 39 runs after the last sector.
                            if ((step178 > 0 && _j <= limit178) || (step178 < 0 && _j >= limit178)) {
                                state = 30;
                            }
                            break;
                        case 41:
                            state = 40;
                            _j += step178;
                            break;
                        case 42:
                            state = 38;
                            // Loop test for accesses: state 37 is the body, state 43 adds the
                            // step, and state 38 returns to the sector loop through state 41.
                            if ((step196 > 0 && _i <= limit196) || (step196 < 0 && _i >= limit196)) {
                                state = 37;
                            }
                            break;
                        case 43:
                            state = 42;
                            _i += step196;
                            break;
                        case 44:
                            state = 43;
                            _xcheckboxacceso._setenabled(true);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no guarded region is active, so the exception goes to the
                    // caller. Otherwise the exception is stored for LastException and the matching
                    // error state runs next.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
