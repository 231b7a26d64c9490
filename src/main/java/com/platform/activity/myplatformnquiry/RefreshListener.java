/*
 * Pull-to-refresh handler for MyCapacity. It resets paging to page 1 with loadState 0, shows the
 * spinner and requests the first ten plans for the type given at construction.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v4.widget.SwipeRefreshLayout;

import com.platform.request.InquiryRequest;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyCapacity capacity;
    /**
     * This type comes from the constructor, while PagingScrollListener pages with capacity.type
     * instead.
     */
    private String type = "0";

    public RefreshListener(MyCapacity capacity, String type) {
        this.capacity = capacity;
        this.type = type;
    }

    @Override
    public void onRefresh() {
        capacity.loadState = 0;
        capacity.pageNo = 1;
        capacity.refreshLayout.setRefreshing(true);
        new InquiryRequest().getPlans(capacity, type, 1, 10);
    }
}
