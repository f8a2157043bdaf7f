/*
 * Drives the navigation drawer's menu list: it binds each menu entry's title, icon and two
 * optional description lines into a recycled row, and turns a row tap into a screen change. A tap
 * closes the drawer, then displayView maps the row position to one of the call_ methods. Each of
 * those posts a runnable on a new Handler that starts the target activity 300 ms later. The
 * context passed in is cast to Activity whenever a screen starts, so it has to be the hosting
 * activity. Several of these methods read flags stored through SessionSave to choose between
 * passcode, splash, registration, review, card and pay screens, and one branch asks the server for
 * the current approval status before it chooses.
 */
package talnotec.app.rider.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.Add_Card_In_List_Activity;
import talnotec.app.rider.activity.BarsAndClubActivity;
import talnotec.app.rider.activity.BookTableActivity;
import talnotec.app.rider.activity.Create_Passcode_Activity;
import talnotec.app.rider.activity.FavoriteActivity;
import talnotec.app.rider.activity.HotelReservationActivity;
import talnotec.app.rider.activity.InviteFriendsActivity;
import talnotec.app.rider.activity.LoginActivity;
import talnotec.app.rider.activity.MainActivity;
import talnotec.app.rider.activity.MyBookingActivity;
import talnotec.app.rider.activity.MyReceiptsActivity;
import talnotec.app.rider.activity.PreviousDueActivity;
import talnotec.app.rider.activity.SettingActivity;
import talnotec.app.rider.activity.ShoppingGridActivity;
import talnotec.app.rider.activity.TickPayActivity;
import talnotec.app.rider.activity.TickPayRegisterActivity;
import talnotec.app.rider.activity.TickPayReview;
import talnotec.app.rider.activity.Tickpay_Splash_Activity;
import talnotec.app.rider.activity.Wallet_Add_Cards_Activity;
import talnotec.app.rider.activity.Wallet__Activity;
import talnotec.app.rider.been.MenuList_Been;
import talnotec.app.rider.comman.Common;
import talnotec.app.rider.comman.SessionSave;
import talnotec.app.rider.other.DialogClass;
import talnotec.app.rider.other.Global;
import talnotec.app.rider.other.InternetDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List adapter whose row order is tied to displayView, so the position of an entry in the list
 * decides which screen a tap on it opens.
 */
