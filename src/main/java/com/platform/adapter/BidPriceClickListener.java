/*
 * Price-button click handler for BidListAdapter rows: it holds the adapter, the row's Intent and
 * its Bid, and on click calls startBidPriceDetail, which opens the same detail activity as a row
 * click with the same request code.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.entity.Bid;

final class BidPriceClickListener implements View.OnClickListener {
    private final BidListAdapter adapter;
    private final Intent intent;
    private final Bid bid;

    private BidPriceClickListener(BidListAdapter adapter, Intent intent, Bid bid) {
        this.adapter = adapter;
        this.intent = intent;
        this.bid = bid;
    }

    public static View.OnClickListener create(BidListAdapter adapter,
                                              Intent intent, Bid bid) {
        return new BidPriceClickListener(adapter, intent, bid);
    }

    @Override
    public void onClick(View v) {
        adapter.startBidPriceDetail(intent, bid, v);
    }
}
