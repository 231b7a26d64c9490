/*
 * A TextWatcher holding a BaseMainActivity, with three callbacks that all return without doing
 * anything, so text changes in the watched view trigger nothing.
 */
package com.platform.capacity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索按钮文字变化的监听；按钮文字固定，无需处理。
 */
class SearchTextWatcher implements TextWatcher {
    private final BaseMainActivity activity;

    SearchTextWatcher(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
