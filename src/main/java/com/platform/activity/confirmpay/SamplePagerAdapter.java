/*
 * Pages a fixed list of already-built views in a ViewPager. Each page's key object is the view
 * itself, which is why isViewFromObject compares by identity and why instantiateItem and
 * destroyItem only attach and detach the view at that position.
 */
package com.platform.activity.confirmpay;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 样品ViewPager适配器
 */
class SamplePagerAdapter extends PagerAdapter{
    private List<? extends View> views;
    private Context context;
    SamplePagerAdapter(List<? extends View> views, Context context) {
        super();
        // Kept by reference; getCount reads its size on each call, so a caller that changes the
        // list must call notifyDataSetChanged.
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
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
