/*
 * A booking-list adapter for receipts. It holds no list of its own: both the count and each row
 * come from the static MyReceiptsActivity.list. Its rows therefore follow whatever that list holds
 * when the adapter is notified.
 */
package talnotec.app.rider.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import talnotec.app.rider.activity.MyReceiptsActivity;
import talnotec.app.rider.been.MyReceipt_Been;

/**
 * Shows MyReceiptsActivity.list.
 */
public class MyReceipt_Adapter extends BookingListAdapter {

    public MyReceipt_Adapter(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    protected void show(BookingHolder holder, int position) {
        MyReceipt_Been been = MyReceiptsActivity.list.get(position);
        // Receipts pass their created date in the slot where booking rows pass the pickup date and
        // time.
        holder.show(been.getPickupLocation(), been.getDropoffLocation(), been.getCreatedDate(), been.getStatus(), been.getGrandTotal(),
                been.getDriverName(), been.getCarDetails_Company(), been.getCarDetails_VehicleModel(),
                been.getCarDetails_VehicleRegistrationNo(), been.getTripFare(), been.getBookingCharge(), been.getTax());
    }

    @Override
    public int getItemCount() {
        return MyReceiptsActivity.list.size();
    }
}