public class MenuListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start activities; the call_ methods cast it to Activity,
     * and call_Logout also casts it to MainActivity.
     */
    private Context context;
    /**
     * Menu entries, held by reference; position i in this list is the index that displayView
     * switches on.
     */
    private List<MenuList_Been> list;
    /**
     * Drawer closed in the row click listener before the delayed navigation runs.
     */
    private DrawerLayout drawerLayout;
    /**
     * The drawer's content view, passed to closeDrawer so the drawer knows which panel to close.
     */
    private LinearLayout ll_MainDrawerLayout;
    /**
     * Replaced by a fresh Handler on every call_ method; a runnable posted earlier stays queued on
     * its own handler and still runs.
     */
    private Handler handler;
    /**
     * Holds only the most recently created navigation runnable; each call_ method overwrites it
     * before posting.
     */
    private Runnable runnable;

    /**
     * Progress dialog shown while the approval-status request is in flight and hidden in every
     * branch of its callback.
     */
    private DialogClass dialogClass;
    /**
     * Performs the asynchronous HTTP request in call_GetTickpayApprovalStatus.
     */
    private AQuery aQuery;

    /**
     * Keeps the list and drawer references and builds the dialog and request helper once, so every
     * row and menu action shares them.
     */
    public MenuListAdapter(Context context, List<MenuList_Been> list,
                           DrawerLayout drawerLayout, LinearLayout ll_MainDrawerLayout) {
        this.context = context;
        this.list = list;
        this.drawerLayout = drawerLayout;
        this.ll_MainDrawerLayout = ll_MainDrawerLayout;

        dialogClass = new DialogClass(context,0);
        aQuery = new AQuery(context);
    }

    @Override
    public int getCount() {
        // One row per menu entry; an empty list gives an empty menu.
        return list.size();
    }

    @Override
    public MenuList_Been getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, because entries are identified only by where they
        // sit in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // First use of a row: inflate it and look up its child views once, so later rebinds skip
        // the lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the ListView supplies the row's layout params when it
            // attaches the view.
            convertView = inflater.inflate(R.layout.row_menu_item, null);
            holder = new ViewHolder();
            holder.tv_Title = (TextView) convertView.findViewById(R.id.row_menu_title);
            holder.tv_DescriptionOne = (TextView) convertView.findViewById(R.id.row_menu_description_one);
            holder.tv_DescriptionTwo = (TextView) convertView.findViewById(R.id.row_menu_description_two);
            holder.iv_Icon = (ImageView) convertView.findViewById(R.id.row_menu_icon);
            holder.iv_PayImage = (ImageView) convertView.findViewById(R.id.pay_image);
            holder.ll_Row = (LinearLayout) convertView.findViewById(R.id.row_menu_main_row);
            holder.row = (LinearLayout) convertView.findViewById(R.id.row);

            // The holder travels with the view, which lets the else branch get the cached child
            // views back.
            convertView.setTag(holder);
        } else {
            // Recycled row: its child views come from the holder instead of new lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row is pushed down to separate it from the rest of the menu
        if(position == list.size() -1){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins here are raw pixels, so the 40-pixel gap above the last row varies in
            // physical size with screen density.
            lp.setMargins(0,40,0,0);
            holder.row.setLayoutParams(lp);
        }else{
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is reset explicitly because a row that was last could be recycled into
            // another position and would otherwise keep its 40-pixel gap.
            lp.setMargins(0,0,0,0);
            holder.row.setLayoutParams(lp);
        }

        // Both description texts are set before the visibility check, so a row that becomes
        // visible already shows the current entry's text.
        holder.tv_DescriptionOne.setText(list.get(position).getDescriptionOne());
        holder.tv_DescriptionTwo.setText(list.get(position).getDescritpionTwo());

        // Both lines are shown only when neither description is empty; for example "Visa" with ""
        // hides both lines, so a single description never appears alone.
        if(!list.get(position).getDescriptionOne().equals("") && !list.get(position).getDescritpionTwo().equals("")){
            holder.tv_DescriptionOne.setVisibility(View.VISIBLE);
            holder.tv_DescriptionTwo.setVisibility(View.VISIBLE);
        }else{
            holder.tv_DescriptionOne.setVisibility(View.GONE);
            holder.tv_DescriptionTwo.setVisibility(View.GONE);
        }

        holder.tv_Title.setText(list.get(position).getTitle());
        holder.iv_Icon.setImageResource(list.get(position).getIcon());

        // A new listener is attached on every bind, so a recycled row always captures the position
        // it currently shows.
        holder.ll_Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer starts closing first; displayView only schedules the screen change,
                // so the new activity opens after this close has begun.
                drawerLayout.closeDrawer(ll_MainDrawerLayout);
                displayView(position);
            }
        });
        return convertView;
    }

    /**
     * Maps a row position to its action; the order 0 to 12 has to match the order of entries in
     * the list. Any position outside that range does nothing.
     */
    public void displayView(final int position) {
        if (position == 0) {
            call_MyBooking();
        }
        else if (position == 1) {
            call_PreviousDue();
        }else if (position == 2) {
            call_PaymentOption();
        }else if (position == 3) {
            call_Favorite();
        }else if (position == 4) {
            call_MyReceipts();
        }else if (position == 5) {
            call_InviteFriends();
        } else if (position == 6) {
            call_BarsAndClubs();
        } else if (position == 7) {
            call_HotelReservation();
        } else if (position == 8) {
            call_BookAtable();
        } else if (position == 9) {
            call_Shopping();
        } else if (position == 10) {
            call_Setting();
        } else if (position == 11) {
            call_BecomeADriver();
        }else if (position == 12) {
            call_Logout();
        }
    }
    /**
     * Opens the bookings screen 300 ms after the tap, sliding in from the right.
     */
    public void call_MyBooking() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, MyBookingActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        // The 300 ms delay lets the drawer close that started in the click listener run before the
        // new screen starts.
        handler.postDelayed(runnable, 300);
    }
    /**
     * Same delayed pattern as call_MyBooking, opening the previous-due screen.
     */
    public void call_PreviousDue() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, PreviousDueActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }
    /**
     * Logs the user out after the same 300 ms delay: it tries to disconnect the socket, clears the
     * stored session and returns to the login screen.
     */
    public void call_Logout() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The cast to MainActivity or the disconnect can throw; the exception is only
                // printed, and the finally block still runs, so logout never stops partway.
                try{
                    ((MainActivity)context).disconnectSocket();
                }catch (Exception e){
                    e.printStackTrace();
                }finally{
                    // Each stored profile, bank and booking value is overwritten with an empty
                    // string instead of being removed.
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_ID, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_FULL_NAME, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_EMAIL, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_PASSWORD, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_PHONE_NUMBER, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_GENDER, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_IMAGE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_DEVICE_TYPE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_TOKEN, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LATITUDE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LONGITUDE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_STATUS, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CREATED_DATE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_ADDRESS, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_LICENCE_IMAGE, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BANK_ACCOUNT_NUMBER, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BANK_NAME, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_ABN, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BSB, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_COMPANY_NAME, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_CAR_CLASS, "", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_BOOKING_DETAIL, "", context);
                    // These two keys get explicit defaults rather than empty strings: trip flag
                    // "0" and selected car "-1".
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_TRIP_FLAG, "0", context);
                    SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_SELECTED_CAR, "-1", context);

                    // Clears the passcode and sets the requirement to "0", so the next user is not
                    // asked for the previous user's passcode.
                    SessionSave.saveUserSession(Common.CREATED_PASSCODE, "", context);
                    SessionSave.saveUserSession(Common.IS_PASSCODE_REQUIRED, "0", context);

                    // The current activity is finished after the login screen starts, so the back
                    // button does not return to the logged-in screen. The reversed transition
                    // plays the slide in the opposite direction.
                    Intent i = new Intent(context, LoginActivity.class);
                    context.startActivity(i);
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the favorites screen with the standard delay and slide.
     */
    public void call_Favorite() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, FavoriteActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the wallet, or the passcode screen first when the stored flag is "1". The "from" extra
     * tells the passcode screen which screen was requested.
     */
    public void call_Wallet() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The flag is compared ignoring case and only when non-null, so a missing value
                // counts as no passcode required.
                if(SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,context)!=null
                        && SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,context).equalsIgnoreCase("1")){
                    Intent i = new Intent(context, Create_Passcode_Activity.class);
                    i.putExtra("from","Wallet__Activity");
                    context.startActivity(i);
                }else{
                    // No passcode needed, so the wallet opens directly with the slide-in
                    // transition.
                    Intent i = new Intent(context, Wallet__Activity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Chooses the pay flow entry screen from stored flags. The checks run in a fixed order and the
     * first match wins: passcode required, then splash not yet seen, then verify status "2" or
     * "1", then splash seen. When no flag matches, nothing opens.
     */
    public void call_Pay() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                // A passcode requirement takes priority over every other state; the "TickPay"
                // extra marks which screen was requested.
                if(SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,context)!=null
                        && SessionSave.getUserSession(Common.IS_PASSCODE_REQUIRED,context).equalsIgnoreCase("1")){
                    Intent i = new Intent(context, Create_Passcode_Activity.class);
                    i.putExtra("from","TickPay");
                    context.startActivity(i);

                }else if(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH,context)!=null
                        && SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH,context).equalsIgnoreCase("0")){
                    // Splash flag "0" means the splash is shown before anything else in the flow.
                    Intent i = new Intent(context, Tickpay_Splash_Activity.class);
                    context.startActivity(i);
                }

                else if(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,context)!=null
                        && SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,context).equalsIgnoreCase("2")){

                    // Verify status "2" goes straight to the pay screen; the approval callback
                    // stores this value, so later taps skip the server check.
                    Intent i = new Intent(context, TickPayActivity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }

                else if(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,context)!=null
                        && SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER,context).equalsIgnoreCase("1")){
                    // Verify status "1" needs the server to decide, so the request is sent only
                    // when the network check passes; otherwise a dialog asks the user to check the
                    // connection.
                    if (Global.isNetworkconn(context)) {
                        call_GetTickpayApprovalStatus();
                    } else {
                        new InternetDialog(context).showDialog("Please check your internet connection!");
                    }
                }
                else if(SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH,context)!=null
                        && SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_TICK_PAY_SPLASH,context).equalsIgnoreCase("1")){

                    // Reached only when the splash flag is "1" and the verify status is neither
                    // "1" nor "2", for example with no verify value stored, so it leads to
                    // registration.
                    Intent i = new Intent(context, TickPayRegisterActivity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the card list when at least one card is stored, otherwise the add-card screen.
     */
    public void call_PaymentOption() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                // Reads the stored card JSON on the main thread when the runnable fires, so a card
                // added earlier in the session is taken into account.
                if (checkCardList()) {
                    Intent i = new Intent(context, Wallet_Add_Cards_Activity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    Intent i = new Intent(context, Add_Card_In_List_Activity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }

            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the receipts screen with the standard delay and slide.
     */
    public void call_MyReceipts() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, MyReceiptsActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the invite screen with the standard delay and slide.
     */
    public void call_InviteFriends() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, InviteFriendsActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the bars and clubs screen with the standard delay and slide.
     */
    public void call_BarsAndClubs() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, BarsAndClubActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the hotel reservation screen with the standard delay and slide.
     */
    public void call_HotelReservation() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, HotelReservationActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the table booking screen with the standard delay and slide.
     */
    public void call_BookAtable() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, BookTableActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the shopping grid screen with the standard delay and slide.
     */
    public void call_Shopping() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, ShoppingGridActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the settings screen with the standard delay and slide.
     */
    public void call_Setting() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, SettingActivity.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Opens the store listing for this app's own package id, with no custom transition.
     */
    public void call_BecomeADriver() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The id comes from the running application, so the listing always matches the
                // installed package.
                final String appPackageName = context.getApplicationContext().getPackageName();
                try {
                    ((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed, fall back to the web store page
                    ((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Returns true only when the stored card JSON parses and holds a non-empty "cards" array. For
     * example, {"cards":[{}]} gives true, while {"cards":[]}, a missing key, an empty string or
     * null all give false.
     */
    public boolean checkCardList() {

        try {
            Log.e("call", "111111111111111");
            String cardListJson = SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_CARD_LIST, context);
            JSONObject obj = null;

            // A null or empty stored value means no cards were saved, so parsing is skipped.
            if (cardListJson != null && !cardListJson.equalsIgnoreCase("")) {
                Log.e("call", "222222222222222");
                obj = new JSONObject(cardListJson);
                Log.e("call", "33333333333333");
                // The "cards" key has to be present; an object without it counts as having no
                // cards.
                if (obj.has("cards")) {
                    Log.e("call", "6666666666666666");
                    // Throws when "cards" is not an array, and the catch below turns that into
                    // false.
                    JSONArray array = obj.getJSONArray("cards");
                    if (array != null && array.length() > 0) {
                        return true;
                    }else{
                        Log.e("call", "no cards available");
                        return false;
                    }
                }else{
                    Log.e("call", "no cards found");
                    return false;
                }
            } else {
                return false;
            }
        }catch(Exception e){
            // A parse or type failure is logged and treated as having no cards, so the caller
            // falls back to the add-card screen.
            Log.e("call", "Exception in getting card list = " + e.getMessage());
            return false;
        }
    }
    /**
     * Asks the server whether the user's pay registration is approved, then opens the pay screen
     * or the review screen. Only Verify "2" opens the pay screen and stores that status; every
     * other outcome opens the review screen.
     */
    private void call_GetTickpayApprovalStatus() {
        // The user id stored in the session is appended as the last path segment.
        String url = "https://rider-api.example/Passenger_Api/GetTickpayApprovalStatus/"+ SessionSave.getUserSession(Common.USER_PREFERENCE_KEY_ID, context);
        Log.e("call","url = "+url);
        // The dialog stays up until the callback, which hides it on every path, including the
        // exception path.
        dialogClass.showDialog();
        // The request runs asynchronously; the callback handles the response and updates the UI.
        aQuery.ajax(url.trim(), null, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                        try {
                            int responseCode = status.getCode();
                            Log.e("responseCode", " = " + responseCode);

                            Log.e("Response", " = " + jsonObject);
                            // A null object covers network failures and bodies that are not valid
                            // JSON; those cases fall to the review screen.
                            if (jsonObject != null) {
                                if (jsonObject.has("Verify")) {
                                    if (jsonObject.getString("Verify") != null) {
                                        String verify = jsonObject.getString("Verify");
                                        // Verify "1" opens the review screen without saving
                                        // anything, so the next tap asks the server again.
                                        if (verify.equalsIgnoreCase("1")) {
                                            dialogClass.hideDialog();
                                            Intent i = new Intent(context, TickPayReview.class);
                                            context.startActivity(i);
                                            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        } else if (verify.equalsIgnoreCase("2")) {
                                            dialogClass.hideDialog();
                                            // Saving "2" makes call_Pay open the pay screen
                                            // directly next time, with no request.
                                            SessionSave.saveUserSession(Common.USER_PREFERENCE_KEY_VERIFY_USER, "2", context);
                                            Intent i = new Intent(context, TickPayActivity.class);
                                            context.startActivity(i);
                                            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        }else{
                                            // Any other Verify value is treated like "1" and shows
                                            // the review screen.
                                            dialogClass.hideDialog();
                                            Intent i = new Intent(context, TickPayReview.class);
                                            context.startActivity(i);
                                            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                        }
                                    } else {
                                        dialogClass.hideDialog();
                                        Intent i = new Intent(context, TickPayReview.class);
                                        context.startActivity(i);
                                        ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    }
                                } else {
                                    dialogClass.hideDialog();
                                    Intent i = new Intent(context, TickPayReview.class);
                                    context.startActivity(i);
                                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }
                            } else {
                                dialogClass.hideDialog();
                                Intent i = new Intent(context, TickPayReview.class);
                                context.startActivity(i);
                                ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the response end the same way as an
                            // unapproved result: hide the dialog and show the review screen.
                            Log.e("Exception", "Exception " + e.toString());
                            dialogClass.hideDialog();
                            Intent i = new Intent(context, TickPayReview.class);
                            context.startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }
                }.method(AQuery.METHOD_GET).header("key", "YOUR_API_KEY")
        );

    }
    /**
     * Caches a row's child views; it is stored as the row's tag so getView finds it again when the
     * row is recycled.
     */
    static class ViewHolder {
        private TextView tv_Title, tv_DescriptionOne, tv_DescriptionTwo;
        private ImageView iv_Icon,iv_PayImage;
        private LinearLayout ll_Row,row;
    }
}
