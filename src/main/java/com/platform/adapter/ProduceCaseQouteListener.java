/*
 * Starts the stored intent from the owner's activity under request code 1070, which the detail
 * listener also uses.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

class ProduceCaseQouteListener implements View.OnClickListener {
	final ProduceCaseListAdapter owner;
	final Intent intent;
		ProduceCaseQouteListener(ProduceCaseListAdapter owner, Intent intent) {
			this.owner = owner;
			this.intent = intent;
		}

		@Override
		public void onClick(View v) {
			owner.activity.startActivityForResult(intent, 1070);
		}
	}
