package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;

import com.platform.functional.WaitPay;

import rx.Observer;

/**
 * 控制器<br>
 * 处理WaitPayCapacity分页加载的返回<br>
 */

class WaitPayLoadCallback implements Observer<WaitPay> {
    final WaitPayCapacity capacity;

    WaitPayLoadCallback(WaitPayCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(WaitPay data) {
        // A page shorter than pageSize keeps isLoading set, so no further page is asked, e.g.
        // pageSize 10 with 7 rows returned.
        this.capacity.isLoading = false;
        if (data.getIquiry().size() < this.capacity.pageSize) {
            this.capacity.isLoading = true;
        }

        // page advances on every success, even when the page was empty.
        this.capacity.page++;
        this.capacity.items.addAll(data.getIquiry());
        this.capacity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable error) {
        this.capacity.isLoading = false;
        Snackbar.make(this.capacity.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
