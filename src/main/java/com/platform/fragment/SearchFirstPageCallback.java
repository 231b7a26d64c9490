package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupProM;

import d.g_2;

/**
 * Handles the response to loadFirstPage.
 */
class SearchFirstPageCallback implements g_2<SearchSupProM> {
    final SearchSupportFragment fragment;

    SearchFirstPageCallback(SearchSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(SearchSupProM responseBody) {

        // page advances only when results arrive. An empty or null list and a failed request both
        // end in showNoData.
        if (responseBody.getInfo() != null && responseBody.getInfo().size() != 0) {
            fragment.page++;
            fragment.showData();
            fragment.bids.addAll(responseBody.getInfo());
            fragment.adapter.c();
        } else {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        }
    }

    @Override
    public void a(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        fragment.showNoData();
    }
}
