/*
 * Holds the image, title and detail views that SpecimenAdapter finds once when a row is inflated,
 * so binding can reach them directly.
 */
package com.platform.activity.specimen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SpecimenViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView titleView, detailView;
    private View itemView;

    public SpecimenViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

}
