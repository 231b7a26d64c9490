/*
 * Shows one sample case's pictures in a ViewPager under a collapsing toolbar. initView reads the
 * case and the product id from the Intent extras and sends confirmSamplePay with this activity as
 * the callback. It then builds one SimpleDraweeView per case image and hands that list to
 * SamplePagerAdapter. The ResultCallback methods here have empty bodies, so replies to that
 * request change nothing on screen.
 */
package com.platform.activity.confirmpay;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.base.AppConfig;
import com.platform.base.ToolbarOnlyActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.request.InquiryRequest;

import java.util.ArrayList;

/**
 * 样品详细信息
 */
public class ProductCaseDetail extends ToolbarOnlyActivity implements ResultCallback{
    private ViewPager viewPager;
    private SamplePagerAdapter pagerAdapter;
    private Context context;
    private ArrayList<SimpleDraweeView> thumbViews = new ArrayList<>();
    public String productId = "";
    public String caseId = "";
    public ProduceCase produceCase = new ProduceCase();
    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(String tag, Object object) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onData(String tag, Object object) {

    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.detail_back;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // getSerializable gives null when the extra is absent; caseId then keeps its initial value
        // and no pages are built.
        produceCase = (ProduceCase)bundle.getSerializable("produceCase");
        productId = bundle.getString("product_id");
        LogUtil.log("ProductCaseDetail","produceCase:"+produceCase);
        if(produceCase!=null){
            caseId = produceCase.getId();
        }
        // Sent before the views are set up, using productId and caseId exactly as read above.
        new InquiryRequest().confirmSamplePay(this, productId, caseId);        //确认支付
        context = this;
        viewPager = (ViewPager)findViewById(R.id.capacity_viewpager);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.sample_case_info));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Without a case there are no pages.
        if(produceCase!=null){
            // Pages follow the order of produceCase.images; e.g. three images give three pages.
            for (Image image:produceCase.images) {
                SimpleDraweeView pictureView = new SimpleDraweeView(context);
                // Each occurrence of a fixed host prefix in the thumb URL is swapped for
                // AppConfig.baseUrl; a URL without that prefix is used unchanged.
                pictureView.setImageURI(Uri.parse(image.thumb.replace("http://www.app-host.example/", AppConfig.baseUrl)));
                thumbViews.add(pictureView);
            }
        }
        // The adapter keeps thumbViews itself, so the page count is that list's size.
        pagerAdapter = new SamplePagerAdapter(thumbViews,context);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
