/*
 * Dialog button listener bound to one inquiry; each press forwards that inquiry, the dialog and
 * the button index to the static InquiryAdapter.postCancelMessage.
 */
package com.platform.activity.myplatformnquiry;

import android.content.DialogInterface;

import com.platform.entity.Inquiry;

@SuppressWarnings("Convert2Lambda")
final class InquiryDialogClickListener implements DialogInterface.OnClickListener {

    private final Inquiry inquiry;

    private InquiryDialogClickListener(Inquiry inquiry) {
        this.inquiry = inquiry;
    }

    /**
     * Builds a separate listener for each inquiry, since each one holds its own.
     */
    public static DialogInterface.OnClickListener create(Inquiry inquiry) {
        return new InquiryDialogClickListener(inquiry);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InquiryAdapter.postCancelMessage(inquiry, dialog, which);
    }
}
