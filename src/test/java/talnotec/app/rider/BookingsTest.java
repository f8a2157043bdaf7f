/*
 * Drives MyBookingActivity and MyReceiptsActivity under Robolectric against the data held by
 * Backend.data(), which the tests edit between loads to change what the next request returns. Each
 * test logs a passenger in, opens the screen and waits for the tab fragments' views. It then pulls
 * a tab to reload and checks both the rows shown and MyBookingActivity's static on going, upcoming
 * and past lists. Those static lists are shared by all three tabs, so a pull on any tab is judged
 * by all three counts.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.texts;
import static talnotec.app.rider.TestSupport.waitUntil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.Backend;

import talnotec.app.rider.activity.MyBookingActivity;
import talnotec.app.rider.activity.MyReceiptsActivity;
import talnotec.app.rider.fragment.OnGoing_Fragment;
import talnotec.app.rider.fragment.PastBooking_Fragment;
import talnotec.app.rider.fragment.UpComming_Fragment;

@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    /**
     * Tab fragments may not have views yet when setup returns, so this waits until a fragment of
     * the given type has one, then returns that fragment's view.
     */
    private static View tab(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int rows(View list) {
        // Counts the adapter's items rather than laid-out children, so it works before the list
        // has been measured.
        return ((RecyclerView) list.findViewById(R.id.rv_dispatched_job)).getAdapter().getItemCount();
    }

    /** Pulls the tab's list down, as the gesture does, and waits for the refresh to end. */
    private static void pull(View tab) throws Exception {
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener sits in a private field, so reflection is used to call it directly.
        // Calling setRefreshing(true) alone does not run it, and setting it first gives the wait
        // below a spinner to watch stop.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
    }

    /** The sizes of the on going, upcoming and past lists. */
    private static String counts() {
        return MyBookingActivity.onGoing_beens.size() + " " + MyBookingActivity.upComming_beens.size() + " " + MyBookingActivity.pastBooking_beens.size();
    }

    private static final Class<? extends Fragment>[] TABS = new Class[]{OnGoing_Fragment.class, UpComming_Fragment.class, PastBooking_Fragment.class};

    /**
     * Waits only for the past tab; tab() waits for the other tabs when a test asks for them.
     */
    private static MyBookingActivity openBookings(String user) throws Exception {
        backend();
        TestSupport.logIn(user);
        MyBookingActivity bookings = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        tab(bookings, PastBooking_Fragment.class);
        return bookings;
    }

    @Test
    public void theHistoryLandsInItsTabsAndAPullReloadsIt() throws Exception {
        MyBookingActivity bookings = openBookings("1");
        View onGoing = tab(bookings, OnGoing_Fragment.class), upcoming = tab(bookings, UpComming_Fragment.class),
                past = tab(bookings, PastBooking_Fragment.class);
        // Passenger 1's history splits into one on going, one upcoming and three past bookings.
        assertEquals(1, rows(onGoing));
        assertEquals(1, rows(upcoming));
        assertEquals(3, rows(past));
        assertEquals(View.GONE, past.findViewById(R.id.tv_NoDataFound).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView upcomingList = upcoming.findViewById(R.id.rv_dispatched_job);
        // The list needs a measure and a layout pass before it has child rows to read and click.
        upcomingList.measure(0, 0);
        upcomingList.layout(0, 0, 480, 800);
        View row = upcomingList.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.detail_layout).getVisibility());
        row.performClick();
        // Idling for a second lets the row's expansion finish. After another layout, the row is
        // fetched again through its view holder instead of reusing the old view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        upcomingList.layout(0, 0, 480, 800);
        row = upcomingList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.detail_layout).getVisibility());
        assertEquals(true, texts(row).contains("Driver: Erin Driver"));

        JSONArray history = Backend.data().getJSONArray("history");
        // Copies history entry 3 through its JSON text, so the new entry shares nothing with entry
        // 3, and gives it a new Id; the pull must then raise the past list from 3 to 4.
        history.put(new JSONObject(history.getJSONObject(3).toString()).put("Id", "47"));
        pull(past);
        assertEquals(4, MyBookingActivity.pastBooking_beens.size());
        assertEquals(4, rows(past));
    }

    @Test
    public void anEmptyHistoryShowsNoDataUntilAPullBringsBookingsWithoutACar() throws Exception {
        MyBookingActivity bookings = openBookings("3");
        for (Class<? extends Fragment> type : TABS) {
            assertEquals(View.VISIBLE, tab(bookings, type).findViewById(R.id.tv_NoDataFound).getVisibility());
        }
        JSONArray history = Backend.data().getJSONArray("history");
        // Copies entries 0, 1 and 3 to passenger 3 with no car. Seeing "1 1 1" after each of the
        // three pulls shows that each reload replaces the lists; appending would give 2 2 2 and
        // then 3 3 3.
        for (int i : new int[]{0, 1, 3}) {
            history.put(new JSONObject(history.getJSONObject(i).toString()).put("PassengerId", "3").put("CarDetails", JSONObject.NULL));
        }
        for (Class<? extends Fragment> type : TABS) {
            View tab = tab(bookings, type);
            pull(tab);
            assertEquals("1 1 1", counts());
            assertEquals(View.GONE, tab.findViewById(R.id.tv_NoDataFound).getVisibility());
            assertEquals(View.VISIBLE, tab.findViewById(R.id.rv_dispatched_job).getVisibility());
        }
    }

    @Test
    public void aFailedOrOfflinePullKeepsTheBookingsAndStopsItsSpinner() throws Exception {
        MyBookingActivity bookings = openBookings("1");
        // With no history in the reply, every pull must leave the lists at 1 1 3.
        Backend.data().remove("history");
        for (Class<? extends Fragment> type : TABS) {
            pull(tab(bookings, type));
            assertEquals("1 1 3", counts());
        }
        // Offline, pull() returns only once the spinner stops, so these pulls check that it does
        // stop.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Fragment> type : TABS) {
            pull(tab(bookings, type));
        }
    }

    @Test
    public void myReceiptsShowOnlyCompletedTrips() throws Exception {
        backend();
        TestSupport.logIn("1");
        // Entry 3 loses its car, and the receipts list must still settle at two entries, showing
        // two destinations and not the third.
        Backend.data().getJSONArray("history").getJSONObject(3).put("CarDetails", JSONObject.NULL);
        MyReceiptsActivity receipts = Robolectric.buildActivity(MyReceiptsActivity.class).setup().get();
        waitUntil(() -> MyReceiptsActivity.list.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(receipts);
        assertEquals(true, shown.contains("Queen Victoria Market") && shown.contains("Melbourne Zoo") && !shown.contains("Carlton"));
    }
}
