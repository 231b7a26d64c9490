/*
 * Turns PersonalSetActivity's onSubmitClick into a click listener. The constructor is private, so
 * instances come only from create.
 */
package com.platform.activity;

import android.view.View;

final class PersonalSetClickListener implements View.OnClickListener {
  private final PersonalSetActivity activity;

  private PersonalSetClickListener(PersonalSetActivity activity) {
    this.activity = activity;
  }

  @Override
 public void onClick(View v) {
    // The clicked view is passed on unchanged, so one handler can serve several buttons.
    activity.onSubmitClick(v);
  }

  public static View.OnClickListener create(PersonalSetActivity activity) {
    return new PersonalSetClickListener(activity);
  }
}
