package com.platform.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 自行 setContentView 的界面基类。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
}
