// Stand-in for the B4A GPS library's LocationWrapper over android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;
import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    /** Latitude and longitude given as decimal-degree text. */
    public void Initialize2(String lat, String lon) {
        Location l = new Location("");
        l.setLatitude(Double.parseDouble(lat));
        l.setLongitude(Double.parseDouble(lon));
        setObject(l);
    }

    public float DistanceTo(Object other) {
        return getObject().distanceTo((Location) other);
    }
}
