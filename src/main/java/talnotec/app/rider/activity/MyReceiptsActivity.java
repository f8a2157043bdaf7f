/*
 * Shows the signed-in rider's completed past trips as a receipt list that can be refreshed by
 * pulling down. On creation the screen binds its views, empties the shared static list and, when a
 * user id is stored and the network is up, sends a GET request for that user's booking history.
 * The asynchronous callback keeps only entries whose history type is Past and whose status is
 * completed. It copies their trip and car fields into MyReceipt_Been objects in the static list,
 * then redraws the adapter. Pull-to-refresh runs the same request again, but only the first
 * request shows the blocking progress dialog; the back views close the screen with a slide
 * animation.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.hendraanggrian.widget.ExpandableRecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.MyReceipt_Adapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.been.MyReceipt_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;
import talnotec.app.rider.view.MySnackBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the two back views and its own refresh listener for the swipe
 * layout, so init passes activity to all three setters.
 */
public class MyReceiptsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to the running instance in onCreate before any helper is built; public and static so
     * other classes can reach this screen, and it keeps pointing at the most recently created
     * instance.
     */
    public static MyReceiptsActivity activity;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Gate for the progress dialog: 0 means the next history request shows the dialog, 1 means it
     * does not. init sets 0 and the first request flips it to 1, so later pull-to-refresh requests
     * show only the swipe spinner. As an int field it also starts at 0 when init skips the
     * request.
     */
    int RunAct_FirstTime;
    TextView tv_NoDataFound;
    private ImageView iv_Back;
    private TextView tv_Title;
    private LinearLayout ll_Back;
    private AQuery aQuery;
    /**
     * Root container looked up in init, public and static so code outside this class can reach it.
     */
    public static LinearLayout main_layout;

    /**
     * Receipt rows held at class level: cleared in init and before every request, filled in the
     * request callback. Because it is static it outlives one screen instance, so init empties it
     * to keep rows from an earlier instance off the new screen.
     */
    public static List<MyReceipt_Been> list = new ArrayList<>();
    private ExpandableRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Declared as the library's adapter base but built as MyReceipt_Adapter; every change to list
     * in this class is followed by notifyDataSetChanged on it.
     */
    private ExpandableRecyclerView.Adapter mAdapter;
    private MySnackBar mySnackBar;
    /**
     * Progress dialog shown only on the first request and hidden on every exit path of the
     * response callback.
     */
    private DialogClass dialogClass;

    /**
     * Log tag for the lifecycle messages; the request and parse steps log under "call" and other
     * tags instead.
     */
    private String TAG = "CallMyRecipt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receipts);
        // Assigned before MySnackBar, DialogClass and init run, since each of them is given
        // activity as its context.
        activity = MyReceiptsActivity.this;
        mySnackBar = new MySnackBar(activity);
        dialogClass = new DialogClass(activity, 1);
        // init must follow setContentView, because every findViewById in it looks up views from
        // that layout.
        init();
    }


    /**
     * Binds views, sets up the recycler and listeners, and starts the first history request only
     * when a user id is stored.
     */
    private void init() {

        ll_Back = findViewById(R.id.back_layout);
        iv_Back = findViewById(R.id.back_imageview);
        tv_Title = findViewById(R.id.title_textview);
        tv_Title.setText("My Receipts");
        aQuery = new AQuery(activity);
        // Empties the static list before the adapter is attached, so the first layout pass draws
        // no leftover rows.
        list.clear();
        main_layout = findViewById(R.id.rootView);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        tv_NoDataFound = findViewById(R.id.tv_NoDataFound);

        // Hidden at start; call_MyBookingHistoryApi hides it again before each request.
        tv_NoDataFound.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rv_dispatched_job);
        // Tells RecyclerView that content changes do not alter its own size, so adapter updates do
        // not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // The cast holds because layoutManager is created as a LinearLayoutManager on the line
        // above; building a different manager type there would make this cast throw
        // ClassCastException.
        mAdapter = new MyReceipt_Adapter((LinearLayoutManager) layoutManager);
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(activity);

        // A null or empty id means no signed-in user: then no request is made, the dialog gate is
        // not reset and the list stays empty.
        String user_id = SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity);

        if (user_id != null && !user_id.equalsIgnoreCase("")) {
            Log.e(TAG, "firstTime call");

            // Resetting the gate to 0 makes the upcoming request show the progress dialog.
            RunAct_FirstTime = 0;
            // Without a connection only the internet dialog appears and no request is sent; within
            // this class, a later pull-to-refresh is then the only way to load the list.
            if (Global.isNetworkconn(activity)) {
                call_MyBookingHistoryApi();
            } else {
                new InternetDialog(activity).showDialog("Please check your internet connection!");
            }

        }


        // The back row and its arrow both route to onClick, which treats them the same way.
        ll_Back.setOnClickListener(activity);
        iv_Back.setOnClickListener(activity);

    }

    /**
     * Either back view leads to onBackPressed; a click from any other view falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.back_layout:
                onBackPressed();
                break;
        }

    }

    /**
     * Finishes the screen and replaces the default closing transition with the enter-from-left and
     * exit-to-right pair. overridePendingTransition must run right after finish to affect this
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /*Swipe refresh layout*/
    @Override
    public void onRefresh() {

        // Applies the same user check as init: with no stored id nothing is requested.
        String user_id = SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity);

        if (user_id != null && !user_id.equalsIgnoreCase("")) {


            Log.e(TAG, "On refresh");

            // Keeps the swipe spinner visible until the response callback clears it. After a first
            // request the gate is 1, so this spinner is the only progress sign; if no request ran
            // yet, for example because the network was down at start, the dialog shows as well.
            swipeRefreshLayout.setRefreshing(true);
            // No network check is made on this path; a request that brings back no JSON object
            // ends in the callback's json null branch.
            call_MyBookingHistoryApi();

        }
    }

    /**
     * Clears the list, shows the dialog on the first run only, and sends an asynchronous GET for
     * the user's booking history. All row filling and UI cleanup happen later in the callback, so
     * this method returns before any rows exist.
     */
    private void call_MyBookingHistoryApi() {

        tv_NoDataFound.setVisibility(View.GONE);

        // Clearing and notifying first removes the old rows while the request is pending, and the
        // callback then appends to an empty list.
        list.clear();
        mAdapter.notifyDataSetChanged();

        // Flipping the gate right after showing the dialog keeps every later call from showing it
        // again, whether or not this request succeeds.
        if (RunAct_FirstTime == 0) {
            dialogClass.showDialog();
            RunAct_FirstTime = 1;
        }

        // The user id is read again at call time and appended as the last path segment.
        String URL_HISTORY_URL = "https://app.example/Passenger_Api/BookingHistory/" + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, activity);

        Log.e("call", "url = " + URL_HISTORY_URL);

        // JSONObject.class makes the library parse the body into a JSONObject before the callback
        // runs; the chained method sets GET and header adds a request header named key to every
        // history call.
        aQuery.ajax(URL_HISTORY_URL.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Any JSONException or runtime error during parsing lands in the catch below,
                // which still closes the dialog and spinner. Rows appended before the error stay
                // in list and are shown.
                try {

                    Log.e("responseCode", " = " + status.getCode());
                    Log.e("Response", " = " + json);

                    // Each failure branch below ends with the same three calls (hide the dialog,
                    // stop the spinner, redraw), so no exit of this callback leaves a progress
                    // indicator running.
                    if (json != null) {
                        if (json.has("status")) {
                            // getBoolean accepts a JSON true or false and also the strings "true"
                            // or "false" in any case; any other value throws and goes to the
                            // catch.
                            if (json.getBoolean("status")) {


                                if (json.has("history")) {

                                    // getJSONArray throws if history is not an array, for example
                                    // a JSON null or an object, which sends control to the catch
                                    // with the list still empty.
                                    JSONArray history_array = json.getJSONArray("history");
                                    // An empty array skips the loop and still reaches the common
                                    // cleanup after it, so the list is drawn empty.
                                    if (history_array != null && history_array.length() > 0) {
                                        for (int i = 0; i < history_array.length(); i++) {

                                            // getJSONObject throws when an element is not an
                                            // object, which ends the loop at that index; entries
                                            // kept before it remain in list.
                                            JSONObject jsonObject = history_array.getJSONObject(i);

                                            if (jsonObject != null) {
                                                if (jsonObject.has("HistoryType")) {
                                                    // Only entries whose HistoryType equals Past in any
                                                    // letter case go further. For example, an Upcoming
                                                    // entry at index 1 is logged as not matching at
                                                    // position 1 and skipped.
                                                    if (jsonObject.getString("HistoryType") != null && jsonObject.getString("HistoryType").equalsIgnoreCase("Past")) {
                                                        // Every field starts as an empty string, so an
                                                        // absent key reaches MyReceipt_Been as "" rather
                                                        // than null.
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
                                                        String PickupLat = "";
                                                        String PickupLng = "";
                                                        String DropOffLat = "";
                                                        String DropOffLon = "";
                                                        String Model = "";
                                                        String DriverName = "";

                                                        String car_id = "";
                                                        String car_company_id = "";
                                                        String car_driver_id = "";
                                                        String car_vehicleModel = "";
                                                        String car_company = "";
                                                        String car_color = "";
                                                        String car_vehicleRegistrationNo = "";
                                                        String car_registrationCertificate = "";
                                                        String car_vehicleInsuranceCertificate = "";
                                                        String car_registrationCertificateExpire = "";
                                                        String car_vehicleInsuranceCertificateExpire = "";
                                                        String car_vehicleImage = "";
                                                        String car_description = "";
                                                        String bookingTypeshareurl = "";


                                                        // Status is read before the other fields because it
                                                        // decides whether they are parsed at all.
                                                        if (jsonObject.has("Status")) {
                                                            Status = jsonObject.getString("Status");
                                                        }

                                                        // Only completed, in any letter case, makes a
                                                        // receipt: Completed passes, while Cancelled is
                                                        // logged below and skipped.
                                                        if (Status != null && Status.equalsIgnoreCase("completed")) {

                                                            // Each field is copied only when its key exists.
                                                            // getString turns a JSON null into the text "null"
                                                            // and a number into its decimal text, so a fare sent
                                                            // as 12.5 arrives as "12.5".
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
                                                            if (jsonObject.has("Discount")) {
                                                                Discount = jsonObject.getString("Discount");
                                                            }
                                                            if (jsonObject.has("SubTotal")) {
                                                                SubTotal = jsonObject.getString("SubTotal");
                                                            }
                                                            if (jsonObject.has("GrandTotal")) {
                                                                GrandTotal = jsonObject.getString("GrandTotal");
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


                                                            // A CarDetails that is not an object, for example null
                                                            // or an array, leaves every car field empty.
                                                            if (jsonObject.has("CarDetails")) {

                                                                JSONObject car_object = jsonObject.optJSONObject("CarDetails");
                                                                if (car_object != null) {
                                                                    if (car_object.has("Id")) {
                                                                        car_id = car_object.getString("Id");
                                                                    }
                                                                    if (car_object.has("CompanyId")) {
                                                                        car_company_id = car_object.getString("CompanyId");
                                                                    }
                                                                    if (car_object.has("DriverId")) {
                                                                        car_driver_id = car_object.getString("DriverId");
                                                                    }

                                                                    if (car_object.has("VehicleModel")) {
                                                                        car_vehicleModel = car_object.getString("VehicleModel");
                                                                    }
                                                                    if (car_object.has("Company")) {
                                                                        car_company = car_object.getString("Company");
                                                                    }
                                                                    if (car_object.has("Color")) {
                                                                        car_color = car_object.getString("Color");
                                                                    }
                                                                    if (car_object.has("VehicleRegistrationNo")) {
                                                                        car_vehicleRegistrationNo = car_object.getString("VehicleRegistrationNo");
                                                                    }
                                                                    if (car_object.has("RegistrationCertificate")) {
                                                                        car_registrationCertificate = car_object.getString("RegistrationCertificate");
                                                                    }
                                                                    if (car_object.has("VehicleInsuranceCertificate")) {
                                                                        car_vehicleInsuranceCertificate = car_object.getString("VehicleInsuranceCertificate");
                                                                    }
                                                                    if (car_object.has("RegistrationCertificateExpire")) {
                                                                        car_registrationCertificateExpire = car_object.getString("RegistrationCertificateExpire");
                                                                    }
                                                                    if (car_object.has("VehicleInsuranceCertificateExpire")) {
                                                                        car_vehicleInsuranceCertificateExpire = car_object.getString("VehicleInsuranceCertificateExpire");
                                                                    }
                                                                    if (car_object.has("VehicleImage")) {
                                                                        // The value is joined to the site root, so a value
                                                                        // such as uploads/car.png becomes an absolute
                                                                        // address. When the key is absent the field stays
                                                                        // empty and no prefix is added.
                                                                        car_vehicleImage = "https://app.example/" + car_object.getString("VehicleImage");
                                                                    }
                                                                    if (car_object.has("Description")) {
                                                                        car_description = car_object.getString("Description");
                                                                    }
                                                                }

                                                            }

                                                            // historyType is read again to store on the row. At
                                                            // this point it always equals Past ignoring case,
                                                            // but it keeps its letter case as received, so past
                                                            // stays lowercase.
                                                            String historyType = "";
                                                            String bookingType = "";

                                                            if (jsonObject.has("HistoryType")) {
                                                                historyType = jsonObject.getString("HistoryType");
                                                            }

                                                            // BookingType and ShareUrl are optional; a missing
                                                            // key leaves the row's value as "".
                                                            if (jsonObject.has("BookingType")) {
                                                                bookingType = jsonObject.getString("BookingType");
                                                            }
                                                            if (jsonObject.has("ShareUrl")) {
                                                                bookingTypeshareurl = jsonObject.getString("ShareUrl");
                                                            }


                                                            // The constructor gets 52 positional string
                                                            // arguments: 36 trip fields, 13 car fields, then
                                                            // history type, booking type and share URL. Their
                                                            // order here is what ties each value to its field in
                                                            // MyReceipt_Been.
                                                            list.add(new MyReceipt_Been(
                                                                    Id,
                                                                    PassengerId,
                                                                    ModelId,
                                                                    DriverId,
                                                                    CreatedDate,
                                                                    TransactionId,
                                                                    PaymentStatus,
                                                                    PickupTime,
                                                                    DropTime,
                                                                    TripDuration,
                                                                    TripDistance,
                                                                    PickupLocation,
                                                                    DropoffLocation,
                                                                    NightFareApplicable,
                                                                    NightFare,
                                                                    TripFare,
                                                                    WaitingTime,
                                                                    WaitingTimeCost,
                                                                    TollFee,
                                                                    BookingCharge,
                                                                    Tax,
                                                                    PromoCode,
                                                                    Discount,
                                                                    SubTotal,
                                                                    GrandTotal,
                                                                    Status,
                                                                    Reason,
                                                                    PaymentType,
                                                                    AdminAmount,
                                                                    CompanyAmount,
                                                                    PickupLat,
                                                                    PickupLng,
                                                                    DropOffLat,
                                                                    DropOffLon,
                                                                    Model,
                                                                    DriverName,
                                                                    car_id,
                                                                    car_company_id,
                                                                    car_driver_id,
                                                                    car_vehicleModel,
                                                                    car_company,
                                                                    car_color,
                                                                    car_vehicleRegistrationNo,
                                                                    car_registrationCertificate,
                                                                    car_vehicleInsuranceCertificate,
                                                                    car_registrationCertificateExpire,
                                                                    car_vehicleInsuranceCertificateExpire,
                                                                    car_vehicleImage,
                                                                    car_description, historyType, bookingType, bookingTypeshareurl));
                                                        } else {
                                                            // Past entries that are not completed are logged
                                                            // with their status and left out of the list.
                                                            Log.e("call", "status = " + Status);
                                                        }
                                                    } else {
                                                        Log.e("call", "history type not match at position = " + i);
                                                    }
                                                } else {
                                                    // Entries with no HistoryType key are logged with
                                                    // their index and left out.
                                                    Log.e("call", "HistoryType not found position = " + i);
                                                }
                                            } else {
                                                Log.e("call", "jsonObject null position = " + i);
                                            }

                                        }
                                    } else {
                                        Log.e("call", "history null or lenth 0");
                                    }
                                } else {
                                    // A missing history key runs the same cleanup and returns
                                    // early, so the count log below is skipped; an empty history
                                    // array instead takes the normal path.
                                    Log.e("call", "history not found");
                                    dialogClass.hideDialog();
                                    swipeRefreshLayout.setRefreshing(false);
                                    mAdapter.notifyDataSetChanged();
                                    return;
                                }


                                // Reports how many completed past trips were kept. For three
                                // entries where only one is Past and completed, this logs 1.
                                Log.e("call", "pastBooking_beens.size() = " + list.size());


                                // Normal exit: close the first-run dialog, stop the refresh
                                // spinner and redraw from the filled list.
                                dialogClass.hideDialog();
                                swipeRefreshLayout.setRefreshing(false);
                                mAdapter.notifyDataSetChanged();


                            } else {
                                // A false status keeps the list empty, since it was cleared before
                                // the request was sent.
                                Log.e("call", "status false");
                                dialogClass.hideDialog();
                                swipeRefreshLayout.setRefreshing(false);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.e("call", "status not found");
                            dialogClass.hideDialog();
                            swipeRefreshLayout.setRefreshing(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Reached when no JSON object came back from the request; the list stays
                        // empty and only the indicators are cleared.
                        Log.e("call", "json null");
                        dialogClass.hideDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {

                    // Logs the exception text and then runs the same cleanup as the other exits,
                    // so a parse error never leaves the dialog or spinner running.
                    Log.e("Exception", "Exception " + e.toString());
                    dialogClass.hideDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it comes to the
        // front, including when the user returns from another screen.
        TicktocApplication.setCurrentActivity(this);
    }


}
