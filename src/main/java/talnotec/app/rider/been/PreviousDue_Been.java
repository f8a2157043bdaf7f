/*
 * Holds one record of fifty-six String values describing a trip booking: its fares and charges,
 * the payment split, pickup and drop-off places and coordinates, passenger contact details, and a
 * past-dues id. Values come in all at once through the positional constructor, or one at a time
 * through the setters, and go out through the matching getters. Nothing is computed, checked or
 * converted on the way in or out, so callers must parse any numeric, date, flag or coordinate
 * meaning from the text themselves.
 */
package talnotec.app.rider.been;

/**
 * Declares no equals or hashCode, so two records holding identical values are still unequal under
 * Object identity; lookups in collections match only the same instance. Every field can be changed
 * after construction through its setter.
 */
public class PreviousDue_Been {
    /**
     * Fields are capitalised and the constructor parameters mostly start lower-case, so most
     * assignments need no this prefix; SPId and SPAmount are the exceptions and rely on it.
     */
    private String Id;
    private String BookingBy;
    private String PassengerId;
    private String CityId;
    private String SPId;
    private String ModelId;
    private String DriverId;
    /**
     * Dates and times are kept as text exactly as supplied. Any ordering or arithmetic on them
     * needs parsing by the caller with the format the supplier used.
     */
    private String CreatedDate;
    private String TransactionId;
    private String PaymentStatus;
    private String PickupTime;
    private String DropTime;
    private String TripDuration;
    private String TripDistance;
    private String PickupLocation;
    private String DropoffLocation;
    /**
     * This flag is a String rather than a boolean, so null, empty and any other spelling all pass
     * through unchanged. Whoever reads it decides which text counts as applicable.
     */
    private String NightFareApplicable;
    private String NightFare;
    /**
     * Money amounts from here down to SPAmount are text. Comparing them as Strings orders them by
     * character rather than by value: "9.00".compareTo("10.00") is positive because '9' sorts
     * after '1'. Numeric comparisons therefore need parsing first.
     */
    private String TripFare;
    private String DistanceFare;
    private String WaitingTime;
    private String WaitingTimeCost;
    private String TollFee;
    private String BookingCharge;
    private String Tax;
    private String PromoCode;
    private String Discount;
    private String SubTotal;
    private String GrandTotal;
    private String Status;
    private String Trash;
    private String Reason;
    private String PaymentType;
    private String CardId;
    /**
     * ByDriverAmount, AdminAmount, CompanyAmount and SPAmount are stored independently. No check
     * ties their sum to GrandTotal or SubTotal, so any consistency between them is up to the code
     * that fills them.
     */
    private String ByDriverAmount;
    private String AdminAmount;
    private String CompanyAmount;
    private String SPAmount;
    /**
     * Coordinates are held as text, for example "12.9716", and must be parsed before use in
     * distance or map calculations. A null or non-numeric value is stored as-is and only fails
     * when a caller parses it.
     */
    private String PickupLat;
    private String PickupLng;
    private String DropOffLat;
    private String DropOffLon;
    private String PassengerName;
    private String PassengerContact;
    private String PassengerEmail;
    private String Notes;
    private String FlightNumber;
    /**
     * These payout markers are text like every other field, so their accepted values are whatever
     * the supplier sends.
     */
    private String PaidToDriver;
    private String PaidSP;
    private String BabySeat;
    private String ModifyDate;
    private String PickupSuburb;
    private String DropoffSuburb;
    private String BookingType;
    private String ByDriverId;
    /**
     * PastDuesId is the last constructor argument. It is held separately from Id, so one record
     * carries both its own id and a past-dues id.
     */
    private String PastDuesId;

