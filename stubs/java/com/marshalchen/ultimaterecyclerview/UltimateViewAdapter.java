// Stand-in for UltimateRecyclerView's com.marshalchen.ultimaterecyclerview.UltimateViewAdapter
// (not served by any registry here): only the members this app calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Rows: the optional customHeaderView, then the subclass's items, then the load-more view while
 * load-more is on (set by UltimateRecyclerView). Positions handed to the subclass are adapter
 * positions, so with a header its first item is at 1.
 */
public abstract class UltimateViewAdapter<VH extends UltimateRecyclerviewViewHolder> extends RecyclerView.Adapter<VH> {

    static final int VIEW_TYPE_NORMAL = 0;
    static final int VIEW_TYPE_HEADER = 1;
    static final int VIEW_TYPE_FOOTER = 2;

    protected View customHeaderView = null;
    protected OnStartDragListener mDragStartListener = null;

    private View customLoadMoreView = null;
    private boolean loadMoreShown = false;
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public abstract int getAdapterItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract VH newFooterHolder(View view);

    public abstract VH newHeaderHolder(View view);

    // sticky-header hooks
    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
        notifyDataSetChanged();
    }

    void setLoadMoreShown(boolean shown) {
        if (loadMoreShown != shown) {
            loadMoreShown = shown;
            notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return customHeaderView != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return loadMoreShown && customLoadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return newHeaderHolder(customHeaderView);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            // the one load-more view can sit in one row only
            if (customLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            return newFooterHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // header and footer rows carry their own views; only items are bound by the subclass
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            onBindViewHolder(holder, position);
        }
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    /** Removes the item at an adapter position from the subclass's list. */
    public <T> void removeInternal(List<T> list, int position) {
        int index = position - headerCount();
        if (list != null && index >= 0 && index < list.size()) {
            list.remove(index);
            notifyItemRemoved(position);
        }
    }

    /** Swaps the items at two adapter positions in the subclass's list; onItemMove shows it. */
    public <T> void swapPositions(List<T> list, int from, int to) {
        int i = from - headerCount();
        int j = to - headerCount();
        if (list != null && i >= 0 && j >= 0 && i < list.size() && j < list.size()) {
            Collections.swap(list, i, j);
        }
    }

    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    /** The subclass removes the row (removeInternal notifies); nothing more to do here. */
    public void onItemDismiss(int position) {
    }
}
