/*
 * Counts down for CheckCodeFragment, showing the remaining seconds on its resend button and
 * re-enabling the button when time runs out.
 */
package com.platform.fragment;

import android.os.CountDownTimer;

import com.platform.capacity.R;

class VerifyCountDownTimer extends CountDownTimer {
    final CheckCodeFragment owner;

    public VerifyCountDownTimer(CheckCodeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }

    @Override
    public void onFinish() {
        this.cancel();
        this.owner.getButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated: 59500 ms shows 59 before the text, while 1500 ms gives 1, which
        // is not above 1, so the get-again text is shown instead.
        if (millisUntilFinished / 1000L > 1L) {
            this.owner.getButton.setText(millisUntilFinished / 1000L + owner.getResources().getString(R.string.get_verify));
        } else {
            this.owner.getButton.setText(owner.getResources().getString(R.string.get_verify_again));
        }
    }

}
