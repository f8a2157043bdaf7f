/*
 * Lists hotels within 5 km of the device, nearest first. init reads the GPS position into latitude
 * and longitude, appends location, radius, type and API key parameters to jsonUrl, and, if online,
 * shows the loading dialog and starts a ParseData task. The task fetches and parses the reply on a
 * background thread through getJson. Then, on the UI thread, it turns each entry of the Places
 * nearby-search "results" array into a HotelBookingBeen. Each entry's distance from the device is
 * formatted by getDistanceFromLatLonInKm, and the list is sorted on that text before the adapter
 * is notified. arrayList is shared between the adapter and the task: it is cleared when a
 * ParseData is built and filled only in onPostExecute.
 */
package talnotec.app.rider.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.HotelsBookingAdapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.been.HotelBookingBeen;
import talnotec.app.rider.comman.Constants;
import talnotec.app.rider.comman.Utility;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.GPSTracker;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.HPLinearLayoutManager;
import talnotec.app.rider.other.InternetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotelReservationActivity extends AppCompatActivity implements View.OnClickListener {

    public static HotelReservationActivity activity;
    private LinearLayout ll_Back;
    private TextView tv_Title;
    private ImageView iv_Back;
    private RecyclerView recyclerView;
    private HPLinearLayoutManager layoutManager;
    private HotelsBookingAdapter adapter;
    private ArrayList<HotelBookingBeen> arrayList;
    private GPSTracker gpsTracker;
    private DialogClass dialogClass;
    /**
     * The device position read in init; it is both the search centre in the URL and the origin of
     * every computed distance.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Base endpoint; init appends the query string to it.
     */
    private String jsonUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    private ParseData parseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_reservation);
        activity = HotelReservationActivity.this;
        // Built before init, which asks it whether a location is available.
        gpsTracker = new GPSTracker(activity);
        dialogClass = new DialogClass(activity, 0);
        init();
    }

    private void init() {
        ll_Back = (LinearLayout) findViewById(R.id.back_layout);
        iv_Back = (ImageView) findViewById(R.id.back_imageview);
        tv_Title = (TextView) findViewById(R.id.title_textview);

        tv_Title.setText("Hotel Reservation");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new HPLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list must exist before the adapter is constructed with it.
        arrayList = new ArrayList<>();
        adapter = new HotelsBookingAdapter(arrayList, activity);
        recyclerView.setAdapter(adapter);

        ll_Back.setOnClickListener(activity);
        iv_Back.setOnClickListener(activity);

        // Without a GPS fix, no request is sent and only the prompt to enable location appears.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // Doubles concatenate via Double.toString; a position of 12.5, 77.25 gives
            // "location=12.5,77.25&radius=5000&type=hotel&key=…", with the radius in metres.
            jsonUrl = jsonUrl + "location=" + latitude + "," + longitude + "&radius=5000&type=hotel&key=" + Constants.GOOGLE_API_KEY;
            // log the request without the API key
            Log.e("call", "jsonUrl = " + jsonUrl.substring(0, jsonUrl.indexOf("&key=")));
            // The dialog shown here is hidden on every path of onPostExecute.
            if (Global.isNetworkconn(activity)) {
                dialogClass.showDialog();
                parseData = new ParseData(jsonUrl);
                parseData.execute();
            } else {
                new InternetDialog(activity).showDialog("Please check your internet connection!");
            }
        } else {
            new InternetDialog(activity).showDialog("Please first on your gps location.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;

            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HotelReservationActivity.this.finish();
        HotelReservationActivity.this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TicktocApplication.setCurrentActivity(this);
    }

    /**
     * Runs the hotel search off the UI thread; execute on the UI thread calls doInBackground, and
     * its result is then passed to onPostExecute.
     */
    public class ParseData extends AsyncTask<Void, Integer, JSONObject> {
        private String url;

        public ParseData(String url) {
            this.url = url;
            // The constructor runs on the UI thread before execute, so results from any earlier
            // search are dropped before new ones are added.
            arrayList.clear();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            JSONObject jObject = null;

            try {
                Log.e("call", "doInBackground ParseData");
                jObject = getJson(url);
            } catch (Exception e) {
                Log.e("call", "Exception = " + e.getMessage());
            }

            return jObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {

                Log.e("call", "response = " + result);

                // Every branch below hides the loading dialog shown in init. A null result covers
                // both connection failures and unparsable bodies, because getJson returns
                // null for any exception.
                if (result == null) {
                    dialogClass.hideDialog();
                    Log.e("call", "jsonObject null");
                } else {
                    if (result.has("status")) {
                        String status = result.getString("status");
                        // Compared case-insensitively; any other status string leaves the list
                        // empty.
                        if (status.equalsIgnoreCase("OK")) {
                            JSONArray dataArray = result.getJSONArray("results");
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject data = dataArray.getJSONObject(i);
                                    if (data != null) {

                                        String place_id = "", name = "", vicinity = "", icon = "", rating = "", distance = "";
                                        double lat = 0, lng = 0;

                                        // A result without geometry keeps coordinates 0,0, so its
                                        // distance is measured from the device to that point.
                                        if (data.has("geometry")) {
                                            JSONObject geometry = data.getJSONObject("geometry");
                                            if (geometry != null && geometry.has("location")) {
                                                JSONObject location = geometry.getJSONObject("location");
                                                if (location != null) {
                                                    // location lat & lng
                                                    if (location.has("lat"))
                                                        lat = location.getDouble("lat");

                                                    if (location.has("lng"))
                                                        lng = location.getDouble("lng");
                                                }
                                            }
                                        }

                                        distance = getDistanceFromLatLonInKm(latitude, longitude, lat, lng);

                                        if (data.has("place_id"))
                                            place_id = data.getString("place_id");

                                        if (data.has("name"))
                                            name = data.getString("name");

                                        if (data.has("vicinity"))
                                            vicinity = data.getString("vicinity");

                                        if (data.has("icon"))
                                            icon = data.getString("icon");

                                        // Read with getString, so a numeric rating such as 4.5
                                        // becomes the text "4.5".
                                        if (data.has("rating"))
                                            rating = data.getString("rating");

                                        // Besides the place fields, each bean carries the device
                                        // position followed by the hotel position.
                                        arrayList.add(new HotelBookingBeen(place_id, name, vicinity, "", distance, icon, rating, latitude, longitude, lat, lng));
                                    } else {
                                        Log.e("call", "data null at position = " + i);
                                    }
                                }

                                Log.e("call", "arrayList.size() = " + arrayList.size());
                                dialogClass.hideDialog();

                                // If every element was null, the list stays empty and the adapter
                                // is not notified.
                                if (arrayList.size() > 0) {
                                    Collections.sort(arrayList, new Comparator<HotelBookingBeen>() {
                                        @Override
                                        public int compare(HotelBookingBeen lhs, HotelBookingBeen rhs) {
                                            // The sort key is the formatted text from getDistanceFromLatLonInKm.
                                            return Utility.compareDistance(lhs.getDistance(), rhs.getDistance());
                                        }
                                    });

                                    adapter.notifyDataSetChanged();
                                    Log.e("call", "success fully set data");
                                }
                            } else {
                                dialogClass.hideDialog();
                                Log.e("call", "0 result found");
                            }
                        } else {
                            dialogClass.hideDialog();
                            Log.e("call", "status not ok");
                        }

                    } else {
                        dialogClass.hideDialog();
                        Log.e("call", "status not found");
                    }
                }

            } catch (Exception e) {
                dialogClass.hideDialog();
                Log.e("call", "onPost exception = " + e.getMessage());
            }
        }
    }

    /**
     * Runs a blocking GET with DefaultHttpClient, reads the whole body into a string and parses it
     * as one JSON object. Any exception, from the connection or from parsing, returns null.
     */
    private JSONObject getJson(String url) {
        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpGet);

            JSONObject jsonObject = new JSONObject(Utility.inputStreamToString(
                    response.getEntity().getContent()).toString());
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km. Example: (0,0) to (0,1) gives
     * dLon ≈ 0.017453 rad, a ≈ 7.615e-5, c ≈ 0.017453, d ≈ 111.19, returned as "111.2 km".
     */
    private String getDistanceFromLatLonInKm(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; // Radius of the earth in km
        double dLat = deg2rad(lat2 - lat1);  // deg2rad below
        double dLon = deg2rad(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle in radians; the atan2 form stays accurate for very small and very
        // large separations.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c; // Distance in km
        // String.format uses the default locale, so the decimal separator may be a comma; the
        // result is the text later compared by Utility.compareDistance.
        return String.format("%.1f", d) + " km";
    }

    /**
     * Converts degrees to radians; 180 becomes π.
     */
    private double deg2rad(double deg) {
        return deg * (Math.PI / 180);
    }
}
