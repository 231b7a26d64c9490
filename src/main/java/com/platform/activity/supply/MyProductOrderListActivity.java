/*
 * Shows the supplier's product orders in a vertical list. Each time the screen resumes, it
 * requests page 1 with 10 orders and shows a waiting toast. The "mySupplyOrder" reply replaces the
 * list contents and refreshes the adapter, and a short snackbar appears when no orders come back.
 * The action extra, 3 by default, is passed to OrderAdapter.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.OrderAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.OrderDetail;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyProductOrderListActivity extends ToolbarTitleActivity implements ResultCallback {
    /**
     * This is the same list object handed to OrderAdapter; onData clears and refills it in place
     * rather than assigning a new list.
     */
    private List<OrderDetail> orders = new ArrayList<>();;
    private RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    /**
     * page and pageSize are never changed, so only the first ten orders are requested.
     */
    private int page = 1, pageSize = 10,action = 3;
    @Override
    protected void onHomeSelected() {
        finish();
    }
    @Override
    protected void initView() {

        context = this;

        titleView.setText(getString(R.string.my_product_order));
        titleView.setTextSize(19);
        // The caller's action, or 3 when absent, which decides the mode passed to the adapter.
        action = getIntent().getIntExtra("action",3);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new OrderAdapter(this, orders, action);
        recyclerView.setAdapter(orderAdapter);
        loadData();
    }
    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.my_product_order_list_activity;
    }
    @Override
    public void onFinish() {
        ToastUtil.clearToast();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from another screen reloads
        // the orders.
        new ProofingApi().getMySupplyOrders(this, page, pageSize);
        ToastUtil.showToast(this, getString(R.string.waiting));
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(String tag, Object data) {
    }

    @Override
    public void onMessage(String tag) {
    }

    @Override
    public void onData(String tag, Object data) {
        // Dismisses the waiting toast shown in onResume before handling the reply.
        ToastUtil.dismissToast();
        try {
            if (tag.equals("mySupplyOrder")) {
                JSONObject result = JSON.parseObject(data.toString());
                // The reply's "error" must be "0"; otherwise its "message" is shown and the list
                // is left unchanged.
                if (result.get("error").toString().equals("0")) {
                    JSONArray orderArray = result.getJSONArray("order_details");
                    orders.clear();
                    // A reply without "order_details" throws here and ends in the format-error
                    // toast.
                    for (int i = 0; i < orderArray.size(); i++) {
                        orders.add(JSON.toJavaObject(orderArray.getJSONObject(i), OrderDetail.class));
                    }
                    orderAdapter.notifyDataSetChanged();
                    // An empty result still clears the old rows and then shows the snackbar.
                    if(orders.size() == 0){
                        Snackbar.make(recyclerView,"暂无数据",Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, result.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "the data format error", Toast.LENGTH_LONG).show();
        }
    }
}
