/*
 * Adapter for the specimen plan list. It always reports seven rows, inflates f_specimen_list_item
 * for each holder and stores its image, title and detail views on a SpecimenViewHolder. bindItem
 * has no body, so every row shows the layout as inflated.
 */
package com.platform.activity.specimen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.capacity.R;

/**
 * 样块方案的适配器
 *
 */

class SpecimenAdapter extends RecyclerView.Adapter {
    private Context context;

    SpecimenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Fixed count; no data source backs these rows.
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds SpecimenViewHolder.
        bindItem((SpecimenViewHolder) holder, position);
    }

    public void bindItem(SpecimenViewHolder holder, int position) {

    }

    public SpecimenViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.f_specimen_list_item, parent, false);
        SpecimenViewHolder holder = new SpecimenViewHolder(view);
        holder.imageView = (ImageView)view.findViewById(R.id.specimen_item_img);
        holder.titleView = (TextView)view.findViewById(R.id.specimen_item_title);
        holder.detailView = (TextView)view.findViewById(R.id.specimen_item_detail);
        return holder;
    }
}
