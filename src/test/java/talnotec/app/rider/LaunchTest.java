/*
 * Checks where Splash_Activity sends the user and which dialogs it raises, driven by fields put on
 * the object backend() returns. A new install goes to LoginActivity after the car classes are
 * stored and the Init reply is cached. A saved login goes to MainActivity. A newer current version
 * forces an update dialog, and maintenance shows a dialog that closes the splash. With no network,
 * an alert asks for a connection.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.nextStarted;
import static talnotec.app.rider.TestSupport.waitUntil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talnotec.app.rider.activity.LoginActivity;
import talnotec.app.rider.activity.MainActivity;
import talnotec.app.rider.activity.Splash_Activity;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void aNewInstallLandsOnLoginWithTheCarClassesStored() throws Exception {
        backend();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The car classes are kept as JSON text under CAR_CLASS in the user session, so they are
        // parsed back here.
        JSONArray cars = new JSONArray(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, app()));
        assertEquals("Economy", cars.getJSONObject(0).getString("Name"));
        // The Init reply lives in the "init" preferences file and is read directly, because
        // SessionSave has no getter for it.
        assertTrue(app().getSharedPreferences("init", Context.MODE_PRIVATE).getString(Common.INIT_DATA, "").contains("car_class"));
    }

    @Test
    public void aLoggedInPassengerLandsOnMain() throws Exception {
        backend();
        TestSupport.logIn("1");
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity receives a "from" extra naming the splash.
        assertEquals("Splash_Activity", next.getStringExtra("from"));
    }

    @Test
    public void anOlderVersionIsAskedToUpdateAndMaintenanceClosesTheApp() throws Exception {
        // A current version of 1.2 brings up the update dialog. Its later option is hidden, so
        // updating is the only choice, and the button opens the store's market link.
        backend().put("currentVersion", "1.2");
        Robolectric.buildActivity(Splash_Activity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update", ((TextView) update.findViewById(R.id.update)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.later_layout).getVisibility());
        update.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.Ticktoc", shadowOf(app()).getNextStartedActivity().getDataString());

        backend().put("maintenance", true);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The wait skips the earlier update dialog and takes the next one with the same button id,
        // whose label is now "Ok".
        waitUntil(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
        Dialog maintenance = ShadowDialog.getLatestDialog();
        assertEquals("Ok", ((TextView) maintenance.findViewById(R.id.update)).getText().toString());
        // Pressing Ok must both finish the splash and dismiss the dialog.
        maintenance.findViewById(R.id.update).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(maintenance.isShowing());
    }

    @Test
    public void withoutNetworkTheSplashAsksForAConnection() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Global.isNetworkconn returns false and the splash raises an
        // alert with the connection message instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash_Activity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please check your internet connection!", shadowOf(dialog).getMessage().toString());
    }
}
