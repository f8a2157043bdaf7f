/*
 * A booking-list adapter for past trips. It holds no list of its own: both the count and each row
 * come from the static MyBookingActivity.pastBooking_beens. Its rows therefore follow that list.
 */
package talnotec.app.rider.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import talnotec.app.rider.activity.MyBookingActivity;
import talnotec.app.rider.been.PastBooking_Been;

/**
 * Shows MyBookingActivity.pastBooking_beens.
 */
public class PastBooking_Adapter extends BookingListAdapter {

    public PastBooking_Adapter(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    protected void show(BookingHolder holder, int position) {
        // show and getItemCount read the same static list, so positions stay in range while the
        // list changes only with a notify.
        PastBooking_Been been = MyBookingActivity.pastBooking_beens.get(position);
        holder.show(been.getPickupLocation(), been.getDropoffLocation(), been.getPickupDateTime(), been.getStatus(), been.getGrandTotal(),
                been.getDriverName(), been.getCarDetails_Company(), been.getCarDetails_VehicleModel(),
                been.getCarDetails_VehicleRegistrationNo(), been.getTripFare(), been.getBookingCharge(), been.getTax());
    }

    @Override
    public int getItemCount() {
        return MyBookingActivity.pastBooking_beens.size();
    }
}
