/*
 * Confirms a supply order for an inquiry and pays for it through the AlipayPayment base class.
 * initView reads "action" and "inquiry_id", asks InquiryRequest.showOrder for the order data and
 * shows a waiting toast. The reply arrives in onData, which fills inquiry, money, order and the
 * sample list and writes them to the views. The confirm button works only while the agreement box
 * is checked: it first asks the server to create the order (setOrder), and once an order is held
 * it starts payment. onPaySuccess returns RESULT_OK with the position extra and closes the screen.
 */
package com.platform.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ConfirmOrderAdapter;
import com.platform.activity.Agreement;
import com.platform.alipay.AlipayPayment;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Inquiry;
import com.platform.entity.Money;
import com.platform.entity.Order;
import com.platform.entity.ProduceCase;
import com.platform.request.InquiryRequest;
import com.platform.util.CommonUtils;
import com.platform.util.DateUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认
 */
public class ConfirmOrderActivity extends AlipayPayment implements
        CompoundButton.OnCheckedChangeListener, ResultCallback{

    private TextView phoneText, orderSnText, inquirySnText, inquiryAddressText, inquiryDateText, createTimeText;
    private TextView contactNameText, contactPhoneText, servicePriceText, orderTotalPriceText;
    private CheckBox agreementCheckBox;
    private View agreementProView;
    private Button confirmButton;
    private ListView sampleListView;

    /**
     * These are filled from onData replies. order stays null until the server reports one, and
     * whether it is null decides if the button creates an order or pays.
     */
    private Money money;
    private Inquiry inquiry;
    private Order order;

    /**
     * This list is static, so one list is shared by every instance of this class. The adapter is
     * built over this same list, which is why clearing it, refilling it and calling
     * notifyDataSetChanged updates the rows.
     */
    private static List<ProduceCase> produceCases = new ArrayList<ProduceCase>();
    private ConfirmOrderAdapter sampleAdapter;
    private String inquiryId = "";
    /**
     * Sent back as the "position" extra by onPaySuccess. Nothing in this class assigns it, so it
     * stays 0.
     */
    private int position = 0;

    private TextView bidDateText, bidbookDateText;

    /**
     * Handles the setOrder reply: reads its "order" object and, when present, replaces order with
     * it. When the object is missing, order keeps its previous value; parse errors are printed and
     * swallowed.
     */
    private void loadOrder(JSONObject json){
        try {
            json = json.getJSONObject("order");
            if(json != null){
                order = JSON.toJavaObject(json, Order.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the mySupplyOrder reply. inquiry and money are read without null checks, and
     * fillViews dereferences both. order is optional; if present, it turns the button into the
     * payment step. The "sample" array replaces the shared list, e.g. three elements give three
     * ProduceCase rows, and a missing array leaves the list empty.
     */
    private void bindData(JSONObject json){
        inquiry = JSON.toJavaObject(json.getJSONObject("inquiry"), Inquiry.class);
        money = JSON.toJavaObject(json.getJSONObject("money"), Money.class);
        try {
            JSONObject orderJson = json.getJSONObject("order");
            if(orderJson != null){
                order = JSON.toJavaObject(orderJson, Order.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray arr = json.getJSONArray("sample");
        produceCases.clear();
        ProduceCase produceCase;
        for(int index = 0; arr != null && index < arr.size(); index++){
            produceCase = JSON.toJavaObject(arr.getJSONObject(index), ProduceCase.class);
            produceCases.add(produceCase);
        }
        sampleAdapter.notifyDataSetChanged();

        fillViews();
    }

    private void registerListeners(){
        confirmButton.setOnClickListener(this);
        agreementCheckBox.setOnCheckedChangeListener(this);
        agreementProView.setOnClickListener(this);
    }

    private void fillViews() {

        orderSnText.setText(inquiry.getInquiry_no());
        bidbookDateText.setText(inquiry.getBid_enddate());

        inquirySnText.setText(inquiry.getInquiry_no());
        inquiryAddressText.setText(inquiry.getInquiry_addr());
        inquiryDateText.setText(inquiry.getEnd_date());

        // Appending "000" to created multiplies it by 1000 as text, e.g. 1500000000 becomes
        // 1500000000000, scaling a seconds value to milliseconds before formatting as yyyy-MM-dd.
        // The create time and the bid date both show this same value.
        createTimeText.setText(DateUtils.formatTimestamp(inquiry.getCreated()+"000",dateFormat));
        bidDateText.setText(DateUtils.formatTimestamp(inquiry.getCreated()+"000",dateFormat));

        contactNameText.setText(inquiry.getContact());
        contactPhoneText.setText(inquiry.getPhone());

        servicePriceText.setText("￥" + money.getServer_total());
        orderTotalPriceText.setText("￥" + money.getTotal());

        // An order already present in the reply means creation is done, so the label switches to
        // payment and onClick goes straight to pay.
        if(order != null){
            confirmButton.setText("去付款");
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
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only the agreement box is handled. Checking it enables the confirm button and unchecking
        // disables it, so neither an order request nor a payment can start without agreement.
        switch (view.getId()) {
            case R.id.agreement_radio:
                if (isChecked) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                break;
            default:
                break;
        }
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
            JSONObject json = JSON.parseObject(data.toString());
            // An "error" value of "0" means success. A missing "error" key throws, and the catch
            // below shows the format-error toast instead.
            if (json.get("error").toString().equals("0")) {

                if(requestCode.equals("mySupplyOrder")){
                    bindData(json);
                }else if(requestCode.equals("setOrder")){
                    // The label changes after setOrder even when the reply carries no order
                    // object; in that case the next tap sends setOrder again.
                    loadOrder(json);
                    confirmButton.setText("去付款");
                }

            } else {
                Toast.makeText(ConfirmOrderActivity.this,
                        json.get("message").toString(), Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "the data format error", Toast.LENGTH_LONG).show();
        }
    }

    private String dateFormat = "yyyy-MM-dd";
    private int action = 5;

    @Override
    protected void onHomeSelected() {
        ConfirmOrderActivity.this.finish();
    }

    @Override
    protected void initView() {
        activity = this;
        titleView.setTextSize(17.0f);

        Bundle bundle = this.getIntent().getExtras();
        // action defaults to 5 and is only passed on to ConfirmOrderAdapter.
        action = bundle.getInt("action", 5);
        inquiryId = bundle.getString("inquiry_id");

        titleView.setText(getString(R.string.goto_order));

        // The request is sent before the views are looked up, and bindData later writes to them,
        // so the reply has to arrive after initView returns.
        new InquiryRequest().showOrder(this, inquiryId);
        ToastUtil.showToast(activity, getString(R.string.waiting));

        phoneText = (TextView) findViewById(R.id.phone_tv);
        orderSnText = (TextView) findViewById(R.id.order_sn_tv);

        bidbookDateText = (TextView) findViewById(R.id.bidbook_date_tv);
        inquirySnText = (TextView) findViewById(R.id.inquiry_sn_tv);
        inquiryAddressText = (TextView) findViewById(R.id.inquiry_address_tv);
        inquiryDateText = (TextView) findViewById(R.id.inquiry_date_tv);
        createTimeText = (TextView) findViewById(R.id.create_time_tv);

        bidDateText = (TextView) findViewById(R.id.bid_date_tv);

        contactNameText = (TextView) findViewById(R.id.contact_name_tv);
        contactPhoneText = (TextView) findViewById(R.id.contact_phone_tv);
        servicePriceText = (TextView) findViewById(R.id.service_price_tv);
        orderTotalPriceText = (TextView) findViewById(R.id.order_total_price_tv);

        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_radio);
        agreementProView = findViewById(R.id.agreement_pro_tv);

        confirmButton = (Button) findViewById(R.id.btn);

        sampleListView  = (ListView) findViewById(R.id.recyclerview);
        sampleAdapter = new ConfirmOrderAdapter(activity, produceCases, action);
        sampleListView.setAdapter(sampleAdapter);


        registerListeners();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_order_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //去付款
            case R.id.btn:
                // With no order yet, the tap asks the server to create one, and the setOrder reply
                // is handled in onData. With an order, payment starts.
                if(order == null){
                    new InquiryRequest().setOrder(this, inquiryId);
                    ToastUtil.showToast(activity, getString(R.string.waiting));
                }else{
                    // The payment number is "a" plus the order id, e.g. id 42 gives "a42" and the
                    // item text "订单编号：a42". configure runs before pay so the payment carries the
                    // item text, buyer id, service total and number.
                    String order_sn = "a" + order.getId();
                    String itemInfo = "订单编号：" + order_sn;
                    String payInfo = "buyer_id=" + order.getBuyer_id();

                    String cost = CommonUtils.trimTrailingZeros(order.getService_total());

                    configure(itemInfo, payInfo, cost, order_sn, 1);
                    pay();
                }

                break;
            case R.id.agreement_pro_tv:
                Intent intent = new Intent(ConfirmOrderActivity.this, Agreement.class);
                intent.putExtra("AGREEMENT", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPaySuccess() {
        // Reports success to the caller with RESULT_OK and the position extra, then closes this
        // screen.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
