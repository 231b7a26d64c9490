/*
 * Drives the resend button of a VerifyCodeFragment. Each tick writes the remaining whole seconds
 * before the get_verify text, and when time runs out the button becomes clickable again.
 */
package com.platform.fragment;

import android.os.CountDownTimer;

import com.platform.capacity.R;

class VerifyCodeTimer extends CountDownTimer {
    final VerifyCodeFragment owner;

    public VerifyCodeTimer(VerifyCodeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }

    @Override
    public void onFinish() {
        cancel();
        owner.getVerifyBtn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division. 59400 ms gives 59 and a count label, while
        // 1500 ms gives 1, which is not above 1, so get_verify_again is shown instead.
        if (millisUntilFinished / 1000 > 1) {
            owner.getVerifyBtn.setText(millisUntilFinished / 1000
                    + owner.getResources().getString(R.string.get_verify));
        } else {
            owner.getVerifyBtn.setText(owner.getResources().getString(R.string.get_verify_again));
        }
    }
}
