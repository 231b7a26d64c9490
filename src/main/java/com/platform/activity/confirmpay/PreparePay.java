/*
 * Lists PreData rows in a RecyclerView through a PrepareRecyclerAdapter and binds the order header
 * views and a submit button. preDataList starts empty and is public; the adapter is built over
 * that same list, so rows appear only if the list is filled in place and the adapter notified.
 * Submit taps reach onClick, whose switch has only a default branch.
 */
package com.platform.activity.confirmpay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.platform.adapter.PrepareRecyclerAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.entity.PreData;

import java.util.ArrayList;

/**
 * 准备支付
 */
public class PreparePay extends ToolbarTitleActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PrepareRecyclerAdapter adapter;
    private TextView orderNumView,payNumView,dateView,totalView;    //订单编号、支付编号、时间、支付金额
    private Button submitButton;
    private Context context;
    public ArrayList<PreData> preDataList = new ArrayList<>();
    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText(getString(R.string.confirm_pay));
        titleView.setTextSize(16);
        recyclerView = (RecyclerView) findViewById(R.id.pripare_pay_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        // Lets the RecyclerView skip relaying out itself when only item content changes, which
        // holds as long as its size does not depend on the rows.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PrepareRecyclerAdapter(preDataList,this);
        recyclerView.setAdapter(adapter);

        orderNumView = (TextView)findViewById(R.id.pay_ordernum);
        payNumView = (TextView)findViewById(R.id.pay_paynum);
        dateView = (TextView)findViewById(R.id.pay_date);
        totalView = (TextView)findViewById(R.id.pay_total);
        submitButton = (Button)findViewById(R.id.pay_sure);
        // The activity itself is the listener, so taps arrive in onClick below.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_prepare_pay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
