/*
 * RxJava observer for a load-more request of a SupportSearchFragment, working directly on that
 * fragment's package-visible fields. onNext hides the host's refresh indicator. It then shows a
 * Snackbar if the page is empty; otherwise it appends the rows, advances page and refreshes the
 * adapter. onError only shows a Snackbar.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupMisM;

import rx.Observer;

class SearchSupMisMoreCallback implements Observer<SearchSupMisM> {

    final SupportSearchFragment fragment;

    SearchSupMisMoreCallback(SupportSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchSupMisM responseBody) {
        fragment.activity.hideRefreshing();
        if (responseBody.getInfo() == null || responseBody.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
        } else {
            fragment.page++;
            fragment.bidList.addAll(responseBody.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
