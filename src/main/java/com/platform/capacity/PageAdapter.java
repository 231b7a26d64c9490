/*
 * Supplies a ViewPager with exactly one page, always the fragment passed to the constructor.
 * Because getCount is 1, FragmentPagerAdapter only ever asks getItem for position 0.
 */
package com.platform.capacity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PageAdapter<T extends  Fragment> extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private T fragment;
    public PageAdapter(FragmentManager fm,T fragment) {
        super(fm);
        this.fragment = fragment;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }


}
