package talnotec.app.rider.been;

/**
 * A fare estimate for one car type: trip minutes and total price.
 */
public class GetEstimateFare_Been {
    private String Duration;
    private String Total;

    public GetEstimateFare_Been(String duration, String total) {
        Duration = duration;
        Total = total;
    }

    public String getDuration() {
        return Duration;
    }

    public String getTotal() {
        return Total;
    }
}
