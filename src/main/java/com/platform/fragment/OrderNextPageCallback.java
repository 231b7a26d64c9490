/*
 * Handles each later page of order results requested by OrderSearchFragment.loadMore. It hides the
 * activity's refresh indicator, then appends non-empty results to orderList and advances page, or
 * shows a "no more" snackbar.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchM;

import rx.Observer;

class OrderNextPageCallback implements Observer<SearchM> {
    final OrderSearchFragment fragment;

    OrderNextPageCallback(OrderSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchM result) {
        // The indicator turned on by loadMore is hidden first, so both the empty and the non-empty
        // outcome clear it.
        fragment.activity.hideRefreshing();

        if (result.getInfo() == null || result.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
            // Returning early leaves page unchanged, so the next loadMore retries the same page
            // number.
            return;
        }

        // page advances only after a page with rows, so each successful call moves the next
        // request forward by one page.
        fragment.page++;
        fragment.orderList.addAll(result.getInfo());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
