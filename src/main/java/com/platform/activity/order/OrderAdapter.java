/*
 * RecyclerView adapter that lists orders and opens the OrderDetail screen for one of them.
 * onCreateViewHolder inflates a row and caches its views in an OrderMyVH, and onBindViewHolder
 * fills that holder from the order at the position and attaches two listeners. Tapping the row
 * goes through openDetail and tapping the button goes through openDetailFlagged. Both send the
 * order id and the adapter's action value, and the button path also adds flag 1. The list is kept
 * by reference, so the owner's changes show on the next bind.
 */
package com.platform.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.OrderMyVH;
import com.platform.functional.ProOrder;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<ProOrder.OrderD> orders = new ArrayList<>();
	/**
	 * Sent to OrderDetail as the action extra. The two-argument constructor leaves it at 6.
	 */
	private int action = 6;

	public OrderAdapter(Context context, List<ProOrder.OrderD> orders) {
		this.context = context;
		this.orders = orders;
	}

	public OrderAdapter(Context context, List<ProOrder.OrderD> orders, int action) {
		this.context = context;
		this.action = action;
		this.orders = orders;
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((OrderMyVH) holder, position);
	}
	
	/** 打开详情 */
	void openDetail(ProOrder.OrderD order, View v) {
		Intent intent = new Intent(context, OrderDetail.class);
		intent.putExtra("order_id", order.getId());
		intent.putExtra("action", action);
		context.startActivity(intent);
	}
	/** 打开详情 */
	void openDetailFlagged(ProOrder.OrderD order, View v) {
		Intent intent = new Intent(context, OrderDetail.class);
		intent.putExtra("order_id", order.getId());
		intent.putExtra("action", action);
		intent.putExtra("flag", 1);
		context.startActivity(intent);
	}
	
	
	public void bindItem(OrderMyVH viewHolder, int position) {
		ProOrder.OrderD order = orders.get(position);
		// Keeps the text from index 5 onward. An end date shorter than five characters throws
		// StringIndexOutOfBoundsException.
		viewHolder.date.setText(order.getEnddate().substring(5));
		// is_complete must parse as an integer, or Integer.valueOf throws NumberFormatException
		// during binding.
		viewHolder.state.setText(CommonUtils.getOrderText(context, Integer.valueOf(order.getIs_complete())));
		viewHolder.detail.setText("订单号:" + order.getOrder_sn());
		// Cleared on every bind so a recycled holder keeps no title from an earlier order.
		viewHolder.title.setText("");

		// New listeners are made on each bind so they capture the order now at this position, not
		// the one a recycled view showed before.
		viewHolder.button.setOnClickListener(FlaggedDetailClickListener
				.create(this, order));
		viewHolder.rootView.setOnClickListener(DetailClickListener
				.create(this, order));
	}

	public OrderMyVH inflateViewHolder(ViewGroup parent, int viewType) {
		OrderMyVH myHolder;
		View convertView = LayoutInflater.from(context)
				.inflate(R.layout.f_my_order_item, parent,false);
		myHolder = new OrderMyVH(convertView);
		myHolder.state = (TextView) convertView.findViewById(R.id.my_order_state);
		myHolder.title = (TextView) convertView.findViewById(R.id.my_order_title);
		myHolder.detail = (TextView) convertView.findViewById(R.id.my_order_detail);
		myHolder.date = (TextView) convertView.findViewById(R.id.my_proor_date);
		myHolder.button = (Button) convertView.findViewById(R.id.my_order_button);
		return myHolder;
	}
}
