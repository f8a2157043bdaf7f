/*
 * This adds nothing to PlaceAdapter. It only fixes the item type to BarsAndClubs_Been.
 */
package talnotec.app.rider.adapter;

import android.content.Context;

import talnotec.app.rider.been.BarsAndClubs_Been;

import java.util.List;

public class BarsAndClubsAdapter extends PlaceAdapter<BarsAndClubs_Been> {

    public BarsAndClubsAdapter(List<BarsAndClubs_Been> list, Context context) {
        super(list, context);
    }
}
