/*
 * Shows Bid records in a RecyclerView, one proofing_qoute_list_item row per bid.
 * onCreateViewHolder inflates a row and caches its views in a ProofingQouteVH, and
 * onBindViewHolder fills the text fields. Each bind also builds one Intent aimed at
 * ProofingQouteDetailActivity. The row and its price button get small listeners that call back
 * into startBidDetail or startBidPriceDetail with that Intent, and those methods add the task id
 * and start the activity for a result. The action given at construction changes the row layout and
 * travels to the detail screen as an extra.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.entity.ProofingQouteVH;

import java.util.ArrayList;
import java.util.List;

public class BidListAdapter extends RecyclerView.Adapter<ProofingQouteVH> {
    private List<Bid> bids = new ArrayList<>();
    private boolean editable = false;
    private Activity activity;

    /**
     * Copied into each detail Intent as the "action" extra; the value 1 also hides the supplier
     * date block and relabels the order number hint in bindBid.
     */
    private int action = 0;

    public BidListAdapter() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller's later changes show
     * after a notify call.
     */
    public BidListAdapter(Activity activity, ArrayList<Bid> bids, int action) {
        this.bids = bids;
        this.activity = activity;
        this.action = action;
    }

    public BidListAdapter(Activity activity, List<Bid> bids, boolean editable, int action) {
        this.bids = bids;
        this.activity = activity;
        this.editable = editable;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public ProofingQouteVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createBidViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ProofingQouteVH viewHolder, int index) {
        bindBid(viewHolder, index);
    }

    public ProofingQouteVH createBidViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.proofing_qoute_list_item, parent, false);
        ProofingQouteVH vh = new ProofingQouteVH(v);

        vh.title_tv = (TextView) v.findViewById(R.id.title_tv);
        vh.order_num_tv = (TextView) v.findViewById(R.id.order_num_tv);
        vh.supply_date_tv = (TextView) v.findViewById(R.id.supply_date_tv);
        vh.contact_tv = (TextView) v.findViewById(R.id.contact_tv);
        vh.phone_tv = (TextView) v.findViewById(R.id.phone_tv);
        vh.end_date_tv = (TextView) v.findViewById(R.id.end_date_tv);
        vh.company_tv = (TextView) v.findViewById(R.id.company_tv);
        vh.price_btn = (Button) v.findViewById(R.id.price_btn);

        vh.order_num_hint_tv = (TextView) v.findViewById(R.id.order_num_hint_tv);
        vh.supplier_date_wraper = v.findViewById(R.id.supplier_date_wraper);
        return vh;
    }

    public void bindBid(ProofingQouteVH vh, int index) {
        Bid task = bids.get(index);

        // One Intent per bind, shared by the row listener and the price button listener, so both
        // clicks carry the same extras.
        Intent intent = new Intent();

        if (action == 1) {
            vh.supplier_date_wraper.setVisibility(View.GONE);
            vh.order_num_hint_tv.setText(activity.getResources().getString(R.string.bid_order_num));
        }

        intent.setClass(activity, ProofingQouteDetailActivity.class);


        // get the intent and pass the $action param to the bid detail
        intent.putExtra("action", action);
        vh.title_tv.setText(task.getTask_title());
        vh.order_num_tv.setText(task.getTask_sn());
        vh.supply_date_tv.setText(task.getTask_enddate());
        vh.contact_tv.setText(task.getContact());
        vh.phone_tv.setText(task.getPhone());
        vh.end_date_tv.setText(task.getBid_enddate());
        vh.company_tv.setText(task.getCompany());

        vh.price_btn.setOnClickListener(
                BidPriceClickListener.create(this, intent, task));

        vh.rootView.setOnClickListener(
                BidItemClickListener.create(this, intent, task));

    }


    /**
     * Adds the task id to the row's Intent and starts the detail screen with request code 1073,
     * which the Activity sees in onActivityResult. Each click writes the same key again, so repeat
     * clicks leave the extras unchanged; for example, action 1 and a bid with id 7 give the extras
     * action=1 and task_id=7.
     */
    final void startBidDetail(Intent inputIntent, Bid task, View v) {
        inputIntent.putExtra("task_id", task.getId());
        activity.startActivityForResult(inputIntent, 1073);
    }

    /**
     * Sets task_id and uses request code 1073 just as startBidDetail does, so the Activity cannot
     * tell a price click from a row click by request code.
     */
    final void startBidPriceDetail(Intent inputIntent, Bid task, View v) {
        inputIntent.putExtra("task_id", task.getId());

        activity.startActivityForResult(inputIntent, 1073);
    }


}
