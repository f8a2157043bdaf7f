/*
 * Shows the rider's ongoing bookings in an expandable list and reloads the whole booking history
 * when the list is pulled down. onCreateView builds the view. It chooses between the list and a
 * no-data text from MyBookingActivity.onGoing_beens as it stands, wires an OnGoing_Adapter, and
 * hooks the pull gesture to call_BookingHistoryApi. That method sends a GET for the logged-in
 * user's history. On an accepted response it files the entries by HistoryType into the three
 * shared static lists on MyBookingActivity: upcoming, past and ongoing. Every path through the
 * response callback stops the spinner and notifies the adapter, but only a run that gets past the
 * early returns resets which of the list and the text is shown.
 */
package talnotec.app.rider.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.hendraanggrian.widget.ExpandableRecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.MyBookingActivity;
import talnotec.app.rider.adapter.OnGoing_Adapter;
import talnotec.app.rider.been.OnGoing_Been;
import talnotec.app.rider.been.PastBooking_Been;
import talnotec.app.rider.been.UpComming_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the views and the request client that onCreateView creates; call_BookingHistoryApi reads
 * all of them, so it can only run after the view has been built, when none of these fields is
 * still null.
 */
public class OnGoing_Fragment extends Fragment {

    private String TAG = "CallMyRecipt";
    /**
     * Expandable list of ongoing bookings; it is always shown in the opposite state to
     * tv_NoDataFound, visible when MyBookingActivity.onGoing_beens has entries and gone when it
     * has none.
     */
    private ExpandableRecyclerView recyclerView;
    /**
     * Holds the OnGoing_Adapter created in onCreateView; it is notified on every path through the
     * history callback, so whatever the shared lists now hold is redrawn.
     */
    private ExpandableRecyclerView.Adapter mAdapter;
    /**
     * Kept as a field so that the same LinearLayoutManager instance given to the list is also the
     * one handed to the adapter.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Request client bound to the hosting activity; created in onCreateView and used only by
     * call_BookingHistoryApi for the history GET.
     */
    private AQuery aQuery;
    /**
     * Pull-to-refresh container; its spinner is forced on before a request starts and turned off
     * again on every path through the response callback.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Text shown in place of the list whenever there are no ongoing bookings to display.
     */
    private TextView tv_NoDataFound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds the views, sets the first visibility, wires the adapter and hooks the refresh gesture,
     * in that order. No request is made here, so the screen first shows whatever the shared
     * ongoing list already holds; new data arrives only after a pull.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_going, container, false);

        // Created before the listener is set, because the first pull can call
        // call_BookingHistoryApi, which needs this client; it is not set anywhere else.
        aQuery = new AQuery(getActivity());

        // The three lookups below depend on these ids existing in fragment_on_going; a missing id
        // yields null, and the first setVisibility call on that view would throw.
        recyclerView = (ExpandableRecyclerView) view.findViewById(R.id.rv_dispatched_job);
        tv_NoDataFound = (TextView) view.findViewById(R.id.tv_NoDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);


        // The list or the "no data" text is chosen from the ongoing list as it stands when the
        // view is built, and again when a refresh has parsed the history.
        if (MyBookingActivity.onGoing_beens != null && MyBookingActivity.onGoing_beens.size() > 0)
        {
            // For example, with two ongoing entries the list shows and the text hides; with none,
            // or with a shared list that is still null, the reverse happens.
            recyclerView.setVisibility(View.VISIBLE);
            tv_NoDataFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_NoDataFound.setVisibility(View.VISIBLE);
        }


        // Tells the list that its own bounds do not change with adapter content, so item changes
        // do not have to re-measure the list itself.
        recyclerView.setHasFixedSize(true);

        // Vertical linear layout. The same instance is cast to LinearLayoutManager for the adapter
        // below, so replacing it with another manager type would make that cast throw.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives only the layout manager and no data list; it is refreshed through
        // notifyDataSetChanged after the shared lists change.
        mAdapter = new OnGoing_Adapter((LinearLayoutManager) layoutManager);
        recyclerView.setAdapter(mAdapter);


        // Each pull either starts exactly one history request or, when the connectivity check
        // fails, shows a message and makes no request at all.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The connectivity check runs before the spinner is forced on, so an offline pull
                // never starts a request.
                if (Global.isNetworkconn(getActivity())) {
                    // Keeps the spinner showing until the response callback turns it off; each
                    // path through that callback, including the early returns and the caught
                    // exception, does so.
                    swipeRefreshLayout.setRefreshing(true);
                    // The call returns at once; the result is handled later in the callback, and
                    // nothing here waits for it.
                    call_BookingHistoryApi();
                } else {
                    // The gesture started the spinner; no request will stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    // Only the message is shown; the shared lists, the adapter and the list
                    // visibility are all left as they were before the pull.
                    new InternetDialog(getActivity()).showDialog("Please check your internet connection!");
                }
            }
        });


        // Returns the view without attaching it, since inflate was told not to attach; the caller
        // adds it to the container.
        return view;
    }


    /**
     * Fetches the booking history of the user whose id is stored in the session, then rebuilds the
     * three shared lists on MyBookingActivity from it. The request is asynchronous: this method
     * returns at once, and all work on the response happens in the callback. It uses aQuery, the
     * views and mAdapter, so it must run after onCreateView; in this file it is called only from
     * the refresh listener.
     */
    public void call_BookingHistoryApi()
    {
        // The session's user id, stored under Common.USER_PREFERENCE_KEY_ID, becomes the last path
        // segment; for example an id of 42 gives a path ending in /BookingHistory/42, and an empty
        // id leaves the path ending in a slash.
        String url = "https://rideapp.example/Passenger_Api/BookingHistory/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, getActivity());


        // Logs the full request address, including the user id, at error level on each call.
        Log.e("call","url = " + url);
        // trim removes whitespace only at the two ends, which here can come only from the session
        // id. The null argument sends no request parameters, the body is parsed as a JSONObject,
        // and the chain at the end of the call makes this a GET with a key header.
        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                // One try covers all parsing, so any JSON error, such as a status that cannot be
                // read as a boolean or a history that is not an array, abandons the rest of the
                // parse and continues at the shared ending after the catch.
                try {
                    // The status code and the raw body are logged for every response, including
                    // failed ones, before any check.
                    Log.e("responseCode"," = " + status.getCode());
                    Log.e("Response"," = " + json);
                    // No body, for example after a network error or a body that is not JSON. The
                    // lists keep what they held, and the spinner is stopped so the pull gesture can
                    // be used again.
                    if (json == null)
                    {
                        Log.e("call","json null");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A body with no status field is refused before any list is cleared, so all
                    // three lists keep their previous entries.
                    if (!json.has("status"))
                    {
                        Log.e("call","status not found");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A status of false also leaves all three lists untouched; only a true status
                    // goes on to clear and rebuild them.
                    if (!json.getBoolean("status"))
                    {
                        Log.e("call","status false");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // All three shared lists are rebuilt from an accepted response only, in this
                    // same pass as the adapter's notification below.
                    MyBookingActivity.onGoing_beens.clear();
                    MyBookingActivity.upComming_beens.clear();
                    MyBookingActivity.pastBooking_beens.clear();

                    // Checked after the lists are cleared, so a true status with no history key
                    // leaves all three lists empty. This return also skips the visibility update
                    // at the end, so the list and the no-data text stay as they were before the
                    // pull.
                    if (!json.has("history"))
                    {
                        Log.e("call","history not found");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // getJSONArray throws when history is present but not an array, for example a
                    // string; parsing then ends with the lists already cleared.
                    JSONArray history = json.getJSONArray("history");


                    // An empty array is not treated as an error: the lists stay empty, and the
                    // three sizes logged after the loop are all zero.
                    if (history != null && history.length() > 0)
                    {

                        // Entries are handled in response order, so each list keeps the server's
                        // order among the entries of its own kind.
                        for (int i = 0; i < history.length(); i++) {
                            // getJSONObject throws for an entry that is not an object, which ends
                            // the loop; entries filed before that one stay in their lists.
                            JSONObject jsonObject = history.getJSONObject(i);
                            if (jsonObject != null)
                            {
                                // An entry with no HistoryType is logged with its index and
                                // skipped, and the loop goes on.
                                if (jsonObject.has("HistoryType")) {


                                    // Upcoming is matched ignoring case, so UPCOMING and upcoming
                                    // both take this branch; every other type goes to the shared
                                    // branch for past and ongoing entries below.
                                    if (jsonObject.getString("HistoryType") != null && jsonObject.getString("HistoryType").equalsIgnoreCase("Upcoming")) {


                                        // Every field starts as an empty string, so a key the
                                        // entry lacks reaches the constructor as an empty string
                                        // rather than null.
                                        String Id = "";
                                        String CompanyId = "";
                                        String PassengerId = "";
                                        String ModelId = "";
                                        String DriverId = "";
                                        String CreatedDate = "";
                                        String TransactionId = "";
                                        String PaymentStatus = "";
                                        String PickupTime = "";
                                        String PickupDateTime = "";
                                        String DropTime = "";
                                        String TripDuration = "";
                                        String TripDistance = "";
                                        String PickupLocation = "";
                                        String DropOffLocation = "";
                                        String NightFareApplicable = "";
                                        String NightFare = "";
                                        String TripFare = "";
                                        String WaitingTime = "";
                                        String WaitingTimeCost = "";
                                        String TollFee = "";
                                        String BookingCharge = "";
                                        String Tax = "";
                                        String PromoCode = "";
                                        String CompanyTax = "";
                                        String SubTotal = "";
                                        String GrandTotal = "";
                                        String Status = "";
                                        String Reason = "";
                                        String PaymentType = "";
                                        String AdminAmount = "";
                                        String CompanyAmount = "";
                                        String PassengerType = "";
                                        String PassengerName = "";
                                        String PassengerContact = "";
                                        String FlightNumber = "";
                                        String Model = "";
                                        String DriverName = "";
                                        String HistoryType = "";
                                        String BookingType = "";
                                        String DropOffDateTime = "";
                                        String DriverMobileNo = "";

                                        // The car fields are filled only from a CarDetails object,
                                        // further below, and stay empty otherwise.
                                        String CarId = "";
                                        String CarCompanyId = "";
                                        String CarDriverId = "";
                                        String CarVehicleModel = "";
                                        String CarCompany = "";
                                        String CarColor = "";
                                        String CarVehicleRegistrationNo = "";
                                        String CarRegistrationCertificate = "";
                                        String CarVehicleInsuranceCertificate = "";
                                        String CarRegistrationCertificateExpire = "";
                                        String CarVehicleInsuranceCertificateExpire = "";
                                        String CarVehicleImage = "";
                                        String CarDescription = "";


                                        // Each copy below follows the same rule: a present key
                                        // overwrites the empty default with its string form, and
                                        // an absent key leaves it empty.
                                        if (jsonObject.has("Id")) {
                                            Id = jsonObject.getString("Id");
                                        }
                                        if (jsonObject.has("CompanyId")) {
                                            CompanyId = jsonObject.getString("CompanyId");
                                        }
                                        if (jsonObject.has("PassengerId")) {
                                            PassengerId = jsonObject.getString("PassengerId");
                                        }
                                        if (jsonObject.has("ModelId")) {
                                            ModelId = jsonObject.getString("ModelId");
                                        }
                                        if (jsonObject.has("DriverId")) {
                                            DriverId = jsonObject.getString("DriverId");
                                        }
                                        if (jsonObject.has("CreatedDate")) {
                                            CreatedDate = jsonObject.getString("CreatedDate");
                                        }
                                        if (jsonObject.has("TransactionId")) {
                                            TransactionId = jsonObject.getString("TransactionId");
                                        }
                                        if (jsonObject.has("PaymentStatus")) {
                                            PaymentStatus = jsonObject.getString("PaymentStatus");
                                        }
                                        if (jsonObject.has("PickupTime")) {
                                            PickupTime = jsonObject.getString("PickupTime");
                                        }

                                        if (jsonObject.has("DropTime")) {
                                            DropTime = jsonObject.getString("DropTime");
                                        }


                                        // A pickup date whose text is false counts as absent and
                                        // stays empty; any other value is copied as sent.
                                        if (jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) {
                                            PickupDateTime = jsonObject.getString("PickupDateTime");
                                        }
                                        // The drop-off date follows the same rule, so a value
                                        // whose text is false leaves it empty.
                                        if (jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) {
                                            DropOffDateTime = jsonObject.getString("DropOffDateTime");
                                        }
                                        if (jsonObject.has("TripDuration")) {
                                            TripDuration = jsonObject.getString("TripDuration");
                                        }
                                        if (jsonObject.has("TripDistance")) {
                                            TripDistance = jsonObject.getString("TripDistance");
                                        }
                                        if (jsonObject.has("PickupLocation")) {
                                            PickupLocation = jsonObject.getString("PickupLocation");
                                        }
                                        // The lookup uses the key DropoffLocation; the local
                                        // variable DropOffLocation is spelled differently.
                                        if (jsonObject.has("DropoffLocation")) {
                                            DropOffLocation = jsonObject.getString("DropoffLocation");
                                        }
                                        if (jsonObject.has("NightFareApplicable")) {
                                            NightFareApplicable = jsonObject.getString("NightFareApplicable");
                                        }
                                        if (jsonObject.has("NightFare")) {
                                            NightFare = jsonObject.getString("NightFare");
                                        }
                                        if (jsonObject.has("TripFare")) {
                                            TripFare = jsonObject.getString("TripFare");
                                        }
                                        if (jsonObject.has("WaitingTime")) {
                                            WaitingTime = jsonObject.getString("WaitingTime");
                                        }
                                        if (jsonObject.has("WaitingTimeCost")) {
                                            WaitingTimeCost = jsonObject.getString("WaitingTimeCost");
                                        }
                                        if (jsonObject.has("TollFee")) {
                                            TollFee = jsonObject.getString("TollFee");
                                        }
                                        if (jsonObject.has("BookingCharge")) {
                                            BookingCharge = jsonObject.getString("BookingCharge");
                                        }
                                        if (jsonObject.has("Tax")) {
                                            Tax = jsonObject.getString("Tax");
                                        }
                                        if (jsonObject.has("PromoCode")) {
                                            PromoCode = jsonObject.getString("PromoCode");
                                        }



                                        // Upcoming entries read CompanyTax and pass it to
                                        // UpComming_Been; they read no Discount, which only the
                                        // past and ongoing branch does.
                                        if (jsonObject.has("CompanyTax")) {
                                            CompanyTax = jsonObject.getString("CompanyTax");
                                        }
                                        if (jsonObject.has("SubTotal")) {
                                            SubTotal = jsonObject.getString("SubTotal");
                                        }
                                        if (jsonObject.has("GrandTotal")) {
                                            GrandTotal = jsonObject.getString("GrandTotal");
                                        }
                                        if (jsonObject.has("Status")) {
                                            Status = jsonObject.getString("Status");
                                        }
                                        if (jsonObject.has("Reason")) {
                                            Reason = jsonObject.getString("Reason");
                                        }
                                        if (jsonObject.has("PaymentType")) {
                                            PaymentType = jsonObject.getString("PaymentType");
                                        }
                                        if (jsonObject.has("AdminAmount")) {
                                            AdminAmount = jsonObject.getString("AdminAmount");
                                        }
                                        if (jsonObject.has("CompanyAmount")) {
                                            CompanyAmount = jsonObject.getString("CompanyAmount");
                                        }

                                        // Passenger type, name and contact, and the flight number,
                                        // are read only for upcoming entries; the past and ongoing
                                        // branch reads the pickup and drop-off coordinates
                                        // instead.
                                        if (jsonObject.has("PassengerType")) {
                                            PassengerType = jsonObject.getString("PassengerType");
                                        }
                                        if (jsonObject.has("PassengerName")) {
                                            PassengerName = jsonObject.getString("PassengerName");
                                        }
                                        if (jsonObject.has("PassengerContact")) {
                                            PassengerContact = jsonObject.getString("PassengerContact");
                                        }
                                        if (jsonObject.has("FlightNumber")) {
                                            FlightNumber = jsonObject.getString("FlightNumber");
                                        }
                                        if (jsonObject.has("Model")) {
                                            Model = jsonObject.getString("Model");
                                        }
                                        if (jsonObject.has("DriverName")) {
                                            DriverName = jsonObject.getString("DriverName");
                                        }
                                        // HistoryType is present inside this branch, so this
                                        // always stores the same value that was just matched as
                                        // Upcoming.
                                        if (jsonObject.has("HistoryType")) {
                                            HistoryType = jsonObject.getString("HistoryType");
                                        }
                                        if (jsonObject.has("BookingType")) {
                                            BookingType = jsonObject.getString("BookingType");
                                        }

                                        // A driver number whose text is null in any letter case
                                        // counts as absent and stays empty; any other value is
                                        // copied.
                                        if (jsonObject.has("DriverMobileNo") && jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null")) {
                                            DriverMobileNo = jsonObject.getString("DriverMobileNo");
                                        }


                                        // A CarDetails that is not a JSON object, for example JSON
                                        // null or a string, leaves every car field empty.
                                        if (jsonObject.has("CarDetails")) {
                                            // optJSONObject returns null rather than throwing when
                                            // the value is not an object, so the null check below
                                            // can skip it.
                                            JSONObject carDetails = jsonObject.optJSONObject("CarDetails");
                                            if (carDetails != null) {
                                                if (carDetails.has("Id")) {
                                                    CarId = carDetails.getString("Id");
                                                }
                                                if (carDetails.has("CompanyId")) {
                                                    CarCompanyId = carDetails.getString("CompanyId");
                                                }
                                                if (carDetails.has("DriverId")) {
                                                    CarDriverId = carDetails.getString("DriverId");
                                                }
                                                if (carDetails.has("VehicleModel")) {
                                                    CarVehicleModel = carDetails.getString("VehicleModel");
                                                }
                                                if (carDetails.has("Company")) {
                                                    CarCompany = carDetails.getString("Company");
                                                }
                                                if (carDetails.has("Color")) {
                                                    CarColor = carDetails.getString("Color");
                                                }



                                                if (carDetails.has("VehicleRegistrationNo")) {
                                                    CarVehicleRegistrationNo = carDetails.getString("VehicleRegistrationNo");
                                                }
                                                if (carDetails.has("RegistrationCertificate")) {
                                                    CarRegistrationCertificate = carDetails.getString("RegistrationCertificate");
                                                }
                                                if (carDetails.has("VehicleInsuranceCertificate")) {
                                                    CarVehicleInsuranceCertificate = carDetails.getString("VehicleInsuranceCertificate");
                                                }
                                                if (carDetails.has("RegistrationCertificateExpire")) {
                                                    CarRegistrationCertificateExpire = carDetails.getString("RegistrationCertificateExpire");
                                                }
                                                if (carDetails.has("VehicleInsuranceCertificateExpire")) {
                                                    CarVehicleInsuranceCertificateExpire = carDetails.getString("VehicleInsuranceCertificateExpire");
                                                }
                                                if (carDetails.has("VehicleImage")) {
                                                    // The stored image value is a relative path joined
                                                    // onto the site's base address; for example a value
                                                    // of cars/a.png becomes the base address followed by
                                                    // cars/a.png.
                                                    CarVehicleImage = "https://rideapp.example/" + carDetails.getString("VehicleImage");
                                                }
                                                if (carDetails.has("Description")) {
                                                    CarDescription = carDetails.getString("Description");
                                                }

                                            }
                                        }


                                        // Only upcoming bookings with a non-empty Status other
                                        // than pending, compared ignoring case, are kept. For
                                        // example Status accepted is added, while Pending, or a
                                        // Status left empty because the key was absent, is dropped
                                        // without a log line.
                                        if (Status != null && !Status.equalsIgnoreCase("") && !Status.equalsIgnoreCase("pending")) {
                                            // The arguments must stay in the order of the
                                            // UpComming_Been constructor: the booking fields
                                            // first, then the thirteen car fields.
                                            MyBookingActivity.upComming_beens.add(new UpComming_Been(Id, CompanyId, PassengerId, ModelId, DriverId, CreatedDate, TransactionId, PaymentStatus, PickupTime, PickupDateTime, DropTime, TripDuration, TripDistance, PickupLocation, DropOffLocation, NightFareApplicable, NightFare, TripFare, WaitingTime, WaitingTimeCost, TollFee, BookingCharge, Tax, PromoCode, CompanyTax, SubTotal, GrandTotal, Status, Reason, PaymentType, AdminAmount, CompanyAmount, PassengerType, PassengerName, PassengerContact, FlightNumber, Model, DriverName, HistoryType, BookingType, DropOffDateTime, DriverMobileNo,

                                                    CarId,
                                                    CarCompanyId,
                                                    CarDriverId,
                                                    CarVehicleModel,
                                                    CarCompany,
                                                    CarColor,
                                                    CarVehicleRegistrationNo,
                                                    CarRegistrationCertificate,
                                                    CarVehicleInsuranceCertificate,
                                                    CarRegistrationCertificateExpire,
                                                    CarVehicleInsuranceCertificateExpire,
                                                    CarVehicleImage,
                                                    CarDescription));

                                        }
                                    } else if (jsonObject.getString("HistoryType") != null)
                                    {

                                        // Past and ongoing entries share one parse; the type
                                        // decides which list receives the result only after every
                                        // field has been read.
                                        String Id = "";
                                        String PassengerId = "";
                                        String ModelId = "";
                                        String DriverId = "";
                                        String CreatedDate = "";
                                        String TransactionId = "";
                                        String PaymentStatus = "";
                                        String PickupTime = "";
                                        String DropTime = "";
                                        String TripDuration = "";
                                        String TripDistance = "";
                                        String PickupLocation = "";
                                        String DropoffLocation = "";
                                        String NightFareApplicable = "";
                                        String NightFare = "";
                                        String TripFare = "";
                                        String WaitingTime = "";
                                        String WaitingTimeCost = "";
                                        String TollFee = "";
                                        String BookingCharge = "";
                                        String Tax = "";
                                        String PromoCode = "";
                                        String Discount = "";
                                        String SubTotal = "";
                                        String GrandTotal = "";
                                        String Status = "";
                                        String Reason = "";
                                        String PaymentType = "";
                                        String AdminAmount = "";
                                        String CompanyAmount = "";
                                        // Coordinates are kept as the strings the response sends;
                                        // no number parsing or range check happens here.
                                        String PickupLat = "";
                                        String PickupLng = "";
                                        String DropOffLat = "";
                                        String DropOffLon = "";
                                        String Model = "";
                                        String DriverName = "";
                                        String HistoryType = "";
                                        String BookingType = "";
                                        String PickupDateTime = "";
                                        String DropOffDateTime = "";
                                        String DriverMobileNo = "";

                                        String CarId = "";
                                        String CarCompanyId = "";
                                        // the car's driver id is not read for past and ongoing bookings
                                        String CarDriverId = "";
                                        String CarVehicleModel = "";
                                        String CarCompany = "";
                                        String CarColor = "";
                                        String CarVehicleRegistrationNo = "";
                                        String CarRegistrationCertificate = "";
                                        String CarVehicleInsuranceCertificate = "";
                                        String CarRegistrationCertificateExpire = "";
                                        String CarVehicleInsuranceCertificateExpire = "";
                                        String CarVehicleImage = "";
                                        String CarDescription = "";


                                        // The same copy rule applies as in the upcoming branch:
                                        // present keys overwrite the empty defaults, and absent
                                        // keys leave them empty.
                                        if (jsonObject.has("Id")) {
                                            Id = jsonObject.getString("Id");
                                        }
                                        if (jsonObject.has("PassengerId")) {
                                            PassengerId = jsonObject.getString("PassengerId");
                                        }
                                        if (jsonObject.has("ModelId")) {
                                            ModelId = jsonObject.getString("ModelId");
                                        }
                                        if (jsonObject.has("DriverId")) {
                                            DriverId = jsonObject.getString("DriverId");
                                        }
                                        if (jsonObject.has("CreatedDate")) {
                                            CreatedDate = jsonObject.getString("CreatedDate");
                                        }
                                        if (jsonObject.has("TransactionId")) {
                                            TransactionId = jsonObject.getString("TransactionId");
                                        }
                                        if (jsonObject.has("PaymentStatus")) {
                                            PaymentStatus = jsonObject.getString("PaymentStatus");
                                        }
                                        if (jsonObject.has("PickupTime")) {
                                            PickupTime = jsonObject.getString("PickupTime");
                                        }
                                        if (jsonObject.has("DropTime")) {
                                            DropTime = jsonObject.getString("DropTime");
                                        }

                                        // As in the upcoming branch, a date whose text is false
                                        // stays empty.
                                        if (jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) {
                                            PickupDateTime = jsonObject.getString("PickupDateTime");
                                        }
                                        if (jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) {
                                            DropOffDateTime = jsonObject.getString("DropOffDateTime");
                                        }

                                        if (jsonObject.has("TripDuration")) {
                                            TripDuration = jsonObject.getString("TripDuration");
                                        }
                                        if (jsonObject.has("TripDistance")) {
                                            TripDistance = jsonObject.getString("TripDistance");
                                        }
                                        if (jsonObject.has("PickupLocation")) {
                                            PickupLocation = jsonObject.getString("PickupLocation");
                                        }
                                        if (jsonObject.has("DropoffLocation")) {
                                            DropoffLocation = jsonObject.getString("DropoffLocation");
                                        }
                                        if (jsonObject.has("NightFareApplicable")) {
                                            NightFareApplicable = jsonObject.getString("NightFareApplicable");
                                        }
                                        if (jsonObject.has("NightFare")) {
                                            NightFare = jsonObject.getString("NightFare");
                                        }
                                        if (jsonObject.has("TripFare")) {
                                            TripFare = jsonObject.getString("TripFare");
                                        }
                                        if (jsonObject.has("WaitingTime")) {
                                            WaitingTime = jsonObject.getString("WaitingTime");
                                        }
                                        if (jsonObject.has("WaitingTimeCost")) {
                                            WaitingTimeCost = jsonObject.getString("WaitingTimeCost");
                                        }
                                        if (jsonObject.has("TollFee")) {
                                            TollFee = jsonObject.getString("TollFee");
                                        }
                                        if (jsonObject.has("BookingCharge")) {
                                            BookingCharge = jsonObject.getString("BookingCharge");
                                        }
                                        if (jsonObject.has("Tax")) {
                                            Tax = jsonObject.getString("Tax");
                                        }
                                        if (jsonObject.has("PromoCode")) {
                                            PromoCode = jsonObject.getString("PromoCode");
                                        }
                                        // Discount is read here where the upcoming branch reads
                                        // CompanyTax, and it fills the matching constructor slot.
                                        if (jsonObject.has("Discount")) {
                                            Discount = jsonObject.getString("Discount");
                                        }
                                        if (jsonObject.has("SubTotal")) {
                                            SubTotal = jsonObject.getString("SubTotal");
                                        }
                                        if (jsonObject.has("GrandTotal")) {
                                            GrandTotal = jsonObject.getString("GrandTotal");
                                        }
                                        if (jsonObject.has("Status")) {
                                            Status = jsonObject.getString("Status");
                                        }
                                        if (jsonObject.has("Reason")) {
                                            Reason = jsonObject.getString("Reason");
                                        }
                                        if (jsonObject.has("PaymentType")) {
                                            PaymentType = jsonObject.getString("PaymentType");
                                        }
                                        if (jsonObject.has("AdminAmount")) {
                                            AdminAmount = jsonObject.getString("AdminAmount");
                                        }
                                        if (jsonObject.has("CompanyAmount")) {
                                            CompanyAmount = jsonObject.getString("CompanyAmount");
                                        }
                                        // The longitude keys are spelled differently, PickupLng
                                        // for pickup and DropOffLon for drop-off; each lookup has
                                        // to use the response's own key.
                                        if (jsonObject.has("PickupLat")) {
                                            PickupLat = jsonObject.getString("PickupLat");
                                        }
                                        if (jsonObject.has("PickupLng")) {
                                            PickupLng = jsonObject.getString("PickupLng");
                                        }
                                        if (jsonObject.has("DropOffLat")) {
                                            DropOffLat = jsonObject.getString("DropOffLat");
                                        }
                                        if (jsonObject.has("DropOffLon")) {
                                            DropOffLon = jsonObject.getString("DropOffLon");
                                        }
                                        if (jsonObject.has("Model")) {
                                            Model = jsonObject.getString("Model");
                                        }
                                        if (jsonObject.has("DriverName")) {
                                            DriverName = jsonObject.getString("DriverName");
                                        }
                                        // The same rule as above: a driver number whose text is
                                        // null in any letter case stays empty.
                                        if (jsonObject.has("DriverMobileNo") && jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null")) {
                                            DriverMobileNo = jsonObject.getString("DriverMobileNo");
                                        }


                                        // A CarDetails value that is not a JSON object leaves every
                                        // car field empty here too.
                                        if (jsonObject.has("CarDetails")) {
                                            JSONObject carDetails = jsonObject.optJSONObject("CarDetails");
                                            if (carDetails != null) {
                                                if (carDetails.has("Id")) {
                                                    CarId = carDetails.getString("Id");
                                                }
                                                if (carDetails.has("CompanyId")) {
                                                    CarCompanyId = carDetails.getString("CompanyId");
                                                }
                                                if (carDetails.has("DriverId")) {
                                                    // The car's own DriverId is copied into CarDriverId,
                                                    // which both the past and the ongoing constructors
                                                    // receive.
                                                    CarDriverId = carDetails.getString("DriverId");
                                                }
                                                if (carDetails.has("VehicleModel")) {
                                                    CarVehicleModel = carDetails.getString("VehicleModel");
                                                }
                                                if (carDetails.has("Company")) {
                                                    CarCompany = carDetails.getString("Company");
                                                }
                                                if (carDetails.has("Color")) {
                                                    CarColor = carDetails.getString("Color");
                                                }


                                                if (carDetails.has("VehicleRegistrationNo")) {
                                                    CarVehicleRegistrationNo = carDetails.getString("VehicleRegistrationNo");
                                                }
                                                if (carDetails.has("RegistrationCertificate")) {
                                                    CarRegistrationCertificate = carDetails.getString("RegistrationCertificate");
                                                }
                                                if (carDetails.has("VehicleInsuranceCertificate")) {
                                                    CarVehicleInsuranceCertificate = carDetails.getString("VehicleInsuranceCertificate");
                                                }
                                                if (carDetails.has("RegistrationCertificateExpire")) {
                                                    CarRegistrationCertificateExpire = carDetails.getString("RegistrationCertificateExpire");
                                                }
                                                if (carDetails.has("VehicleInsuranceCertificateExpire")) {
                                                    CarVehicleInsuranceCertificateExpire = carDetails.getString("VehicleInsuranceCertificateExpire");
                                                }
                                                if (carDetails.has("VehicleImage")) {
                                                    // The image path is joined onto the base address
                                                    // here as in the upcoming branch.
                                                    CarVehicleImage = "https://rideapp.example/" + carDetails.getString("VehicleImage");
                                                }
                                                if (carDetails.has("Description")) {
                                                    CarDescription = carDetails.getString("Description");
                                                }

                                            }
                                        }

                                        // Read after the car block; HistoryType is present in this
                                        // branch, so its value is always stored.
                                        if (jsonObject.has("HistoryType")) {
                                            HistoryType = jsonObject.getString("HistoryType");
                                        }
                                        if (jsonObject.has("BookingType")) {
                                            BookingType = jsonObject.getString("BookingType");
                                        }
                                        // Past is matched ignoring case and goes to
                                        // pastBooking_beens. Unlike upcoming entries, past and
                                        // ongoing entries are added whatever their Status.
                                        if (jsonObject.getString("HistoryType").equalsIgnoreCase("Past")) {
                                            // PastBooking_Been takes the car fields before
                                            // HistoryType, BookingType, the two dates and the
                                            // driver number; the arguments have to follow that
                                            // constructor order.
                                            MyBookingActivity.pastBooking_beens.add(new PastBooking_Been(Id, PassengerId, ModelId, DriverId, CreatedDate, TransactionId, PaymentStatus, PickupTime, DropTime, TripDuration, TripDistance, PickupLocation, DropoffLocation, NightFareApplicable, NightFare, TripFare, WaitingTime, WaitingTimeCost, TollFee, BookingCharge, Tax, PromoCode, Discount, SubTotal, GrandTotal, Status, Reason, PaymentType, AdminAmount, CompanyAmount, PickupLat, PickupLng, DropOffLat, DropOffLon, Model, DriverName,
                                                    CarId,
                                                    CarCompanyId,
                                                    CarDriverId,
                                                    CarVehicleModel,
                                                    CarCompany,
                                                    CarColor,
                                                    CarVehicleRegistrationNo,
                                                    CarRegistrationCertificate,
                                                    CarVehicleInsuranceCertificate,
                                                    CarRegistrationCertificateExpire,
                                                    CarVehicleInsuranceCertificateExpire,
                                                    CarVehicleImage,
                                                    CarDescription,
                                                    HistoryType, BookingType, PickupDateTime, DropOffDateTime, DriverMobileNo));

                                        } else if (jsonObject.getString("HistoryType").equalsIgnoreCase("onGoing")) {


                                            // onGoing is matched ignoring case, so ongoing and
                                            // ONGOING both land here; the arguments follow the
                                            // same order as the past constructor.
                                            MyBookingActivity.onGoing_beens.add(new OnGoing_Been(Id, PassengerId, ModelId, DriverId,
                                                    CreatedDate, TransactionId, PaymentStatus, PickupTime, DropTime, TripDuration, TripDistance, PickupLocation, DropoffLocation,
                                                    NightFareApplicable, NightFare, TripFare, WaitingTime, WaitingTimeCost, TollFee, BookingCharge, Tax, PromoCode, Discount, SubTotal,
                                                    GrandTotal, Status, Reason, PaymentType, AdminAmount, CompanyAmount, PickupLat, PickupLng, DropOffLat, DropOffLon, Model,
                                                    DriverName,
                                                    CarId,
                                                    CarCompanyId,
                                                    CarDriverId,
                                                    CarVehicleModel,
                                                    CarCompany,
                                                    CarColor,
                                                    CarVehicleRegistrationNo,
                                                    CarRegistrationCertificate,
                                                    CarVehicleInsuranceCertificate,
                                                    CarRegistrationCertificateExpire,
                                                    CarVehicleInsuranceCertificateExpire,
                                                    CarVehicleImage,
                                                    CarDescription,
                                                    HistoryType, BookingType, PickupDateTime, DropOffDateTime, DriverMobileNo));

                                        } else {
                                            // Any other type text, for example Cancelled, is
                                            // logged with its index and dropped, and the loop
                                            // continues.
                                            Log.e("call", "history type not match at position = " + i);
                                        }
                                    } else {
                                        Log.e("call", "history type not match at position = " + i);
                                    }
                                } else {
                                    Log.e("call","HistoryType not found position = " + i);
                                }
                            } else {
                                Log.e("call","jsonObject null position = " + i);
                            }
                        }
                    } else {
                        Log.e("call","history null or lenth 0");
                    }
                    // The three sizes are logged after the loop and count only the entries that
                    // passed the filters above.
                    Log.e("call","onGoing_beens.size() = " + MyBookingActivity.onGoing_beens.size());
                    Log.e("call","upComming_beens.size() = " + MyBookingActivity.upComming_beens.size());
                    Log.e("call","pastBooking_beens.size() = " + MyBookingActivity.pastBooking_beens.size());
                } catch (Exception e) {
                    // The exception is logged and not rethrown. The lists may hold a partial
                    // rebuild, because entries filed before the failing one stay.
                    Log.e("Exception","Exception " + e.toString());
                }

                // Reached after a full parse, an empty history or a caught exception; the early
                // returns above stop the spinner themselves and never get here.
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                // Visibility now follows the rebuilt ongoing list only; for example, three ongoing
                // entries show the list, while zero ongoing entries show the text even when
                // upcoming or past entries were found.
                recyclerView.setVisibility(MyBookingActivity.onGoing_beens.size() > 0 ? View.VISIBLE : View.GONE);
                tv_NoDataFound.setVisibility(MyBookingActivity.onGoing_beens.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));
    }


}
