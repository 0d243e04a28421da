package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen class for the device form. controls maps field names such as "direccion" to their text
 * fields, and geoIndex and lastGeoIndex number the reverse-geocoding requests.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata1 = null;
    public Map controls = null;
    public int geoIndex = 0;
    public int lastGeoIndex = 0;
    public Timer geoTimer = null;
    public as_textfieldadvanced addressField = null;
    public as_textfieldadvanced _xtextfieldmulti = null;
    public xc apiHelper = null;
    public col colors = null;

    /**
     * Coroutine that builds the address editor inside the list. Each resume runs the current state
     * until it has to wait, and state -1 means finished.
     */
    public static class ResumableSub_showAddressFinder extends BA.ResumableSub {

        public ResumableSub_showAddressFinder(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;
        clsdrawpanel _clsdraw = null;
        B4XViewWrapper _mainpanel = null;
        B4XViewWrapper _fieldpanel = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            this.state = -1;
                            // The list is tinted and cleared so that the editor panel becomes its
                            // only item, shown over the overlay colour.
                            parent._listdata1._asview().setColor(col.getOverlayColor(ba));
                            parent._listdata1._clear();
                            (_clsdraw = new clsdrawpanel())._initialize(ba, parent, "");
                            _clsdraw.addText("Pt TEST TEST", xc.getFontAwesome(ba, xc.fontName), Colors.Black);
                            _mainpanel = new B4XViewWrapper();
                            _mainpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The starting height is six text rows. It is replaced further down
                            // once the field reports its real height.
                            _mainpanel.SetLayoutAnimated(0, 0, 0, xc.scaleDp(ba, 100.0), _clsdraw.getRowHeight() * 6);
                            _fieldpanel = new B4XViewWrapper();
                            _fieldpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The field panel is inset by 10dip: its left edge is at 10dip and it
                            // is 20dip narrower than the outer panel.
                            _mainpanel.AddView((View) _fieldpanel.getObject(), Common.DipToCurrent(10), 0,
                                    xc.scaleDp(ba, 100.0) - Common.DipToCurrent(20), _clsdraw.getRowHeight() * 6);
                            // This must run before the next line, which reads the multi-line field
                            // that this layout supplies.
                            _fieldpanel.LoadLayout("xTextFieldMulti", ba);
                            parent.addressField = parent._xtextfieldmulti;
                            // The editor starts with the current text of the "direccion" control,
                            // so editing continues from the stored address.
                            parent.addressField = xc.createTextField(ba,
                                    Common.createMap(new Object[]{"object", parent.addressField, "panel", _fieldpanel.getObject(),
                                    "title", "Ingrese Direcci\u00f3n", "info", "",
                                    "text", ((as_textfieldadvanced) parent.controls.Get("direccion")).getText(),
                                    "hint", "Ej: CASA", "ShowClearButton", true, "type", "MULTI",
                                    "height", _clsdraw.getRowHeight() * 6}));
                            _fieldpanel.setHeight(parent.addressField.fieldView.getHeight());
                            // The outer panel is 10dip taller than the field. For example, a 180px
                            // field at density 2 gives a 200px panel.
                            _mainpanel.setHeight(parent.addressField.fieldView.getHeight() + Common.DipToCurrent(10));
                            parent.addressField.layoutPanel();
                            parent.addressField.status = "ADDRESS";
                            // let the layout settle before showing the list
                            Common.Sleep(ba, this, 0);
                            // Resumes at state 1 after the zero sleep, so the list item is added
                            // only after the layout above has run.
                            this.state = 1;
                            return;
                        }
                    case 1:
                        {
                            this.state = -1;
                            parent._listdata1._asview().setTop(parent._actionbar.getHeight());
                            parent._listdata1._add(_mainpanel, "");
                            parent._listdata1._asview().BringToFront();
                            parent._listdata1._asview().setVisible(true);
                            parent.addressField.showPanel();
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Coroutine for one timer tick. It requests the address at the marker position and, on the
     * first usable answer, writes it into the "direccion" field.
     */
    public static class ResumableSub_tmrGeoCode_Tick extends BA.ResumableSub {

        public ResumableSub_tmrGeoCode_Tick(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;
        httpjob _job = null;
        int _index = 0;
        List _results = null;
        JSONParser _parser = null;
        Map _response = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            (_job = new httpjob())._initialize(ba, "", parent);
                            // reverse geocoding of the marker position
                            _job._download2("https://maps.googleapis.com/maps/api/geocode/json",
                                    new String[]{"latlng",
                                    BA.NumberToString(parent.mapMarker.getPosition().getLatitude()) + ","
                                    + BA.NumberToString(parent.mapMarker.getPosition().getLongitude()),
                                    "key", "YOUR_GOOGLE_MAPS_API_KEY"});
                            // Each request gets a new number. _index keeps this tick's number
                            // across the wait, because later ticks can raise geoIndex before this
                            // response arrives.
                            parent.geoIndex++;
                            _index = parent.geoIndex;
                            Common.WaitFor("jobdone", ba, this, _job);
                            // WaitFor resumes in state 17 with the finished job as result[0].
                            state = 17;
                            break;
                        }
                    case 1:
                        // A failed download skips to the end. The timer stays enabled, so a later
                        // tick tries again.
                        state = 16;
                        if (_job._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        (_results = new List()).Initialize();
                        // remember which request this response belongs to
                        parent.lastGeoIndex = _index;
                        (_parser = new JSONParser()).Initialize(_job._getstring());
                        _response = new Map();
                        _response = _parser.NextObject();
                        continue;
                    case 4:
                        state = 15;
                        // Any status other than "OK" ends the sub without touching the field or
                        // the timer.
                        if (_response.Get("status").equals("OK")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        // An empty results list also leaves the field and the timer unchanged.
                        if (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _response.Get("results")))
                                .getSize() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // Only the first result is used, and only if it carries formatted_address.
                        if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _response.Get("results"))).Get(0))).ContainsKey("formatted_address")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        {
                            state = 13;
                            ((as_textfieldadvanced) parent.controls.Get("direccion"))
                                    .setText(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _response.Get("results"))).Get(0))).Get("formatted_address")));
                            // Stopping the timer after a successful fill means later ticks no
                            // longer overwrite the address.
                            parent.geoTimer.setEnabled(false);
                            continue;
                        }
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
                // Reached only from state -1. Every other state continues the loop.
                return;
            }
        }
    }
}
