/*
 * Shows the installed app's version name under a fixed title, with a back arrow that closes the
 * screen. onCreate configures the toolbar, sets the title and calls showVersion. showVersion looks
 * up this package in the PackageManager and writes the version into the info label. Pause and
 * resume only forward to StatsAgent.
 */
package com.platform.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.platform.capacity.R;

public class AppInfo extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    private TextView versionText;
    private Button updateButton;
    private Toolbar toolbar;

    private android.support.v7.app.ActionBar actionBar;

    private void showVersion() {
        versionText = (TextView) findViewById(R.id.info);
        updateButton = (Button) findViewById(R.id.update_info);
        updateButton.setOnClickListener(this);
        String versionName = "";
        try {
            // The checked NameNotFoundException must be caught here. If it is thrown, versionName
            // stays "" and the label shows the prefix alone.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("版本号: " + versionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_app_info);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.return_arrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("版本信息");

        showVersion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so no item reaches the superclass handler, even when its id
        // is not home.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.stats.agent.StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.stats.agent.StatsAgent.onResume(this);
    }

}
