/*
 * Scroll listener that asks MessageAlerts to refresh once the list can no longer scroll down. This
 * happens when a drag starts at the bottom, or on any scroll step while the list is moving. It
 * keeps the shared scrolling flag current, so onScrolled ignores scroll calls that arrive while
 * the list is idle.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;

class ReachEndScrollListener extends RecyclerView.OnScrollListener {

    final MessageAlerts alerts;

    ReachEndScrollListener(MessageAlerts alerts) {
        this.alerts = alerts;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        alerts.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !recyclerView.canScrollVertically(1))
            alerts.refresh();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!alerts.scrolling || recyclerView.canScrollVertically(1))
            return;
        alerts.refresh();
    }
}
