/*
 * Runs a keyword search and shows the resulting bids in a paged list. initData builds the two API
 * objects through RxUtils and loads page 1, and loadMore requests the current page in blocks of
 * ten. Requests run on the io scheduler and report on the main thread to SearchFirstPageCallback
 * or SearchNextPageCallback, which append to bids and advance page. Every request is added to
 * subscriptions, which onPause unsubscribes and onResume renews.
 */
package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.platform.activity.SearchSupportActivity;
import com.platform.adapter.BidListAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.entity.Bid;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

public class SearchSupportFragment extends BaseSearchFragment {
    /**
     * Set in onAttach. The callbacks use it to hide the refresh indicator.
     */
    SearchSupportActivity activity;
    /**
     * Backs the adapter and receives the callbacks' appends. It is not cleared in this class, so
     * pages accumulate.
     */
    ArrayList<Bid> bids = new ArrayList<>();

    private Api.SearchSuppPro searchApi;
    private Api.SearchSuppInPagePro searchInPageApi;
    private String keyword;
    /**
     * A CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
     * later. That is why onResume keeps the set returned by RxUtils before new loads are added.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Leaves keyword null; the other constructor sets the search term.
     */
    public SearchSupportFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchSupportFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void initData() {

        searchApi = RxUtils.createApi(Api.SearchSuppPro.class);
        searchInPageApi = RxUtils.createApi(Api.SearchSuppInPagePro.class);
        loadFirstPage();
    }

    //the way for first load recyclerview
    private void loadFirstPage() {
        // Resets page to 1, and the first-page callback raises it to 2 when results arrive.
        page = 1;
        subscriptions.add(searchApi.getSearchSuppPro(
                SharedPrefs.getString("token", ""),
                keyword, "3"
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchFirstPageCallback(this)));
    }

    @Override
    protected void loadMore() {
        activity.showRefreshing();
        // Sends page as text with a page size of "10". For example, after the first page and one
        // more filled load, page is 3 and this asks for "3".
        subscriptions.add(searchInPageApi.getSearchSuppPro(
                SharedPrefs.getString("token", ""),
                keyword, "3", String.valueOf(page), "10"
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchNextPageCallback(this)));
    }

    @Override
    protected void initAdapter() {
        adapter = new BidListAdapter(getActivity(), bids, 1);
        recyclerView.setAdapter(adapter);
    }

    //----------------------- Fragment lifeCycle------------------------
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a SearchSupportActivity.
        this.activity = (SearchSupportActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops delivery of pending replies while the fragment is paused.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

}
