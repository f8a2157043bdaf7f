/*
 * Drives passenger sign-up end to end under Robolectric. Before each test the backend is started,
 * the splash screen is launched and followed to the login screen, and sign up is tapped, so each
 * test begins on page one of the sign-up pager. Helpers fill page one and simulate a camera photo
 * by writing a generated PNG to the URI the camera intent asked for. The tests check the session
 * saved after a successful sign-up, the toasts for bad fields, the refusal of a taken email, and
 * that a denied permission is not requested again.
 */
package talnotec.app.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talnotec.app.rider.TestSupport.app;
import static talnotec.app.rider.TestSupport.backend;
import static talnotec.app.rider.TestSupport.nextStarted;
import static talnotec.app.rider.TestSupport.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import talnotec.app.rider.activity.LoginActivity;
import talnotec.app.rider.activity.MainActivity;
import talnotec.app.rider.activity.SignUpActivity;
import talnotec.app.rider.activity.Splash_Activity;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.fragment.SignupFragmentTwo;
import talnotec.app.rider.notification.FCMUtil;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Sign-up screen built by openSignUp; the helpers and tests read its views and its shadow.
     */
    private SignUpActivity signUp;

    /** Launch, then Login's way to sign up, as a new user reaches it. */
    @Before
    public void openSignUp() throws Exception {
        backend();
        // Granted before any screen starts, so the camera and storage checks pass; the gallery
        // test denies them again itself.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // nextStarted runs the main looper until the splash screen has started something, and the
        // login screen is built from that intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        login.findViewById(R.id.sign_up).performClick();
        signUp = Robolectric.buildActivity(SignUpActivity.class, nextStarted()).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    /**
     * Fills page one and taps next; the pager moves to item 1 on success and a toast explains a
     * refusal.
     */
    private void pageOne(String email, String mobile, String password, String confirm) {
        type(R.id.input_email, email);
        type(R.id.input_phone_number, mobile);
        type(R.id.input_password, password);
        type(R.id.input_confirm_password, confirm);
        signUp.findViewById(R.id.layout_next).performClick();
    }

    /** Takes a photo with the camera for the profile. */
    private void takePhoto() throws Exception {
        signUp.findViewById(R.id.image_profile).performClick();
        // The latest dialog is the picker shown by tapping the profile image; imgCamera picks the
        // camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgCamera).performClick();
        Intent camera = shadowOf(signUp).getNextStartedActivityForResult().intent;
        // The camera launch is also queued on the application, so it is removed here; otherwise a
        // later nextStarted would return it instead of the screen under test.
        shadowOf(app()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 600 x 800 PNG is registered at the camera's output URI, so reading that URI yields a
        // real image.
        Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(signUp.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png.toByteArray()));
        // Null data, because the camera hands back its picture through the output URI and not
        // through the result intent.
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void aNewPassengerSignsUpWithAPhotoAndReachesMain() throws Exception {
        pageOne("dan@example.com", "0400000009", "pass1234", "pass1234");
        // Valid page one moves the pager from index 0 to index 1.
        assertEquals(1, signUp.mViewPager.getCurrentItem());
        type(R.id.input_first_name, "Dan");
        type(R.id.input_last_name, "Brown");
        takePhoto();
        // userImage is static and is set from the decoded photo.
        assertNotNull(SignUpActivity.userImage);
        signUp.findViewById(R.id.layout_signup).performClick();

        // The values asserted below come from the backend's reply: the new passenger gets id 4,
        // its image and QR code paths, status 1 and three car classes.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("4", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, app()));
        assertEquals("Dan Brown", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_FULL_NAME, app()));
        assertEquals("images/passenger/4.png", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_IMAGE, app()));
        assertEquals("qrcode/TT1004.png", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_QR_CODE, app()));
        assertEquals("1", SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, app()));
        assertEquals(3, new JSONArray(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, app())).length());
        assertTrue(signUp.isFinishing());
        String token = FCMUtil.getFcmToken(app());
        assertFalse(token.isEmpty());
        // No log line may contain the password or the FCM token.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("pass1234") || log.msg.contains(token));
        }
    }

    @Test
    public void aGalleryPictureIsTakenAndADeniedPermissionIsNotAskedForAgain() throws Exception {
        // Reset so the assertion below reflects the gallery result and not a photo from an earlier
        // test.
        SignUpActivity.userImage = null;
        signUp.findViewById(R.id.image_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgGallery).performClick();
        Intent gallery = shadowOf(signUp).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800 x 600 PNG is served for that content URI, which the result intent then carries as
        // its data.
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(signUp.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(signUp).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertNotNull(SignUpActivity.userImage);

        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permissions are revoked, and the fragment's result callback is called directly with
        // request code 124 and every answer denied.
        shadowOf(app()).denyPermissions(asked);
        for (Fragment page : signUp.getSupportFragmentManager().getFragments()) {
            if (page instanceof SignupFragmentTwo) {
                int denied = PackageManager.PERMISSION_DENIED;
                page.onRequestPermissionsResult(124, asked, new int[]{denied, denied, denied});
            }
        }
        // No permission request may follow the denial.
        assertNull(shadowOf(signUp).getLastRequestedPermission());
    }

    @Test
    public void pageOneChecksItsFields() {
        // Each call gets one field wrong; the toast names it, and the pager stays on index 0
        // throughout.
        pageOne("not-an-email", "0400000009", "pass1234", "pass1234");
        assertEquals("Please enter valid Email!", ShadowToast.getTextOfLatestToast());
        pageOne("dan@example.com", "", "pass1234", "pass1234");
        assertEquals("Please enter Mobile Number!", ShadowToast.getTextOfLatestToast());
        pageOne("dan@example.com", "0400000009", "pass1234", "pass9999");
        assertEquals("Password and Confirm Password do not match!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, signUp.mViewPager.getCurrentItem());
    }

    @Test
    public void aTakenEmailAndAMissingFirstNameAreRefused() throws Exception {
        pageOne("alice@example.com", "0400000009", "pass1234", "pass1234");
        type(R.id.input_last_name, "Brown");
        signUp.findViewById(R.id.layout_signup).performClick();
        // The missing first name is refused before any request is sent.
        assertEquals("Please enter FirstName!", ShadowToast.getTextOfLatestToast());

        type(R.id.input_first_name, "Dan");
        takePhoto();
        signUp.findViewById(R.id.layout_signup).performClick();
        // With names and a photo the request is sent, and the backend's refusal shows as an alert;
        // no screen is started.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This email is already registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }
}
