package cl.sellara.android;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import android.widget.TextView;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
import b4a.example.dateutils;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import android.content.Intent;
import anywheresoftware.b4a.objects.PanelWrapper;
/**
 * Each instance owns one BA built in innerInitialize; callSub gives six event names a direct
 * route, and the resumable subs below carry the waits of the page's events and HTTP requests.
 */
public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Root view handed in by _b4xpage_created; the screens, sheets and overlays of the page are
     * built into it, and it is hidden and faded back in around each rebuild.
     */
    public B4XViewWrapper _detailspanel = null;
    /**
     * Counter label of the renew or add-users screen; the transaction sheet also points this field
     * at its own labels, so the counter handlers read their label from _labels "lblUsers" instead
     * of from here.
     */
    public B4XViewWrapper _userslabel = null;
    public clsactionbar _actionbar = null;
    /**
     * Main list; its tag, GENERAL, RENEW, ADDUSERS or TRANSACTIONS, records which screen it holds
     * and decides where _home_click goes back to.
     */
    public customlistview _listdata = null;
    /**
     * Device record from the server, read through keys such as deviceUsersMin, deviceUsersMax,
     * deviceUsersLicence, usuarios, daysToExpire, licenceExpires and transactions. It stays
     * uninitialized until _setmap or a server answer assigns it, and the rate requests replace it
     * with a record that also carries "rate".
     */
    public Map _devicedata = null;
    /**
     * Shared state between screens and requests: "lblUsers" holds the counter TextView and "rate"
     * the numeric rate stored by a Total request and sent by the checkout.
     */
    public Map _labels = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Overlay lists kept hidden and raised by _initstart; _home_click closes them before it looks
     * at the main list's tag.
     */
    public customlistview _listdata1 = null;
    /**
     * The transaction sheet adds its rows here and sizes itself from this list's height.
     */
    public customlistview _listdata2 = null;
    public List _items = null;
    /**
     * The main._layoutsuffix value the page was last built for; B4XPage_Appear rebuilds the page
     * when the two differ.
     */
    public String _appliedpagestate = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _timer = null;
    public List _datalist = null;
    public clsbottompanel _bottompanel = null;
    public clsbottomconfirm _bottomconfirm = null;
    public String _language = "";
    public B4XViewWrapper _selectedview = null;
    /**
     * Overlay shown while a rate or checkout request runs; the resumable sub that showed it hides
     * it in its final state.
     */
    public clspd _loadingoverlay = null;
    /**
     * Embedded browser for the add-users checkout; placed under the action bar and kept hidden
     * until a page finishes loading.
     */
    public WebViewWrapper _webview = null;
    /**
     * Reflected sub table, static so it is loaded once per class and handed to the BA of every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * Creates the BA on the first call only; a later call keeps that BA but still raises
     * class_globals, which recreates the field objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userdevicelicence");
            if (htSubs == null) {
                // The first instance fills the table by reflection over this class; the static
                // field keeps it for the instances after it.
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs once the BA exists, so the fields it creates are in place before
        // _initialize initializes _datalist and _labels.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Builds the page frame on the given root; _refreshpage and B4XPage_Appear call it again on
     * the existing root, and the summary is built at the end only when a device record is already
     * present.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _appliedpagestate = main._layoutsuffix;
        _language = main._language;
        _detailspanel = root;
        _detailspanel.setColor(col._backgroundcolor(ba));
        // The action bar goes in first, so its height is known when the web view is placed under
        // it further down.
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba, "DEVICECONFIG.BUY"));
        _actionbar._setbackvisible(true);
        _actionbar._addtopanel(_detailspanel);
        _detailspanel.LoadLayout("xListData1", ba);
        _detailspanel.LoadLayout("xListData2", ba);
        _detailspanel.LoadLayout("xListData", ba);
        xc._resizelist(ba, _listdata, 0);
        xc._resizelist(ba, _listdata1, 0);
        xc._resizelist(ba, _listdata2, 0);
        // The two overlay lists start hidden; _home_click and the transaction sheet rely on their
        // visibility to know which layer is open.
        _listdata1._asview().setVisible(false);
        _listdata2._asview().setVisible(false);
        // The confirm sheet and the loading overlay are bound to the root panel with event
        // prefixes "clsBottom" and an empty one.
        _bottomconfirm._initialize(ba, this, "clsBottom", _detailspanel);
        _loadingoverlay._initialize(ba, this, "", _detailspanel);
        // Event prefix "wv" routes the web view's events to _wv_overrideurl and _wv_pagefinished.
        _webview.Initialize(ba, "wv");
        // The top is the action-bar height and the height is xc._percenty(ba, 100.0) less that
        // height, so with 800 and a 56 px bar the view sits at y 56 with height 744.
        _detailspanel.AddView((View) _webview.getObject(), 0, _actionbar._getheight(), xc._percentx(ba, 100.0),
                xc._percenty(ba, 100.0) - _actionbar._getheight());
        // Stays hidden until _wv_pagefinished fades it in after a load.
        _webview.setVisible(false);
        // A rebuild shows the device data it has; at the first creation it has none until the fetch.
        if (_devicedata.IsInitialized()) _initstart();
        return "";
    }

    /**
     * Hides the root before a screen is rebuilt; callers fade it back in with
     * SetVisibleAnimated(300, true) once the new rows are added. The IsInitialized check lets it
     * run before the page was created.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_detailspanel.IsInitialized()) {
            _detailspanel.setVisible(false);
            _detailspanel.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * Starts the B4XPage_Appear state machine; this method returns at its first Sleep while the
     * rest runs on resume.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Returns the resumable sub wrapped, so the page framework can wait for the boolean it
     * answers.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * The four button handlers start their resumable subs and return at the first WaitFor, while
     * the HTTP request is still in flight.
     */
    public void _btncalculaterenew_click() throws Exception {
        new ResumableSub_btnCalculateRenew_Click(this).resume(ba, null);
    }

    public void _btncalculateusers_click() throws Exception {
        new ResumableSub_btnCalculateUsers_Click(this).resume(ba, null);
    }

    public void _btncheckoutrenew_click() throws Exception {
        new ResumableSub_btnCheckOutRenew_Click(this).resume(ba, null);
    }

    public void _btncheckoutusers_click() throws Exception {
        new ResumableSub_btnCheckOutUsers_Click(this).resume(ba, null);
    }
    public Common __c = null;

    /**
     * Rebuilds _listdata as the renew screen: the conditions text, the +/- counter for extra
     * users, a Total button and a collapsed Checkout button. An exception is logged and the method
     * returns "", keeping whatever rows were already added.
     */
    public String _btnrenew_click(Object _sender) throws Exception {
        _b4xpage_invisible();
        _listdata._clear();
        // The tag tells _home_click to go back to the summary on back.
        _listdata._asview().setTag("RENEW");
        _actionbar._settext(xc._gettext(ba, "DEVICECONFIG.RENEW"));
        try {
            StringBuilderWrapper sb = new StringBuilderWrapper();
            sb.Initialize();
            xc._gettext(ba, "DEVICECONFIG.RENEWCOND1");
            // UUU markers in the texts are replaced by counts from _devicedata; the first sentence
            // quotes deviceUsersMin.
            sb.Append(xc._gettext(ba, "DEVICECONFIG.RENEWCOND1")
                    .replace("UUU", BA.ObjectToString(_devicedata.Get("deviceUsersMin"))));
            // Extra licensed users above the minimum are mentioned only when there are some, e.g.
            // licence 5 and minimum 2 adds the sentence with 3.
            if ((int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                    > (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))) {
                sb.Append(" " + xc._gettext(ba, "DEVICECONFIG.RENEWCOND2")
                        .replace("UUU",
                        BA.NumberToString((int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                        - (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin")))));
            }
            // A negative daysToExpire selects the RENEWCOND3 wording with nextRenew in DDD; zero
            // or more fills both the day count (DDD) and nextRenew (NNN) into RENEWCOND4.
            if ((int) BA.ObjectToNumber(_devicedata.Get("daysToExpire")) < 0) {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND3")
                        .replace("DDD", BA.ObjectToString(_devicedata.Get("nextRenew"))));
            } else {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND4")
                        .replace("DDD", BA.ObjectToString(_devicedata.Get("daysToExpire")))
                        .replace("NNN", BA.ObjectToString(_devicedata.Get("nextRenew"))));
            }
            // RENEWCOND5 reports the number of entries in the usuarios list.
            sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND5")
                    .replace("UUU",
                    BA.NumberToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _devicedata.Get("usuarios"))).getSize())));
            // RENEWCOND6 is added only when the device has more users than deviceUsersMin covers,
            // e.g. 4 users with minimum 2.
            if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _devicedata.Get("usuarios"))).getSize()
                    > (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))) {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND6")
                        .replace("UUU",
                        BA.NumberToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _devicedata.Get("usuarios"))).getSize())));
            }
            // A non-clickable item that carries the assembled conditions text as its description.
            clsmenuitem menuitem = new clsmenuitem();
            menuitem._initialize(ba, this, "");
            menuitem._settext(xc._gettext(ba, "DEVICECONFIG.CONFIG"));
            menuitem._setdescription(sb.ToString());
            menuitem._setclickable(false);
            menuitem.iconData = Common.createMap(new Object[]{"icon",
                    xc._iconchar(ba, 985501), "color", col._primarycolor(ba)});
            menuitem._build();
            menuitem._setpadding(0);
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    menuitem._view().getObject()), "");

            // row with the "-" button, the user count and the "+" button
            B4XViewWrapper panel = new B4XViewWrapper();
            panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
            // The row starts 10 dip high; each button's setHeight below gives it the button
            // height.
            panel.SetLayoutAnimated(0, 0, 0, xc._percentx(ba, 100.0), Common.DipToCurrent(10));
            clsbuttoncustom btnplus = new clsbuttoncustom();
            btnplus._initialize(ba, this, "btnUsersL");
            // _step is what _btnusersl_click adds to the counter; both buttons share the event
            // prefix btnUsersL, so the handler tells them apart by this value.
            btnplus._step = 1;
            btnplus._settext("+");
            btnplus._setstyle(btnplus._btn_info);
            btnplus._settextsize(xc._textsize(ba, xc._fontsizemedium));
            btnplus._build();
            // Right-aligned with a 10 dip margin: a 400 px row with a 40 px button puts the +
            // button at x 350.
            panel.AddView(btnplus._view().getObject(),
                    xc._percentx(ba, 100.0) - btnplus._getwidth() - Common.DipToCurrent(10), 0,
                    btnplus._getwidth(), btnplus._getheight());
            panel.setHeight(btnplus._getheight());
            LabelWrapper label = new LabelWrapper();
            label.Initialize(ba, "");
            (_userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    label.getObject())).setFont(xc._font(ba, xc._fontsizemedium));
            _userslabel.setTextColor(col._primarycolor(ba));
            // The starting count is licence minus minimum, floored at 0, e.g. licence 5 and
            // minimum 2 show 3, and a licence below the minimum shows 0.
            _userslabel.setText(BA.ObjectToCharSequence(Common.Round(Common.Max(0,
                    (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                    - (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))))));
            _userslabel.SetTextAlignment("CENTER", "CENTER");
            _userslabel.SetLayoutAnimated(0, 0, 0, btnplus._getwidth(), btnplus._getheight());
            // The label is 1.5 button widths wide and ends 10 dip left of the + button; with the
            // numbers above (10 dip taken as 10 px) it spans x 280 to 340.
            panel.AddView((View) _userslabel.getObject(),
                    (int) (btnplus._getleft() - btnplus._getwidth() * 1.5 - Common.DipToCurrent(10)), 0,
                    (int) (btnplus._getwidth() * 1.5), btnplus._getheight());
            // The handlers and the rate request find the label through this map entry, not through
            // _userslabel.
            _labels.Put("lblUsers", label.getObject());
            clsbuttoncustom btnminus = new clsbuttoncustom();
            btnminus._initialize(ba, this, "btnUsersL");
            btnminus._step = -1;
            btnminus._settext("-");
            btnminus._setstyle(btnminus._btn_info);
            btnminus._settextsize(xc._textsize(ba, xc._fontsizemedium));
            btnminus._build();
            // The - button ends 10 dip left of the label, at x 230 in the example above.
            panel.AddView(btnminus._view().getObject(),
                    _userslabel.getLeft() - btnminus._getwidth() - Common.DipToCurrent(10), 0,
                    btnminus._getwidth(), btnminus._getheight());
            panel.setHeight(btnminus._getheight());
            _listdata._add(panel, "");
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(30)).getObject()), "");

            // Total runs btnCalculateRenew, which fetches the rate and then reveals the rows below
            // it.
            clsbutton btncalculate = new clsbutton();
            btncalculate._initialize(ba, this, "btnCalculateRenew");
            btncalculate._settext(xc._gettext(ba, "DEVICECONFIG.TOTAL"));
            btncalculate._setwidth(xc._percentx(ba, 100.0) - Common.DipToCurrent(20));
            btncalculate._setleft(Common.DipToCurrent(10));
            btncalculate._setstyle(btncalculate._btn_info);
            btncalculate._build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    btncalculate._view().getObject()), "");
            // A 1 dip placeholder whose stored value is 1; the rate calculation replaces it with
            // the rate breakdown.
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(1)).getObject()), 1);

            clsbutton btncheckout = new clsbutton();
            btncheckout._initialize(ba, this, "btnCheckOutRenew");
            btncheckout._settext("Checkout");
            btncheckout._setwidth(xc._percentx(ba, 100.0) - Common.DipToCurrent(20));
            btncheckout._setleft(Common.DipToCurrent(10));
            btncheckout._setstyle(btncheckout._btn_info);
            btncheckout._build();
            // The stored value is the button height, which the rate calculation reads back with
            // _getvalue to expand the row again.
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    btncheckout._view().getObject()), btncheckout._getheight());
            // the checkout item stays collapsed until the total is calculated
            customlistview list = _listdata;
            list._resizeitem(list._getsize() - 1, 1);
            _detailspanel.SetVisibleAnimated(300, true);
            // With this trailing spacer the list reads: item, counter row, 30 dip spacer, Total,
            // placeholder, Checkout, spacer; the counter handlers and the rate calculation count
            // back from the end on that order.
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(70)).getObject()), Common.DipToCurrent(70));
            return "";
        } catch (Exception e) {
            // The error goes through the BA's last exception so that Common.LastException can read
            // it back for the log.
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            return "";
        }
    }

    /**
     * _tag is the clicked row's data, handed to the resumable sub that builds and opens the detail
     * sheet.
     */
    public void _btntransaction_click(Object _tag) throws Exception {
        new ResumableSub_btnTransaction_Click(this, _tag).resume(ba, null);
    }

    /**
     * Lists the payments in _devicedata "transactions", one row per entry, titled with its
     * purchase id and date, described by its products and valued with amountStr.
     */
    public String _btntransactions_click(Object o) throws Exception {
        _b4xpage_invisible();
        _listdata._asview().setTag("TRANSACTIONS");
        _listdata._clear();
        _actionbar._settitle(xc._translate(ba,
                "DEVICECONFIG.PAYDONE"));
        try {
            // The upper bound is size - 1, so an empty transactions list adds no rows and only the
            // fade-in below runs.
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
                    menuItem.iconData = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 988112), "color", col._colorsuccess(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == 0) {
                    menuItem.iconData = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 986021), "color", col._colorpending(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == -1) {
                    menuItem.iconData = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 987054), "color", col._colorerror(ba)});
                } else if ((int) BA.ObjectToNumber(map.Get("statusTBK")) == -2) {
                    menuItem.iconData = Common.createMap(new Object[]{"icon",
                            xc._iconchar(ba, 987123), "color", col._colorerror(ba)});
                }
                new List();
                // The product names of the entry's items are joined with a newline after each,
                // e.g. two items give "A\nB\n".
                List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("items"));
                StringBuilderWrapper productsText = new StringBuilderWrapper();
                productsText.Initialize();
                int lastItem = list.getSize() - 1;
                for (int itemIndex = 0; itemIndex <= lastItem; itemIndex++) {
                    productsText.Append(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) list.Get(itemIndex))).Get("product")) + "\n");
                }
                // The transaction map is attached to the row as its data.
                menuItem._setdata(map.getObject());
                menuItem._settitle("#"
                        + BA.ObjectToString(map.Get("idDevicePurchase")) + " - "
                        + BA.ObjectToString(map.Get("datePurchase")));
                menuItem._setdescription(productsText.ToString());
                menuItem._setvalue(BA.ObjectToString(map.Get("amountStr")));
                menuItem._build();
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        menuItem._getview()
                        .getObject()), "");
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        // The fade-in runs after the try block, so the screen still shows when building a row
        // failed.
        _detailspanel.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Counter handler of the add-users screen. Any change first collapses the last three rows
     * (rate panel, Checkout and trailing spacer), so a new Total is needed before checkout.
     */
    public String _btnusers_click() throws Exception {
        int firstIndex = _listdata._getsize() - 3;
        for (int index = _listdata._getsize() - 1; index >= firstIndex; index--) {
            _listdata._resizeitem(index, 1);
        }
        // The upper bound is the users still allowed: deviceUsersMax minus deviceUsersLicence,
        // e.g. 10 - 8 = 2.
        int maxUsers = (int) (BA.ObjectToNumber(_devicedata.Get("deviceUsersMax"))
                - BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence")));
        // Both buttons of the row share this handler; the sender's _step tells + from -.
        clsbuttoncustom button = (clsbuttoncustom) Common.Sender(ba);
        new LabelWrapper();
        LabelWrapper lblUsers = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _labels.Get("lblUsers"));
        // The sender's value is the step (+1 / -1) applied to the users count
        int users = (int) Double.parseDouble(lblUsers.getText())
                + button._step;
        // Counts from 1 up to maxUsers are shown; 0 or below leaves the label unchanged with no
        // message, and a count above maxUsers leaves it unchanged and raises WARN2 through main's
        // setToast. With maxUsers 2, + on 2 gives 3 and warns.
        if (users > 0 && users <= maxUsers) {
            lblUsers.setText(BA.ObjectToCharSequence(Integer.valueOf(users)));
        } else if (users > maxUsers) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN2"), "template", "WARNING"}));
        }
        return "";
    }

    /**
     * Counter handler of the renew screen; like _btnusers_click it first collapses the rate panel,
     * the Checkout row and the trailing spacer.
     */
    public String _btnusersl_click() throws Exception {
        int firstIndex = _listdata._getsize() - 3;
        for (int index = _listdata._getsize() - 1; index >= firstIndex; index--) {
            _listdata._resizeitem(index, 1);
        }
        // The upper bound is the users the device can hold beyond the minimum: deviceUsersMax
        // minus deviceUsersMin.
        int maxUsers = (int) (BA.ObjectToNumber(_devicedata.Get("deviceUsersMax"))
                - BA.ObjectToNumber(_devicedata.Get("deviceUsersMin")));
        double userCount = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) _devicedata.Get("usuarios"))).getSize();
        double minUsers = BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"));
        // The lower bound is the users already present beyond the minimum, floored at 0. With
        // minimum 2, maximum 10 and 4 users, lowest is 2 and maxUsers 8.
        int lowest = (int) Common.Max(0.0, userCount - minUsers);
        clsbuttoncustom button = (clsbuttoncustom) Common.Sender(ba);
        new LabelWrapper();
        LabelWrapper lblUsers = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _labels.Get("lblUsers"));
        int users = (int) Double.parseDouble(lblUsers.getText())
                + button._step;
        // A value in range is shown; an out-of-range value leaves the label as it was and may
        // raise a warning below.
        if (users >= lowest && users <= maxUsers) {
            lblUsers.setText(BA.ObjectToCharSequence(Integer.valueOf(users)));
        }
        // Going under the existing users raises WARN1 only when lowest is above 0, so -1 with no
        // excess users is dropped without a message.
        if (users < lowest && lowest > 0) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN1"), "template", "WARNING"}));
        }
        // Going over maxUsers raises WARN2, e.g. + at 8 with maxUsers 8.
        if (users > maxUsers) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983081), "msg",
                    xc._translate(ba, "DEVICECONFIG.WARN2"), "template", "WARNING"}));
        }
        return "";
    }

    /**
     * Gives each of the twenty fields a fresh object; it runs from innerInitialize, so a repeated
     * initialize drops the previous lists, maps and device record.
     */
    public String _class_globals() throws Exception {
        _detailspanel = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _userslabel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listdata1 = new customlistview();
        _listdata2 = new customlistview();
        _items = new List();
        _appliedpagestate = "";
        _badgermenu = new clsbadgermenu();
        _timer = new Timer();
        // A new, uninitialized Map: _devicedata.IsInitialized() stays false until a record
        // arrives, which _b4xpage_created and _initstart test.
        _devicedata = new Map();
        _datalist = new List();
        _labels = new Map();
        _bottompanel = new clsbottompanel();
        _bottomconfirm = new clsbottomconfirm();
        _webview = new WebViewWrapper();
        _language = "";
        _selectedview = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    // Back navigation: closes the topmost open element, otherwise leaves the page
    public String _home_click() throws Exception { 
        // Nothing happens while the action bar's home is disabled.
        if (_actionbar._gethomeenabled()) {
            // Checks run from the topmost layer down: confirm sheet, bottom panel, web view, the
            // two overlay lists, then the screen held in _listdata.
            if (_bottomconfirm._getvisible()) {
                _bottomconfirm._hide();	
            } else if (_bottompanel._getvisible()) {
                _bottompanel._hide();
            } else if (_webview.getVisible()) {
                _webview.setVisible(false); 
            } else if (_listdata1._asview().getVisible()) {
                _b4xpage_invisible();
                _listdata1._asview().setVisible(false);
                _detailspanel.SetVisibleAnimated(300, true);
            } else if (_listdata2._asview().getVisible()) {
                _listdata2._asview().setVisible(false);
                _b4xpage_invisible();
				_initstart();
				_detailspanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("TRANSACTIONS")) {
				_b4xpage_invisible();
				_initstart();
				_detailspanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("RENEW")) {
				_b4xpage_invisible();
				_initstart();
				_detailspanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("ADDUSERS")) {
				_b4xpage_invisible();
				_initstart();
				_detailspanel.SetVisibleAnimated(300, true);
			} else {
				// With the summary shown (tag GENERAL) back leaves this page for "pUserDevice" and
				// asks that page to run B4XPage_Invisible and refresh_Licence.
				b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserDevice");
				Common.CallSubNew(ba, b4xpages._getpage(ba,"pUserDevice"), "B4XPage_Invisible");
				Common.CallSubNew(ba, b4xpages._getpage(ba,"pUserDevice"), "refresh_Licence");
				xc._onpageclosed(ba,"pUserDevice"); 
			}
        }
        return "";
    }

    /**
     * Keeps _listdata1 between the first two rows of _listdata and the keyboard: top is row 0 +
     * row 1 + action-bar height, height is newHeight minus top. With rows of 120 and 80, a 56 px
     * bar and newHeight 600, the list spans y 256 to 600; _listdata must hold at least two rows.
     */
    public String _ime_heightchanged(int newHeight, int oldHeight) throws Exception {
        _listdata1._asview().setTop(_listdata._getpanel(0).getHeight() + _listdata._getpanel(1).getHeight() + _actionbar._getheight());
        _listdata1._asview().setHeight(newHeight - _listdata1._asview().getTop());
        // _base_resize lays the list's content out again for its new size.
        _listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
        return "";
    }

	/**
	 * Click handler of the summary's add-users row (event prefix btnAddUsers).
	 */
	public String _btnaddusers_click(Object o) throws Exception { return _showaddusers(); }
	/**
	 * Builds the add-users screen in _listdata: a heading with the licensed count, then either a
	 * notice when the licence already reaches deviceUsersMax or a counter starting at 1 with Total
	 * and a collapsed Checkout, and a 70 dip spacer in both cases.
	 */
	public String _showaddusers() throws Exception{
		_listdata._asview().setTag("ADDUSERS");
		 _listdata._clear();
		 _b4xpage_invisible();
		
		clsmenuitem _item = new clsmenuitem();
		_item._initialize(ba,userdevicelicence.this,"");
		_item._settitle(xc._translate(ba,"DEVICECONFIG.ADDUSERSMORE"));
		// UUU in the subtitle becomes deviceUsersLicence.
		_item._setsubtitle(xc._translate(ba,"DEVICECONFIG.ADDUSERSMORE2").replace("UUU", BA.ObjectToString(_devicedata.Get("deviceUsersLicence"))));
		_item._setclickable(false);
		_item._seticon(xc._iconchar(ba,983056));
		_item._seticonalignment(_item._align_top);
		_item._seticonfont(xc._iconfont(ba,xc._defaultsize));
		_item._seticoncolor(col.getInfoColor(ba));
		_item._build();
		_item._setmargin(0);
		
	 	_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_item._getpanel().getObject()),"");
	
	
		// The counter is offered only while deviceUsersLicence is below deviceUsersMax, e.g. 8 of
		// 10; at 10 of 10 the notice card is shown instead.
		if ((int)(BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence")))>=(int)(BA.ObjectToNumber(_devicedata.Get("deviceUsersMax") ))){
			clscardnotice _cardnotice = new clscardnotice();
			// The notice text quotes deviceUsersMax.
			_cardnotice._initialize(ba,userdevicelicence.this,"","Este dispositivo no soporta más de "+BA.ObjectToString(_devicedata.Get("deviceUsersMax"))+" usuarios");
			_cardnotice._seticon(xc._iconchar(ba,983078));
			_cardnotice._setfont(xc._iconfont(ba,xc._noticesize));
			_cardnotice._settextcolor(col.getSelectedRowColor(ba));
			_cardnotice._buildpanel();
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_cardnotice._getpanel().getObject()),"");	
		}else{
			B4XViewWrapper _panel =B4XViewWrapper.XUI.CreatePanel(ba, "");
			_panel.SetLayoutAnimated(0,0,0,xc._percentwidth(ba, 100),Common.DipToCurrent(10));
	
			
			clsbuttoncustom _btnusers = new clsbuttoncustom();
			// Prefix btnUsers routes both buttons of this row to _btnusers_click, which adds _step
			// to the count.
			_btnusers._initialize(ba,userdevicelicence.this,"btnUsers");
			_btnusers._step= 1;
			_btnusers._settext("+");
			_btnusers._setstyle(_btnusers._btn_info);
			_btnusers._setfont(xc._boldfont(ba,xc._defaultsize));
			_btnusers._build();
		
			// The same row geometry as the renew screen: + at the right edge less 10 dip, label
			// 1.5 button widths to its left, - left of the label, each 10 dip apart.
			_panel.AddView((View)_btnusers._getpanel().getObject(),
					(int)(xc._percentwidth(ba, 100)-Common.DipToCurrent(10)-_btnusers._getwidth()),
					0,
					_btnusers._getwidth(),
					_btnusers._getheight());
		
			_panel.setHeight(_btnusers._getheight());
			
			

			 LabelWrapper _l= new LabelWrapper();		
			 _l.Initialize(ba, "");
			 _userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_l.getObject());
			 
			 _userslabel.setFont(xc._textfont(ba,xc._defaultsize));
			 _userslabel.setTextColor(col.getContrastTextColor(ba));
			 // Starts at 1, the lowest count _btnusers_click accepts.
			 _userslabel.setText(BA.ObjectToCharSequence("1"));
			 _userslabel.SetTextAlignment("CENTER", "CENTER");
			 _userslabel.SetLayoutAnimated(0,0,0,_btnusers._getwidth(),_btnusers._getheight());
			
			 // the counter label sits to the left of the "+" button
			 _panel.AddView((View)_userslabel.getObject(), 
					 (int)(_btnusers._getleft()-_btnusers._getwidth()*1.5-Common.DipToCurrent(10)),
					 0,
					 (int)(_btnusers._getwidth()*1.5),_btnusers._getheight());
			
		
			// Registers the counter for the click handler and for the rate request's users field.
			_labels.Put("lblUsers",_userslabel.getObject());
		 
			
			 // The variable is reused for the - button; the + button already sits in the row.
			 _btnusers = new clsbuttoncustom();
			_btnusers._initialize(ba,userdevicelicence.this,"btnUsers");
			_btnusers._step= -1;
			_btnusers._settext("-");
			_btnusers._setstyle(_btnusers._btn_info);
			_btnusers._setfont(xc._boldfont(ba,xc._defaultsize));
			_btnusers._build();
			
			_panel.AddView((View)_btnusers._getpanel().getObject(),
					(int)(_userslabel.getLeft()-_btnusers._getwidth()-Common.DipToCurrent(10)),0,_btnusers._getwidth(),_btnusers._getheight());
		
			_panel.setHeight(_btnusers._getheight());
			_listdata._add(_panel, "");
			
			
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(30)).getObject()),"");
			clsbutton _btn = new clsbutton();			
			_btn._initialize(ba,userdevicelicence.this,"btnCalculateUsers");
			_btn._settext(xc._translate(ba,"DEVICECONFIG.TOTAL"));		
			_btn._setwidth(xc._percentwidth(ba, 100)-Common.DipToCurrent(10+10));
			_btn._setleft(Common.DipToCurrent(10));
			_btn._setstyle(_btn._btn_info);
			_btn._build();
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_btn._getpanel().getObject()),"");	
		
			// Placeholder that ends up at index size - 3 once the trailing spacer is added; the
			// rate calculation puts the breakdown here.
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(1)).getObject()),1);
			
		 	_btn = new clsbutton();			
			_btn._initialize(ba,userdevicelicence.this,"btnCheckOutUsers");
			_btn._settext("Checkout");		
			_btn._setwidth(xc._percentwidth(ba, 100)-Common.DipToCurrent(10+10));
			_btn._setleft(Common.DipToCurrent(10));
			_btn._setstyle(_btn._btn_info);
			_btn._build();
			// The stored value is the button height, restored after a rate arrives.
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_btn._getpanel().getObject()),_btn._getheight());	
		
			
	
			// Checkout stays collapsed to height 1 until a Total request succeeds.
			_listdata._resizeitem(_listdata._getsize()-1, 1);
		}
		
		_detailspanel.SetVisibleAnimated(300, true);
		
		// Added after the branch, so both layouts end with this spacer; in the counter layout it
		// is the last of the three rows the handlers collapse.
		_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(70)).getObject()),Common.DipToCurrent(70));
		
		return "";
	}

	/**
	 * Sets up the BA and the fields, initializes the two collections used before any screen is
	 * built, and records main's layout suffix and language; returns this instance.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
			_datalist.Initialize();
			_labels.Initialize();
			_appliedpagestate = main._layoutsuffix;
			_language = main._language;
			// pages switch without a transition animation
			b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
			return this;
	}

/**
 * Builds the summary from _devicedata: property header, licence text, usage bar, renew and
 * add-users rows, and a payments row when the record has transactions. An exception is passed to
 * xc.showError with the last exception's text.
 */
