/*
 * Click listener holding one intent. Each click passes it and the tapped view to
 * ProduceCaseAdapter.launchUpdateStatus. Instances come only from the create factory, since the
 * constructor is private.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

final class ProofingRecordClickListener implements View.OnClickListener {
	private final ProduceCaseAdapter adapter;
	private final Intent intent;
	
	private ProofingRecordClickListener(ProduceCaseAdapter adapter, Intent intent)
	{
		this.adapter=adapter;
		this.intent=intent;
	}
	
	public static View.OnClickListener create(ProduceCaseAdapter adapter, Intent intent)
	{
		return new ProofingRecordClickListener(adapter, intent);
	}
	
	@Override
	public void onClick(View view) {
		adapter.launchUpdateStatus(intent, view);
	}

}
