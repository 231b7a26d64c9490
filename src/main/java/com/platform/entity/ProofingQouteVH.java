/*
 * RecyclerView row holder with image, text, button and wrapper views for one entry. Only rootView
 * is set by the constructor; the rest, both buttons and both wrapper views included, stay null
 * until assigned.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProofingQouteVH extends RecyclerView.ViewHolder {
    private static final String TAG = "ProofingQouteVH";
    public SimpleDraweeView imageview;
    public TextView title_tv, order_num_hint_tv, order_num_tv, supply_date_tv, end_date_tv;
    public TextView contact_tv, phone_tv, company_tv;
    public Button price_btn,update_btn;
    public TextView proof_status_tv;
    public View rootView;
    public View price_btn_wraper, supplier_date_wraper;

    public ProofingQouteVH(View view) {
        super(view);
        rootView = view;
    }
}