public String  _initstart() throws Exception{
StringBuilderWrapper _str = null;
clstitle _header = null;
clsmenuitem _optionsitem = null;
B4XViewWrapper _panel = null;
B4XViewWrapper _container = null;
int _usedusers = 0;
clsdrawpanel _lbl = null;
int _userwidth = 0;
int _base = 0;
B4XCanvas _canvas1 = null;
clsdrawpanel _lblmin = null;
clsdrawpanel _lblmax = null;
B4XCanvas.B4XPath _path0 = null;
int _pointlocation = 0;
clsdrawpanel _lblusedusers = null;
int _pos = 0;
clsdrawpanel _liclbl = null;
long _dt = 0L;
dateutils._period _pl = null;
long _dtnew = 0L;
clsmenuitem _menuitem = null;
clsmenuitem _listitem = null;
try {
// The summary rows are skipped while no device record has arrived.
if (_devicedata.IsInitialized()) {
_listdata._clear();
_actionbar.setTitle(xc.getText(ba,"DEVICECONFIG.BUY"));
_header = new clstitle();
_header._initialize(ba,this,"");
_header.setTitle(BA.ObjectToString(_devicedata.Get((Object)("SNPropiedad"))));
_header.setMargin(0);
_header.Build();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _header.getView().getObject())),"");
// GENERAL marks the summary, so _home_click's tag checks fall through to leaving the page.
_listdata._asview().setTag((Object)("GENERAL"));
// The overlay lists are hidden and raised above _listdata, ready for the layers that show them.
_listdata1._asview().setVisible(false);
_listdata2._asview().setVisible(false);
_listdata1._asview().BringToFront();
_listdata2._asview().BringToFront();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba,Common.DipToCurrent(30),col.getCheckedColor(ba)).getObject())),"");
_str = new StringBuilderWrapper();
_str.Initialize();
// A missing licenceExpires selects LICENCE1; otherwise an expired flag of 1 puts LICENCE2 before
// LICENCE3, both with the expiry date in DDD.
if (_devicedata.Get((Object)("licenceExpires"))== null) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE1")+" ");
 }else {
if ((int)(BA.ObjectToNumber(_devicedata.Get((Object)("licenceExpired"))))==1) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE2").replace("DDD",BA.ObjectToString(_devicedata.Get((Object)("licenceExpires"))))+" ");
 };
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE3").replace("DDD",BA.ObjectToString(_devicedata.Get((Object)("licenceExpires"))))+" ");
if ((int)(BA.ObjectToNumber(_devicedata.Get((Object)("licenceExpired"))))==-1) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE3").replace("DDD",BA.ObjectToString(_devicedata.Get((Object)("licenceExpires"))))+" "+xc.getText(ba,"DEVICECONFIG.LICENCE8"));
 };
 };
