/*
 * Shows an account settings screen. onCreate installs the layout's toolbar as the action bar, adds
 * an up arrow and sets the title from a string resource. The up arrow finishes the activity, and
 * each pause and resume is passed to StatsAgent.
 */
package com.platform.activity.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.stats.agent.StatsAgent;
import com.platform.capacity.R;

public class AccountSettingActivity extends AppCompatActivity {
	private Toolbar toolbar;
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_account_set_ti);
		// Initializing Toolbar and setting it as the actionbar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		// getSupportActionBar can return null, so the up arrow is set only when a bar exists.
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.mipmap.return_arrow);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle(getString(R.string.acc_set));
		
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}
}