    /**
     * Takes all fifty-six values by position, in the same order as the field declarations. Because
     * every parameter is a String, swapping two arguments still compiles and silently puts a value
     * in the wrong field. Callers must match this order exactly, and any change to it must be made
     * at every call site. No argument is validated, so nulls and empty strings are kept as given.
     */
    public PreviousDue_Been(String id, String bookingBy, String passengerId, String cityId, String SPId, String modelId, String driverId, String createdDate, String transactionId, String paymentStatus, String pickupTime, String dropTime, String tripDuration, String tripDistance, String pickupLocation, String dropoffLocation, String nightFareApplicable, String nightFare, String tripFare, String distanceFare, String waitingTime, String waitingTimeCost, String tollFee, String bookingCharge, String tax, String promoCode, String discount, String subTotal, String grandTotal, String status, String trash, String reason, String paymentType, String cardId, String byDriverAmount, String adminAmount, String companyAmount, String SPAmount, String pickupLat, String pickupLng, String dropOffLat, String dropOffLon, String passengerName, String passengerContact, String passengerEmail, String notes, String flightNumber, String paidToDriver, String paidSP, String babySeat, String modifyDate, String pickupSuburb, String dropoffSuburb, String bookingType, String byDriverId, String pastDuesId) {
        // Each line copies one argument straight into its field with no trimming or defaulting.
        // The resulting record mirrors the argument list exactly.
        Id = id;
        BookingBy = bookingBy;
        PassengerId = passengerId;
        CityId = cityId;
        // The parameter has the same name as the field here, so the this prefix is required. A
        // bare SPId = SPId would assign the parameter to itself and leave the field null.
        this.SPId = SPId;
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
        DistanceFare = distanceFare;
        WaitingTime = waitingTime;
        WaitingTimeCost = waitingTimeCost;
        TollFee = tollFee;
        BookingCharge = bookingCharge;
        Tax = tax;
        PromoCode = promoCode;
        Discount = discount;
        SubTotal = subTotal;
        GrandTotal = grandTotal;
        Status = status;
        Trash = trash;
        Reason = reason;
        PaymentType = paymentType;
        CardId = cardId;
        ByDriverAmount = byDriverAmount;
        AdminAmount = adminAmount;
        CompanyAmount = companyAmount;
        // Same shadowing case as SPId: without this, the field would stay null while the
        // constructor still compiled.
        this.SPAmount = SPAmount;
        PickupLat = pickupLat;
        PickupLng = pickupLng;
        DropOffLat = dropOffLat;
        DropOffLon = dropOffLon;
        PassengerName = passengerName;
        PassengerContact = passengerContact;
        PassengerEmail = passengerEmail;
        Notes = notes;
        FlightNumber = flightNumber;
        PaidToDriver = paidToDriver;
        PaidSP = paidSP;
        BabySeat = babySeat;
        ModifyDate = modifyDate;
        PickupSuburb = pickupSuburb;
        DropoffSuburb = dropoffSuburb;
        BookingType = bookingType;
        ByDriverId = byDriverId;
        PastDuesId = pastDuesId;
    }

    /**
     * Getters return the stored reference directly. A null passed to the constructor or a setter
     * comes back as null, so callers should null-check before parsing.
     */
    public String getId() {
        return Id;
    }

