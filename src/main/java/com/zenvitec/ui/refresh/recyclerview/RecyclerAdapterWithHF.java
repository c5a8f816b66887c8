/*
 * Wraps another adapter so that its positions 0 to n-1 pass through unchanged and the footer views
 * follow in list order. Footer view types count up from TYPE_FOOTER by index, which lets
 * onCreateViewHolder tell a footer by its range. An observer registered at construction forwards
 * the inner adapter's changes, and binding adds click forwarding for inner rows.
 */
package com.zenvitec.ui.refresh.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter: its items come first, then the footer views (such as the load-more
 * footer). Item clicks on the wrapped rows go to the OnItemClickListener.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types count down from here so they never meet the wrapped adapter's types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter mAdapter;
    /**
     * The list order is the footers' order on screen; each view appears at most once.
     */
    private final List<View> mFooters = new ArrayList<View>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Changes of the wrapped adapter are passed on; its positions are the same here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full data change.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addFooter(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            // With 10 items and one footer, adding a second gives a count of 12 and inserts at
            // position 11.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter(View view) {
        int index = mFooters.indexOf(view);
        if (index >= 0) {
            mFooters.remove(index);
            // With 10 items, removing footer 0 removes position 10.
            notifyItemRemoved(mAdapter.getItemCount() + index);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = mAdapter.getItemCount();
        // With 10 items, position 11 gets the type MIN_VALUE+1.
        return position < count ? mAdapter.getItemViewType(position) : TYPE_FOOTER + (position - count);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An inner type such as 0 wraps: 0 - MIN_VALUE is MIN_VALUE again, which is negative, so
        // it falls through to the inner adapter.
        int index = viewType - TYPE_FOOTER;
        if (index >= 0 && index < mFooters.size()) {
            View footer = mFooters.get(index);
            // A view can have only one parent, so a footer held by an older holder is detached
            // before a new holder takes it.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound; their owners set their contents.
        if (position >= mAdapter.getItemCount()) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so shifted rows report where they are
                    // now; during pending updates it is NO_POSITION and the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder, pos);
                    }
                }
            });
        }
    }
}
