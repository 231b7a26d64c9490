/*
 * Handles the reply to the agreement request for the Advisory screen. A zero error code shows the
 * returned content as the phone number, hides the retry text and saves the number in shared
 * preferences under "ADV". A nonzero code only shows the server's message. A failed request hides
 * the number and shows the retry text and a network-error snackbar.
 */
package com.platform.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.platform.base.SharedPrefs;

import rx.Observer;

class AdvisoryAgreementCallback implements Observer<com.platform.functional.Agreement> {
    final Advisory advisory;

    AdvisoryAgreementCallback(Advisory advisory) {
        this.advisory = advisory;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(com.platform.functional.Agreement answer) {
        if (answer.getError() != 0) {
            Snackbar.make(advisory.phoneText, answer.getMessage(), Snackbar.LENGTH_SHORT).show();
        } else {
            advisory.phoneText.setVisibility(View.VISIBLE);
            advisory.againText.setVisibility(View.GONE);
            advisory.phoneNumber = answer.getInfo().getContent();
            advisory.phoneText.setText(advisory.phoneNumber);
            SharedPrefs.putString("ADV", advisory.phoneNumber);
        }
    }

    @Override
    public void onError(Throwable t) {
        advisory.phoneText.setVisibility(View.GONE);
        advisory.againText.setVisibility(View.VISIBLE);
        Snackbar.make(advisory.phoneText, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
