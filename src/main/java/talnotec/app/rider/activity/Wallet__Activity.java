/*
 * The wallet home screen. onResume reads the stored balance every time the screen comes to the
 * front, so a balance saved by another screen shows without recreating this one. onCreate routes
 * taps on three option rows to onClick. onClick maps each row id to the screen it opens and leaves
 * any other view to PlainScreenActivity.
 */
package talnotec.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import talnotec.app.rider.R;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;

/**
 * The wallet: its stored balance, and the ways to transfer, top up and transfer to the bank.
 */
public class Wallet__Activity extends PlainScreenActivity {

    public static Wallet__Activity activity;

    public Wallet__Activity() {
        super("Wallet");
    }

    @Override
    protected int layout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        findViewById(R.id.transfer_layout).setOnClickListener(this);
        findViewById(R.id.top_up_layout).setOnClickListener(this);
        findViewById(R.id.transfer_to_bank_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty stored balance shows as $0. Otherwise the stored text is shown with a
        // dollar sign in front, e.g. 12.50 shows as $12.50.
        String balance = SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_WALLET_BALLENCE, activity);
        ((TextView) findViewById(R.id.wallet_balance)).setText("$" + (balance == null || balance.equals("") ? "0" : balance));
    }

    @Override
    public void onClick(View v) {
        // The chained conditionals give null for any id that is not one of the three rows. That
        // null sends the tap to the parent's handler.
        Class<?> next = v.getId() == R.id.transfer_layout ? Wallet_Transfer_Activity.class
                : v.getId() == R.id.top_up_layout ? Wallet_Balance_TopUp_Activity.class
                : v.getId() == R.id.transfer_to_bank_layout ? Wallet_Balance_TransferToBank_Activity.class : null;
        if (next == null) {
            super.onClick(v);
        } else {
            startActivity(new Intent(activity, next));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
}
