/*
 * Passes RecyclerView scroll callbacks to BaseSearchFragment. It records in the fragment's
 * isScrolling flag whether a scroll is in progress, and calls loadMore when a moving list can no
 * longer scroll down.
 */
package com.platform.base;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final BaseSearchFragment fragment;

    LoadMoreScrollListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The isScrolling check keeps onScrolled calls caused by layout changes from loading more.
        // The condition can hold on several callbacks in a row at the bottom, so loadMore may run
        // more than once per gesture.
        if (fragment.isScrolling && !recyclerView.canScrollVertically(1))
            fragment.loadMore();
    }
}
