/*
 * A RecyclerView adapter for unpaid dues. Each row shows pickup, drop-off, date and total. Its Pay
 * now view opens Wallet_Add_Cards_Activity with from set to PreviousDueActivity and pastDueId set
 * to the row's due id. That screen copies both extras into its static fields, so the card chosen
 * next is tied to this due. The activity is kept both to inflate rows and to start that screen
 * with a slide transition.
 */
package talnotec.app.rider.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;
import talnotec.app.rider.activity.Wallet_Add_Cards_Activity;
import talnotec.app.rider.been.PreviousDue_Been;

import java.util.List;

/**
 * Unpaid dues: the trip, its date and total, and a Pay now button that opens the saved cards.
 */
public class PreviousDue_Adapter extends RecyclerView.Adapter<PreviousDue_Adapter.MyViewHolder> {

    private Activity activity;
    private List<PreviousDue_Been> list;

    public PreviousDue_Adapter(Activity activity, List<PreviousDue_Been> list) {
        this.activity = activity;
        this.list = list;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Pickup, tv_Dropoff, tv_Date, tv_Total, tv_PayNow;

        MyViewHolder(View view) {
            super(view);
            tv_Pickup = view.findViewById(R.id.pickup_location);
            tv_Dropoff = view.findViewById(R.id.dropoff_location);
            tv_Date = view.findViewById(R.id.due_date);
            tv_Total = view.findViewById(R.id.due_total);
            tv_PayNow = view.findViewById(R.id.pay_now);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_previous_due, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This is final so the anonymous listener can capture this row's due. Holders are reused,
        // so each bind sets a new listener, which replaces the one from the row shown before.
        final PreviousDue_Been due = list.get(position);
        holder.tv_Pickup.setText(due.getPickupLocation());
        holder.tv_Dropoff.setText(due.getDropoffLocation());
        holder.tv_Date.setText(due.getCreatedDate());
        // The total gets a dollar sign in front, e.g. 18.40 shows as $18.40.
        holder.tv_Total.setText("$" + due.getGrandTotal());
        holder.tv_PayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Wallet_Add_Cards_Activity.class);
                intent.putExtra("from", "PreviousDueActivity");
                intent.putExtra("pastDueId", due.getPastDuesId());
                activity.startActivity(intent);
                // This is called right after startActivity, because overridePendingTransition
                // applies to the transition that has just been started.
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
