/*
 * A nearby-place result for table booking by type. It adds nothing to Place_Been, so
 * BookTableByType_Adapter can be typed to it.
 */
package talnotec.app.rider.been;

public class BookTableByType_Been extends Place_Been {

    public BookTableByType_Been(String placeId, String name, String vicinity, String reference, String distance, String icon, String rating, double myLat, double myLng, double lat, double lng) {
        super(placeId, name, vicinity, reference, distance, icon, rating, myLat, myLng, lat, lng);
    }
}
