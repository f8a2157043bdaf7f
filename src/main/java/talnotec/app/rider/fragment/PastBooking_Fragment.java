/*
 * Shows the rider's past trips in an expandable list and reloads the booking history when the user
 * pulls to refresh. When the view is built, the list gets a linear layout and an adapter, and
 * either the list or a no-data text is shown, depending on MyBookingActivity's static past list. A
 * swipe with a network connection sends the history request, and a swipe without one shows a
 * dialog. The request's callback clears MyBookingActivity's static upcoming, ongoing and past
 * lists and refills them from the JSON, then stops the spinner, notifies the adapter and, on
 * success, decides visibility again from the past list. The request uses the AQuery instance,
 * adapter and views made when the view is built, so it can only run after onCreateView.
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
import talnotec.app.rider.adapter.PastBooking_Adapter;
import talnotec.app.rider.been.OnGoing_Been;
import talnotec.app.rider.been.PastBooking_Been;
import talnotec.app.rider.been.UpComming_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PastBooking_Fragment extends Fragment
{
    private String TAG = "CallMyRecipt";
    /**
     * Declared with the general RecyclerView type, but the one assignment in this class creates a
     * LinearLayoutManager. The cast when the adapter is built depends on that, so assigning
     * another manager type would make that cast throw.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter set on the list. Every exit of the history callback calls notifyDataSetChanged
     * on it, including failures, so it must be set before any response arrives.
     */
    private ExpandableRecyclerView.Adapter mAdapter;

    /**
     * Created in onCreateView from the host activity and used by call_BookingHistoryApi to send
     * its request. Calling that method before a view is built would find this field still null.
     */
    private AQuery aQuery;

    /**
     * Shown when the shared past list holds at least one entry and hidden otherwise. It is always
     * the opposite of tv_NoDataFound.
     */
    private ExpandableRecyclerView recyclerView;
    /**
     * The empty-state text. It becomes visible whenever the past list is null or empty, either
     * when the view is built or after a successful response.
     */
    private TextView tv_NoDataFound;

    /**
     * Static, so every instance of this fragment shares one value, and it can be read through the
     * class. It becomes true when a swipe with a network starts a request. It becomes false on
     * every exit of the request callback, on an offline swipe, and each time a view is built.
     */
    public static boolean isReffreshing = false;
    /**
     * Its listener starts the history request. The callback turns its spinner off on every
     * outcome, so a failed request does not leave it spinning.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Kept without arguments because the fragment framework re-creates fragments through a public
     * no-argument constructor. This class reads no arguments bundle.
     */
    public PastBooking_Fragment()
    {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Adds nothing to the base behaviour. All setup, including the AQuery instance and the
        // listeners, happens in onCreateView, so it runs again each time the view is re-created.
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.fragment_past_booking, container, false);
        // Starts each newly built view with no refresh marked as running.
        isReffreshing = false;
        // A new AQuery for each view, tied to the host activity. The history request is sent
        // through this instance.
        aQuery = new AQuery(getActivity());
        // Cast to the expandable list type the adapter is written for. The layout's view with this
        // id must be that type, or the cast throws when the view is built.
        recyclerView = (ExpandableRecyclerView) view.findViewById(R.id.rv_dispatched_job);
        tv_NoDataFound = (TextView) view.findViewById(R.id.tv_NoDataFound);
        // The layout that wraps the list and provides the pull gesture. Its listener is set
        // further down.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // Visibility is decided here, from the list's size when the view is built, and again when
        // the request callback below has parsed the history.
        if(MyBookingActivity.pastBooking_beens != null && MyBookingActivity.pastBooking_beens.size() > 0)
        {
            // The shared past list already holds entries, so the list is shown and the empty-state
            // text hidden.
            recyclerView.setVisibility(View.VISIBLE);
            tv_NoDataFound.setVisibility(View.GONE);
        }
        else
        {
            // A null or empty shared list shows only the no-data text. The list stays hidden until
            // a successful response puts at least one past entry into it.
            recyclerView.setVisibility(View.GONE);
            tv_NoDataFound.setVisibility(View.VISIBLE);
        }

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        // The same manager instance is then handed to the adapter, so the list and the adapter
        // refer to one layout.
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        mAdapter = new PastBooking_Adapter((LinearLayoutManager) layoutManager);

        // From here the list draws through this adapter. Later changes to the bookings reach the
        // screen only through the notifyDataSetChanged calls in the request callback.
        recyclerView.setAdapter(mAdapter);

        // Within this class, a pull-to-refresh is the only path that sends the history request. No
        // request is sent when the view is first built, so the first screen shows whatever the
        // shared past list already holds.
        swipeRefreshLayout.setOnRefreshListener
                (
                        new SwipeRefreshLayout.OnRefreshListener()
                        {
                            @Override
                            public void onRefresh()
                            {
                                // Checked before sending, so an offline swipe ends at once instead
                                // of waiting for a request that cannot succeed.
                                if (Global.isNetworkconn(getActivity()))
                                {
                                    // Marks the request as running before it is sent. The callback
                                    // sets the flag back to false on every exit, including the
                                    // exception path.
                                    isReffreshing = true;
                                    // Keeps the spinner showing while the request runs. The
                                    // callback turns it off whether parsing succeeds or not.
                                    swipeRefreshLayout.setRefreshing(true);
                                    call_BookingHistoryApi();
                                }
                                else
                                {
                                    // No request is sent offline, so the flag and the spinner are
                                    // cleared here. No callback will arrive to do it later.
                                    isReffreshing = false;
                                    swipeRefreshLayout.setRefreshing(false);
                                    // A new dialog is built from the host activity on each offline
                                    // swipe. It tells the user why the swipe brought no new data.
                                    InternetDialog internetDialog = new InternetDialog(getActivity());
                                    internetDialog.showDialog("Please check your internet connection!");
                                }
                            }
                        }
                );

        // Returned without data being fetched. The list's contents depend on the shared list's
        // state when the view is built.
        return view;
    }


    /**
     * Requests the rider's whole booking history and sorts each entry into the upcoming, ongoing
     * or past list in MyBookingActivity by its HistoryType. The three lists are cleared when an
     * accepted response arrives, so a failed request leaves them as they were.
     */
    public void call_BookingHistoryApi()
    {
        // The path ends with the user id stored in the session under USER_PREFERENCE_KEY_ID. For a
        // stored id of 42, the request goes to the BookingHistory path followed by /42.
        String url = "https://booking.example/Passenger_Api/BookingHistory/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, getActivity());

        // Logs the full request address, including the user's id, under the tag call.
        Log.e("call", "url = " + url);
        // Sent with null parameters as a GET that carries a key header. The method and the header
        // are set on the callback after its body. The address is trimmed first, and AQuery hands
        // the body to callback parsed as a JSONObject.
        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>()
        {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                // Any failure inside, such as a key of the wrong type, lands in the catch at the
                // end. The catch still stops the spinner and clears the flag.
                try
                {
                    // Only logged. The HTTP code does not decide the outcome; the branches below
                    // look only at the parsed JSON.
                    Log.e("responseCode", " = " + status.getCode());
                    Log.e("Response", " = " + json);
                    // A null body never reaches the clearing step. All three lists keep their
                    // earlier contents, and only the spinner and the flag are reset.
                    if (json != null)
                    {
                        // A status key is required before anything is cleared. Without it, the
                        // previous lists stay as they were.
                        if(json.has("status"))
                        {
                            // Only a status of true leads to clearing and rebuilding. A status
                            // that cannot be read as a boolean throws into the catch, which also
                            // happens before the lists are cleared.
                            if(json.getBoolean("status"))
                            {
                                // The response rebuilds the three lists in full, in this same pass
                                // as the adapter's notification.
                                MyBookingActivity.onGoing_beens.clear();
                                // The upcoming and ongoing lists are cleared here as well, even
                                // though this fragment shows only past bookings. One response
                                // refills all three lists, so none of them keeps entries from an
                                // earlier response.
                                MyBookingActivity.upComming_beens.clear();
                                MyBookingActivity.pastBooking_beens.clear();
                                // If status is true but the history key is missing, the else
                                // branch further down runs after the three lists were cleared, so
                                // they stay empty. That branch notifies the adapter but leaves the
                                // list and the no-data text as they were.
                                if(json.has("history"))
                                {
                                    // getJSONArray throws if history is not an array. Control then
                                    // goes to the catch with the three lists already cleared and
                                    // empty.
                                    JSONArray jArr = json.getJSONArray("history");
                                    // A null or empty array skips the loop and falls through to
                                    // the shared tail. That tail then shows the no-data text,
                                    // because the past list is empty.
                                    if (jArr != null && jArr.length() > 0)
                                    {
                                        // Entries are handled in the order the array gives them,
                                        // so each list keeps that order among its own entries.
                                        for(int i=0; i<jArr.length(); i++)
                                        {
                                            // An element that is not an object throws here.
                                            // Entries parsed before it stay in the lists, and the
                                            // ones after it are never read.
                                            JSONObject jsonObject = jArr.getJSONObject(i);

                                            // A null object is logged with its index, and the loop
                                            // moves on to the next entry.
                                            if(jsonObject != null)
                                            {
                                                // Entries without a HistoryType key are logged and
                                                // go to none of the three lists.
                                                if(jsonObject.has("HistoryType"))
                                                {
                                                    // The type name is compared ignoring case, so
                                                    // UPCOMING or upcoming both take this branch.
                                                    if (jsonObject.getString("HistoryType") != null && jsonObject.getString("HistoryType").equalsIgnoreCase("Upcoming"))
                                                    {
                                                        // Upcoming entries read a different field set from
                                                        // past and ongoing ones. For example, CompanyId,
                                                        // CompanyTax, the passenger's name and contact and
                                                        // FlightNumber are read only here. A field added to
                                                        // one branch is not picked up by the other.
                                                        String id = "";
                                                        // Each field starts as an empty string, so a key
                                                        // missing from the entry reaches the booking object
                                                        // as empty text rather than null.
                                                        String companyId = "";
                                                        String passengerId = "";
                                                        String modelId = "";
                                                        String driverId = "";
                                                        String createdDate = "";
                                                        String transactionId = "";
                                                        String paymentStatus = "";
                                                        String pickupTime = "";
                                                        String pickupDateTime = "";
                                                        String dropOffDateTime = "";
                                                        String dropTime = "";
                                                        String tripDuration = "";
                                                        String tripDistance = "";
                                                        String pickupLocation = "";
                                                        String dropoffLocation = "";
                                                        String nightFareApplicable = "";
                                                        String nightFare = "";
                                                        String tripFare = "";
                                                        String waitingTime = "";
                                                        String waitingTimeCost = "";
                                                        String tollFee = "";
                                                        String bookingCharge = "";
                                                        String tax = "";
                                                        String promoCode = "";
                                                        String companyTax = "";
                                                        String subTotal = "";
                                                        String grandTotal = "";
                                                        String bookingStatus = "";
                                                        String reason = "";

                                                        String paymentType = "";
                                                        String adminAmount = "";
                                                        String companyAmount = "";
                                                        String passengerType = "";
                                                        String passengerName = "";
                                                        String passengerContact = "";
                                                        String flightNumber = "";
                                                        String model = "";
                                                        String driverName = "";
                                                        String historyType = "";
                                                        String bookingType = "";

                                                        // Stays empty unless the entry carries a mobile
                                                        // number that passes the null-text check further
                                                        // down.
                                                        String driverMobileNo = "";

                                                        // The car fields stay empty unless CarDetails is
                                                        // present and holds a JSON object.
                                                        String carId = "";
                                                        String carCompanyId = "";
                                                        String carDriverId = "";
                                                        String carVehicleModel = "";
                                                        String carCompany = "";
                                                        String carColor = "";
                                                        String carRegistrationNo = "";
                                                        String registrationCertificate = "";
                                                        String insuranceCertificate = "";
                                                        String registrationCertificateExpire = "";
                                                        String insuranceCertificateExpire = "";
                                                        String vehicleImage = "";
                                                        String carDescription = "";

                                                        // Every read below follows the same rule: only a key
                                                        // that is present replaces the empty default.
                                                        // Android's getString returns the value as text, so
                                                        // a numeric Id such as 7 is stored as "7".
                                                        if(jsonObject.has("Id")) {
                                                            id = jsonObject.getString("Id");
                                                        }

                                                        if(jsonObject.has("CompanyId")) {
                                                            companyId = jsonObject.getString("CompanyId");
                                                        }

                                                        if(jsonObject.has("PassengerId")) {
                                                            passengerId = jsonObject.getString("PassengerId");
                                                        }

                                                        if(jsonObject.has("ModelId")) {
                                                            modelId = jsonObject.getString("ModelId");
                                                        }

                                                        if(jsonObject.has("DriverId")) {
                                                            driverId = jsonObject.getString("DriverId");
                                                        }

                                                        if(jsonObject.has("CreatedDate")) {
                                                            createdDate = jsonObject.getString("CreatedDate");
                                                        }

                                                        if(jsonObject.has("TransactionId")) {
                                                            transactionId = jsonObject.getString("TransactionId");
                                                        }

                                                        if(jsonObject.has("PaymentStatus")) {
                                                            paymentStatus = jsonObject.getString("PaymentStatus");
                                                        }

                                                        // PickupTime is copied as it comes. The check for
                                                        // the text false applies only to the two date-time
                                                        // fields below.
                                                        if(jsonObject.has("PickupTime")) {
                                                            pickupTime = jsonObject.getString("PickupTime");
                                                        }

                                                        // the server sends "false" when no date is set
                                                        if(jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) {
                                                            pickupDateTime = jsonObject.getString("PickupDateTime");
                                                        }

                                                        // Same rule as the pickup date-time. For example,
                                                        // DropOffDateTime false keeps dropOffDateTime as an
                                                        // empty string, while any other text is copied
                                                        // unchanged.
                                                        if(jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) {
                                                            dropOffDateTime = jsonObject.getString("DropOffDateTime");
                                                        }

                                                        if(jsonObject.has("DropTime")) {
                                                            dropTime = jsonObject.getString("DropTime");
                                                        }

                                                        if(jsonObject.has("TripDuration")) {
                                                            tripDuration = jsonObject.getString("TripDuration");
                                                        }

                                                        if(jsonObject.has("TripDistance")) {
                                                            tripDistance = jsonObject.getString("TripDistance");
                                                        }

                                                        if(jsonObject.has("PickupLocation")) {
                                                            pickupLocation = jsonObject.getString("PickupLocation");
                                                        }

                                                        if(jsonObject.has("DropoffLocation")) {
                                                            dropoffLocation = jsonObject.getString("DropoffLocation");
                                                        }

                                                        // Kept as the response's text. No flag value is
                                                        // interpreted here, and the night fare below is read
                                                        // whether or not this says it applies.
                                                        if(jsonObject.has("NightFareApplicable")) {
                                                            nightFareApplicable = jsonObject.getString("NightFareApplicable");
                                                        }

                                                        if(jsonObject.has("NightFare")) {
                                                            nightFare = jsonObject.getString("NightFare");
                                                        }

                                                        // The fare parts that follow are all kept as text.
                                                        // No total is computed or checked against SubTotal
                                                        // or GrandTotal here.
                                                        if(jsonObject.has("TripFare")) {
                                                            tripFare = jsonObject.getString("TripFare");
                                                        }

                                                        if(jsonObject.has("WaitingTime")) {
                                                            waitingTime = jsonObject.getString("WaitingTime");
                                                        }

                                                        if(jsonObject.has("WaitingTimeCost")) {
                                                            waitingTimeCost = jsonObject.getString("WaitingTimeCost");
                                                        }

                                                        if(jsonObject.has("TollFee")) {
                                                            tollFee = jsonObject.getString("TollFee");
                                                        }

                                                        if(jsonObject.has("BookingCharge")) {
                                                            bookingCharge = jsonObject.getString("BookingCharge");
                                                        }

                                                        if(jsonObject.has("Tax")) {
                                                            tax = jsonObject.getString("Tax");
                                                        }

                                                        if(jsonObject.has("PromoCode")) {
                                                            promoCode = jsonObject.getString("PromoCode");
                                                        }

                                                        if(jsonObject.has("CompanyTax")) {
                                                            companyTax = jsonObject.getString("CompanyTax");
                                                        }

                                                        if(jsonObject.has("SubTotal")) {
                                                            subTotal = jsonObject.getString("SubTotal");
                                                        }

                                                        if(jsonObject.has("GrandTotal")) {
                                                            grandTotal = jsonObject.getString("GrandTotal");
                                                        }

                                                        // The JSON key is Status, but it fills
                                                        // bookingStatus. That value decides further down
                                                        // whether this upcoming entry is kept at all.
                                                        if(jsonObject.has("Status")) {
                                                            bookingStatus = jsonObject.getString("Status");
                                                        }

                                                        if(jsonObject.has("Reason")) {
                                                            reason = jsonObject.getString("Reason");
                                                        }

                                                        if(jsonObject.has("PaymentType")) {
                                                            paymentType = jsonObject.getString("PaymentType");
                                                        }

                                                        if(jsonObject.has("AdminAmount")) {
                                                            adminAmount = jsonObject.getString("AdminAmount");
                                                        }

                                                        if(jsonObject.has("CompanyAmount")) {
                                                            companyAmount = jsonObject.getString("CompanyAmount");
                                                        }

                                                        if(jsonObject.has("PassengerType")) {
                                                            passengerType = jsonObject.getString("PassengerType");
                                                        }

                                                        if(jsonObject.has("PassengerName")) {
                                                            passengerName = jsonObject.getString("PassengerName");
                                                        }

                                                        if(jsonObject.has("PassengerContact")) {
                                                            passengerContact = jsonObject.getString("PassengerContact");
                                                        }

                                                        if(jsonObject.has("FlightNumber")) {
                                                            flightNumber = jsonObject.getString("FlightNumber");
                                                        }

                                                        if(jsonObject.has("Model")) {
                                                            model = jsonObject.getString("Model");
                                                        }

                                                        if(jsonObject.has("DriverName")) {
                                                            driverName = jsonObject.getString("DriverName");
                                                        }

                                                        // Read again only to store it in the booking. The
                                                        // branch was already chosen from this same key.
                                                        if(jsonObject.has("HistoryType")) {
                                                            historyType = jsonObject.getString("HistoryType");
                                                        }

                                                        if(jsonObject.has("BookingType")) {
                                                            bookingType = jsonObject.getString("BookingType");
                                                        }

                                                        // The same key is read four times. A DriverMobileNo
                                                        // whose text is null, in any letter case, keeps the
                                                        // field empty, so the word null never reaches the
                                                        // booking.
                                                        if(jsonObject.has("DriverMobileNo") && jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null")) {
                                                            driverMobileNo = jsonObject.getString("DriverMobileNo");
                                                        }


                                                        // A CarDetails that is JSON null or not an object
                                                        // leaves every car field empty.
                                                        if(jsonObject.has("CarDetails"))
                                                        {
                                                            // optJSONObject returns null instead of throwing
                                                            // when the value is not an object. That lets the
                                                            // check below skip the car block instead of failing
                                                            // the whole response.
                                                            JSONObject carObj = jsonObject.optJSONObject("CarDetails");

                                                            if(carObj != null)
                                                            {
                                                                // Keys inside CarDetails follow the same
                                                                // present-or-empty rule as the top-level ones. Their
                                                                // Id, CompanyId and DriverId fill car-specific
                                                                // variables and leave the booking's own ids
                                                                // unchanged.
                                                                if(carObj.has("Id")) {
                                                                    carId = carObj.getString("Id");
                                                                }

                                                                if(carObj.has("CompanyId")) {
                                                                    carCompanyId = carObj.getString("CompanyId");
                                                                }

                                                                if(carObj.has("DriverId")) {
                                                                    carDriverId = carObj.getString("DriverId");
                                                                }

                                                                if(carObj.has("VehicleModel")) {
                                                                    carVehicleModel = carObj.getString("VehicleModel");
                                                                }

                                                                if(carObj.has("Company")) {
                                                                    carCompany = carObj.getString("Company");
                                                                }

                                                                if(carObj.has("Color")) {
                                                                    carColor = carObj.getString("Color");
                                                                }

                                                                if(carObj.has("VehicleRegistrationNo")) {
                                                                    carRegistrationNo = carObj.getString("VehicleRegistrationNo");
                                                                }

                                                                // The certificate values and their expiry fields are
                                                                // copied as text. No date is parsed or compared with
                                                                // the current time.
                                                                if(carObj.has("RegistrationCertificate")) {
                                                                    registrationCertificate = carObj.getString("RegistrationCertificate");
                                                                }

                                                                if(carObj.has("VehicleInsuranceCertificate")) {
                                                                    insuranceCertificate = carObj.getString("VehicleInsuranceCertificate");
                                                                }

                                                                if(carObj.has("RegistrationCertificateExpire")) {
                                                                    registrationCertificateExpire = carObj.getString("RegistrationCertificateExpire");
                                                                }

                                                                if(carObj.has("VehicleInsuranceCertificateExpire")) {
                                                                    insuranceCertificateExpire = carObj.getString("VehicleInsuranceCertificateExpire");
                                                                }

                                                                if(carObj.has("VehicleImage")) {
                                                                    // The server's root address is put in front of
                                                                    // VehicleImage. For example, a value of
                                                                    // uploads/car.jpg is stored as that root followed by
                                                                    // uploads/car.jpg.
                                                                    vehicleImage = "https://booking.example/" + carObj.getString("VehicleImage");
                                                                }

                                                                if(carObj.has("Description")) {
                                                                    carDescription = carObj.getString("Description");
                                                                }
                                                            }
                                                        }
                                                        // Upcoming entries are kept only when Status is
                                                        // non-empty and not pending in any case. For
                                                        // example, Status Pending or a missing Status drops
                                                        // the entry, while Accepted adds it. Past and
                                                        // ongoing entries have no such filter.
                                                        if(bookingStatus != null && !bookingStatus.equalsIgnoreCase("") && !bookingStatus.equalsIgnoreCase("pending"))
                                                        {
                                                            // Arguments are positional Strings and must follow
                                                            // UpComming_Been's constructor order. Here
                                                            // pickupDateTime follows pickupTime, while
                                                            // dropOffDateTime and driverMobileNo come after
                                                            // bookingType. Swapping two of them would still
                                                            // compile and would store values under the wrong
                                                            // fields.
                                                            MyBookingActivity.upComming_beens.add(new UpComming_Been(id, companyId, passengerId, modelId, driverId, createdDate, transactionId, paymentStatus, pickupTime, pickupDateTime, dropTime, tripDuration, tripDistance, pickupLocation, dropoffLocation, nightFareApplicable, nightFare, tripFare, waitingTime, waitingTimeCost, tollFee, bookingCharge, tax, promoCode, companyTax, subTotal, grandTotal, bookingStatus, reason, paymentType, adminAmount, companyAmount, passengerType, passengerName, passengerContact, flightNumber, model, driverName, historyType, bookingType, dropOffDateTime, driverMobileNo,
                                                                    carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo, registrationCertificate, insuranceCertificate, registrationCertificateExpire, insuranceCertificateExpire, vehicleImage, carDescription));
                                                        }
                                                    }
                                                    else if (jsonObject.getString("HistoryType") != null)
                                                    {
                                                        //Past or OnGoing
                                                        String id = "";
                                                        // Unlike the upcoming branch, this field set has no
                                                        // CompanyId, CompanyTax, passenger name, contact or
                                                        // flight number. It adds Discount and the pickup and
                                                        // drop-off coordinates instead.
                                                        String passengerId = "";
                                                        String modelId = "";
                                                        String driverId = "";
                                                        String createdDate = "";
                                                        String transactionId = "";
                                                        String paymentStatus = "";
                                                        String pickupTime = "";
                                                        String pickupDateTime = "";
                                                        String dropOffDateTime = "";
                                                        String dropTime = "";
                                                        String tripDuration = "";
                                                        String tripDistance = "";
                                                        String pickupLocation = "";
                                                        String dropoffLocation = "";
                                                        String nightFareApplicable = "";
                                                        String nightFare = "";
                                                        String tripFare = "";
                                                        String waitingTime = "";
                                                        String waitingTimeCost = "";
                                                        String tollFee = "";
                                                        String bookingCharge = "";
                                                        String tax = "";
                                                        String promoCode = "";
                                                        String discount = "";
                                                        String subTotal = "";
                                                        String grandTotal = "";
                                                        String bookingStatus = "";
                                                        String reason = "";

                                                        String paymentType = "";
                                                        String adminAmount = "";
                                                        String companyAmount = "";
                                                        // The coordinates are kept as text. Nothing here
                                                        // parses or range-checks them, and a missing key
                                                        // leaves an empty string.
                                                        String pickupLat = "";
                                                        String pickupLng = "";
                                                        String dropOffLat = "";
                                                        String dropOffLon = "";
                                                        String model = "";
                                                        String driverName = "";
                                                        String historyType = "";
                                                        String bookingType = "";

                                                        String driverMobileNo = "";

                                                        String carId = "";
                                                        String carCompanyId = "";
                                                        String carDriverId = "";
                                                        String carVehicleModel = "";
                                                        String carCompany = "";
                                                        String carColor = "";
                                                        String carRegistrationNo = "";
                                                        String registrationCertificate = "";
                                                        String insuranceCertificate = "";
                                                        String registrationCertificateExpire = "";
                                                        String insuranceCertificateExpire = "";
                                                        String vehicleImage = "";
                                                        String carDescription = "";

                                                        if(jsonObject.has("Id")) {
                                                            id = jsonObject.getString("Id");
                                                        }

                                                        if(jsonObject.has("PassengerId")) {
                                                            passengerId = jsonObject.getString("PassengerId");
                                                        }

                                                        if(jsonObject.has("ModelId")) {
                                                            modelId = jsonObject.getString("ModelId");
                                                        }

                                                        if(jsonObject.has("DriverId")) {
                                                            driverId = jsonObject.getString("DriverId");
                                                        }

                                                        if(jsonObject.has("CreatedDate")) {
                                                            createdDate = jsonObject.getString("CreatedDate");
                                                        }

                                                        if(jsonObject.has("TransactionId")) {
                                                            transactionId = jsonObject.getString("TransactionId");
                                                        }

                                                        if(jsonObject.has("PaymentStatus")) {
                                                            paymentStatus = jsonObject.getString("PaymentStatus");
                                                        }

                                                        if(jsonObject.has("PickupTime")) {
                                                            pickupTime = jsonObject.getString("PickupTime");
                                                        }

                                                        // DropTime is read before the date-time pair here, a
                                                        // different order from the upcoming branch. The
                                                        // order has no effect, because each value goes to
                                                        // its own variable.
                                                        if(jsonObject.has("DropTime")) {
                                                            dropTime = jsonObject.getString("DropTime");
                                                        }

                                                        // For example, PickupDateTime false leaves
                                                        // pickupDateTime empty, while any other text is
                                                        // copied unchanged.
                                                        if(jsonObject.has("PickupDateTime") && !jsonObject.getString("PickupDateTime").equals("false")) {
                                                            pickupDateTime = jsonObject.getString("PickupDateTime");
                                                        }

                                                        if(jsonObject.has("DropOffDateTime") && !jsonObject.getString("DropOffDateTime").equals("false")) {
                                                            dropOffDateTime = jsonObject.getString("DropOffDateTime");
                                                        }

                                                        if(jsonObject.has("TripDuration")) {
                                                            tripDuration = jsonObject.getString("TripDuration");
                                                        }

                                                        if(jsonObject.has("TripDistance")) {
                                                            tripDistance = jsonObject.getString("TripDistance");
                                                        }

                                                        if(jsonObject.has("PickupLocation")) {
                                                            pickupLocation = jsonObject.getString("PickupLocation");
                                                        }

                                                        if(jsonObject.has("DropoffLocation")) {
                                                            dropoffLocation = jsonObject.getString("DropoffLocation");
                                                        }

                                                        if(jsonObject.has("NightFareApplicable")) {
                                                            nightFareApplicable = jsonObject.getString("NightFareApplicable");
                                                        }

                                                        if(jsonObject.has("NightFare")) {
                                                            nightFare = jsonObject.getString("NightFare");
                                                        }

                                                        if(jsonObject.has("TripFare")) {
                                                            tripFare = jsonObject.getString("TripFare");
                                                        }

                                                        if(jsonObject.has("WaitingTime")) {
                                                            waitingTime = jsonObject.getString("WaitingTime");
                                                        }

                                                        if(jsonObject.has("WaitingTimeCost")) {
                                                            waitingTimeCost = jsonObject.getString("WaitingTimeCost");
                                                        }

                                                        if(jsonObject.has("TollFee")) {
                                                            tollFee = jsonObject.getString("TollFee");
                                                        }

                                                        if(jsonObject.has("BookingCharge")) {
                                                            bookingCharge = jsonObject.getString("BookingCharge");
                                                        }

                                                        if(jsonObject.has("Tax")) {
                                                            tax = jsonObject.getString("Tax");
                                                        }

                                                        if(jsonObject.has("PromoCode")) {
                                                            promoCode = jsonObject.getString("PromoCode");
                                                        }

                                                        // Discount is read only in this branch. It is passed
                                                        // to both the past and the ongoing booking.
                                                        if(jsonObject.has("Discount")) {
                                                            discount = jsonObject.getString("Discount");
                                                        }

                                                        if(jsonObject.has("SubTotal")) {
                                                            subTotal = jsonObject.getString("SubTotal");
                                                        }

                                                        if(jsonObject.has("GrandTotal")) {
                                                            grandTotal = jsonObject.getString("GrandTotal");
                                                        }

                                                        if(jsonObject.has("Status")) {
                                                            bookingStatus = jsonObject.getString("Status");
                                                        }

                                                        if(jsonObject.has("Reason")) {
                                                            reason = jsonObject.getString("Reason");
                                                        }

                                                        if(jsonObject.has("PaymentType")) {
                                                            paymentType = jsonObject.getString("PaymentType");
                                                        }

                                                        if(jsonObject.has("AdminAmount")) {
                                                            adminAmount = jsonObject.getString("AdminAmount");
                                                        }

                                                        if(jsonObject.has("CompanyAmount")) {
                                                            companyAmount = jsonObject.getString("CompanyAmount");
                                                        }

                                                        // Each coordinate key is optional on its own. Pickup
                                                        // and drop-off values can be partly present, for
                                                        // example a latitude without its longitude.
                                                        if(jsonObject.has("PickupLat")) {
                                                            pickupLat = jsonObject.getString("PickupLat");
                                                        }

                                                        if(jsonObject.has("PickupLng")) {
                                                            pickupLng = jsonObject.getString("PickupLng");
                                                        }

                                                        if(jsonObject.has("DropOffLat")) {
                                                            dropOffLat = jsonObject.getString("DropOffLat");
                                                        }

                                                        if(jsonObject.has("DropOffLon")) {
                                                            dropOffLon = jsonObject.getString("DropOffLon");
                                                        }

                                                        if(jsonObject.has("Model")) {
                                                            model = jsonObject.getString("Model");
                                                        }

                                                        if(jsonObject.has("DriverName")) {
                                                            driverName = jsonObject.getString("DriverName");
                                                        }

                                                        // Same check as in the upcoming branch. A number
                                                        // whose text is null, in any case, keeps
                                                        // driverMobileNo empty.
                                                        if(jsonObject.has("DriverMobileNo") && jsonObject.getString("DriverMobileNo") != null && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("NULL") && !jsonObject.getString("DriverMobileNo").equalsIgnoreCase("null")) {
                                                            driverMobileNo = jsonObject.getString("DriverMobileNo");
                                                        }


                                                        if(jsonObject.has("CarDetails"))
                                                        {
                                                            // A CarDetails value that is JSON null or not an
                                                            // object leaves every car field empty here too.
                                                            JSONObject carObj = jsonObject.optJSONObject("CarDetails");

                                                            // The whole car block is skipped when CarDetails is
                                                            // not an object, so every car field reaches the
                                                            // booking empty.
                                                            if(carObj != null)
                                                            {
                                                                if(carObj.has("Id")) {
                                                                    carId = carObj.getString("Id");
                                                                }

                                                                if(carObj.has("CompanyId")) {
                                                                    carCompanyId = carObj.getString("CompanyId");
                                                                }

                                                                if(carObj.has("DriverId")) {
                                                                    carDriverId = carObj.getString("DriverId");
                                                                }

                                                                if(carObj.has("VehicleModel")) {
                                                                    carVehicleModel = carObj.getString("VehicleModel");
                                                                }

                                                                if(carObj.has("Company")) {
                                                                    carCompany = carObj.getString("Company");
                                                                }

                                                                if(carObj.has("Color")) {
                                                                    carColor = carObj.getString("Color");
                                                                }

                                                                if(carObj.has("VehicleRegistrationNo")) {
                                                                    carRegistrationNo = carObj.getString("VehicleRegistrationNo");
                                                                }

                                                                if(carObj.has("RegistrationCertificate")) {
                                                                    registrationCertificate = carObj.getString("RegistrationCertificate");
                                                                }

                                                                if(carObj.has("VehicleInsuranceCertificate")) {
                                                                    insuranceCertificate = carObj.getString("VehicleInsuranceCertificate");
                                                                }

                                                                if(carObj.has("RegistrationCertificateExpire")) {
                                                                    registrationCertificateExpire = carObj.getString("RegistrationCertificateExpire");
                                                                }

                                                                if(carObj.has("VehicleInsuranceCertificateExpire")) {
                                                                    insuranceCertificateExpire = carObj.getString("VehicleInsuranceCertificateExpire");
                                                                }

                                                                if(carObj.has("VehicleImage")) {
                                                                    // Uses the same root-address prefix as the upcoming
                                                                    // branch, so image addresses in all three lists have
                                                                    // one form.
                                                                    vehicleImage = "https://booking.example/" + carObj.getString("VehicleImage");
                                                                }

                                                                if(carObj.has("Description")) {
                                                                    carDescription = carObj.getString("Description");
                                                                }
                                                            }
                                                        }

                                                        // Read after the car block. Its position changes
                                                        // nothing, because it only sets historyType for
                                                        // storage.
                                                        if(jsonObject.has("HistoryType")) {
                                                            historyType = jsonObject.getString("HistoryType");
                                                        }

                                                        if(jsonObject.has("BookingType")) {
                                                            bookingType = jsonObject.getString("BookingType");
                                                        }

                                                        // Compared ignoring case, so Past or PAST both add
                                                        // to the past list that this fragment shows.
                                                        if (jsonObject.getString("HistoryType").equalsIgnoreCase("Past"))
                                                        {
                                                            // All arguments are Strings, and their order must
                                                            // follow PastBooking_Been's constructor. In this
                                                            // order, pickupDateTime and dropOffDateTime come
                                                            // near the end, after bookingType. The entry is
                                                            // appended to the list cleared above.
                                                            MyBookingActivity.pastBooking_beens.add(new PastBooking_Been(id, passengerId, modelId, driverId, createdDate,
                                                                    transactionId, paymentStatus, pickupTime, dropTime, tripDuration, tripDistance, pickupLocation, dropoffLocation,
                                                                    nightFareApplicable, nightFare, tripFare, waitingTime, waitingTimeCost, tollFee, bookingCharge, tax, promoCode,
                                                                    discount, subTotal, grandTotal, bookingStatus, reason, paymentType, adminAmount, companyAmount, pickupLat, pickupLng, dropOffLat, dropOffLon, model, driverName,
                                                                    carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo, registrationCertificate, insuranceCertificate,
                                                                    registrationCertificateExpire, insuranceCertificateExpire, vehicleImage, carDescription, historyType, bookingType, pickupDateTime, dropOffDateTime, driverMobileNo));
                                                        }
                                                        else if (jsonObject.getString("HistoryType").equalsIgnoreCase("onGoing"))
                                                        {
                                                            // Takes the same argument list, in the same order,
                                                            // as the past booking above. A reordering of either
                                                            // constructor must be matched at its own call.
                                                            MyBookingActivity.onGoing_beens.add(new OnGoing_Been(id, passengerId, modelId, driverId, createdDate,
                                                                    transactionId, paymentStatus, pickupTime, dropTime, tripDuration, tripDistance, pickupLocation, dropoffLocation,
                                                                    nightFareApplicable, nightFare, tripFare, waitingTime, waitingTimeCost, tollFee, bookingCharge, tax, promoCode,
                                                                    discount, subTotal, grandTotal, bookingStatus, reason, paymentType, adminAmount, companyAmount, pickupLat, pickupLng, dropOffLat, dropOffLon, model, driverName,
                                                                    carId, carCompanyId, carDriverId, carVehicleModel, carCompany, carColor, carRegistrationNo, registrationCertificate, insuranceCertificate,
                                                                    registrationCertificateExpire, insuranceCertificateExpire, vehicleImage, carDescription, historyType, bookingType, pickupDateTime, dropOffDateTime, driverMobileNo));
                                                        }
                                                        else
                                                        {
                                                            // Any HistoryType other than Upcoming, Past or
                                                            // onGoing is logged with its index and kept out of
                                                            // all three lists.
                                                            Log.e("call", "history type not match at position = " + i);
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Logged with the entry's index. The entry goes to
                                                        // none of the lists, and the loop moves on.
                                                        Log.e("call", "history type not match at position = " + i);
                                                    }
                                                }
                                                else
                                                {
                                                    // Logged with its index. No list receives the entry.
                                                    Log.e("call", "HistoryType not found position = " + i);
                                                }
                                            }
                                            else
                                            {
                                                // Logged, and the loop continues with the next
                                                // index.
                                                Log.e("call", "jsonObject null position = " + i);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Only logged. Control goes on to the shared tail with the
                                        // lists still empty from the clear above.
                                        Log.e("call", "history null or lenth 0");
                                    }

                                    // An empty history array also reaches this point. The three
                                    // lists cleared above then stay empty.
                                    Log.e("call", "onGoing_beens.size() = " + MyBookingActivity.onGoing_beens.size());
                                    // These size logs show how the response was split across the
                                    // three lists. They run on both the filled and the empty path.
                                    Log.e("call", "upComming_beens.size() = " + MyBookingActivity.upComming_beens.size());
                                    Log.e("call", "pastBooking_beens.size() = " + MyBookingActivity.pastBooking_beens.size());
                                    // Stops the spinner started by the swipe. This runs for a
                                    // filled history and for an empty one.
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Tells the adapter its data changed, so the list redraws
                                    // after the rebuild. This happens even when no past entry
                                    // arrived.
                                    mAdapter.notifyDataSetChanged();
                                    // Visibility is worked out from the rebuilt past list alone.
                                    // For example, 3 past and 5 upcoming entries show the list,
                                    // while 0 past and 5 upcoming show the no-data text.
                                    recyclerView.setVisibility(MyBookingActivity.pastBooking_beens.size() > 0 ? View.VISIBLE : View.GONE);
                                    tv_NoDataFound.setVisibility(MyBookingActivity.pastBooking_beens.size() > 0 ? View.GONE : View.VISIBLE);
                                    // Cleared last, after the views have been updated for this
                                    // response.
                                    isReffreshing = false;
                                }
                                else
                                {
                                    // Reached when status is true but the history key is absent.
                                    // The lists were cleared above, and visibility is not worked
                                    // out again here.
                                    Log.e("call", "history not found");
                                    swipeRefreshLayout.setRefreshing(false);
                                    mAdapter.notifyDataSetChanged();
                                    isReffreshing = false;
                                }

                            }
                            else
                            {
                                // status is present but false. The lists keep their earlier
                                // contents, so the adapter redraws the same data and visibility
                                // does not change.
                                Log.e("call", "status false");
                                swipeRefreshLayout.setRefreshing(false);
                                mAdapter.notifyDataSetChanged();
                                isReffreshing = false;
                            }
                        }
                        else
                        {
                            // No status key. Nothing was cleared, and only the spinner, the
                            // adapter and the flag are touched.
                            Log.e("call", "status not found");
                            swipeRefreshLayout.setRefreshing(false);
                            mAdapter.notifyDataSetChanged();
                            isReffreshing = false;
                        }
                    }
                    else
                    {
                        // Null body. Same handling as a missing status: the lists stay as they
                        // were and the gesture ends.
                        Log.e("call", "json null");
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                        isReffreshing = false;
                    }
                }
                catch (Exception e)
                {
                    // Any exception ends here, including one raised after the lists were cleared.
                    // The lists then hold only the entries parsed before the failure, and
                    // visibility is not worked out again. The spinner and the flag are still
                    // reset, so the user can swipe again.
                    Log.e("Exception", "Exception " + e.toString());
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                    isReffreshing = false;
                }
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));
    }
}
