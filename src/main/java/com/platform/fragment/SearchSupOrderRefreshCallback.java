/*
 * RxJava observer for the first order-search page of a SearchSupOrderFragment. A null or empty
 * info list, or a failure, shows a Snackbar and the no-data state. Otherwise page goes up by one,
 * the data state is shown, and the rows are appended to orderDetails before the adapter is told to
 * redraw.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupOrderM;

import rx.Observer;

class SearchSupOrderRefreshCallback implements Observer<SearchSupOrderM> {

    final SearchSupOrderFragment fragment;

    SearchSupOrderRefreshCallback(SearchSupOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchSupOrderM responseBody) {
        if (responseBody.getInfo() == null || responseBody.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        } else {
            fragment.page++;
            fragment.showData();
            fragment.orderDetails.addAll(responseBody.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        fragment.showNoData();
    }
}
