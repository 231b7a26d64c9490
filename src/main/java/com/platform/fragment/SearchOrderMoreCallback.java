/*
 * Does for SearchSupOrderFragment's later pages what SearchNextPageCallback does for bids. It
 * hides the host's refresh indicator, appends a non-empty info list to orderDetails, advances page
 * and refreshes the adapter. A null or empty list shows a no-more-data snackbar, and an error
 * shows a network snackbar.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupOrderM;

import rx.Observer;

class SearchOrderMoreCallback implements Observer<SearchSupOrderM> {

    final SearchSupOrderFragment fragment;

    SearchOrderMoreCallback(SearchSupOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(final SearchSupOrderM responseBody) {
        fragment.searchSupportActivity.hideRefreshing();
        if (responseBody.getInfo() != null && responseBody.getInfo().size() != 0) {
            // An empty reply leaves page unchanged, so the same page is asked for again on the
            // next load.
            fragment.page++;
            fragment.orderDetails.addAll(responseBody.getInfo());
            fragment.adapter.notifyDataSetChanged();
        } else {
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
