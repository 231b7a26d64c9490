/*
 * Click listener that forwards each click to the activity's package-private openProcessPage;
 * initListeners attaches it to the process view.
 */
package com.platform.activity.supply;

import android.view.View;

final class GotoProcessClickListener implements View.OnClickListener {
  private final CaseDetailActivity activity;

  private GotoProcessClickListener(CaseDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CaseDetailActivity activity) {
    return new GotoProcessClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.openProcessPage(v);
  }
}
