/*
 * Forwards an order-process row click to the host's openProcessPage, the same target as the
 * tech-process button.
 */
package com.platform.activity.myplatformnquiry;

import android.view.View;

class ProcessClickListener implements View.OnClickListener {

    final BaseCaseDetailActivity host;

    ProcessClickListener(BaseCaseDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.openProcessPage();
    }
}
