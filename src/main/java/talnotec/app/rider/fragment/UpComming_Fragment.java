/*
 * Shows the rider's upcoming bookings in an expandable list and reloads the whole booking history
 * from the server when the user pulls to refresh. onCreateView wires the views and the adapter. It
 * then chooses between the list and a no-data message from MyBookingActivity's static upcoming
 * list. A swipe with the network up calls call_BookingHistoryApi, which sends a GET with a key
 * header. Its callback checks the response, clears the three static lists on MyBookingActivity
 * (ongoing, upcoming, past) and refills them by each record's HistoryType, then notifies the
 * adapter and chooses visibility again. Because those lists are static fields, anything else
 * reading them sees the rebuilt contents, and the view must exist before a refresh since the
 * callback uses fields set in onCreateView.
 */
package talnotec.app.rider.fragment;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import talnotec.app.rider.adapter.UpComming_Adapter;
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
 * The screen's state comes from MyBookingActivity's static lists rather than from fields of its
 * own; the fields here hold only view and request handles, all assigned in onCreateView.
 */
public class UpComming_Fragment extends Fragment {
    private String TAG = "CallMyRecipt";
    /**
     * Public and assigned in onCreateView; each exit from the response callback, the catch
     * included, calls setRefreshing(false) on it, so every answered request stops the spinner.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shown in place of the list when the upcoming list is null or empty at view creation, or
     * empty after a fully parsed refresh.
     */
    private TextView tv_NoDataFound;

    /**
     * Holds a LinearLayoutManager; the adapter constructor below casts it back to that type, which
     * is why it is created before the adapter.
     */
    private RecyclerView.LayoutManager layoutManager;
    private ExpandableRecyclerView recyclerView;
    /**
     * Typed as ExpandableRecyclerView.Adapter but built as UpComming_Adapter; it is handed no list
     * here, so refreshed data reaches it only through notifyDataSetChanged calls.
     */
    private ExpandableRecyclerView.Adapter mAdapter;

    /**
     * Created per view in onCreateView; call_BookingHistoryApi depends on it, so the view must be
     * created before that method runs.
     */
    private AQuery aQuery;

