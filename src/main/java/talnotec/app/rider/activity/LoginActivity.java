/*
 * A login screen built on the shared header layout. Its one wired action is the sign-up link,
 * which opens SignUpActivity with a right-to-left slide.
 */
package talnotec.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import talnotec.app.rider.R;

/**
 * The login screen: its way to sign up.
 */
public class LoginActivity extends PlainScreenActivity {

    /**
     * Assigned in onCreate; the click listener uses it as the Context for the intent.
     */
    public static LoginActivity activity;

    public LoginActivity() {
        super("Login");
    }

    @Override
    protected int layout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        findViewById(R.id.sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SignUpActivity.class));
                // Must follow startActivity to replace that transition's default animation.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }
}