// The licensed user count follows in LICENCE5.
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE5").replace("UUU",BA.ObjectToString(_devicedata.Get((Object)("deviceUsersLicence"))))+" ");
// With free seats the text gives the used and free counts, e.g. licence 5 and 3 users give 3 and
// 2; a full or overfull device gets LICENCE7.
if (((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_devicedata.Get((Object)("usuarios")))).getSize()<(int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersLicence"))))) {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE9").replace("UUU",BA.NumberToString(((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_devicedata.Get((Object)("usuarios")))).getSize()))+" "+xc.getText(ba,"DEVICECONFIG.LICENCE10").replace("UUU",BA.NumberToString((int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersLicence"))))-((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_devicedata.Get((Object)("usuarios")))).getSize())));
 }else {
_str.Append(xc.getText(ba,"DEVICECONFIG.LICENCE7").replace("UUU",BA.ObjectToString(_devicedata.Get((Object)("deviceUsersLicence")))));
 };
_optionsitem = new clsmenuitem();
_optionsitem._initialize(ba,this,"");
_optionsitem.setTitle(xc.getText(ba,"DEVICECONFIG.CONFIG"));
_optionsitem.setSubtitle(_str.ToString());
_optionsitem.setEnabled(false);
// Icon and colour by state: expired flag 1 uses col._dangercolor, 30 days or less to expiry the
// warning colour, anything else the ripple base colour.
if ((int)(BA.ObjectToNumber(_devicedata.Get((Object)("licenceExpired"))))==1) {
_optionsitem.setIcon(xc.getIconText(ba,983078));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setIconColor(col._dangercolor(ba));
 }else if((int)(BA.ObjectToNumber(_devicedata.Get((Object)("daysToExpire"))))<=30) {
_optionsitem.setIcon(xc.getIconText(ba,990313));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setIconColor(col.getWarningColor(ba));
 }else {
_optionsitem.setIcon(xc.getIconText(ba,984544));
_optionsitem.setAlignment(_optionsitem._align_top);
_optionsitem.setFont(xc.getFont(ba,xc.iconFont));
_optionsitem.setIconColor(col.getRippleBaseColor(ba));
 };
_optionsitem.Build();
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _optionsitem.getView().getObject())),"");
// Usage bar: used users and licensed users on a scale up to the device maximum
_panel = new B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_container = new B4XViewWrapper();
_container = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The size of usuarios is the number of users already on the device.
_usedusers = ((List)AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)_devicedata.Get((Object)("usuarios")))).getSize();
_lbl = new clsdrawpanel();
_lbl._initialize(ba,this,"");
// This first label serves to measure a base height: the bar's panel is five of those heights tall.
_lbl.setLabel("Max ("+BA.ObjectToString(_devicedata.Get((Object)("deviceUsersMax")))+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
_panel.SetLayoutAnimated(0,0,0,xc.percentOfWidth(ba,100.0),_lbl.getBaseHeight()*5);
// The drawing area starts 60 dip in and stops 20 dip short of the right edge, leaving room for the
// icon placed at 20 dip.
_panel.AddView((View)(_container.getObject()),Common.DipToCurrent(60),0,xc.percentOfWidth(ba,100.0)-Common.DipToCurrent(80),_lbl.getBaseHeight()*5);
// Pixels per user, truncated: a 300 px area and deviceUsersMax 10 give 30. Both markers below are
// placed at a count times this width.
_userwidth = (int) (_container.getWidth()/BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersMax"))));
// The scale line runs through the vertical middle of the drawing area.
_base = (int) (_container.getHeight()/2.0);
_canvas1 = new B4XCanvas();
_canvas1.Initialize(_container);
_lbl = new clsdrawpanel();
_lbl._initialize(ba,this,"");
_lbl.setLabel(xc.getIconText(ba,985161),xc.getFont(ba,(float) (xc.textSize*1.5)),col.getContrastTextColor(ba));
// The icon label is centred vertically in the left margin.
_panel.AddView((View)(_lbl.getView().getObject()),Common.DipToCurrent(20),(int) ((_panel.getHeight()-_lbl.getBaseHeight())/2.0),_lbl.getLabelWidth(),_lbl.getBaseHeight());
_lblmin = new clsdrawpanel();
_lblmin._initialize(ba,this,"");
_lblmin.setLabel("0",xc.getTypeface(ba,xc.fontName),col.getCheckedColor(ba));
// "0" sits above the line at the left end, 2.5 label heights up from it.
_container.AddView((View)(_lblmin.getView().getObject()),0,(int) (_base-_lblmin.getBaseHeight()*2.5),_lblmin.getLabelWidth(),_lblmin.getBaseHeight());
_lblmax = new clsdrawpanel();
_lblmax._initialize(ba,this,"");
_lblmax.setLabel("Max ("+BA.ObjectToString(_devicedata.Get((Object)("deviceUsersMax")))+")",xc.getTypeface(ba,xc.fontName),col.getCheckedColor(ba));
// "Max (n)" sits right-aligned below the line, 1.5 label heights down.
_container.AddView((View)(_lblmax.getView().getObject()),_container.getWidth()-_lblmax.getLabelWidth(),(int) (_base+_lblmax.getBaseHeight()*1.5),_lblmax.getLabelWidth(),_lblmax.getBaseHeight());
_path0 = new B4XCanvas.B4XPath();
_path0.Initialize((float) (0),(float) (_base));
_path0.LineTo((float) (_container.getWidth()),(float) (_base));
// A 3 dip scale line with filled 6 dip-radius dots at both ends, centred 6 dip in from each edge.
_canvas1.DrawLine((float) (0),(float) (_base),(float) (_container.getWidth()),(float) (_base),col.getCheckedColor(ba),(float) (Common.DipToCurrent(3)));
_canvas1.DrawCircle((float) (Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),col.getCheckedColor(ba),true,(float) (0));
_canvas1.DrawCircle((float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),col.getCheckedColor(ba),true,(float) (0));
// Thin ticks join the end dots to the "0" and "Max" labels.
_canvas1.DrawLine((float) (Common.DipToCurrent(6)),(float) (_base),(float) (Common.DipToCurrent(6)),(float) (_lblmin.getViewBottom()+Common.DipToCurrent(3)),col.getCheckedColor(ba),(float) (Common.DipToCurrent(1)));
_canvas1.DrawLine((float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_base),(float) (_container.getWidth()-Common.DipToCurrent(6)),(float) (_lblmax.getViewTop()-Common.DipToCurrent(3)),col.getCheckedColor(ba),(float) (Common.DipToCurrent(1)));
// Used-users marker: a triangle above the line from x = used × userWidth, 12 dip wide with its tip
// 10 dip up; 7 users at 30 px start at x 210.
_pointlocation = _usedusers*_userwidth;
// Initialize restarts the path at the new point, so one path object serves both markers.
_path0.Initialize((float) (_pointlocation),(float) (_base));
_path0.LineTo((float) (Common.DipToCurrent(6)+_pointlocation),(float) (_base-Common.DipToCurrent(10)));
_path0.LineTo((float) (Common.DipToCurrent(12)+_pointlocation),(float) (_base));
_canvas1.DrawPath(_path0,col.getInfoColor(ba),true,(float) (0));
_lblusedusers = new clsdrawpanel();
_lblusedusers._initialize(ba,this,"");
_lblusedusers.setLabel(xc.getText(ba,"DEVICECONFIG.LICUSED")+" ("+BA.NumberToString(_usedusers)+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
_pos = _pointlocation;
// Past half of the maximum the label moves left so its right end meets the marker's right edge,
// keeping it inside the area; 7 of 10 is 0.7, so it moves.
if (_usedusers/(double)((int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersMax")))))>0.5) { 
_pos = _pointlocation-_lblusedusers.getLabelWidth()+Common.DipToCurrent(12);
 };
// The label sits 15 dip above the line plus its own height.
_container.AddView((View)(_lblusedusers.getView().getObject()),_pos,_base-Common.DipToCurrent(15)-_lblusedusers.getBaseHeight(),_lblusedusers.getLabelWidth(),_lblusedusers.getBaseHeight());
// Licence marker: the same triangle pointing down, below the line, at deviceUsersLicence ×
// userWidth.
_pointlocation = (int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersLicence"))))*_userwidth;
_path0.Initialize((float) (_pointlocation),(float) (_base));
_path0.LineTo((float) (_pointlocation+Common.DipToCurrent(6)),(float) (_base+Common.DipToCurrent(10)));
_path0.LineTo((float) (_pointlocation+Common.DipToCurrent(12)),(float) (_base));
_canvas1.DrawPath(_path0,col.getCheckedColor(ba),true,(float) (0));
_liclbl = new clsdrawpanel();
_liclbl._initialize(ba,this,"");
_liclbl.setLabel(xc.getText(ba,"DEVICECONFIG.LICMAX")+" ("+BA.NumberToString((int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersLicence")))))+")",xc.getTypeface(ba,xc.fontName),col.getContrastTextColor(ba));
// Up to half the maximum the label starts at the marker's right edge; beyond half it ends there.
_pos = _pointlocation+Common.DipToCurrent(12);
if ((int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersLicence"))))/(double)((int)(BA.ObjectToNumber(_devicedata.Get((Object)("deviceUsersMax")))))>0.5) { 
_pos = _pointlocation+Common.DipToCurrent(12)-_liclbl.getLabelWidth();
 };
_container.AddView((View)(_liclbl.getView().getObject()),_pos,_base+Common.DipToCurrent(15),_liclbl.getLabelWidth(),_liclbl.getBaseHeight());
// Invalidate pushes the drawing to the container before Release frees the canvas.
_canvas1.Invalidate();
_canvas1.Release();
_listdata._add(_panel,"");
BA.ObjectToNumber(_devicedata.Get((Object)("daysToExpire")));
// The renew row shows licenceExpires parsed with the current DateTime format, plus a dateutils
// period of one year.
_dt = DateTime.DateParse(BA.ObjectToString(_devicedata.Get((Object)("licenceExpires"))));
_pl = new dateutils._period();
_pl.Initialize();
_pl.Years = 1;
_dtnew = dateutils._addperiod(ba,_dt,_pl);
_menuitem = new clsmenuitem();
// Prefix btnRenew routes this row's clicks to _btnrenew_click; the next row's btnAddUsers goes to
// _btnaddusers_click.
_menuitem._initialize(ba,this,"btnRenew");
_menuitem.setTitle(xc.getText(ba,"DEVICECONFIG.RENEW"));
_menuitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.RENEW2").replace("DDD",DateTime.Date(_dtnew)).replace("UUU",BA.ObjectToString(_devicedata.Get((Object)("deviceUsersLicence")))));
_menuitem.setEnabled(false);
_menuitem.setIcon(xc.getIconText(ba,988410));
_menuitem.setAlignment(_menuitem._align_top);
_menuitem.setFont(xc.getFont(ba,xc.iconFont));
_menuitem.setColor(col.getContrastTextColor(ba));
_menuitem.Build();
_menuitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getView().getObject())),"");
_menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"btnAddUsers");
_menuitem.setTitle(xc.getText(ba,"DEVICECONFIG.ADDUSERS"));
_menuitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.ADDUSERS2"));
_menuitem.setEnabled(false);
_menuitem.setIcon(xc.getIconText(ba,983056));
_menuitem.setAlignment(_menuitem._align_top);
_menuitem.setFont(xc.getFont(ba,xc.iconFont));
_menuitem.setColor(col.getContrastTextColor(ba));
_menuitem.Build();
_menuitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getView().getObject())),"");
 };
// The payments row depends only on a transactions entry being present in the record.
if (_devicedata.Get((Object)("transactions"))!= null) { 
_listitem = new clsmenuitem();
// Prefix btnTransactions routes clicks to _btntransactions_click.
_listitem._initialize(ba,this,"btnTransactions");
_listitem.setTitle(xc.getText(ba,"DEVICECONFIG.PAYDONE"));
_listitem.setSubtitle(xc.getText(ba,"DEVICECONFIG.PAYDONE2"));
_listitem.setEnabled(true);
_listitem.iconData = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIconText(ba,986356)),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
_listitem.Build();
_listitem.setMargin(0);
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _listitem.getView().getObject())),"");
 };
