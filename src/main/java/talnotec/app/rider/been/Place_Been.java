/*
 * A value object for one nearby place. Its values are set once in the constructor and read only
 * through getters. It keeps the passenger's coordinates and the place's coordinates next to the
 * distance, which is already formatted as text. Only name, vicinity, distance and rating have
 * getters, which is what PlaceAdapter binds.
 */
package talnotec.app.rider.been;

/**
 * One place of a Places nearby search, with its distance from the passenger as shown ("1.3 km").
 */
public class Place_Been {
    private String PlaceId;
    private String Name;
    private String Vicinity;
    private String Reference;
    private String Distance;
    private String Icon;
    private String Rating;
    /**
     * The passenger's position is stored beside the place's position, separate from the distance
     * text.
     */
    private double MyLat;
    private double MyLng;
    private double Lat;
    private double Lng;

    public Place_Been(String placeId, String name, String vicinity, String reference, String distance, String icon, String rating, double myLat, double myLng, double lat, double lng) {
        PlaceId = placeId;
        Name = name;
        Vicinity = vicinity;
        Reference = reference;
        Distance = distance;
        Icon = icon;
        Rating = rating;
        MyLat = myLat;
        MyLng = myLng;
        Lat = lat;
        Lng = lng;
    }

    public String getName() {
        return Name;
    }

    public String getVicinity() {
        return Vicinity;
    }

    public String getDistance() {
        return Distance;
    }

    public String getRating() {
        return Rating;
    }
}
