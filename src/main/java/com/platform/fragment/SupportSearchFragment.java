/*
 * Shows support search results for one keyword using the same flow as the other search fragments.
 * initData builds both service proxies through RxUtils.createApi and requests the first page.
 * loadMore requests page number page with size 10. Each response is delivered on the main thread
 * to a callback constructed with this fragment. bidList backs the ProofingAdapter, and every
 * request is held in subscriptions, which onPause unsubscribes and onResume reassigns.
 */
package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.platform.activity.SearchSupportActivity;
import com.platform.adapter.ProofingAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.entity.Bid;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import java.util.ArrayList;

/**
 * Lists support results for one keyword. The first page comes from supportApi, later pages of 10
 * from supportPageApi.
 */
public class SupportSearchFragment extends BaseSearchFragment {
    /**
     * ProofingAdapter wraps this list instance, so it must be changed in place for the adapter to
     * see new rows.
     */
    ArrayList<Bid> bidList = new ArrayList<>();
    /**
     * Set in onAttach. loadMore uses it to show the refresh indicator before requesting the next
     * page.
     */
    SearchSupportActivity activity;
    private Api.SearchSuppMission supportApi;
    private Api.SearchSuppInPageMission supportPageApi;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private String keyword;

    /**
     * Lets the framework recreate the fragment. Instances made this way keep keyword null.
     */
    public SupportSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public SupportSearchFragment(String keyword) {
        this.keyword = keyword;
    }

    private void loadFirstPage() {
        // page restarts at 1 before the first request. The request sends the token, the keyword
        // and the fixed argument "2".
        page = 1;
        subscriptions.add(supportApi.getSearchSuppMission(SharedPrefs.getString("token", ""), keyword, "2")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchSupMisRefreshCallback(this)));
    }

    @Override
    protected void initData() {
        supportApi = RxUtils.createApi(Api.SearchSuppMission.class);
        supportPageApi = RxUtils.createApi(Api.SearchSuppInPageMission.class);
        loadFirstPage();
    }

    @Override
    protected void loadMore() {
        activity.showRefreshing();
        // The next-page proxy uses its own method of the same name, which takes the extra page
        // number and the size "10".
        subscriptions.add(supportPageApi.getSearchSuppMission(SharedPrefs.getString("token", ""), keyword, "2",
                String.valueOf(page), "10").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchSupMisMoreCallback(this)));
    }

    @Override
    protected void initAdapter() {
        adapter = new ProofingAdapter(getActivity(), bidList, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a SearchSupportActivity.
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
        // Unsubscribing on pause drops the callbacks of pending requests. onResume then obtains
        // the set that later requests are added to.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

}
