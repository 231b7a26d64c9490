/*
 * RecyclerView holder that keeps the item view as rootView; status_tv and created_tv are not set
 * here, so whoever creates it must assign them before binding.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class UpdateVH extends RecyclerView.ViewHolder {
    private static final String TAG = "UpdateVH";
    public TextView status_tv;
    public TextView created_tv;
    public View rootView;

    public UpdateVH(View itemView) {
        super(itemView);
        rootView = itemView;
    }
}
