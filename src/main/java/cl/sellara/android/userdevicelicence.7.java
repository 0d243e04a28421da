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

   // Requests the renewal rate for the selected number of users and shows it
   // in place of the last rows of the list.
   public static class ResumableSub_btnCalculateRenew_Click extends BA.ResumableSub {
       public ResumableSub_btnCalculateRenew_Click(cl.sellara.android.userdevicelicence parent) {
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
       cl.sellara.android.userdevicelicence parent;

       /**
        * Each call runs states until it reaches -1 or suspends. A wait or sleep stores the next
        * state and returns, and the next call continues from that state.
        */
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
                       // Walks the last three indexes from the end downward. For a size of 10 it
                       // collapses rows 9, 8 and 7 to a height of 1.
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
                       _url = main._statustext + main._apipath + "devices.aspx";
                       // The user count comes from the lblUsers label text as shown, without
                       // numeric conversion.
                       _data = "FLAG=GET.RATE.LICENCE&idPropiedad=" + BA.ObjectToString(parent.propertyData.Get("idPropiedad"))
                               + "&idControl=" + BA.ObjectToString(main._userdata.Get("idControl"))
                               + "&users=" + ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                               (TextView) parent.labels.Get("lblUsers"))).getText();
                       // The URL is normalized before logging, so the log shows the address
                       // actually posted to.
                       _url = xc.normalizeUrl(ba, _url);
                       xc.logRequest(ba, _url + "&" + _data);
                       parent.loadingOverlay._show(xc.translate(ba, "DEVICECONFIG.RATE1"));
                       (_joblocal = new httpjob())._initialize(ba, "", parent);
                       _joblocal.postString(_url, _data);
                       OkHttpClientWrapper.OkHttpRequest request = _joblocal.getRequest();
                       request.SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                       _joblocal.getRequest().SetHeader("User-Agent",
                               "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                       // The timeout is 10000 ms, or 10 seconds. A timeout counts as a failed job
                       // and leads to the error panel.
                       _joblocal.getRequest().setTimeout(10000);
                       // Suspends until this job raises jobdone. Resumption arrives in state 31
                       // with the finished job in os[0].
                       Common.WaitFor("jobdone", ba, this, _joblocal);
                       state = 31;
                       return;
                   }
                   case 5: {
                       state = 28;
                       if (_joblocal.success) {
                           state = 7;
                           continue;
                       }
                       // A failed request shows the error 500 panel and still goes through the
                       // cleanup in state 28.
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
                       // Only code 0 continues. Any other code goes straight to cleanup with no
                       // message, leaving the three rows collapsed.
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
                       // The returned property data replaces the stored map even when it carries
                       // no rate.
                       parent.propertyData = _map2;
                       continue;
                   }
                   case 11: {
                       state = 24;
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
                       // The panel starts 1 dip high and each row is stacked at the current
                       // height. With three 60-pixel rows it reaches 181 before the total title is
                       // added.
                       _p1.SetLayoutAnimated(0, 0, 0, xc.percentWidth(ba, 100.0), Common.DipToCurrent(1));
                       _items = new List();
                       _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                               (java.util.List) _rate.Get("items"));
                       continue;
                   }
                   case 14: {
                       state = 23;
                       this.step26 = 1;
                       // An empty item list skips the loop, and the panel then holds only the
                       // total title.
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
                       _cusuarios.setText(BA.ObjectToString(_item.Get("product")));
                       _cusuarios.setValue(BA.ObjectToString(_item.Get("amountStr")));
                       _cusuarios.setSelectable(false);
                       continue;
                   }
                   case 17: {
                       state = 22;
                       // LICENCE.ADD is tested first. Types other than these two keep no icon.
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
                       _cusuarios.iconInfo = Common.createMap(new Object[]{"icon",
                               xc.iconChar(ba, 985501), "color", col.iconColor(ba)});
                       continue;
                   }
                   case 21: {
                       state = 22;
                       _cusuarios.iconInfo = Common.createMap(new Object[]{"icon",
                               xc.iconChar(ba, 985737), "color", col.iconColor(ba)});
                       continue;
                   }
                   case 22: {
                       state = 33;
                       _cusuarios.setAlign(_cusuarios._align_top);
                       _cusuarios.build();
                       _cusuarios.setPosition(0);
                       // Each row is placed at the panel's current height, then the height grows
                       // by that row, so rows never overlap.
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
                       // Keeps the raw rate, not the display string, under "rate" in the labels
                       // map.
                       parent.labels.Put("rate", _rate.Get("rate"));
                       _p1.AddView(_title.getView().getObject(), 0, _p1.getHeight(),
                               _title.getView().getWidth(), _title.getBaseHeight());
                       _p1.setHeight(_p1.getHeight() + _title.getBaseHeight());
                       // The panel takes the first of the three collapsed slots. The last two
                       // slots get back heights read from their stored values.
                       parent._listdata._replaceat(parent._listdata._getsize() - 3, _p1, _p1.getHeight(), _p1.getHeight());
                       parent._listdata._resizeitem(parent._listdata._getsize() - 2,
                               (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 2)));
                       parent._listdata._resizeitem(parent._listdata._getsize() - 1,
                               (int) BA.ObjectToNumber(parent._listdata._getvalue(parent._listdata._getsize() - 1)));
                       // Yields once so the resized list can lay out before scrolling to the end.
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
                       (_auxerror = new auxerror500())._initialize(ba, parent.screenContent);
                       _auxerror.show();
                       continue;
                   }
                   // Every path ends here, whether the request failed, the code was non-zero, the
                   // rate was missing, or the rate was shown. The job is released and the overlay
                   // hidden exactly once.
                   case 28: {
                       state = -1;
                       _joblocal.release();
                       parent.loadingOverlay.hide();
                       continue;
                   }
                   case 29: {
                       state = 4;
                       int step1 = this.step1;
                       // The step's sign picks the comparison, so this countdown stops once _i
                       // drops below limit1.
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
                       // Takes the job instance passed back on resume, so success and getString
                       // refer to the completed request.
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
}
