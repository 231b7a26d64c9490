/*
 * Loads the first page of the user's product orders. initView sets up the RecyclerView and reads
 * the stored token. It then sends getProductsOrderApi on the io scheduler and hands the response,
 * on the main thread, to ProductOrderCallback while a waiting toast shows.
 */
package com.platform.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.ProOrder;
import com.platform.functional.RxUtils;
import com.platform.view.ToastUtil;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyProductOrder extends ToolbarTitleActivity {
    private Api.ProductsOrder api;
    /**
     * Owned by this screen. onDestroy unsubscribes everything, and onResume replaces it if it was
     * unsubscribed.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * page is not changed in this class, so with pageSize 10 the call always asks for the first
     * ten orders.
     */
    private int page =1;
    private final  int pageSize=10;
    private LinearLayoutManager layoutManager;
    Context context;
    OrderAdapter productOrderAdapter;
    RecyclerView orderRecyclerView;
    /**
     * This list is static, so it outlives any single instance and is shared by all of them.
     */
    static List<ProOrder.OrderD> productOrders = new ArrayList<>();//所有数据list
    @Override
    protected void onHomeSelected() {
        finish();
    }
    @Override
    protected void initView() {
        context = this;
        titleView.setText(getString(R.string.my_product_order));
        titleView.setTextSize(17.0f);
        // action defaults to 6 both here and in its field initializer.
        action = getIntent().getIntExtra("action", 6);
        api = RxUtils.createApi(Api.ProductsOrder.class);
        orderRecyclerView = findViewById(R.id.my_or_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setLayoutManager(layoutManager);
        //订单数据HTTP请求
        String token = SharedPrefs.getString("token","");
        // The request is added to subscriptions so that onDestroy cancels it. page and pageSize go
        // out as strings, "1" and "10".
        subscriptions.add(api.getProductsOrderApi(token,""+page,""+pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProductOrderCallback(MyProductOrder.this)));
        ToastUtil.showToast(context, getString(R.string.waiting));
    }
    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }
    int action = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.f_my_order_pro;
    }

    @Override
    public void onClick(View view) {
        // No view id has a case here, so every click is ignored.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order request made in initView is not sent again here; only the composite is
        // renewed.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
