package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.platform.activity.SearchNeedActivity;
import com.platform.activity.order.OrderAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.functional.Api$SearchNeedOrder;
import com.platform.functional.Api$SearchNeedOrderInPage;
import com.platform.functional.ProOrder$OrderD;
import com.platform.functional.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists order results for one orderId. The first page comes from orderApi, later pages of 10 from
 * orderPageApi.
 */
public class OrderSearchFragment extends BaseSearchFragment {

    List<ProOrder$OrderD> orderList = new ArrayList<>();
    SearchNeedActivity activity;
    private Api$SearchNeedOrder orderApi;
    private Api$SearchNeedOrderInPage orderPageApi;
    private String orderId;
    private d.h.b_2 subscriptions = new d.h.b_2();

    /**
     * Lets the framework recreate the fragment. Instances made this way keep orderId null.
     */
    public OrderSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderSearchFragment(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void initData() {
        orderApi = RxUtils.createApi(Api$SearchNeedOrder.class);
        orderPageApi = RxUtils.createApi(Api$SearchNeedOrderInPage.class);
        loadFirstPage();
    }

    @Override
    public void loadMore() {

        Log.i("SearchFragmentOrder", "-----加载更多-----");
        activity.onFinish();
        // Sends the current page with size "10", so after a filled first page this asks for page
        // "2". The "1" argument matches the first-page request.
        subscriptions.a(orderPageApi.getOrderDetail(SharedPrefs.getString("token", ""), orderId, "1",
                String.valueOf(page), "10")
                .b(d.g.j.a())
                .a(d.a.b.a_2.a())
                .a(new OrderNextPageCallback(this)));
    }

    @Override
    public void initAdapter() {
        adapter = new OrderAdapter(c(), orderList);
        recyclerView.setAdapter(adapter);
    }

    public void loadFirstPage() {
        // Reset before the request. OrderFirstPageCallback raises it to 2 only when results
        // arrive.
        page = 1;
        subscriptions.a(orderApi.getOrderDetail(SharedPrefs.getString("token", ""), orderId, "1")
                .b(d.g.j.a())
                .a(d.a.b.a_2.a())
                .a(new OrderFirstPageCallback(this)));

    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The host must be a SearchNeedActivity, or this cast fails.
        this.activity = (SearchNeedActivity) activity;
    }

    @Override
    public void l() {
        super.l();
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    public void m() {
        super.m();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

}
