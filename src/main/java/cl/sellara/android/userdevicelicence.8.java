package cl.sellara.android;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Asks the server for the rate of the selected number of users and shows the breakdown in the list.
    public static class ResumableSub_btnCalculateUsers_Click extends BA.ResumableSub {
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
            // Each case sets the next state before continuing or returning; returning suspends the
            // sub until the awaited event resumes it, and state -1 ends it.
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
                        // With 10 items, limit1 is 7 and _i starts at 9, so items 9, 8 and 7 are
                        // squeezed to height 1 while the request runs.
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
                            // The user count sent to the server is the current text of the
                            // lblUsers label.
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
                            // The request is abandoned after 10000 ms, which then goes down the
                            // error path.
                            _joblocal.getRequest().setTimeout(10000);
                            // Suspends until this job raises jobdone; state 31 then takes the
                            // finished job from result[0] before the check in state 5.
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
                        // A failed request shows the error panel; every path, including this one,
                        // ends in state 28, which releases the job and hides the overlay shown
                        // above.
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
                        // Only code 0 is handled; any other code goes straight to cleanup with no
                        // error panel, leaving the three items at height 1.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad"));
                        // The device data is replaced by the server's "propiedad" map even when it
                        // carries no "rate".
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
                        // The panel starts 1 dip tall, and each row is added at the current height
                        // before the height grows. Rows of 50 and 60 px land at y = 1 and y = 51,
                        // and the panel ends at 111 px before the title.
                        _p1.SetLayoutAnimated(0, 0, 0, xc.dipToPx(ba, 100.0), Common.DipToCurrent(1));
                        _items = new List();
                        _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _rate.Get("items"));
                        continue;
                    case 14:
                        state = 23;
                        this.step26 = 1;
                        // An empty "items" list gives limit26 = -1, so no rows are built and only
                        // the total title is added.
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
                        // Types other than LICENCE.ADD and USER.ADD get no icon but are still
                        // built and added.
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
                        _cusuarios._iconinfo = Common.createMap(new Object[]{"icon",
                                xc.GetResourceString(ba, 985501), "color", col.GetContrastTextColor(ba)});
                        continue;
                    case 21:
                        state = 22;
                        _cusuarios._iconinfo = Common.createMap(new Object[]{"icon",
                                xc.GetResourceString(ba, 985737), "color", col.GetContrastTextColor(ba)});
                        continue;
                    case 22:
                        state = 33;
                        // Every row goes through this state, whatever its type, so each one is
                        // placed and adds to the panel height.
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
                            // The numeric rate is kept in the labels map under "rate", next to the
                            // label views.
                            parent._labels.Put("rate", _rate.Get("rate"));
                            _p1.AddView(_title.getPanel().getObject(), 0, _p1.getHeight(),
                                    _title.getPanel().getWidth(), _title.getBaseHeight());
                            _p1.setHeight(_p1.getHeight() + _title.getBaseHeight());
                            // The first of the three collapsed items becomes the breakdown panel.
                            // The last two get back the heights stored as their values.
                            parent._listdata._replaceat(parent._listdata._getsize() - 3, _p1, _p1.getHeight(), _p1.getHeight());
                            // restore the heights of the last two items from their stored values
                            parent._listdata._resizeitem(parent._listdata._getsize() - 2,
                                    (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 2)));
                            parent._listdata._resizeitem(parent._listdata._getsize() - 1,
                                    (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 1)));
                            // Yields once so the resized items are laid out before the list jumps
                            // to its last item.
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
                        _auxerror.show();
                        continue;
                    case 28:
                        state = -1;
                        _joblocal._release();
                        parent._loadingoverlay._hide();
                        continue;
                    case 29:
                        {
                            state = 4;
                            int step1 = this.step1;
                            // The loop test covers both step signs; here step1 is -1, so the loop
                            // runs while _i >= limit1.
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
                        // Yields again after the jump before the sub moves on to cleanup.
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
}
