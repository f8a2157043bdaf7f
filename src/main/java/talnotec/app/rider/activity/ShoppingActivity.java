/*
 * Searches for stores near the device through the Places Nearby Search web service. The search
 * uses the device's GPS position, a 5000-metre radius and the intent's "query" keyword. Every
 * result gets its straight-line distance from the device, the results are sorted nearest first,
 * and each becomes a Place_Been shown in a RecyclerView. The position is read once in onCreate and
 * reused both for the request and for the distances, so both refer to the same point.
 */
package talnotec.app.rider.activity;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.PlaceAdapter;
import talnotec.app.rider.been.Place_Been;
import talnotec.app.rider.comman.Constants;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.GPSTracker;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.HPLinearLayoutManager;
import talnotec.app.rider.other.InternetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shops within 5 km that match the "query" extra, nearest first, titled by the "title" extra.
 */
public class ShoppingActivity extends PlainScreenActivity {

    public static ShoppingActivity activity;
    /**
     * Only filled, never cleared, since each instance runs a single search.
     */
    private final List<Place_Been> list = new ArrayList<>();
    private PlaceAdapter<Place_Been> adapter;
    private DialogClass dialogClass;
    /**
     * Set only when both GPS and network are available; both searchPlaces and meters read them.
     */
    private double latitude, longitude;

    public ShoppingActivity() {
        super("Shopping");
    }

    @Override
    protected int layout() {
        return R.layout.activity_places;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dialogClass = new DialogClass(activity, 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new HPLinearLayoutManager(activity));
        adapter = new PlaceAdapter<>(list, activity);
        recyclerView.setAdapter(adapter);

        GPSTracker gpsTracker = new GPSTracker(activity);
        // GPS is checked before the network, so with both off only the GPS message appears, and no
        // search runs in either case.
        if (!gpsTracker.canGetLocation()) {
            new InternetDialog(activity).showDialog("Please first on your gps location.");
        } else if (!Global.isNetworkconn(activity)) {
            new InternetDialog(activity).showDialog("Please check your internet connection!");
        } else {
            // The query extra comes '+'-encoded, as the search takes it.
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // The position fields must be set before this call, because the URL and the distance
            // sort both read them.
            searchPlaces(getIntent().getStringExtra("query"));
        }
    }

    private void searchPlaces(String query) {
        dialogClass.showDialog();
        // A radius of 5000 metres limits results to about 5 km around the device, and the type
        // limits them to stores.
        String url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + latitude + "," + longitude
                + "&radius=5000&type=store&keyword=" + query + "&key=" + Constants.GOOGLE_API_KEY;
        new AQuery(activity).ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("call", "response = " + json);
                try {
                    // Any status other than "OK", or a null reply, gives an empty array, so the
                    // list stays empty without an error.
                    JSONArray results = json != null && json.optString("status").equals("OK") ? json.getJSONArray("results") : new JSONArray();
                    List<JSONObject> places = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        // Each place's distance is measured once and kept with it.
                        places.add(results.getJSONObject(i).put("meters", meters(results.getJSONObject(i))));
                    }
                    // Ascending by metres, so the nearest place comes first; the values compared
                    // are the ones stored on each result just above.
                    Collections.sort(places, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return Double.compare(a.optDouble("meters"), b.optDouble("meters"));
                        }
                    });
                    // Rows are added in sorted order, so the adapter shows nearest first.
                    for (JSONObject place : places) {
                        JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
                        // For example, 1234.5 metres gives 1234.5 / 1000 = 1.2345, which %.1f
                        // formats as "1.2 km". The device position and the place position are both
                        // passed in, along with an empty fourth text field.
                        list.add(new Place_Been(place.optString("place_id"), place.optString("name"), place.optString("vicinity"), "",
                                String.format("%.1f km", place.getDouble("meters") / 1000), place.optString("icon"), place.optString("rating"),
                                latitude, longitude, location.getDouble("lat"), location.getDouble("lng")));
                    }
                    // Inside the try, so the adapter is notified only after the whole list is
                    // built without an exception.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("Exception", "Exception " + e.toString());
                }
                // Outside the try, so the loading dialog is hidden even when parsing fails.
                dialogClass.hideDialog();
            }
        });
    }

    /** The place's distance from the passenger, in metres. */
    private float meters(JSONObject place) {
        // A result without geometry or location makes optJSONObject return null, and the next
        // access throws; the exception reaches the catch in searchPlaces, which ends the whole
        // list.
        JSONObject location = place.optJSONObject("geometry").optJSONObject("location");
        float[] distance = new float[1];
        // Android writes the distance in metres into the first slot of the array, which is why a
        // one-element array is passed and slot 0 is returned.
        Location.distanceBetween(latitude, longitude, location.optDouble("lat"), location.optDouble("lng"), distance);
        return distance[0];
    }
}
