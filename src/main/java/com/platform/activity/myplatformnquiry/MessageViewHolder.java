/*
 * Holds the views of one message row so MessageAdapter.createHolder looks them up once and
 * bindItem and the click listeners reach them directly; createHolder fills every field except
 * itemView.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

/**
 * 控制器<br>
 * 消息列表中的条目
 */

class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView numView;
    public ImageView pointView;
    public ImageView selectedView;
    public SwipeLayout swipeLayout;
    public RelativeLayout dataLayout;
    public LinearLayout actionLayout;
    public View itemView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
