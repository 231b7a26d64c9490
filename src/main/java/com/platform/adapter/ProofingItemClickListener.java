/*
 * Row click handler for a bid: it stores the adapter, the row's shared Intent and the Bid, and on
 * click has the adapter retarget the Intent to the quote detail screen and start it for a result.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.entity.Bid;

final class ProofingItemClickListener implements View.OnClickListener {
    private final ProofingAdapter adapter;
    private final Intent intent;
    private final Bid bid;

    private ProofingItemClickListener(ProofingAdapter adapter, Intent intent, Bid bid) {
        this.adapter = adapter;
        this.intent = intent;
        this.bid = bid;
    }

    public static View.OnClickListener create(ProofingAdapter adapter, Intent intent, Bid bid) {
        return new ProofingItemClickListener(adapter, intent, bid);
    }

    @Override
    public void onClick(View view) {
        adapter.openQuoteDetail(intent, bid, view);
    }
}
