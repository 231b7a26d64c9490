/*
 * Click listener for the option button of a MyCapacityAdapter row: it keeps the row's item and the
 * Intent built during binding, and passes them with the clicked view to openDetailOnButton, which
 * picks the target screen and starts it.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Intent;
import android.view.View;

import com.platform.functional.WaitPay.Iquir;

/**
 * Controller<br>
 * 负责控制MyCapacityViewHolder的事件监听
 */
final class DetailButtonListener implements View.OnClickListener {
    private final MyCapacityAdapter adapter;
    private final Iquir item;
    private final Intent intent;

    private DetailButtonListener(MyCapacityAdapter adapter, Iquir item, Intent intent) {
        this.adapter = adapter;
        this.item = item;
        this.intent = intent;
    }

    public static View.OnClickListener create(MyCapacityAdapter adapter, Iquir item, Intent intent) {
        return new DetailButtonListener(adapter, item, intent);
    }

    @Override
    public void onClick(View v) {
        this.adapter.openDetailOnButton(this.item, this.intent, v);
    }
}
