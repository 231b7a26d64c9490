package com.platform.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.platform.capacity.R;

/**
 * 带居中标题和右侧按钮的 Toolbar 界面基类：子类给出布局、返回图标和初始化，点击由子类处理。
 */
public abstract class ToolbarTitleActivity extends AppCompatActivity implements View.OnClickListener {

    protected TextView titleView;

    protected TextView rightTextView;

    protected abstract int getTitleRes();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onHomeSelected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(getTitleRes());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        rightTextView = (TextView) findViewById(R.id.right_textview);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
