/*
 * Handler that cancels one inquiry. handleMessage keeps the posted Inquiry and starts its drop
 * request, with this object as the callback. A reply whose error field reads "0" marks that
 * inquiry dropped and refreshes the adapter; any other reply toasts the server message.
 */
package com.platform.activity.myplatformnquiry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.BaseApplication;
import com.platform.callback.ResultCallback;
import com.platform.entity.Inquiry;
import com.platform.request.InquiryRequest;

/**
 * 作废确认取消的询价单，成功后在发起取消的列表中显示为已撤销
 */
class InquiryHandler extends Handler implements ResultCallback {

    final InquiryAdapter adapter;
    /**
     * Only the latest message's inquiry is kept, so if a second cancel is posted before the first
     * reply arrives, onData marks the second one.
     */
    Inquiry selectedInquiry;

    InquiryHandler(InquiryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        selectedInquiry = (Inquiry) msg.obj;
        new InquiryRequest().dropInquiry(this, selectedInquiry.id);
    }

    @Override
    public void onData(String action, Object data) {
        JSONObject jo = JSON.parseObject(data.toString());
        if (jo.get("error").toString().equals("0")) {
            selectedInquiry.is_drop = "1";
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(BaseApplication.getContext(), jo.get("message").toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(String action, Object data) {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessage(String msg) {
    }
}
