package talnotec.app.rider.comman;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The passenger's session and the cached Init reply, kept in the app's SharedPreferences.
 */
public class SessionSave {

    private static final String USER_PREFERENCE = "user_session";
    private static final String INIT_PREFERENCE = "init";

    private static SharedPreferences preferences(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveUserSession(String key, String value, Context context) {
        preferences(USER_PREFERENCE, context).edit().putString(key, value).commit();
    }

    /** Returns null for a key never saved. */
    public static String getUserSession(String key, Context context) {
        return preferences(USER_PREFERENCE, context).getString(key, null);
    }

    public static void saveInit(String key, String value, Context context) {
        preferences(INIT_PREFERENCE, context).edit().putString(key, value).commit();
    }
}
