package com.platform.activity;

import android.support.v4.app.Fragment;

import com.platform.base.BaseSearchFragment;
import com.platform.fragment.CapacitySearchFragment;
import com.platform.fragment.OrderSearchFragment;

class SearchPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final SearchNeedActivity activity;
	private CapacitySearchFragment enquiryFragment;
	private OrderSearchFragment orderFragment;
	/**
	 * Titles by position: 0 is orders and 1 is inquiries, so getCount() must keep returning 2
	 * to match this array.
	 */
	private String[] titles = new String[] { "订单", "询价单" };
	private String keyword;

	SearchPagerAdapter(SearchNeedActivity activity, android.support.v4.app.FragmentManager fm, String keyword) {
		super(fm);
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * The fragment tags carry the keyword, so a new search gets new fragments rather than the
	 * previous search's tabs.
	 */
	@Override
	public long getItemId(int position) {
		return ((long) keyword.hashCode() << 2) + position;
	}

	@Override
	public Fragment getItem(int position) {
		BaseSearchFragment fragment = null;
		// Position 0 gives the order search and every other position the inquiry search; new
		// fragments get the keyword passed at construction.
		switch (position) {
		case 0:
			// 订单
			if (orderFragment == null) {
				fragment = new OrderSearchFragment(keyword);
			} else {
				fragment = orderFragment;
			}
			break;

		default:
			// 询价单
			if (enquiryFragment == null) {
				fragment = new CapacitySearchFragment(keyword);
			} else {
				fragment = enquiryFragment;
			}
			break;
		}
		return fragment;
	}
}
