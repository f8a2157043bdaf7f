/*
 * This adds nothing to PlaceAdapter. It only fixes the item type to BookTableByType_Been.
 */
package talnotec.app.rider.adapter;

import android.content.Context;

import talnotec.app.rider.been.BookTableByType_Been;

import java.util.List;

public class BookTableByType_Adapter extends PlaceAdapter<BookTableByType_Been> {

    public BookTableByType_Adapter(List<BookTableByType_Been> list, Context context) {
        super(list, context);
    }
}
