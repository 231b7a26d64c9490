/*
 * Handles the first search page for SearchSupportFragment. A non-empty result advances the
 * fragment's page counter, switches it to its data view, appends the items to the shared bids list
 * and refreshes the adapter. An empty result or a network error shows a snackbar and the no-data
 * view.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchSupProM;

import rx.Observer;

class SearchFirstPageCallback implements Observer<SearchSupProM> {
    final SearchSupportFragment fragment;

    SearchFirstPageCallback(SearchSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(SearchSupProM responseBody) {

        if (responseBody.getInfo() != null && responseBody.getInfo().size() != 0) {
            // Moves page from 1 to 2 after a filled first page, so the next loadMore asks for page
            // 2.
            fragment.page++;
            fragment.showData();
            fragment.bids.addAll(responseBody.getInfo());
            fragment.adapter.notifyDataSetChanged();
        } else {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        fragment.showNoData();
    }
}
