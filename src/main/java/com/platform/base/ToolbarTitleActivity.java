/*
 * Binds the centered title and right button views whenever a layout is set.
 * ToolbarOnlyActivity.onCreate sets the layout before initView, so subclasses can use both views
 * there.
 */
package com.platform.base;

import android.widget.TextView;

import com.platform.capacity.R;

/**
 * 带居中标题和右侧按钮的 Toolbar 界面基类：子类给出布局、返回图标和初始化，点击由子类处理。
 */
public abstract class ToolbarTitleActivity extends ToolbarOnlyActivity {

    protected TextView titleView;

    protected TextView rightTextView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        rightTextView = (TextView) findViewById(R.id.right_textview);
    }
}
