package talnotec.app.rider.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.TabsPagerAdapter;
import talnotec.app.rider.fragment.Wallet_Transfer_ReceiveMoney_Fragment;
import talnotec.app.rider.fragment.Wallet_Transfer_SendMoney_Fragment;

/**
 * Wallet transfer: Send (scan the receiver's QR code) and Receive (own QR code) tabs.
 */
public class Wallet_Transfer_Activity extends PlainScreenActivity {

    public static Wallet_Transfer_Activity activity;
    /** The QR code last scanned on the Send tab. */
    public static String qr_code = "";

    public Wallet_Transfer_Activity() {
        super("Transfer");
    }

    @Override
    protected int layout() {
        return R.layout.activity_wallet_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        qr_code = "";
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new String[]{"Send", "Receive"},
                new Wallet_Transfer_SendMoney_Fragment(), new Wallet_Transfer_ReceiveMoney_Fragment()));
    }
}
