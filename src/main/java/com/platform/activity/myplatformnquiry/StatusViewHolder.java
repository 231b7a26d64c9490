/*
 * Holds one status row's views for StatusAdapter; the type argument is not stored, and pointView
 * stays null for head rows, which lack that view.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 控制器<br>
 * 表示RecyclerView中货源状态详情中的条目<br>
 */

class StatusViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView titleView;
    public TextView dateView;
    public ImageView pointView;
    public ImageView lineView;

    public StatusViewHolder(View itemView, int type) {
        super(itemView);
        this.itemView = itemView;
    }
}
