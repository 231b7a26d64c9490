/*
 * Click listener bound to one bid and its intent. Each click passes the intent, the bid and the
 * tapped view to BidAdapter.openDetail. Instances come only from the create factory, since the
 * constructor is private.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.entity.Bid;

final class BidClickListener implements View.OnClickListener {
	private final BidAdapter adapter;
	private final Intent intent;
	private final Bid bid;
	
	private BidClickListener(BidAdapter adapter, Intent intent, Bid bid)
	{
		this.adapter=adapter;
		this.intent=intent;
		this.bid=bid;
	}
	
	public static View.OnClickListener create(BidAdapter adapter, Intent intent, Bid bid)
	{
		return new BidClickListener(adapter, intent, bid);
	}
	
	@Override
	public void onClick(View view) {
		adapter.openDetail(intent, bid, view);
	}

}
