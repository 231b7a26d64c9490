/*
 * Uses a caller-supplied list of views directly as pager pages. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, and destroyItem removes it
 * again.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each page is the supplied view itself, and the list is kept by reference, so callers must call
 * notifyDataSetChanged after changing it.
 */
class CaseDetailImagePagerAdapter extends PagerAdapter {

  private List<? extends View> views;
  private Context context;

  CaseDetailImagePagerAdapter(List<? extends View> views, Context context) {
    this.views = views;
    this.context = context;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Identity works because instantiateItem returns the page view itself.
    return view == object;
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A view can have only one parent, so a page must already be out of the container before it is
    // added again. destroyItem takes care of this.
    container.addView(views.get(position));
    return views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The view is looked up by position rather than taken from object, so the list must not be
    // reordered while pages are attached.
    container.removeView(views.get(position));
  }
}
