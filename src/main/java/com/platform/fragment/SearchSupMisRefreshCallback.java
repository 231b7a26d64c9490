/*
 * RxJava observer for the first search page of a SupportSearchFragment. A null or empty info list,
 * or a failed request, shows a Snackbar and the fragment's no-data state. A non-empty list
 * switches to the data state, appends the rows to bidList and refreshes the adapter.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupMisM;

import rx.Observer;

class SearchSupMisRefreshCallback implements Observer<SearchSupMisM> {

    final SupportSearchFragment fragment;

    SearchSupMisRefreshCallback(SupportSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchSupMisM responseBody) {
        if (responseBody.getInfo() == null || responseBody.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        } else {
            // page advances only when rows arrive, so the next load-more asks for the page after
            // this one.
            fragment.page++;
            fragment.showData();
            fragment.bidList.addAll(responseBody.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        fragment.showNoData();
    }
}
