/*
 * A value object for one upcoming booking. Its constructor accepts every field of a history entry
 * but keeps only the twelve that a booking row displays, and drops the rest. Each kept field is
 * set once and read through its getter. UpComming_Adapter passes the getter values to
 * BookingHolder.show in that method's parameter order.
 */
package talnotec.app.rider.been;

/**
 * One upcoming booking. The constructor takes the history entry's fields in the fragments' order;
 * the booking row shows the ones kept here.
 */
public class UpComming_Been {
    private String PickupDateTime;
    private String PickupLocation;
    private String DropoffLocation;
    private String TripFare;
    private String BookingCharge;
    private String Tax;
    /**
     * Amounts stay strings exactly as received. BookingHolder adds the dollar signs and labels
     * when it shows them.
     */
    private String GrandTotal;
    private String Status;
    private String DriverName;
    private String CarDetails_Company;
    private String CarDetails_VehicleModel;
    private String CarDetails_VehicleRegistrationNo;

    /**
     * Every parameter is a String in one long fixed order, so swapping two neighbours still
     * compiles. For example, passing pickupLocation and dropoffLocation the other way round would
     * show the trip reversed with no error. Callers have to keep the fragments' order exactly.
     */
    public UpComming_Been(String id, String companyId, String passengerId, String modelId, String driverId, String createdDate, String transactionId, String paymentStatus, String pickupTime, String pickupDateTime, String dropTime, String tripDuration, String tripDistance, String pickupLocation, String dropoffLocation, String nightFareApplicable, String nightFare, String tripFare, String waitingTime, String waitingTimeCost, String tollFee, String bookingCharge, String tax, String promoCode, String companyTax, String subTotal, String grandTotal, String status, String reason, String paymentType, String adminAmount, String companyAmount, String passengerType, String passengerName, String passengerContact, String flightNumber, String model, String driverName, String historyType, String bookingType, String dropOffDateTime, String driverMobileNo, String carDetails_Id, String carDetails_CompanyId, String carDetails_DriverId, String carDetails_VehicleModel, String carDetails_Company, String carDetails_Color, String carDetails_VehicleRegistrationNo, String carDetails_RegistrationCertificate, String carDetails_VehicleInsuranceCertificate, String carDetails_RegistrationCertificateExpire, String carDetails_VehicleInsuranceCertificateExpire, String carDetails_VehicleImage, String carDetails_Description) {
        // pickupDateTime is kept rather than pickupTime or createdDate. It becomes the date that
        // the upcoming row shows.
        PickupDateTime = pickupDateTime;
        PickupLocation = pickupLocation;
        DropoffLocation = dropoffLocation;
        TripFare = tripFare;
        BookingCharge = bookingCharge;
        Tax = tax;
        GrandTotal = grandTotal;
        Status = status;
        DriverName = driverName;
        // The company, model and registration come from the car details. BookingHolder joins them
        // in that order into the row's Car line.
        CarDetails_Company = carDetails_Company;
        CarDetails_VehicleModel = carDetails_VehicleModel;
        CarDetails_VehicleRegistrationNo = carDetails_VehicleRegistrationNo;
    }

    public String getPickupDateTime() {
        return PickupDateTime;
    }

    public String getPickupLocation() {
        return PickupLocation;
    }

    public String getDropoffLocation() {
        return DropoffLocation;
    }

    public String getTripFare() {
        return TripFare;
    }

    public String getBookingCharge() {
        return BookingCharge;
    }

    public String getTax() {
        return Tax;
    }

    public String getGrandTotal() {
        return GrandTotal;
    }

    public String getStatus() {
        return Status;
    }

    public String getDriverName() {
        return DriverName;
    }

    public String getCarDetails_Company() {
        return CarDetails_Company;
    }

    public String getCarDetails_VehicleModel() {
        return CarDetails_VehicleModel;
    }

    public String getCarDetails_VehicleRegistrationNo() {
        return CarDetails_VehicleRegistrationNo;
    }
}
