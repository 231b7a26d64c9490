/*
 * Shows orders in RecyclerView rows with title, order number and production state. Each bind
 * builds one Intent to OrderDetailState carrying the adapter's action and the order id. It hands
 * that Intent to two listeners, one on the row's button and one on the whole row. Both route back
 * to this adapter, which starts the Intent with its context.
 */
package com.platform.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.platform.activity.order.OrderDetailState;
import com.platform.capacity.R;
import com.platform.entity.OrderDetail;
import com.platform.entity.OrderMyVH;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    private List<OrderDetail> orders = new ArrayList<OrderDetail>();
    private Context context;
    /**
     * The default 3 is always overwritten by the only constructor.
     */
    private int action = 3;

    public OrderAdapter(Context context, List<OrderDetail> orders, int action) {
        this.context = context;
        this.orders = orders;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderMyVH) holder, position);
    }

    public void bindOrder(OrderMyVH holder, int position) {
        // A fresh Intent per bind means a recycled holder never launches an earlier order's
        // details.
        final OrderDetail order =  orders.get(position);

        Intent intent = new Intent(context,OrderDetailState.class);
        Bundle bundle = new Bundle();
        bundle.putInt("action",action);
        bundle.putString("order_id", order.getId());
        intent.putExtras(bundle);

        holder.title.setText(order.getTitle());
        holder.detail.setText("订单号:"+order.getDetail_id());

        // Any is_complete other than "0", null included, counts as completed: e.g. "1" shows the
        // completed label and hides the button.
        if ("0".equals(order.getIs_complete())){
            holder.state.setText( context.getString(R.string.producting));
        }else {
            holder.state.setText( context.getString(R.string.completed));
            holder.button.setVisibility(View.GONE);
        }

        // Visibility is set on both branches, so a recycled row that showed a completed order gets
        // its button back when rebound to an order still in production.
        if ("0".equals(order.getIs_complete())){
            holder.button.setVisibility(View.VISIBLE);
        }else {
            holder.button.setVisibility(View.GONE);
        }

        holder.button.setOnClickListener(OrderButtonClickListener.create(this, intent));

        holder.rootView.setOnClickListener(OrderRootClickListener.create(this, intent));
    }

    public OrderMyVH createOrderHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_product_order_list_item, parent, false);
        OrderMyVH vh = new OrderMyVH(rootView);
        vh.state = (TextView) rootView.findViewById(R.id.my_order_state);
        vh.title = (TextView) rootView.findViewById(R.id.my_order_title);
        vh.detail = (TextView) rootView.findViewById(R.id.my_order_detail);
        vh.button = (Button) rootView.findViewById(R.id.my_order_button);

        return vh;
    }

    void openOrderDetail(Intent intent, View view) {
        // Launches from the adapter's context, so that context is expected to be an Activity;
        // Android allows starting an activity from other contexts only with
        // FLAG_ACTIVITY_NEW_TASK, which this Intent does not add.
        context.startActivity(intent);
    }


    void startOrderDetail(Intent intent, View view) {
        context.startActivity(intent);
    }

}
