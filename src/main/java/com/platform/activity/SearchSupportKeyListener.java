/*
 * Hands key events from a view to SearchSupportActivity's onSearchKey and returns its boolean,
 * which Android reads as whether the key was consumed. The private constructor leaves create as
 * the only way to get one.
 */
package com.platform.activity;

import android.view.KeyEvent;
import android.view.View;

final class SearchSupportKeyListener implements View.OnKeyListener {
  private final SearchSupportActivity activity;

  private SearchSupportKeyListener(SearchSupportActivity activity) {
    this.activity = activity;
  }

  @Override
 public boolean onKey(View v, int keyCode, KeyEvent event) {
    return activity.onSearchKey(v, keyCode, event);
  }

  public static View.OnKeyListener create(SearchSupportActivity activity) {
    return new SearchSupportKeyListener(activity);
  }
}
