package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchCapM;

import d.g_2;

/**
 * Appends later pages to capacityList. An empty page only shows a message and leaves the list
 * unchanged.
 */
class CapacityNextPageCallback implements g_2<SearchCapM> {
    final CapacitySearchFragment fragment;

    CapacityNextPageCallback(CapacitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(SearchCapM result) {
        // Runs first, so the refresh indicator is hidden for both empty and filled pages.
        fragment.activity.hideRefreshing();
        if (result.getInfo() == null || result.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
        } else {
            fragment.capacityList.addAll(result.getInfo());
            fragment.adapter.c();
        }
    }

    @Override
    public void a(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
