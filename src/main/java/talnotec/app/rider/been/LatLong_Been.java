/*
 * Holds one latitude and longitude pair as doubles. The constructor sets both, each setter
 * replaces one, and there are no range checks.
 */
package talnotec.app.rider.been;

public class LatLong_Been {
    private double Lat;
    private double Long;

    public LatLong_Been(double lat, double aLong) {
        Lat = lat;
        Long = aLong;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLong() {
        return Long;
    }

    public void setLong(double aLong) {
        Long = aLong;
    }
}
