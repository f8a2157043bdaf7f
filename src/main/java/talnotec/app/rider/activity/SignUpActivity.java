/*
 * Runs a two-page sign-up, with account details first and profile second, in a ViewPager. The
 * fields entered on both pages are held in public static fields that both fragments read and
 * write, together with the device's push token and device type. checkAndRequestPermissions asks
 * only for the camera and storage permissions still missing.
 */
package talnotec.app.rider.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.TabsPagerAdapter;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.fragment.SignupFragmentOne;
import talnotec.app.rider.fragment.SignupFragmentTwo;
import talnotec.app.rider.notification.FCMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign up in two pages: account (email, mobile number, password) then profile (names, gender,
 * photo), which registers the passenger. The pages share what is entered through these fields.
 */
public class SignUpActivity extends AppCompatActivity {

    public static SignUpActivity activity;
    /**
     * Static, so values typed on the first page are still there when the second page reads them;
     * they also persist across later openings of this screen.
     */
    public static String email = "", phoneNumber = "", password = "", confirmPassword = "";
    public static String firstName = "", lastName = "", gender = "male", referralCode = "";
    /**
     * Text values; deviceType starts as "2", and the token is set from FCMUtil in onCreate.
     */
    public static String latitude = "", longitude = "", deviceType = "2", token = "";
    /**
     * Raw bytes of the chosen profile photo; null means no photo has been picked.
     */
    public static byte[] userImage = null;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    public ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        activity = this;
        // Read fresh on every create, so the token sent at registration is the one current when
        // the screen opened.
        token = FCMUtil.getFcmToken(activity);
        // Reassigned here because the static field could have been changed since the class was
        // loaded.
        deviceType = "2";

        mViewPager = findViewById(R.id.viewpager);
        // Pages and titles are paired by position: page 0 is "Account", page 1 is "Profile".
        mViewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new String[]{"Account", "Profile"},
                new SignupFragmentOne(), new SignupFragmentTwo()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TicktocApplication.setCurrentActivity(this);
    }

    /**
     * Asks for the camera and storage permissions not granted yet; true when all are granted.
     */
    public boolean checkAndRequestPermissions() {
        // Collects only the permissions not granted yet, so granted ones are never asked for
        // again.
        List<String> needed = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            // For example, with the camera granted but storage not, the list holds the two storage
            // permissions.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (!needed.isEmpty()) {
            // The request is asynchronous and its result comes back later under request code 1,
            // not through this method.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            // False means at least one permission was missing when this call was made, even if the
            // user grants it moments later.
            return false;
        }
        return true;
    }
}
