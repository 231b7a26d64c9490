/*
 * Holds one LoginActivity for the listener's whole life and hands each clicked view straight to
 * its clearPassword method, so a view's click can be bound without an inner class.
 */
package com.platform.activity;

import android.view.View;

/**
 * Routes clicks to LoginActivity.clearPassword; the private constructor leaves create as the only
 * way in.
 */
final class LoginClearPasswordListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClearPasswordListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
 public void onClick(View v) {
    activity.clearPassword(v);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginClearPasswordListener(activity);
  }
}
