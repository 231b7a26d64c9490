/*
 * Order search results on the SearchSupportActivity host, built on BaseSearchFragment. initData
 * creates the two API clients and requests the first page for keyword; loadMore requests page
 * number page through the paged client. Both requests observe on the main thread and are added to
 * compositeSub, which onPause unsubscribes and onResume replaces. orderDetails is the list handed
 * to OrderAdapter, and it is where the refresh callback appends rows.
 */
package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.platform.activity.SearchSupportActivity;
import com.platform.adapter.OrderAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.entity.OrderDetail;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchSupOrderFragment extends BaseSearchFragment {

    SearchSupportActivity searchSupportActivity;

    List<OrderDetail> orderDetails = new ArrayList<>();

    private Api.SearchSupp searchSuppApi;
    private Api.SearchSuppInPage searchSuppInPageApi;
    private CompositeSubscription compositeSub = new CompositeSubscription();

    private String keyword;

    public SearchSupOrderFragment() {

    }

    /**
     * keyword is set only through this constructor; the no-arg constructor leaves it null.
     */
    @SuppressLint("ValidFragment")
    public SearchSupOrderFragment(String key) {
        super();
        this.keyword = key;
    }

    private void loadFirstPage() {
        // Resets page to 1. The first-page request sends no page number;
        // SearchSupOrderRefreshCallback then advances page to 2 when rows arrive.
        page = 1;
        compositeSub.add(searchSuppApi.getSearchSuppOrder(SharedPrefs.getString("token", ""), keyword, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchSupOrderRefreshCallback(this)));
    }

    @Override
    protected void initData() {
        searchSuppApi = RxUtils.createApi(Api.SearchSupp.class);
        searchSuppInPageApi = RxUtils.createApi(Api.SearchSuppInPage.class);

        loadFirstPage();
    }

    @Override
    protected void loadMore() {
        // Depends on onAttach having cast the host to SearchSupportActivity.
        searchSupportActivity.showRefreshing();

        // Example: after a first page with results, page is 2, so String.valueOf(page) sends "2".
        compositeSub.add(searchSuppInPageApi.getSearchSuppOrder(SharedPrefs.getString("token", ""), keyword, "1", String.valueOf(page), "10")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchOrderMoreCallback(this)));

    }

    @Override
    protected void initAdapter() {
        adapter = new OrderAdapter(getActivity(), orderDetails, 3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        searchSupportActivity = (SearchSupportActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An unsubscribed CompositeSubscription unsubscribes anything added to it afterwards, so
        // the field is refreshed here before new requests are added.
        compositeSub = RxUtils.getNewCompositeSubIfUnsubscribed(compositeSub);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxUtils.unsubscribeIfNotNull(compositeSub);
    }
}