return "";
 } 
       catch (Exception e) {
			ba.setLastException(e);
xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
 };
return "";
}

    /**
     * Handles JobDone for jobs named POSTTX: code 0 replaces _devicedata with the converted
     * propiedad and asks page pUserDeviceLicence to run initStart; another code shows status as a
     * DANGER toast. A failed job shows auxerror500 over the root.
     */
    public String _jobdone(httpjob job) throws Exception {
        if (job._success) {
            if (job._jobname.equals("POSTTX")) {
                new Map();
                Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                        job._getstring()))
                        .ToMap();
                if (0.0 == BA.ObjectToNumber(map.Get("code"))) {
                    _devicedata = xc._tomap(ba,
                            (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("propiedad")));
                    Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDeviceLicence"),
                            "initStart");
                } else {
                    Common.CallSubNew2(ba, main.getObject(), "setToast",
                            Common.createMap(new Object[]{"msg", map.Get("status"), "template", "DANGER"}));
                }
            }
        } else {
            auxerror500 auxerror = new auxerror500();
            auxerror._initialize(ba, _detailspanel);
            auxerror._show();
        }
        // The job is released in each branch, after its answer has been read.
        job._release();
        return "";
    }

    /**
     * Rebuilds the frame as after a layout change; does nothing before the page was created.
     */
    public String _refreshpage() throws Exception {
        if (_detailspanel.IsInitialized()) {
            _b4xpage_created(_detailspanel);
        }
        return "";
    }

    public void _remote_url(Object[] os) throws Exception {
        new ResumableSub_Remote_Url(this, os).resume(ba, null);
    }

    /**
     * Entry point for a new device record: stores it, clears the three lists once they exist, and
     * rebuilds the summary.
     */
    public String _setmap(Map map)
            throws Exception {
        _devicedata.Initialize();
        // The passed map object becomes the page's record; later writes by this class replace the
        // field rather than the map's entries.
        _devicedata = map;
        if (_listdata.IsInitialized()) {
            _listdata._clear();
            _listdata1._clear();
            _listdata2._clear();
        }
        _initstart();
        return "";
    }

    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    // Hands intent:// links over to the payment app instead of loading them in the web view, and the checkout's answer to Remote_Url.
    public boolean _wv_overrideurl(String s) throws Exception {
        if (s.startsWith("intent://")) {
            try {
                IntentWrapper wrapper = new IntentWrapper();
                wrapper.Initialize("cl.transbank.onepay", BA.ObjectToString(xc._parseintenturi(ba, s)));
                Common.StartActivity(ba, wrapper.getObject());
            } catch (Exception e) {
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        // the checkout's answer in the web view
        if (s.toLowerCase().startsWith("llavemovil://")) {
            _webview.setVisible(false); // the checkout is over: its answer shows over the licence page
            // Passed as a one-element array, since the resumable sub reads its URL from element 0.
            _remote_url(new Object[]{s});
        }
        return false;
    }

    /**
     * Fades the web view in over 300 ms after each load, including the blank page the add-users
     * checkout loads first.
     */
    public String _wv_pagefinished(String s) throws Exception {
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _webview.getObject()))
                .SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Direct route for six event names; the sender is stored first so Common.Sender works inside
     * the handlers, and any other name answers SubNotFound.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(s, "INITSTART")) {
            return _initstart();
        }
        if (BA.fastSubCompare(s, "JOBDONE")) {
            return _jobdone((httpjob) os[0]);
        }
        if (BA.fastSubCompare(s, "SETMAP")) {
            return _setmap((Map) os[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int i) throws Exception {}

    /**
     * B4XPage_Appear: rebuilds the page when main's layout suffix changed, waits 300 ms, fades the
     * root in, then hands a URL from the activity's starting intent to _remote_url and clears it.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        IntentWrapper _in = null;
        userdevicelicence parent;

        public ResumableSub_B4XPage_Appear(userdevicelicence parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            B4XViewWrapper wrapper = this.parent._detailspanel;
                            wrapper.setColor(col._getbackgroundcolor(ba));
                            continue;
                        }
                    case 1:
                        state = 8;
                        // A page whose list was never initialized skips the rebuild check and goes
                        // straight to the delay.
                        if (this.parent._listdata.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            state = 7;
                            // Rebuild the page when the app-wide state changed since it was last built
                            if (!main._layoutsuffix.equals(this.parent._appliedpagestate)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            userdevicelicence parent = this.parent;
                            parent._b4xpage_created(parent._detailspanel);
                            this.parent._appliedpagestate = main._layoutsuffix;
                            continue;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        {
                            state = 9;
                            // The sub returns here and resumes in state 17 after 300 ms.
                            Common.Sleep(ba, this, 300);
                            state = 17;
                            return;
                        }
                    case 9:
                        state = 16;
                        if (_in.IsInitialized()) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 15;
                        // Intent data, when present, is handed to _remote_url as its URL.
                        if (_in.GetData() != null) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        // the link is handled once
                        this.parent._remote_url(new Object[]{_in.GetData()});
                        _in.getObject().setData(null);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        {
                            state = 9;
                            B4XViewWrapper wrapper = this.parent._detailspanel;
                            wrapper.SetVisibleAnimated(300, true);
                            _in = new IntentWrapper();
                            // The starting intent of the page's native activity, read after the
                            // delay.
                            _in = b4xpages._getnativeparent(ba, this.parent).GetStartingIntent();
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Each path answers false, so the close request does not close the page itself; with back
     * enabled it first runs _home_click, which closes the top layer or leaves the page.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        userdevicelicence parent;

        public ResumableSub_B4XPage_CloseRequest(userdevicelicence parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    // With back disabled, state 4 answers false without navigating.
                    boolean backEnabled = parent._actionbar._getbackenabled();
                    if (backEnabled) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

   // Requests the renewal rate for the selected number of users and shows it
   // in place of the last rows of the list.
   public static class ResumableSub_btnCalculateRenew_Click extends BA.ResumableSub {
       public ResumableSub_btnCalculateRenew_Click(cl.sellara.android.userdevicelicence parent) {
           this.parent = parent;
       }

       /**
        * Loop bounds and steps of the sub's two counting loops, kept as fields so they survive
        * between resumes.
        */
       int limit1;
       int limit26;
       int step1;
       int step26;
       int _i = 0;
       String _url = "";
       String _data = "";
       httpjob _joblocal = null;
       Map _map1 = null;
       Map _map2 = null;
       Map _rate = null;
       B4XViewWrapper _p1 = null;
       List _items = null;
       Map _item = null;
       clsmenuitem _cusuarios = null;
       clstitle _title = null;
       auxerror500 _auxerror = null;
       cl.sellara.android.userdevicelicence parent;

       @Override
       public void resume(BA ba, Object[] os) throws Exception {
           while (true) {
               switch (state) {
                   case -1: {
                       return;
                   }
                   case 0: {
                       state = 1;
                       continue;
                   }
                   case 1: {
                       // Collapse the last three items of the list, from the end backwards
                       state = 4;
                       this.step1 = -1;
                       // On the seven-row renew list this visits indices 6, 5 and 4: spacer,
                       // Checkout and placeholder.
                       limit1 = parent._listdata._getsize() - 3;
                       _i = parent._listdata._getsize() - 1;
                       state = 29;
                       continue;
                   }
                   case 3: {
                       state = 30;
                       parent._listdata._resizeitem(_i, 1);
                       continue;
                   }
                   case 4: {
                       state = 5;
                       // The request is FLAG=GET.RATE.LICENCE with the property id, main's
                       // idControl and the counter text as users, e.g. users=3.
                       _url = main._statustext + main._apipath + "devices.aspx";
                       _data = "FLAG=GET.RATE.LICENCE&idPropiedad=" + BA.ObjectToString(parent._devicedata.Get("idPropiedad"))
                               + "&idControl=" + BA.ObjectToString(main._userdata.Get("idControl"))
                               + "&users=" + ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                               (TextView) parent._labels.Get("lblUsers"))).getText();
                       _url = xc.normalizeUrl(ba, _url);
                       xc.logRequest(ba, _url + "&" + _data);
                       // The loading overlay stays up until the cleanup in state 28.
                       parent._loadingoverlay._show(xc.translate(ba, "DEVICECONFIG.RATE1"));
                       (_joblocal = new httpjob())._initialize(ba, "", parent);
                       // The job reports to the parent page; WaitFor below resumes this sub in
                       // state 31 with the finished job.
                       _joblocal.postString(_url, _data);
                       OkHttpClientWrapper.OkHttpRequest request = _joblocal.getRequest();
                       // The token header comes from main._uihelper's "firebaseToken" value; the
                       // User-Agent is a fixed desktop browser string and the timeout 10 s.
                       request.SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                       _joblocal.getRequest().SetHeader("User-Agent",
                               "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                       _joblocal.getRequest().setTimeout(10000);
                       Common.WaitFor("jobdone", ba, this, _joblocal);
                       state = 31;
                       return;
                   }
                   case 5: {
                       state = 28;
                       // A failed job goes to state 27 for the error panel; a success parses the
                       // body as JSON.
                       if (_joblocal.success) {
                           state = 7;
                           continue;
                       }
                       state = 27;
                       continue;
                   }
                   case 7: {
                       state = 8;
                       _map1 = new Map();
                       _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                               _joblocal.getString())).ToMap();
                       continue;
                   }
                   case 8: {
                       state = 25;
                       // A code other than 0 skips the display and goes to cleanup without a
                       // message.
                       if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                           state = 10;
                       }
                       continue;
                   }
                   case 10: {
                       state = 11;
                       _map2 = new Map();
                       _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                               (java.util.Map) _map1.Get("propiedad"));
                       // The page's device record is replaced by the answer's propiedad map; the
                       // checkout later reads its "rate" entry.
                       parent._devicedata = _map2;
                       continue;
                   }
                   case 11: {
                       state = 24;
                       // Without a rate entry the three collapsed rows stay collapsed.
                       if (_map2.ContainsKey("rate")) {
                           state = 13;
                       }
                       continue;
                   }
                   case 13: {
                       state = 14;
                       _rate = new Map();
                       _rate = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                               (java.util.Map) _map2.Get("rate"));
                       _p1 = new B4XViewWrapper();
                       _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                       // The breakdown panel starts 1 dip high; each row is placed at the current
                       // height and then adds its own.
                       _p1.SetLayoutAnimated(0, 0, 0, xc.percentWidth(ba, 100.0), Common.DipToCurrent(1));
                       _items = new List();
                       _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                               (java.util.List) _rate.Get("items"));
                       continue;
                   }
                   case 14: {
                       state = 23;
                       this.step26 = 1;
                       // An empty items list skips straight to the total title.
                       limit26 = _items.getSize() - 1;
                       _i = 0;
                       state = 32;
                       continue;
                   }
                   case 16: {
                       state = 17;
                       _item = new Map();
                       _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get(_i));
                       (_cusuarios = new clsmenuitem())._initialize(ba, parent, "");
                       _cusuarios.setTitle(BA.ObjectToString(_item.Get("product")));
                       _cusuarios.setValue(BA.ObjectToString(_item.Get("amountStr")));
                       _cusuarios.setSelectable(false);
                       continue;
                   }
                   case 17: {
                       state = 22;
                       // LICENCE.ADD and USER.ADD rows get distinct icons; other types get none.
                       if (_item.Get("type").equals("LICENCE.ADD")) {
                           state = 19;
                           continue;
                       }
                       if (_item.Get("type").equals("USER.ADD")) {
                           state = 21;
                       }
                       continue;
                   }
                   case 19: {
                       state = 22;
                       _cusuarios.iconData = Common.createMap(new Object[]{"icon",
                               xc.iconChar(ba, 985501), "color", col.iconColor(ba)});
                       continue;
                   }
                   case 21: {
                       state = 22;
                       _cusuarios.iconData = Common.createMap(new Object[]{"icon",
                               xc.iconChar(ba, 985737), "color", col.iconColor(ba)});
                       continue;
                   }
                   case 22: {
                       state = 33;
                       _cusuarios.setAlign(_cusuarios._align_top);
                       _cusuarios.build();
                       _cusuarios.setPosition(0);
                       // Stacks the rows: a 1 dip start and two 50 px rows put the next one 100 px
                       // below the start.
                       _p1.AddView(_cusuarios.getView().getObject(), 0, _p1.getHeight(),
                               _cusuarios.getView().getWidth(), _cusuarios.getBaseHeight());
                       _p1.setHeight(_p1.getHeight() + _cusuarios.getBaseHeight());
                       continue;
                   }
                   case 23: {
                       state = 24;
                       (_title = new clstitle())._initialize(ba, parent, "");
                       _title.setText("::: Total  " + BA.ObjectToString(_rate.Get("rateStr")));
                       _title.setPosition(0);
                       _title.build();
                       // The numeric rate is what the checkout sends as rate=.
                       parent._labels.Put("rate", _rate.Get("rate"));
                       _p1.AddView(_title.getView().getObject(), 0, _p1.getHeight(),
                               _title.getView().getWidth(), _title.getBaseHeight());
                       _p1.setHeight(_p1.getHeight() + _title.getBaseHeight());
                       // The breakdown takes the placeholder's slot at size - 3; Checkout and the
                       // spacer then return to the heights stored as their values, the button
                       // height and 70 dip.
                       parent._listdata._replaceat(parent._listdata._getsize() - 3, _p1, _p1.getHeight(), _p1.getHeight());
                       parent._listdata._resizeitem(parent._listdata._getsize() - 2,
                               (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 2)));
                       parent._listdata._resizeitem(parent._listdata._getsize() - 1,
                               (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 1)));
                       // Sleep(0) lets the list lay out the new heights before it scrolls to the
                       // last row in state 34.
                       Common.Sleep(ba, this, 0);
                       state = 34;
                       return;
                   }
                   case 24: {
                       state = 25;
                       continue;
                   }
                   case 25: {
                       state = 28;
                       continue;
                   }
                   case 27: {
                       state = 28;
                       (_auxerror = new auxerror500())._initialize(ba, parent._detailspanel);
                       _auxerror._show();
                       continue;
                   }
                   case 28: {
                       state = -1;
                       // Cleanup for each outcome: the job is released and the overlay hidden.
                       _joblocal.release();
                       parent._loadingoverlay.hide();
                       continue;
                   }
                   case 29: {
                       state = 4;
                       int step1 = this.step1;
                       // Loop check for either step sign; with step -1 it runs while _i is at
                       // least limit1.
                       if (step1 > 0 && _i <= limit1 || step1 < 0 && _i >= limit1) {
                           state = 3;
                       }
                       continue;
                   }
                   case 30: {
                       state = 29;
                       _i += this.step1;
                       continue;
                   }
                   case 31: {
                       state = 5;
                       // The finished job arrives in os[0] when WaitFor resumes.
                       _joblocal = (httpjob) os[0];
                       continue;
                   }
                   case 32: {
                       state = 23;
                       int step26 = this.step26;
                       if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
                           state = 16;
                       }
                       continue;
                   }
                   case 33: {
                       state = 32;
                       _i += this.step26;
                       continue;
                   }
                   case 34: {
                       state = 24;
                       parent._listdata._jumptoitem(parent._listdata._getsize() - 1);
                       Common.Sleep(ba, this, 0);
                       state = 35;
                       return;
                   }
                   case 35: {
                       state = 24;
                       continue;
                   }
                   default: {
                       continue;
                   }
               }
           }
       }
   }

    // Asks the server for the rate of the selected number of users and shows the breakdown in the list.
    public static class ResumableSub_btnCalculateUsers_Click extends BA.ResumableSub {
        /**
         * Same state layout as the renew total: collapse three rows, request the rate, stack the
         * breakdown, restore Checkout and the spacer, scroll down.
         */
        public ResumableSub_btnCalculateUsers_Click(userdevicelicence parent) {
            this.parent = parent;
        }
        int limit1;
        int limit26;
        int step1;
        int step26;
        int _i = 0;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _map2 = null;
        Map _rate = null;
        B4XViewWrapper _p1 = null;
        List _items = null;
        Map _item = null;
        clsmenuitem _cusuarios = null;
        clstitle _title = null;
        auxerror500 _auxerror = null;
        userdevicelicence parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // collapse the last items, from the end down to GetSize-3
                        state = 4;
                        this.step1 = -1;
                        // The add-users counter layout has the same seven rows, so indices 6 to 4
                        // are collapsed.
                        limit1 = parent._listdata._getsize() - 3;
                        _i = parent._listdata._getsize() - 1;
                        state = 29;
                        continue;
                    case 3:
                        state = 30;
                        parent._listdata._resizeitem(_i, 1);
                        continue;
                    case 4:
                        {
                            state = 5;
                            _url = main._statustext + main._apipath + "devices.aspx";
                            // Same request as the renew total with FLAG=GET.RATE.USERS; users
                            // carries the counter text.
                            _data = "FLAG=GET.RATE.USERS&idPropiedad="
                                    + BA.ObjectToString(parent._devicedata.Get("idPropiedad"))
                                    + "&idControl=" + BA.ObjectToString(main._userdata.Get("idControl"))
                                    + "&users=" + ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent._labels.Get("lblUsers"))).getText();
                            _url = xc.buildUrl(ba, _url);
                            xc.logRequest(ba, _url + "&" + _data);
                            parent._loadingoverlay._show(xc.GetLocalizedText(ba, "DEVICECONFIG.RATE1"));
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            _joblocal.setupRequest(_url, _data);
                            OkHttpClientWrapper.OkHttpRequest request = _joblocal.getRequest();
                            request.SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal.getRequest().SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal.getRequest().setTimeout(10000);
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 31;
                            return;
                        }
                    case 5:
                        state = 28;
                        if (_joblocal._isok) {
                            state = 7;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 7:
                        state = 8;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal.getResponse())).ToMap();
                        continue;
                    case 8:
                        state = 25;
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad"));
                        // As in the renew total, _devicedata becomes the answer's propiedad and
                        // carries the rate for checkout.
                        parent._devicedata = _map2;
                        continue;
                    case 11:
                        state = 24;
                        if (_map2.ContainsKey("rate")) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        _rate = new Map();
                        _rate = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map2.Get("rate"));
                        _p1 = new B4XViewWrapper();
                        _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p1.SetLayoutAnimated(0, 0, 0, xc.dipToPx(ba, 100.0), Common.DipToCurrent(1));
                        _items = new List();
                        _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _rate.Get("items"));
                        continue;
                    case 14:
                        state = 23;
                        this.step26 = 1;
                        limit26 = _items.getSize() - 1;
                        _i = 0;
                        state = 32;
                        continue;
                    case 16:
                        state = 17;
                        _item = new Map();
                        _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get(_i));
                        (_cusuarios = new clsmenuitem())._initialize(ba, parent, "");
                        _cusuarios.setProduct(BA.ObjectToString(_item.Get("product")));
                        _cusuarios.setAmount(BA.ObjectToString(_item.Get("amountStr")));
                        _cusuarios.setSelectable(false);
                        continue;
                    case 17:
                        state = 22;
                        if (_item.Get("type").equals("LICENCE.ADD")) {
                            state = 19;
                            continue;
                        }
                        if (_item.Get("type").equals("USER.ADD")) {
                            state = 21;
                        }
                        continue;
                    case 19:
                        state = 22;
                        _cusuarios.iconData = Common.createMap(new Object[]{"icon",
                                xc.GetResourceString(ba, 985501), "color", col.GetContrastTextColor(ba)});
                        continue;
                    case 21:
                        state = 22;
                        _cusuarios.iconData = Common.createMap(new Object[]{"icon",
                                xc.GetResourceString(ba, 985737), "color", col.GetContrastTextColor(ba)});
                        continue;
                    case 22:
                        state = 33;
                        _cusuarios.setAlignment(_cusuarios._align_top);
                        _cusuarios.build();
                        _cusuarios.setPadding(0);
                        _p1.AddView(_cusuarios.getPanel().getObject(), 0, _p1.getHeight(),
                                _cusuarios.getPanel().getWidth(), _cusuarios.getItemHeight());
                        _p1.setHeight(_p1.getHeight() + _cusuarios.getItemHeight());
                        continue;
                    case 23:
                        {
                            state = 24;
                            (_title = new clstitle())._initialize(ba, parent, "");
                            _title.setTitle("::: Total  " + BA.ObjectToString(_rate.Get("rateStr")));
                            _title.setPadding(0);
                            _title.build();
                            parent._labels.Put("rate", _rate.Get("rate"));
                            _p1.AddView(_title.getPanel().getObject(), 0, _p1.getHeight(),
                                    _title.getPanel().getWidth(), _title.getBaseHeight());
                            _p1.setHeight(_p1.getHeight() + _title.getBaseHeight());
                            // The breakdown panel takes the placeholder's slot; its height is
                            // passed as both its size and its stored value.
                            parent._listdata._replaceat(parent._listdata._getsize() - 3, _p1, _p1.getHeight(), _p1.getHeight());
                            // restore the heights of the last two items from their stored values
                            parent._listdata._resizeitem(parent._listdata._getsize() - 2,
                                    (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 2)));
                            parent._listdata._resizeitem(parent._listdata._getsize() - 1,
                                    (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 1)));
                            Common.Sleep(ba, this, 0);
                            state = 34;
                            return;
                        }
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 28;
                        continue;
                    case 27:
                        state = 28;
                        (_auxerror = new auxerror500())._initialize(ba, parent._detailspanel);
                        _auxerror._show();
                        continue;
                    case 28:
                        state = -1;
                        // Reached on each outcome: the job is released and the overlay hidden.
                        _joblocal._release();
                        parent._loadingoverlay._hide();
                        continue;
                    case 29:
                        {
                            state = 4;
                            int step1 = this.step1;
                            if (step1 > 0 && _i <= limit1 || step1 < 0 && _i >= limit1) {
                                state = 3;
                            }
                            continue;
                        }
                    case 30:
                        state = 29;
                        _i += this.step1;
                        continue;
                    case 31:
                        state = 5;
                        _joblocal = (httpjob) result[0];
                        continue;
                    case 32:
                        {
                            state = 23;
                            int step26 = this.step26;
                            if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
                                state = 16;
                            }
                            continue;
                        }
                    case 33:
                        state = 32;
                        _i += this.step26;
                        continue;
                    case 34:
                        state = 24;
                        parent._listdata._jumptoitem(parent._listdata._getsize() - 1);
                        Common.Sleep(ba, this, 0);
                        state = 35;
                        return;
                    case 35:
                        state = 24;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Renewal checkout: sends the stored rate as a purchase order and, when the answer carries a
     * TBKToken, opens the checkout URL through an ACTION_VIEW intent rather than the page's web
     * view.
     */
    public static class ResumableSub_btnCheckOutRenew_Click extends BA.ResumableSub {
        public ResumableSub_btnCheckOutRenew_Click(cl.sellara.android.userdevicelicence parent) {
            this.parent = parent;
        }
        cl.sellara.android.userdevicelicence parent;
        JSONParser.JSONGenerator _json = null;
        String _datajson = "";
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _map2 = null;
        IntentWrapper _intent1 = null;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
//Dim json As JSONGenerator
                        _json = new JSONParser.JSONGenerator();
//json.Initialize(deviceData.Get("rate"))
                        _json.Initialize((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._devicedata.Get((Object)("rate")))));
