/*
 * Handles each later page requested by CapacitySearchFragment.loadMore. It hides the activity's
 * refresh indicator, then either appends the new rows to capacityList and advances page, or shows
 * a "no more" snackbar when nothing came back.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchCapM;

import rx.Observer;

class CapacityNextPageCallback implements Observer<SearchCapM> {
    final CapacitySearchFragment fragment;

    CapacityNextPageCallback(CapacitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchCapM result) {
        // This runs before the empty check, so the indicator that loadMore turned on is hidden in
        // both branches.
        fragment.activity.hideRefreshing();
        if (result.getInfo() == null || result.getInfo().size() == 0) {
            // page is left unchanged here, so a later loadMore asks for the same page number
            // again.
            Snackbar.make(fragment.recyclerView, "没有更多数据", Snackbar.LENGTH_SHORT).show();
        } else {
            fragment.page++;
            fragment.capacityList.addAll(result.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
