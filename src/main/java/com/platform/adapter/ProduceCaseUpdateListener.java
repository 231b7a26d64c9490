/*
 * Starts the stored intent from the owner's activity under request code 1071, so its result can be
 * told apart from the 1070 launches.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

class ProduceCaseUpdateListener implements View.OnClickListener {
	final ProduceCaseListAdapter owner;
	final Intent intent;
	ProduceCaseUpdateListener(ProduceCaseListAdapter owner, Intent intent){
			this.owner = owner;
			this.intent = intent;
		}

		@Override
		public void onClick(View v) {
			owner.activity.startActivityForResult(intent, 1071);
		}
	}
