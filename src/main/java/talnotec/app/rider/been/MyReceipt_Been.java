/*
 * Holds the full record of one trip receipt. It covers booking and payment identifiers, pickup and
 * drop times, distance and duration, each fare component and total, and payment split amounts. It
 * also holds coordinates, the driver and model names, a flat group of vehicle details prefixed
 * CarDetails_, and HistoryType, BookingType and ShreUrl. All 52 fields are Strings set in one
 * constructor call. Each getter returns its field as stored, and each setter replaces only its own
 * field. No value is parsed, validated or derived from another, so totals, flags and coordinates
 * carry only what the supplier of the strings put in them.
 */
package talnotec.app.rider.been;

public class MyReceipt_Been {
    private String Id;
    private String PassengerId;
    private String ModelId;
    private String DriverId;
    /**
     * CreatedDate, PickupTime and DropTime are kept as text. No date parsing or ordering check
     * happens, so a drop time earlier than the pickup time is stored as given.
     */
    private String CreatedDate;
    private String TransactionId;
    private String PaymentStatus;
    private String PickupTime;
    private String DropTime;
    /**
     * TripDuration and TripDistance carry no unit or numeric type here. Any unit lies only in the
     * text the caller supplies.
     */
    private String TripDuration;
    private String TripDistance;
    private String PickupLocation;
    private String DropoffLocation;
    /**
     * NightFareApplicable is a String rather than a boolean, so callers test it by comparing text.
     * Null, empty or unexpected values are all stored without complaint.
     */
    private String NightFareApplicable;
    private String NightFare;
    /**
     * The money fields from TripFare through GrandTotal are independent strings. Nothing here
     * computes SubTotal or GrandTotal from the parts, so they agree only if the supplier made them
     * agree.
     */
    private String TripFare;
    private String WaitingTime;
    private String WaitingTimeCost;
    private String TollFee;
    private String BookingCharge;
    private String Tax;
    /**
     * PromoCode holds the code text while Discount holds the amount. The class does not tie one to
     * the other, so a code with no discount is kept as is.
     */
    private String PromoCode;
    private String Discount;
    private String SubTotal;
    private String GrandTotal;
    private String Status;
    private String Reason;
    private String PaymentType;
    /**
     * AdminAmount and CompanyAmount are stored separately from GrandTotal, and their sum is not
     * checked against it.
     */
    private String AdminAmount;
    private String CompanyAmount;
    /**
     * Coordinates here are Strings, unlike the double fields in BookingRequest_Been. Using them as
     * numbers needs a parse; for example, Double.parseDouble("12.97") gives 12.97.
     */
    private String PickupLat;
    private String PickupLng;
    private String DropOffLat;
    private String DropOffLon;
    private String Model;
    private String DriverName;
    /**
     * The CarDetails_ fields form a flat copy of one vehicle record. CarDetails_DriverId is a
     * separate field from DriverId, and nothing keeps the two equal.
     */
    private String CarDetails_Id;
    private String CarDetails_CompanyId;
    private String CarDetails_DriverId;
    private String CarDetails_VehicleModel;
    private String CarDetails_Company;
    private String CarDetails_Color;
    private String CarDetails_VehicleRegistrationNo;
    private String CarDetails_RegistrationCertificate;
    private String CarDetails_VehicleInsuranceCertificate;
    /**
     * The certificate expiry values are plain text, so no date logic is applied to them in this
     * class.
     */
    private String CarDetails_RegistrationCertificateExpire;
    private String CarDetails_VehicleInsuranceCertificateExpire;


    private String CarDetails_VehicleImage;
    private String CarDetails_Description;
    /**
     * HistoryType, BookingType and ShreUrl are the last three constructor arguments, in that
     * order.
     */
    private String HistoryType;
private String BookingType;
    private String ShreUrl;

