/*
 * Loads the passenger's booking history from the server in one GET request. Each entry is sorted
 * by HistoryType (and, for upcoming trips, Status) into one of three static lists, and BeenParser
 * builds the bean from the key strings below. The lists are cleared on each create, then filled in
 * the response callback. Only after that does showTabs attach the pager, so the three fragments
 * see the lists already filled. When offline, the tabs are still shown over empty lists.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.TabsPagerAdapter;
import talnotec.app.rider.been.OnGoing_Been;
import talnotec.app.rider.been.PastBooking_Been;
import talnotec.app.rider.been.UpComming_Been;
import talnotec.app.rider.comman.BeenParser;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.fragment.OnGoing_Fragment;
import talnotec.app.rider.fragment.PastBooking_Fragment;
import talnotec.app.rider.fragment.UpComming_Fragment;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My bookings: loads the passenger's history once, then shows it in the On going, Upcoming and
 * Past tabs, whose fragments read these lists and reload them on a pull-to-refresh.
 */
public class MyBookingActivity extends PlainScreenActivity {

    public static MyBookingActivity activity;
    /**
     * Static so the tab fragments can read them without a reference to this activity; the contents
     * therefore outlive the screen until the next onCreate clears them.
     */
    public static List<OnGoing_Been> onGoing_beens = new ArrayList<>();
    public static List<UpComming_Been> upComming_beens = new ArrayList<>();
    public static List<PastBooking_Been> pastBooking_beens = new ArrayList<>();

    /**
     * Space-separated field names for the car part of a booking. The spaces at both ends keep its
     * first and last names apart from their neighbours when it is joined into TRIP_KEYS and
     * UPCOMING_KEYS.
     */
    private static final String CAR_KEYS = " CarDetails.Id CarDetails.CompanyId CarDetails.DriverId CarDetails.VehicleModel"
            + " CarDetails.Company CarDetails.Color CarDetails.VehicleRegistrationNo CarDetails.RegistrationCertificate"
            + " CarDetails.VehicleInsuranceCertificate CarDetails.RegistrationCertificateExpire"
            + " CarDetails.VehicleInsuranceCertificateExpire CarDetails.VehicleImage CarDetails.Description ";
    /** The keys of OnGoing_Been's and PastBooking_Been's constructor arguments. */
    private static final String TRIP_KEYS = "Id PassengerId ModelId DriverId CreatedDate TransactionId PaymentStatus"
            + " PickupTime DropTime TripDuration TripDistance PickupLocation DropoffLocation NightFareApplicable"
            + " NightFare TripFare WaitingTime WaitingTimeCost TollFee BookingCharge Tax PromoCode Discount SubTotal"
            + " GrandTotal Status Reason PaymentType AdminAmount CompanyAmount PickupLat PickupLng DropOffLat DropOffLon"
            + " Model DriverName" + CAR_KEYS + "HistoryType BookingType PickupDateTime DropOffDateTime DriverMobileNo";
    /** The keys of UpComming_Been's constructor arguments. */
    private static final String UPCOMING_KEYS = "Id CompanyId PassengerId ModelId DriverId CreatedDate TransactionId"
            + " PaymentStatus PickupTime PickupDateTime DropTime TripDuration TripDistance PickupLocation DropoffLocation"
            + " NightFareApplicable NightFare TripFare WaitingTime WaitingTimeCost TollFee BookingCharge Tax PromoCode"
            + " CompanyTax SubTotal GrandTotal Status Reason PaymentType AdminAmount CompanyAmount PassengerType"
            + " PassengerName PassengerContact FlightNumber Model DriverName HistoryType BookingType DropOffDateTime"
            + " DriverMobileNo" + CAR_KEYS;

    /**
     * A single loading dialog, shown before the request and hidden in its callback.
     */
    private DialogClass dialogClass;

    public MyBookingActivity() {
        super("My Booking");
    }

    @Override
    protected int layout() {
        return R.layout.activity_my_booking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dialogClass = new DialogClass(activity, 0);
        // Clearing first matters because the lists are static: without it, reopening the screen
        // would append the same bookings again.
        onGoing_beens.clear();
        upComming_beens.clear();
        pastBooking_beens.clear();
        // The offline branch still calls showTabs, so the tabs appear with empty lists instead of
        // a blank page.
        if (Global.isNetworkconn(activity)) {
            call_BookingHistoryApi();
        } else {
            new InternetDialog(activity).showDialog("Please check your internet connection!");
            showTabs();
        }
    }

    private void call_BookingHistoryApi() {
        dialogClass.showDialog();
        // The passenger's stored id is appended as the last path segment; trim below removes stray
        // whitespace around the joined string.
        String url = "https://booking.example/Passenger_Api/BookingHistory/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity);
        Log.e("call", "url = " + url);
        // A GET with no parameters; the key header is attached through the callback's header call
        // at the end of this statement.
        new AQuery(activity).ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("responseCode", " = " + status.getCode());
                try {
                    // A null response, a false or missing "status", or a missing "history" array
                    // all give null, and the loop's null check then adds nothing.
                    JSONArray history = json != null && json.optBoolean("status") ? json.optJSONArray("history") : null;
                    // The null check is inside the loop condition, so a null history simply ends
                    // the loop on its first test.
                    for (int i = 0; history != null && i < history.length(); i++) {
                        JSONObject entry = history.getJSONObject(i);
                        String type = entry.optString("HistoryType"), state = entry.optString("Status");
                        // Upcoming entries are kept only when Status is non-empty and not
                        // "pending" in any case. For example, HistoryType "upcoming" with Status
                        // "Pending" fails this test, and since it is neither Past nor onGoing, it
                        // is dropped. HistoryType values that match none of the three branches are
                        // dropped as well.
                        if (type.equalsIgnoreCase("Upcoming") && !state.equals("") && !state.equalsIgnoreCase("pending")) {
                            upComming_beens.add(BeenParser.build(UpComming_Been.class, entry, UPCOMING_KEYS));
                        } else if (type.equalsIgnoreCase("Past")) {
                            pastBooking_beens.add(BeenParser.build(PastBooking_Been.class, entry, TRIP_KEYS));
                        } else if (type.equalsIgnoreCase("onGoing")) {
                            onGoing_beens.add(BeenParser.build(OnGoing_Been.class, entry, TRIP_KEYS));
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the loop, but entries added before it stay in the lists.
                    Log.e("Exception", "Exception " + e.toString());
                }
                // Runs after both success and failure, so the dialog never stays up and the tabs
                // are always attached.
                dialogClass.hideDialog();
                showTabs();
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));
    }

    private void showTabs() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every tab's fragment alive while another tab is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        // Titles and fragments are paired by position: On going, Upcoming, Past.
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new String[]{"On going", "Upcoming", "Past"},
                new OnGoing_Fragment(), new UpComming_Fragment(), new PastBooking_Fragment()));
    }
}
