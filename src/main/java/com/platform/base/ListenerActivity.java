package com.platform.base;

import com.platform.callback.ResultCallback;

/**
 * 直接接收网络请求结果的界面基类。
 */
public abstract class ListenerActivity extends BaseActivity implements ResultCallback {
}
