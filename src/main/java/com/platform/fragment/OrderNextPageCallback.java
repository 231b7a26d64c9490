package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchM;

import d.g_2;

/**
 * Appends later pages to orderList. An empty page shows a message and returns early, leaving the
 * list unchanged.
 */
class OrderNextPageCallback implements g_2<SearchM> {
    final OrderSearchFragment fragment;

    OrderNextPageCallback(OrderSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(SearchM result) {
        // Runs before the empty check, so the indicator is hidden in both cases.
        fragment.activity.hideRefreshing();

        if (result.getInfo() == null || result.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
            return;
        }

        fragment.orderList.addAll(result.getInfo());
        fragment.adapter.c();
    }

    @Override
    public void a(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
