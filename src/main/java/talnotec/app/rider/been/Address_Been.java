/*
 * Holds one saved address for a passenger: an id, the passenger id, a type label, the address text
 * and its coordinates. The constructor fills all six fields. Each getter or setter reads or
 * replaces one field with no checks, so null text or any double, even NaN, is kept as given.
 */
package talnotec.app.rider.been;

public class Address_Been {
    private String Id;
    private String PassengerId;
    private String Type;
    private String Address;
    private double Lat;
    private double Lng;

    /**
     * lat comes before lng. Both are doubles, so swapped arguments still compile and store the
     * coordinates transposed.
     */
    public Address_Been(String id, String passengerId, String type, String address, double lat, double lng) {
        Id = id;
        PassengerId = passengerId;
        Type = type;
        Address = address;
        Lat = lat;
        Lng = lng;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }
}
