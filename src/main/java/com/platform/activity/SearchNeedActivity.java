/*
 * Search screen for needs. Enter in the search field is routed through SearchNeedKeyListener to
 * onSearchKey, which installs a fresh SearchPagerAdapter built for the typed keyword, so every
 * search replaces the pages of the previous one. The swipe-refresh layout serves only as a loading
 * indicator: it is enabled just between showRefreshing and hideRefreshing, so the user cannot
 * start a refresh by pulling.
 */
package com.platform.activity;

import android.content.Context;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.platform.ZoomPageTransformer;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.view.AutoCompleteSearch;
import com.platform.view.MultiSwipeRefreshLayout;

public class SearchNeedActivity extends ToolbarTitleActivity {
    private MultiSwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private SearchPagerAdapter pagerAdapter;
    private PagerTitleStrip titleStrip;
    private AutoCompleteSearch searchInput;
    private Context context;

    /**
     * Returns true only for an Enter with text, consuming it; its key-down runs the search. All
     * other keys pass through.
     */
    boolean onSearchKey(View v , int keyCode , KeyEvent event) {
        String searchKey = searchInput.getText().toString();
        // An empty field lets Enter pass through unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && searchKey != null && !searchKey.equals("")) {
            // The key-up of the same Enter is consumed but ignored, so each press searches once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // A new adapter per keyword, instead of updating the old one, rebuilds the pages for
            // the new search.
            pagerAdapter = new SearchPagerAdapter(this , getSupportFragmentManager() , searchKey);
            viewPager.setAdapter(pagerAdapter);
            // Hides the soft keyboard after a search so the results are not covered.
            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText("搜索");
        titleView.setTextSize(17);
        searchInput = (AutoCompleteSearch) findViewById(R.id.f_search_edittext);
        viewPager = (ViewPager) findViewById(R.id.search_viewpager);
        viewPager.setPageTransformer(true , new ZoomPageTransformer());
        // ViewPager raises values below 1 to its default of 1, so the neighbouring pages are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        titleStrip = (PagerTitleStrip) findViewById(R.id.pager_title_strip);
        refreshLayout = (MultiSwipeRefreshLayout) findViewById(R.id.search_swipe);
        refreshLayout.setColorScheme(R.color.lightblue , R.color.lightgreen ,
                R.color.lightpink , R.color.lightyellow);
        refreshLayout.setSwipeableChildren(R.id.search_viewpager);
        // Stays disabled until showRefreshing so an idle pull does nothing.
        refreshLayout.setEnabled(false);
        searchInput.setOnKeyListener(SearchNeedKeyListener.create(this));

    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_search;
    }

    public void showRefreshing() {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
    }
}
