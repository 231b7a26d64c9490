/*
 * Pages MyCapacity's list as it scrolls. onScrolled records the last visible position; when
 * scrolling stops on the final item, the next ten plans are requested with MyCapacity as the
 * callback. The shared loadState drives this. A value of -1 means there is no more data. A value
 * of 0 advances pageNo before the request, and any other value asks for the same page again. Each
 * request sets loadState to 1.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;

import com.platform.capacity.R;
import com.platform.request.InquiryRequest;

class PagingScrollListener extends RecyclerView.OnScrollListener {

    final MyCapacity capacity;

    PagingScrollListener(MyCapacity capacity){
        this.capacity = capacity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && capacity.lastVisiblePosition + 1 == capacity.adapter.getItemCount()) {
            capacity.refreshLayout.setRefreshing(true);

            if (capacity.loadState != -1) {
                if (capacity.loadState == 0) {
                    // For example, pageNo 1 with loadState 0 requests page 2.
                    capacity.pageNo++;
                }
                capacity.loadState = 1;
                new InquiryRequest().getPlans(capacity, capacity.type, capacity.pageNo, 10);
            } else {
                Snackbar.make(recyclerView, capacity.getString(R.string.no_more_data),
                        Snackbar.LENGTH_SHORT).show();
                capacity.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        capacity.lastVisiblePosition = capacity.layoutManager.findLastVisibleItemPosition();
    }
}
