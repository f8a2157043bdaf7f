/*
 * A view holder for one booking row, which inflates row_booking and keeps references to its text
 * views and detail layout. Adapters call show with plain strings. show adds the labels and the
 * dollar signs, so callers pass bare amounts and names.
 */
package talnotec.app.rider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talnotec.app.rider.R;

/**
 * A row of the booking and receipt lists: the trip, and a detail part (driver, car, fare lines).
 */
public class BookingHolder extends RecyclerView.ViewHolder {

    public TextView tv_Pickup, tv_Dropoff, tv_Date, tv_Status, tv_Total, tv_Driver, tv_Car, tv_Fares;
    public LinearLayout ll_Detail;

    public BookingHolder(ViewGroup parent) {
        // It inflates with the parent's own context and attachToRoot false, because the
        // RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking, parent, false));
        tv_Pickup = itemView.findViewById(R.id.pickup_location);
        tv_Dropoff = itemView.findViewById(R.id.dropoff_location);
        tv_Date = itemView.findViewById(R.id.booking_date);
        tv_Status = itemView.findViewById(R.id.booking_status);
        tv_Total = itemView.findViewById(R.id.booking_total);
        tv_Driver = itemView.findViewById(R.id.driver_name);
        tv_Car = itemView.findViewById(R.id.car_detail);
        tv_Fares = itemView.findViewById(R.id.fare_detail);
        ll_Detail = itemView.findViewById(R.id.detail_layout);
    }

    public void show(String pickup, String dropoff, String date, String status, String total, String driver,
                     String company, String model, String registrationNo, String tripFare, String bookingCharge, String tax) {
        tv_Pickup.setText(pickup);
        tv_Dropoff.setText(dropoff);
        tv_Date.setText(date);
        tv_Status.setText(status);
        // The total gets only a dollar sign in front, e.g. 25.80 shows as $25.80.
        tv_Total.setText("$" + total);
        tv_Driver.setText("Driver: " + driver);
        // The three car parts are joined with single spaces. For example, company Toyota, model
        // Prius and registration AB12 show as Car: Toyota Prius AB12.
        tv_Car.setText("Car: " + company + " " + model + " " + registrationNo);
        // All three fare lines go into one view, separated by newlines. For example, 10, 2 and 1
        // show as three lines: Trip fare: $10, Booking charge: $2, Tax: $1.
        tv_Fares.setText("Trip fare: $" + tripFare + "\nBooking charge: $" + bookingCharge + "\nTax: $" + tax);
    }
}
