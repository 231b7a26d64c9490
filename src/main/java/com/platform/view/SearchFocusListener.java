/*
 * Focus listener that forwards every focus change to the AutoCompleteSearch given to create,
 * reaching its package-private onFocusChanged. Instances come only from create.
 */
package com.platform.view;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

	private final AutoCompleteSearch search ;
	
	private SearchFocusListener(AutoCompleteSearch search) {
		super();
		this.search = search ;
	}

	public static View.OnFocusChangeListener create(AutoCompleteSearch search) {
        return new SearchFocusListener(search);
    }
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		search.onFocusChanged(v, hasFocus) ;
	}
}
