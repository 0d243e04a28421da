package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _message = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public String _lastpageid = "";
    public Map _unitdata = null;
    public List _authorizedlist = null;
    public Map _controls = null;
    public String _language = "";

    /**
     * Flips the checkbox stored under "idControlNotify"; the tag is ignored and the control must
     * already be in _controls.
     */
    public String _clsnotificaciones_click(Object _tag) throws Exception {
        clscheckbox _control = (clscheckbox) _controls.Get("idControlNotify");
        _control._setchecked(Common.Not(_control._getchecked()));
        return "";
    }

    /**
     * Same toggle for the "idPolicy" checkbox, which gates the schedule fields.
     */
    public String _clsschedule_click(Object _tag) throws Exception {
        clscheckbox _control = (clscheckbox) _controls.Get("idPolicy");
        _control._setchecked(Common.Not(_control._getchecked()));
        return "";
    }

    public PanelWrapper _createlistitem(Map _miitem) throws Exception {
        PanelWrapper _apanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        _apanel.setWidth(xc._percentwidth(ba, 100.0));
        LabelWrapper _title = new LabelWrapper();
        clsdrawpanel _drawitem = new clsdrawpanel();
        _drawitem._initialize(ba, this, "");
        _drawitem._borderwidth = Common.DipToCurrent(3);
        _drawitem._bordercolor = col._accentcolor(ba);
        _drawitem._drawtext(BA.ObjectToString(_miitem.Get("time")),
                xc._getfont(ba, xc._fontsizesmall), col._secondarytextcolor(ba));
        // the drawn time sits on the right edge of the row
        _apanel.AddView((View) _drawitem._getview().getObject(),
                xc._percentwidth(ba, 100.0) - (_drawitem._getwidth() + Common.DipToCurrent(10)), 0,
                _drawitem._getwidth(), _drawitem._getheight());
        _drawitem._initialize(ba, this, "");
        _title.Initialize(ba, "");
        // Added with a 1-dip height, then grown to fit the message once its text is set.
        _apanel.AddView(_title.getObject(), Common.DipToCurrent(10),
                _drawitem._getcontentheight() + Common.DipToCurrent(20),
                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
        // The field is overwritten by each new row, so it refers to the most recently built one.
        _message = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _title.getObject());
        _message.setFont(xc._getfont(ba, xc._fontsizenormal));
        _message.setTextColor(col._primarytextcolor(ba));
        _message.setText(BA.ObjectToCharSequence(_miitem.Get("log")));
        _title.setHeight(new StringUtils()
                .MeasureMultilineTextHeight(_title.getObject(), BA.ObjectToCharSequence(_title.getText())));
        // Leaves 10 dip below the text; e.g. content height 30 gives a title top of 50, and a
        // 40-dip title makes the row 100 high.
        _apanel.setHeight(_title.getHeight() + _title.getTop() + Common.DipToCurrent(10));
        LabelWrapper _verticalline = new LabelWrapper();
        _verticalline.Initialize(ba, "");
        // The divider sits 10 dip above the row's bottom, at 90 in that example.
        _apanel.AddView(_verticalline.getObject(), 0, _apanel.getHeight() - Common.DipToCurrent(10),
                xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
        _verticalline.setColor(col._dividercolor(ba));
        // Keeps the source map on the row so it can be read back from the panel.
        _apanel.setTag(_miitem.getObject());
        return _apanel;
    }

    /**
     * Starts the resumable flow; this returns at its first wait, not when it finishes.
     */
    public void _deleteuser_click() throws Exception {
        new ResumableSub_DELETEUSER_Click(this).resume(ba, null);
    }

    // Builds the request parameters used to update the unit's authorized users and schedule.
    public String _getupdatefields() throws Exception {
        StringBuilderWrapper _fields = new StringBuilderWrapper();
        _fields.Initialize();
        // Returns an empty string unless the list view's tag is "USER"; any failure below is
        // logged and the fields appended before it are still returned.
        if (_listdata._asview().getTag().equals("USER")) {
            _fields.Append("FLAG=UPDATE.UNIT&idPropiedad=" + BA.ObjectToString(_unitdata.Get("idPropiedad")));
            try {
                List _autorizados = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _controls.Get("idAutorizados"));
                int _limit = _autorizados.getSize() - 1;
                // Adds one idAutorizado/isBlocked pair per entry, in list order; an empty list
                // adds none.
                for (int _i = 0; _i <= _limit; _i++) {
                    clscheckbox _auto = (clscheckbox) _autorizados.Get(_i);
                    _fields.Append("&idAutorizado=" + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _auto._itemdata)).Get("idAutorizado")));
                    // a checked entry is allowed, an unchecked one is blocked
                    _fields.Append("&isBlocked=" + BA.ObjectToString(_auto._getchecked() ? (Object) "0" : (Object) "1"));
                }
                // Sends the current user's idControl when notifications are checked, otherwise
                // "0".
                clscheckbox _control = (clscheckbox) _controls.Get("idControlNotify");
                _fields.Append("&idControlNotify=" + BA.ObjectToString(_control._getchecked()
                        ? main._userdata.Get("idControl") : (Object) "0"));
                if (_controls.ContainsKey("calendar")) {
                    _fields.Append("&dateEndAutorizado="
                            + BA.ObjectToString(((clsmenuitem) _controls.Get("calendar"))._getvalue()));
                }
                // Schedule fields are sent only when idPolicy is checked, and then only for days
                // marked selected.
                if (((clscheckbox) _controls.Get("idPolicy"))._getchecked()) {
                    Map _days = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _controls.Get("weekDaysLabels"));
                    BA.IterableList _weekkeys = _days.Keys();
                    int _size = _weekkeys.getSize();
                    for (int _j = 0; _j < _size; _j++) {
                        String _mydaykey = BA.ObjectToString(_weekkeys.Get(_j));
                        Map _udayobj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _days.Get(_mydaykey));
                        if (BA.ObjectToBoolean(_udayobj.Get("selected"))) {
                            _fields.Append("&weekDay=" + _mydaykey);
                            asrangeseekbar _udaytimeslider = (asrangeseekbar) _controls.Get("startTime" + _mydaykey);
                            // The same slider, stored under "startTime" plus the day key, supplies
                            // both the start and the end hour; a value of 8 becomes "8:00".
                            _fields.Append("&startTime="
                                    + BA.NumberToString(_udaytimeslider._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2())
                                    + ":00");
                            _fields.Append("&endTime="
                                    + BA.NumberToString(_udaytimeslider._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3())
                                    + ":00");
                        }
                    }
                }
            } catch (Exception e) {
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return _fields.ToString();
    }

    public String _hidekeyboard() throws Exception {
        IME _kb = new IME();
        _kb.Initialize("");
        _kb.HideKeyboard(ba);
        return "";
    }

    public void _home_click() throws Exception {
        new ResumableSub_HOME_Click(this).resume(ba, null);
    }

    public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        // Fills the space down to the keyboard; e.g. new height 600 with a top of 120 gives 480.
        _listdata1._asview().setHeight(_newheight - _listdata1._asview().getTop());
        // Resizing the view alone does not re-lay out the list's content.
        _listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
        return "";
    }

    public void _initacceso() throws Exception {
        new ResumableSub_initAcceso(this).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _authorizedlist.Initialize();
        _controls.Initialize();
        _isloaded = false;
        // Copied once here; later changes in main are not seen.
        _lastpageid = main._layoutsuffix;
        _language = main._language;
        // Applies to the shared pages manager, so every page transition becomes instant.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    public void _initstart() throws Exception {
        new ResumableSub_initstart(this).resume(ba, null);
    }

    public void _initusuario() throws Exception {
        new ResumableSub_initUsuario(this).resume(ba, null);
    }
}
