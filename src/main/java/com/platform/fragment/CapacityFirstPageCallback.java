/*
 * Takes the first page of capacity search results on the main thread and updates the owning
 * CapacitySearchFragment. A null or empty list shows the no-data state. A non-empty list is
 * appended to capacityList, the adapter is refreshed and page is advanced, so the next loadMore
 * asks for the following page.
 */
package com.platform.fragment;

import android.support.design.widget.Snackbar;

import com.platform.functional.SearchCapM;

import rx.Observer;

class CapacityFirstPageCallback implements Observer<SearchCapM> {
    final CapacitySearchFragment fragment;

    CapacityFirstPageCallback(CapacitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(SearchCapM result) {
        if (result.getInfo() == null || result.getInfo().size() == 0) {
            Snackbar.make(fragment.recyclerView, "没有相关数据", Snackbar.LENGTH_SHORT).show();
            fragment.showNoData();
        } else {
            // loadFirstPage set page to 1, so after this step it is 2 and the first loadMore
            // requests page "2".
            fragment.page++;
            fragment.showData();
            fragment.capacityList.addAll(result.getInfo());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request is handled like an empty one: it shows a snackbar and switches to the
        // no-data state.
        Snackbar.make(fragment.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        fragment.showNoData();
    }

}
