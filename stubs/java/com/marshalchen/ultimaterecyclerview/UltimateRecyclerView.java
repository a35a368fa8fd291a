// Stand-in for UltimateRecyclerView's com.marshalchen.ultimaterecyclerview.UltimateRecyclerView
// (not served by any registry here): only the members this app calls.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Load-more: once enabled (reenableLoadmore), the
 * adapter shows the load-more view as its last row, and when a scroll or layout leaves that last
 * row visible the listener's loadMore is called once, until reenableLoadmore() is called again.
 */
public class UltimateRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public final SwipeRefreshLayout mSwipeRefreshLayout;
    public final RecyclerView mRecyclerView;

    private UltimateViewAdapter<?> mAdapter;
    private OnLoadMoreListener onLoadMoreListener;
    private View loadMoreView;
    private boolean loadMoreEnabled = false;
    private boolean isLoadingMore = false;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        // In this stub, attrs go only to FrameLayout. The library's UltimateRecyclerView also
        // reads its own XML attributes from them.
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (onLoadMoreListener == null || !loadMoreEnabled || isLoadingMore || mAdapter == null
                || mAdapter.getAdapterItemCount() == 0 || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        int count = mAdapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lastVisible >= count - 1) {
            isLoadingMore = true;
            onLoadMoreListener.loadMore(count, lastVisible);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setCustomLoadMoreView(loadMoreView);
            adapter.setLoadMoreShown(loadMoreEnabled);
        }
        mRecyclerView.setAdapter(adapter);
    }

    public void setLoadMoreView(View view) {
        loadMoreView = view;
        if (mAdapter != null) {
            mAdapter.setCustomLoadMoreView(view);
        }
    }

    public void setRecylerViewBackgroundColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void enableDefaultSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Turns load-more on (again) and lets the next reach of the last row call loadMore. */
    public void reenableLoadmore() {
        loadMoreEnabled = true;
        isLoadingMore = false;
        if (mAdapter != null) {
            mAdapter.setLoadMoreShown(true);
        }
    }
}
