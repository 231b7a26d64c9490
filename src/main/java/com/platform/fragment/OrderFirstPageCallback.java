/*
 * Takes the first page of order search results for OrderSearchFragment on the main thread. A null
 * or empty list shows the no-data state. Otherwise the rows are appended to orderList, the adapter
 * is refreshed and page goes up by one, so loadMore continues from page 2.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchM;

import rx.Observer;

class OrderFirstPageCallback implements Observer<SearchM> {
    final OrderSearchFragment fragment;

    OrderFirstPageCallback(OrderSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchM result) {


        if (result.getInfo() == null || result.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        } else {
            // page was set to 1 by loadFirstPage just before the request, so it becomes 2 here.
            fragment.page++;
            fragment.showData();
            fragment.orderList.addAll(result.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        // This only shows a snackbar. It does not switch to the no-data state, so the list view
        // stays as it was.
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
