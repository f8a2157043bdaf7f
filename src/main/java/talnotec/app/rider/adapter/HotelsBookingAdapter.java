/*
 * This adds nothing to PlaceAdapter. It only fixes the item type to HotelBookingBeen.
 */
package talnotec.app.rider.adapter;

import android.content.Context;

import talnotec.app.rider.been.HotelBookingBeen;

import java.util.List;

public class HotelsBookingAdapter extends PlaceAdapter<HotelBookingBeen> {

    public HotelsBookingAdapter(List<HotelBookingBeen> list, Context context) {
        super(list, context);
    }
}