    /**
     * Takes 52 String arguments in the field order above, with discount between promoCode and
     * subTotal. Every parameter has the same type, so swapped arguments still compile. For
     * example, exchanging model and driverName stores the driver's name under Model and the model
     * under DriverName.
     */
    public MyReceipt_Been(String id, String passengerId, String modelId, String driverId, String createdDate, String transactionId, String paymentStatus, String pickupTime, String dropTime, String tripDuration, String tripDistance, String pickupLocation, String dropoffLocation, String nightFareApplicable, String nightFare, String tripFare, String waitingTime, String waitingTimeCost, String tollFee, String bookingCharge, String tax, String promoCode,String discount, String subTotal, String grandTotal, String status, String reason, String paymentType, String adminAmount, String companyAmount, String pickupLat, String pickupLng, String dropOffLat, String dropOffLon, String model, String driverName, String carDetails_Id, String carDetails_CompanyId, String carDetails_DriverId, String carDetails_VehicleModel, String carDetails_Company, String carDetails_Color, String carDetails_VehicleRegistrationNo, String carDetails_RegistrationCertificate, String carDetails_VehicleInsuranceCertificate, String carDetails_RegistrationCertificateExpire, String carDetails_VehicleInsuranceCertificateExpire, String carDetails_VehicleImage, String carDetails_Description,String historyType,String bookingType,String shreUrl) {
        Id = id;
        PassengerId = passengerId;
        ModelId = modelId;
        DriverId = driverId;
        CreatedDate = createdDate;
        TransactionId = transactionId;
        PaymentStatus = paymentStatus;
        PickupTime = pickupTime;
        DropTime = dropTime;
        TripDuration = tripDuration;
        TripDistance = tripDistance;
        PickupLocation = pickupLocation;
        DropoffLocation = dropoffLocation;
        NightFareApplicable = nightFareApplicable;
        NightFare = nightFare;
        TripFare = tripFare;
        WaitingTime = waitingTime;
        WaitingTimeCost = waitingTimeCost;
        TollFee = tollFee;
        BookingCharge = bookingCharge;
        Tax = tax;
        PromoCode = promoCode;
        Discount=discount;
        SubTotal = subTotal;
        GrandTotal = grandTotal;
        Status = status;
        Reason = reason;
        PaymentType = paymentType;
        AdminAmount = adminAmount;
        CompanyAmount = companyAmount;
        PickupLat = pickupLat;
        PickupLng = pickupLng;
        DropOffLat = dropOffLat;
        DropOffLon = dropOffLon;
        Model = model;
        DriverName = driverName;
        CarDetails_Id = carDetails_Id;
        CarDetails_CompanyId = carDetails_CompanyId;
        CarDetails_DriverId = carDetails_DriverId;
        CarDetails_VehicleModel = carDetails_VehicleModel;
        CarDetails_Company = carDetails_Company;
        CarDetails_Color = carDetails_Color;
        CarDetails_VehicleRegistrationNo = carDetails_VehicleRegistrationNo;
        CarDetails_RegistrationCertificate = carDetails_RegistrationCertificate;
        CarDetails_VehicleInsuranceCertificate = carDetails_VehicleInsuranceCertificate;
        CarDetails_RegistrationCertificateExpire = carDetails_RegistrationCertificateExpire;
        CarDetails_VehicleInsuranceCertificateExpire = carDetails_VehicleInsuranceCertificateExpire;

        CarDetails_VehicleImage = carDetails_VehicleImage;
        CarDetails_Description = carDetails_Description;
        HistoryType=historyType;
        BookingType=bookingType;
        ShreUrl=shreUrl;
    }

    public String getWaitingTime() {
        return WaitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        WaitingTime = waitingTime;
    }

    /**
     * Returns the trip fare text as stored. A caller adding fares must parse each component, and
     * an empty string makes Double.parseDouble throw NumberFormatException.
     */
    public String getTripFare() {
        return TripFare;
    }

    public void setTripFare(String tripFare) {
        TripFare = tripFare;
    }

    public String getTripDuration() {
        return TripDuration;
    }

    public void setTripDuration(String tripDuration) {
        TripDuration = tripDuration;
    }

    public String getTripDistance() {
        return TripDistance;
    }

    public void setTripDistance(String tripDistance) {
        TripDistance = tripDistance;
    }

    /**
     * TransactionId is text with no format check. An empty string and null are both returned as
     * given.
     */
    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getTollFee() {
        return TollFee;
    }

    public void setTollFee(String tollFee) {
        TollFee = tollFee;
    }

    public String getPickupTime() {
        return PickupTime;
    }

