package talnotec.app.rider;

import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talnotec.app.rider.activity.Splash_Activity;

/**
 * Runs the app from its launcher against the stand-in backend, printing each screen it moves to
 * (README: the run command; the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.backend();
        Activity screen = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        print(screen);
        for (int i = 0; i < 5; i++) {
            try {
                TestSupport.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
            } catch (AssertionError timedOut) {
                break;
            }
            Intent next = shadowOf(app()).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        System.out.print(TestSupport.texts(screen));
    }
}
