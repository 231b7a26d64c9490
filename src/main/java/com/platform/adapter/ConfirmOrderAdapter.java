/*
 * Shows produce cases as order rows in a ListView. getView inflates or recycles a row, keeps its
 * views in a ProduceCaseVH stored in the row's tag, and passes it to bindCase. bindCase fills the
 * image, texts and prices from the case at that position. It also builds a fresh Intent through
 * fillExtras and hands it to a ProduceCaseItemClickListener on the row, so a tap carries the case,
 * its position and the adapter's action, status and task id. The constructor stores the caller's
 * list itself, so that list's current contents are what every getView reads.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.base.AppConfig;
import com.platform.capacity.R;
import com.platform.entity.ProduceCase;
import com.platform.entity.ProduceCaseVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for order cases; each row opens the bid detail screen with request code 1070.
 */
public class ConfirmOrderAdapter extends BaseAdapter {
    /**
     * Starts empty, so an adapter built with the no-arg constructor reports zero rows; the
     * three-argument constructor replaces it with the caller's list.
     */
    private List<ProduceCase> cases = new ArrayList<ProduceCase>();
    Activity activity;
    private String taskId;
    private boolean enabled = true;
    /**
     * Sent as the "action" extra on every row. Only the three-argument constructor sets it;
     * otherwise it stays 0.
     */
    private int action = 0;
    private int status = 0;

    public ConfirmOrderAdapter() {
    }

    public ConfirmOrderAdapter(Activity activity, List<ProduceCase> cases, int action) {
        this.cases = cases;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not stay with its item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProduceCaseVH vh;

        // Inflates a fresh row and stores its holder in the tag; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params but
            // leaves the adding to the ListView, which does not accept direct addView calls.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_order_item, parent, false);
            vh = new ProduceCaseVH(convertView);
            vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            vh.drawee_view = (SimpleDraweeView) convertView.findViewById(R.id.drawee_view);
            vh.product_name_tv = (TextView) convertView.findViewById(R.id.product_name_tv);
            vh.product_id_tv = (TextView) convertView.findViewById(R.id.product_id_tv);
            vh.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            vh.num_tv = (TextView) convertView.findViewById(R.id.num_tv);
            vh.sum_tv = (TextView) convertView.findViewById(R.id.sum_tv);
            convertView.setTag(vh);
        } else {
            vh = (ProduceCaseVH) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike, so a reused view always shows the case at its
        // current position.
        bindCase(vh, position);

        return convertView;
    }

    public void bindCase(ProduceCaseVH holder, int position) {
        final ProduceCase pc = cases.get(position);
        // A new intent per bind, holding this row's case and position, is handed to the click
        // listener.
        final Intent intent = new Intent();
        fillExtras(pc, position, intent);

        String thumb = pc.getThumb();
        // Missing or empty thumbs skip loading. URLs starting with the fixed host prefix are
        // rewritten onto AppConfig.baseUrl.
        if (!CommonUtils.isEmpty(thumb)) {
            thumb = thumb.replace("http://www.factory.example/", AppConfig.baseUrl);
            holder.drawee_view.setImageURI(Uri.parse(thumb));
        }

        // Product name "Shirt" with case no "A12" shows "Shirt(A12)".
        holder.title_tv.setText(pc.getProduct_name() + "(" + pc.getCase_no() + ")");
        holder.product_name_tv.setText(pc.getProduct_name());
        holder.product_id_tv.setText(pc.getCase_no());
        // A price of 12.5 and a quantity of 3 show as "￥12.5" and "X3".
        holder.price_tv.setText("￥" + pc.getPrice());
        holder.num_tv.setText("X" + pc.getProduct_number());
        // Unlike the price, the total gets no prefix.
        holder.sum_tv.setText(pc.getTotal());

        // Each bind sets a new listener, which replaces the one a recycled row had, so a tap uses
        // this row's intent and not the intent for the case it showed before.
        holder.rootView.setOnClickListener(new ProduceCaseItemClickListener(this, intent));
    }

    /**
     * Extras carried to the detail screen: status, action, the case, task id and row position.
     */
    private void fillExtras(ProduceCase pc, int position, Intent intent) {
        intent.putExtra("status", this.status);
        intent.putExtra("action", this.action);
        intent.putExtra("produceCase", pc);
        intent.putExtra("task_id", taskId);
        intent.putExtra("position", position);
    }
}