//Dim datajson = json.ToPrettyString(1) As String
                        _datajson = _json.ToPrettyString((int) (1));
//Dim url As String = main.statusText  & main.sessionMap & "devices.aspx"
                        _url = main._statustext+main._apipath+"devices.aspx";
//Dim data As String = "FLAG=PUT.PO.LICENCE&idPropiedad=" &  deviceData.Get("idPropiedad") & "&idControl=" & main.userData.Get("idControl") & "&rate=" & labels.Get("rate")
                        _data = "FLAG=PUT.PO.LICENCE&idPropiedad="+BA.ObjectToString(parent._devicedata.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(main._userdata.Get((Object)("idControl")))+"&rate="+BA.ObjectToString(parent._labels.Get((Object)("rate")));
//url = helperModule.signUrl(url)
                        _url = xc.signUrl(ba,_url);
//helperModule.logDebug(url & "&" & data)
                        xc.logDebug(ba,_url+"&"+_data);
//loadingOverlay.show(helperModule.translate("DEVICECONFIG.RATE2"))
                        parent._loadingoverlay._show(xc.translate(ba,"DEVICECONFIG.RATE2"));
//Dim joblocal As httpjob
                        _joblocal = new httpjob();
//joblocal.Initialize("", Me)
                        _joblocal._initialize(ba,"",parent);
//joblocal.putJson(url & "&" & data, datajson)
                        _joblocal.putJson(_url+"&"+_data,_datajson);
//joblocal.getRequest.SetContentType("application/json")
                        _joblocal.getRequest().SetContentType("application/json");
//joblocal.getRequest.SetHeader("token",main.uiHelper.getToken("firebaseToken"))
                        _joblocal.getRequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
//joblocal.getRequest.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0")
                        _joblocal.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
//joblocal.getRequest.setTimeout(10000)
                        _joblocal.getRequest().setTimeout((int) (10000));
//Wait For (joblocal) JobDone(joblocal As HttpJob)
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        // Resumes in state 15 with the finished job, which then moves to the
                        // success check in state 1.
                        state = 15;
                        return;
                    case 15:
                        state = 1;
                        _joblocal = (httpjob) result[0];
                        ;
//If joblocal.Success Then
                        if (true) break;

                    case 1:
                        state = 14;
                        // A failed request shows auxerror500; a success parses the body.
                        if (_joblocal.success) { 
                            state = 3;
                        }
                        else {
                        state = 13;
                        }
                        if (true) break;

                    case 3:
                        state = 4;
//Dim map1 As Map = joblocal.Response.ToMap
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter)AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
//If map1.Get("code") = 0 Then
                        if (true) break;

                    case 4:
                        state = 11;
                        // Code 0 and a TBKToken in propiedad are both needed to open the checkout;
                        // otherwise only the overlay is hidden.
                        if ((0.0==BA.ObjectToNumber(_map1.Get((Object)("code"))))) { 
                            state = 6;
                        };
                        if (true) break;

                    case 6:
                        state = 7;
