/*
 * Shows the detail of one case, sample or order record inside a collapsing toolbar with an image
 * pager. The request and the labels depend on the status and action intent extras. initView binds
 * this class's views and then the subclass views, fires one InquiryRequest with this activity as
 * callback, and shows a waiting toast. The reply arrives in onData, which checks the error field
 * and passes the JSON to parseCaseJson. That method fills produceCase, bid, goodsBid, the image
 * views and arts, then writes them into the text views. The tech-process and order-process buttons
 * both call openProcessPage, which forwards action, case id and arts to the next screen.
 */
package com.platform.activity.myplatformnquiry;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.specimen.OrderProcessActivity;
import com.platform.activity.specimen.Process;
import com.platform.base.AppConfig;
import com.platform.base.ToolbarOnlyActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.Bid;
import com.platform.entity.GoodsBid;
import com.platform.entity.Image;
import com.platform.entity.ProduceCase;
import com.platform.request.InquiryRequest;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

/**
 * 案例/样品/订单详情的基类 ，可根据具体需要在子类中完善各自特有的操作
 */
public abstract class BaseCaseDetailActivity extends ToolbarOnlyActivity implements ResultCallback {
    private TextView productName, caseSn, productId, productFamily, qualityRequest;

    private TextView proofTotalNum, orderNumber;

    private TextView goodsPrice, productPrice, diePrice, supplierDate;

    private TextView caseProofTotalNum;
    protected TextView proofTaskTitle;
    private TextView productDesc, remark, dieColor, environmentRequest, packing, diamondColor, insertUnit, myProofPrice, proofDestPrice, caseDiePrice, caseSupplierDate;

    private View techProcessLayout;
    private View techProcessButton;
    protected View proofingNumLayout;
    private ProductImagePagerAdapter imagePagerAdapter;
    /**
     * This is the pager adapter's own backing list, not a copy, so the bind methods add views here
     * and then call notifyDataSetChanged to let the pager see the new count.
     */
    private ArrayList<SimpleDraweeView> imageViews = new ArrayList<>();
    private ViewPager viewPager;

    protected ArrayList<Image> images = new ArrayList<>();
    /**
     * Filled only by bindSampleData and sent as the arts extra by openProcessPage, so it stays
     * empty on the case path.
     */
    protected ArrayList<Art> arts = new ArrayList<>();
    /**
     * Read from the action extra (default 0); the value 6 selects the branch the code marks as
     * order, which changes the request, the JSON keys, the labels and the process screen.
     */
    protected int action = 0;
    /**
     * Read from the status extra (default 0); 6, 7 and 8 request sample data, and parseCaseJson
     * treats any value of 6 or more as sample data.
     */
    private int status = 0;

    /**
     * Starts as the intent's copy, whose id drives the request, and is replaced by the server's
     * copy once the reply is parsed.
     */
    protected ProduceCase produceCase;
    protected Bid bid;
    protected GoodsBid goodsBid;
    private Context context;

    private View myProofingQuoteLayout, orderProcessLayout, quoteLayout;
    protected TextView myProofingQuote, bigQuote;

