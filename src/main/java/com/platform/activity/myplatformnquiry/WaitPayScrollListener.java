package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;

/**
 * 控制器<br>
 * WaitPayCapacity 列表滚动到底部时加载下一页<br>
 */

class WaitPayScrollListener extends RecyclerView.OnScrollListener {
    final WaitPayCapacity capacity;

    WaitPayScrollListener(WaitPayCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // The flag is true only while dragging or settling. An idle list never loads more.
        this.capacity.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (this.capacity.isScrolling) {
            // Fires at the bottom with the current page, once until its reply: page advances and
            // isLoading clears only in WaitPayLoadCallback.
            if (!rv.canScrollVertically(1) && !this.capacity.isLoading) {
                this.capacity.isLoading = true;
                this.capacity.loadWaitPayList(String.valueOf(this.capacity.page), String.valueOf(this.capacity.pageSize));
            }
        }

    }
}
