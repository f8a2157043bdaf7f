package talnotec.app.rider.application;

import android.app.Activity;
import android.app.Application;

/**
 * The application; it remembers the screen in front.
 */
public class TicktocApplication extends Application {

    private static Activity currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
