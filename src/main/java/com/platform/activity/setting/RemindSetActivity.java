/*
 * Hosts reminder settings in the R.id.frag container. onCreate sets up the toolbar as action bar
 * with an up arrow and a fixed title, then places a RemindSetFragment there on a fresh start.
 * showFragment swaps in later fragments on the back stack, and the up arrow finishes the whole
 * activity.
 */
package com.platform.activity.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.platform.fragment.RemindSetFragment;
import com.stats.agent.StatsAgent;
import com.platform.capacity.R;

public class RemindSetActivity extends AppCompatActivity {
	private Toolbar toolbar;
	private ActionBar actionBar;

	/**
	 * Replacing and adding to the back stack lets the Back key return to the fragment shown
	 * before.
	 */
	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.frag, fragment).addToBackStack(null).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_remind_set_ac);
		// Initializing Toolbar and setting it as the actionbar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.mipmap.return_arrow);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("设置提醒");
		// Runs only on a fresh start. After recreation the fragment manager restores the fragment
		// it had, and adding again would stack a second one.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.frag, new RemindSetFragment()).commit();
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
