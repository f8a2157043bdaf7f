/*
 * Exercises MainActivity's side menu and car list under Robolectric. Before each test, the car
 * classes from backend()'s "carClasses" are put in the session and passenger 1 is logged in, so
 * the screen opens as it would after a launch. Menu taps go through tapMenu, which builds a row
 * from the menu adapter, clicks it and reads the next started activity. Logout and the driver link
 * are checked through the intents and session values they leave behind.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.nextStarted;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import talnotec.app.rider.activity.*;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Must be saved before the activity is built, because the car list test reads its rows
        // right after setup.
        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, backend().getJSONArray("carClasses").toString(), app());
        TestSupport.logIn("1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the menu entry at that position and returns what it started, after the drawer's delay. */
    private Intent tapMenu(int position) {
        ListView menu = main.findViewById(R.id.menu_list);
        // getView builds a fresh row bound to that position, and its click handler is the one the
        // menu runs.
        View row = menu.getAdapter().getView(position, null, menu);
        row.findViewById(R.id.row_menu_main_row).performClick();
        // The 300 ms must cover the delay before the screen starts; idling for less leaves no
        // started activity to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        Class<?>[] screens = {MyBookingActivity.class, PreviousDueActivity.class, Add_Card_In_List_Activity.class,
                FavoriteActivity.class, MyReceiptsActivity.class, InviteFriendsActivity.class, BarsAndClubActivity.class,
                HotelReservationActivity.class, BookTableActivity.class, ShoppingGridActivity.class, SettingActivity.class};
        ListView menu = main.findViewById(R.id.menu_list);
        // Thirteen entries: positions 0 to 10 open the screens listed, 11 is the driver link and
        // 12 is Logout.
        assertEquals(13, menu.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tapMenu(i).getComponent().getClassName());
        }
        assertEquals("Logout", ((TextView) menu.getAdapter().getView(12, null, menu).findViewById(R.id.row_menu_title)).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Intent next = tapMenu(12);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout overwrites the id and status with "" and the selected car with "-1" instead of
        // removing them, so these reads are not null.
        assertEquals("", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, app()));
        assertEquals("", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, app()));
        assertEquals("-1", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_SELECTED_CAR, app()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void becomeADriverOpensTheStoreOrElseItsWebPage() {
        assertEquals("market://details?id=com.Ticktoc", tapMenu(11).getDataString());

        // Once a browser resolves the web page and unresolved intents fail to start, the market
        // link cannot open, and the menu falls back to the web address.
        String web = "https://play.google.com/store/apps/details?id=com.Ticktoc";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities(true) makes starting an intent that has no handler throw, as on a device
        // without the store.
        shadowOf(app()).checkActivities(true);
        assertEquals(web, tapMenu(11).getDataString());
    }

    @Test
    public void theCarListShowsEachStoredCarAndHighlightsTheTappedOne() {
        RecyclerView cars = main.findViewById(R.id.car_list);
        // There is one row per stored car class; the second row shows "Avail 2" and a "0 min"
        // time.
        assertEquals(3, cars.getChildCount());
        assertEquals("Avail 2", ((TextView) cars.getChildAt(1).findViewById(R.id.car_textview)).getText().toString());
        assertEquals("0 min", ((TextView) cars.getChildAt(1).findViewById(R.id.time)).getText().toString());

        // A second tap on the same row keeps it selected: the stored selection stays "1" and only
        // that row gets the red border.
        cars.getChildAt(1).performClick();
        cars.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_SELECTED_CAR, app()));
        for (int i = 0; i < 3; i++) {
            View circle = cars.getChildAt(i).findViewById(R.id.car_image_layout);
            assertEquals(i == 1 ? R.drawable.circle_red_border : R.drawable.circle_white_border,
                    shadowOf(circle.getBackground()).getCreatedFromResId());
        }
    }
}
