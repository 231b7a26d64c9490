/*
 * Lists bids in RecyclerView rows with status, task and contact fields. Each bind builds one
 * Intent with action, status and task id and shares it with up to three listeners. The row click
 * opens the quote detail, and for status 3 the price and update buttons open the quote detail or
 * the update screen. Every launch goes through an open method here that sets the Intent's target
 * class and starts it for a result with request code 1073.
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

import com.platform.activity.supply.MyProofingUpdateActivity;
import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.entity.ProofingQouteVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProofingAdapter extends RecyclerView.Adapter {
    private List<Bid> bids = new ArrayList<Bid>();
    private Activity activity;
    private boolean showPriceButton = false;
    private int action = 0;

    /**
     * Keeps the empty list and action 0, so the adapter shows no rows.
     */
    public ProofingAdapter() {
    }

    /**
     * Assigns the given list itself, not a copy; showPriceButton stays false.
     */
    public ProofingAdapter(Activity activity, ArrayList<Bid> bids, int action) {
        this.bids = bids;
        this.activity = activity;
        this.action = action;
    }

    public ProofingAdapter(Activity activity, List<Bid> bids, boolean showPriceButton, int action) {
        this.bids = bids;
        this.activity = activity;
        this.showPriceButton = showPriceButton;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBidHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBid((ProofingQouteVH) holder, position);
    }

    public void bindBid(ProofingQouteVH holder, int position) {
        final Bid bid = bids.get(position);
        // One Intent per bind: recycled holders get a fresh one and never carry another bid's
        // extras.
        final Intent intent = new Intent();
        intent.putExtra("action", action);
        intent.putExtra("status", bid.getStatus());
        intent.putExtra("task_id", bid.getId());

        // getStatus must not be null here, since it is unboxed both for this label and for the
        // status check below.
        holder.proof_status_tv.setText(CommonUtils.getBidStatusText(bid.getStatus().intValue()));
        holder.title_tv.setText(bid.getTask_title());
        holder.order_num_tv.setText(bid.getTask_sn());
        holder.supply_date_tv.setText(bid.getTask_enddate());
        holder.contact_tv.setText(bid.getContact());
        holder.phone_tv.setText(bid.getPhone());
        holder.end_date_tv.setText(bid.getBid_enddate());
        holder.company_tv.setText(bid.getCompany());

        holder.rootView.setOnClickListener(ProofingItemClickListener.create(this, intent, bid));

        // Only status 3 shows the button wrapper and wires its buttons; e.g. status 2 hides the
        // wrapper and sets no button listeners.
        if (bid.getStatus() == 3) {
            holder.price_btn_wraper.setVisibility(View.VISIBLE);
            holder.price_btn.setOnClickListener(ProofingPriceClickListener.create(this, intent));

            holder.update_btn.setOnClickListener(ProofingUpdateClickListener.create(this, intent));
        } else {
            holder.price_btn_wraper.setVisibility(View.GONE);
        }

    }

    public ProofingQouteVH createBidHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_proofing_list_item, parent, false);
        ProofingQouteVH vh = new ProofingQouteVH(rootView);

        vh.proof_status_tv = (TextView) rootView.findViewById(R.id.proof_status_tv);
        vh.title_tv = (TextView) rootView.findViewById(R.id.title_tv);
        vh.order_num_tv = (TextView) rootView.findViewById(R.id.order_num_tv);
        vh.supply_date_tv = (TextView) rootView.findViewById(R.id.supply_date_tv);
        vh.contact_tv = (TextView) rootView.findViewById(R.id.contact_tv);
        vh.phone_tv = (TextView) rootView.findViewById(R.id.phone_tv);
        vh.end_date_tv = (TextView) rootView.findViewById(R.id.end_date_tv);
        vh.company_tv = (TextView) rootView.findViewById(R.id.company_tv);
        vh.price_btn = (Button) rootView.findViewById(R.id.price_btn);
        vh.update_btn = (Button) rootView.findViewById(R.id.update_btn);
        vh.price_btn_wraper = rootView.findViewById(R.id.price_btn_wraper);

        return vh;
    }

    final void openQuoteDetail(Intent intent, Bid bid, View v) {
        // Each open method sets the target class just before launching, so an earlier retargeting
        // of the shared Intent by another button does not carry into this launch.
        intent.setClass(activity, ProofingQouteDetailActivity.class);
        intent.putExtra("task_id",bid.getId());
        activity.startActivityForResult(intent, 1073);
    }
    void openPriceActivity(Intent intent, View v) {
        intent.setClass(activity, ProofingQouteDetailActivity.class);
        // Same target and request code as the row click, but task_id is not put again.
        activity.startActivityForResult(intent, 1073);
    }

    void openUpdateActivity(Intent intent, View v) {
        // Targets the update screen; the Intent still holds the action, status and task_id put at
        // bind.
        intent.setClass(activity, MyProofingUpdateActivity.class);
        activity.startActivityForResult(intent, 1073);
    }

}
