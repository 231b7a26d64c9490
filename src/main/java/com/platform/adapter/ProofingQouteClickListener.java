package com.platform.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Holds one row's intent. A click hands that intent and the tapped view to launchQuote
 * rather than launchBidDetail.
 */
final class ProofingQouteClickListener implements View.OnClickListener {
	private final ProduceCaseAdapter adapter;
	private final Intent intent;
	
	private ProofingQouteClickListener(ProduceCaseAdapter adapter, Intent intent)
	{
		this.adapter=adapter;
		this.intent=intent;
	}
	
	public static View.OnClickListener create(ProduceCaseAdapter adapter, Intent intent)
	{
		return new ProofingQouteClickListener(adapter, intent);
	}
	
	@Override
	public void onClick(View view) {
		adapter.launchQuote(intent, view);
	}

}
