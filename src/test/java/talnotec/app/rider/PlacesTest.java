/*
 * Tests the place screens, which read the device position, search nearby places and fill their
 * list once the progress dialog hides. Before each test the backend is set up and fine location is
 * granted; locate then gives the GPS provider a last known position for GPSTracker to read. places
 * waits for the latest dialog to close and returns the list's texts, with each row given as name,
 * address, rating and distance lines. Favourites come from the logged-in passenger's saved
 * addresses instead of a search.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.nextStarted;
import static talnotec.app.rider.TestSupport.texts;
import static talnotec.app.rider.TestSupport.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talnotec.app.rider.activity.BarsAndClubActivity;
import talnotec.app.rider.activity.BookTableActivity;
import talnotec.app.rider.activity.BookTableByTypeActivity;
import talnotec.app.rider.activity.FavoriteActivity;
import talnotec.app.rider.activity.GrosoryActivity;
import talnotec.app.rider.activity.HotelReservationActivity;
import talnotec.app.rider.activity.ShoppingActivity;
import talnotec.app.rider.activity.ShoppingGridActivity;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Before
    public void start() throws Exception {
        backend();
        // Without this grant, GPSTracker's lookup throws SecurityException and the screen has no
        // position.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The device's GPS position. */
    private static void locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled, because GPSTracker skips disabled providers before asking
        // for a last position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The screen's place list once its search has answered. */
    private static String places(Activity screen) throws InterruptedException {
        // The search's callback hides the progress dialog, so the dialog closing marks the reply
        // as handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return texts(TestSupport.laidOut(screen.findViewById(R.id.recyclerView)));
    }

    @Test
    public void barsAndClubsNearTheDeviceNearestFirst() throws Exception {
        locate(-37.8136, 144.9631);
        String shown = places(Robolectric.buildActivity(BarsAndClubActivity.class).setup().get());
        // Rows are ordered by their distance text: "0.3 km" and "1.9 km" are the same length, so
        // they compare as strings, putting the 0.3 km bar first and the 1.9 km club last.
        assertEquals("Cellar Club\n90 Chapel St, Windsor\n4.1\n1.9 km\n", shown.substring(shown.indexOf("Cellar")));
        assertEquals(0, shown.indexOf("The Rooftop Bar\n1 Swanston St, Melbourne\n4.5\n0.3 km\n"));
    }

    @Test
    public void hotelsNearTheDevice() throws Exception {
        locate(-37.8136, 144.9631);
        String shown = places(Robolectric.buildActivity(HotelReservationActivity.class).setup().get());
        assertEquals(0, shown.indexOf("Grand City Hotel"));
        assertFalse(shown.indexOf("Harbour Inn") < 0);
    }

    @Test
    public void aKindOfTableOpensTheRestaurantsOfThatKind() throws Exception {
        locate(-37.8136, 144.9631);
        BookTableActivity tables = Robolectric.buildActivity(BookTableActivity.class).setup().get();
        ListView kinds = tables.findViewById(R.id.table_kinds_list);
        // Position 0 is the Italian kind, and the started intent carries it as the title for the
        // by-type screen.
        kinds.performItemClick(null, 0, 0);
        Intent italian = nextStarted();
        assertEquals("Italian", italian.getStringExtra("title"));
        String shown = places(Robolectric.buildActivity(BookTableByTypeActivity.class, italian).setup().get());
        assertEquals(0, shown.indexOf("Luigi's Trattoria"));
        assertFalse(shown.indexOf("Roma Pizzeria") < 0);
        // A restaurant of another kind must not appear.
        assertEquals(-1, shown.indexOf("Golden Dragon"));
    }

    @Test
    public void eachShoppingTileOpensItsScreenAndAShopSearchListsItsMatches() throws Exception {
        locate(-37.8136, 144.9631);
        ShoppingGridActivity grid = Robolectric.buildActivity(ShoppingGridActivity.class).setup().get();
        GridView tiles = grid.findViewById(R.id.shopping_grid);
        // Holds each tile's expected query and title extras; tile 1 opens GrosoryActivity with no
        // query.
        String[][] expected = {{"liquor+shop", "Bottle Shops"}, {null, "Groceries"}, {"Auto+Parts", "Auto Parts"},
                {"Chemist", "Chemist"}, {"Hardware", "Hardware"}, {"Retail", "Retail"}};
        Intent bottleShops = null;
        for (int i = 0; i < expected.length; i++) {
            tiles.getAdapter().getView(i, null, tiles).findViewById(R.id.row).performClick();
            Intent opened = shadowOf(app()).getNextStartedActivity();
            assertEquals((i == 1 ? GrosoryActivity.class : ShoppingActivity.class).getName(), opened.getComponent().getClassName());
            assertEquals(expected[i][0], opened.getStringExtra("query"));
            assertEquals(expected[i][1], opened.getStringExtra("title"));
            // Keeps the first tile's intent so the bottle shop search can be opened with it
            // afterwards.
            bottleShops = i == 0 ? opened : bottleShops;
        }
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, bottleShops).setup().get();
        String shown = places(shop);
        // The nearest shop is 0.0 km from the device, and a chemist, which does not match the
        // query, is absent.
        assertEquals(0, shown.indexOf("City Bottle Shop\n77 Elizabeth St, Melbourne\n4\n0.0 km\n"));
        assertEquals(-1, shown.indexOf("Central Chemist"));
        assertEquals("Bottle Shops", ((TextView) shop.findViewById(R.id.title_textview)).getText().toString());
    }

    @Test
    public void withoutALocationTheDeviceIsAskedForGps() {
        // Without locate, no provider has a position, so GPSTracker reports none and the screen
        // asks for GPS instead of searching.
        Robolectric.buildActivity(BarsAndClubActivity.class).setup();
        assertEquals("Please first on your gps location.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noPlaceAroundLeavesTheListEmpty() throws Exception {
        // A position with no place in the search reply gives an empty list, not an error.
        locate(-33.8688, 151.2093);
        assertEquals("", places(Robolectric.buildActivity(HotelReservationActivity.class).setup().get()));
    }

    @Test
    public void favouritesShowTheSavedAddressesOrNoData() throws Exception {
        TestSupport.logIn("1");
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals("Home\n12 Collins St, Melbourne\nWork\n200 Bourke St, Melbourne\n", places(favourites));

        // Passenger 2 has no saved address, so the list layout hides and the no data text shows.
        TestSupport.logIn("2");
        favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Called only to wait for the progress dialog to close.
        places(favourites);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_data_found).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.recyclerView_layout).getVisibility());
    }
}
