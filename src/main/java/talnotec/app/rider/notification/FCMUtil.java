package talnotec.app.rider.notification;

import android.content.Context;

/**
 * Keeps the push token that Splash_Activity receives.
 */
public class FCMUtil {

    private static final String PREFERENCE = "fcm";
    private static final String KEY_TOKEN = "token";

    public static void saveToken(Context context, String token) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).commit();
    }

    /** "" until a token was saved. */
    public static String getFcmToken(Context context) {
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }
}
