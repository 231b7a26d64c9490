/*
 * Abstract base screen that shows one production case. It reads the case and an action code from
 * the launching intent, binds its text views, lets a subclass add its own views through
 * initSubView, and then sends one detail request chosen by the action. The reply arrives in
 * onData, which hands a successful JSON body to parseCaseDetail. That method rebuilds produceCase,
 * the optional bid and goods bid, the image pages and the arts list, and then fills the text
 * views. The image pager and CaseDetailProcessClickListener read the state this class fills:
 * imageViews, arts, action and context.
 */
package com.platform.activity.supply;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public abstract class ProofingCaseDetailActivity extends ToolbarOnlyActivity implements ResultCallback {

    protected ProduceCase produceCase;
    protected String taskId;
    protected ArrayList<Image> images = new ArrayList<>();
    /**
     * Appended to by parseCaseDetail from the case's arts array, and sent to the Process screen by
     * CaseDetailProcessClickListener.
     */
    protected ArrayList<Art> arts = new ArrayList<>();
    protected Bid bid;
    protected GoodsBid goodsBid;
    private TextView caseDiePriceTv, caseSupplierDateTv, proofDestPriceTv, proofTotalNumTv, productFamilyTv, orderNumberTv, goodsPriceTv, productPriceTv, diePriceTv, supplierDateTv,
            productNameTv, caseSnTv, productIdTv, proofPriceTv, caseProofTotalNumTv, diamondColorTv, insertUnitTv, productDisTv, remarkTv,
            ducolorTv, environmentRequestTv, packTv, qualityRequestTv;
    private View gotoTecProcessView;
    private ImagePagerAdapter imagePagerAdapter;
    private ViewPager viewPager;
    private ArrayList<SimpleDraweeView> imageViews = new ArrayList<>();
    /**
     * Set from the intent in initView, where the values 1 through 6 pick the detail request. It is
     * also forwarded to the Process screen.
     */
    protected int action = 0;
    /**
     * Read only for action 5, where a value of 6 or more selects the confirmed sample detail
     * request.
     */
    protected int status = 0;

    protected int statusIndex = -1;

    protected TextView proofTaskTitleTv;
    private TextView bigQouteTv;
    /**
     * Package-private and set to this in initView. The click listener and the image views created
     * in parseCaseDetail both use it.
     */
    Context context;

    /**
     * Must run before fillViews, which writes to every field looked up here. initView calls it
     * before sending any request.
     */
    private void bindViews() {
        bigQouteTv = (TextView) findViewById(R.id.big_qoute_tv);
        goodsPriceTv = (TextView) findViewById(R.id.my_bi_goods_price_tv);
        diePriceTv = (TextView) findViewById(R.id.die_price_tv);
        productPriceTv = (TextView) findViewById(R.id.product_price_tv);
        supplierDateTv = (TextView) findViewById(R.id.supplier_date_tv);
        productDisTv = (TextView) findViewById(R.id.product_dis_tv);
        remarkTv = (TextView) findViewById(R.id.remar_tv);
        gotoTecProcessView = findViewById(R.id.goto_tec_process_v);
        ducolorTv = (TextView) findViewById(R.id.ducolor_tv);
        environmentRequestTv = (TextView) findViewById(R.id.environment_request_tv);
        packTv = (TextView) findViewById(R.id.pack_tv);
        diamondColorTv = (TextView) findViewById(R.id.diamoncolor_tv);
        insertUnitTv = (TextView) findViewById(R.id.insert_unit_tv);
        proofPriceTv = (TextView) findViewById(R.id.my_proof_price_tv);
        proofTotalNumTv = (TextView) findViewById(R.id.proof_total_num_tv);
        proofDestPriceTv = (TextView) findViewById(R.id.proof_dest_price_tv);
        caseDiePriceTv = (TextView) findViewById(R.id.case_die_price_tv);
        caseSupplierDateTv = (TextView) findViewById(R.id.case_supplier_date_tv);
        productNameTv = (TextView) findViewById(R.id.product_name_tv);
        caseSnTv = (TextView) findViewById(R.id.case_sn_tv);
        productIdTv = (TextView) findViewById(R.id.product_id_tv);
        proofTaskTitleTv = (TextView) findViewById(R.id.proof_task_title_tv);
        caseProofTotalNumTv = (TextView) findViewById(R.id.case_proof_total_num_tv);
        orderNumberTv = (TextView) findViewById(R.id.order_number_tv);
        productFamilyTv = (TextView) findViewById(R.id.product_family_tv);
        qualityRequestTv = (TextView) findViewById(R.id.quality_request_tv);
    }

    /**
     * Reads the case and, when present, the goods bid and the proofing bid. When either bid is
     * null, its views keep whatever text they already had.
     */
    private void fillViews() {
        productNameTv.setText(produceCase.getProduct_name());
        caseSnTv.setText(produceCase.getCase_sn());
        productIdTv.setText(produceCase.getProduct_id());
        orderNumberTv.setText(produceCase.getProduct_number());
        productFamilyTv.setText(CommonUtils.getProductTypeName(produceCase.getType_id()));
        qualityRequestTv.setText(CommonUtils.getProductQualityName(produceCase.getQuanlity_id()));
        caseProofTotalNumTv.setText(produceCase.getDemo_number());
        if (goodsBid != null) {
            // Only the goods total goes through formatDecimal with 2 and gets the ￥ prefix. The
            // other amounts are shown as returned, with 元 appended.
            goodsPriceTv.setText("￥" + CommonUtils.formatDecimal(goodsBid.getTotal(), 2));
            productPriceTv.setText(goodsBid.getPrice() + "元");
            diePriceTv.setText(goodsBid.getMold_price() + "元");
            supplierDateTv.setText(goodsBid.getEnddate());
        }
        if (bid != null) {
            proofPriceTv.setText("￥" + bid.getDemo_total());
            proofDestPriceTv.setText(bid.getDemo_dstprice() + "元");
            caseDiePriceTv.setText(bid.getDemo_price() + "元");
            caseSupplierDateTv.setText(bid.getDemo_enddate());
            // The proofing sample count is shown in this section only when a bid exists, even
            // though the value comes from the case.
            proofTotalNumTv.setText(produceCase.getDemo_number());
        }
        productDisTv.setText(produceCase.getDescription());
        remarkTv.setText(produceCase.getRemark());
        ducolorTv.setText(produceCase.getPlating_color());
        environmentRequestTv.setText(produceCase.getEnv_protection());
        packTv.setText(produceCase.getPacking());
        diamondColorTv.setText(produceCase.getDiamond_color());
        insertUnitTv.setText(CommonUtils.getYesNoText(produceCase.getIs_suite()));
    }

    private void bindClickListeners() {
        gotoTecProcessView.setOnClickListener(new CaseDetailProcessClickListener(this));
    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.detail_back;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        context = this;
        // Every request branch below reads this case's id, so the case extra must be present for
        // actions 1 to 6.
        produceCase = (ProduceCase) getIntent().getSerializableExtra("produceCase");
        taskId = getIntent().getStringExtra("task_id");
        action = getIntent().getIntExtra("action", 0);
        status = getIntent().getIntExtra("status", 0);

        viewPager = (ViewPager) findViewById(R.id.capacity_viewpager);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.case_detail));

        // The adapter holds imageViews itself, so parseCaseDetail adds pages by appending to that
        // list and notifying.
        imagePagerAdapter = new ImagePagerAdapter(imageViews, context);
        viewPager.setAdapter(imagePagerAdapter);

        bindViews();
        // The subclass hook runs after the shared views are bound and before the click listener is
        // set.
        initSubView();
        bindClickListeners();
        // Actions 1, 2, 3, 4 and 6 go through ProofingApi, and action 5 goes through
        // InquiryRequest. Any other value sends nothing.
        if (action == 2) {
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.getOutCaseInfo(this, produceCase.getId());
        } else if (action == 1 || action == 4) {
            collapsingToolbar.setTitle(getString(R.string.tips_qoute_and_proofing_info));
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.getSampleDetail(this, produceCase.getId());
        } else if (action == 3) {
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.orderSample(this, produceCase.getId());
        } else if (action == 5) {
            bigQouteTv.setText(getString(R.string.big_proofing_qoute));
            // For example, status 6 calls getSampleBDetail and status 5 calls getSampleDetail;
            // both calls also pass the status along.
            if (status >= 6) {
                collapsingToolbar.setTitle(getString(R.string.sample_confirm_detail));
                InquiryRequest inquiryRequest = new InquiryRequest();
                inquiryRequest.getSampleBDetail(this, status, produceCase.getId());
            } else {
                collapsingToolbar.setTitle(getString(R.string.sample_case_info));
                InquiryRequest request = new InquiryRequest();
                request.getSampleDetail(this, status, produceCase.getId());
            }
        } else if (action == 6) {
            collapsingToolbar.setTitle(getString(R.string.product_goods_detail));
            bigQouteTv.setText(getString(R.string.big_proofing_qoute));
            ProofingApi proofingApi = new ProofingApi();
            proofingApi.orderSample(this, produceCase.getId());
        }
        // Shown for every action, including those that send no request. onData dismisses it, and
        // onFinish and onError clear it.
        ToastUtil.showToast(this, R.string.waiting);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Called from initView after bindViews, so implementations can look up their own views.
     */
    protected abstract void initSubView();

    @Override
    protected void onHomeSelected() {
        finish();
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

    /**
     * Expects a case object in the reply. If the case key is missing, the first dereference
     * throws, and onData catches it.
     */
    protected void parseCaseDetail(JSONObject json) {
        JSONObject caseObject = json.getJSONObject("case");
        produceCase = JSON.toJavaObject(caseObject, ProduceCase.class);
        //加载报价对象
        if (caseObject.getIntValue("bided") == 1) {
            bid = JSON.toJavaObject(caseObject.getJSONObject("bid"), Bid.class);
        }
        //加载报价对象
        if ("1".equals(caseObject.getString("goods_bided"))) {
            goodsBid = JSON.toJavaObject(caseObject.getJSONObject("goodsbid"), GoodsBid.class);
        }
        JSONArray imagearr = caseObject.getJSONArray("pics");
        // Loads at most six pictures, indices 0 to 5. For example, eight pics yield six pages, and
        // a null array yields none.
        for (int j = 0; imagearr != null && j < imagearr.size() && j <= 5; j++) {
            Image imge = JSON.toJavaObject(imagearr.getJSONObject(j), Image.class);
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            // The fixed host prefix in each picture's mid URL is replaced by AppConfig.baseUrl
            // before the image loads.
            sdv.setImageURI(Uri.parse(imge.mid.replace("http://www.images.example/", AppConfig.baseUrl)));
            imageViews.add(sdv);
        }
        JSONArray artsArray = caseObject.getJSONArray("arts");
        for (int j = 0; artsArray != null && j < artsArray.size(); j++) {
            arts.add(JSON.toJavaObject(artsArray.getJSONObject(j), Art.class));
        }
        // Notifying only after all views are appended lets the pager create the new pages.
        // fillViews runs last so it sees the freshly parsed case and bids.
        imagePagerAdapter.notifyDataSetChanged();

        fillViews();
    }

    @Override
    public void onData(String method, Object data) {
        // Dismissed first, so the waiting toast goes away whatever the reply is.
        ToastUtil.dismissToast();
        if (method.equals("caseDetail")) {
            try {

                JSONObject json = JSON.parseObject(data.toString());

                // Any error value other than "0" shows the server's message instead of parsing the
                // case.
                if (json.get("error").toString().equals("0")) {
                    parseCaseDetail(json);
                } else {
                    Toast.makeText(this, json.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "the data format error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
