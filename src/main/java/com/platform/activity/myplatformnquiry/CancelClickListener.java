/*
 * Click listener for one inquiry row's option button. A click passes the inquiry and the clicked
 * view to InquiryAdapter.cancelInquiry, which installs the handler and opens the cancel
 * confirmation dialog.
 */
package com.platform.activity.myplatformnquiry;

import android.view.View;

import com.platform.entity.Inquiry;

final class CancelClickListener implements View.OnClickListener {

    private final InquiryAdapter adapter;
    private final Inquiry inquiry;

    private CancelClickListener(InquiryAdapter adapter, Inquiry inquiry) {
        this.adapter = adapter;
        this.inquiry = inquiry;
    }

    public static View.OnClickListener create(InquiryAdapter adapter, Inquiry inquiry){
        return new CancelClickListener(adapter, inquiry);
    }

    @Override
    public void onClick(final View v) {
        adapter.cancelInquiry(inquiry, v);
    }
}
