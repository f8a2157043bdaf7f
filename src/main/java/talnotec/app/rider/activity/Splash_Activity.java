/*
 * Launch screen that records the device id and app version, starts fetching the push-messaging
 * token in the background, stores the screen size, and asks the server's init service how this app
 * version should proceed. onCreate runs these steps in order. The response to checkUpdate either
 * saves the init and car-class data and continues, or shows an update, maintenance or error
 * dialog. Continuing goes through init, which waits SPLASH_DISPLAY_LENGTH milliseconds before
 * startNextActivity picks the main or login screen from the saved login status. The static
 * activity field holds the newest instance and serves as the Context for every callback.
 */
package talnotec.app.rider.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import talnotec.app.rider.R;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.Constants;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.notification.FCMUtil;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash_Activity extends AppCompatActivity {

    private static final String TAG = "Splash_Activity";
    /**
     * Delay in milliseconds between init() and the next screen; 1000 means one second.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    /**
     * Both stay null until init runs, which is why onDestroy checks the handler before removing
     * the callback.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Static and set in onCreate, so it always points at the latest instance; the network
     * callback, the dialogs and the session calls use it as their Context.
     */
    public static Splash_Activity activity;
    private TicktocApplication application;
    private TelephonyManager tm;
    private String android_id,versionName;
    private AQuery aQuery;
    private DialogClass dialogClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must be assigned before AQuery and DialogClass are built, because both receive it.
        activity = this;
        application = (TicktocApplication) getApplicationContext();
        aQuery = new AQuery(activity);

        dialogClass = new DialogClass(activity,0);

        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Published through Common so other screens can read the device id without asking the
        // system again.
        Common.USER_DEVICE_ID = android_id;
        Log.e("call","android_id = "+Common.USER_DEVICE_ID);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Assigned before the signature lookup, so the version name is kept even if that later
            // lookup throws.
            versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            Log.e("call", "version name = " + versionName);
            Log.e("call", "version code = " + versionCode);

            // Logs the signing key hash of the package
            PackageInfo info = getPackageManager().getPackageInfo("com.Ticktoc", PackageManager.GET_SIGNATURES);
            // Each signing certificate is hashed and logged on its own; a package with two
            // signatures logs two lines.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("Splash KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }catch (Exception e){
            // Reached if either package lookup or the digest fails; onCreate then carries on, and
            // versionName keeps whatever was assigned before the failure.
            Log.e("call","Splash Activity Exception = "+e.getMessage());
        }

        // Stores an empty string under the card-list key on every launch.
        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST,"",Splash_Activity.this);

        Log.e("call","before getToken()");
        // Returns at once; the token arrives asynchronously and may be stored after the next
        // screen has opened.
        getToken();
        Log.e("call","after getToken()");

        getHeightAndWidth();

        // When offline, checkUpdate is skipped, so nothing in this method schedules init.
        if (Global.isNetworkconn(activity)) {
            checkUpdate();
        } else {
            InternetDialog internetDialog = new InternetDialog(activity);
            internetDialog.showDialog("Please check your internet connection!");
        }


    }

    /**
     * Stores the screen size in Constants.DEVICE_WIDTH and DEVICE_HEIGHT.
     */
    public void getHeightAndWidth() {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        int deviceHeight = displaymetrics.heightPixels;

        // A width of 5 px or less is treated as unusable. For example, a width of 1080 is stored
        // directly along with its height.
        if (deviceWidth > 5) {

            Log.e("abcd", "width width width : " + deviceWidth + "" + "height height height : " + deviceHeight);
            Constants.DEVICE_WIDTH = deviceWidth;
            Constants.DEVICE_HEIGHT = deviceHeight;
        } else {
            // Fall back to the raw display size via reflection
            Display dsp = getWindowManager().getDefaultDisplay();
            try {
                // Reflective lookup of the raw-size methods; if any of the three caught exceptions
                // occurs, the Constants keep their earlier values.
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                int realWidth = (Integer) mGetRawW.invoke(dsp);
                int realHeight = (Integer) mGetRawH.invoke(dsp);
                Log.e("abcd", "width width width 222 ;" + realWidth + "" + "height height height2222 : " + realHeight);
                Constants.DEVICE_WIDTH = realWidth;
                Constants.DEVICE_HEIGHT = realHeight;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts a background thread that only registers a listener on the instance-id task. The
     * listener saves the token when the task succeeds and stores nothing when it fails.
     */
    public void getToken(){
        Log.e("call","getToken()");

        final Runnable r = new Runnable() {
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    // A failed request has no result to read: no token is stored.
                                    if (!task.isSuccessful()) {
                                        Log.v("TAG", "Failed to complete token refresh", task.getException());
                                        return;
                                    }
                                    final String token = task.getResult().getToken();
                                        Log.e("Splash_Activity", "getTokan() token received");
                                        // commit writes synchronously. The token is kept in two
                                        // places: in the "pref" file under the key "token", and
                                        // through FCMUtil.
                                        SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString("token", token);
                                        editor.commit();
                                        FCMUtil.saveToken(activity,token);
                                        Log.e("Splash_Activity", "getTokan() FCMUtil token saved");
                                }
                            });
                } catch (Exception e) {
                    Log.v("TAG", "Failed to complete token refresh", e);
                }
            }
        };
        new Thread(r).start();
    }

    /**
     * Shows the loading dialog, sends a GET request with the version name in the path, and handles
     * the JSON reply on the AQuery callback. Every branch hides the loading dialog and then either
     * continues, shows the update dialog, or shows an InternetDialog.
     */
    private void checkUpdate() {
        dialogClass.showDialog();

        String url = "https://talnotec.example/Passenger_Api/Init/"+versionName+"/AndroidPassenger";
        Log.e("call","url = "+url);

        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                try{
                    Log.e("responseCode"," = "+status.getCode());
                    Log.e("Response"," = "+jsonObject);
                    // The string comparison also rejects a body whose JSON text is the literal
                    // null.
                    if (jsonObject != null && !jsonObject.toString().equalsIgnoreCase("null")) {
                        // The whole response is saved before its status is read, so a reply with
                        // status false still replaces the stored init data.
                        SessionSave.saveInit(Common.INIT_DATA, jsonObject.toString(),activity);

                        if (jsonObject.has("car_class")) {
                            JSONArray carListArray = jsonObject.getJSONArray("car_class");
                            // An empty car_class array leaves the previously stored list
                            // unchanged.
                            if (carListArray != null && carListArray.length() > 0) {
                                Log.e("call","car_class.size = "+carListArray.length());
                                SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, carListArray.toString(),activity);
                                dialogClass.hideDialog();
                            }
                        }

                        // With status true and a message, the update dialog is shown; with status
                        // true and no message, the app continues through init. With status false,
                        // the update dialog is shown using a default message. A missing status key
                        // leads to an InternetDialog instead.
                        if (jsonObject.has("status")){
                            if (jsonObject.getBoolean("status")){

                                dialogClass.hideDialog();

                                if (jsonObject.has("message")) {
                                    String message = jsonObject.getString("message");

                                    // Absent flags default to false, which gives the dialog with
                                    // both Update and Later.
                                    boolean isUpdate = false, isMaintenance = false;
                                    if (jsonObject.has("update")) {
                                        isUpdate = jsonObject.getBoolean("update");
                                    }

                                    if (jsonObject.has("maintenance")) {
                                        isMaintenance = jsonObject.getBoolean("maintenance");
                                    }
                                    // For example, a message of "New version" with update true
                                    // shows a dialog with only the Update button.
                                    showDialog(message, isUpdate, isMaintenance);
                                }else{
                                    init();
                                }

                            }else{

                                String message = "Please try again later";
                                boolean isUpdate = false, isMaintenance = false;

                                if (jsonObject.has("message")) {
                                    message = jsonObject.getString("message");
                                }

                                if (jsonObject.has("update")) {
                                    isUpdate = jsonObject.getBoolean("update");
                                }

                                if (jsonObject.has("maintenance")) {
                                    isMaintenance = jsonObject.getBoolean("maintenance");
                                }

                                dialogClass.hideDialog();
                                showDialog(message, isUpdate, isMaintenance);
                            }
                        }else{
                            String message = "Please try again later";
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            dialogClass.hideDialog();
                            InternetDialog internetDialog = new InternetDialog(activity);
                            internetDialog.showDialog(message);
                        }
                    } else {
                        String message = "Please try again later";
                        if (jsonObject != null && jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        dialogClass.hideDialog();
                        InternetDialog internetDialog = new InternetDialog(activity);
                        internetDialog.showDialog(message);
                    }

                }catch (Exception e){
                    // Also reached when a field has the wrong type, such as a status that is not a
                    // boolean.
                    Log.e("Exception", "Exception " + e.toString());
                    dialogClass.hideDialog();
                    InternetDialog internetDialog = new InternetDialog(activity);
                    internetDialog.showDialog("Something went wrong prlease try again later");
                }
            }
        }.method(AQuery.METHOD_GET).header("key","YOUR_API_KEY"));
    }

    /**
     * Builds a modal dialog that cannot be cancelled. isUpdate is checked first for the labels:
     * with update, only Update is shown; with maintenance alone, only Ok is shown; otherwise both
     * Update and Later are shown. Later dismisses the dialog and continues through init.
     */
    public void showDialog(String message, boolean isUpdate, boolean isMaintenance) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tick_update_dialog);
        TextView update = (TextView) dialog.findViewById(R.id.update);
        TextView later = (TextView) dialog.findViewById(R.id.later);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.message);

        LinearLayout updateLayout = (LinearLayout) dialog.findViewById(R.id.update_layout);
        LinearLayout laterLayout = (LinearLayout) dialog.findViewById(R.id.later_layout);

        txtMessage.setText(message);

        if (isUpdate) {
            laterLayout.setVisibility(View.GONE);
            update.setText("Update");
        } else if(isMaintenance){
            update.setText("Ok");
            laterLayout.setVisibility(View.GONE);
        }else{
            update.setText("Update");
            laterLayout.setVisibility(View.VISIBLE);
        }

        // The click checks isMaintenance rather than isUpdate, so with both flags true the button
        // reads Update yet closes the dialog and finishes the activity.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isMaintenance){
                    dialog.dismiss();
                    finish();
                }else {
                    gotoPlayStore();
                }
            }
        });

        // The surrounding layout gets the same action, so a tap on the text or on its container
        // behaves alike.
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isMaintenance){
                    dialog.dismiss();
                    finish();
                }else {
                    gotoPlayStore();
                }
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                init();
            }
        });

        laterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                init();
            }
        });

        // The current attributes are copied first so that only width, height and gravity change;
        // the transparent drawable removes the default window background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException triggers the
     * web store address instead.
     */
    public void gotoPlayStore() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Creates a new handler on each call and posts startNextActivity after the splash delay.
     */
    private void init(){
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                startNextActivity();
            }
        };
        handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
    }

    /** A splash left during the delay opens no next screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * A stored login status of exactly "1" opens MainActivity. Anything else, including null or an
     * empty string, opens LoginActivity with a slide animation. Both paths finish the splash.
     */
    private void startNextActivity() {
        Log.e("TAG", "11111111111111111 = " + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, activity));
        if (SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, activity) != null &&
                !SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, activity).equals("") &&
                SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_STATUS, activity).equals("1")) {

            Intent intent = new Intent(Splash_Activity.this, MainActivity.class);
            // The "from" extra passes this screen's name to MainActivity.
            intent.putExtra("from", "Splash_Activity");
            startActivity(intent);
            finish();

        } else {
            startActivity(new Intent(Splash_Activity.this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }


}
