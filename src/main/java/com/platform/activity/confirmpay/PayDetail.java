/*
 * Shows an inquiry's order products and handles payment, in one of two modes picked by the
 * pay_info extra. With pay_info 0 it requests getConfirmInfo, and tapping submit opens a second
 * instance of itself with pay_info 1. That instance requests confirmInquiry, fills order from the
 * reply and starts payment through the configure and pay calls inherited from AlipayPayment.
 * Replies tagged confirmPay arrive in onData, which parses them into preDataList, the list the
 * PrepareAdapter draws, and refreshView then fills the header texts. On payment success the inner
 * instance returns the list position with RESULT_OK, and the outer one forwards that result to its
 * own caller and closes.
 */
package com.platform.activity.confirmpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.PrepareAdapter;
import com.platform.alipay.AlipayPayment;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Order;
import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;
import com.platform.entity.Product;
import com.platform.log.LogUtil;
import com.platform.request.InquiryRequest;
import com.platform.util.CommonUtils;
import com.platform.util.DateUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

/**
 * 支付明细
 */
public class PayDetail extends AlipayPayment implements ResultCallback {

    private TextView orderNumView,payNumView,dateView,totalView;    //订单编号、支付编号、时间、支付金额
    private ArrayList<Product> products = new ArrayList<>();
    private int position;   //当前点击的item的位置
    private View orderInclude,bottomLayout,totalCountLayout;
    private TextView totalCountView;
    private Button submitButton,cancelButton;     //确认支付、取消
    /**
     * Raw total text from the reply; only mode 0 shows it, while mode 1 shows the total held in
     * order.
     */
    private String total = "";
    /**
     * Drawn by the PrepareAdapter built in initView over this same list, so it must be changed in
     * place and followed by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<PreData> preDataList = new ArrayList<>();
    private String inquiryId;    //订单id
    private String inquiryNo;    //订单编号
    private ListView listView;
    private PrepareAdapter adapter;
    /**
     * Set only in mode 1, from the reply's pay_info object; refreshView and the submit branch of
     * onClick read it in that mode.
     */
    private Order order;

    /**
     * Handed to PrepareAdapter together with status; action stays 5, while status's initial 3 is
     * replaced in initView by the extra, which is 0 when the caller gives no status.
     */
    private int action = 5;
    private int status = 3;
    private int payInfo = 0;   //支付详情flag 0：待支付 1：支付详情

    /**
     * 订单详情
     * @param object
     */
    private void parseOrderDetail(JSONObject object) {
        // Only the pay-detail reply is read for pay_info; in mode 0 order keeps whatever it held.
        if(payInfo==1){
            order = JSON.toJavaObject(object.getJSONObject("pay_info"),Order.class);
        }
        total = object.getString("total");
        JSONArray jsonArray = object.getJSONArray("products");
        // Each product becomes a PreData, and its cases array becomes the ProduceCase list set on
        // it; e.g. two products with 3 and 0 cases add two entries, the second with an empty case
        // list.
        for(int i=0;i<jsonArray.size();i++){
            PreData preData = JSON.toJavaObject(jsonArray.getJSONObject(i),PreData.class);
            JSONArray caseArray = jsonArray.getJSONObject(i).getJSONArray("cases");
            ArrayList<ProduceCase> caseLists = new ArrayList<>();
            for (int  j=0;j<caseArray.size();j++){
                ProduceCase produceCase = JSON.toJavaObject(caseArray.getJSONObject(j),ProduceCase.class);
                caseLists.add(produceCase);
            }
            preData.setCases(caseLists);
            // Appends rather than replaces, so the caller must clear the list first, as onData
            // does, or rows would be duplicated.
            preDataList.add(preData);
        }
        // In mode 1 refreshView dereferences order, which the block at the top has just set.
        refreshView();
    }

