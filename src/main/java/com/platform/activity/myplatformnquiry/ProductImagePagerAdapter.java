/*
 * Pager adapter whose pages are the views in a list it holds by reference. getCount reads that
 * list's size on each call, so views added to the list appear after notifyDataSetChanged.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description: 通用的ViewPager的Adapter
 */
class ProductImagePagerAdapter extends PagerAdapter {

    private List<? extends View> views;
    private Context context;

    ProductImagePagerAdapter(List<? extends View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page's key is the view itself: it is added to the pager here and matched by
        // identity in isViewFromObject. destroyItem removes the view at that position, so the list
        // must still hold it.
        ViewPager mViewPager = (ViewPager) container;
        mViewPager.addView(views.get(position));
        return views.get(position);
    }
}