//Dim map2 As Map = map1.Get("propiedad")
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("propiedad"))));
//If map2.ContainsKey("TBKToken") Then
                        if (true) break;

                    case 7:
                        state = 10;
                        if (_map2.ContainsKey((Object)("TBKToken"))) { 
                            state = 9;
                        };
                        if (true) break;

                    case 9:
                        state = 10;
//url = main.statusText  &  main.sessionMap & "devices.checkout.aspx?idDevicePurchase=" & map2.Get("idDevicePurchase")
                        _url = main._statustext+main._apipath+"devices.checkout.aspx?idDevicePurchase="+BA.ObjectToString(_map2.Get((Object)("idDevicePurchase")));
//main.launchIntent = Null
                        main.launchIntent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) Common.Null);
//Dim intent1 As Intent
                        _intent1 = new IntentWrapper();
//intent1.Initialize("android.intent.action.VIEW", url)
                        _intent1.Initialize("android.intent.action.VIEW",_url);
//StartActivity(intent1)
                        Common.StartActivity(ba,_intent1.getObject());
                        if (true) break;
                        ;

                    case 10:
                        state = 11;
                        if (true) break;

                    case 11:
                        state = 14;
                        if (true) break;

                    case 13:
                        state = 14;
//Dim auxerror As auxerror500
                        _auxerror = new auxerror500();
