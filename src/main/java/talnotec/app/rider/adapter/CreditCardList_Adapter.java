/*
 * Lists the saved payment cards with a brand icon, name and number, and lets the user pick one for
 * the screen that opened the list, add a card from the last row, or delete a card through the
 * server. A delete tap first checks connectivity. deleteCard then sends a GET request with the
 * user and card ids; on success it drops the row from albumList, trims the cached card list
 * through saveCardList, stores the server response as the cache and redraws. One progress dialog
 * and one AQuery instance, made in the constructor, serve every request.
 */
package talnotec.app.rider.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.Add_Card_In_List_Activity;
import talnotec.app.rider.activity.PreviousDueActivity;
import talnotec.app.rider.activity.Wallet_Add_Cards_Activity;
import talnotec.app.rider.activity.Wallet_Balance_TopUp_Activity;
import talnotec.app.rider.activity.Wallet_Balance_TransferToBank_Activity;
import talnotec.app.rider.been.CreditCard_List_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditCardList_Adapter extends RecyclerView.Adapter<CreditCardList_Adapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so albumList.remove in deleteCard changes the caller's list
     * as well.
     */
    private List<CreditCard_List_Been> albumList;
    private Context mContext;
    private DialogClass dialogClass;
    private AQuery aQuery;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cardType, tv_cardNo;
        public ImageView iv_creditCard;
        LinearLayout ll_row_card, ll_addCard, ll_DeleteCard;

        public MyViewHolder(View view) {
            super(view);
            tv_cardType = ( TextView ) view.findViewById(R.id.tv_cardType);
            tv_cardNo = ( TextView ) view.findViewById(R.id.tv_cardNo);
            iv_creditCard = ( ImageView ) view.findViewById(R.id.iv_creditCard);
            ll_row_card = ( LinearLayout ) view.findViewById(R.id.ll_row_card);
            ll_addCard = ( LinearLayout ) view.findViewById(R.id.ll_addCard);
            ll_DeleteCard = ( LinearLayout ) view.findViewById(R.id.delete_card_layout);
        }
    }


    public CreditCardList_Adapter(Context mContext, List<CreditCard_List_Been> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        // Both are built from the given context. A row tap casts that context to Activity to
        // finish it, so it needs to be an Activity.
        dialogClass = new DialogClass(mContext, 0);
        aQuery = new AQuery(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_credit_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CreditCard_List_Been album = albumList.get(position);
        holder.tv_cardType.setText(album.getCardName());
        holder.tv_cardNo.setText(album.getCardNum_());

        Log.w("cardIdAdapter", "" + album.getId());

        // Only the last card shows the add-card button: with three cards, only position 2 gets it.
        // An empty list shows no button at all.
        if (position == (albumList.size() - 1)) {
            holder.ll_addCard.setVisibility(View.VISIBLE);
        } else {
            holder.ll_addCard.setVisibility(View.GONE);
        }

        // Brand names match case-insensitively. "other" and any unknown brand both fall back to
        // the generic card image.
        if (album.getCardType().equalsIgnoreCase("mastercard")) {
            holder.iv_creditCard.setImageResource(R.drawable.icon_creditcard_maestro);
        } else if (album.getCardType().equalsIgnoreCase("visa")) {
            holder.iv_creditCard.setImageResource(R.drawable.icon_creditcard_visa);
        } else if (album.getCardType().equalsIgnoreCase("amex")) {
            holder.iv_creditCard.setImageResource(R.drawable.ic_card_icon_american);
        } else if (album.getCardType().equalsIgnoreCase("diners")) {
            holder.iv_creditCard.setImageResource(R.drawable.ic_card_icon_dinner);
        } else if (album.getCardType().equalsIgnoreCase("discover")) {
            holder.iv_creditCard.setImageResource(R.drawable.ic_card_icon_discover);
        } else if (album.getCardType().equalsIgnoreCase("jcb")) {
            holder.iv_creditCard.setImageResource(R.drawable.ic_card_icon_jcb);
        } else if (album.getCardType().equalsIgnoreCase("other")) {
            holder.iv_creditCard.setImageResource(R.drawable.card_dummy);
        } else {
            holder.iv_creditCard.setImageResource(R.drawable.card_dummy);
        }


        // Rows alternate between two background colours: even positions get orange and odd
        // positions get the card colour.
        if (position % 2 == 0) {
            holder.ll_row_card.setBackgroundColor(ContextCompat.getColor(mContext, R.color.darkorange));
        } else {
            holder.ll_row_card.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorcardVisa));
        }

        holder.ll_addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wallet_Add_Cards_Activity.resumeFlag = 0;
                Intent addCardIntent = new Intent(mContext, Add_Card_In_List_Activity.class);
                mContext.startActivity(addCardIntent);
            }
        });

        holder.ll_row_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wallet_Add_Cards_Activity.from names the screen that asked for a card. For
                // top-up and bank transfer, the card id, number and type go into that screen's
                // static fields before this screen closes. For a past-due payment, the pay-now
                // call runs at once with the stored due id. A null or any other value makes the
                // tap do nothing.
                if ((Wallet_Add_Cards_Activity.from != null) && (Wallet_Add_Cards_Activity.from.equalsIgnoreCase("Wallet_Balance_TopUp_Activity"))) {
                    Wallet_Balance_TopUp_Activity.cardId = album.getId();
                    Wallet_Balance_TopUp_Activity.cardNumber = album.getCardNum_();
                    Wallet_Balance_TopUp_Activity.cardType = album.getCardType();
                    ((Activity) mContext).finish();

                } else if ((Wallet_Add_Cards_Activity.from != null) && (Wallet_Add_Cards_Activity.from.equalsIgnoreCase("Wallet_Balance_TransferToBank_Activity"))) {
                    Wallet_Balance_TransferToBank_Activity.cardId = album.getId();
                    Wallet_Balance_TransferToBank_Activity.cardNumber = album.getCardNum_();
                    Wallet_Balance_TransferToBank_Activity.cardType = album.getCardType();
                    ((Activity) mContext).finish();
                } else if ((Wallet_Add_Cards_Activity.from != null) && (Wallet_Add_Cards_Activity.from.equalsIgnoreCase("PreviousDueActivity"))) {
                    // Goes through the static PreviousDueActivity.activity reference, so that
                    // field has to be set when the card is tapped.
                    PreviousDueActivity.activity.call_PayNowApi(Wallet_Add_Cards_Activity.pastDueId, album.getId());
                    ((Activity) mContext).finish();
                }
            }
        });

        holder.ll_DeleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a network, no request is started and only a notice is shown.
                if (Global.isNetworkconn(mContext)) {
                    // The position is captured at bind time. After a delete, notifyDataSetChanged
                    // rebinds every row, so the next delete tap uses the updated index.
                    deleteCard(position);
                } else {
                    new InternetDialog(mContext).showDialog("Please check your internet connection!");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


    /**
     * Shows the progress dialog, then asks the server to remove the card at position for the
     * logged-in user, passing the user id and the card id as path segments. Every branch of the
     * callback hides the dialog. An exception thrown inside the callback is only logged after the
     * dialog is hidden, and the user sees no message.
     */
    public void deleteCard(final int position) {
        try {
            dialogClass.showDialog();
            String url = "https://rider-api.example/Passenger_Api/RemoveCard/"
                    + SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, mContext)
                    + "/" + albumList.get(position).getId();

            Log.e("call", "url = " + url);
            aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    try {
                        Log.e("responseCode", " = " + status.getCode());
                        Log.e("Response", " = " + object);
                        if (object != null) {

                            if (object.has("status")) {

                                // On success, the row is removed from the in-memory list first and
                                // then from the same index in the cached JSON. Both stay in step
                                // only if they held the cards in the same order.
                                if (object.getBoolean("status")) {

                                    albumList.remove(position);
                                    saveCardList(position);
                                    dialogClass.hideDialog();

                                    String message = "Card delete successfully";

                                    if (object.has("message")){
                                        message = object.getString("message");
                                    }else{
                                        message = "Card delete successfully";
                                    }

                                    // Runs after saveCardList, so the cache ends up holding the
                                    // full server response instead of the trimmed array.
                                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, object.toString(), mContext);
                                    new InternetDialog(mContext).showDialog(message);
                                    notifyDataSetChanged();

                                }else{

                                    // A false status and a missing status both show the server's
                                    // message when there is one, and otherwise a generic retry
                                    // text.
                                    String message = "Please try again later";

                                    if (object.has("message")){
                                        message = object.getString("message");
                                    }else{
                                        message = "Please try again later";
                                    }

                                    dialogClass.hideDialog();
                                    new InternetDialog(mContext).showDialog(message);
                                }
                            }else{

                                String message = "Please try again later";

                                if (object.has("message")){
                                    message = object.getString("message");
                                }else{
                                    message = "Please try again later";
                                }

                                dialogClass.hideDialog();
                                new InternetDialog(mContext).showDialog(message);
                            }

                        } else {
                            // No response: a timeout, a server error or a lost connection.
                            dialogClass.hideDialog();
                            new InternetDialog(mContext).showDialog("Please try again later");
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "Exception " + e.toString());
                        dialogClass.hideDialog();
                    }
                }
            }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY"));

        } catch (Exception e) {
            Log.e("call", "Exception in getting card list = " + e.getMessage());
        }
    }

    /**
     * Reads the cached card JSON, removes index position from its cards array and saves back an
     * object that holds only that array. Example: with three cached cards and position 2, length -
     * 1 = 2 passes the check and the third card goes; position 3 is logged and skipped. An empty
     * or missing cache, or a parse error, leaves the cache unchanged.
     */
    public void saveCardList(int position) {
        try {
            Log.e("call", "111111111111111");
            String cardsLIst = SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, mContext);

            if (cardsLIst != null && !cardsLIst.equalsIgnoreCase("")) {
                Log.e("call", "222222222222222");
                JSONObject object = new JSONObject(cardsLIst);
                Log.e("call", "33333333333333");

                if (object.has("cards")) {

                    Log.e("call", "6666666666666666");
                    JSONArray jsonArray = object.getJSONArray("cards");

                    if (jsonArray != null && jsonArray.length()-1 >= position){

                        // Android's org.json JSONArray.remove takes out the entry and shifts later
                        // entries down by one.
                        jsonArray.remove(position);

                        JSONObject temp_object = new JSONObject();
                        temp_object.put("cards",jsonArray);

                        SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, temp_object.toString(), mContext);
                    }else{
                        Log.e("call", "no cards available");
                    }

                }else {
                    Log.e("call", "no cards found");
                }

            }
        } catch (Exception e) {
            Log.e("call", "Exception in getting card list = " + e.getMessage());
        }
    }

}
