package talnotec.app.rider.comman;

/**
 * Screen sizes measured at start and the key sent to the Places search.
 */
public class Constants {

    /** Sent as the Places nearby search's "key" parameter. */
    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    /** Pixels, set by Splash_Activity. */
    public static int DEVICE_WIDTH = 0;
    public static int DEVICE_HEIGHT = 0;

    /** Pixels, set by ShoppingGridActivity before its grid is drawn. */
    public static int HEADER_HEIGHT = 0;
    public static int STATUS_BAR_HEIGHT = 0;
}
