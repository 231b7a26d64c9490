/*
 * Forwards key events from a view to SearchNeedActivity's onSearchKey and returns its boolean,
 * which tells Android whether the key was consumed. Instances come only from create.
 */
package com.platform.activity;

import android.view.KeyEvent;
import android.view.View;

final class SearchNeedKeyListener implements View.OnKeyListener {
  private final SearchNeedActivity activity;

  private SearchNeedKeyListener(SearchNeedActivity activity) {
    this.activity = activity;
  }

  @Override
 public boolean onKey(View v, int keyCode, KeyEvent event) {
    return activity.onSearchKey(v, keyCode, event);
  }

  public static View.OnKeyListener create(SearchNeedActivity activity) {
    return new SearchNeedKeyListener(activity);
  }
}
