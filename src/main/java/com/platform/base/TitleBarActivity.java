/*
 * Binds right_text after the parent views. super runs first, so titleView and rightTextView are
 * set too, and rightText is null if the layout lacks that id.
 */
package com.platform.base;

import android.widget.TextView;

import com.platform.capacity.R;

/**
 * 用平台 Fragment 切换内容的标题栏界面基类，右侧文字按钮 rightText 供 Fragment 使用。
 */
public abstract class TitleBarActivity extends ToolbarTitleActivity {

    public TextView rightText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rightText = (TextView) findViewById(R.id.right_text);
    }
}
