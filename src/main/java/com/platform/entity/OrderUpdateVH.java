/*
 * RecyclerView row holder with three TextViews, a RadioGroup and two RadioButtons. Only rootView
 * is set on construction; every other field must be assigned before use.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class OrderUpdateVH extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView process_tv;
    public TextView now;
    public TextView plan;
    public RadioGroup radio_group_btn;
    public RadioButton notc,comp;

    public OrderUpdateVH(View view) {
        super(view);
        rootView = view;
    }
}
