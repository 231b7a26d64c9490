/*
 * Handles the agreement request for the Agreement screen. A zero error code puts the returned
 * content into its agreement text, while a nonzero code or a failed request shows a snackbar on
 * that view instead.
 */
package com.platform.activity;

import android.support.design.widget.Snackbar;

import rx.Observer;

class AgreementCallback implements Observer<com.platform.functional.Agreement> {
    final Agreement agreement;

    AgreementCallback(Agreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(com.platform.functional.Agreement answer) {
        if (answer.getError() != 0) {
            Snackbar.make(agreement.agreementText, answer.getMessage(), Snackbar.LENGTH_SHORT).show();
        } else {
            agreement.agreementText.setText(answer.getInfo().getContent());
        }
    }

    @Override
    public void onError(Throwable t) {
        Snackbar.make(agreement.agreementText, "网络异常", Snackbar.LENGTH_SHORT).show();
    }
}
