/*
 * Click listener for a whole MyCapacityAdapter row: it holds the row's item and the Intent built
 * during binding, and on click hands both with the view to openDetailOnRow, which sets the target
 * class and starts it.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Intent;
import android.view.View;

import com.platform.functional.WaitPay.Iquir;

/**
 * Controller<br>
 * 负责控制MyCapacityViewHolder的事件监听
 */
final class DetailRowListener implements View.OnClickListener {
    private final MyCapacityAdapter adapter;
    private final Iquir item;
    private final Intent intent;

    private DetailRowListener(MyCapacityAdapter adapter, Iquir item, Intent intent) {
        this.adapter = adapter;
        this.item = item;
        this.intent = intent;
    }

    public static View.OnClickListener create(MyCapacityAdapter adapter, Iquir item, Intent intent) {
        return new DetailRowListener(adapter, item, intent);
    }

    @Override
    public void onClick(View v) {
        this.adapter.openDetailOnRow(this.item, this.intent, v);
    }
}
