/*
 * Handles each later search page for SearchSupportFragment. It hides the host activity's refresh
 * indicator, then either appends a filled page to bids and advances page, or shows a no-more-data
 * snackbar. On error it shows a network snackbar.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupProM;

import rx.Observer;

class SearchNextPageCallback implements Observer<SearchSupProM> {
    final SearchSupportFragment fragment;

    SearchNextPageCallback(SearchSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(SearchSupProM responseBody) {
        fragment.activity.hideRefreshing();
        // A null or empty info list means there are no further pages; a filled one advances page.
        if (responseBody.getInfo() != null && responseBody.getInfo().size() != 0) {
            // page rises only on a filled reply, so a failed or empty load leaves the same page
            // number to be requested next time.
            fragment.page++;
            fragment.bids.addAll(responseBody.getInfo());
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
