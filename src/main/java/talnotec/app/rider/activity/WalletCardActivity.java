package talnotec.app.rider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import talnotec.app.rider.R;

/**
 * A wallet screen paying with a saved card: it opens the saved cards with its class name as "from",
 * and shows the card that the list handed back.
 */
public abstract class WalletCardActivity extends PlainScreenActivity {

    protected WalletCardActivity(String title) {
        super(title);
    }

    /** The chosen card's number and type, null before one was chosen. */
    protected abstract String[] chosenCard();

    @Override
    protected int layout() {
        return R.layout.activity_wallet_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.choose_card_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] card = chosenCard();
        ((TextView) findViewById(R.id.card_number)).setText(card[0] == null ? "Select card" : card[1] + " " + card[0]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_card_layout) {
            Intent intent = new Intent(this, Wallet_Add_Cards_Activity.class);
            intent.putExtra("from", getClass().getSimpleName());
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            super.onClick(v);
        }
    }
}
