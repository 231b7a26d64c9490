/*
 * Shows a product's image pager and its details. getLayoutId reads the "product" Serializable from
 * the intent, and initView then requests that product's full detail by id and places a
 * CapacityDetailFragment in the frame. onData replaces product with the server's copy and builds
 * one SimpleDraweeView per "src" image. Each image address has a fixed host prefix swapped for
 * AppConfig.baseUrl. The product is then handed to the fragment. The error and finish callbacks do
 * nothing, so a failed request leaves the screen without images or details.
 */
package com.platform.activity.myplatformnquiry;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.base.AppConfig;
import com.platform.base.ToolbarOnlyActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.Product;
import com.platform.fragment.CapacityDetailFragment;
import com.platform.request.InquiryRequest;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public class CapacityProductDetail extends ToolbarOnlyActivity implements  ResultCallback{




    private Context context;
    private ViewPager viewPager;

    private CapacityDetailFragment detailFragment;
    private FragmentManager fragmentManager;
    private ViewListPagerAdapter imageAdapter;
    /**
     * First set from the intent in getLayoutId and later replaced by the reply in onData.
     */
    public Product product;

    /**
     * Views are only ever added, so a second detail reply would append its images after the first
     * set.
     */
    private ArrayList<SimpleDraweeView> imageViews  = new ArrayList<SimpleDraweeView>();

    private ArrayList<Image> images = new ArrayList<Image>();


    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onResult(String code, Object obj) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onData(String method, Object obj) {

        try {
            ToastUtil.dismissToast();
            JSONObject jsonObject = JSON.parseObject(obj.toString());
            String error = jsonObject.get("error").toString();
            if (error.equals("0")) {
                if (method.equals("getProductDetail")) {



                    JSONObject product = jsonObject.getJSONObject("product");
                    this.product = JSON.toJavaObject(product, Product.class);
                    JSONArray array = product.getJSONArray("src");
                    // A missing "src" array throws here. The catch below swallows it, so the
                    // fragment never receives the product.
                    for (int i = 0; i < array.size(); i++) {
                        Image image = JSON.toJavaObject(array.getJSONObject(i), Image.class);
                        SimpleDraweeView draweeView = new SimpleDraweeView(context);
                        // point the image address at the configured base URL
                        draweeView.setImageURI(Uri.parse(image.src.replace("http://www.product-server.example/", AppConfig.baseUrl)));
                        imageViews.add(draweeView);
                        // A new adapter is built and set on each pass, and the one left after the
                        // loop holds every image view.
                        this.imageAdapter = new ViewListPagerAdapter(imageViews, context);
                        viewPager.setAdapter(imageAdapter);
                    }

                    // Called after the pager is filled. The fragment added in initView must
                    // already exist when the reply arrives.
                    detailFragment.showProduct(this.product);

                }
            } else {
                Toast.makeText(this, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }catch(Exception e){

            e.printStackTrace();
        }
    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.detail_back;
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        // product is read here rather than in initView because initView needs product.getId() for
        // its request. Missing extras make getExtras return null and throw.
        product = (Product) bundle.getSerializable("product");
        return R.layout.f_capacity_product_detail;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        this.context = this;

        viewPager = (ViewPager) findViewById(R.id.capacity_viewpager);
        CollapsingToolbarLayout layout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        layout.setTitle(getString(R.string.product_detail));

        InquiryRequest request = new InquiryRequest();
        // The request is sent before detailFragment is created. onData calls showProduct on it, so
        // the reply must not arrive before initView finishes.
        request.getProductDetail(this,product.getId());


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        fragmentManager = getFragmentManager();
        detailFragment = new CapacityDetailFragment();
        fragmentManager.beginTransaction().replace(R.id.framelayout,detailFragment).commit();

    }

    @Override
    public void onFinish() {

    }



    @Override
    public void onClick(View v) {

    }
}
