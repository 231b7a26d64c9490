package com.platform.activity.myplatformnquiry;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description: 通用的ViewPager的Adapter
 */
class ProductImagePagerAdapter extends bo {

    private List<? extends View> views;
    private Context context;

    ProductImagePagerAdapter(List<? extends View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    /**
     * The page count equals the size of the view list.
     */
    @Override
    public int b() {
        return views.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // Each page object is the view itself (see the method below), so identity is the match
        // test.
        return view == object;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The view is looked up by position, so the list must not be reordered while pages are
        // attached.
        container.removeView(views.get(position));
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // The container must be a ViewPager, otherwise this cast throws.
        ViewPager mViewPager = (ViewPager) container;
        mViewPager.addView(views.get(position));
        return views.get(position);
    }
}
