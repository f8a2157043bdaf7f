package talnotec.app.rider.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.adapter.CreditCardList_Adapter;
import talnotec.app.rider.been.CreditCard_List_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.HPLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The saved cards, from the stored {"cards":[...]}. Opened with a "from" extra (a screen's name),
 * a tapped card is handed back to that screen; opened without one, the list only shows and
 * deletes cards.
 */
public class Wallet_Add_Cards_Activity extends PlainScreenActivity {

    public static Wallet_Add_Cards_Activity activity;
    public static String from = "";
    /** 0 after the add-card screen was opened from the list: the list is read again on return. */
    public static int resumeFlag = 1;
    /** The due that a card chosen from PreviousDueActivity pays. */
    public static String pastDueId = "";

    private final List<CreditCard_List_Been> cards = new ArrayList<>();
    private CreditCardList_Adapter adapter;

    public Wallet_Add_Cards_Activity() {
        super("Payment Option");
    }

    @Override
    protected int layout() {
        return R.layout.activity_wallet_add_cards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        from = getIntent().getStringExtra("from") == null ? "" : getIntent().getStringExtra("from");
        pastDueId = getIntent().getStringExtra("pastDueId") == null ? "" : getIntent().getStringExtra("pastDueId");
        resumeFlag = 1;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new HPLinearLayoutManager(activity));
        adapter = new CreditCardList_Adapter(activity, cards);
        recyclerView.setAdapter(adapter);
        loadCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeFlag == 0) {
            resumeFlag = 1;
            loadCards();
        }
    }

    private void loadCards() {
        cards.clear();
        try {
            JSONArray array = new JSONObject(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, activity)).getJSONArray("cards");
            for (int i = 0; i < array.length(); i++) {
                JSONObject card = array.getJSONObject(i);
                cards.add(new CreditCard_List_Been(card.optString("Id"), card.optString("CardNum"), card.optString("CardNum_"),
                        card.optString("Type"), card.optString("Alias")));
            }
        } catch (Exception e) {
            Log.e("call", "no cards stored = " + e.getMessage());
        }
        adapter.notifyDataSetChanged();
    }
}
