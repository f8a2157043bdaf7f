package talnotec.app.rider.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hendraanggrian.widget.ExpandableRecyclerView;

/**
 * A list of trips in booking rows, each expanding to its detail when tapped.
 */
public abstract class BookingListAdapter extends ExpandableRecyclerView.Adapter<BookingHolder> {

    protected BookingListAdapter(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    /** Fills the holder with the trip at that position. */
    protected abstract void show(BookingHolder holder, int position);

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookingHolder(parent);
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {
        show(holder, position);
        bindExpandable(holder, holder.ll_Detail);
    }
}