    public void setPickupTime(String pickupTime) {
        PickupTime = pickupTime;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    /**
     * PaymentStatus and Status are separate fields set from separate arguments, so updating one
     * leaves the other unchanged.
     */
    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public String getNightFareApplicable() {
        return NightFareApplicable;
    }

    public void setNightFareApplicable(String nightFareApplicable) {
        NightFareApplicable = nightFareApplicable;
    }

    /**
     * Reason is free text stored beside Status. Nothing requires it to be set for any particular
     * status.
     */
    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getNightFare() {
        return NightFare;
    }

    public void setNightFare(String nightFare) {
        NightFare = nightFare;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    /**
     * Returns GrandTotal as last set. Calling setSubTotal or setDiscount afterwards does not
     * change it, so a receipt edited field by field can show a total that no longer matches its
     * parts.
     */
    public String getGrandTotal() {
        return GrandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        GrandTotal = grandTotal;
    }

    public String getDropTime() {
        return DropTime;
    }

    public void setDropTime(String dropTime) {
        DropTime = dropTime;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public String getBookingCharge() {
        return BookingCharge;
    }

    public void setBookingCharge(String bookingCharge) {
        BookingCharge = bookingCharge;
    }

    public String getWaitingTimeCost() {
        return WaitingTimeCost;
    }

    public void setWaitingTimeCost(String waitingTimeCost) {
        WaitingTimeCost = waitingTimeCost;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAdminAmount() {
        return AdminAmount;
    }

    public void setAdminAmount(String adminAmount) {
        AdminAmount = adminAmount;
    }

    public String getCompanyAmount() {
        return CompanyAmount;
    }

    public void setCompanyAmount(String companyAmount) {
        CompanyAmount = companyAmount;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * DriverName is stored independently of DriverId, and changing one never updates the other.
     */
    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    /**
     * HistoryType is plain text. Any branching on it compares this string outside the class.
     */
    public String getHistoryType() {


        return HistoryType;
    }

    public void setHistoryType(String historyType) {
        HistoryType = historyType;
    }

    public String getModel() {

        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    /**
     * Returns the longitude as text. To get a number, parse it: Double.parseDouble turns "77.59"
     * into 77.59, while null throws NullPointerException.
     */
    public String getPickupLng() {

        return PickupLng;
    }

    public void setPickupLng(String pickupLng) {
        PickupLng = pickupLng;
    }

    public String getDropOffLon() {

        return DropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        DropOffLon = dropOffLon;
    }

    public String getDropOffLat() {
        return DropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        DropOffLat = dropOffLat;
    }

    public String getPickupLat() {
        return PickupLat;
    }

    public void setPickupLat(String pickupLat) {
        PickupLat = pickupLat;
    }


    /**
     * Discount is text, so a negative or empty discount string is returned exactly as set.
     */
    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getCarDetails_Color() {
        return CarDetails_Color;
    }

    public void setCarDetails_Color(String carDetails_Color) {
        CarDetails_Color = carDetails_Color;
    }

    public String getCarDetails_Company() {
        return CarDetails_Company;
    }

    public void setCarDetails_Company(String carDetails_Company) {
        CarDetails_Company = carDetails_Company;
    }

    public String getCarDetails_CompanyId() {
        return CarDetails_CompanyId;
    }

    public void setCarDetails_CompanyId(String carDetails_CompanyId) {
        CarDetails_CompanyId = carDetails_CompanyId;
    }

    public String getCarDetails_Description() {
        return CarDetails_Description;
    }

    public void setCarDetails_Description(String carDetails_Description) {
        CarDetails_Description = carDetails_Description;
    }

    public String getCarDetails_DriverId() {
        return CarDetails_DriverId;
    }

    public void setCarDetails_DriverId(String carDetails_DriverId) {
        CarDetails_DriverId = carDetails_DriverId;
    }

    /**
     * CarDetails_Id is separate from ModelId and Id. The three are stored and returned
     * independently.
     */
    public String getCarDetails_Id() {
        return CarDetails_Id;
    }

    public void setCarDetails_Id(String carDetails_Id) {
        CarDetails_Id = carDetails_Id;
    }

    public String getCarDetails_RegistrationCertificate() {
        return CarDetails_RegistrationCertificate;
    }

    public void setCarDetails_RegistrationCertificate(String carDetails_RegistrationCertificate) {
        CarDetails_RegistrationCertificate = carDetails_RegistrationCertificate;
    }

    public String getCarDetails_RegistrationCertificateExpire() {
        return CarDetails_RegistrationCertificateExpire;
    }

    public void setCarDetails_RegistrationCertificateExpire(String carDetails_RegistrationCertificateExpire) {
        CarDetails_RegistrationCertificateExpire = carDetails_RegistrationCertificateExpire;
    }

    /**
     * Returns the vehicle image value as stored. Nothing here loads or checks it.
     */
    public String getCarDetails_VehicleImage() {
        return CarDetails_VehicleImage;
    }

    public void setCarDetails_VehicleImage(String carDetails_VehicleImage) {
        CarDetails_VehicleImage = carDetails_VehicleImage;
    }

    public String getCarDetails_VehicleInsuranceCertificate() {
        return CarDetails_VehicleInsuranceCertificate;
    }

    public void setCarDetails_VehicleInsuranceCertificate(String carDetails_VehicleInsuranceCertificate) {
        CarDetails_VehicleInsuranceCertificate = carDetails_VehicleInsuranceCertificate;
    }

    /**
     * The expiry getters return the raw text, so a caller comparing an expiry against a date must
     * parse it first.
     */
    public String getCarDetails_VehicleInsuranceCertificateExpire() {
        return CarDetails_VehicleInsuranceCertificateExpire;
    }

    public void setCarDetails_VehicleInsuranceCertificateExpire(String carDetails_VehicleInsuranceCertificateExpire) {
        CarDetails_VehicleInsuranceCertificateExpire = carDetails_VehicleInsuranceCertificateExpire;
    }

    public String getCarDetails_VehicleModel() {
        return CarDetails_VehicleModel;
    }

    public void setCarDetails_VehicleModel(String carDetails_VehicleModel) {
        CarDetails_VehicleModel = carDetails_VehicleModel;
    }

    public String getCarDetails_VehicleRegistrationNo() {
        return CarDetails_VehicleRegistrationNo;
    }

    public void setCarDetails_VehicleRegistrationNo(String carDetails_VehicleRegistrationNo) {
        CarDetails_VehicleRegistrationNo = carDetails_VehicleRegistrationNo;
    }

    /**
     * BookingType is stored independently of HistoryType, and neither is derived from the other.
     */
    public String getBookingType() {

        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    /**
     * Returns ShreUrl exactly as passed in, possibly null. Callers that open or share it must
     * handle a missing value themselves.
     */
    public String getShreUrl() {

        return ShreUrl;
    }

    public void setShreUrl(String shreUrl) {
        ShreUrl = shreUrl;
    }
}
