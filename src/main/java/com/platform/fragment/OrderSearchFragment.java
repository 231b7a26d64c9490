/*
 * Shows order search results for one keyword using the same paging scheme as the capacity search.
 * initData builds both Rx service proxies and calls loadFirstPage, whose result
 * OrderFirstPageCallback writes into orderList. loadMore requests page number page with size 10,
 * and OrderNextPageCallback appends to the same list. The callbacks read and raise the inherited
 * page counter, and all requests are held in subscriptions, which onPause unsubscribes and
 * onResume reassigns.
 */
package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.platform.activity.SearchNeedActivity;
import com.platform.activity.order.OrderAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.functional.Api;
import com.platform.functional.ProOrder;
import com.platform.functional.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists order results for one keyword. The first page comes from orderApi, later pages of 10 from
 * orderPageApi.
 */
public class OrderSearchFragment extends BaseSearchFragment {

    /**
     * Package-visible so both callbacks can append to it. OrderAdapter wraps this exact list, so
     * it must be changed in place, never replaced.
     */
    List<ProOrder.OrderD> orderList = new ArrayList<>();
    /**
     * Set in onAttach. loadMore and OrderNextPageCallback use it to show and hide the refresh
     * indicator.
     */
    SearchNeedActivity activity;
    private Api.SearchNeedOrder orderApi;
    private Api.SearchNeedOrderInPage orderPageApi;
    /**
     * It is null when the fragment was built with the no-argument constructor, and it is sent
     * unchanged in both requests.
     */
    private String keyword;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Lets the framework recreate the fragment. Instances made this way keep keyword null.
     */
    public OrderSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderSearchFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void initData() {
        orderApi = RxUtils.createApi(Api.SearchNeedOrder.class);
        orderPageApi = RxUtils.createApi(Api.SearchNeedOrderInPage.class);
        loadFirstPage();
    }

    @Override
    public void loadMore() {

        Log.i("SearchFragmentOrder", "-----加载更多-----");
        activity.showRefreshing();
        // The request sends the token, the keyword, the fixed argument "1", the current page and a
        // size of "10". For example, after one successful first page, page is "2".
        subscriptions.add(orderPageApi.getSearchNeedOrderInPage(SharedPrefs.getString("token", ""), keyword, "1",
                String.valueOf(page), "10")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OrderNextPageCallback(this)));
    }

    @Override
    public void initAdapter() {
        adapter = new OrderAdapter(getActivity(), orderList);
        recyclerView.setAdapter(adapter);
    }

    public void loadFirstPage() {
        // page restarts at 1 so that OrderFirstPageCallback raises it to 2 on a non-empty result.
        // Calling this again does not clear orderList, so new rows are added after existing ones.
        page = 1;
        subscriptions.add(orderApi.getSearchNeedOrder(SharedPrefs.getString("token", ""), keyword, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OrderFirstPageCallback(this)));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a SearchNeedActivity.
        this.activity = (SearchNeedActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The set was unsubscribed in onPause, so onResume obtains the set that later requests are
        // added to.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

}
