/*
 * Forwards a tech-process button click to the host's openProcessPage, so the next screen follows
 * the host's action.
 */
package com.platform.activity.myplatformnquiry;

import android.view.View;

class ProcessButtonClickListener implements View.OnClickListener {
    final BaseCaseDetailActivity host;

    ProcessButtonClickListener(BaseCaseDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openProcessPage();
    }
}
