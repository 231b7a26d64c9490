/*
 * Shows a supply order's detail together with its demand side. initView reads "action" (default 3)
 * and "order_id", then calls ProofingApi.getSupplyOrderDetail. It also picks the sample list: for
 * action 3 a ListView with ProduceCaseListAdapter, otherwise a RecyclerView with
 * ProduceCaseAdapter, both over the same produceCases list. The reply comes to onData, which
 * parses the supply and demand details and the samples, refreshes the chosen adapter and fills the
 * text views. onActivityResult marks one sample as ended when a result with request code 1071
 * returns.
 */
package com.platform.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.Agreement;
import com.platform.adapter.ProduceCaseAdapter;
import com.platform.adapter.ProduceCaseListAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Order;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailState extends ToolbarTitleActivity implements
        ResultCallback {

	private Activity activity;
	private TextView companyText, phoneText, orderSnText,
			createdText, supCompanyText, supPhoneText,
			supDetailIdText, supCreateTimeText;
	private RelativeLayout agreementLayout;
	private RecyclerView supplyRecyclerView;
	private ListView copyListView;

	/**
	 * order takes "supply_order_detail" and orderDetail takes "demand_order_detail" from the
	 * reply. Both stay null until a successful reply.
	 */
	private Order order;// 供应计划
	private com.platform.entity.OrderDetail orderDetail;// 需求计划
	private LinearLayoutManager layoutManager;


	private String orderId = "";
	private List<ProduceCase> produceCases = new ArrayList<ProduceCase>();
	private ProduceCaseAdapter recyclerAdapter;
	private ProduceCaseListAdapter listAdapter;

	private void bindListeners() {
		agreementLayout.setOnClickListener(this);
	}

	/**
	 * Writes the demand fields from orderDetail and the supply fields from order. Both action
	 * branches set the same views with the same values.
	 */
	private void fillViews() {
		if (action == 3) {
			companyText.setText(orderDetail.getCompany());
			phoneText.setText(orderDetail.getPhone());
			orderSnText.setText(orderDetail.getOrder_sn());
			createdText.setText(orderDetail.getCreated());

			supCompanyText.setText(order.getCompany());
			supPhoneText.setText(order.getPhone());
			supDetailIdText.setText(order.getDetail_id());
			supCreateTimeText.setText(order.getCreatetime());

		} else {
			companyText.setText(orderDetail.getCompany());
			phoneText.setText(orderDetail.getPhone());
			orderSnText.setText(orderDetail.getOrder_sn());
			createdText.setText(orderDetail.getCreated());


			supCompanyText.setText(order.getCompany());
			supPhoneText.setText(order.getPhone());
			supDetailIdText.setText(order.getDetail_id());
			supCreateTimeText.setText(order.getCreatetime());

		}
	}

	@Override
	public void onFinish() {
		ToastUtil.clearToast();
	}

	@Override
	public void onError(Exception e) {
		ToastUtil.clearToast();
	}

	@Override
	public void onResult(String requestCode, Object result) {
	}

	@Override
	public void onMessage(String data) {

	}

	@Override
	public void onData(String requestCode, Object data) {
		ToastUtil.dismissToast();
		try {
			// Only the mySupplyOrder reply is handled; other request codes are ignored after the
			// waiting toast is dismissed.
			if (requestCode.equals("mySupplyOrder")) {
				JSONObject json = JSON.parseObject(data.toString());
				// An "error" value of "0" means success; otherwise the server's "message" is
				// toasted. A missing key throws and ends in the format-error toast below.
				if (json.get("error").toString().equals("0")) {
					order = JSON.toJavaObject(
							json.getJSONObject("supply_order_detail"),
							Order.class);
					orderDetail = JSON.toJavaObject(
							json.getJSONObject("demand_order_detail"),
							com.platform.entity.OrderDetail.class);

					// The samples replace the list in place, so whichever adapter holds it sees
					// the new rows. A missing array leaves the list empty.
					JSONArray arr = json.getJSONArray("sample");
					produceCases.clear();
					ProduceCase produceCase;
					for (int index = 0; arr != null && index < arr.size(); index++) {
						produceCase = JSON.toJavaObject(
								arr.getJSONObject(index), ProduceCase.class);
						produceCases.add(produceCase);
					}
					LogUtil.log("OrderDetailState", "list size:" + produceCases.size());

					// Refreshes only the adapter that initView created for this action. For action
					// 3, the list adapter also receives the supply order id.
					if (action == 3) {
						listAdapter.setTaskId(order.getId());
						listAdapter.notifyDataSetChanged();
					} else {
						recyclerAdapter.notifyDataSetChanged();
					}

					fillViews();
				} else {
					Toast.makeText(OrderDetailState.this,
							json.get("message").toString(), Toast.LENGTH_SHORT)
							.show();
					ToastUtil.clearToast();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "the data format error", Toast.LENGTH_LONG)
					.show();
		}
	}


	private int action = 3;

	@Override
	protected void onHomeSelected() {
		OrderDetailState.this.finish();
	}

	@Override
	protected void initView() {
		activity = this;
		titleView.setTextSize(17.0f);

		Bundle bundle = this.getIntent().getExtras();
		// The request below goes out with this bundle value of order_id.
		action = bundle.getInt("action", 3);
		orderId = bundle.getString("order_id");

		titleView.setText(getString(R.string.product_order_detail));

		new ProofingApi().getSupplyOrderDetail(OrderDetailState.this, orderId);
		ToastUtil.showToast(activity, getString(R.string.waiting));

		agreementLayout = (RelativeLayout) findViewById(R.id.caigou_xieyi);

		companyText = (TextView) findViewById(R.id.order_comp);
		phoneText = (TextView) findViewById(R.id.order_tel_text);
		orderSnText = (TextView) findViewById(R.id.order_num_text);

		createdText = (TextView) findViewById(R.id.order_biao_date_detail);

		supCompanyText = (TextView) findViewById(R.id.order_compt_sup);
		supPhoneText = (TextView) findViewById(R.id.order_telt_text);
		supDetailIdText = (TextView) findViewById(R.id.order_numt_text);
		supCreateTimeText = (TextView) findViewById(R.id.order_biaot_date_detail);

		supplyRecyclerView = (RecyclerView) findViewById(R.id.sup_de_recyclerview);
		copyListView  = (ListView) findViewById(R.id.copy_recyclerview);

		// Only one of the two lists is visible and only its adapter is created; the other adapter
		// field stays null.
		if (action == 3) {
			supplyRecyclerView.setVisibility(View.GONE);
			copyListView.setVisibility(View.VISIBLE);

			listAdapter = new ProduceCaseListAdapter (activity, produceCases, action);
			copyListView.setAdapter(listAdapter);

		} else {
			supplyRecyclerView.setVisibility(View.VISIBLE);
			copyListView.setVisibility(View.GONE);

			layoutManager = new LinearLayoutManager(activity);

			supplyRecyclerView.setHasFixedSize(true);
			supplyRecyclerView.setLayoutManager(layoutManager);
			recyclerAdapter = new ProduceCaseAdapter(activity, produceCases, action);
			supplyRecyclerView.setAdapter(recyclerAdapter);
		}

		// Reads the same "order_id" extra again, giving the same value the request above already
		// used.
		orderId = getIntent().getStringExtra("order_id");

		bindListeners();
	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.f_order_detail_state;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with code 1071 and RESULT_OK is handled only when its position differs from the
		// -1 default. If "all_complete" is true, that sample gets is_endstatus 1, and only that
		// row is refreshed through recyclerAdapter.
		if (requestCode == 1071 && resultCode == Activity.RESULT_OK) {
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				boolean allComplete = data.getBooleanExtra("all_complete", false);
				if (allComplete) {
					produceCases.get(position).setIs_endstatus(1);
					recyclerAdapter.notifyItemChanged(position);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.caigou_xieyi:
				Intent intent = new Intent(OrderDetailState.this,
						Agreement.class);
				intent.putExtra("AGREEMENT", 7);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
