/*
 * Builds the three result tabs of a support search from the keyword given to the constructor.
 * Position 0 is SupportSearchFragment, 1 is SearchSupOrderFragment, and any other position is
 * SearchSupportFragment. Titles are taken from the array in the same order.
 */
package com.platform.activity;

import android.support.v4.app.Fragment;

import com.platform.fragment.SearchSupOrderFragment;
import com.platform.fragment.SearchSupportFragment;
import com.platform.fragment.SupportSearchFragment;

class SearchSupportPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final SearchSupportActivity activity;
    //主要3个Fragment
    private SearchSupportFragment competitionFragment;
    private SupportSearchFragment taskFragment;
    private SearchSupOrderFragment orderFragment;
    //标题
    private String[] titles = {"打样任务", "订单", "生产竞拍"};
    //查询内容
    private String searchKeyword;

    /**
     * 构造函数
     */
    SearchSupportPagerAdapter(SearchSupportActivity activity , android.support.v4.app.FragmentManager fm, String keyword) {
        super(fm);
        this.activity = activity;
        // The keyword goes to every fragment this adapter creates and cannot be changed later, so
        // a new search needs a new adapter.
        searchKeyword = keyword;
    }

    /**
     * 返回需要的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when no fragment with this page's tag is
                // attached yet.
                if (taskFragment == null) {
                    fragment = new SupportSearchFragment(searchKeyword);
                } else {
                    fragment = taskFragment;
                }
                break;
            case 1:
                if (orderFragment == null) {
                    fragment = new SearchSupOrderFragment(searchKeyword);
                } else {
                    fragment = orderFragment;
                }
                break;
            default:
                if (competitionFragment == null) {
                    fragment = new SearchSupportFragment(searchKeyword);
                } else {
                    fragment = competitionFragment;
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the titles length, since getPageTitle indexes that array directly.
        return 3;
    }

    /**
     * The fragment tags carry the keyword, so a new search gets new fragments rather than the
     * previous search's tabs.
     */
    @Override
    public long getItemId(int position) {
        // The shift leaves two low bits for the position, e.g. a keyword hash of 5 gives ids 20,
        // 21 and 22 for the three tabs.
        return ((long) searchKeyword.hashCode() << 2) + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
