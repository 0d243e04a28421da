package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper panel = null;
    public clsactionbar _actionbar = null;
    public Map data = null;        // Datos del dispositivo a editar
    public Map controls = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public long suppressUntil = 0L;

    public String setData(Map data) throws Exception {
        this.data.Initialize();
        this.data = data;
        modified = false;
        _initstart();
        return "";
    }

    public String _jobdone(httpjob job) throws Exception {
        if (job._success) {
            new Map();
            Map response = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job._getstring())).ToMap();
            if (0.0 == BA.ObjectToNumber(response.Get("code")) && 0.0 == BA.ObjectToNumber(response.Get("code"))) {
                xc._showresponse(ba, response);
            }
        }
        // Released whether or not the request succeeded.
        job._release();
        return "";
    }

    public String _listdata1_itemclick(int index, Object value) throws Exception {
        // Index 0 is ignored, so the first row of the list never changes the address or the map.
        if (index > 0) {
            long now = DateTime.getNow();
            // Stores an absolute time, not a duration: the current tick count plus 3000 ms, three
            // seconds after the pick.
            suppressUntil = now + 3000L;
            _placedata place = (_placedata) value;
            ((as_textfieldadvanced) controls.Get("direccion"))._gettextfield()
                    .setText(BA.ObjectToCharSequence(place.address));
            if (marker.IsInitialized() && marker.IsInitialized()) {
                MapFragmentWrapper.LatLngWrapper position = new MapFragmentWrapper.LatLngWrapper();
                position.Initialize(place.lat, place.lon);
                marker.setPosition(position);
                MapFragmentWrapper.CameraPositionWrapper camera = new MapFragmentWrapper.CameraPositionWrapper();
                // Zoom 13 centred on the chosen place.
                camera.Initialize(place.lat, place.lon, 13.0F);
                gmap.MoveCamera(camera.getObject());
            }
            // Hides the suggestions once a place is chosen, before the selection handler runs.
            _listdata1._asview().setVisible(false);
            onAddressSelected();
        }
        return "";
    }

    public void _mapclick_click() throws Exception {
        // Starts the resumable sub; this method may return before it has finished.
        ResumableSub_mapClick_Click rsub = new ResumableSub_mapClick_Click(this);
        rsub.resume(ba, null);
    }

    public String _mapok_click() throws Exception {
        _actionbar._restore();
        mapPanel.SetVisibleAnimated(300, false);

        return "";
    }

    public String _opencloseinterval_click() throws Exception {
        try {
            clsdrawpanel _sender = null;
            B4XViewWrapper _valor = new B4XViewWrapper();
            int _posicion = 0;

            _sender = (clsdrawpanel) (Common.Sender(ba));
            _valor = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    controls.Get((Object) ("openCloseInterval")));

            // New value = current text truncated to int plus the sender's tag as the step, e.g.
            // "500" with tag -100 gives 400. Non-numeric or empty text throws here and ends in the
            // catch below.
            _posicion = (int) Double.parseDouble(_valor.getText()) + (int) BA.ObjectToNumber(_sender._tag);

            // Keeps the interval within 100..10000; e.g. 150 with a step of -100 gives 50, which
            // is shown as 100.
            if (_posicion >= 100 && _posicion <= 10000) {

                _valor.setText(BA.ObjectToCharSequence(_posicion));

            } else if (_posicion > 10000) {

                _valor.setText(BA.ObjectToCharSequence(10000));

            } else if (_posicion < 100) {

                _valor.setText(BA.ObjectToCharSequence(100));

            }

        } catch (Exception e) {
            // Recorded so LastException below returns this same exception for the message.
            ba.setLastException(e);

            xc._showerror(ba,
                    BA.ObjectToString(Common.LastException(ba)));
        }

        return "";
    }

    public String _openclosethread_click() throws Exception {
        try {
            clsdrawpanel _sender = null;
            B4XViewWrapper _valor = new B4XViewWrapper();
            int _posicion = 0;

            _sender = (clsdrawpanel) (Common.Sender(ba));
            _valor = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    controls.Get((Object) ("openCloseThread")));

            // Same step rule as the interval: parsed text plus the sender's tag.
            _posicion = (int) Double.parseDouble(_valor.getText()) + (int) BA.ObjectToNumber(_sender._tag);

            // Keeps the value within 0..40; anything outside is set to the nearest bound.
            if (_posicion >= 0 && _posicion <= 40) {

                _valor.setText(BA.ObjectToCharSequence(_posicion));

            } else if (_posicion > 40) {

                _valor.setText(BA.ObjectToCharSequence(40));

            } else if (_posicion < 0) {

                _valor.setText(BA.ObjectToCharSequence(0));

            }

        } catch (Exception e) {
            ba.setLastException(e);

            xc._showerror(ba,
                    BA.ObjectToString(Common.LastException(ba)));
        }

        return "";
    }

    public String _propiedad_tick(Map data) throws Exception {
        _b4xpage_invisible();

        _listdata._asview().setTag("PROPIEDAD");

        // Emptied before refilling so rows from an earlier open are not repeated.
        _listdata._clear();
        fillPropertyList();
        panel.SetVisibleAnimated(300, true);

        return "";
    }

    public String reloadPage() throws Exception {
        // Does nothing until the panel exists.
        if (panel.IsInitialized()) _b4xpage_created(panel); // Recargamos los listview y controles de edición
        return "";
    }

    public void _refresh_licence() throws Exception {
        ResumableSub_refresh_Licence rsub = new ResumableSub_refresh_Licence(this);
        rsub.resume(ba, null);
    }

    public void showAddressFinder() throws Exception {
        ResumableSub_showAddressFinder rsub = new ResumableSub_showAddressFinder(this);
        rsub.resume(ba, null);
    }

    public void _tmrgeocode_tick() throws Exception {
        ResumableSub_tmrGeoCode_Tick rsub = new ResumableSub_tmrGeoCode_Tick(this);
        rsub.resume(ba, null);
    }

    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    public String _usuario_click(Object item) throws Exception {
        _b4xpage_invisible();

        clsmenuitem _sender = null;

        _sender = (clsmenuitem) (Common.Sender(ba));
        // The sender's tag must hold a java.util.Map, or this cast throws.
        userData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _sender._tag);

        loadUserData();
        panel.SetVisibleAnimated(300, true);

        return "";
    }

    /**
     * One place result: address text and coordinates. Initialize gives an empty address at 0,0.
     */
    public static class _placedata {
        public boolean IsInitialized;
        public String address;
        public double lat;
        public double lon;

        public void Initialize() {
            IsInitialized = true;
            address = "";
            lat = 0.0;
            lon = 0.0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

}
