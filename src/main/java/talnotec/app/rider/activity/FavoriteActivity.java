/*
 * Shows the signed-in passenger's saved addresses in a vertical list. onCreate builds the loading
 * dialog and the AQuery client, then init wires the views, hands address_beens to the adapter and,
 * if a network connection is present, calls getAddressList. That method sends a GET request whose
 * path ends in the stored user id. It turns each entry of the reply's "address" array into an
 * Address_Been appended to address_beens, then either shows the list and notifies the adapter or
 * shows the no-data text. Every exit from the callback, including the exception path, hides the
 * loading dialog shown before the request.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.AddressAdapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.been.Address_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.HPLinearLayoutManager;
import talnotec.app.rider.other.InternetDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before anything else is built, and used as the Context for the dialog,
     * AQuery and InternetDialog.
     */
    public static FavoriteActivity activity;
    private LinearLayout ll_Back, ll_recyclerView;
    private ImageView iv_Back;
    private TextView tv_Title, tv_NoDataFound;
    private RecyclerView recyclerView;
    private HPLinearLayoutManager layoutManager;
    private AddressAdapter adapter;
    /**
     * Created with the activity, so it is empty when init first checks it; the request callback
     * appends to it later.
     */
    private ArrayList<Address_Been> address_beens = new ArrayList<>();
    private DialogClass dialogClass;
    private AQuery aQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Must be set before the next two lines, because DialogClass and AQuery both receive it.
        activity = FavoriteActivity.this;
        dialogClass = new DialogClass(activity, 0);
        aQuery = new AQuery(activity);
        init();
    }

    private void init() {
        ll_Back = (LinearLayout) findViewById(R.id.back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_recyclerView = (LinearLayout) findViewById(R.id.recyclerView_layout);
        iv_Back = (ImageView) findViewById(R.id.back_imageview);
        tv_Title = (TextView) findViewById(R.id.title_textview);
        tv_NoDataFound = (TextView) findViewById(R.id.no_data_found);

        tv_Title.setText("Favourite Location");

        layoutManager = new HPLinearLayoutManager(FavoriteActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given address_beens, the same list the request callback appends to before
        // calling notifyDataSetChanged.
        adapter = new AddressAdapter(address_beens, FavoriteActivity.this);
        recyclerView.setAdapter(adapter);

        // On a fresh instance the list is still empty here, so the no-data text shows until
        // getAddressList has filled the list.
        if (address_beens.size() > 0) {
            tv_NoDataFound.setVisibility(View.GONE);
            ll_recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_NoDataFound.setVisibility(View.VISIBLE);
            ll_recyclerView.setVisibility(View.GONE);
        }

        ll_Back.setOnClickListener(FavoriteActivity.this);
        iv_Back.setOnClickListener(FavoriteActivity.this);

        // When offline, only the message dialog appears; no request is made and the empty state
        // stays visible.
        if (Global.isNetworkconn(activity)) {
            getAddressList();
        } else {
            new InternetDialog(activity).showDialog("Please check your internet connection!");
        }
    }

    @Override
    public void onClick(View v) {
        // Both back controls share one path so they finish the screen with the same slide-out
        // animation.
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
        Log.e("call", "onBackPress favorite flag = " + MainActivity.favorite);
        FavoriteActivity.this.finish();
        FavoriteActivity.this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the application's current activity points
        // back here after returning from another screen.
        TicktocApplication.setCurrentActivity(FavoriteActivity.this);
    }

    /**
     * Shows the loading dialog, then issues an asynchronous GET; the results reach the screen only
     * inside the callback below, which AQuery calls once the reply arrives or the request fails.
     */
    public void getAddressList() {
        dialogClass.showDialog();
        // The user id is read from saved session preferences; for an id of 42 the path ends in
        // "/GetAddress/42".
        String url = "https://rider-service.example/Passenger_Api/GetAddress/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, FavoriteActivity.this);
        Log.e("call", "url = " + url);
        // The callback is configured as a GET request carrying a "key" header; json is null when
        // the request or parsing failed, which the null branch below handles.
        AjaxCallback<JSONObject> ajaxCallback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                try {

                    int responseCode = status.getCode();
                    Log.e("responseCode", " = " + responseCode);

                    Log.e("Response", " = " + json);

                    if (json != null) {

                        if (json.has("status")) {
                            // getBoolean accepts a JSON boolean or the strings "true"/"false";
                            // anything else throws and is handled by the catch block.
                            boolean success = json.getBoolean("status");

                            if (success) {
                                if (json.has("address")) {
                                    JSONArray addressArray = json.getJSONArray("address");
                                    if (addressArray != null && addressArray.length() > 0) {
                                        for (int i = 0; i < addressArray.length(); i++) {
                                            JSONObject jsonObject = addressArray.getJSONObject(i);
                                            if (jsonObject != null) {

                                                // Defaults for keys the entry lacks: empty strings
                                                // and zero coordinates.
                                                String address_id = "", passengerId = "", type = "", address = "";
                                                double lat = 0, lng = 0;

                                                if (jsonObject.has("Id"))
                                                    address_id = jsonObject.getString("Id");

                                                if (jsonObject.has("PassengerId"))
                                                    passengerId = jsonObject.getString("PassengerId");

                                                if (jsonObject.has("Type"))
                                                    type = jsonObject.getString("Type");

                                                if (jsonObject.has("Address"))
                                                    address = jsonObject.getString("Address");

                                                if (jsonObject.has("Lat")) {
                                                    String valueLat = jsonObject.getString("Lat");
                                                    // An empty Lat string keeps 0; a non-numeric one
                                                    // makes parseDouble throw, which ends the loop and
                                                    // reaches the catch block.
                                                    if (valueLat != null && !valueLat.equalsIgnoreCase(""))
                                                        lat = Double.parseDouble(valueLat);
                                                }

                                                if (jsonObject.has("Lng")) {
                                                    String valueLng = jsonObject.getString("Lng");
                                                    if (valueLng != null && !valueLng.equalsIgnoreCase(""))
                                                        lng = Double.parseDouble(valueLng);
                                                }

                                                // Entries are appended to whatever the list already
                                                // holds; nothing here clears it first.
                                                address_beens.add(new Address_Been(address_id, passengerId, type, address, lat, lng));
                                            }
                                        }

                                        // The list can still be empty here if every array element
                                        // was null.
                                        if (address_beens.size() > 0) {
                                            dialogClass.hideDialog();
                                            ll_recyclerView.setVisibility(View.VISIBLE);
                                            tv_NoDataFound.setVisibility(View.GONE);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            dialogClass.hideDialog();
                                            ll_recyclerView.setVisibility(View.GONE);
                                            tv_NoDataFound.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Log.e("call", "no cards available");
                                        dialogClass.hideDialog();
                                        ll_recyclerView.setVisibility(View.GONE);
                                        tv_NoDataFound.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Log.e("call", "no cards found");
                                    dialogClass.hideDialog();
                                    ll_recyclerView.setVisibility(View.GONE);
                                    tv_NoDataFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A false "status" is treated like an empty result: the no-data
                                // text is shown.
                                Log.e("call", "status false");
                                dialogClass.hideDialog();
                                ll_recyclerView.setVisibility(View.GONE);
                                tv_NoDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Log.e("call", "status not found");
                            dialogClass.hideDialog();
                            ll_recyclerView.setVisibility(View.GONE);
                            tv_NoDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e("call", "json null");
                        dialogClass.hideDialog();
                        ll_recyclerView.setVisibility(View.GONE);
                        tv_NoDataFound.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Reached by any JSON access or number-parsing error; the screen falls back to
                    // the empty state.
                    Log.e("Exception", "Exception " + e.toString());
                    dialogClass.hideDialog();
                    ll_recyclerView.setVisibility(View.GONE);
                    tv_NoDataFound.setVisibility(View.VISIBLE);
                }
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY");
        // The null argument means no request parameters; the JSONObject class tells AQuery to
        // parse the body before calling back.
        aQuery.ajax(url.trim(), null, JSONObject.class, ajaxCallback);
    }
}
