package cl.sellara.android;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

/**
 * This is the screen class for the administrator's notifications. Its lists, bottom card and draw
 * panels are fields that its resumable subs fill and reuse.
 */
public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _rootview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _borderpanel = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public String _filtertext = "";
    public asdraggablebottomcard _bottomcard = null;
    public clsdrawpanel _titlepanel = null;
    public clsdrawpanel _headerpanel = null;
    public main _mainactivity = null;
    public xc _apputils = null;
    public col _palette = null;

    // Shows the details of a clicked notification and its access buttons in the bottom card.
    public static class ResumableSub_notification_Click extends BA.ResumableSub {
        /**
         * Each limitN/stepN pair belongs to one counted loop over _i. The step is always 1 and the
         * limit is the list size minus one, so an empty list gives -1 and that loop body never
         * runs.
         */
        int limit12;
        int limit165;
        int limit178;
        int limit5;
        int limit94;
        int step12;
        int step165;
        int step178;
        int step5;
        int step94;
        Map _notification = null;
        List _notifications = null;
        List _all = null;
        /**
         * All five loops share _i, and each loop's setup state resets it to 0. No loop may rely on
         * the value another loop left behind.
         */
        int _i = 0;
        Map _notification2 = null;
        PanelWrapper _header = null;
        clssubtitle _clssubmenu = null;
        clsbblabel _clsbb = null;
        String _txt = "";
        clsdrawpanel _pphoto = null;
        PanelWrapper _pbg2 = null;
        int _totalheight = 0;
        PanelWrapper _body = null;
        List _listinfo = null;
        Map _obj = null;
        String _text = "";
        String _title = "";
        xuilabel _xuiicon = null;
        boolean _show = false;
        String _tipo = "";
        String[] _url = null;
        String _filename = "";
        xuicontent _xcont = null;
        List _accesos = null;
        boolean _cancontinue = false;
        Map _acceso = null;
        clssubtitle _subtitle = null;
        String _idaccesosopen = "";
        boolean _enabled = false;
        boolean _isauth = false;
        Map _mp = null;
        clsbutton _btnauth = null;
        clsdrawpanel _statusfav = null;
        LabelWrapper _lblline = null;
        adminnotifications parent;
        Map _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // _value is the map handed in from the click. It is replaced below by
                            // the entry with the same idNotificacion from main._admindata, and
                            // kept as is when no entry matches.
                            _notification = _value;
                            // The previous card is cleared before anything new is built or added.
                            this.parent._resetview();
                            _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) main.adminData.Get("notifications"));
                            _all = _notifications;
                            break;
                        case 1:
                            state = 8;
                            this.step5 = 1;
                            limit5 = _all.getSize() - 1;
                            _i = 0;
                            state = 171;
                            break;
                        case 3:
                            state = 4;
                            _notification2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _all.Get(_i));
                            break;
                        case 4:
                            state = 7;
                            // Object.equals is used, so the ids match only when both maps hold the
                            // same boxed type and value. An Integer never equals a Double with the
                            // same number.
                            if (_notification2.Get("idNotificacion").equals(_notification.Get("idNotificacion"))) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            _notification = _notification2;
                            // Setting _i to 999999 makes the bound check in state 171 end the scan
                            // at the first matching id.
                            _i = 999999;
                            break;
                        case 7:
                            state = 172;
                            break;
                        case 8:
                            state = 15;
                            this.step12 = 1;
                            // This scans the main list for the item whose value equals the
                            // notification id and scrolls to it.
                            limit12 = this.parent._listdata._getsize() - 1;
                            _i = 0;
                            state = 173;
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 14;
                            if (this.parent._listdata._getvalue(_i).equals(_notification.Get("idNotificacion"))) {
                                state = 13;
                            }
                            break;
                        case 13:
                            state = 14;
                            // Sleep(0) returns from resume and lets queued UI events run before
                            // the list is scrolled. A second Sleep follows the jump.
                            Common.Sleep(ba, this, 0);
                            state = 175;
                            return;
                        case 14:
                            state = 174;
                            break;
                        case 15:
                            state = 16;
                            _header = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            // Main is asked to show its navigation submenu before the card is
                            // built.
                            Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
                            (_clssubmenu = new clssubtitle())._initialize(ba, this.parent, "");
                            _clssubmenu._settextcolor(col._textcolor(ba));
                            // For example, idPropiedad 12 and idNotificacion 345 give the title
                            // "ID #12-345".
                            _clssubmenu._settext("ID #"
                                    + BA.ObjectToString(_notification.Get("idPropiedad"))
                                    + "-"
                                    + BA.ObjectToString(_notification.Get("idNotificacion")));
                            _clssubmenu._setbold(true);
                            _clssubmenu._setfont(xc._defaultfont(ba, xc._basesize));
                            _clssubmenu._setmargin(0);
                            _clssubmenu._setbackgroundcolor(col._backgroundcolor(ba));
                            _clssubmenu._addto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _header.getObject()));
                            // The title sits 20dip below the header's top and 10dip from its left.
                            // The status label and the photo circle are placed relative to it.
                            _clssubmenu._getpanel().setTop(Common.DipToCurrent(20));
                            _clssubmenu._getpanel().setLeft(Common.DipToCurrent(10));
                            (_clsbb = new clsbblabel())._initialize(ba, this.parent, "");
                            _txt = "";
                            break;
                        case 16:
                            state = 21;
                            // An empty fechaLectura marks the notification as unread. Any other
                            // value is shown after the TAG.READ text as the read date.
                            if (_notification.Get("fechaLectura").equals("")) {
                                state = 18;
                            } else {
                                state = 20;
                            }
                            break;
                        case 18:
                            state = 21;
                            // This is BBCode for the label under the title. Each color tag uses
                            // col._tohex's result without its first two characters.
                            _txt = "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize) + "]"
                                    + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.NOTREAD"))
                                    + "[/Font][/Color]";
                            break;
                        case 20:
                            state = 21;
                            _txt = "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize) + "]"
                                    + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.READ"))
                                    + " " + Common.SmartStringFormatter("", _notification.Get("fechaLectura"))
                                    + "[/Font][/Color]";
                            break;
                        case 21:
                            state = 34;
                            // The order of these tests matters. Autorizado -2 is reported whatever
                            // reqAuth holds, while -1, 1 and 0 are reported only when reqAuth is
                            // 1. Any other combination leaves only the read tag in the text.
                            if (-2.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 23;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && -1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 29;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && 1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 31;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && 0.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 33;
                            }
                            break;
                        case 23:
                            state = 24;
                            break;
                        case 24:
                            state = 27;
                            if (!_txt.equals("")) {
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            // The middle dot separates the read tag from the status that follows.
                            // The other status branches add it without this check.
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            break;
                        case 27:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._warningcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF071 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "STATUS.DESTERR"))
                                    + "[/Font][/Color]";
                            break;
                        case 29:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._dangercolor(ba)).substring(2))
                                    + "][FontAwesome=0xF023 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "INVITATIONS.NOT-AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 31:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._successcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF09C Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "STATUS.AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 33:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._accentcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF017 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.PENDING-AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 34:
                            state = 35;
                            _clsbb._wordwrap = false;
                            _clsbb._render(_txt);
                            _header.AddView(_clsbb._getpanel().getObject(),
                                    _clssubmenu._getpanel().getLeft(),
                                    _clssubmenu._getpanel().getTop() + _clssubmenu._getpanel().getHeight()
                                            + Common.DipToCurrent(10),
                                    _clsbb._getwidth(), _clsbb._getheight());
                            // The header's height ends 10dip below the status label. The card
                            // header, the body growth and the final card size all build on this
                            // value.
                            _header.setHeight(_clsbb._getbottom() + Common.DipToCurrent(10));
                            _header.setColor(col._headercolor(ba));
                            break;
                        case 35:
                            // The photo circle appears only when a file named
                            // <hashNotificacion>.jpg exists in main._filesdir. Its tag carries
                            // that file name.
                            state = 38;
                            if (File.Exists(main._imagesdir,
                                    BA.ObjectToString(_notification.Get("hashNotificacion")) + ".jpg")) {
                                state = 37;
                            }
                            break;
                        case 37: {
                            state = 38;
                            (_pphoto = new clsdrawpanel())._initialize(ba, this.parent, "");
                            _pphoto._seticon(xc._iconchar(ba, 983785), xc._iconfont(ba, xc._basesize),
                                    col._iconcolor(ba));
                            (_pbg2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "pPhoto").getObject()))
                                    .setTag(BA.ObjectToString(_notification.Get("hashNotificacion")) + ".jpg");
                            // The circle is twice the icon width, and its left edge is three icon
                            // widths from the right, leaving one icon width of margin. With a
                            // 360px screen and a 24px icon the left is 288, the size 48 and the
                            // right edge 336.
                            _header.AddView(_pbg2.getObject(),
                                    xc._widthpercent(ba, 100.0) - _pphoto._getwidth() * 3,
                                    _clssubmenu._getpanel().getTop(),
                                    _pphoto._getwidth() * 2, _pphoto._getwidth() * 2);
                            // round background behind the photo icon
                            B4XViewWrapper photoBackground = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _pbg2.getObject());
                            // A corner radius of half the height turns the square panel into a
                            // circle.
                            photoBackground.SetColorAndBorder(col._photocolor(ba), 0, 0,
                                    (int) (_pbg2.getHeight() / 2.0));
                            // This centers the icon in the circle. With left 288, width 48 and a
                            // 24px icon, the icon's left is 288 + (48 - 24) / 2 = 300.
                            _header.AddView((View) _pphoto._getpanel().getObject(),
                                    (int) (_pbg2.getLeft() + (_pbg2.getWidth() - _pphoto._getwidth()) / 2.0),
                                    (int) (_pbg2.getTop() + (_pbg2.getHeight() - _pphoto._getheight()) / 2.0),
                                    _pphoto._getwidth(), _pphoto._getheight());
                            // The icon is kept above the circle in the header's drawing order.
                            _pphoto._getpanel().BringToFront();
                            break;
                        }
                        case 38:
                            state = 39;
                            _clsbb._getpanel().setTop(_clssubmenu._getpanel().getTop()
                                    + _clssubmenu._getpanel().getHeight());
                            _clsbb._getpanel().setLeft(_clssubmenu._getpanel().getLeft());
                            _totalheight = 0;
                            _body = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _body.setColor(col._panelcolor(ba));
                            // The layout is loaded into _body before _listdata1 is sized or
                            // filled.
                            _body.LoadLayout("xListData1", ba);
                            // The list starts 1dip tall and grows row by row in states 96 and 150.
                            this.parent._listdata1._asview().SetLayoutAnimated(0, 0, 0,
                                    xc._widthpercent(ba, 100.0), Common.DipToCurrent(1));
                            this.parent._listdata1._asview().setColor(col._panelcolor(ba));
                            (_listinfo = new List()).Initialize();
                            // Each entry pairs a key of the notification with a row caption, and
                            // list order is row order. The "type" row's caption is replaced in
                            // state 61.
                            _listinfo.Add(Common.createMap(new Object[]{"key", "displayName", "tag",
                                    xc._gettext(ba, "AUX.DESTINATION")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "unidad", "tag",
                                    xc._gettext(ba, "TAG.UNIT")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "type", "tag", "type"}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "nombre", "tag",
                                    xc._gettext(ba, "TAG.NAME")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "RUT", "tag",
                                    xc._gettext(ba, "RUT")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "transport", "tag",
                                    xc._gettext(ba, "TAG.TRANSPORT")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "pax", "tag",
                                    xc._gettext(ba, "TAG.PAX")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "empresa", "tag",
                                    xc._gettext(ba, "TAG.BUSINESS")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "PPU", "tag",
                                    xc._gettext(ba, "TAG.LPLATE")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "vehiculo", "tag",
                                    xc._gettext(ba, "TAG.VEHICLE")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "obsEmisor", "tag",
                                    xc._gettext(ba, "NOTIFICATIONS.OBSADMIN")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "obsReceptor", "tag",
                                    xc._gettext(ba, "NOTIFICATIONS.OBSDESTINATION")}).getObject());
                            break;
                        case 39:
                            state = 103;
                            this.step94 = 1;
                            limit94 = _listinfo.getSize() - 1;
                            _i = 0;
                            state = 177;
                            break;
                        case 41:
                            state = 42;
                            _obj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listinfo.Get(_i));
                            _text = "";
                            _title = "";
                            // Each row gets a fresh xuilabel. It becomes initialized only in the
                            // type and displayName branches, and that decides in state 90 whether
                            // an icon is added to the row.
                            _xuiicon = new xuilabel();
                            break;
                        case 42:
                            // This opens a handler for one detail row. Any exception up to state
                            // 102 jumps to state 101, which logs it and carries on with the next
                            // row instead of ending the card.
                            state = 102;
                            catchState = 101;
                            state = 44;
                            break;
                        case 44:
                            state = 45;
                            catchState = 101;
                            break;
                        case 45:
                            state = 99;
                            // A row is built only when the notification has the key and its value
                            // is not "".
                            if (_notification.ContainsKey(_obj.Get("key"))) {
                                state = 47;
                            }
                            break;
                        case 47:
                            state = 48;
                            break;
                        case 48:
                            state = 98;
                            if (!_notification.Get(_obj.Get("key")).equals("")) {
                                state = 50;
                            }
                            break;
                        case 50:
                            state = 51;
                            _show = false;
                            _title = BA.ObjectToString(_obj.Get("tag"));
                            break;
                        case 51:
                            state = 72;
                            if (_obj.Get("key").equals("type")) {
                                state = 53;
                            } else if (_obj.Get("key").equals("transport")) {
                                state = 63;
                            } else if (_obj.Get("key").equals("pax")) {
                                state = 65;
                            } else {
                                state = 71;
                            }
                            break;
                        case 53:
                            state = 54;
                            _tipo = xc._gettext(ba, "TAG.UNKOWN");
                            break;
                        case 54: {
                            state = 61;
                            // switchObjectToInt gives 0, 1 or 2 for VISIT, DELIVERY and MAIL. Any
                            // other value keeps the TAG.UNKOWN text.
                            int typeIndex = BA.switchObjectToInt(_notification.Get("type"),
                                    "VISIT", "DELIVERY", "MAIL");
                            if (typeIndex == 0) {
                                state = 56;
                            } else if (typeIndex == 1) {
                                state = 58;
                            } else if (typeIndex == 2) {
                                state = 60;
                            }
                            break;
                        }
                        case 56:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.VISIT");
                            break;
                        case 58:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.DELIVERY");
                            break;
                        case 60:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.MAIL");
                            break;
                        case 61:
                            state = 72;
                            _title = xc._gettext(ba, "NOTIFICATIONS.TYPE");
                            _text = _tipo;
                            _xuiicon._initialize(ba, this.parent, "resend",
                                    Common.createMap(new Object[]{"Text", xc._iconchar(ba, 984738), "Font",
                                    xc._iconfont(ba, (float) (xc._basesize * 1.2)), "TextColor",
                                    col._linkcolor(ba)}));
                            _show = true;
                            break;
                        case 63:
                            state = 72;
                            // The stored value is used as part of a text key: a value X shows the
                            // text for "TAG.X".
                            _text = xc._gettext(ba,
                                    "TAG." + BA.ObjectToString(_notification.Get(_obj.Get("key"))));
                            _show = true;
                            break;
                        case 65:
                            state = 66;
                            break;
                        case 66:
                            state = 69;
                            // A negative pax leaves the row hidden. A value of 0 or more is shown
                            // as the number, a space and the TAG.PAX text.
                            if ((int) BA.ObjectToNumber(_notification.Get(_obj.Get("key"))) >= 0) {
                                state = 68;
                            }
                            break;
                        case 68:
                            state = 69;
                            _text = BA.ObjectToString(_notification.Get(_obj.Get("key"))) + " "
                                    + xc._gettext(ba, "TAG.PAX");
                            _show = true;
                            break;
                        case 69:
                            state = 72;
                            break;
                        case 71:
                            state = 72;
                            _text = BA.ObjectToString(_notification.Get(_obj.Get("key")));
                            _show = true;
                            break;
                        case 72:
                            state = 83;
                            if (_obj.Get("key").equals("empresa")) {
                                state = 74;
                            }
                            break;
                        case 74:
                            state = 75;
                            break;
                        case 75:
                            state = 82;
                            if (!_notification.Get("url").equals("")) {
                                state = 77;
                            }
                            break;
                        case 77:
                            state = 78;
                            _url = Regex.Split("/", BA.ObjectToString(_notification.Get("url")));
                            _filename = _url[_url.length - 1];
                            break;
                        case 78:
                            state = 81;
                            if (File.Exists(main._imagesdir, _filename)) {
                                state = 80;
                            }
                            break;
                        case 80:
                            state = 81;
                            break;
                        case 81:
                            state = 82;
                            break;
                        case 82:
                            state = 83;
                            break;
                        case 83:
                            state = 86;
                            if (_obj.Get("key").equals("displayName")) {
                                state = 85;
                            }
                            break;
                        case 85:
                            state = 86;
                            // The call icon carries the notification's movil value as its data,
                            // and its events use the name "call".
                            _xuiicon._initialize(ba, this.parent, "call",
                                    Common.createMap(new Object[]{"Text", xc._iconchar(ba, 984052), "Font",
                                    xc._iconfont(ba, xc._basesize), "TextColor", col._textcolor(ba)}));
                            _xuiicon._data = _notification.Get("movil");
                            _show = true;
                            break;
                        case 86:
                            // Rows with _show false still get a content view built, but it is
                            // never added to the list.
                            state = 87;
                            (_xcont = new xuicontent())._initialize(ba, this.parent, "",
                                    Common.createMap(new Object[]{"Text", _text, "Title", _title}));
                            break;
                        case 87:
                            state = 94;
                            if (_show) {
                                state = 89;
                            }
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 93;
                            if (_xuiicon.IsInitialized()) {
                                state = 92;
                            }
                            break;
                        case 92:
                            state = 93;
                            // The icon sits 30dip in from the row's right edge and is vertically
                            // centered.
                            _xcont._getview().AddView((View) _xuiicon._getview().getObject(),
                                    _xcont._getwidth() - (_xuiicon._getwidth() + Common.DipToCurrent(30)),
                                    (int) ((_xcont._getheight() - _xuiicon._getheight()) / 2.0),
                                    _xuiicon._getwidth(), _xuiicon._getheight());
                            break;
                        case 93:
                            state = 94;
                            // _totalheight counts only detail rows; access buttons are not added
                            // to it.
                            _totalheight += _xcont._getheight();
                            this.parent._listdata1._add(_xcont._getview(), "");
                            break;
                        case 94:
                            state = 97;
                            // The body grows only while it is under 60% of the screen height, so
                            // the row that crosses the limit still adds its full height. For
                            // example, on an 800px screen the limit is 480, a body of 470 plus a
                            // 60px row becomes 530, and later rows add nothing.
                            if (_body.getHeight() < xc._heightpercent(ba, 60.0)) {
                                state = 96;
                            }
                            break;
                        case 96:
                            state = 97;
                            _body.setHeight(_body.getHeight() + _xcont._getheight());
                            this.parent._listdata1._asview().setHeight(_body.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 97:
                            state = 98;
                            break;
                        case 98:
                            state = 99;
                            break;
                        case 99:
                            state = 102;
                            break;
                        case 101:
                            state = 102;
                            catchState = 0;
                            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 102:
                            // The row handler is closed before _i advances, so failures outside
                            // detail rows still propagate out of resume.
                            state = 178;
                            catchState = 0;
                            break;
                        case 103:
                            state = 104;
                            // The access section is shown only when at least one access has
                            // canHandleVisits 1. The loop checks every entry without stopping
                            // early.
                            _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) main.adminData.Get("accesses"));
                            _cancontinue = false;
                            break;
                        case 104:
                            state = 113;
                            this.step165 = 1;
                            limit165 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 179;
                            break;
                        case 106:
                            state = 107;
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            break;
                        case 107:
                            state = 112;
                            if (1.0 == BA.ObjectToNumber(_acceso.Get("canHandleVisits"))) {
                                state = 109;
                            }
                            break;
                        case 109:
                            state = 112;
                            _cancontinue = true;
                            break;
                        case 112:
                            state = 180;
                            break;
                        case 113:
                            state = 154;
                            if (_cancontinue) {
                                state = 115;
                            }
                            break;
                        case 115:
                            state = 116;
                            (_subtitle = new clssubtitle())._initialize(ba, this.parent, "");
                            _subtitle._settext("   ::: " + xc._gettext(ba, "TAG.ACCESSES"));
                            _subtitle._setbackgroundcolor(col._backgroundcolor(ba));
                            _subtitle._settextcolor(col._textcolor(ba));
                            _subtitle._draw();
                            this.parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _subtitle._getpanel().getObject()), "");
                            this.parent._borderpanel = new B4XViewWrapper();
                            break;
                        case 116:
                            state = 153;
                            this.step178 = 1;
                            limit178 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 181;
                            break;
                        case 118:
                            state = 119;
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            // Each access passes through xc._parseaccess before its fields are
                            // read.
                            _acceso = xc._parseaccess(ba, _acceso);
                            break;
                        case 119:
                            state = 152;
                            if (1.0 == BA.ObjectToNumber(_acceso.Get("canHandleVisits"))) {
                                state = 121;
                            }
                            break;
                        case 121:
                            // The defaults are enabled and authorized. When reqAuth is 1 the
                            // button is disabled unless autorizado is 1, and autorizado 0 marks it
                            // as unauthorized. Other autorizado values leave it disabled but
                            // authorized.
                            state = 122;
                            _idaccesosopen = BA.ObjectToString(_notification.Get("idAccesosOpen"));
                            _enabled = true;
                            _isauth = true;
                            break;
                        case 122:
                            state = 131;
                            if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))) {
                                state = 124;
                            }
                            break;
                        case 124:
                            state = 125;
                            _enabled = false;
                            break;
                        case 125:
                            state = 130;
                            if (1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 127;
                            } else if (0.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 129;
                            }
                            break;
                        case 127:
                            state = 130;
                            _enabled = true;
                            break;
                        case 129:
                            state = 130;
                            _isauth = false;
                            break;
                        case 130:
                            state = 131;
                            break;
                        case 131:
                            state = 134;
                            // an access that is already open can't be opened again
                            if (_idaccesosopen.contains(xc._formatid(ba,
                                    BA.ObjectToString(_acceso.Get("idAcceso")), 8))) {
                                state = 133;
                            }
                            break;
                        case 133:
                            state = 134;
                            _enabled = false;
                            break;
                        case 134:
                            state = 135;
                            (_mp = new Map()).Initialize();
                            // This map travels with the button as its data, with isAuth and
                            // enabled taken from the rules above. The button's events use the name
                            // btnOpen.
                            _mp.Put("idNotificacion", _notification.Get("idNotificacion"));
                            _mp.Put("idAcceso", _acceso.Get("idAcceso"));
                            _mp.Put("acceso", _acceso.Get("acceso"));
                            _mp.Put("isFusedLocation", false);
                            _mp.Put("isAuth", _isauth);
                            _mp.Put("enabled", _enabled);
                            _mp.Put("autorizado", _notification.Get("autorizado"));
                            (_btnauth = new clsbutton())._initialize(ba, this.parent, "btnOpen");
                            _btnauth._settext(BA.ObjectToString(_acceso.Get("acceso")));
                            // Enabled buttons use the info style and disabled ones the light
                            // style.
                            _btnauth._setstyle((int) BA.ObjectToNumber(_enabled
                                    ? _btnauth._btn_info : _btnauth._btn_light));
                            // Full width minus 20dip at a left of 10dip leaves 10dip on each side.
                            // The panel is made 15dip taller than the button to space the rows.
                            _btnauth._setwidth(xc._widthpercent(ba, 100.0) - Common.DipToCurrent(20));
                            _btnauth._setleft(Common.DipToCurrent(10));
                            _btnauth._setdata(_mp);
                            _btnauth._draw();
                            _btnauth._getpanel().setHeight(_btnauth._getheight() + Common.DipToCurrent(15));
                            break;
                        case 135:
                            state = 144;
                            // Only the CAR and MAN classes set an icon, placed 20dip from the
                            // button's left and vertically centered.
                            if (!_acceso.Get("accessClass").equals("")) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            (_statusfav = new clsdrawpanel())._initialize(ba, this.parent, "");
                            break;
                        case 138:
                            state = 143;
                            if (_acceso.Get("accessClass").equals("CAR")) {
                                state = 140;
                            } else if (_acceso.Get("accessClass").equals("MAN")) {
                                state = 142;
                            }
                            break;
                        case 140:
                            state = 143;
                            _statusfav._seticon(xc._iconchar(ba, 983307), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            break;
                        case 142:
                            state = 143;
                            _statusfav._seticon(xc._iconchar(ba, 984451), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            break;
                        case 143:
                            state = 144;
                            _btnauth._getpanel().AddView((View) _statusfav._getpanel().getObject(),
                                    Common.DipToCurrent(20),
                                    (int) ((_btnauth._getheight() - _statusfav._getheight()) / 2.0),
                                    _statusfav._getwidth(), _statusfav._getheight());
                            break;
                        case 144:
                            state = 147;
                            // Unauthorized accesses get a second icon 20dip in from the button's
                            // right edge.
                            if (Common.Not(_isauth)) {
                                state = 146;
                            }
                            break;
                        case 146:
                            state = 147;
                            (_statusfav = new clsdrawpanel())._initialize(ba, this.parent, "");
                            _statusfav._seticon(xc._iconchar(ba, 983870), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            _btnauth._getpanel().AddView((View) _statusfav._getpanel().getObject(),
                                    _btnauth._getwidth() - _statusfav._getwidth() - Common.DipToCurrent(20),
                                    (int) ((_btnauth._getheight() - _statusfav._getheight()) / 2.0),
                                    _statusfav._getwidth(), _statusfav._getheight());
                            break;
                        case 147:
                            state = 148;
                            this.parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _btnauth._getpanel().getObject()), "");
                            break;
                        case 148:
                            state = 151;
                            if (_body.getHeight() < xc._heightpercent(ba, 60.0)) {
                                state = 150;
                            }
                            break;
                        case 150:
                            state = 151;
                            _body.setHeight(_body.getHeight() + _btnauth._getpanel().getHeight());
                            this.parent._listdata1._asview().setHeight(_body.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 151:
                            state = 152;
                            break;
                        case 152:
                            state = 182;
                            break;
                        case 153:
                            state = 154;
                            this.parent._listdata1._asview().setColor(col._backgroundcolor(ba));
                            break;
                        case 154:
                            state = 155;
                            // The list's height is the sum of the detail rows plus 30dip. The body
                            // then grows by twice the header height.
                            this.parent._listdata1._asview().setHeight(_totalheight + Common.DipToCurrent(30));
                            this.parent._listdata1._asview().setColor(col._backgroundcolor(ba));
                            _body.setColor(col._backgroundcolor(ba));
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            _body.setHeight(_body.getHeight() + _header.getHeight() * 2);
                            break;
                        case 155:
                            state = 158;
                            // The body is capped at 80% of the screen height, and the list fills
                            // that space below the header. For example, an 800px screen with a
                            // 90px header gives a body of 640 and a list of 550.
                            if (_body.getHeight() > xc._heightpercent(ba, 80.0)) {
                                state = 157;
                            }
                            break;
                        case 157:
                            state = 158;
                            _body.setHeight(xc._heightpercent(ba, 80.0));
                            this.parent._listdata1._asview().setHeight(xc._heightpercent(ba, 80.0)
                                    - _header.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 158:
                            state = 159;
                            // The card is initialized again on every click, with the event name
                            // subMenu.
                            this.parent._bottomcard._initialize(ba, this.parent, "subMenu");
                            break;
                        case 159:
                            state = 164;
                            // Only the LIGHT theme gets a shadow (alpha 50); any other theme uses
                            // 0.
                            if (main._layoutsuffix.equals("LIGHT")) {
                                state = 161;
                            } else {
                                state = 163;
                            }
                            break;
                        case 161:
                            state = 164;
                            this.parent._bottomcard._setshadowalpha(50);
                            break;
                        case 163:
                            state = 164;
                            this.parent._bottomcard._setshadowalpha(0);
                            break;
                        case 164: {
                            state = 165;
                            // Both card positions passed to _create are the body height minus
                            // main._bottomoffset.
                            float startPosition = _body.getHeight() - main._refreshcount;
                            this.parent._bottomcard._create(this.parent._rootview, startPosition,
                                    _body.getHeight() - main._refreshcount,
                                    _header.getHeight(),
                                    this.parent._rootview.getWidth(),
                                    this.parent._bottomcard._orientation_left());
                            // The header spans the full device width at its own height.
                            this.parent._bottomcard._getheader().AddView(_header.getObject(), 0, 0,
                                    Common.GetDeviceLayoutValues(ba).Width, _header.getHeight());
                            _header.setColor(col._backgroundcolor(ba));
                            // drag handle line on top of the card
                            (_lblline = new LabelWrapper()).Initialize(ba, "");
                            this.parent._borderpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _lblline.getObject());
                            // This is the drag handle. It starts 40% from the left and is 20%
                            // wide, leaving 40% on the right so it is centered. At 6dip tall with
                            // a 3dip radius, its ends are fully rounded.
                            this.parent._bottomcard._getheader().AddView(
                                    (View) this.parent._borderpanel.getObject(),
                                    xc._widthpercent(ba, 40.0), Common.DipToCurrent(5),
                                    xc._widthpercent(ba, 20.0), Common.DipToCurrent(6));
                            this.parent._borderpanel.SetColorAndBorder(col._textcolor(ba), 0, 0,
                                    Common.DipToCurrent(3));
                            this.parent._bottomcard._getbody().AddView(_body.getObject(), 0, 0,
                                    Common.GetDeviceLayoutValues(ba).Width, _body.getHeight());
                            this.parent._bottomcard._getbody().setColor(col._backgroundcolor(ba));
                            this.parent._bottomcard._setcornerradius_header(
                                    (float) (this.parent._bottomcard._getheader().getHeight() / 2.0));
                            this.parent._bottomcard._getbackground().setColor(Colors.Transparent);
                            this.parent._bottomcard._show(false);
                            this.parent._headerpanel._initialize(ba, this.parent, "");
                            this.parent._headerpanel._seticon(xc._iconchar(ba, 983901),
                                    xc._iconfont(ba, (float) (xc._basesize * 2.5)), col._accentcolor(ba));
                            this.parent._titlepanel._initialize(ba, this.parent, "");
                            this.parent._titlepanel._seticon(xc._iconchar(ba, 983904),
                                    xc._iconfont(ba, (float) (xc._basesize * 2.5)), col._accentcolor(ba));
                            // The title panel is centered horizontally 5dip below the body's top.
                            // The header panel is centered 35dip above the body's bottom. Both
                            // start hidden.
                            this.parent._bottomcard._getbody().AddView(
                                    (View) this.parent._titlepanel._getpanel().getObject(),
                                    (int) ((xc._widthpercent(ba, 100.0) - this.parent._titlepanel._getwidth()) / 2.0),
                                    Common.DipToCurrent(5),
                                    this.parent._titlepanel._getwidth(),
                                    this.parent._titlepanel._getheight());
                            this.parent._bottomcard._getbody().AddView(
                                    (View) this.parent._headerpanel._getpanel().getObject(),
                                    (int) ((xc._widthpercent(ba, 100.0) - this.parent._headerpanel._getwidth()) / 2.0),
                                    this.parent._bottomcard._getbody().getHeight()
                                            - this.parent._headerpanel._getheight() - Common.DipToCurrent(35),
                                    this.parent._headerpanel._getwidth(),
                                    this.parent._headerpanel._getheight());
                            this.parent._titlepanel._getpanel().setVisible(false);
                            this.parent._headerpanel._getpanel().setVisible(false);
                            break;
                        }
                        case 165:
                            state = 170;
                            // The header panel fades in over 300 ms only when the list's content
                            // is taller than its visible height; otherwise it fades out.
                            if (this.parent._listdata1._asview().getHeight()
                                    < this.parent._listdata1._sv.getScrollViewContentHeight()) {
                                state = 167;
                            } else {
                                state = 169;
                            }
                            break;
                        case 167:
                            state = 170;
                            this.parent._headerpanel._getpanel().SetVisibleAnimated(300, true);
                            break;
                        case 169:
                            state = 170;
                            this.parent._headerpanel._getpanel().SetVisibleAnimated(300, false);
                            break;
                        case 170:
                            state = -1;
                            break;
                        case 171:
                            state = 8;
                            if (this.step5 > 0 && _i <= limit5 || this.step5 < 0 && _i >= limit5) {
                                state = 3;
                            }
                            break;
                        case 172:
                            state = 171;
                            _i += this.step5;
                            break;
                        case 173:
                            state = 15;
                            if (this.step12 > 0 && _i <= limit12 || this.step12 < 0 && _i >= limit12) {
                                state = 10;
                            }
                            break;
                        case 174:
                            state = 173;
                            _i += this.step12;
                            break;
                        case 175:
                            state = 14;
                            this.parent._listdata._jumptoitem(_i);
                            Common.Sleep(ba, this, 0);
                            state = 176;
                            return;
                        case 176:
                            state = 14;
                            // Setting _i to 1000 makes the bound check in state 173 end the scan
                            // after the jump.
                            _i = 1000;
                            break;
                        case 177:
                            state = 103;
                            if (this.step94 > 0 && _i <= limit94 || this.step94 < 0 && _i >= limit94) {
                                state = 41;
                            }
                            break;
                        case 178:
                            state = 177;
                            _i += this.step94;
                            break;
                        case 179:
                            state = 113;
                            if (this.step165 > 0 && _i <= limit165 || this.step165 < 0 && _i >= limit165) {
                                state = 106;
                            }
                            break;
                        case 180:
                            state = 179;
                            _i += this.step165;
                            break;
                        case 181:
                            state = 153;
                            if (this.step178 > 0 && _i <= limit178 || this.step178 < 0 && _i >= limit178) {
                                state = 118;
                            }
                            break;
                        case 182:
                            state = 181;
                            _i += this.step178;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 no handler is active and the exception leaves resume.
                    // Otherwise control moves to the handler state, and the exception is stored so
                    // Common.LastException can read it there.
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
