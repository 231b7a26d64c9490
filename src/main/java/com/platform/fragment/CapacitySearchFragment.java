/*
 * Shows capacity search results for one keyword, fetching them through Rx observables from proxies
 * built by RxUtils.createApi. initData builds both proxies and requests the first page, and
 * CapacityFirstPageCallback writes that page into capacityList. loadMore then requests page number
 * page with size 10, and CapacityNextPageCallback appends to the same list. The page counter
 * inherited from BaseSearchFragment is shared with those callbacks, which raise it only when a
 * result is non-empty. Every request is added to subscriptions, which onPause unsubscribes and
 * onResume reassigns through RxUtils.
 */
package com.platform.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.platform.activity.SearchNeedActivity;
import com.platform.activity.myplatformnquiry.InquiryAdapter;
import com.platform.base.BaseSearchFragment;
import com.platform.base.SharedPrefs;
import com.platform.entity.Inquiry;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import java.util.ArrayList;

/**
 * Lists capacity results for one keyword. The first page comes from capacityApi, later pages of 10
 * from capacityPageApi.
 */
public class CapacitySearchFragment extends BaseSearchFragment {
    /**
     * Package-visible so both callbacks can append to it. The adapter built in initAdapter wraps
     * this same instance, so it must be changed in place, never reassigned.
     */
    ArrayList<Inquiry> capacityList = new ArrayList<>();
    /**
     * Set in onAttach. loadMore and CapacityNextPageCallback use it to show and hide the refresh
     * indicator.
     */
    SearchNeedActivity activity;
    private Api.SearchNeedCapa capacityApi;
    private Api.SearchNeedCapaInPage capacityPageApi;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Sent unchanged as the search term in both requests. It is null when the fragment was built
     * with the no-argument constructor.
     */
    private String keyword;

    /**
     * Lets the framework recreate the fragment. Instances made this way keep keyword null.
     */
    public CapacitySearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public CapacitySearchFragment(String keyword) {
        this.keyword = keyword;
    }

    private void loadFirstPage() {
        // Resetting page to 1 before the request means a successful first page leaves it at 2. The
        // request sends the saved token (an empty string if none is stored), the keyword and the
        // fixed argument "2".
        page = 1;
        subscriptions.add(capacityApi.getSearchNeedCapa(SharedPrefs.getString("token", ""), keyword, "2")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CapacityFirstPageCallback(this)));
    }

    @Override
    protected void initData() {
        capacityApi = RxUtils.createApi(Api.SearchNeedCapa.class);
        capacityPageApi = RxUtils.createApi(Api.SearchNeedCapaInPage.class);
        // Both proxies are assigned before the first request, and loadMore depends on
        // capacityPageApi being set here.
        loadFirstPage();
    }

    @Override
    protected void loadMore() {
        Log.i("SearchFragmentCapacity", "-----加载更多-----");
        activity.showRefreshing();
        // The request asks for page number page with 10 rows. For example, after one non-empty
        // first page, page is 2, so the call sends "2" and "10".
        subscriptions.add(capacityPageApi.getSearchNeedCapaInPage(SharedPrefs.getString("token", ""), keyword, "2",
                String.valueOf(page), "10").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CapacityNextPageCallback(this)));
    }

    @Override
    protected void initAdapter() {
        adapter = new InquiryAdapter(getActivity(), capacityList);
        recyclerView.setAdapter(adapter);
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
        // Pending requests were unsubscribed in onPause, so onResume obtains the set that later
        // requests are added to.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

}
