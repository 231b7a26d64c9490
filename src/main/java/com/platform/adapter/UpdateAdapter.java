/*
 * Shows a list of Update entries as status text plus a creation time. Entries whose isAdd is true
 * show their created value unchanged. The rest get "000" appended and are formatted as yyyy-MM-dd
 * HH:mm:ss through DateUtils.
 */
package com.platform.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.Update;
import com.platform.entity.UpdateVH;
import com.platform.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter {
    private List<Update> updates = new ArrayList<Update>();
    private Activity activity;
    private boolean addMode = false;

    /**
     * Keeps an empty list, so no rows are shown.
     */
    public UpdateAdapter() {
    }

    public UpdateAdapter(Activity activity, List<Update> updates, boolean addMode) {
        // Holds the caller's list itself, so changes to it appear once the adapter is notified.
        this.updates = updates;
        this.activity = activity;
        this.addMode = addMode;
    }

    @Override
    public int getItemCount() {
        return updates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUpdateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUpdate((UpdateVH) holder, position);
    }

    public void bindUpdate(UpdateVH holder, int position) {
        final Update update = updates.get(position);

        holder.status_tv.setText(update.getStatus_info());
        String order_date = null;
        if (update.isAdd()){
            order_date = update.getCreated();
        }else{
            // Appending "000" multiplies the number by 1000, e.g. "1500000000" becomes
            // "1500000000000", turning a count of seconds into milliseconds.
            order_date = DateUtils.formatTimestamp(update.getCreated()+"000","yyyy-MM-dd HH:mm:ss");
        }
        holder.created_tv.setText(order_date);
    }

    public UpdateVH createUpdateHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_proofing_update_item, parent, false);
        UpdateVH vh = new UpdateVH(rootView);

        vh.status_tv = (TextView) rootView.findViewById(R.id.status_tv);
        vh.created_tv = (TextView) rootView.findViewById(R.id.created_tv);

        return vh;
    }

}
