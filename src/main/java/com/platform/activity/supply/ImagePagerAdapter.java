/*
 * Pager adapter whose pages are the given views themselves. Each view is added to the container
 * when its page is created, returned as the page key, and removed when the page is destroyed. The
 * list is held by reference, so callers append views to it and then call notifyDataSetChanged.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<? extends View> views;

    ImagePagerAdapter(List<? extends View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its view only by identity.
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
