/*
 * Lists the passenger's unpaid past dues in a RecyclerView, or shows a no-data message when there
 * are none. Dues are fetched with a GET, filled into the activity's own list, and the adapter is
 * notified. call_PayNowApi posts a payment for a chosen due and card, shows the server's reply,
 * and then fetches the dues again, so the list reflects the payment. Both calls go through one
 * AQuery instance and one loading dialog.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.PreviousDue_Adapter;
import talnotec.app.rider.been.PreviousDue_Been;
import talnotec.app.rider.comman.BeenParser;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.HPLinearLayoutManager;
import talnotec.app.rider.other.InternetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The passenger's unpaid dues; paying one opens the saved cards, and the card chosen pays it.
 */
public class PreviousDueActivity extends PlainScreenActivity {

    /**
     * Assigned in onCreate; the callbacks use it as the Context.
     */
    public static PreviousDueActivity activity;
    /** The keys of PreviousDue_Been's constructor arguments. */
    private static final String DUE_KEYS = "Id BookingBy PassengerId CityId SPId ModelId DriverId CreatedDate TransactionId"
            + " PaymentStatus PickupTime DropTime TripDuration TripDistance PickupLocation DropoffLocation"
            + " NightFareApplicable NightFare TripFare DistanceFare WaitingTime WaitingTimeCost TollFee BookingCharge Tax"
            + " PromoCode Discount SubTotal GrandTotal Status Trash Reason PaymentType CardId ByDriverAmount AdminAmount"
            + " CompanyAmount SPAmount PickupLat PickupLng DropOffLat DropOffLon PassengerName PassengerContact"
            + " PassengerEmail Notes FlightNumber PaidToDriver PaidSP BabySeat ModifyDate PickupSuburb DropoffSuburb"
            + " BookingType ByDriverId PastDuesId";

    /**
     * Refilled in place on every fetch rather than replaced, so the reference given to the adapter
     * in onCreate stays the same.
     */
    private final List<PreviousDue_Been> dues = new ArrayList<>();
    private PreviousDue_Adapter adapter;
    private LinearLayout ll_recyclerView;
    private TextView tv_NoDataFound;
    private DialogClass dialogClass;
    private AQuery aQuery;

    public PreviousDueActivity() {
        super("Previous Due");
    }

    @Override
    protected int layout() {
        return R.layout.activity_previous_due;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dialogClass = new DialogClass(activity, 0);
        aQuery = new AQuery(activity);
        ll_recyclerView = findViewById(R.id.recyclerView_layout);
        tv_NoDataFound = findViewById(R.id.no_data_found);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new HPLinearLayoutManager(activity));
        // Created before any fetch, so the first notifyDataSetChanged always has an adapter.
        adapter = new PreviousDue_Adapter(activity, dues);
        recyclerView.setAdapter(adapter);
        // When offline, no fetch runs and neither the list nor the no-data view is toggled, so the
        // layout's own default visibility stays.
        if (Global.isNetworkconn(activity)) {
            call_PreviousDueApi();
        } else {
            new InternetDialog(activity).showDialog("Please check your internet connection!");
        }
    }

    public void call_PreviousDueApi() {
        // Hidden again in the callback, on both success and failure.
        dialogClass.showDialog();
        String url = "https://rider-api.example/Passenger_Api/PastDues/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity);
        Log.e("call", "url = " + url);
        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("responseCode", " = " + status.getCode());
                // Cleared inside the callback rather than before the request, so the old rows stay
                // visible while loading; a failed reply then leaves the list empty.
                dues.clear();
                try {
                    // Only a reply with a true "status" and a "dues" array yields rows; anything
                    // else gives null and an empty list.
                    JSONArray array = json != null && json.optBoolean("status") ? json.optJSONArray("dues") : null;
                    for (int i = 0; array != null && i < array.length(); i++) {
                        // Each due object is turned into a bean by BeenParser, using the field
                        // names in DUE_KEYS.
                        dues.add(BeenParser.build(PreviousDue_Been.class, array.getJSONObject(i), DUE_KEYS));
                    }
                } catch (Exception e) {
                    Log.e("Exception", "Exception " + e.toString());
                }
                dialogClass.hideDialog();
                // Exactly one of the two views is visible: with zero dues the list is hidden and
                // the no-data text shown, and otherwise the reverse.
                ll_recyclerView.setVisibility(dues.isEmpty() ? View.GONE : View.VISIBLE);
                tv_NoDataFound.setVisibility(dues.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));
    }

    /** Pays the due with the card; the server's message is shown and the dues are read again. */
    public void call_PayNowApi(String pastDueId, String cardId) {
        // Returns before the dialog is shown, so an offline attempt leaves no loading dialog up.
        if (!Global.isNetworkconn(activity)) {
            new InternetDialog(activity).showDialog("Please check your internet connection!");
            return;
        }
        dialogClass.showDialog();
        String url = "https://rider-api.example/Passenger_Api/PayPastDue";
        // The form fields of the POST: the passenger's stored id with the chosen due and card ids.
        Map<String, Object> params = new HashMap<>();
        params.put("PassengerId", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity));
        params.put("PastDuesId", pastDueId);
        params.put("CardId", cardId);
        Log.e("call", "url = " + url);
        Log.e("call", "param = " + params);
        aQuery.ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("responseCode", " = " + status.getCode());
                dialogClass.hideDialog();
                // Shows the server's "message" when the reply has one; a null reply or one without
                // it shows the fallback text.
                new InternetDialog(activity).showDialog(json != null && json.has("message") ? json.optString("message") : "Please try again later");
                // The list is reloaded after every payment reply, successful or not, so the shown
                // dues come from the server.
                call_PreviousDueApi();
            }
        }.method(AQuery.METHOD_POST).header("key", "YOUR_API_KEY"));
    }
}
