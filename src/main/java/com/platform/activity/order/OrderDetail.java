/*
 * Shows one work order's detail. initView reads "order_id", "action" and "flag", builds the
 * product list over products, and requests getOrderDetail with the stored token on the io
 * scheduler, handing the result to OrderDetailCallback on the main thread. fillData writes an
 * OrderDetailM into the views, appends its products and remembers the inquiry id and status that
 * the status row passes to StatusDetail. The subscription is unsubscribed in onPause, and the
 * composite is renewed in onResume.
 */
package com.platform.activity.order;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.activity.myplatformnquiry.StatusDetail;
import com.platform.adapter.ProductAdapter;
import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.OrderDetailM;
import com.platform.functional.ProductM;
import com.platform.functional.RxUtils;
import com.platform.util.DateUtils;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail extends ToolbarTitleActivity {
    private String orderId;//工单id
    private String status = "";//工单状态
    private TextView createTimeText, bidDateText, bidEndDateText, endDateText, addrText;
    private TextView contactNameText, phoneText, ownerNameText, ownerPhoneText;
    private TextView orderNumText, inquiryNoText, statusText;//工单编号 询价单号  工单状态
    private RelativeLayout statusLayout, productListLayout;
    NestedScrollView scrollView;
    ListView productListView;//产品列表
    private Api.OrderDetail api;//工单详情--api
    private ProductAdapter productAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private int action = 6;
    /**
     * Holds the detail request. onPause unsubscribes it, and onResume swaps in a fresh composite
     * without re-sending the request.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * The adapter is built over this list, so appending to it and calling notifyDataSetChanged
     * shows the new rows.
     */
    private List<ProductM> products = new ArrayList<>();//产品列表
    /**
     * Filled by fillData and sent to StatusDetail as INQUIRY_ID. Before data arrives it is still
     * "", and status is likewise still "".
     */
    private String inquiryId = "";//(详情使用)
    /**
     * Read from the "flag" extra. A value of 1 schedules ScrollDownTask after the data is
     * filled in.
     */
    private int flag = 0;

    /**
     * Fills the screen from a detail response. Nothing is written unless both the detail and its
     * inquiry are present; the owner contact fields are optional. Products are appended without
     * clearing, so a second call adds the same rows again. Any exception, such as a null
     * is_complete in formatStatus or a null product list in addAll, is printed and skips the
     * remaining steps.
     */
    void fillData(OrderDetailM detail){
        try {
            if(detail!=null&&detail.getInquiry()!=null){
                // Appending "000" multiplies the created value by 1000 as text, e.g. 1500000000
                // becomes 1500000000000, before formatting as yyyy-MM-dd.
                bidDateText.setText(DateUtils.formatTimestamp(detail.getInquiry().getCreated()+"000","yyyy-MM-dd"));
                statusText.setText(formatStatus(detail.getInquiry().getIs_complete()));
                inquiryNoText.setText(detail.getInquiry().getInquiry_no());
                // The order number label and the inquiry number label both show the inquiry_no
                // value.
                orderNumText.setText(detail.getInquiry().getInquiry_no());
                addrText.setText(detail.getInquiry().getInquiry_addr());
                bidEndDateText.setText(detail.getInquiry().getBid_enddate());
                endDateText.setText(detail.getInquiry().getEnd_date());
                contactNameText.setText(detail.getInquiry().getContact());
                phoneText.setText(detail.getInquiry().getPhone());
                if(detail.getContact()!=null){
                    ownerNameText.setText(detail.getContact().getName());
                    ownerPhoneText.setText(detail.getContact().getPhone());
                }
                inquiryId = detail.getInquiry().getId();
                status = detail.getInquiry().getStatus();
                products.addAll(detail.getProduct_d());
                productAdapter.notifyDataSetChanged();
                // With flag 1, the scroll runs 200 ms after the list has been notified, through
                // DetailHandler and ScrollDownTask.
                if(flag == 1){
                    new DetailHandler(OrderDetail.this).postDelayed(new ScrollDownTask(OrderDetail.this), 200);
                }
            }else{
                Log.e("OrderDetail","productM.getInquiry() is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatStatus(String isComplete){
        // Maps "0" to 未完成 and every other value to 已完成. A null value throws here.
        return isComplete.equals("0") ? "未完成" : "已完成";
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }
    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
        api = RxUtils.createApi(Api.OrderDetail.class);
        titleView.setText(getString(R.string.order_detail));
        titleView.setTextSize(17.0f);
        // Keeps 6 when the extra is missing, since the field's current value serves as the
        // default.
        action = getIntent().getIntExtra("action", action);
        flag = getIntent().getIntExtra("flag",0);
        Log.i("OrderDetail","flag:"+flag);
        statusText = findViewById(R.id.order_status_text);
        statusLayout = findViewById(R.id.order_status);
        productListLayout = findViewById(R.id.order_pro_list);
        ownerNameText = findViewById(R.id.order_chen_name);
        ownerPhoneText = findViewById(R.id.order_tel_text);
        orderNumText = findViewById(R.id.order_num_text);
        bidDateText = findViewById(R.id.order_biao_date_detail);
        inquiryNoText = findViewById(R.id.order_liu_text);
        addrText = findViewById(R.id.order_addr_text);
        bidEndDateText = findViewById(R.id.order_date);
        endDateText = findViewById(R.id.order_real_time);
        createTimeText = findViewById(R.id.order_create_time_text);
        contactNameText = findViewById(R.id.order_connect_name);
        phoneText = findViewById(R.id.order_phone_text);
        scrollView = findViewById(R.id.scroll_view);
        statusLayout.setOnClickListener(this);
        productListLayout.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        productListView = findViewById(R.id.order_recyclerview);
        productAdapter = new ProductAdapter(this,products,action);
        productListView.setAdapter(productAdapter);
        //订单数据HTTP请求
        Log.e("OrderDetail","orider_id:"+orderId);
        subscriptions.add(api.getOrderDetail(SharedPrefs.getString("token",""),orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailCallback(OrderDetail.this)));
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_order_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the status row is handled. It opens StatusDetail with the inquiry id and status
        // stored by the last fillData, or "" before any data.
        switch (view.getId()) {
            case R.id.order_status:
                Intent intent = new Intent(this, StatusDetail.class);
                intent.putExtra("INQUIRY_ID",inquiryId);
                intent.putExtra("status",status);
                Log.e("OrderDetail","order inqurid:"+inquiryId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }
    @Override
    public void onResume() {
        super.onResume();
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
