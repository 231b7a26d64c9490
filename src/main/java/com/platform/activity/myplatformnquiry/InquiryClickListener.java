/*
 * Click listener that captures an inquiry, a prepared Intent and a Bundle when it is built. On
 * each click it passes them, along with the clicked view, to InquiryAdapter.startIfNotDropped.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.platform.entity.Inquiry;

@SuppressWarnings("Convert2Lambda")
final class InquiryClickListener implements View.OnClickListener {

    private final InquiryAdapter host;
    private final Inquiry inquiry;
    /**
     * Held by reference and reused on every click, so changes made to this Intent after create are
     * seen when the view is clicked.
     */
    private final Intent intent;
    private final Bundle args;

    private InquiryClickListener(InquiryAdapter host, Inquiry inquiry, Intent intent, Bundle args) {
        this.host = host;
        this.inquiry = inquiry;
        this.intent = intent;
        this.args = args;
    }

    public static View.OnClickListener create(InquiryAdapter host, Inquiry inquiry, Intent intent, Bundle args) {
        return new InquiryClickListener(host, inquiry, intent, args);
    }

    @Override
    public void onClick(View v) {
        host.startIfNotDropped(inquiry, intent, args, v);
    }
}
