/*
 * Entry screen for TickPay that waits for a tap on the start view, then routes by the stored
 * verification value. A value of "2" opens TickPayActivity, "1" asks the server for the approval
 * status, and anything else opens registration. The static resumeFlag is shared with onRestart: at
 * 1, a restart with a passcode required sends the user to the passcode screen. At 0, one such
 * check is skipped, after which onRestart sets the flag back to 1.
 */
package talnotec.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.application.TicktocApplication;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import org.json.JSONObject;

public class Tickpay_Splash_Activity extends AppCompatActivity {
    public static Tickpay_Splash_Activity activity;
    private TicktocApplication application;
    private TextView tv_Start;
    private AQuery aQuery;
    private DialogClass dialogClass;
    /**
     * Public and static, so it is shared by every instance; each onCreate resets it to 1.
     */
    public static int resumeFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickpay_splash);
        activity = this;
        dialogClass = new DialogClass(activity,0);
        aQuery = new AQuery(activity);
        // A fresh screen always starts with the passcode check enabled.
        resumeFlag = 1;

        init();
    }

    private void init() {
        application = (TicktocApplication) getApplicationContext();
        tv_Start = (TextView) findViewById(R.id.start);
        tv_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance with the application as the current activity on every resume.
        TicktocApplication.setCurrentActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // For example, with the flag at 1 and IS_PASSCODE_REQUIRED "1", the flag becomes 0 and the
        // passcode screen opens with from "TickPay" while this screen finishes. With the flag at 1
        // and no passcode required, nothing changes. With the flag at 0, it goes back to 1.
        if(resumeFlag == 1) {
            if (SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,activity) != null &&
                    SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,activity).equalsIgnoreCase("1")) {
                resumeFlag = 0;
                Intent intent = new Intent(this, Create_Passcode_Activity.class);
                intent.putExtra("from","TickPay");
                startActivity(intent);
                finish();
            }
        }else {
            resumeFlag = 1;
        }
    }

    private void startNextActivity() {
        // Cleared before any navigation, so a restart during routing skips the passcode check
        // once.
        resumeFlag = 0;
        // Marks the TickPay splash as seen on every tap, even when routing then stops because the
        // device is offline.
        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH,"1",activity);

        // Compared case-insensitively; a null value falls through to the registration branch.
        if (SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,activity) != null &&
                SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,activity).equalsIgnoreCase("2")){

            startActivity(new Intent(activity, TickPayActivity.class));
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        }else if (SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,activity) != null &&
                SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,activity).equalsIgnoreCase("1")){

            if (Global.isNetworkconn(activity)) {
                call_GetTickpayApprovalStatus();
            } else {
                // This screen stays, so a later restart asks for the passcode again.
                resumeFlag = 1;
                InternetDialog internetDialog = new InternetDialog(activity);
                internetDialog.showDialog("Please check your internet connection!");
            }

        }else{
            startActivity(new Intent(this, TickPayRegisterActivity.class));
            finish();
        }
    }

    /**
     * Sends a GET request with the stored user id in the path and shows the loading dialog until
     * the callback runs. Every outcome hides the dialog, opens a next screen and finishes this
     * one.
     */
    private void  call_GetTickpayApprovalStatus(){

        String url = "https://talnotec.example/Passenger_Api/GetTickpayApprovalStatus/"+SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID,activity);
        Log.e("call","url = "+url);
        dialogClass.showDialog();

        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                try{
                    Log.e("responseCode"," = "+status.getCode());
                    Log.e("Response"," = "+jsonObject);
                    // Set again here because the reply arrives later, after onRestart may already
                    // have reset the flag.
                    resumeFlag = 0;
                    if (jsonObject != null){
                        if (jsonObject.has("Verify")){

                            if(jsonObject.getString("Verify") != null){
                                String Verify = jsonObject.getString("Verify");
                                if(Verify.equalsIgnoreCase("1")){
                                    dialogClass.hideDialog();

                                    Intent intent = new Intent(activity,TickPayReview.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                                }else if(Verify.equalsIgnoreCase("2")){
                                    dialogClass.hideDialog();
                                    // Saving "2" lets the next tap on the splash skip this request
                                    // and go straight to TickPayActivity.
                                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,"2",activity);

                                    Intent intent = new Intent(activity,TickPayActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }else{
                                    dialogClass.hideDialog();

                                    Intent intent = new Intent(activity,TickPayReview.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }

                            }else{
                                dialogClass.hideDialog();

                                Intent intent = new Intent(activity,TickPayReview.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        }else{

                            dialogClass.hideDialog();

                            Intent intent = new Intent(activity,TickPayReview.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                        }
                    }else{

                        dialogClass.hideDialog();

                        Intent intent = new Intent(activity,TickPayReview.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                    }

                }catch (Exception e){
                    Log.e("Exception", "Exception " + e.toString());

                    dialogClass.hideDialog();

                    Intent intent = new Intent(activity,TickPayReview.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                }
            }
        }.method(AQuery.METHOD_GET).header("key","YOUR_API_KEY"));
    }

    private void videoView() {
    }


}
