/*
 * Shows bars near the device. On creation it reads the GPS position, builds a nearby-search
 * request to the Google Places web service and, if the network is up, starts a ParseData task
 * while a progress dialog is shown. ParseData fetches the JSON off the main thread through
 * getJson. Back on the main thread it turns each result into a BarsAndClubs_Been with a distance
 * text from getDistanceFromLatLonInKm, sorts the list and refreshes the adapter, which shares the
 * same ArrayList. The latitude and longitude fields are the origin for every distance, so init
 * sets them before the task is started.
 */
package talnotec.app.rider.activity;

import android.annotation.SuppressLint;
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
import talnotec.app.rider.adapter.BarsAndClubsAdapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.been.BarsAndClubs_Been;
import talnotec.app.rider.comman.Constants;
import talnotec.app.rider.comman.Utility;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.GPSTracker;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.HPLinearLayoutManager;
import talnotec.app.rider.other.InternetDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class BarsAndClubActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Points at the most recently created instance. onCreate assigns it before anything else uses
     * it, and it then serves as the context and the click listener throughout init.
     */
    @SuppressLint("StaticFieldLeak")
    public static BarsAndClubActivity activity;
    private GPSTracker gpsTracker;
    private DialogClass dialogClass;
    private ParseData parseData;

    private LinearLayout ll_Back;
    private ImageView iv_Back;
    private TextView tv_Title;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference, so ParseData fills and sorts this list in place and
     * then only needs notifyDataSetChanged to redraw.
     */
    private ArrayList<BarsAndClubs_Been> arrayList;
    private HPLinearLayoutManager layoutManager;
    private BarsAndClubsAdapter adapter;

    /**
     * Device position used as the origin of every distance. They stay 0.0 when GPS is unavailable,
     * but in that case no request is made.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Base endpoint only; init appends the query once, so this holds a complete URL only after
     * init has run.
     */
    private String jsonUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bars_and_club);
        // Assigned first because the GPS tracker, the dialog and init all take it as their
        // context.
        activity = BarsAndClubActivity.this;
        gpsTracker = new GPSTracker(activity);
        dialogClass = new DialogClass(activity, 0);
        init();
    }

    private void init() {
        ll_Back = (LinearLayout) findViewById(R.id.back_layout);
        iv_Back = (ImageView) findViewById(R.id.back_imageview);
        tv_Title = (TextView) findViewById(R.id.title_textview);
        tv_Title.setText("Bars and Clubs");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new HPLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        arrayList = new ArrayList<>();
        adapter = new BarsAndClubsAdapter(arrayList, activity);
        recyclerView.setAdapter(adapter);

        ll_Back.setOnClickListener(activity);
        iv_Back.setOnClickListener(activity);

        // Without a location there is nothing to search around, so the request is skipped and a
        // dialog asks the user to turn GPS on.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            // The radius is in metres, so 5000 covers about 5 km. For example, latitude 12.5 and
            // longitude 77.25 give location=12.5,77.25. The key is appended last so the log below
            // can cut it off with a single replace.
            jsonUrl = jsonUrl + "location=" + latitude + "," + longitude + "&radius=5000&rankBy=distance&type=bar&key=" + Constants.GOOGLE_API_KEY;

            // Logs the request with its key parameter removed.
            Log.e("call", "jsonUrl = " + jsonUrl.replace("&key=" + Constants.GOOGLE_API_KEY, ""));
            if (Global.isNetworkconn(activity)) {
                // Shown before the task starts; every branch of onPostExecute, the catch included,
                // hides it again.
                dialogClass.showDialog();
                parseData = new ParseData(jsonUrl);
                parseData.execute();
            } else {
                InternetDialog internetDialog = new InternetDialog(activity);
                internetDialog.showDialog("Please check your internet connection!");
            }
        } else {
            InternetDialog internetDialog = new InternetDialog(activity);
            internetDialog.showDialog("Please first on your gps location.");
        }
    }

    /**
     * Both the back image and the layout around it route to onBackPressed, so either tap closes
     * the screen with the same animation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview: {
                onBackPressed();
                break;
            }

            case R.id.back_layout: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity; the transition call afterwards replaces the
        // standard exit animation with the left/right slide pair.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers this screen with the application each time it comes to the foreground.
        TicktocApplication.setCurrentActivity(this);
    }

    /**
     * Runs the HTTP fetch in doInBackground and all parsing and list updates in onPostExecute,
     * which runs on the main thread where the adapter may be touched.
     */
    public class ParseData extends AsyncTask<Void, Integer, JSONObject> {
        private String url;

        public ParseData(String s_url) {
            url = s_url;
            // Clearing here, on the thread that creates the task, empties the shared list so a
            // repeated search replaces old rows instead of appending to them.
            arrayList.clear();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            JSONObject response;
            try {
                Log.e("call", "doInBackground ParseData = " + url.replace("&key=" + Constants.GOOGLE_API_KEY, ""));
                // getJson already catches its own errors and returns null, so this catch only
                // covers failures around it, such as in logging. Either way null reaches
                // onPostExecute.
                response = getJson(url);
            } catch (Exception e) {
                Log.e("call", "Exception = " + e.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            try {
                Log.e("call", "response = " + response);
                if (response != null) {
                    // Places responses carry a status. Only OK, compared case-insensitively,
                    // proceeds; others such as ZERO_RESULTS are logged as not ok.
                    if (response.has("status")) {
                        String status = response.getString("status");
                        if (status.equalsIgnoreCase("OK")) {

                            JSONArray results = response.getJSONArray("results");
                            // An OK status with an empty results array goes to the else branch,
                            // which only hides the dialog and logs.
                            if (results != null && results.length() > 0) {
                                for (int i = 0; i < results.length(); i++) {
                                    JSONObject dataObject = results.getJSONObject(i);
                                    if (dataObject != null) {
                                        // A result without geometry, location, lat or lng keeps
                                        // 0.0 here, so its distance is measured to latitude 0,
                                        // longitude 0.
                                        double lat = 0.0, lng = 0.0;

                                        if (dataObject.has("geometry")) {
                                            JSONObject geometry = dataObject.getJSONObject("geometry");

                                            if (geometry != null && geometry.has("location")) {

                                                JSONObject location = geometry.getJSONObject("location");
                                                if (location != null) {
                                                    if (location.has("lat"))
                                                        lat = location.getDouble("lat");

                                                    if (location.has("lng"))
                                                        lng = location.getDouble("lng");
                                                }
                                            }
                                        }

                                        // The device position is the first point. The returned
                                        // text, such as "1.3 km", is stored in the row and shown
                                        // by the adapter.
                                        String distance = getDistanceFromLatLonInKm(latitude, longitude, lat, lng);
                                        String place_id = "", name = "", vicinity = "", icon = "", rating = "";

                                        if (dataObject.has("place_id"))
                                            place_id = dataObject.getString("place_id");

                                        if (dataObject.has("name"))
                                            name = dataObject.getString("name");

                                        if (dataObject.has("vicinity"))
                                            vicinity = dataObject.getString("vicinity");

                                        if (dataObject.has("icon"))
                                            icon = dataObject.getString("icon");

                                        // getString coerces a numeric rating such as 4.5 to the
                                        // text "4.5", so the row always receives a string.
                                        if (dataObject.has("rating"))
                                            rating = dataObject.getString("rating");

                                        // Both the device coordinates and the place coordinates
                                        // are stored with each row.
                                        arrayList.add(new BarsAndClubs_Been(place_id, name, vicinity, "", distance, icon, rating, latitude, longitude, lat, lng));

                                    } else {
                                        Log.e("call", "data null at position = " + i);
                                    }
                                }

                                Log.e("call", "arrayList.size() = " + arrayList.size());
                                // Hidden before sorting so the dialog goes away once parsing is
                                // done; if the sort or refresh throws, the catch hides it again.
                                dialogClass.hideDialog();
                                // With no rows, nothing is sorted and the adapter is not notified.
                                if (arrayList.size() > 0) {
                                    Collections.sort(arrayList, new Comparator<BarsAndClubs_Been>() {
                                        @Override
                                        public int compare(BarsAndClubs_Been lhs, BarsAndClubs_Been rhs) {
                                            // The sort key is the formatted text from getDistanceFromLatLonInKm.
                                            return Utility.compareDistance(lhs.getDistance(), rhs.getDistance());
                                        }
                                    });

                                    // Needed because the list was changed in place; the adapter
                                    // holds the same reference.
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
                } else {
                    dialogClass.hideDialog();
                    Log.e("call", "jsonObject null");
                }
            } catch (Exception ex) {
                // A malformed field anywhere in the response ends parsing for the whole response
                // and lands here.
                dialogClass.hideDialog();
                Log.e("call", "onPost exception = " + ex.getMessage());
            }
        }
    }

    /**
     * Performs a blocking GET and parses the whole body as one JSON object. That is why only
     * doInBackground calls it. Any failure, network or parse, yields null.
     */
    private JSONObject getJson(String address) {
        JSONObject jsonObject = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            StringBuilder buffer = null;
            HttpGet httpGet = new HttpGet(address);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();

            InputStream in = httpEntity.getContent();
            buffer = Utility.inputStreamToString(in);
            jsonObject = new JSONObject(buffer.toString());

        } catch (Exception ex) {
            // null is returned on any failure
        }
        return jsonObject;
    }

    /**
     * Computes the great-circle distance with the haversine formula on a sphere of radius 6371 km.
     * Example: two points on the equator one degree of longitude apart give dLon = 0.017453, a ≈
     * 0.0000762, c ≈ 0.017453 and d ≈ 111.19, which is returned as "111.2 km". The decimal
     * separator follows the device's default locale.
     */
    private String getDistanceFromLatLonInKm(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; // Radius of the earth in km
        double dLat = deg2rad(lat2 - lat1);  // deg2rad below
        double dLon = deg2rad(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2)
                ;
        // c is the central angle in radians between the two points; multiplying by R turns it into
        // kilometres.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c; // Distance in km
        return String.format("%.1f", d) + " km";
    }

    /**
     * Converts degrees to radians, so 180 gives π.
     */
    private double deg2rad(double deg) {
        return deg * (Math.PI / 180);
    }
}
