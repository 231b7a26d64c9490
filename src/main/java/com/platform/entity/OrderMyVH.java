/*
 * Holds the views of one RecyclerView row. The constructor keeps only rootView, so title, detail,
 * date, state and button stay null until code that builds the row assigns them.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class OrderMyVH extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView title;
    public TextView detail;
    public TextView date;
    public TextView state;
    public Button button;

    public OrderMyVH(View view) {
        super(view);
        rootView = view;
    }
}
