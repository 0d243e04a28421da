package cl.sellara.android;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _pnlmain = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List _items = null;
    public String _currentid = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _timer = null;
    public Map _devicedata = null;
    public List _datalist = null;
    public Map _controls = null;
    public clsbottompanel _bottompanel = null;
    public clsbottomconfirm _bottomconfirm = null;
    public String _lastvalue = "";
    public B4XViewWrapper _selectedview = null;
    public clspd _pd = null;

    public String _btntransactions_click(Object o) throws Exception {
        // The page is hidden before the list is rebuilt and animated back in at the end, so the
        // old rows are not seen while they are replaced.
        _b4xpage_invisible();
        // The tag records which content the shared list is showing.
        _listdata._asview().setTag("TRANSACTIONS");
        _listdata._clear();
        _actionbar._settitle(xc._translate(ba,
                "DEVICECONFIG.PAYDONE"));
        // A failure on any transaction is only logged. Rows already added stay, and the panel is
        // still shown.
        try {
            // An empty "transactions" list gives lastIndex -1, so no rows are added.
            int lastIndex = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _devicedata.Get("transactions"))).getSize() - 1;
            for (int index = 0; index <= lastIndex; index++) {
                new Map();
                Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _devicedata.Get("transactions"))).Get(index));
                clsmenuitem menuItem = new clsmenuitem();
                menuItem._initialize(ba, this, "btnTransaction");
                // Icon and colour follow the payment status of the transaction
                if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == 1) {
                    menuItem._iconstyle = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 988112), "color", col._colorsuccess(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == 0) {
                    menuItem._iconstyle = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 986021), "color", col._colorpending(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == -1) {
                    menuItem._iconstyle = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 987054), "color", col._colorerror(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == -2) {
                    menuItem._iconstyle = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 987123), "color", col._colorerror(ba)});
                }
                new List();
                List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("items"));
                StringBuilderWrapper productsText = new StringBuilderWrapper();
                productsText.Initialize();
                int lastItem = list.getSize() - 1;
                // Each product name ends with a newline, including the last one.
                for (int itemIndex = 0; itemIndex <= lastItem; itemIndex++) {
                    productsText.Append(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) list.Get(itemIndex))).Get("product")) + "\n");
                }
                // The full transaction map is attached so the row carries its whole record.
                menuItem._setdata(map.getObject());
                // For example, idDevicePurchase 42 gives a title starting with "#42 - ", followed
                // by the purchase date.
                menuItem._settitle("#"
                        + BA.ObjectToString(map.Get("idDevicePurchase")) + " - "
                        + BA.ObjectToString(map.Get("datePurchase")));
                menuItem._setdescription(productsText.ToString());
                menuItem._setvalue(BA.ObjectToString(map.Get("amountStr")));
                // The item must be built before its view is taken.
                menuItem._build();
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        menuItem._getview()
                        .getObject()), "");
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        _pnlmain.SetVisibleAnimated(300, true);
        return "";
    }

    public String _btnusers_click() throws Exception {
        // The last three rows are collapsed to a height of 1.
        int firstIndex = _listdata._getsize() - 3;
        for (int index = _listdata._getsize() - 1; index >= firstIndex; index--) {
            _listdata._resizeitem(index, 1);
        }
        // This is the headroom above the licensed users. For example, a max of 10 and a licence of
        // 4 gives 6.
        int maxUsers = (int) (BA.ObjectToNumber(_devicedata.Get("deviceUsersMax"))
                - BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence")));
        clsbuttoncustom button = (clsbuttoncustom) Common.Sender(ba);
        new LabelWrapper();
        LabelWrapper lblUsers = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _controls.Get("lblUsers"));
        // The sender's value is the step (+1 / -1) applied to the users count
        int users = (int) Double.parseDouble(lblUsers.getText())
                + (int) BA.ObjectToNumber(button._value);
        // The count is kept within 1..maxUsers. Going below 1 is ignored silently. Going above
        // shows a warning and leaves the label unchanged.
        if (users > 0 && users <= maxUsers) {
            lblUsers.setText(BA.ObjectToCharSequence(Integer.valueOf(users)));
        } else if (users > maxUsers) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN2"), "template", "WARNING"}));
        }
        return "";
    }

    public String _btnusersl_click() throws Exception {
        int firstIndex = _listdata._getsize() - 3;
        for (int index = _listdata._getsize() - 1; index >= firstIndex; index--) {
            _listdata._resizeitem(index, 1);
        }
        // The upper bound here is deviceUsersMax minus deviceUsersMin.
        int maxUsers = (int) (BA.ObjectToNumber(_devicedata.Get("deviceUsersMax"))
                - BA.ObjectToNumber(_devicedata.Get("deviceUsersMin")));
        double userCount = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) _devicedata.Get("usuarios"))).getSize();
        double minUsers = BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"));
        // This is the floor set by users already present. For example, 7 users with a minimum of 5
        // gives 2, and 3 users with a minimum of 5 gives 0.
        int lowest = (int) Common.Max(0.0, userCount - minUsers);
        clsbuttoncustom button = (clsbuttoncustom) Common.Sender(ba);
        new LabelWrapper();
        LabelWrapper lblUsers = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _controls.Get("lblUsers"));
        int users = (int) Double.parseDouble(lblUsers.getText())
                + (int) BA.ObjectToNumber(button._value);
        // The range is inclusive at both ends. Unlike _btnusers_click, 0 is accepted when the
        // floor is 0.
        if (users >= lowest && users <= maxUsers) {
            lblUsers.setText(BA.ObjectToCharSequence(Integer.valueOf(users)));
        }
        // The warning only fires when the floor is above 0. Dropping below 0 with a floor of 0 is
        // ignored without a message.
        if (users < lowest && lowest > 0) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN1"), "template", "WARNING"}));
        }
        if (users > maxUsers) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN2"), "template", "WARNING"}));
        }
        return "";
    }

    /**
     * Every field is reset to a new empty wrapper. Any earlier state is discarded.
     */
    public String _class_globals() throws Exception {
        _pnlmain = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _root = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listdata1 = new customlistview();
        _listdata2 = new customlistview();
        _items = new List();
        _currentid = "";
        _badgermenu = new clsbadgermenu();
        _timer = new Timer();
        _devicedata = new Map();
        _datalist = new List();
        _controls = new Map();
        _bottompanel = new clsbottompanel();
        _bottomconfirm = new clsbottomconfirm();
        _webview = new WebViewWrapper();
        _lastvalue = "";
        _selectedview = new B4XViewWrapper();
        _pd = new clspd();
        return "";
    }
}