    private void bindListeners(){
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Fills the header views for the current mode, then notifies the adapter so the rows parsed
     * into preDataList appear.
     */
    private void refreshView(){
        if(payInfo==1){
            orderNumView.setText(order.getId());
            payNumView.setText(order.getAli_sn());
            totalView.setText(getString(R.string.total) + order.getTotal());
            // Appending "000" to the text multiplies the value by 1000 before formatting, e.g. 12
            // becomes 12000.
            dateView.setText(DateUtils.formatTimestamp(order.getPaytime() + "000","yyyy-MM-dd HH:mm:ss"));

            LogUtil.log("PayDetail","order.getTotal()"+order.getTotal()+","+orderInclude+",pay_info"+payInfo);
            totalCountView.setText(order.getTotal());
            // Mode 1 also shows the cancel button, which bindListeners wired to onClick, where it
            // finishes the screen.
            cancelButton.setVisibility(View.VISIBLE);
            bottomLayout.setBackgroundResource(R.drawable.pay_t_selector);
        }else {
            submitButton.setText(getString(R.string.positive));
            totalView.setText(getString(R.string.total) + total);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(String tag, Object object) {

    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * Handles only the confirmPay tag; any exception while parsing or reading fields is caught and
     * printed, leaving the screen as it was.
     */
    @Override
    public void onData(String tag, Object object) {
        // Dismisses the waiting toast that initView showed when the request was sent.
        ToastUtil.dismissToast();
        try {
            JSONObject obj= JSON.parseObject(object.toString());
            String error = obj.get("error").toString();
            if(tag.equals("confirmPay")){       //订单详情
                // Cleared before the error check, so a failed reply also empties the list.
                preDataList.clear();
                if(error.equals("0")){
                    parseOrderDetail(obj);
                }else {
                    Toast.makeText(this, obj.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    /**
     * Bundle.getInt yields 0 for a missing key, so a caller that omits pay_info gets mode 0, and
     * one that omits status gets status 0.
     */
    @Override
    protected void initView() {
        activity = this;
        Bundle bundle = getIntent().getExtras();
        inquiryId = bundle.getString("inquiry_id");
        payInfo = bundle.getInt("pay_info");     //支付详情 value = 1
        inquiryNo = bundle.getString("inquiry_no");
        position = bundle.getInt("position");
        status = bundle.getInt("status");
        LogUtil.log("PayDetail","action:"+action+",id:"+inquiryId+",pay_info:"+payInfo+",status:"+status);
        titleView.setTextSize(17);
        orderNumView = (TextView) findViewById(R.id.pay_ordernum);
        payNumView = (TextView) findViewById(R.id.pay_paynum);
        dateView = (TextView) findViewById(R.id.pay_date);
        totalView = (TextView) findViewById(R.id.pay_total);
        findViewById(R.id.pripare_pay_recyclerview).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.copy_recyclerview);
        listView.setVisibility(View.VISIBLE);
        // The onClick self-launch passes no status extra, so an instance started that way has
        // status 0 here and keeps its bottom bar.
        adapter = new PrepareAdapter(preDataList,PayDetail.this,action,status);
        listView.setAdapter(adapter);
        orderInclude = findViewById(R.id.pay_order_include);
        submitButton = (Button) findViewById(R.id.pay_sure);
        bottomLayout = findViewById(R.id.prepare_pay_bottom);
        totalCountLayout = findViewById(R.id.totol_count_linear);
        totalCountView = (TextView) findViewById(R.id.total_count_tv);
        cancelButton = (Button) findViewById(R.id.pay_cancle);
        if(payInfo==1){        //支付详情
            titleView.setText(getString(R.string.pay_detail));
            orderInclude.setVisibility(View.VISIBLE);
            // Above 4 the bottom bar with its buttons is hidden and only totalCountLayout shows
            // the sum.
            if(status>4){       //隐藏底部栏，只显示总额
                bottomLayout.setVisibility(View.GONE);
                totalCountLayout.setVisibility(View.VISIBLE);
            }
            // This activity is passed as the callback, so the reply arrives in onData.
            new InquiryRequest().confirmInquiry(PayDetail.this, inquiryId);
        }else {     //确认支付
            titleView.setText(getString(R.string.confirm_pay));
            orderInclude.setVisibility(View.GONE);
            new InquiryRequest().getConfirmInfo(PayDetail.this, inquiryId);
        }
        ToastUtil.showToast(activity, R.string.waiting);
        bindListeners();
    }


    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_pay_detail;
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // 7621 is the code used in onClick to open the detail instance. When that instance
            // finishes OK, this one also finishes OK with its result, so the position reaches its
            // caller.
            case 7621:
                if(resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.pay_cancle:
                finish();
                break;
            case R.id.pay_sure:
                if(payInfo==1) {      //支付详情，跳转支付宝
                    // order only exists after the detail reply has been parsed; until then the
                    // tap does nothing.
                    if(order==null){
                        break;
                    }
                    setPayFlag(position);
                    // The subject text carries the order id, the amount is the order total with
                    // trailing zeros trimmed by CommonUtils, and the order id is passed again as
                    // its own argument.
                    configure("订单编号："+order.getId(), "buyer_id=" + order.getBuyer_id(), CommonUtils.trimTrailingZeros(order.getTotal()), order.getId(),0);
                    pay();
                }else{      //跳转支付详情界面
                    // Opens a new instance of this activity in mode 1 with the same inquiry and
                    // position; its result comes back to onActivityResult under 7621.
                    intent.setClass(activity, PayDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("inquiry_id", inquiryId);
                    bundle.putInt("pay_info", 1);       //支付详情
                    bundle.putInt("position", position);
                    bundle.putString("inquiry_no", inquiryNo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 7621);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The position extra lets the caller tell which row was paid; in the two-instance chain this
     * Intent is the data the outer instance forwards.
     */
    @Override
    public void onPaySuccess() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
