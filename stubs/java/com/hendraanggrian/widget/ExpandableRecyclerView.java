/*
 * Stand-in for the ExpandableRecyclerView library, which no registry here serves. Written from the
 * app's own use of it: a RecyclerView whose Adapter lets a tapped row show and hide its detail part.
 */
package com.hendraanggrian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        private final LinearLayoutManager layoutManager;
        private final Set<Integer> expanded = new HashSet<>();

        protected Adapter(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /**
         * Call from onBindViewHolder: shows the row's detail when it is expanded, and makes a tap
         * on the row expand or collapse it, scrolling an expanded row into view.
         */
        protected void bindExpandable(final VH holder, View detail) {
            detail.setVisibility(expanded.contains(holder.getAdapterPosition()) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (!expanded.remove(position)) {
                        expanded.add(position);
                        layoutManager.scrollToPosition(position);
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }
}
