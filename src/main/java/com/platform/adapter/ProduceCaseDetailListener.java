/*
 * Starts the stored intent from the owning ProduceCaseListAdapter's activity with request code
 * 1070, the same code the quote listener uses.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

class ProduceCaseDetailListener implements View.OnClickListener {
	final ProduceCaseListAdapter owner;
	final Intent intent;
		ProduceCaseDetailListener(ProduceCaseListAdapter owner, Intent intent){
			this.owner = owner;
			this.intent = intent;
		}

		@Override
		public void onClick(View v) {
			owner.activity.startActivityForResult(intent, 1070);
		}
	}
