package talnotec.app.rider.comman;

import org.json.JSONObject;

/**
 * Builds a data holder whose one constructor takes Strings, from a server object: keys names
 * each argument's key in the constructor's order, "Parent.Key" for a key of a nested object.
 * A missing key gives "".
 */
public class BeenParser {

    public static <T> T build(Class<T> type, JSONObject object, String keys) throws Exception {
        String[] names = keys.trim().split("\\s+");
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            String[] path = names[i].split("\\.");
            JSONObject from = path.length > 1 ? object.optJSONObject(path[0]) : object;
            values[i] = from == null ? "" : from.optString(path[path.length - 1]);
        }
        return type.cast(type.getConstructors()[0].newInstance(values));
    }
}