    /**
     * Adds nothing to Fragment's own creation; all setup happens when the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view, picks list or empty message, attaches the adapter and the swipe listener,
     * then asks the activity for calendar write permission with request code 0. It does not fetch
     * data itself; the first fetch from this screen waits for a swipe.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_up_comming, container, false);
        // Bound to the hosting activity through getActivity(), so the fragment must be attached
        // when the view is created.
        aQuery = new AQuery(getActivity());

        // The casts rely on the layout declaring these ids with these view types; a different type
        // at any id throws ClassCastException here.
        recyclerView = (ExpandableRecyclerView) view.findViewById(R.id.rv_dispatched_job);
        tv_NoDataFound = (TextView) view.findViewById(R.id.tv_NoDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // Visibility is decided when the view is created, from what the shared upcoming list holds
        // at that moment, and again when a refresh has parsed the history.
        if (MyBookingActivity.upComming_beens != null && MyBookingActivity.upComming_beens.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_NoDataFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_NoDataFound.setVisibility(View.VISIBLE);
        }

        // Declares that content changes do not alter the RecyclerView's own size, which lets it
        // skip a full layout pass when the adapter is notified.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The cast succeeds only because layoutManager was assigned a LinearLayoutManager just
        // above; change the two together.
        mAdapter = new UpComming_Adapter((LinearLayoutManager) layoutManager);
        recyclerView.setAdapter(mAdapter);

        // The swipe gesture is the only caller of call_BookingHistoryApi in this class.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection, the request is not sent and the spinner that the gesture
                // started is stopped. The lists and the screen stay as they were.
                if (Global.isNetworkconn(getActivity())) {
                    // The gesture has already shown the spinner; setting it again keeps it running
                    // until the callback stops it on one of its exit paths.
                    swipeRefreshLayout.setRefreshing(true);
                    call_BookingHistoryApi();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    // A new dialog is built on the hosting activity each time the check fails, so
                    // each offline swipe shows one dialog.
                    new InternetDialog(getActivity()).showDialog("Please check your internet connection!");
                }
            }

        });

        // Requested on every view creation through the activity rather than the fragment, with
        // request code 0; the call does not block and the view is returned right away.
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.WRITE_CALENDAR},
                0);
        return view;
    }


    /**
     * Fetches the full booking history for the signed-in user and sorts it into the three static
     * lists. It needs onCreateView to have run, because aQuery, swipeRefreshLayout, mAdapter,
     * recyclerView and tv_NoDataFound are all used. The request is asynchronous, so the method
     * returns before any list changes.
     */
    public void call_BookingHistoryApi() {
        // The user id is read from SessionSave under Common.USER_PREFERENCE_KEY_ID and appended as
        // the last path segment of the history endpoint.
        String url = "https://ridebooking.example/Passenger_Api/BookingHistory/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, getActivity());

        Log.e("call", "url = " + url);

        // A GET with no parameters that parses the body as a JSONObject and sends one header named
        // key; the calls chained after the anonymous callback set both. The URL is trimmed so that
        // stray whitespace around the stored id does not reach the request.
        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus ajaxStatus) {

                try {
                    // The status code and body are only logged; acceptance is decided from the
                    // body below, so an HTTP error that carries a valid JSON body goes through the
                    // same checks.
                    Log.e("responseCode", " = " + ajaxStatus.getCode());
                    Log.e("Response", " = " + json);

                    // A null JSON object covers a network failure as well as a body that is not
                    // JSON. In both cases the lists keep what they held.
                    if (json == null) {
                        // The adapter is still notified on this and every other early return, so
                        // it rebinds to whatever the shared lists hold at that moment.
                        Log.e("call", "json null");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Checked with has() first because getBoolean throws on a missing key; a
                    // missing status therefore logs its own message instead of reaching the catch.
                    if (!json.has("status")) {
                        Log.e("call", "status not found");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // getBoolean accepts a JSON boolean or the text "true"/"false" in any case.
                    // Any other value throws, which lands in the catch below with the lists as
                    // they were.
                    if (!json.getBoolean("status")) {
                        Log.e("call", "status false");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // All three lists are rebuilt from an accepted response only, in this same
                    // pass as the adapter's notification below. Nothing from the previous fetch
                    // is kept.
                    MyBookingActivity.onGoing_beens.clear();
                    MyBookingActivity.upComming_beens.clear();
                    MyBookingActivity.pastBooking_beens.clear();

                    // This check comes after the clears, so a response with status true and no
                    // history empties all three lists and notifies the adapter but leaves list and
                    // message visibility as they were.
                    if (!json.has("history")) {
                        Log.e("call", "history not found");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // getJSONArray throws when history is present but not an array, which leads to
                    // the catch with all three lists already empty.
                    JSONArray history = json.getJSONArray("history");
                    // An empty array only logs; the loop then runs zero times and the final block
                    // shows the empty message, since the upcoming list stays at size 0.
                    if (history == null || history.length() <= 0) {
                        Log.e("call", "history null or lenth 0");
                    }

                    JSONObject jsonObject;
                    // Each record is routed by its HistoryType: Upcoming to the first branch, Past
                    // and onGoing to the second, anything else is skipped. Within each list,
                    // records keep their order in the array.
                    for (int i = 0; i < history.length(); i++) {
                        // getJSONObject throws for an element that is not an object, which ends
                        // the whole pass in the catch; the lists then hold only the records parsed
                        // before that index.
                        jsonObject = history.getJSONObject(i);
                        if (jsonObject == null) {
                            Log.e("call", "jsonObject null position = " + i);
                            continue;
                        }
                        // Guarded because getString throws on a missing key; such a record is
                        // skipped with its index logged, and later records are still read.
                        if (!jsonObject.has("HistoryType")) {
                            Log.e("call", "HistoryType not found position = " + i);
                            continue;
                        }

                        /* Up Comming */
                        if (jsonObject.getString("HistoryType") != null && jsonObject.getString("HistoryType").equalsIgnoreCase("Upcoming")) {

                            // Every field starts as empty text, so a key missing from the record
                            // yields "" in the bean rather than null.
                            String id = "",companyId = "",passengerId = "",modelId = "",driverId = "",createdDate = "",transactionId = "",paymentStatus = "",pickupTime = "",dropTime = "",tripDuration = "",
                                    tripDistance = "",pickupLocation = "",dropoffLocation = "",nightFareApplicable = "",nightFare = "",tripFare = "",waitingTime = "",waitingTimeCost = "",tollFee = "",
                                    bookingCharge = "",tax = "",promoCode = "",discount = "",subTotal = "",grandTotal = "",status = "",reason = "",paymentType = "",adminAmount = "",companyAmount = "",
                                    model = "",driverName = "",carId = "",carCompanyId = "",carDriverId = "",carVehicleModel = "",carCompany = "",
                                    carColor = "",carRegistrationNo = "",carRegistrationCertificate = "",carInsuranceCertificate = "",carRegistrationCertificateExpire = "",carInsuranceCertificateExpire = "",carVehicleImage = "",
                                    carDescription = "",historyType = "",bookingType = "",pickupDatetime = "",dropOffDateTime = "",driverMobileNo = "";

                            // Each present key is read with getString, which returns the text of a
                            // number or boolean value, e.g. an Id of 42 becomes "42".
                            id = jsonObject.has("Id") ? jsonObject.getString("Id") : "";

                            companyId = jsonObject.has("CompanyId") ? jsonObject.getString("CompanyId") : "";
                            passengerId = jsonObject.has("PassengerId") ? jsonObject.getString("PassengerId") : "";
                            modelId = jsonObject.has("ModelId") ? jsonObject.getString("ModelId") : "";
                            driverId = jsonObject.has("DriverId") ? jsonObject.getString("DriverId") : "";

                            createdDate = jsonObject.has("CreatedDate") ? jsonObject.getString("CreatedDate") : "";

                            transactionId = jsonObject.has("TransactionId") ? jsonObject.getString("TransactionId") : "";

                            paymentStatus = jsonObject.has("PaymentStatus") ? jsonObject.getString("PaymentStatus") : "";

                            pickupTime = jsonObject.has("PickupTime") ? jsonObject.getString("PickupTime") : "";

                            // A value whose text is exactly false becomes "", so both a JSON false
                            // and the string "false" give empty; the comparison is case-sensitive,
                            // so "False" is kept as is.
                            pickupDatetime = (jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) ? jsonObject.getString("PickupDateTime") : "";

                            dropOffDateTime = (jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) ? jsonObject.getString("DropOffDateTime") : "";

                            dropTime = jsonObject.has("DropTime") ? jsonObject.getString("DropTime") : "";

                            tripDuration = jsonObject.has("TripDuration") ? jsonObject.getString("TripDuration") : "";

                            tripDistance = jsonObject.has("TripDistance") ? jsonObject.getString("TripDistance") : "";

                            pickupLocation = jsonObject.has("PickupLocation") ? jsonObject.getString("PickupLocation") : "";

                            dropoffLocation = jsonObject.has("DropoffLocation") ? jsonObject.getString("DropoffLocation") : "";

                            nightFareApplicable = jsonObject.has("NightFareApplicable") ? jsonObject.getString("NightFareApplicable") : "";

                            nightFare = jsonObject.has("NightFare") ? jsonObject.getString("NightFare") : "";

                            tripFare = jsonObject.has("TripFare") ? jsonObject.getString("TripFare") : "";

                            waitingTime = jsonObject.has("WaitingTime") ? jsonObject.getString("WaitingTime") : "";

                            waitingTimeCost = jsonObject.has("WaitingTimeCost") ? jsonObject.getString("WaitingTimeCost") : "";

                            tollFee = jsonObject.has("TollFee") ? jsonObject.getString("TollFee") : "";

                            bookingCharge = jsonObject.has("BookingCharge") ? jsonObject.getString("BookingCharge") : "";

                            tax = jsonObject.has("Tax") ? jsonObject.getString("Tax") : "";

                            promoCode = jsonObject.has("PromoCode") ? jsonObject.getString("PromoCode") : "";

                            // In this branch the discount field is filled from the CompanyTax key,
                            // while the past and ongoing branch reads Discount; keep both in view
                            // when changing what either bean shows.
                            discount = jsonObject.has("CompanyTax") ? jsonObject.getString("CompanyTax") : "";

                            subTotal = jsonObject.has("SubTotal") ? jsonObject.getString("SubTotal") : "";

                            grandTotal = jsonObject.has("GrandTotal") ? jsonObject.getString("GrandTotal") : "";

                            status = jsonObject.has("Status") ? jsonObject.getString("Status") : "";

                            reason = jsonObject.has("Reason") ? jsonObject.getString("Reason") : "";

                            paymentType = jsonObject.has("PaymentType") ? jsonObject.getString("PaymentType") : "";

                            adminAmount = jsonObject.has("AdminAmount") ? jsonObject.getString("AdminAmount") : "";

                            companyAmount = jsonObject.has("CompanyAmount") ? jsonObject.getString("CompanyAmount") : "";

                            // These four passenger fields, like companyId, exist only on the
                            // upcoming record; past and ongoing records carry pickup and drop-off
                            // coordinates instead.
                            String passengerType = jsonObject.has("PassengerType") ? jsonObject.getString("PassengerType") : "";

                            String passengerName = jsonObject.has("PassengerName") ? jsonObject.getString("PassengerName") : "";

                            String passengerContact = jsonObject.has("PassengerContact") ? jsonObject.getString("PassengerContact") : "";

                            String flightNumber = jsonObject.has("FlightNumber") ? jsonObject.getString("FlightNumber") : "";

                            model = jsonObject.has("Model") ? jsonObject.getString("Model") : "";

                            driverName = jsonObject.has("DriverName") ? jsonObject.getString("DriverName") : "";

                            // Holds the HistoryType text as received, with its original letter
                            // case, e.g. "UPCOMING".
                            historyType = jsonObject.has("HistoryType") ? jsonObject.getString("HistoryType") : "";

                            bookingType = jsonObject.has("BookingType") ? jsonObject.getString("BookingType") : "";

                            // A present DriverMobileNo whose text is null in any letter case,
                            // which includes a JSON null read through getString, becomes ""; any
                            // other value is kept.
                            driverMobileNo = (jsonObject.has("DriverMobileNo") && (jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null"))) ? jsonObject.getString("DriverMobileNo") : "";

                            JSONObject carDetails;
                            // When CarDetails is absent or not a JSON object, for example JSON
                            // null, every car field is "".
                            if (!jsonObject.has("CarDetails") || (carDetails = jsonObject.optJSONObject("CarDetails")) == null) {
                                carId = "";
                                carCompanyId = "";
                                carDriverId = "";
                                carVehicleModel = "";
                                carCompany = "";
                                carColor = "";
                                carRegistrationNo = "";
                                carRegistrationCertificate = "";
                                carInsuranceCertificate = "";
                                carRegistrationCertificateExpire = "";
                                carInsuranceCertificateExpire = "";
                                carVehicleImage = "";
                                carDescription = "";

                                // pending or empty bookings are not listed
                                if (status == null || status.equalsIgnoreCase("") || status.equalsIgnoreCase("pending")) {
                                    // The skip happens after all fields are read, so nothing from
                                    // this record reaches any list.
                                    continue;
                                }

                                    /* upComming_been */
                                MyBookingActivity.upComming_beens.add
                                        (new UpComming_Been(
                                                id, companyId,
                                                passengerId, modelId, driverId,
                                                createdDate, transactionId, paymentStatus, pickupTime,pickupDatetime,
                                                dropTime, tripDuration, tripDistance,
                                                pickupLocation, dropoffLocation, nightFareApplicable,
                                                nightFare, tripFare, waitingTime, waitingTimeCost, tollFee,
                                                bookingCharge, tax, promoCode, discount, subTotal, grandTotal, status, reason,
                                                paymentType, adminAmount, companyAmount,
                                                passengerType, passengerName, passengerContact, flightNumber,
                                                model, driverName, historyType,
                                                bookingType, dropOffDateTime, driverMobileNo,
                                                carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo,
                                                carRegistrationCertificate, carInsuranceCertificate,
                                                carRegistrationCertificateExpire, carInsuranceCertificateExpire, carVehicleImage,
                                                carDescription));
                                continue;


                            } else {
                                // Only keys present in CarDetails overwrite the "" defaults; for
                                // example CarDetails {"Color":"Red"} gives carColor "Red" and
                                // leaves every other car field empty.
                                if (carDetails.has("Id"))
                                    carId = carDetails.getString("Id");

                                if (carDetails.has("CompanyId"))
                                    carCompanyId = carDetails.getString("CompanyId");

                                if (carDetails.has("DriverId"))
                                    carDriverId = carDetails.getString("DriverId");

                                if (carDetails.has("VehicleModel"))
                                    carVehicleModel = carDetails.getString("VehicleModel");

                                if (carDetails.has("Company"))
                                    carCompany = carDetails.getString("Company");

                                if (carDetails.has("Color"))
                                    carColor = carDetails.getString("Color");

                                if (carDetails.has("VehicleRegistrationNo"))
                                    carRegistrationNo = carDetails.getString("VehicleRegistrationNo");

                                if (carDetails.has("RegistrationCertificate"))
                                    carRegistrationCertificate = carDetails.getString("RegistrationCertificate");

                                if (carDetails.has("VehicleInsuranceCertificate"))
                                    carInsuranceCertificate = carDetails.getString("VehicleInsuranceCertificate");

                                if (carDetails.has("RegistrationCertificateExpire"))
                                    carRegistrationCertificateExpire = carDetails.getString("RegistrationCertificateExpire");

                                if (carDetails.has("VehicleInsuranceCertificateExpire"))
                                    carInsuranceCertificateExpire = carDetails.getString("VehicleInsuranceCertificateExpire");

                                // The image value is treated as a path and prefixed with the
                                // server's base address to form a full address.
                                if (carDetails.has("VehicleImage"))
                                    carVehicleImage = "https://ridebooking.example/" + carDetails.getString("VehicleImage");

                                if (carDetails.has("Description"))
                                    carDescription = carDetails.getString("Description");

                                // Same status filter as in the no-car case, applied after the car
                                // fields are read; a pending booking is dropped even when its car
                                // is known.
                                if (status == null || status.equalsIgnoreCase("") || status.equalsIgnoreCase("pending")) {
                                    continue;
                                }

                                    /* upComming_been */
                                MyBookingActivity.upComming_beens.add
                                        (new UpComming_Been(
                                                id, companyId,
                                                passengerId, modelId, driverId,
                                                createdDate, transactionId, paymentStatus, pickupTime,pickupDatetime,
                                                dropTime, tripDuration, tripDistance,
                                                pickupLocation, dropoffLocation, nightFareApplicable,
                                                nightFare, tripFare, waitingTime, waitingTimeCost, tollFee,
                                                bookingCharge, tax, promoCode, discount, subTotal, grandTotal, status, reason,
                                                paymentType, adminAmount, companyAmount,
                                                passengerType, passengerName, passengerContact, flightNumber,
                                                model, driverName, historyType,
                                                bookingType, dropOffDateTime, driverMobileNo,
                                                carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo,
                                                carRegistrationCertificate, carInsuranceCertificate,
                                                carRegistrationCertificateExpire, carInsuranceCertificateExpire, carVehicleImage,
                                                carDescription));
                            }

                        } else if (jsonObject.getString("HistoryType") != null) {

                            // Defaults for past and ongoing records: every field starts as "", and
                            // the upcoming-only passenger fields are replaced by four coordinate
                            // strings.
                            String id = "", passengerId = "", modelId = "", driverId = "",
                                    createdDate = "", transactionId = "", paymentStatus = "",
                                    pickupTime = "", dropTime = "", pickupDateTime = "", dropOffDateTime = "",
                                    tripDuration = "", tripDistance = "", pickupLocation = "", dropoffLocation = "",
                                    nightFareApplicable = "", nightFare = "", tripFare = "", waitingTime = "",
                                    waitingTimeCost = "", tollFee = "", bookingCharge = "", tax = "", promoCode = "",
                                    discount = "", subTotal = "", grandTotal = "", status = "", reason = "",
                                    paymentType = "", adminAmount = "", companyAmount = "",
                                    pickupLat = "", pickupLng = "", dropOffLat = "", dropOffLon = "",
                                    model = "", driverName = "",
                                    carId = "", carCompanyId = "", carDriverId = "", carVehicleModel = "",
                                    carCompany = "", carColor = "", carRegistrationNo = "",
                                    carRegistrationCertificate = "", carInsuranceCertificate = "",
                                    carRegistrationCertificateExpire = "", carInsuranceCertificateExpire = "", carVehicleImage = "",
                                    carDescription = "", historyType = "", bookingType = "", driverMobileNo = "";


                            // The if-has form here behaves like the ternary form in the upcoming
                            // branch: an absent key keeps its "" default.
                            if (jsonObject.has("Id"))
                                id = jsonObject.getString("Id");

                            if (jsonObject.has("PassengerId"))
                                passengerId = jsonObject.getString("PassengerId");

                            if (jsonObject.has("ModelId"))
                                modelId = jsonObject.getString("ModelId");

                            if (jsonObject.has("DriverId"))
                                driverId = jsonObject.getString("DriverId");

                            if (jsonObject.has("CreatedDate"))
                                createdDate = jsonObject.getString("CreatedDate");

                            if (jsonObject.has("TransactionId"))
                                transactionId = jsonObject.getString("TransactionId");

                            if (jsonObject.has("PaymentStatus"))
                                paymentStatus = jsonObject.getString("PaymentStatus");

                            if (jsonObject.has("PickupTime"))
                                pickupTime = jsonObject.getString("PickupTime");

                            if (jsonObject.has("DropTime"))
                                dropTime = jsonObject.getString("DropTime");

                            // Same rule as the upcoming branch: a value whose text is exactly
                            // false becomes "".
                            pickupDateTime = (jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) ? jsonObject.getString("PickupDateTime") : "";

                            dropOffDateTime = (jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) ? jsonObject.getString("DropOffDateTime") : "";

                            if (jsonObject.has("TripDuration"))
                                tripDuration = jsonObject.getString("TripDuration");

                            if (jsonObject.has("TripDistance"))
                                tripDistance = jsonObject.getString("TripDistance");

                            if (jsonObject.has("PickupLocation"))
                                pickupLocation = jsonObject.getString("PickupLocation");

                            if (jsonObject.has("DropoffLocation"))
                                dropoffLocation = jsonObject.getString("DropoffLocation");

                            if (jsonObject.has("NightFareApplicable"))
                                nightFareApplicable = jsonObject.getString("NightFareApplicable");

                            if (jsonObject.has("NightFare"))
                                nightFare = jsonObject.getString("NightFare");

                            if (jsonObject.has("TripFare"))
                                tripFare = jsonObject.getString("TripFare");

                            if (jsonObject.has("WaitingTime"))
                                waitingTime = jsonObject.getString("WaitingTime");

                            if (jsonObject.has("WaitingTimeCost"))
                                waitingTimeCost = jsonObject.getString("WaitingTimeCost");

                            if (jsonObject.has("TollFee"))
                                tollFee = jsonObject.getString("TollFee");

                            if (jsonObject.has("BookingCharge"))
                                bookingCharge = jsonObject.getString("BookingCharge");

                            if (jsonObject.has("Tax"))
                                tax = jsonObject.getString("Tax");

                            if (jsonObject.has("PromoCode"))
                                promoCode = jsonObject.getString("PromoCode");

                            // Read from the Discount key here, unlike the upcoming branch.
                            if (jsonObject.has("Discount"))
                                discount = jsonObject.getString("Discount");

                            if (jsonObject.has("SubTotal"))
                                subTotal = jsonObject.getString("SubTotal");

                            if (jsonObject.has("GrandTotal"))
                                grandTotal = jsonObject.getString("GrandTotal");

                            if (jsonObject.has("Status"))
                                status = jsonObject.getString("Status");

                            if (jsonObject.has("Reason"))
                                reason = jsonObject.getString("Reason");

                            if (jsonObject.has("PaymentType"))
                                paymentType = jsonObject.getString("PaymentType");

                            if (jsonObject.has("AdminAmount"))
                                adminAmount = jsonObject.getString("AdminAmount");

                            if (jsonObject.has("CompanyAmount"))
                                companyAmount = jsonObject.getString("CompanyAmount");

                            // Coordinates stay as text; nothing here parses them to numbers, so
                            // any value is passed on unchanged.
                            if (jsonObject.has("PickupLat"))
                                pickupLat = jsonObject.getString("PickupLat");

                            if (jsonObject.has("PickupLng"))
                                pickupLng = jsonObject.getString("PickupLng");

                            if (jsonObject.has("DropOffLat"))
                                dropOffLat = jsonObject.getString("DropOffLat");

                            if (jsonObject.has("DropOffLon"))
                                dropOffLon = jsonObject.getString("DropOffLon");

                            if (jsonObject.has("Model"))
                                model = jsonObject.getString("Model");

                            if (jsonObject.has("DriverName"))
                                driverName = jsonObject.getString("DriverName");

                            // Same null-text rule as the upcoming branch: null in any letter case
                            // becomes "".
                            driverMobileNo = (jsonObject.has("DriverMobileNo") && (jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null"))) ? jsonObject.getString("DriverMobileNo") : "";

                            JSONObject carDetails;
                            // A non-object CarDetails leaves every car field "" here too.
                            if (!jsonObject.has("CarDetails") || (carDetails = jsonObject.optJSONObject("CarDetails")) == null) {
                                carId = "";
                                carCompanyId = "";
                                carDriverId = "";
                                carVehicleModel = "";
                                carCompany = "";
                                carColor = "";
                                carRegistrationNo = "";
                                carRegistrationCertificate = "";
                                carInsuranceCertificate = "";
                                carRegistrationCertificateExpire = "";
                                carInsuranceCertificateExpire = "";
                                carVehicleImage = "";
                                carDescription = "";
                            } else {
                                // As in the upcoming branch, only keys present in CarDetails
                                // replace the defaults.
                                if (carDetails.has("Id"))
                                    carId = carDetails.getString("Id");

                                if (carDetails.has("CompanyId"))
                                    carCompanyId = carDetails.getString("CompanyId");

                                if (carDetails.has("DriverId"))
                                    carDriverId = carDetails.getString("DriverId");

                                if (carDetails.has("VehicleModel"))
                                    carVehicleModel = carDetails.getString("VehicleModel");

                                if (carDetails.has("Company"))
                                    carCompany = carDetails.getString("Company");

                                if (carDetails.has("Color"))
                                    carColor = carDetails.getString("Color");

                                if (carDetails.has("VehicleRegistrationNo"))
                                    carRegistrationNo = carDetails.getString("VehicleRegistrationNo");

                                if (carDetails.has("RegistrationCertificate"))
                                    carRegistrationCertificate = carDetails.getString("RegistrationCertificate");

                                if (carDetails.has("VehicleInsuranceCertificate"))
                                    carInsuranceCertificate = carDetails.getString("VehicleInsuranceCertificate");

                                if (carDetails.has("RegistrationCertificateExpire"))
                                    carRegistrationCertificateExpire = carDetails.getString("RegistrationCertificateExpire");

                                if (carDetails.has("VehicleInsuranceCertificateExpire"))
                                    carInsuranceCertificateExpire = carDetails.getString("VehicleInsuranceCertificateExpire");

                                // Prefixed with the same base address as in the upcoming branch.
                                if (carDetails.has("VehicleImage"))
                                    carVehicleImage = "https://ridebooking.example/" + carDetails.getString("VehicleImage");

                                if (carDetails.has("Description"))
                                    carDescription = carDetails.getString("Description");
                            }

                            // Stored in the bean with its original case; the routing below uses
                            // fresh getString calls on the same key.
                            if (jsonObject.has("HistoryType"))
                                historyType = jsonObject.getString("HistoryType");

                            if (jsonObject.has("BookingType"))
                                bookingType = jsonObject.getString("BookingType");

                            // Unlike upcoming records, past and ongoing records are not filtered
                            // by status, so a pending or empty status is stored as is. Past
                            // matches case-free, e.g. "PAST".
                            if (jsonObject.getString("HistoryType").equalsIgnoreCase("Past")) {

                                // The bean takes a long run of String arguments by position, and
                                // here pickupDateTime, dropOffDateTime and driverMobileNo come
                                // after bookingType, unlike in the upcoming bean; swapping two
                                // arguments still compiles, so follow the constructor's order when
                                // editing.
                                MyBookingActivity.pastBooking_beens.add
                                        (new PastBooking_Been(
                                                id,
                                                passengerId, modelId, driverId,
                                                createdDate, transactionId, paymentStatus, pickupTime,
                                                dropTime, tripDuration, tripDistance,
                                                pickupLocation, dropoffLocation, nightFareApplicable,
                                                nightFare, tripFare, waitingTime, waitingTimeCost, tollFee,
                                                bookingCharge, tax, promoCode, discount, subTotal, grandTotal, status, reason,
                                                paymentType, adminAmount, companyAmount,
                                                pickupLat, pickupLng, dropOffLat, dropOffLon,
                                                model, driverName,
                                                carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo,
                                                carRegistrationCertificate, carInsuranceCertificate,
                                                carRegistrationCertificateExpire, carInsuranceCertificateExpire, carVehicleImage,
                                                carDescription,
                                                historyType,
                                                bookingType, pickupDateTime, dropOffDateTime, driverMobileNo));

                            } else if (jsonObject.getString("HistoryType").equalsIgnoreCase("onGoing")) {
                                // Matches onGoing case-free, so "ongoing" and "ONGOING" both land
                                // here; the arguments follow the same order as for the past bean.
                                MyBookingActivity.onGoing_beens.add(new OnGoing_Been(
                                        id,
                                        passengerId, modelId, driverId,
                                        createdDate, transactionId, paymentStatus, pickupTime,
                                        dropTime, tripDuration, tripDistance,
                                        pickupLocation, dropoffLocation, nightFareApplicable,
                                        nightFare, tripFare, waitingTime, waitingTimeCost, tollFee,
                                        bookingCharge, tax, promoCode, discount, subTotal, grandTotal, status, reason,
                                        paymentType, adminAmount, companyAmount,
                                        pickupLat, pickupLng, dropOffLat, dropOffLon,
                                        model, driverName,
                                        carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo,
                                        carRegistrationCertificate, carInsuranceCertificate,
                                        carRegistrationCertificateExpire, carInsuranceCertificateExpire, carVehicleImage,
                                        carDescription,
                                        historyType,
                                        bookingType, pickupDateTime, dropOffDateTime, driverMobileNo));
                            } else {
                                // A HistoryType that is none of Upcoming, Past or onGoing, e.g.
                                // "Cancelled", is logged with its index and skipped.
                                Log.e("call", "history type not match at position = " + i);
                                continue;
                            }

                        } else {
                            // Reached only if getString returns null for HistoryType; the record
                            // is logged and skipped like an unknown type.
                            Log.e("call", "history type not match at position = " + i);
                            continue;
                        }
                    }

                    // The sizes of all three lists are logged after the pass, though only the
                    // upcoming count drives this screen.
                    Log.e("call", "onGoing_beens.size() = " + MyBookingActivity.onGoing_beens.size());
                    Log.e("call", "upComming_beens.size() = " + MyBookingActivity.upComming_beens.size());
                    Log.e("call", "pastBooking_beens.size() = " + MyBookingActivity.pastBooking_beens.size());

                    // Last step of a full pass: stop the spinner, let the adapter rebind, then
                    // choose list or message from the new upcoming count; with 3 upcoming records
                    // the list shows, and with 0 the message shows.
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(MyBookingActivity.upComming_beens.size() > 0 ? View.VISIBLE : View.GONE);
                    tv_NoDataFound.setVisibility(MyBookingActivity.upComming_beens.size() > 0 ? View.GONE : View.VISIBLE);

                } catch (Exception e) {
                    // Any exception lands here, JSON type errors included. If it was thrown after
                    // the clears, the lists hold only what was added before it, and visibility is
                    // not recomputed on this path.
                    Log.e("Exception", "Exception " + e.toString());
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.method(AQuery.METHOD_GET)
                .header("key", "YOUR_API_KEY"));
    }

    /**
     * Acts only on request code 0, the code used by the calendar request in onCreateView, and
     * looks only at the first entry of each array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        if (requestCode == 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int grantResult = grantResults[0];
            }
        }
    }
}
