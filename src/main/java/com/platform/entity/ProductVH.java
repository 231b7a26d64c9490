/*
 * RecyclerView row holder with three TextViews and a Fresco image view. The constructor stores
 * only the row view, so the public view fields stay null until assigned.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProductVH extends RecyclerView.ViewHolder {
    private static final String TAG = "ProductVH";
    public TextView product_name_text, product_id_text, product_delete_text;
    public SimpleDraweeView product_imageview;
    public View rootView;

    public ProductVH(View view) {
        super(view);
        rootView = view;
    }
}
