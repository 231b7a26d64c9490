/*
 * Rx observer for the unread message count. A non-zero error code shows the server message in a
 * snackbar over MyCapacity's list and stops there. Otherwise the message badge is hidden when the
 * count is the string "0" and shown for any other count text.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;

import com.platform.functional.NewMessage;

import rx.Observer;

class CountCallback implements Observer<NewMessage> {

    final MyCapacity capacity;

    CountCallback(MyCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(NewMessage newMessage) {

        if (newMessage.getError() != 0) {
            Snackbar.make(capacity.recyclerView, newMessage.getMessage(), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (newMessage.getCount().equals("0")) {
            capacity.messageBadge.hide();
        } else {
            capacity.messageBadge.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(capacity.recyclerView, "", Snackbar.LENGTH_SHORT).show();
    }

}
