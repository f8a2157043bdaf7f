/*
 * Binds upcoming trips into expandable booking rows, reading each row and the row count from
 * MyBookingActivity.upComming_beens at call time, so the adapter keeps no copy of its own.
 */
package talnotec.app.rider.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import talnotec.app.rider.activity.MyBookingActivity;
import talnotec.app.rider.been.UpComming_Been;

/**
 * Shows MyBookingActivity.upComming_beens.
 */
public class UpComming_Adapter extends BookingListAdapter {

    public UpComming_Adapter(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    protected void show(BookingHolder holder, int position) {
        // The position indexes the shared list directly, so the list must still hold the size that
        // getItemCount last reported.
        UpComming_Been been = MyBookingActivity.upComming_beens.get(position);
        holder.show(been.getPickupLocation(), been.getDropoffLocation(), been.getPickupDateTime(), been.getStatus(), been.getGrandTotal(),
                been.getDriverName(), been.getCarDetails_Company(), been.getCarDetails_VehicleModel(),
                been.getCarDetails_VehicleRegistrationNo(), been.getTripFare(), been.getBookingCharge(), been.getTax());
    }

    @Override
    public int getItemCount() {
        return MyBookingActivity.upComming_beens.size();
    }
}
