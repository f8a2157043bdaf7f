/*
 * Stand-in for the servers the app calls, which cannot be had here: its Passenger_Api backend (on
 * every *.example host the code names) and the Places nearby search on maps.googleapis.com. It
 * answers over real HTTPS on 127.0.0.1:443, reached through stubs/hosts (jdk.net.hosts.file) and a
 * certificate made at build time (stub.keystore). Its state starts from a data file (stub.data,
 * stubs/data.json by default) and changes with each request: sign-ups add users, removed cards and
 * paid dues stay so.
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

    private static HttpsServer server;
    private static JSONObject data;

    /** Starts the server once, and (again on each call) sets its state to the data file's. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/data.json"))), StandardCharsets.UTF_8));
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", Backend::handle);
        server.start();
    }

    /** The current state, for a run to start from other values. */
    public static JSONObject data() {
        return data;
    }

    private static void handle(HttpExchange exchange) {
        int code = 200;
        byte[] body;
        String type = "application/json";
        try {
            // The request target as sent: a path such as "//qrcode/x.png" is no authority here.
            String path = exchange.getRequestURI().toString().replaceFirst("\\?.*", "").replaceAll("/{2,}", "/");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(body(exchange));
            Object reply;
            synchronized (Backend.class) {
                if (path.startsWith("/maps/api/place/nearbysearch/json")) {
                    reply = nearby(params);
                } else if (path.startsWith("/qrcode/")) {
                    reply = qrImage(path.substring(1));
                } else if (exchange.getRequestHeaders().getFirst("key") == null) {
                    code = 401;
                    reply = fail("API key missing");
                } else {
                    reply = api(path.replaceFirst("^/Passenger_Api/", "").split("/"), params);
                }
            }
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = "image/png";
            } else if (reply == null) {
                code = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = ("{\"status\":false,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static Object api(String[] call, Map<String, String> params) throws Exception {
        switch (call[0]) {
            case "Init": return init(call[1]);
            case "Register": return register(params);
            case "GetAddress": return new JSONObject().put("status", true).put("address", of("addresses", "PassengerId", call[1]));
            case "BookingHistory": return new JSONObject().put("status", true).put("history", of("history", "PassengerId", call[1]));
            case "GetTickpayApprovalStatus": {
                JSONObject user = find("users", "Id", call[1]);
                return user == null ? fail("User not found") : new JSONObject().put("status", true).put("Verify", user.getString("Verify"));
            }
            case "QRCodeDetails": {
                JSONObject user = find("users", "QRCode", params.get("QRCode"));
                return user == null ? fail("QR code not found") : new JSONObject().put("status", true)
                        .put("data", new JSONObject().put("Fullname", user.get("Fullname")).put("MobileNo", user.get("MobileNo")));
            }
            case "RemoveCard": {
                JSONObject card = find("cards", "Id", call[2]);
                if (card == null || !card.getString("PassengerId").equals(call[1])) {
                    return fail("Card not found");
                }
                remove("cards", card);
                return new JSONObject().put("status", true).put("message", "Card removed successfully").put("cards", of("cards", "PassengerId", call[1]));
            }
            case "PastDues": {
                JSONArray unpaid = new JSONArray();
                JSONArray dues = of("dues", "PassengerId", call[1]);
                for (int i = 0; i < dues.length(); i++) {
                    if (!dues.getJSONObject(i).optBoolean("Paid")) {
                        unpaid.put(dues.getJSONObject(i));
                    }
                }
                return new JSONObject().put("status", true).put("dues", unpaid);
            }
            case "PayPastDue": return payDue(params);
            default: return null;
        }
    }

    private static JSONObject init(String version) throws JSONException {
        JSONObject reply = new JSONObject().put("status", true).put("car_class", data.getJSONArray("carClasses"));
        if (data.optBoolean("maintenance")) {
            reply.put("message", "The service is under maintenance, please try again later").put("maintenance", true);
        } else if (older(version, data.getString("currentVersion"))) {
            reply.put("message", "A new version of the app is available, please update").put("update", true);
        }
        return reply;
    }

    /** Dotted version numbers compared part by part; text that is no number counts as oldest. */
    private static boolean older(String version, String current) {
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            try {
                x = i < a.length ? Integer.parseInt(a[i]) : 0;
            } catch (NumberFormatException e) {
                return true;
            }
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static JSONObject register(Map<String, String> params) throws JSONException {
        for (String field : new String[]{"Email", "MobileNo", "Password", "Firstname", "Lastname"}) {
            if (params.get(field) == null || params.get(field).trim().isEmpty()) {
                return fail(field + " is required");
            }
        }
        if (find("users", "Email", params.get("Email")) != null) {
            return fail("This email is already registered");
        }
        if (find("users", "MobileNo", params.get("MobileNo")) != null) {
            return fail("This mobile number is already registered");
        }
        JSONArray users = data.getJSONArray("users");
        int id = 0;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).getInt("Id"));
        }
        id++;
        JSONObject user = new JSONObject().put("Id", String.valueOf(id))
                .put("Fullname", params.get("Firstname") + " " + params.get("Lastname"))
                .put("Email", params.get("Email")).put("MobileNo", params.get("MobileNo"))
                .put("Password", params.get("Password")).put("Gender", params.get("Gender"))
                .put("Image", params.containsKey("Image") ? "images/passenger/" + id + ".png" : "")
                .put("DeviceType", params.get("DeviceType")).put("Token", params.get("Token"))
                .put("Lat", params.get("Lat")).put("Lng", params.get("Lng")).put("Status", "1")
                .put("CreatedDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()))
                .put("QRCode", "qrcode/TT" + (1000 + id) + ".png").put("Verify", "0")
                .put("ReferralCode", "TT" + (1000 + id)).put("ReferralAmount", "0").put("walletBalance", "0");
        users.put(user);
        return new JSONObject().put("status", true).put("walletBalance", "0").put("profile", user)
                .put("car_class", data.getJSONArray("carClasses"));
    }

    private static JSONObject payDue(Map<String, String> params) throws JSONException {
        JSONObject due = find("dues", "PastDuesId", params.get("PastDuesId"));
        JSONObject card = find("cards", "Id", params.get("CardId"));
        String passenger = params.get("PassengerId");
        if (due == null || !due.getString("PassengerId").equals(passenger) || due.optBoolean("Paid")) {
            return fail("Due not found");
        }
        if (card == null || !card.getString("PassengerId").equals(passenger)) {
            return fail("Card not found");
        }
        due.put("Paid", true).put("CardId", card.getString("Id")).put("PaymentStatus", "Paid");
        return new JSONObject().put("status", true).put("message", "Your due of $" + due.getString("GrandTotal") + " is paid");
    }

    /** Places of the type within the radius of the location, whose name or keywords hold every word of the keyword. */
    private static JSONObject nearby(Map<String, String> params) throws JSONException {
        if (params.get("key") == null || params.get("key").isEmpty()) {
            return new JSONObject().put("status", "REQUEST_DENIED").put("results", new JSONArray());
        }
        String[] location = params.getOrDefault("location", "").split(",");
        if (location.length != 2) {
            return new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray());
        }
        // A location of two parts that are not numbers throws here and so gets the 500 reply from
        // handle, where the Places service answers with status INVALID_REQUEST.
        double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
        // A missing radius falls back to 50000 m here, and rankby is never read; the Places
        // service instead rejects a Nearby Search that has neither a radius nor rankby=distance.
        double radius = Double.parseDouble(params.getOrDefault("radius", "50000"));
        String[] words = params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray results = new JSONArray();
        JSONArray places = data.getJSONArray("places");
        // All matching places come back in one reply here, with no next_page_token. The Places
        // service returns at most 20 results per page and gives a token for the next page.
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String text = (place.getString("name") + " " + place.optString("keywords")).toLowerCase(Locale.ROOT);
            boolean matches = params.get("type") == null || place.getJSONArray("types").toString().contains("\"" + params.get("type") + "\"");
            // Each keyword word must appear, as a substring, in the place's name or its keywords
            // field from the data file. The Places service matches the keyword against more of
            // what it holds on a place, such as its type and reviews.
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches && metres(lat, lng, place.getDouble("lat"), place.getDouble("lng")) <= radius) {
                // Each result carries only these fields, not a types array or the other fields
                // that the Places service puts on a result.
                results.put(new JSONObject().put("place_id", place.getString("place_id")).put("name", place.getString("name"))
                        .put("vicinity", place.getString("vicinity")).put("icon", place.optString("icon")).put("rating", place.opt("rating"))
                        .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")))));
            }
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The PNG of a user's QR code, which encodes the code's own path. */
    private static byte[] qrImage(String code) throws Exception {
        if (find("users", "QRCode", code) == null) {
            return null;
        }
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }

    private static JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray of(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table), found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                found.put(rows.getJSONObject(i));
            }
        }
        return found;
    }

    private static void remove(String table, JSONObject row) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A form's or a multipart body's fields; a file part's value is its size in bytes. */
    private static Map<String, String> body(HttpExchange exchange) throws Exception {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            return parse(new String(raw, StandardCharsets.UTF_8));
        }
        Map<String, String> params = new HashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + contentType.replaceFirst(".*boundary=", "")))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, part.length() - 2);
            params.put(name.group(1), part.substring(0, split).contains("filename=") ? String.valueOf(value.length())
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
