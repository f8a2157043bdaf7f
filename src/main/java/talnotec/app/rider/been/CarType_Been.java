/*
 * Describes one car type offered for booking: its ids, name, sort key, a set of fare figures,
 * night and special-event windows, capacity, image, description and status. Every one of these is
 * kept as a String exactly as passed in, so the class does no arithmetic, parsing or time
 * comparison. Callers that price a trip must convert the text themselves. The int field avai is
 * the only value stored as a number. Each getter and setter is a plain read or write of a single
 * field.
 */
package talnotec.app.rider.been;

public class CarType_Been {
    private String Id;
    private String CategoryId;
    private String Name;
    private String Sort;
    private String BaseFare;
    private String MinKm;
    private String PerKmCharge;
    private String CancellationFee;
    private String NightCharge;
    private String NightTimeFrom;
    private String NightTimeTo;
    private String SpecialEventSurcharge;
    private String SpecialEventTimeFrom;
    private String SpecialEventTimeTo;
    private String WaitingTimeCost;
    private String MinuteFare;
    private String BookingFee;
    private String Capacity;
    private String Image;
    private String Description;
    private String Status;
    /**
     * The 0 here never shows. The class's only constructor always overwrites it with its last
     * argument, so a reader first sees whatever the caller passed.
     */
    private int avai=0;

    /**
     * Takes 22 arguments, 21 Strings followed by the int avai, in the field order above. If two
     * adjacent String arguments are swapped by mistake, such as nightTimeFrom and nightTimeTo, the
     * code still compiles and stores each value in the other's field.
     */
    public CarType_Been(String id, String categoryId, String name, String sort, String baseFare, String minKm, String perKmCharge, String cancellationFee, String nightCharge, String nightTimeFrom, String nightTimeTo, String specialEventSurcharge, String specialEventTimeFrom, String specialEventTimeTo, String waitingTimeCost, String minuteFare, String bookingFee, String capacity, String image, String description, String status, int avai) {
        Id = id;
        CategoryId = categoryId;
        Name = name;
        Sort = sort;
        BaseFare = baseFare;
        MinKm = minKm;
        PerKmCharge = perKmCharge;
        CancellationFee = cancellationFee;
        NightCharge = nightCharge;
        NightTimeFrom = nightTimeFrom;
        NightTimeTo = nightTimeTo;
        SpecialEventSurcharge = specialEventSurcharge;
        SpecialEventTimeFrom = specialEventTimeFrom;
        SpecialEventTimeTo = specialEventTimeTo;
        WaitingTimeCost = waitingTimeCost;
        MinuteFare = minuteFare;
        BookingFee = bookingFee;
        Capacity = capacity;
        Image = image;
        Description = description;
        Status = status;
        this.avai = avai;
    }

    /**
     * Returns the fare text unparsed. A caller doing maths needs something like
     * Double.parseDouble, which turns "40.5" into 40.5 but throws NumberFormatException for an
     * empty string and NullPointerException for null.
     */
    public String getBaseFare() {
        return BaseFare;
    }

    public void setBaseFare(String baseFare) {
        BaseFare = baseFare;
    }

    public String getBookingFee() {
        return BookingFee;
    }

    public void setBookingFee(String bookingFee) {
        BookingFee = bookingFee;
    }

    public String getCancellationFee() {
        return CancellationFee;
    }

    public void setCancellationFee(String cancellationFee) {
        CancellationFee = cancellationFee;
    }

    public String getCapacity() {
        return Capacity;
    }

    public void setCapacity(String capacity) {
        Capacity = capacity;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryId() {

        return CategoryId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setMinKm(String minKm) {
        MinKm = minKm;
    }

    public String getDescription() {

        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getMinKm() {
        return MinKm;
    }

    public void setMinuteFare(String minuteFare) {
        MinuteFare = minuteFare;
    }

    public String getMinuteFare() {

        return MinuteFare;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setNightCharge(String nightCharge) {
        NightCharge = nightCharge;
    }

    public String getNightCharge() {

        return NightCharge;
    }

    public void setNightTimeFrom(String nightTimeFrom) {
        NightTimeFrom = nightTimeFrom;
    }

    /**
     * The night window start is plain text with no format enforced here. Any check of whether a
     * time falls between NightTimeFrom and NightTimeTo happens outside this class.
     */
    public String getNightTimeFrom() {
        return NightTimeFrom;
    }

    public String getNightTimeTo() {

        return NightTimeTo;
    }

    public void setNightTimeTo(String nightTimeTo) {
        NightTimeTo = nightTimeTo;
    }

    public String getPerKmCharge() {
        return PerKmCharge;
    }

    public void setPerKmCharge(String perKmCharge) {
        PerKmCharge = perKmCharge;
    }

    /**
     * Sort is text, so ordering by it with compareTo is lexicographic. For example,
     * "10".compareTo("9") is negative, which places 10 before 9 unless the caller parses the
     * numbers first.
     */
    public String getSort() {

        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getSpecialEventSurcharge() {

        return SpecialEventSurcharge;
    }

    public void setSpecialEventSurcharge(String specialEventSurcharge) {
        SpecialEventSurcharge = specialEventSurcharge;
    }

    public String getSpecialEventTimeFrom() {

        return SpecialEventTimeFrom;
    }

    public void setSpecialEventTimeFrom(String specialEventTimeFrom) {
        SpecialEventTimeFrom = specialEventTimeFrom;
    }

    public String getSpecialEventTimeTo() {

        return SpecialEventTimeTo;
    }

    public void setSpecialEventTimeTo(String specialEventTimeTo) {
        SpecialEventTimeTo = specialEventTimeTo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getWaitingTimeCost() {

        return WaitingTimeCost;
    }

    public void setWaitingTimeCost(String waitingTimeCost) {
        WaitingTimeCost = waitingTimeCost;
    }

    /**
     * avai is read and written as an int directly. No range is enforced, so negative values are
     * kept.
     */
    public int getAvai() {
        return avai;
    }

    public void setAvai(int avai) {
        this.avai = avai;
    }
}
