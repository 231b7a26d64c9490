/*
 * Lists Bid records in a RecyclerView using f_auction_item rows held in AuctionVH.
 * createAuctionViewHolder inflates a row and caches its seven TextViews. bindAuction copies one
 * bid's status text, title, serial number, contact, phone, end date and company into those views,
 * then attaches a click listener built from the adapter, a fresh Intent and that bid. openDetail
 * completes such an Intent by targeting ProofingQouteDetailActivity with the bid's id and the
 * adapter's action, then starts it from the stored context.
 */
package com.platform.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.capacity.R;
import com.platform.entity.AuctionVH;
import com.platform.entity.Bid;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投标列表
 */
public class BidAdapter extends RecyclerView.Adapter {
    private List<Bid> bids = new ArrayList<>();
    private Context context;

    /**
     * Defaults to 4, but the only constructor always overwrites it; it is forwarded as the action
     * extra.
     */
    private int action = 4;

    public BidAdapter(Context context, List<Bid> bids, int action) {
        this.action = action;
        this.context = context;
        this.bids = bids;
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAuctionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAuction((AuctionVH) holder, position);
    }

    final void openDetail(Intent intent, Bid bid, View view) {
        intent.setClass(context, ProofingQouteDetailActivity.class);
        intent.putExtra("task_id", bid.getId());
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    public void bindAuction(AuctionVH holder, int position) {
        // Guards the get below; with a non-empty list, RecyclerView supplies positions within
        // getItemCount.
        if (bids.size() == 0)
            return;
        // A new Intent per bind keeps each row's listener from sharing extras with another row.
        Intent intent = new Intent();
        Bid bid = bids.get(position);
        holder.status.setText(CommonUtils.getWinStatusText(bid.getStatus()));
        holder.title.setText(bid.getTask_title());
        holder.num.setText(bid.getTask_sn());
        holder.name.setText(bid.getContact());
        holder.phone.setText(bid.getPhone());
        holder.date.setText(bid.getBid_enddate());
        holder.comp.setText(bid.getCompany());
        holder.rootView.setOnClickListener(BidClickListener.create(this, intent, bid));
    }

    public AuctionVH createAuctionViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, using parent only for
        // layout params and not attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.f_auction_item, parent, false);
        AuctionVH holder = new AuctionVH(view);
        holder.status = (TextView) view.findViewById(R.id.au_status);
        holder.title = (TextView) view.findViewById(R.id.auto_title);
        holder.num = (TextView) view.findViewById(R.id.down_order_date);
        holder.name = (TextView) view.findViewById(R.id.au_connect_name);
        holder.phone = (TextView) view.findViewById(R.id.au_phone_text);
        holder.date = (TextView) view.findViewById(R.id.au_time_text);
        holder.comp = (TextView) view.findViewById(R.id.au_order_com);

        return holder;
    }
}