    /**
     * Setters overwrite one field with no validation. Values set later are not checked against the
     * fare or payout fields they relate to, so GrandTotal can be changed without touching SubTotal
     * or the split amounts.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getBookingBy() {
        return BookingBy;
    }

    public void setBookingBy(String bookingBy) {
        BookingBy = bookingBy;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        PassengerId = passengerId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getSPId() {
        return SPId;
    }

    /**
     * Uses this for the same reason as the constructor: the parameter shadows the field, and a
     * bare assignment would leave the field unchanged.
     */
    public void setSPId(String SPId) {
        this.SPId = SPId;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getPickupTime() {
        return PickupTime;
    }

    public void setPickupTime(String pickupTime) {
        PickupTime = pickupTime;
    }

    public String getDropTime() {
        return DropTime;
    }

    public void setDropTime(String dropTime) {
        DropTime = dropTime;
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

    public String getPickupLocation() {
        return PickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        PickupLocation = pickupLocation;
    }

    public String getDropoffLocation() {
        return DropoffLocation;
    }

    public void setDropoffLocation(String dropoffLocation) {
        DropoffLocation = dropoffLocation;
    }

    public String getNightFareApplicable() {
        return NightFareApplicable;
    }

    public void setNightFareApplicable(String nightFareApplicable) {
        NightFareApplicable = nightFareApplicable;
    }

    public String getNightFare() {
        return NightFare;
    }

    public void setNightFare(String nightFare) {
        NightFare = nightFare;
    }

    public String getTripFare() {
        return TripFare;
    }

    public void setTripFare(String tripFare) {
        TripFare = tripFare;
    }

    public String getDistanceFare() {
        return DistanceFare;
    }

    public void setDistanceFare(String distanceFare) {
        DistanceFare = distanceFare;
    }

    public String getWaitingTime() {
        return WaitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        WaitingTime = waitingTime;
    }

    public String getWaitingTimeCost() {
        return WaitingTimeCost;
    }

    public void setWaitingTimeCost(String waitingTimeCost) {
        WaitingTimeCost = waitingTimeCost;
    }

    public String getTollFee() {
        return TollFee;
    }

    public void setTollFee(String tollFee) {
        TollFee = tollFee;
    }

    public String getBookingCharge() {
        return BookingCharge;
    }

    public void setBookingCharge(String bookingCharge) {
        BookingCharge = bookingCharge;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }

    /**
     * GrandTotal is returned exactly as stored. It is not derived from SubTotal, Tax, Discount or
     * the other charges, so changing those through their setters leaves this value as it was.
     */
    public String getGrandTotal() {
        return GrandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        GrandTotal = grandTotal;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTrash() {
        return Trash;
    }

    public void setTrash(String trash) {
        Trash = trash;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getByDriverAmount() {
        return ByDriverAmount;
    }

    public void setByDriverAmount(String byDriverAmount) {
        ByDriverAmount = byDriverAmount;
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

    public String getSPAmount() {
        return SPAmount;
    }

    /**
     * The this prefix is needed because the parameter name equals the field name; dropping it
     * would make the setter a no-op.
     */
    public void setSPAmount(String SPAmount) {
        this.SPAmount = SPAmount;
    }

    /**
     * Returns the pickup latitude as text. Pair it with getPickupLng, and parse both before use.
     */
    public String getPickupLat() {
        return PickupLat;
    }

    public void setPickupLat(String pickupLat) {
        PickupLat = pickupLat;
    }

    public String getPickupLng() {
        return PickupLng;
    }

    public void setPickupLng(String pickupLng) {
        PickupLng = pickupLng;
    }

    public String getDropOffLat() {
        return DropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        DropOffLat = dropOffLat;
    }

    /**
     * The drop-off longitude field is named DropOffLon, while the pickup one is PickupLng. Code
     * reading coordinates must use these exact accessor names.
     */
    public String getDropOffLon() {
        return DropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        DropOffLon = dropOffLon;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getPassengerContact() {
        return PassengerContact;
    }

    public void setPassengerContact(String passengerContact) {
        PassengerContact = passengerContact;
    }

    public String getPassengerEmail() {
        return PassengerEmail;
    }

    public void setPassengerEmail(String passengerEmail) {
        PassengerEmail = passengerEmail;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public String getPaidToDriver() {
        return PaidToDriver;
    }

    public void setPaidToDriver(String paidToDriver) {
        PaidToDriver = paidToDriver;
    }

    public String getPaidSP() {
        return PaidSP;
    }

    public void setPaidSP(String paidSP) {
        PaidSP = paidSP;
    }

    public String getBabySeat() {
        return BabySeat;
    }

    public void setBabySeat(String babySeat) {
        BabySeat = babySeat;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getPickupSuburb() {
        return PickupSuburb;
    }

    public void setPickupSuburb(String pickupSuburb) {
        PickupSuburb = pickupSuburb;
    }

    public String getDropoffSuburb() {
        return DropoffSuburb;
    }

    public void setDropoffSuburb(String dropoffSuburb) {
        DropoffSuburb = dropoffSuburb;
    }

    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public String getByDriverId() {
        return ByDriverId;
    }

    public void setByDriverId(String byDriverId) {
        ByDriverId = byDriverId;
    }

    /**
     * Returns the past-dues id stored by the constructor's final argument or by setPastDuesId. It
     * is unrelated to getId.
     */
    public String getPastDuesId() {
        return PastDuesId;
    }

    /**
     * Overwrites only the past-dues id. The record's own Id and all other fields stay as they
     * were.
     */
    public void setPastDuesId(String pastDuesId) {
        PastDuesId = pastDuesId;
    }
}
