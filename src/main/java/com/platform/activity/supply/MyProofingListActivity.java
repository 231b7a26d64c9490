/*
 * Shows the supplier's proofing tasks in a vertical list. Each resume requests page 1 with 10
 * tasks, and the reply tagged "proofingQoute" replaces the list and refreshes ProofingAdapter. The
 * action extra, 2 by default, is passed to that adapter together with a false flag. Replies with
 * other tags are ignored.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ProofingAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyProofingListActivity extends ToolbarTitleActivity implements ResultCallback {
    /**
     * This is the same list object given to ProofingAdapter; it is cleared and refilled in place
     * on each reply.
     */
    private List<Bid> bids = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProofingAdapter bidAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    /**
     * page and pageSize stay at 1 and 10, so only the first ten tasks are requested.
     */
    private int page = 1, pageSize = 10,action = 2;
    @Override
    protected void onHomeSelected() {
        finish();
    }
    @Override
    protected void initView() {

        context = this;

        titleView.setText(getString(R.string.my_proof_task));
        titleView.setTextSize(17);
        action = getIntent().getIntExtra("action",2);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        bidAdapter = new ProofingAdapter(this, bids, false,action);
        recyclerView.setAdapter(bidAdapter);
        loadData();
    }
    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.my_proofing_list_activity;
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
        // Runs on every resume, so the list reloads whenever the screen comes back into view.
        new ProofingApi().getDemoTaskList(this,page,pageSize);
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
        // Called before the tag check, so the toast is dismissed for any reply.
        ToastUtil.dismissToast();
        if (tag.equals("proofingQoute")) {
            try {
                JSONObject result = JSON.parseObject(data.toString());
                // Only an "error" of "0" replaces the rows; otherwise the reply's "message" is
                // shown and the current rows stay.
                if (result.get("error").toString().equals("0")) {
                    JSONArray bidArray = result.getJSONArray("tasks");
                    bids.clear();
                    // A reply without "tasks" throws here and ends in the format-error toast.
                    for (int i = 0; i < bidArray.size(); i++) {
                        bids.add(JSON.toJavaObject(bidArray.getJSONObject(i), Bid.class));
                    }
                    bidAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, result.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "the data format error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
