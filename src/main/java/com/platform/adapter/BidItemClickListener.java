/*
 * Row click handler for BidListAdapter: it holds the adapter, the row's prepared Intent and its
 * Bid, and on click hands all three to startBidDetail, which adds the task id and opens the detail
 * screen.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.entity.Bid;

final class BidItemClickListener implements View.OnClickListener {
    private final BidListAdapter adapter;
    private final Intent intent;
    private final Bid bid;

    private BidItemClickListener(BidListAdapter adapter, Intent intent, Bid bid) {
        this.adapter = adapter;
        this.intent = intent;
        this.bid = bid;
    }

    public static View.OnClickListener create(BidListAdapter adapter,
                                              Intent intent, Bid bid) {
        return new BidItemClickListener(adapter, intent, bid);
    }

    @Override
    public void onClick(View v) {
        adapter.startBidDetail(intent, bid, v);
    }
}
