/*
 * RecyclerView row holder grouping a TextView, a nested RecyclerView, a ListView and a
 * LinearLayout. The constructor fills only rootView, and the other public fields start null.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PayVH extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView product_name_text;
    public RecyclerView case_recyclerview;
    public ListView copy_recyclerview;
    public LinearLayout linear_wraper;
    public PayVH(View view) {
        super(view);
        rootView  = view;
    }


}
