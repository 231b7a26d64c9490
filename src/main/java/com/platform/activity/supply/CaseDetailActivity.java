/*
 * Shows one production case on a collapsing-toolbar screen, while subclasses supply extra views
 * and the proofMode setting. initView reads the case, action and task extras and binds the text
 * views. It then sends one of three detail requests, chosen by action, and shows a waiting
 * message. The reply comes back through the ResultCallback methods: onData parses a "caseDetail"
 * reply and passes it to loadCaseData, which fills the bid, image pages and art list before
 * showCaseInfo writes the text fields. Tapping the process view opens the process screen with the
 * case id and the loaded arts.
 */
package com.platform.activity.supply;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.platform.activity.specimen.Process;
import com.platform.base.AppConfig;
import com.platform.base.ToolbarOnlyActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.Bid;
import com.platform.entity.Image;
import com.platform.entity.ProduceCase;
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public abstract class CaseDetailActivity extends ToolbarOnlyActivity implements ResultCallback {
  private Context context;
  private ViewPager viewPager;
  private CaseDetailImagePagerAdapter pagerAdapter;
  private TextView proofTaskInfoTv;
  private TextView myProofReportTv;
  private TextView myProofPriceTv;
  private TextView proofTotalNumTv;
  private TextView productNameTv;
  private TextView caseSnTv;
  private TextView productIdTv;
  private TextView orderNumberTv;
  private TextView productFamilyTv;
  private TextView qualityRequestTv;
  private TextView diePriceTv;
  private TextView productPriceTv;
  private TextView supplierDateTv;
  private TextView productDisTv;
  private TextView remarkTv;
  private View gotoTecProcessView;
  private TextView platingColorTv;
  private TextView environmentRequestTv;
  private TextView packTv;
  private TextView diamondColorTv;
  private TextView insertUnitTv;

  /**
   * Task id from the "task_id" extra; it may be null, and it is sent only with the action 0
   * request.
   */
  protected String taskId;
  /**
   * List position from the "position" extra, or -1 when the extra is absent.
   */
  protected int position;
  /**
   * Starts as the case passed in the intent and is replaced by the parsed case in loadCaseData.
   */
  protected ProduceCase produceCase;
  /**
   * Stays null until loadCaseData finds a non-zero bided flag; while it is null, showCaseInfo
   * skips the price and date fields.
   */
  protected Bid bid;
  protected ArrayList<Image> images = new ArrayList<>();
  /**
   * Art entries from the reply's "arts" array, which are passed on to the process screen.
   */
  protected ArrayList<Art> arts = new ArrayList<>();
  /**
   * Image views built in loadCaseData, one for each picture in the reply, and given to the pager
   * adapter in initView.
   */
  private ArrayList<SimpleDraweeView> pageViews = new ArrayList<>();
  /**
   * action = 0 : case detail
   */
  protected int action = 0;
  /**
   * proofMode = 1 : also shows the proofing price and total number
   */
  protected int proofMode = -1;

  /**
   * Called through GotoProcessClickListener. With no case, the process screen starts without
   * extras. arts holds only entries already loaded, so it is empty before the reply arrives.
   */
  void openProcessPage(View view) {
    Intent intent = new Intent(context, Process.class);
    if (this.produceCase != null) {
      intent.putExtra("case_id", this.produceCase.getId());
      intent.putExtra("arts", arts);
    }
    startActivity(intent);
  }

  private void bindViews() {
    productNameTv = (TextView) findViewById(R.id.product_name_tv);
    caseSnTv = (TextView) findViewById(R.id.case_sn_tv);
    productIdTv = (TextView) findViewById(R.id.product_id_tv);
    orderNumberTv = (TextView) findViewById(R.id.order_number_tv);
    productFamilyTv = (TextView) findViewById(R.id.product_family_tv);
    qualityRequestTv = (TextView) findViewById(R.id.quality_request_tv);
    diePriceTv = (TextView) findViewById(R.id.die_price_tv);
    productPriceTv = (TextView) findViewById(R.id.product_price_tv);
    supplierDateTv = (TextView) findViewById(R.id.supplier_date_tv);
    productDisTv = (TextView) findViewById(R.id.product_dis_tv);
    remarkTv = (TextView) findViewById(R.id.remar_tv);
    gotoTecProcessView = findViewById(R.id.goto_tec_process_v);
    platingColorTv = (TextView) findViewById(R.id.ducolor_tv);
    environmentRequestTv = (TextView) findViewById(R.id.environment_request_tv);
    packTv = (TextView) findViewById(R.id.pack_tv);
    diamondColorTv = (TextView) findViewById(R.id.diamoncolor_tv);
    insertUnitTv = (TextView) findViewById(R.id.insert_unit_tv);
    myProofPriceTv = (TextView) findViewById(R.id.my_proof_price_tv);
    proofTotalNumTv = (TextView) findViewById(R.id.proof_total_num_tv);
    proofTaskInfoTv = (TextView) findViewById(R.id.proof_task_info_tv);
    myProofReportTv = (TextView) findViewById(R.id.my_proof_report_tv);
  }

  /**
   * Needs bindViews to have run and produceCase to be non-null. Type and quality ids are turned
   * into names through CommonUtils, and the suite flag is turned into yes/no text.
   */
  private void showCaseInfo() {

    productNameTv.setText(produceCase.getProduct_name());
    caseSnTv.setText(produceCase.getCase_sn());
    productIdTv.setText(produceCase.getProduct_id());
    orderNumberTv.setText(produceCase.getProduct_number());
    productFamilyTv.setText(CommonUtils.getProductTypeName(produceCase.getType_id()));
    qualityRequestTv.setText(CommonUtils.getProductQualityName(produceCase.getQuanlity_id()));

    // Price, target price and end date come from the bid, so without a bid those views keep their
    // layout text.
    if (bid != null) {
      diePriceTv.setText(bid.getDemo_price());
      productPriceTv.setText(bid.getDemo_dstprice());
      supplierDateTv.setText(bid.getDemo_enddate());
      // Only proofMode 1 fills the proofing total, prefixed with the ￥ sign, and the sample count.
      if (proofMode == 1) {
        myProofPriceTv.setText("￥" + bid.getDemo_total());
        proofTotalNumTv.setText(produceCase.getDemo_number());
      }
    }

    productDisTv.setText(produceCase.getDescription());
    remarkTv.setText(produceCase.getRemark());
    platingColorTv.setText(produceCase.getPlating_color());
    environmentRequestTv.setText(produceCase.getEnv_protection());
    packTv.setText(produceCase.getPacking());
    diamondColorTv.setText(produceCase.getDiamond_color());
    insertUnitTv.setText(CommonUtils.getYesNoText(produceCase.getIs_suite()));

  }

  /**
   * Hook for subclasses to set up their own views; may be empty.
   */
  protected abstract void initContentViews();

  /**
   * Must run after bindViews, because gotoTecProcessView is null until then.
   */
  private void initListeners() {
    gotoTecProcessView.setOnClickListener(GotoProcessClickListener.create(this));
  }

  /**
   * Expects the parsed reply object holding a "case" object, and overwrites produceCase with that
   * case. pageViews and arts are appended to, not cleared, so a second call adds duplicate
   * entries. pagerAdapter must already exist; initView creates it at its end.
   */
  protected void loadCaseData(JSONObject data) {
    JSONObject caseObject = data.getJSONObject("case");
    produceCase = JSON.toJavaObject(caseObject, ProduceCase.class);
    // A zero bided flag skips the bid parse and leaves bid at its previous value.
    if (produceCase.bided != 0) {
      bid = JSON.toJavaObject(caseObject.getJSONObject("bid"), Bid.class);
    }
    JSONArray imagesArray = caseObject.getJSONArray("pics");
    // A missing "pics" array yields no pages.
    for (int i = 0; imagesArray != null && i < imagesArray.size(); i++) {
      Image image = JSON.toJavaObject(imagesArray.getJSONObject(i), Image.class);

      SimpleDraweeView imageView = new SimpleDraweeView(context);
      // The mid URL is rewritten from the fixed host prefix to AppConfig.baseUrl, so a path
      // img/a.jpg under that prefix loads from baseUrl + "img/a.jpg".
      imageView.setImageURI(Uri.parse(image.mid.replace("http://www.shopfloor.example/", AppConfig.baseUrl)));
      pageViews.add(imageView);
    }
    JSONArray artsArray = caseObject.getJSONArray("arts");
    for (int i = 0; i < artsArray.size(); i++) {
      arts.add(JSON.toJavaObject(artsArray.getJSONObject(i),
          Art.class));
    }

    // Tells the pager about the new pages before the text fields are filled.
    pagerAdapter.notifyDataSetChanged();
    showCaseInfo();
  }

  @Override
  public void onError(Exception error) {
    // Hides the waiting message shown by initView.
    ToastUtil.clearToast();
  }

  @Override
  public void onResult(String tag, Object result) {

  }

  @Override
  public void onMessage(String msg) {

  }

  @Override
  public void onData(String tag, Object data) {
    // Dismisses the waiting message first; replies with any tag other than "caseDetail" are then
    // ignored.
    ToastUtil.dismissToast();
    if (tag.equals("caseDetail")) {
      try {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data.toString());

        // The error field is compared as text, so a numeric 0 and a string "0" both count as
        // success. A missing field throws, and the catch below handles it.
        if (jsonObject.get("error").toString().equals("0")) {

          loadCaseData(jsonObject);

        } else {
          // A non-zero error shows the server's message.
          Toast.makeText(this, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
          ToastUtil.clearToast();
        }
      } catch (Exception e) {
        // Any parse failure, or any exception thrown while loading the case, ends up showing the
        // generic format error.
        e.printStackTrace();
        Toast.makeText(context, "the data format error", Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  protected int getHomeIconRes() {
    return R.drawable.detail_back;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  protected void initView() {
    // Set first, because building the pager adapter and the image views needs it.
    context = this;
    // A missing action extra defaults to 0, the case detail request.
    action = getIntent().getIntExtra("action", 0);
    // Must be non-null, because every request branch below reads its id.
    produceCase = ((ProduceCase) getIntent().getSerializableExtra("produceCase"));
    taskId = getIntent().getStringExtra("task_id");
    position = getIntent().getIntExtra("position", -1);
    viewPager = (ViewPager) (findViewById(R.id.capacity_viewpager));
    CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
    bindViews();
    // Subclass views are set up after the shared views are bound and before any request is sent.
    initContentViews();
    mCollapsingToolbarLayout.setTitle(getString(R.string.case_detail));
    // Action 0 fetches the case detail with the task id, 2 fetches the out-case info, and 1
    // fetches the sample detail under a different title. Any other value sends no request.
    if (action == 0) {
      new ProofingApi().getCaseDetail(this, produceCase.getId(), taskId);
    } else if(action == 2){
      new ProofingApi().getOutCaseInfo(this, produceCase.getId());
    } else if(action == 1){
      mCollapsingToolbarLayout.setTitle(getString(R.string.tips_qoute_and_proofing_info));
      new ProofingApi().getSampleDetail(this, produceCase.getId());
    }
    // onData, onError or onFinish clears this message.
    ToastUtil.showToast(this, R.string.waiting);
    DisplayMetrics dm = new DisplayMetrics();//get the screen metrics
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The adapter is built from pageViews, which loadCaseData fills later.
    pagerAdapter = new CaseDetailImagePagerAdapter(pageViews, context);
    viewPager.setAdapter(pagerAdapter);

    initListeners();
  }

  @Override
  protected void onHomeSelected() {
    finish();
  }

  @Override
  public void onFinish() {
    ToastUtil.clearToast();
  }
}
