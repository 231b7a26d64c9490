/*
 * Shows Iquir inquiry rows in a RecyclerView. bindItem packs the item's fields, its position and
 * the adapter's action code into one Intent, and both the row and its option button get listeners
 * holding that Intent. Either click reaches openDetailOnRow or openDetailOnButton, which set the
 * target class from the status and start the screen for a result.
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.activity.confirmpay.PayDetail;
import com.platform.capacity.R;
import com.platform.functional.WaitPay.Iquir;
import com.platform.util.CommonUtils;
import com.platform.util.DateUtils;

import java.util.List;

/**
 * Controller<br>
 * 负责货源列表条目的展示
 * <p>Provide RecyclerView element source</p>
 */

public class MyCapacityAdapter extends RecyclerView.Adapter {
    private String dateFormat;
    /**
     * Sent to the detail screen as the action extra; 7 unless the three-argument constructor
     * supplies another value.
     */
    private int action;
    private Activity activity;
    private List<Iquir> items;

    public MyCapacityAdapter(Activity activity, List<Iquir> items) {
        this.dateFormat = "MM-dd";
        this.action = 7;
        this.activity = activity;
        this.items = items;
    }

    public MyCapacityAdapter(Activity activity, List<Iquir> items, int action) {
        this.dateFormat = "MM-dd";
        this.action = 7;
        this.activity = activity;
        this.items = items;
        this.action = action;
    }

    /**
     * Reuses the Intent built in bindItem, so only its target class is set here; the activity gets
     * the outcome in onActivityResult under request code 1075.
     */
    final void openDetailOnRow(Iquir item, Intent intent, View view) {
        // 状态 "4" 进入支付详情，其余进入货源详情
        if ("4".equals(item.getStatus())) {
            intent.setClass(this.activity, PayDetail.class);
        } else {
            intent.setClass(this.activity, CapacityDetail.class);
        }

        this.activity.startActivityForResult(intent, 1075);
    }

    /**
     * Same routing as openDetailOnRow, for clicks on the option button.
     */
    final void openDetailOnButton(Iquir item, Intent intent, View view) {
        if ("4".equals(item.getStatus())) {
            intent.setClass(this.activity, PayDetail.class);
        } else {
            intent.setClass(this.activity, CapacityDetail.class);
        }

        this.activity.startActivityForResult(intent, 1075);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((MyCapacityViewHolder) holder, position);
    }

    /**
     * A fresh Intent at each bind keeps the extras in step with the current item and position.
     * Status must be numeric text, since Integer.parseInt throws NumberFormatException otherwise,
     * and that one number picks both the status label and the button label.
     */
    public void bindItem(MyCapacityViewHolder holder, int position) {
        final Iquir item = this.items.get(position);
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("inquiry_id", item.getId());
        bundle.putString("status", item.getStatus());
        // Frozen at bind time and sent to the detail screen as is.
        bundle.putInt("position", position);
        bundle.putString("inquiry_no", item.getInquiry_no());
        bundle.putString("id", item.id);
        bundle.putString("title", item.inquiry_title);
        bundle.putInt("action", this.action);
        bundle.putInt("pay_info", item.getPay_info());
        intent.putExtras(bundle);
        holder.titleView.setText(item.getInquiry_title());
        holder.dateView.setText(DateUtils.formatTimestamp(item.getCreated(), this.dateFormat));
        holder.statusView.setText(CommonUtils.getInquiryStatusText(this.activity, Integer.parseInt(item.getStatus())));
        holder.optionView.setVisibility(View.VISIBLE);
        holder.numView.setText(item.getInquiry_no());
        holder.optionView.setText(CommonUtils.getOrderActionText(this.activity, Integer.parseInt(item.getStatus())));
        holder.optionView.setOnClickListener(DetailButtonListener.create(this, item, intent));
        // Both listeners share one Intent object, so the class set by either click stays on it for
        // the next.
        holder.itemView.setOnClickListener(DetailRowListener.create(this, item, intent));
    }

    /**
     * Inflates f_my_capacity_item, caches its five text views and gives the option button its
     * selector background once per holder instead of on every bind.
     */
    public MyCapacityViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.f_my_capacity_item, parent, false);
        MyCapacityViewHolder holder = new MyCapacityViewHolder(itemView);
        holder.titleView = (TextView) itemView.findViewById(R.id.my_capacity_title);
        holder.statusView = (TextView) itemView.findViewById(R.id.my_capacity_status);
        holder.numView = (TextView) itemView.findViewById(R.id.my_capacity_num);
        holder.dateView = (TextView) itemView.findViewById(R.id.my_capacity_date);
        holder.optionView = (TextView) itemView.findViewById(R.id.my_capacity_option);
        holder.optionView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.goto_qoute_selector));
        return holder;
    }
}
