/*
 * Forwards clicks on the search button to BaseMainActivity.onSearchClick. That method is
 * package-private, so it is reachable from this class in the same package; create hides the
 * private constructor.
 */
package com.platform.capacity;

import android.view.View;

final class SearchClickListener  implements View.OnClickListener {
    private final BaseMainActivity activity;

    private SearchClickListener(BaseMainActivity activity) {
        this.activity = activity;
    }



    public  static  View.OnClickListener create(BaseMainActivity activity){
        return new SearchClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick(v);
    }
}
