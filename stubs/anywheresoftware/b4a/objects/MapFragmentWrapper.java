// Stand-in for a map (the B4A MapFragmentWrapper with its GoogleMap, CameraPosition, LatLng, Marker and UiSettings
// wrappers): a plain panel that keeps the markers and the camera and raises Ready and CameraChange.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Arrays;

/** The camera starts at the setting sellara.location=lat,lon (default: a point in Santiago). */
public class MapFragmentWrapper extends AbsObjectWrapper<FrameLayout> {
    BA ba;
    String ev;
    TextView label;
    double[] camera;
    boolean myLocation;
    final ArrayList<MarkerWrapper> markers = new ArrayList<>();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        FrameLayout f = new FrameLayout(ba.activity != null ? ba.activity : ba.context);
        f.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        label = new TextView(f.getContext());
        f.addView(label);
        setObject(f);
        String[] p = System.getProperty("sellara.location", "-33.4372,-70.6506").split(",");
        camera = new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), 14};
        show();
        // Ready is posted as soon as the panel exists, while the real map raises it only after the
        // Google map has loaded.
        ba.raiseEventFromUI(this, ev + "_ready");
    }

    public GoogleMapWrapper GetMap() {
        GoogleMapWrapper g = new GoogleMapWrapper();
        g.setObject(this);
        return g;
    }

    void show() {
        label.setText(String.format(BA.cul, "Map %.5f, %.5f z%.0f, %d marker(s)%s", camera[0], camera[1], camera[2],
                markers.size(), myLocation ? ", my location on" : ""));
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<MapFragmentWrapper> {
        public void setMyLocationEnabled(boolean enabled) {
            getObject().myLocation = enabled;
            getObject().show();
        }

        public UiSettingsWrapper GetUiSettings() {
            return new UiSettingsWrapper();
        }

        /**
         * The title is not kept, and markers are only counted in the label, not drawn as on a
         * Google map.
         */
        public MarkerWrapper AddMarker(double lat, double lon, Object title) {
            MarkerWrapper m = new MarkerWrapper();
            m.setObject(new double[] {lat, lon});
            m.map = getObject();
            getObject().markers.add(m);
            getObject().show();
            return m;
        }

        /** Moves the camera; a move to a new place raises CameraChange on the main looper. */
        public void MoveCamera(Object cameraPosition) {
            MapFragmentWrapper f = getObject();
            double[] c = (double[]) (cameraPosition instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) cameraPosition).getObject() : cameraPosition);
            if (Arrays.equals(c, f.camera)) return;
            f.camera = c.clone();
            f.show();
            CameraPositionWrapper cp = new CameraPositionWrapper();
            cp.setObject(c.clone());
            f.ba.raiseEventFromUI(f, f.ev + "_camerachange", cp);
        }
    }

    public static class UiSettingsWrapper {
        /**
         * The body is empty, so zoom buttons never appear, while a real GoogleMap's UiSettings
         * shows or hides them.
         */
        public void setZoomControlsEnabled(boolean enabled) {
        }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<double[]> {
        public void Initialize(double lat, double lon) {
            setObject(new double[] {lat, lon});
        }

        public double getLatitude() {
            return getObject()[0];
        }

        public double getLongitude() {
            return getObject()[1];
        }
    }

    /** {latitude, longitude, zoom}. */
    public static class CameraPositionWrapper extends AbsObjectWrapper<double[]> {
        public void Initialize(double lat, double lon, float zoom) {
            setObject(new double[] {lat, lon, zoom});
        }

        public LatLngWrapper getTarget() {
            LatLngWrapper l = new LatLngWrapper();
            l.Initialize(getObject()[0], getObject()[1]);
            return l;
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<double[]> {
        MapFragmentWrapper map;

        public void setPosition(LatLngWrapper position) {
            setObject(position.getObject().clone());
            map.show();
        }

        public LatLngWrapper getPosition() {
            LatLngWrapper l = new LatLngWrapper();
            l.Initialize(getObject()[0], getObject()[1]);
            return l;
        }
    }
}
