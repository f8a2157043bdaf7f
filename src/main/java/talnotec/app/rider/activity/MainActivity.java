/*
 * Runs the home screen. It builds a side drawer menu of fixed titles and a horizontal list of car
 * types read from the car_class JSON kept in the user session. Tapping a car stores its list
 * position back into the session. The menu, Wallet and Pay buttons open the drawer or hand off to
 * the MenuListAdapter, which holds the drawer and its layout. onResume registers the screen as the
 * application's current activity.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.CarListAdapter;
import talnotec.app.rider.adapter.MenuListAdapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.been.CarType_Been;
import talnotec.app.rider.been.GetEstimateFare_Been;
import talnotec.app.rider.been.MenuList_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: the side menu, the car types of the stored car_class, and the Wallet and Pay
 * actions.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before init runs, because init passes it as the Context to the adapters
     * and to the session reads.
     */
    public static MainActivity activity;
    /** Read by FavoriteActivity on its way back. */
    public static int favorite = 0;
    /** CarType_Been's fields in its constructor's order, as car_class keys them. */
    private static final String[] CAR_KEYS = {"Id", "CategoryId", "Name", "Sort", "BaseFare", "MinKm", "PerKmCharge",
            "CancellationFee", "NightCharge", "NightTimeFrom", "NightTimeTo", "SpecialEventSurcharge",
            "SpecialEventTimeFrom", "SpecialEventTimeTo", "WaitingTimeCost", "MinuteFare", "BookingFee", "Capacity",
            "Image", "Description", "Status"};

    private DrawerLayout drawerLayout;
    private LinearLayout ll_MainDrawerLayout;
    private MenuListAdapter menuListAdapter;
    private CarListAdapter carListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        init();
    }

    private void init() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ll_MainDrawerLayout = findViewById(R.id.main_drawer_layout);

        // The order is the one MenuListAdapter.displayView switches on.
        String[] titles = {"My Booking", "Previous Due", "Payment Option", "Favourite", "My Receipts",
                "Invite Friends", "Bars and Clubs", "Hotel Reservation", "Book a Table", "Shopping", "Setting",
                "Become a Driver", "Logout"};
        // Thirteen entries, one per title in the same order, each with empty second and third
        // fields and the same menu icon.
        List<MenuList_Been> menu = new ArrayList<>();
        for (String title : titles) {
            menu.add(new MenuList_Been(title, "", "", R.drawable.menu_icon));
        }
        // The adapter gets the drawer and its content layout, so the Wallet and Pay calls in
        // onClick can work through it.
        menuListAdapter = new MenuListAdapter(activity, menu, drawerLayout, ll_MainDrawerLayout);
        ((ListView) findViewById(R.id.menu_list)).setAdapter(menuListAdapter);

        RecyclerView carList = findViewById(R.id.car_list);
        // Horizontal and not reversed, so the first car in car_class is at the left edge.
        carList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The estimate-fare list starts empty; only the car types are filled here.
        carListAdapter = new CarListAdapter(activity, getCarList(), new ArrayList<GetEstimateFare_Been>(),
                new CarListAdapter.SetCarListener() {
                    @Override
                    public void onCarClick(int position, CarType_Been carType_been) {
                        // Saves the position as text, for example position 2 becomes "2", under
                        // the selected-car key; it is an index into the list built by getCarList,
                        // not the car's Id.
                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_SELECTED_CAR, position + "", activity);
                    }
                });
        carList.setAdapter(carListAdapter);

        findViewById(R.id.menu_button).setOnClickListener(this);
        findViewById(R.id.wallet_button).setOnClickListener(this);
        findViewById(R.id.pay_button).setOnClickListener(this);
    }

    /**
     * Returns an empty list when nothing usable is stored. If an entry fails partway, the cars
     * already built are kept and the rest are skipped.
     */
    private List<CarType_Been> getCarList() {
        List<CarType_Been> cars = new ArrayList<>();
        try {
            // If the stored value is missing or not a JSON array, the constructor throws and the
            // catch below leaves the list empty.
            JSONArray array = new JSONArray(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, activity));
            for (int i = 0; i < array.length(); i++) {
                JSONObject car = array.getJSONObject(i);
                // One slot per CAR_KEYS entry, 21 in all; optString fills a slot with "" when the
                // car lacks that key, so missing fields never throw.
                String[] v = new String[CAR_KEYS.length];
                for (int k = 0; k < v.length; k++) {
                    v[k] = car.optString(CAR_KEYS[k]);
                }
                // Slots are passed by position, so v[2] is "Name" and v[20] is "Status"; adding or
                // reordering a key in CAR_KEYS shifts every later argument. The final availability
                // argument is read with optInt, so it is 0 when "avai" is absent.
                cars.add(new CarType_Been(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                        v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], car.optInt("avai")));
            }
        } catch (Exception e) {
            // A parse failure is only logged; the screen still opens, with whatever cars were read
            // before the error.
            Log.e("call", "no car class stored = " + e.getMessage());
        }
        return cars;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_button) {
            // Opens the drawer on the content view that init looked up, not on a gravity.
            drawerLayout.openDrawer(ll_MainDrawerLayout);
        } else if (v.getId() == R.id.wallet_button) {
            // Wallet and Pay are handled by the menu adapter rather than by this screen.
            menuListAdapter.call_Wallet();
        } else if (v.getId() == R.id.pay_button) {
            menuListAdapter.call_Pay();
        }
    }

    /** The app opens no socket, so there is none to close. */
    public void disconnectSocket() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every onResume re-registers this instance, so the application's current activity follows
        // whichever screen came to the front last.
        TicktocApplication.setCurrentActivity(this);
    }
}
