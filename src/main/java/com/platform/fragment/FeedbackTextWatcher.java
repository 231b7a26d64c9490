/*
 * Keeps FeedbackFragment's character-count label in step with the feedback input.
 */
package com.platform.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 意见反馈输入时显示已输入的字数
 */
class FeedbackTextWatcher implements TextWatcher {
	private final FeedbackFragment fragment;

	FeedbackTextWatcher(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts the whole text after each edit, so pasting "hello" into an empty box shows "5".
		// numText must be bound before the first edit.
		fragment.numText.setText(String.valueOf(s.length()));
	}
}
