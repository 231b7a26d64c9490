/*
 * onCreate sets the subclass's layout and installs R.id.toolbar as the action bar, with the
 * subclass's back icon and no built-in title. It then calls initView. A home press goes to
 * onHomeSelected.
 */
package com.platform.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.platform.capacity.R;

/**
 * Toolbar 界面基类：设置 Toolbar 和返回图标（标题由布局显示），点击由子类处理。
 */
public abstract class ToolbarOnlyActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int getHomeIconRes();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onHomeSelected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById. Subclasses that override setContentView therefore bind
        // their views before initView runs.
        setContentView(getLayoutId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(getHomeIconRes());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true to consume the home press; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onHomeSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
