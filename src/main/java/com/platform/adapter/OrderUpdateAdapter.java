/*
 * Lists the process steps (Art items) of one order in a RecyclerView, each row showing the step,
 * its planned and actual end dates and a done/not-done radio pair. Rows whose status is "0" get
 * listeners that call confirmUpdate or revokeConfirm. Those methods send the new state for the
 * step and the order number through ProofingApi and change the item's status in memory. They do
 * not redraw anything; refresh asks the RecyclerView to rebind from the updated items.
 */
package com.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.platform.activity.order.UpdateStatus;
import com.platform.request.ProofingApi;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.OrderUpdateVH;

import java.util.ArrayList;
import java.util.List;

public class OrderUpdateAdapter extends RecyclerView.Adapter<OrderUpdateVH> {
    private List<Art> items = new ArrayList<>();
    private UpdateStatus activity;
    /**
     * Order number sent with every process update from this adapter.
     */
    private String orderNo;

    public OrderUpdateAdapter(UpdateStatus activity, List<Art> items, String orderNo) {
        this.activity = activity;
        this.items = items;
        this.orderNo = orderNo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OrderUpdateVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createUpdateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(OrderUpdateVH viewHolder, int index) {
        bindUpdate(viewHolder, index);
    }

    public OrderUpdateVH createUpdateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).
                inflate(R.layout.f_update_item, parent, false);
        OrderUpdateVH vh = new OrderUpdateVH(v);

        vh.process_tv = (TextView) v.findViewById(R.id.process_tv);
        vh.plan = (TextView) v.findViewById(R.id.update_plan);
        vh.now = (TextView) v.findViewById(R.id.update_shiji);
        vh.radio_group_btn = (RadioGroup) v.findViewById(R.id.radio_group_btn);
        vh.comp = (RadioButton) v.findViewById(R.id.update_al);
        vh.notc = (RadioButton) v.findViewById(R.id.update_not);

        return vh;
    }

    public void bindUpdate(OrderUpdateVH vh, int index) {
        final Art item = items.get(index);

        vh.process_tv.setText(item.getProcess());
        vh.plan.setText(item.getEnddate());
        vh.now.setText(item.getRealenddate());

        // Status "0" marks an unfinished step: the not-done button is checked and both buttons get
        // listeners. Any other status shows the step as done and makes both buttons unclickable.
        if ("0".equals(item.getStatus())) {
            vh.comp.setChecked(false);
            vh.notc.setChecked(true);
            // bind click event
            vh.comp.setOnClickListener(
                    UpdateConfirmClickListener.create(this, item));
            vh.notc.setOnClickListener(
                    UpdateUndoClickListener.create(this, item));
        } else {
            vh.comp.setChecked(true);
            vh.notc.setChecked(false);
            vh.comp.setClickable(false);
            vh.notc.setClickable(false);
        }
    }

    /**
     * Sends 1 for this step only while the local status is "0", then sets it to "1", so a second
     * tap on the done button sends nothing. Example: with status "0", tapping done calls
     * updateProcess(activity, 1, id, orderNo) and the status becomes "1"; tapping not-done then
     * goes through revokeConfirm.
     */
    void confirmUpdate(Art art, View v) {
        if ("0".equals(art.getStatus())) {
            new ProofingApi().updateProcess(activity, 1, art.getId(), orderNo);
            art.setStatus("1");
        }
    }

    /**
     * Acts only when the status is "1", sends 0 for this step and sets the local status back to
     * "0", so the step can be confirmed again.
     */
    void revokeConfirm(Art art, View v) {
        if ("1".equals(art.getStatus())) {
            new ProofingApi().updateProcess(activity, 0, art.getId(), orderNo);
            art.setStatus("0");
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

}
