package com.platform.activity.myplatformnquiry;

import android.os.Handler;
import android.os.Message;

import com.platform.entity.Inquiry;

class InquiryHandler extends Handler {

    final MyCapacity capacity;

    InquiryHandler(MyCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void handleMessage(Message msg) {
        capacity.selectedInquiry = (Inquiry) msg.obj;
        capacity.fetchByType(capacity.selectedInquiry.id);
    }
}
