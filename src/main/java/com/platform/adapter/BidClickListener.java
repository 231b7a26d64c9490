package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.entity.Bid;

/**
 * Keeps the intent and Bid given at creation. A click passes both, with the view, to the adapter's
 * openDetail.
 */
final class BidClickListener implements View.OnClickListener {
	private final BidAdapter handler;
	private final Intent intent;
	private final Bid bid;
	
	private BidClickListener(BidAdapter handler, Intent intent, Bid bid)
	{
		this.handler=handler;
		this.intent=intent;
		this.bid=bid;
	}
	
	public static View.OnClickListener create(BidAdapter handler, Intent intent, Bid bid)
	{
		return new BidClickListener(handler, intent, bid);
	}
	
	@Override
	public void onClick(View view) {
		handler.openDetail(intent, bid, view);
	}

}
