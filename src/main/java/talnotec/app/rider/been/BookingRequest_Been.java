/*
 * Carries one booking request: the passenger and model ids, pickup and drop-off text with their
 * coordinates as doubles, a created date, a status and a booking id. The constructor sets all
 * eleven fields at once. After that, each setter replaces one field on its own. Nothing parses the
 * date, checks the status text or links the coordinates to the location strings.
 */
package talnotec.app.rider.been;

public class BookingRequest_Been {
    private String PassengerId;
    private String ModelId;
    private String PickupLocation;
    private String DropoffLocation;
    private double PickupLat;
    private double PickupLng;
    private double DropOffLat;
    private double DropOffLon;
    private String CreatedDate;
    private String Status;

    /**
     * Argument order matters: the four doubles arrive as pickupLat, pickupLng, dropOffLat,
     * dropOffLon, and bookingId comes last. Neighbouring arguments share a type, so passing
     * drop-off before pickup still compiles and swaps the trip ends.
     */
    public BookingRequest_Been(String passengerId, String modelId, String pickupLocation, String dropoffLocation, double pickupLat, double pickupLng, double dropOffLat, double dropOffLon, String createdDate, String status, String bookingId) {
        PassengerId = passengerId;
        ModelId = modelId;
        PickupLocation = pickupLocation;
        DropoffLocation = dropoffLocation;
        PickupLat = pickupLat;
        PickupLng = pickupLng;
        DropOffLat = dropOffLat;
        DropOffLon = dropOffLon;
        CreatedDate = createdDate;
        Status = status;
        BookingId = bookingId;
    }

    /**
     * Status is free text. Compare it with equals rather than ==, because an equal string built
     * elsewhere need not be the same object.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public double getDropOffLat() {
        return DropOffLat;
    }

    public void setDropOffLat(double dropOffLat) {
        DropOffLat = dropOffLat;
    }

    public double getDropOffLon() {
        return DropOffLon;
    }

    public void setDropOffLon(double dropOffLon) {
        DropOffLon = dropOffLon;
    }

    public double getPickupLat() {
        return PickupLat;
    }

    public void setPickupLat(double pickupLat) {
        PickupLat = pickupLat;
    }

    public double getPickupLng() {
        return PickupLng;
    }

    public void setPickupLng(double pickupLng) {
        PickupLng = pickupLng;
    }

    /**
     * Declared below the constructor, yet Java creates every field before a constructor body runs.
     * The constructor's assignment of bookingId therefore lands here as usual.
     */
    private String BookingId;

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDropoffLocation() {
        return DropoffLocation;
    }

    public void setDropoffLocation(String dropoffLocation) {
        DropoffLocation = dropoffLocation;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public String getPickupLocation() {
        return PickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        PickupLocation = pickupLocation;
    }
}
