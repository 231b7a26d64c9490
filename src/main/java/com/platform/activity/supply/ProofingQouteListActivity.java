/*
 * Screen that lists bids, either proofing tasks (action 0) or product bid tasks (any other
 * action), with a message shortcut in the toolbar. Each time it resumes, it requests the first
 * page of ten entries for its list type and shows a waiting toast. onData rebuilds bidList from a
 * successful reply and refreshes the adapter. The right toolbar item shows only an icon and opens
 * the supplier message alerts.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.adapter.BidListAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProofingQouteListActivity extends ToolbarTitleActivity implements ResultCallback {

    private List<Bid> bidList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private BidListAdapter bidAdapter;
    private int action = 0; //0 样品报价列表 1竞标任务列表

    private Context activityContext;

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        action = getIntent().getIntExtra("action", 0);
        activityContext = this;
        // Any action other than 0 gets the bid task title, matching the list that onResume
        // requests.
        if (action == 0) {
            titleView.setText(getString(R.string.proofing_task_title));
        } else {
            titleView.setText(getString(R.string.product_task_bid));
        }
        titleView.setTextSize(17);

        // The text of the right text view is blanked below, so only this icon shows.
        Drawable drawable = getResources().getDrawable(R.drawable.xiaoxianniu);
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                null, null);

        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("");
        bindClickListeners();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives bidList and the action. onData later clears and refills this same
        // list object before notifying the adapter.
        bidAdapter = new BidListAdapter(this, bidList, false, action);
        recyclerView.setAdapter(bidAdapter);

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the right toolbar item is handled; it opens MessageAlerts with MESSAGE_TYPE "sup".
        // Taps on any other id leave the intent unused.
        switch (v.getId()) {
            case R.id.right_textview:
                intent.setClass(activityContext, MessageAlerts.class);
                intent.putExtra("MESSAGE_TYPE", "sup");
                startActivity(intent);
                break;
        }

    }

    private void bindClickListeners() {
        rightTextView.setOnClickListener(this);
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.proofing_qoute_list_activity;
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
    public void onMessage(String msg) {

    }

    @Override
    public void onResult(String method, Object data) {

    }

    @Override
    public void onData(String method, Object data) {
        ToastUtil.dismissToast();
        // Only replies tagged getProofingQouteList are handled. For any other method name, only
        // the waiting toast is dismissed.
        if (method.equals("getProofingQouteList")) {
            try {

                JSONObject json = JSON.parseObject(data.toString());
                // A missing error or task key, or a malformed body, throws inside the try and ends
                // in the generic format error toast.
                if (json.get("error").toString().equals("0")) {

                    JSONArray arr = json.getJSONArray("task");
                    // Clearing first keeps repeated onResume refreshes from stacking duplicate
                    // rows.
                    bidList.clear();

                    for (int i = 0; i < arr.size(); i++) {
                        bidList.add(JSON.toJavaObject(arr.getJSONObject(i), Bid.class));
                    }

                    bidAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, json.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activityContext, "the data format error", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after child screens close, so the list is
        // fetched again from page 1, with 10 entries per page, each time.
        if (action == 0) {
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.getProofingList(this, 1, 10);
        } else {
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.getAuctionTaskList(this, 1, 10);
        }
        ToastUtil.showToast(this, R.string.waiting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
