/*
 * Shows the start page layout and nothing else, with no click handling or other setup.
 */
package com.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.platform.base.BaseActivity;
import com.platform.capacity.R;

public class StartPage extends BaseActivity {
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_start_page);
    }
}
