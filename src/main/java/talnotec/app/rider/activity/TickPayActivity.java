/*
 * A screen titled TickPay that shows one BpayFragment in its container. Its instance is also
 * published through the static field.
 */
package talnotec.app.rider.activity;

import android.os.Bundle;

import talnotec.app.rider.R;
import talnotec.app.rider.fragment.BpayFragment;

/**
 * The TickPay screen, showing its BPay page.
 */
public class TickPayActivity extends PlainScreenActivity {

    public static TickPayActivity activity;

    public TickPayActivity() {
        super("TickPay");
    }

    @Override
    protected int layout() {
        return R.layout.activity_tick_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On recreation the fragment manager restores the earlier fragment, so adding another one
        // would stack a second BpayFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.tickpay_container, new BpayFragment()).commit();
        }
    }
}
