/*
 * Receives status details for StatusDetail: each result builds a new StatusAdapter with
 * owner.status, converted by Integer.valueOf, as the row count and installs it, and an error shows
 * a short network notice on the list.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;

import com.platform.functional.AllStatusDetails;

import rx.Observer;

/**
 * 控制器<br>
 * 响应订单状态返回<br>
 */

class StatusDetailCallback implements Observer<AllStatusDetails> {
    final StatusDetail owner;

    StatusDetailCallback(StatusDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(AllStatusDetails data) {
        owner.adapter = new StatusAdapter(owner.context, Integer.valueOf(owner.status), data);
        owner.recyclerView.setAdapter(owner.adapter);
    }

    @Override
    public void onError(Throwable error) {
        Snackbar.make(owner.recyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
        error.printStackTrace();
    }
}
