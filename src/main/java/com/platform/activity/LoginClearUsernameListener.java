/*
 * Holds one LoginActivity for the listener's whole life and passes every clicked view directly to
 * clearUsername, so a click can be bound without an inner class.
 */
package com.platform.activity;

import android.view.View;

/**
 * Routes clicks to LoginActivity.clearUsername; obtain instances through create.
 */
final class LoginClearUsernameListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClearUsernameListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
 public void onClick(View v) {
    activity.clearUsername(v);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClearUsernameListener(activity);
  }
}
