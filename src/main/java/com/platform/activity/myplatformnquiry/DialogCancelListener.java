/*
 * Stateless dialog listener that forwards every button press, with the dialog and the button
 * index, to InquiryAdapter.noOp.
 */
package com.platform.activity.myplatformnquiry;

import android.content.DialogInterface;

@SuppressWarnings("Convert2Lambda")
final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance serves all callers because it holds no state.
     */
    private static final DialogCancelListener instance = new DialogCancelListener();

    private DialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InquiryAdapter.noOp(dialog, which);
    }
}
