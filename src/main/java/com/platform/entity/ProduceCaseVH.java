/*
 * RecyclerView row holder for one case entry, with eight TextViews, a Button and a Fresco
 * SimpleDraweeView for an image. The constructor stores only the row view; the other public fields
 * stay null until assigned.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProduceCaseVH extends RecyclerView.ViewHolder {
    private static final String TAG = "ProduceCaseVH";
    public TextView proofing_tv, product_id_tv, title_tv, price_tv, sum_tv, qoute_status_tv,num_tv,product_name_tv;
    public Button qoute_btn;
    public SimpleDraweeView drawee_view;
    public View rootView;

    public ProduceCaseVH(View view) {
        super(view);
        rootView = view;
    }
}