    @Override
    protected int getHomeIconRes() {
        return R.drawable.detail_back;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // Set first because the pager adapter and the image views built later use it.
        context = this;

        // The produceCase extra must be present, since its id is read below on every request path.
        produceCase = (ProduceCase) getIntent().getSerializableExtra("produceCase");
        action = getIntent().getIntExtra("action", 0);
        status = getIntent().getIntExtra("status", 0);

        viewPager = (ViewPager) findViewById(R.id.capacity_viewpager);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.case_detail));
        imagePagerAdapter = new ProductImagePagerAdapter(imageViews, context);
        viewPager.setAdapter(imagePagerAdapter);

        // Must run before bindClickListeners and the status branch below, which use
        // orderProcessLayout, techProcessButton and proofTaskTitle found here.
        bindViews();//binding view for Activity
        bindSubclassViews();//binding views for specific Activity

        //设置点击工艺要求事件
        bindClickListeners();
        Log.i("DemandBase", "status:" + status);

        /**
         * 从样品进入
         */

        if (status == 6 || status == 7 || status == 8) {
            collapsingToolbarLayout.setTitle(getString(R.string.sample_confirm_detail));
            proofTaskTitle.setText(getString(R.string.case_info));
            // 订单
            if (action == 6) {
                proofTaskTitle.setText(getString(R.string.product_goods_info));
                InquiryRequest request = new InquiryRequest();
                request.getOrderSampleDetail(this, produceCase.getId());

                techProcessLayout.setVisibility(View.GONE);
                orderProcessLayout.setVisibility(View.VISIBLE);
            } else { //样品

                InquiryRequest request = new InquiryRequest();
                request.getSampleBDetail(this, status, produceCase.getId());
            }
        } else {
            collapsingToolbarLayout.setTitle(getString(R.string.sample_case_info));
            proofTaskTitle.setText(getString(R.string.sample_info));
            InquiryRequest request = new InquiryRequest();

            request.getSampleDetail(this, status, produceCase.getId());
        }

        // Stays up until onData dismisses it or onError or onFinish clears it.
        ToastUtil.showToast(this, R.string.waiting);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    private void bindViews() {
        quoteLayout = findViewById(R.id.proofing_task_bid_qoute_linear);
        bigQuote = (TextView) findViewById(R.id.big_qoute_tv);

        /**
         * 通用
         */
        goodsPrice = (TextView) findViewById(R.id.my_bi_goods_price_tv);
        diePrice = (TextView) findViewById(R.id.die_price_tv);
        productPrice = (TextView) findViewById(R.id.product_price_tv);
        supplierDate = (TextView) findViewById(R.id.supplier_date_tv);
        productDesc = (TextView) findViewById(R.id.product_dis_tv);
        remark = (TextView) findViewById(R.id.remar_tv);
        techProcessLayout = findViewById(R.id.proofing_tec_process_linear);
        techProcessButton = findViewById(R.id.goto_tec_process_v);
        dieColor = (TextView) findViewById(R.id.ducolor_tv);
        environmentRequest = (TextView) findViewById(R.id.environment_request_tv);
        packing = (TextView) findViewById(R.id.pack_tv);
        diamondColor = (TextView) findViewById(R.id.diamoncolor_tv);
        insertUnit = (TextView) findViewById(R.id.insert_unit_tv);

        /**
         * 样品通用
         */
        myProofingQuote = (TextView) findViewById(R.id.my_proofing_qoute_tv);
        myProofingQuoteLayout = findViewById(R.id.include_my_proofing_qoute_linear);
        myProofPrice = (TextView) findViewById(R.id.my_proof_price_tv);
        proofTotalNum = (TextView) findViewById(R.id.proof_total_num_tv);
        proofDestPrice = (TextView) findViewById(R.id.proof_dest_price_tv);
        caseDiePrice = (TextView) findViewById(R.id.case_die_price_tv);
        caseSupplierDate = (TextView) findViewById(R.id.case_supplier_date_tv);

        proofingNumLayout = findViewById(R.id.proofing_num_linear);

        /**
         * 样品非通用
         */
        productName = (TextView) findViewById(R.id.product_name_tv);
        caseSn = (TextView) findViewById(R.id.case_sn_tv);
        productId = (TextView) findViewById(R.id.product_id_tv);
        proofTaskTitle = (TextView) findViewById(R.id.proof_task_title_tv);

        /**
         * 订单相关
         */
        caseProofTotalNum = (TextView) findViewById(R.id.case_proof_total_num_tv);
        orderNumber = (TextView) findViewById(R.id.order_number_tv);
        productFamily = (TextView) findViewById(R.id.product_family_tv);
        qualityRequest = (TextView) findViewById(R.id.quality_request_tv);
        orderProcessLayout = findViewById(R.id.order_process_relative);
    }

    protected abstract void bindSubclassViews();

    /**
     * Runs after the bind step, so produceCase, bid and goodsBid hold the parsed reply. A null
     * goodsBid hides the quote and tech-process rows, and a null bid hides the proofing quote row,
     * instead of leaving them blank.
     */
    private void fillDetailText() {
        // 订单基本信息
        productName.setText(produceCase.getProduct_name());
        caseSn.setText(produceCase.getCase_sn());
        productId.setText(produceCase.getProduct_id());

        orderNumber.setText(produceCase.getProduct_number());
        productFamily.setText(produceCase.getType_id());
        qualityRequest.setText(produceCase.getQuanlity_id());

        if (goodsBid != null) {
            Log.i("DemandBase", "goodsbid.getPrice():" + goodsBid.getPrice());
            // The total goes through CommonUtils.formatDecimal with 2 as its second argument,
            // while the unit and mold prices are shown as received with the yuan suffix.
            goodsPrice.setText("￥" + CommonUtils.formatDecimal(goodsBid.getTotal(), 2));
            productPrice.setText(goodsBid.getPrice() + "元");
            diePrice.setText(goodsBid.getMold_price() + "元");
            supplierDate.setText(goodsBid.getEnddate());
        } else {
            quoteLayout.setVisibility(View.GONE);
            techProcessLayout.setVisibility(View.GONE);
        }


        if (bid != null) {
            myProofPrice.setText("￥" + bid.getDemo_total());
            proofDestPrice.setText(bid.getDemo_dstprice() + "元");
            caseDiePrice.setText(bid.getDemo_price() + "元");
            // The proofing quantity comes from produceCase, not the bid, even though it is set
            // inside the bid block.
            proofTotalNum.setText(produceCase.getDemo_number());
            caseSupplierDate.setText(bid.getDemo_enddate());
        } else {
            myProofingQuoteLayout.setVisibility(View.GONE);
        }
        productDesc.setText(produceCase.getDescription());
        remark.setText(produceCase.getRemark());
        Log.i("DemandBase", "produceCase.getPlating_color():" + produceCase.getPlating_color());
        dieColor.setText(produceCase.getPlating_color());
        environmentRequest.setText(produceCase.getEnv_protection());
        packing.setText(produceCase.getPacking());
        diamondColor.setText(produceCase.getDiamond_color());
        insertUnit.setText(CommonUtils.getYesNoText(produceCase.getIs_suite()));
    }

    private void bindClickListeners() {
        /**
         * 点击进入订单流程
         */
        orderProcessLayout.setOnClickListener(new ProcessClickListener(this));
        /**
         * 点击进入工艺流程
         */
        techProcessButton.setOnClickListener(new ProcessButtonClickListener(this));
    }

    /* 打开流程页面 */
    final void openProcessPage() {
        Intent intent = new Intent();
        // Action 6 opens OrderProcessActivity and every other action opens Process; both screens
        // receive the same three extras.
        if (action == 6) {
            intent.setClass(context, OrderProcessActivity.class);
        } else {
            intent.setClass(context, Process.class);
        }
        intent.putExtra("action", action);
        intent.putExtra("case_id", produceCase.getId());
        intent.putExtra("arts", arts);

        startActivity(intent);
    }

    /**
     * Description: 网络获取后的解析操作
     */
    protected void parseCaseJson(JSONObject jsonObject) {
        try {
            // The test is 6 or more, so statuses 6 to 8 read the sample keys and lower statuses
            // read the case_d keys.
            if (status >= 6) {
                bindSampleData(jsonObject);
            } else {
                bindCaseData(jsonObject);
            }
            fillDetailText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindCaseData(JSONObject jsonObject) {
        // A missing case_d object leaves every field and the pager as they were.
        JSONObject case_d = jsonObject.getJSONObject("case_d");
        if (case_d != null) {
            produceCase = JSON.toJavaObject(case_d, ProduceCase.class);

            // 获取报价
            JSONArray bidArray = case_d.getJSONArray("bid");
            if (bidArray != null && bidArray.size() > 0) {
                bid = JSON.toJavaObject(bidArray.getJSONObject(0), Bid.class);
            }

            JSONArray case_imgs = case_d.getJSONArray("case_imgs");
            // The i <= 5 bound caps the pager at six images: with ten entries, only indices 0 to 5
            // are shown.
            for (int i = 0; case_imgs != null && i < case_imgs.size() && i <= 5; i++) {
                Image image = JSON.toJavaObject(case_imgs.getJSONObject(i), Image.class);

                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                // The fixed media host prefix in each mid URL is replaced by AppConfig.baseUrl
                // before loading.
                simpleDraweeView.setImageURI(Uri.parse(image.mid.replace("http://www.media-host.example/", AppConfig.baseUrl)));
                imageViews.add(simpleDraweeView);
            }
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike bindCaseData, the root key and where goodsbid, images and arts are found depend on
     * action. Action 6 reads sample, goodsbid and sampleart at the root and pics under sample.
     * Other actions read sample_d and find goodsbid, sample_imgs and arts inside it.
     */
    private void bindSampleData(JSONObject jsonObject) {
        JSONObject sample;
        JSONObject goodsObject;
        // These locals shadow the images and arts fields, so the arts field is reached through
        // this.arts below.
        JSONArray images;
        JSONArray arts;
        //区分订单和样品
        if (action == 6) {
            sample = jsonObject.getJSONObject("sample");
        } else {
            sample = jsonObject.getJSONObject("sample_d");
        }
        if (sample != null) {
            produceCase = JSON.toJavaObject(sample, ProduceCase.class);

            // 获取报价
            JSONObject bidObject = sample.getJSONObject("bid");
            if (bidObject != null) {
                bid = JSON.toJavaObject(bidObject, Bid.class);
            }

            if (action == 6) {
                goodsObject = jsonObject.getJSONObject("goodsbid");
            } else {
                goodsObject = sample.getJSONObject("goodsbid");
            }

            if (goodsObject != null) {
                goodsBid = JSON.toJavaObject(goodsObject, GoodsBid.class);
            }

            //区分样品和订单
            if (action == 6) {
                images = sample.getJSONArray("pics");
            } else {
                images = sample.getJSONArray("sample_imgs");
            }
            // Applies the same six-image cap as the case path.
            for (int i = 0; images != null && i < images.size() && i <= 5; i++) {
                Image image = JSON.toJavaObject(images.getJSONObject(i), Image.class);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                simpleDraweeView.setImageURI(Uri.parse(image.mid.replace("http://www.media-host.example/", AppConfig.baseUrl)));
                imageViews.add(simpleDraweeView);
            }
            //区分订单和样品
            if (action == 6) {
                arts = jsonObject.getJSONArray("sampleart");
            } else {
                arts = sample.getJSONArray("arts");
            }

            for (int i = 0; arts != null && i < arts.size(); i++) {

                // Every entry is kept with no cap and appended to the field list that
                // openProcessPage sends on.
                this.arts.add(JSON.toJavaObject(arts.getJSONObject(i), Art.class));
            }
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onResult(String type, Object result) {
    }

    /**
     * Only replies of type sampledetail are handled; any other type just dismisses the waiting
     * toast.
     */
    @Override
    public void onData(String type, Object data) {
        ToastUtil.dismissToast();
        if (type.equals("sampledetail")) {
            try {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // An error value of "0" means success, and any other value shows the server's
                // message. A reply lacking error or message throws, reaches the catch and shows
                // the format error toast.
                if (jsonObject.get("error").toString().equals("0")) {
                    parseCaseJson(jsonObject);
                } else {
                    Toast.makeText(this, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "the data format error", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onError(Exception e) {
        // Clears the waiting toast and shows no message for the failure.
        ToastUtil.clearToast();
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    protected void onHomeSelected() {
        this.finish();
    }
}
