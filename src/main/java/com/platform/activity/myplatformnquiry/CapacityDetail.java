/*
 * Shows one inquiry's details and its per-product groups of cases and samples, and sends the user
 * on to the next step for the inquiry's status. initView reads id, action, status and title from
 * the intent extras, requests getInquiryDetail and binds the views. onData then runs parseDetail
 * to build products, caseInfos and sampleInfos, then fillViews to fill the text fields and pick
 * the list adapter, then a switch on status that shows the button panels and sets their labels.
 * The status string from the intent drives the whole screen and is parsed as an integer in many
 * places. onClick uses the same status to choose the next screen, and onActivityResult handles
 * their replies under request codes 1, 2 and 7621.
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.PrepareListAdapter;
import com.platform.adapter.PrepareRecyclerAdapter;
import com.platform.activity.confirmpay.PayDetail;
import com.platform.activity.confirmpay.SelectSample;
import com.platform.activity.order.ConfirmOrderActivity;
import com.platform.activity.order.MyProductOrder;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.Inquiry;
import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;
import com.platform.entity.Product;
import com.platform.request.InquiryRequest;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CapacityDetail extends ToolbarTitleActivity implements ResultCallback{

    private TextView inquiryTitleView;
    private TextView makeView;
    private RelativeLayout statusView;
    private TextView liuText;
    private TextView addrText;
    private TextView dateView;
    private TextView realTimeView;
    private TextView createTimeView;
    private TextView connectNameView;
    private TextView phoneText;

    private View productsRelative;

    private LinearLayout productsLayout;
    private String inquiryId;

    private Button  confirmBtn;
    private LinearLayout sampleLayout;
    private LinearLayout payLayout;
    private Button toConfirmBtn;
    private Button toPayBtn;

    private View confirmLayout ;

    private View proofTaskRelative;
    private TextView sampleText;


    private PrepareListAdapter sampleAdapter;


    private Activity activity;

    /**
     * Unlike caseInfos and sampleInfos, parseDetail only appends to this list and never clears it.
     * It is passed whole to ProductList.
     */
    private ArrayList<Product> products = new ArrayList<Product>();
    /**
     * One PreData per product whose JSON has a "cases" array. It is shown when status is below 6
     * and is handed to SelectSample and SampleListActivity.
     */
    private ArrayList<PreData> caseInfos = new ArrayList<>();
    /**
     * One PreData per product whose JSON has a "sample" array. It is shown in the list only when
     * status is 6 or above.
     */
    private ArrayList<PreData> sampleInfos = new ArrayList<>();

    /**
     * Comes from the intent extras, not from the server reply. A null or non-numeric value throws
     * wherever it is parsed or compared.
     */
    private String status;
    private Inquiry inquiry;
    /**
     * Replaced in initView by bundle.getInt("action"), which gives 0 when the extra is absent.
     */
    private int  action=5;

    private ListView samplesListView;
    /**
     * Turns the detail reply into entities. "plan" becomes inquiry, and each product collects its
     * thumb images, its sample group and its case group, each case carrying its own "imgs" list.
     * fillViews relies on inquiry having been set here.
     */
    private void parseDetail(JSONObject jsonObject){

        try{
            JSONObject jinquiry = jsonObject.getJSONObject("plan");
            if(jinquiry!=null)
               inquiry = JSON.toJavaObject(jinquiry, Inquiry.class);
            // fastjson returns null for a missing key, so a reply without "products" throws on
            // array.size(). The catch below swallows it, which also skips the productsLayout
            // check.
            JSONArray array =jsonObject.getJSONArray("products");
            caseInfos.clear();
            sampleInfos.clear();
            for(int i=0;i<array.size();i++){

                JSONObject aitem =  array.getJSONObject(i);
                Product product = JSON.toJavaObject(aitem,Product.class);
                products.add(product);

                JSONArray thumbArray = aitem.getJSONArray("thumb");
                if(thumbArray!=null){

                    for(int j=0;j<thumbArray.size();j++){

                        product.images.add(JSON.toJavaObject(thumbArray.getJSONObject(j), Image.class));

                    }

                }

                JSONArray sampleArray = aitem.getJSONArray("sample");
                if(sampleArray!=null) {


                    ArrayList<ProduceCase> samples = new ArrayList<ProduceCase>();
                    for (int j = 0; j < sampleArray.size(); j++) {
                        JSONObject caseItem = sampleArray.getJSONObject(j);
                        ProduceCase mcase = JSON.toJavaObject(caseItem, ProduceCase.class);
                        samples.add(mcase);

                        JSONArray imgsArray = caseItem.getJSONArray("imgs");
                        ArrayList<Image> images = new ArrayList<Image>();
                        for (int k = 0; imgsArray != null && k < imgsArray.size(); k++) {
                            images.add(JSON.toJavaObject(imgsArray.getJSONObject(k), Image.class));
                        }
                        mcase.setImages(images);
                    }
                    product.setSamples(samples);
                    PreData preData = new PreData();
                    preData.setProduct_name(product.product_name);
                    // Sample groups carry the raw status, while case groups below are capped at 5.
                    preData.setStatus(status);
                    preData.setCases(product.samples);
                    sampleInfos.add(preData);
                }



                JSONArray caseArray = aitem.getJSONArray("cases");
                if(caseArray!=null){
                    Log.i("CapacityDetail","case arr:"+caseArray.size());
                    ArrayList<ProduceCase> cases = new ArrayList<ProduceCase>();
                    for(int j=0;j<caseArray.size();j++){
                        JSONObject caseItem = caseArray.getJSONObject(j);
                        ProduceCase mcase = JSON.toJavaObject(caseItem,ProduceCase.class);
                        cases.add(mcase);

                        JSONArray imgsArray = caseItem.getJSONArray("imgs");
                        ArrayList<Image> images = new ArrayList<Image>();
                        for(int k=0;imgsArray!=null&&k<imgsArray.size();k++){
                            images.add(JSON.toJavaObject(imgsArray.getJSONObject(k), Image.class));
                        }
                        mcase.setImages(images);
                    }
                    product.setCases(cases);
                    Log.i("CapacityDetail"," product.cases:"+ product.cases.size());
                    PreData preData = new PreData();
                    preData.setProduct_name(product.product_name);
                    // For example, status "7" gives the case group "5", and status "3" keeps "3".
                    if(Integer.parseInt(status)>5){
                        preData.setStatus("5");
                    }else{
                        preData.setStatus(status);
                    }
                    preData.setCases(product.cases);
                    caseInfos.add(preData);
                }


            }
            Log.i("CapacityDetail","products.size:"+products);

            // With an empty "products" array the loop never runs and the products section is
            // hidden.
            if(products==null ||products.size()==0){
                 productsLayout.setVisibility(View.GONE);
            }

        }catch(Exception e){


            e.printStackTrace();

        }

    }



    /**
     * Marks the case with this id as selected in caseInfos and records it in
     * PrepareRecyclerAdapter.selectedIds. The break only leaves the inner loop, so every group
     * is still searched. An id present in several groups is marked in each, and a case with a null
     * id throws.
     */
    private void markSelected(String id){
        for(PreData pre:caseInfos) {
            for (ProduceCase fcase : pre.getCases()) {
                if (fcase.id.equals(id)) {
                    fcase.is_select = "1";

                    PrepareRecyclerAdapter.selectedIds.add(fcase.id);
                    break;
                }
            }
        }
    }


    /**
     * Must run after parseDetail, since every field read here comes from inquiry and a reply
     * without "plan" leaves it null.
     */
    private void fillViews(){

        inquiryTitleView.setText(inquiry.inquiry_title);
        makeView.setText(CommonUtils.getInquiryStatusText(activity,Integer.parseInt(status)));

        liuText.setText(inquiry.inquiry_no);

        addrText.setText(inquiry.inquiry_addr);

        dateView.setText(inquiry.getEnd_date());

        realTimeView.setText(inquiry.bid_enddate);
        String showDate = "";
        try {
            DateFormat formater= new SimpleDateFormat("yyyy-MM-dd");
           // created holds seconds, and multiplying by 1000 as a long gives milliseconds. For
           // example, "1500000000" becomes 1500000000000 with no int overflow. A non-numeric value
           // leaves showDate empty.
           showDate = formater.format( Long.valueOf(inquiry.created)*1000);

        }catch(Exception e){

            e.printStackTrace();

        }
        createTimeView.setText(showDate);
        phoneText.setText(inquiry.phone);
        connectNameView.setText(inquiry.contact);
        Log.i("CapacityDetail","products.size:"+products.size());


        // Status "6" shows sampleInfos, while "5" shows caseInfos.
        if(Integer.valueOf(status)>=6){
            sampleAdapter = new PrepareListAdapter(sampleInfos,activity,action);
        }else
            sampleAdapter = new PrepareListAdapter(caseInfos,activity,action);
        Log.i("CapacityDetail","status:"+status+",caseInfos.size():"+caseInfos.size()+",sampleConfirmInfos.size():"+sampleInfos.size());
        samplesListView.setAdapter(sampleAdapter);


        // Shows the section when either group list has entries, even though only one of them is on
        // the adapter. The status switch in onData runs afterwards and hides it again for statuses
        // 1 and 6.
        if(caseInfos.size()>0||sampleInfos.size()>0){

            sampleLayout.setVisibility(View.VISIBLE);
        }





    }

    @Override
    public void onError(Exception e) {
         // Only removes the waiting toast and shows no message to the user.
         ToastUtil.clearToast();
    }

    @Override
    public void onResult(String code, Object obj) {

    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * There is no try here, so a reply that is not JSON or lacks "error" throws out of this
     * callback.
     */
    @Override
    public void onData(String method, Object obj) {
        ToastUtil.dismissToast();
        JSONObject jsonObject = JSON.parseObject(obj.toString());
        String error = jsonObject.get("error").toString();
        Intent intent = new Intent();

        if(error.equals("0")){


            if(method.equals("getInquiryDetail")){



                parseDetail(jsonObject);
                fillViews();
                  // Runs after fillViews, so the visibility it sets overrides what fillViews
                  // chose. A status outside 1–8 leaves the panels as the layout declares them.
                  // Status 2 and 3 show the confirm panel, 4, 7 and 8 show the pay panel, and 5
                  // and 6 show the confirm panel for payment details.
                  switch(Integer.valueOf(status)){

                      case 3:

                          confirmLayout.setVisibility(View.VISIBLE);
                          confirmBtn.setText("查看确认方案");
                      break;
                      case 2:

                          confirmLayout.setVisibility(View.VISIBLE);
                          confirmBtn.setText("去确认方案");
                      break;
                      case 8:
                          payLayout.setVisibility(View.VISIBLE);
                          toConfirmBtn.setText("查看支付详情");
                          toPayBtn.setText("查看订单");
                          proofTaskRelative.setVisibility(View.VISIBLE);
                          sampleText.setText(getString(R.string.sample_confirm_info));
                      break;
                      case 7:

                          payLayout.setVisibility(View.VISIBLE);
                          toConfirmBtn.setText("查看支付详情");
                          toPayBtn.setText("确样下单");
                         proofTaskRelative.setVisibility(View.VISIBLE);
                        sampleText.setText(getString(R.string.sample_confirm_info));
                      break;
                      case 6:

                          confirmLayout.setVisibility(View.VISIBLE);
                          confirmBtn.setText("查看支付详情");
                          proofTaskRelative.setVisibility(View.VISIBLE);
                          sampleLayout.setVisibility(View.GONE);
                      break;
                      case 1:
                          sampleLayout.setVisibility(View.GONE);

                       break;
                      case 5:
                          confirmBtn.setText("查看支付详情");
                           confirmLayout.setVisibility(View.VISIBLE);
                          break;

                      case 4:
                          // Status 4 keeps the button labels from the layout, and onClick gives
                          // both pay-panel buttons their status-4 targets.
                          payLayout.setVisibility(View.VISIBLE);
                          break;

                  }

            }


        }else{
            // Error replies show the server's "message" text, and the screen keeps only what
            // initView set.
            Toast.makeText(this, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
            ToastUtil.clearToast();
        }

    }



    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected void onHomeSelected() {
         finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_capacity_detail;
    }

    @Override
    public void onFinish() {

        ToastUtil.clearToast();
    }

    @Override
    protected void initView() {
        activity = this;
        titleView.setText(getString(R.string.inquiry_detail));
        titleView.setTextSize(17);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, which would throw here, so callers
        // must always supply the bundle.
        inquiryId = bundle.getString("id");

        action = bundle.getInt("action");
        status =  bundle.getString("status");
        Log.i("CapacityDetail","id:"+inquiryId+",action:"+action+",status:"+status);
        ToastUtil.showToast(this,R.string.waiting);
        InquiryRequest request = new InquiryRequest();
        // The request is sent before the views below are looked up. onData writes to those views,
        // so it must not run before initView returns.
        request.getInquiryDetail(this,inquiryId);

        inquiryTitleView = (TextView)findViewById(R.id.capacity_title);
        makeView = (TextView)findViewById(R.id.capacity_make);
        statusView = (RelativeLayout)findViewById(R.id.capacity_status);
        liuText = (TextView)findViewById(R.id.capacity_liu_text);
        addrText = (TextView)findViewById(R.id.capacity_addr_text);
        dateView = (TextView)findViewById(R.id.capacity_date);
        realTimeView = (TextView)findViewById(R.id.capacity_real_time);
        createTimeView = (TextView)findViewById(R.id.capacity_create_time_text);
        connectNameView = (TextView)findViewById(R.id.capacity_connect_name);
        phoneText = (TextView)findViewById(R.id.capacity_phone_text);

        productsRelative = findViewById(R.id.products_relative);
        confirmBtn =(Button)findViewById(R.id.comfirm_case_btn);
        sampleLayout = (LinearLayout)findViewById(R.id.sample_layout);
        productsLayout = (LinearLayout)findViewById(R.id.products_layout);
        payLayout = (LinearLayout)findViewById(R.id.pay_layout);
        toConfirmBtn = (Button)findViewById(R.id.to_confirm_case_btn);
        toPayBtn = (Button)findViewById(R.id.to_pay_btn);
        confirmLayout = findViewById(R.id.comfirm_layout);

        proofTaskRelative = findViewById(R.id.proof_task_relative);
        sampleText = (TextView)findViewById(R.id.sample_text);


        toConfirmBtn.setOnClickListener(this);
        toPayBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        productsRelative.setOnClickListener(this);
        proofTaskRelative.setOnClickListener(this);

        statusView.setOnClickListener(this);

        samplesListView = (ListView)findViewById(R.id.samples_recyclerview);



        // Gives the title from the intent at once. fillViews later replaces it with inquiry_title.
        String title = bundle.getString("title");
        inquiryTitleView.setText(title);



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 returns the chosen ProduceCase under "produceCase". It is marked in caseInfos and
        // the list is redrawn, without checking resultCode.
        if(requestCode==1){

            if(data!=null){

                ProduceCase produceCase =(ProduceCase) data.getExtras().getSerializable("produceCase");
                markSelected(produceCase.id);
                sampleAdapter.notifyDataSetChanged();
            }

        }else if(requestCode==7621){
              if(resultCode==RESULT_OK){
                  finish();
              }
        }else if(requestCode==2){

            if(resultCode==RESULT_OK){
                confirmBtn.setEnabled(false);
                Toast.makeText(activity, getString(R.string.select_sample_suceess), Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();

        switch(id){
            case R.id.capacity_status:
                Intent intent = new Intent(this,StatusDetail.class);
                intent.putExtra("status",status);
                // The id from the intent, since inquiry is null until the detail reply is parsed.
                intent.putExtra("INQUIRY_ID",inquiryId);

                startActivity(intent);
                break;
            case R.id.products_relative:

                Intent productIntent = new Intent(this, ProductList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("products", products);
                productIntent.putExtras(bundle);
                startActivity(productIntent);

                break;
            case R.id.proof_task_relative:

                // Opens the case groups for review with the numeric status; its result comes back
                // under code 2.
                Intent taskList = new Intent(this,SampleListActivity.class);
                taskList.putExtra("list",caseInfos);
                taskList.putExtra("action",action);
                taskList.putExtra("status",Integer.parseInt(status));
                startActivityForResult(taskList,2);
               break;
            case R.id.to_pay_btn:

                // Status "4" pays through PayDetail using the inquiry's own status and pay_info,
                // and status "7" goes to order confirmation. Any other status, such as "8", opens
                // the order list. The first two branches read inquiry, which is set only once the
                // detail reply is parsed.
                if(status.equals("4")){

                    Intent payIntent = new Intent(this,PayDetail.class);
                    Bundle pay_info = new Bundle();
                    pay_info.putString("inquiry_id",this.inquiryId);
                    pay_info.putInt("status",Integer.parseInt(inquiry.status));
                    pay_info.putInt("action",action);
                    pay_info.putInt("pay_info",inquiry.getPay_info());
                    pay_info.putString("inquiry_no",inquiry.inquiry_no);
                    payIntent.putExtras(pay_info);
                    startActivityForResult(payIntent,7621);

                }else if(status.equals("7")){

                    Intent confirm = new Intent(activity, ConfirmOrderActivity.class);
                    Bundle confirmBundle = new Bundle();
                    confirmBundle.putString("id",inquiry.id);
                    confirmBundle.putString("status",inquiry.status);
                    confirmBundle.putString("title",inquiry.inquiry_title);
                    confirmBundle.putInt("pay_info", inquiry.getPay_info());
                    confirmBundle.putString("inquiry_id",inquiry.id);
                    confirmBundle.putString("inquiry_no",inquiry.inquiry_no);
                    confirm.putExtras(confirmBundle);
                    startActivityForResult(confirm,7621);

                }else{
                    Intent orders = new Intent(activity,MyProductOrder.class);
                    startActivity(orders);

                }

                break;
            case R.id.to_confirm_case_btn:
                Log.i("CapacityDetail","click to_confirm_case_btn");
                // Status "4" opens the case list for confirmation. Other statuses open PayDetail
                // with pay_info fixed at 1, as a plain view with no result expected.
                if(status.equals("4")){
                    Intent sintent = new Intent(this,SampleListActivity.class);
                    sintent.putExtra("list",caseInfos);
                    sintent.putExtra("action",action);
                    sintent.putExtra("status",Integer.parseInt(status));
                    startActivityForResult(sintent, 2);

                }  else{
                    Intent payIntent = new Intent(this,PayDetail.class);
                    Bundle pay_info = new Bundle();
                    pay_info.putString("inquiry_id",this.inquiryId);
                    pay_info.putInt("status",Integer.parseInt(status));
                    pay_info.putInt("action",action);
                    pay_info.putInt("pay_info",1);
                    pay_info.putString("inquiry_no",inquiry.inquiry_no);
                    payIntent.putExtras(pay_info);
                    startActivity(payIntent);

                }
                break;
            case R.id.comfirm_case_btn:
                // Status "2" lets the user pick samples from caseInfos, and "3" shows the chosen
                // plan; both report back under code 2. Statuses 5 and 6 show payment details.
                if(status.equals("2")){
                    Intent selectSamples = new Intent(this,SelectSample.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("sampleInfos", caseInfos);
                    bd.putString("inquiry_id",inquiry.id);
                    bd.putString("status",inquiry.status);
                    selectSamples.putExtras(bd);
                    startActivityForResult(selectSamples, 2);

                }else if(status.equals("3")){
                    Intent sintent = new Intent(this,SampleListActivity.class);
                    sintent.putExtra("list",caseInfos);
                    sintent.putExtra("action",action);
                    sintent.putExtra("status",Integer.parseInt(status));
                    startActivityForResult(sintent, 2);

                }else{

                    Intent payIntent = new Intent(this,PayDetail.class);
                    Bundle pay_info = new Bundle();
                    pay_info.putString("inquiry_id",this.inquiryId);
                    pay_info.putInt("status",Integer.parseInt(status));
                    pay_info.putInt("action",action);
                    pay_info.putInt("pay_info",1);
                    pay_info.putString("inquiry_no",inquiry.inquiry_no);
                    payIntent.putExtras(pay_info);

                    startActivity(payIntent);
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
