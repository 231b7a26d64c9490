/*
 * Keeps the text views of one inquiry row, filled by MyCapacityAdapter.createHolder and written in
 * bindItem; itemView takes the row click listener.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 控制器<br>
 * 表示RecyclerView中货源列表的条目<br>
 */

class MyCapacityViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView titleView;
    public TextView dateView;
    public TextView optionView;
    public TextView statusView;
    public TextView numView;

    public MyCapacityViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