//auxerror.Initialize(detailsPanel)
                        _auxerror._initialize(ba,parent._detailspanel);
//auxerror.showError
                        _auxerror._show();
                        if (true) break;

                    case 14:
                        state = -1;
                        parent._loadingoverlay.hide();
                        ;
                        if (true) break;

                }
            }
        }
    }

    public static class ResumableSub_btnCheckOutUsers_Click extends BA.ResumableSub {
        JSONParser.JSONGenerator _json = null;
        String _datajson = "";
        String _url = "";
        String _data = "";
        httpjob jobLocal = null;
        anywheresoftware.b4a.objects.collections.Map _map1 = null;
        anywheresoftware.b4a.objects.collections.Map _map2 = null;
        auxerror500 _auxerror = null;
        userdevicelicence parent;

        public ResumableSub_btnCheckOutUsers_Click(userdevicelicence parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        _json = new JSONParser.JSONGenerator();
                        // Depends on a Total having run first: the rate map in _devicedata comes
                        // from the rate request, and Checkout stays collapsed until then.
                        _json.Initialize((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), parent._devicedata.Get((Object) ("rate"))));
                        _datajson = _json.ToPrettyString(1);

                        _url = main._statustext + main._apipath + "devices.aspx";

                        String _idpropiedad = BA.ObjectToString(parent._devicedata.Get((Object) ("idPropiedad")));
                        String _idcontrol = BA.ObjectToString(main._userdata.Get((Object) ("idControl")));
                        // rate is the numeric total the rate request kept in _labels.
                        String _rate = BA.ObjectToString(parent._labels.Get((Object) ("rate")));

                        _data = "FLAG=PUT.PO.USERS&idPropiedad=" + _idpropiedad + "&idControl=" + _idcontrol + "&rate=" + _rate;

                        _url = xc.prepareUrl(ba, _url);
                        xc.logDebug(ba, _url + "&" + _data);

                        parent._loadingoverlay._show(xc.translate(ba, "DEVICECONFIG.RATE2"));
                        jobLocal = new httpjob();
                        jobLocal._initialize(ba, "", parent);
                        // The form fields go in the URL query and the JSON rate is the body.
                        jobLocal._poststring(_url + "&" + _data, _datajson);
                        jobLocal._getrequest().SetContentType("application/json");
                        jobLocal._getrequest().SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                        jobLocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        jobLocal._getrequest().setTimeout(10000);

                        Common.WaitFor("jobdone", ba, this, jobLocal);
                        this.state = 15;
                        // Breaking out of the switch reaches the return after it; WaitFor resumes
                        // in state 15.
                        break;
                    case 1:
                        this.state = 14;
                        if (jobLocal._success) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), jobLocal._getstring())).ToMap();
                        continue;
                    case 4:
                        this.state = 11;
                        if (0 == BA.ObjectToNumber(_map1.Get((Object) ("code")))) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _map1.Get((Object) ("propiedad")));
                        continue;
                    case 7:
                        this.state = 10;
                        if (_map2.ContainsKey((Object) ("TBKToken"))) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;

                        _url = main._statustext + main._apipath + "devices.checkout.aspx?idDevicePurchase=" + BA.ObjectToString(_map2.Get((Object) ("idDevicePurchase")));

                        // JavaScript is enabled and a blank document loaded first; the Sleep(0)
                        // yields before state 16 loads the checkout URL.
                        parent._webview.setJavaScriptEnabled(true);
                        parent._webview.LoadHtml("<html></html>");

                        Common.Sleep(ba, this, 0);
                        this.state = 16;
                        return;
                    case 10:
                        this.state = 11;
                        continue;
                    case 11:
                        this.state = 14;
                        continue;
                    case 13:
                        this.state = 14;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent._detailspanel);
                        _auxerror._show();
                        continue;
                    case 14:
                        this.state = -1;
                        parent._loadingoverlay._hide();
                        continue;
                    case 15:
                        this.state = 1;
                        this.jobLocal = (httpjob) result[0];
                        continue;
                    case 16:
                        this.state = 10;
                        parent._webview.LoadUrl(_url);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Opens a bottom sheet with one payment's details: a status row, for approved payments a card
     * with masked card number, auth code and date, then the service lines. Rows go into
     * _listdata2, whose height grows with each row and sizes the sheet.
     */
    public static class ResumableSub_btnTransaction_Click extends BA.ResumableSub {
        public ResumableSub_btnTransaction_Click(userdevicelicence parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }
        Map _transaction = null;
        Object _value;
        B4XViewWrapper _px = null;
        clssubtitle _subtitle = null;
        clsmenuitem _clsmenu = null;
        int step122;
        int limit122;
        int step139;
        int limit139;
        B4XViewWrapper _pe = null;
        B4XViewWrapper _pi = null;
        LabelWrapper _lbl = null;
        B4XCanvas.B4XRect _rc = null;
        int _lmw = 0;
        int _pih = 0;
        int _pix = 0;
        LabelWrapper _bglbl = null;
        LabelWrapper _lblv = null;

        int _i = 0;
        LabelWrapper _lblline = null;
        Map _item = null;
        clslabelitem _cls = null;
        userdevicelicence parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _transaction = new Map();
                        // _value must hold the transaction map attached to the clicked row.
                        _transaction = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value);
                        if (true) break;
                    case 1:
                        //if
                        this.state = 4;
                        // An earlier sheet's panel is taken off its parent before the sheet is
                        // initialized again.
                        if (parent._bottompanel.IsInitialized()) {this.state = 3;}if (true) break;
                    case 3:
                        this.state = 4;
                        parent._bottompanel._panel.RemoveViewFromParent();
                        if (true) break;
                    case 4:
                        this.state = 5;
                        parent._bottompanel._initialize(ba,parent,"bottomPanel", parent._detailspanel);
                        _px = new B4XViewWrapper();
                        _px = parent._xui.CreatePanel(ba,"");
                        _px.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.percentWidth(ba,100.0),parent.__c.DipToCurrent((int) (1)));
                        _px.setColor(col.getBrandColor(ba));
                        // The sheet's container loads xListData2; the rows below are added to
                        // _listdata2.
                        _px.LoadLayout("xListData2",ba);
                if (true) break;

                case 5:
                //try
                        this.state = 32;
                        // Exceptions from state 7 on go to state 31, which passes the message to
                        // xc.consoleAlert.
                        this.catchState = 31;
                        this.state = 7;
                if (true) break;

                case 7:
                        this.state = 8;
                        this.catchState = 31;
                        _subtitle = new clssubtitle();
                        _subtitle._initialize(ba,parent,"");
                        _subtitle.setText("::: "+xc.getLang(ba,"DEVICECONFIG.TXDATA"));
                        _subtitle.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitle.getPanel().getObject()),"");
                        _subtitle.getPanel().setColor(col.getBrandColor(ba));
                        parent._listdata2._asview().setColor(col.getBrandColor(ba));
                        // Each added row also grows _listdata2's height by the row's height.
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_subtitle.getPanel().getHeight()));

                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba,parent,"");
                        // Default status text for codes outside 1, 0, -1 and -2: "Rechazada" for
                        // -1, overwritten below, and "Anulada" otherwise, e.g. status 5 keeps
                        // "Anulada" with no icon.
                        _clsmenu.setText(BA.ObjectToString((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-1?"Rechazada":"Anulada"));
                        _clsmenu.setTitle(xc.getLang(ba,"DEVICECONFIG.LICPAYSTATUS"));
                if (true) break;

                case 8:
                //select on the payment status
                        this.state = 17;
                        // Status codes as in the transaction list: 1 approved, 0 pending, -1
                        // rejected, -2 voided, each with its own icon, colour and text key.
                        if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==1) {
                                this.state = 10;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==0) {
                                this.state = 12;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-1) {
                                this.state = 14;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-2) {
                                this.state = 16;
                        }
                        if (true) break;

                case 10:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc.codepointToString(ba,988112)),(Object)("color"),(Object)(col.getApprovedColor(ba))});
                        _clsmenu.setText(xc.getLang(ba,"GENERIC.APROVED"));
                if (true) break;

                case 12:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc.codepointToString(ba,986021)),(Object)("color"),(Object)(col.getSelectedRowColor(ba))});
                        _clsmenu.setText(xc.getLang(ba,"GENERIC.PENDING"));
                if (true) break;

                case 14:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc.codepointToString(ba,987054)),(Object)("color"),(Object)(col.getInfoColor(ba))});
                        _clsmenu.setText(xc.getLang(ba,"GENERIC.REJECTED"));
                if (true) break;

                case 16:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc.codepointToString(ba,987123)),(Object)("color"),(Object)(col.getInfoColor(ba))});
                        _clsmenu.setText(xc.getLang(ba,"GENERIC.VOIDED"));
                if (true) break;

                case 17:
                        this.state = 18;
                        _clsmenu.setThreed(false);
                        _clsmenu.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu.getPanel().getObject()),"");
                        _clsmenu.getPanel().setColor(col.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_clsmenu.getFinalHeight()));
                if (true) break;

                case 18:
                //if
                        this.state = 25;
                // The card block is built only for approved payments.
                if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==1) { 
                        this.state = 20;
                }if (true) break;

                case 20:
                        this.state = 21;
                        _pe = new B4XViewWrapper();
                        _pe = parent._xui.CreatePanel(ba,"");
                        _pi = new B4XViewWrapper();
                        _pi = parent._xui.CreatePanel(ba,"");
                        // The inner card sits 20 dip from each side and is framed with a 10 dip
                        // corner radius.
                        _pe.AddView((View)(_pi.getObject()),parent.__c.DipToCurrent((int) (20)),(int) (0),(int) (xc.percentWidth(ba,100.0)-parent.__c.DipToCurrent((int) (40))),parent.__c.DipToCurrent((int) (1)));
                        _pe.setColor(col.getOverlayColor(ba));
                        _pi.SetColorAndBorder(col.getDarkSurfaceColor(ba),parent.__c.DipToCurrent((int) (1)),col.getInfoColor(ba),parent.__c.DipToCurrent((int) (10)));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        // The page's _userslabel field is reused as the reference for each label
                        // built here.
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle(ba,xc.style_card));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence("Cod. Auto."));
                        _pi.AddView((View)(parent._userslabel.getObject()),(int) (0),(int) (0),(int) (xc.percentWidth(ba,100.0)),parent.__c.DipToCurrent((int) (100)));
                        // width of the widest caption, measured before the label is removed again
                        _rc = xc.measureMultilineText(ba,parent._userslabel);
                        _lmw = (int) (_rc.getWidth());
                        parent._userslabel.RemoveViewFromParent();
                        // Row height is twice the height of "Ag" in the card style; three rows
                        // make the card 3 × pih tall.
                        _pih = (int) (xc.measureTextHeight(ba,"Ag",xc.getStyleFont(ba,xc.style_card))*2);
                        _pix = (int) (0);
                        _bglbl = new LabelWrapper();
                        _bglbl.Initialize(ba,"");
                        // The value backdrop starts 15 dip right of the widest caption.
                        _pi.AddView((View)(_bglbl.getObject()),_lmw+parent.__c.DipToCurrent((int) (15)),(int) (0),_pi.getWidth()-_lmw-parent.__c.DipToCurrent((int) (15)),parent.__c.DipToCurrent((int) (1)));
                        _bglbl.setColor(col.getCardColor(ba));
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _bglbl.getObject());
                        parent._userslabel.SetColorAndBorder(col.getCardColor(ba),parent.__c.DipToCurrent((int) (1)),col.getInfoColor(ba),parent.__c.DipToCurrent((int) (10)));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle(ba,xc.style_card));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence(xc.getLang(ba,"GENERIC.CREDITCARD")));
                        parent._userslabel.SetTextAlignment("CENTER","LEFT");
                        // Captions sit at x 10 dip with width _lmw, stacked at y 0, pih and 2 pih.
                        _pi.AddView((View)(parent._userslabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        _pix = (int) (_pix+_pih);
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle(ba,xc.style_card));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence(xc.getLang(ba,"GENERIC.AUTHCODESHORT")));
                        parent._userslabel.SetTextAlignment("CENTER","LEFT");
                        _pi.AddView((View)(parent._userslabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        _pix = (int) (_pix+_pih);
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle(ba,xc.style_card));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence(xc.getLang(ba,"GENERIC.DATE")));
                        parent._userslabel.SetTextAlignment("CENTER","LEFT");
                        _pi.AddView((View)(parent._userslabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        _pi.setHeight((int) (_pih*3));
                        _pe.setHeight(_pi.getHeight());
                        _bglbl.setHeight(_pi.getHeight());
                        _lblv = new LabelWrapper();
                        _lblv.Initialize(ba,"");
                        _pi.AddView((View)(_lblv.getObject()),(int) (_bglbl.getLeft()),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (10)),(int) (_pi.getHeight()-parent.__c.DipToCurrent((int) (2))));
                        _lblv.setColor(col.getCardColor(ba));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle2(ba,xc.style_nb));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        // Only the stored digits follow a masked prefix.
                        parent._userslabel.setText(BA.ObjectToCharSequence("**** **** **** "+BA.ObjectToString(_transaction.Get((Object)("cardNumber")))));
                        parent._userslabel.SetTextAlignment("CENTER","RIGHT");
                        // Values are right-aligned from the backdrop's left edge to 10 dip before
                        // the card's right edge.
                        _pi.AddView((View)(parent._userslabel.getObject()),(int) (_bglbl.getLeft()),(int) (0),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle2(ba,xc.style_nb));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(_transaction.Get((Object)("authCode")))));
                        parent._userslabel.SetTextAlignment("CENTER","RIGHT");
                        _pi.AddView((View)(parent._userslabel.getObject()),(int) (_bglbl.getLeft()),(int) (_pih),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent._userslabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._userslabel.setFont(xc.getStyle2(ba,xc.style_nb));
                        parent._userslabel.setTextColor(col.getInfoColor(ba));
                        parent._userslabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(_transaction.Get((Object)("datePurchase")))+" - "+BA.ObjectToString(_transaction.Get((Object)("timePurchase")))));
                        parent._userslabel.SetTextAlignment("CENTER","RIGHT");
                        _pi.AddView((View)(parent._userslabel.getObject()),(int) (_bglbl.getLeft()),(int) (_pih*2),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                if (true) break;
                case 21:
                //for
                        this.state = 24;
                        step122 = 1;
                        // Separator lines at y = pih and 2 pih, between the three rows.
                        limit122 = (int) (2);
                        _i = (int) (1) ;
                        this.state = 33;
                if (true) break;
                case 23:
                        this.state = 34;
                        _lblline = new LabelWrapper();
                        _lblline.Initialize(ba,"");
                        _pi.AddView((View)(_lblline.getObject()),(int) (0),(int) (_pih*_i),_pi.getWidth(),parent.__c.DipToCurrent((int) (1)));
                        _lblline.setColor(col.getInfoColor(ba));
                if (true) break;
                case 24:
                        this.state = 25;
                        parent._listdata2._add(_pe,"");
                        _pe.setColor(col.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_pe.getHeight()));
                if (true) break;
                case 25:
                        this.state = 26;
                        _subtitle = new clssubtitle();
                        _subtitle._initialize(ba,parent,"");
                        _subtitle.setText("::: "+xc.getLang(ba,"DEVICECONFIG.DETSERVICE"));
                        _subtitle.fillGaps();

                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitle.getPanel().getObject()),"");
                        _subtitle.getPanel().setColor(col.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_subtitle.getPanel().getHeight()));
                if (true) break;

                case 26:
                //for
                        this.state = 29;
                        step139 = 1;
                        // One label row per service item: product as the label and amountStr as
                        // the text.
                        limit139 = (int) (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _transaction.Get((Object)("items")))).getSize()-1) ;
                        _i = (int) (0) ;
                        this.state = 35;
                if (true) break;
                case 28:
                        this.state = 36;
                        _item = new Map();
                        _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _transaction.Get((Object)("items")))).Get(_i));
                        _cls = new clslabelitem();
                        _cls._initialize(ba,parent,"");
                        _cls.setLabel(BA.ObjectToString(_item.Get((Object)("product"))));
                        _cls.setText(BA.ObjectToString(_item.Get((Object)("amountStr"))));
                        _cls.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cls.getPanel().getObject()),"");
                        _cls.getPanel().setColor(col.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_cls.getFinalHeight()));
                if (true) break;

                case 29:
                        this.state = 32;
                        // A 50 dip spacer ends the list; _listdata2 is then resized to its summed
                        // height and the sheet container made 30 dip taller.
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.getEmpty(ba,parent.__c.DipToCurrent((int) (50))).getObject()),"");
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+parent.__c.DipToCurrent((int) (50))));
                        parent._listdata2._base_resize(xc.percentWidth(ba,100.0),parent._listdata2._asview().getHeight());
                        _px.setHeight((int) (parent._listdata2._asview().getHeight()+parent.__c.DipToCurrent((int) (30))));
                        parent._bottompanel._title = "[Fontawesome=0xF0AB/] #"+BA.ObjectToString(_transaction.Get((Object)("idDevicePurchase")));
                        parent._bottompanel.modalHide = false;
                        parent._bottompanel._containerdiv = _px;
                        // _generate builds the sheet; Sleep(0) lets it lay out before state 37
                        // shows it.
                        parent._bottompanel._generate();
                        parent.__c.Sleep(ba,this,(int) (0));
                        this.state = 37;
                        return;
                case 31:
                        this.state = 32;
                        this.catchState = 0;
                        xc.consoleAlert(ba,BA.ObjectToString(parent.__c.LastException(ba)));
                if (true) break;
                case 32:
                        this.state = -1;
                        this.catchState = 0;
                if (true) break;
                case 33:
                //for check
                        this.state = 24;
                        if ((step122 > 0 && _i <= limit122) || (step122 < 0 && _i >= limit122)) this.state = 23;
                if (true) break;
                case 34:
                        this.state = 33;
                        _i = _i + step122 ;
                if (true) break;
                case 35:
                //for check
                        this.state = 29;
                        if ((step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139)) this.state = 28;
                if (true) break;
                case 36:
                        this.state = 35;
                        _i = _i + step139 ;
                if (true) break;
                case 37:
                        this.state = 32;
                        parent._bottompanel._show();
                if (true) break;
                default:
                if (true) break;
                    }
                } catch (Exception e) {
                    // With no active catch state the exception leaves the sub; inside the try
                    // block it jumps to the handler state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
   
    /**
     * Handles the URL returned by the purchase flow.
     * Shows cancel, approve, or reject panels depending on URL,
     * then sends the property id to the backend and refreshes the property data.
     */
	public static class ResumableSub_Remote_Url extends BA.ResumableSub {
       
        public ResumableSub_Remote_Url(userdevicelicence parent, Object[] os) {
            this.parent = parent;
            // The URL arrives in the constructor's array; the args passed to resume carry WaitFor
            // results instead.
            _args = os;
        }
        
        userdevicelicence parent;
        
        String _url = "";
        b4xdialog _dialog ;
        PanelWrapper _p ;
        Common.ResumableSubWrapper _rs ;
        String _data = "";
        httpjob _joblocal ;
        Map _map1 ;
        auxerror500 _auxerror ;
        Object[] _args;
       int _rx ;

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                switch (state) {
                    case -1: return;
                    case 0:
                        state = 1;
                            _url = BA.ObjectToString(_args[0]);
                        
                       
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        
                        _dialog._initialize(ba, parent._detailspanel);
                        // The dialog is prepared first and shown with the result panel only after
                        // the refresh, in state 20.
                        _dialog = xc.showDialog(ba,_dialog);
                        break;
                        
                    case 1:
                        state = 8;
                        
                        
                        // Branches on the path in the URL: cancel, ok or reject, each with its own
                        // message and animation file.
                        if (_url.contains("llavemovil://devices/home/purchase/cancel")) {
                            state = 3;
                        }
                        else if (_url.contains("llavemovil://devices/home/purchase/ok")) {
                            state = 5;
                        }
                        else if (_url.contains("llavemovil://devices/home/purchase/reject")) {
                            state = 7;
                        }
                        
                        break;
                    case 3:
                        state = 8;
                        
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido anulado", "payment.ko.json");
                        break;
                    case 5:
                        state = 8;
                        
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido aprobado", "payment.ok.json");
                        break;
                    case 7:
                        state = 8;
                       
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido rechazado", "payment.ko.json");
                        break;
                    case 8:
                        state = 9;
                       
                        
                        _url = main._statustext + main._apipath + "devices.aspx";
                        // The refresh posts idPropiedad with job name POSTTX.
                        _data = "idPropiedad="+BA.ObjectToString(parent._devicedata.Get("idPropiedad"));
                        
                        _url = xc.buildUrl(ba,_url); 
                        xc.logRequest(ba,_url +"&"+_data); 
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "POSTTX", parent);
                        _joblocal._poststring(_url, _data);
                        _joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                        
                        _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        _joblocal._getrequest().setTimeout(10000);
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        this.state = 21;
                        return;
                    case 9:
                        state = 20;
                        // Failure shows auxerror500; a success parses JSON, and code 0 replaces
                        // _devicedata with the parsed propiedad while other codes show status as a
                        // DANGER toast.
                        if (_joblocal._success==Common.True) {
                            state = 11;
                        }
                        else {
                            state = 19;
                        }
                        break;
                    case 11:
                        state = 12;
                        _map1 = new Map();
                       
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        break;
                    case 12:
                        state = 17;
                        if (0.0==BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 14;
                        }
                        else {
                            state = 16;
                        }
                        break;
                    case 14:
                        state = 17;
                        parent._devicedata = xc.parseProperty(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
                        break;
                    case 16:
                        state = 17;
                        Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[] {"msg", _map1.Get("status"),"template","DANGER"}));
                        break;
                    case 17:
                        state = 20;
                        break;
                    case 19:
                        state = 20;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent._detailspanel);
                        _auxerror._show();
                        break;
                    case 20:
                        state = -1;
                        _joblocal._release();
                        // The result shows once the device is read again: an OK tapped before
                        // would be lost, and the page not rebuilt.
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","","OK");
                        // Resumes in state 22 when the dialog closes.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 22;
                        return;
                    case 21:
						state = 9;
						_joblocal = (httpjob) args[0];
						break;
                    case 22:
                        state = -1;
                        _rx = (int) (((Integer) args[0]));
                        // The summary is rebuilt with the refreshed record whichever result the
                        // dialog returned.
                        parent._initstart();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
