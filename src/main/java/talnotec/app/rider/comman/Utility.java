package talnotec.app.rider.comman;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Utility {

    /** Reads the whole stream as UTF-8 and closes it. */
    public static StringBuilder inputStreamToString(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        }
        return builder;
    }

    /**
     * Orders two distance texts such as "0.8 km", as the places screens format them, nearest
     * first. They have no leading zeros: a longer one is farther, and texts of one length compare
     * as their numbers do.
     */
    public static int compareDistance(String a, String b) {
        int byLength = a.length() - b.length();
        return byLength != 0 ? byLength : a.compareToIgnoreCase(b);
    }
}
