/*
 * Search screen for support entries, set up like the needs search. The field's key listener from
 * SearchSupportKeyListener calls onSearchKey, and Enter with text swaps in a new
 * SearchSupportPagerAdapter whose three tabs are built for that keyword. The refresh layout is a
 * loading indicator only, enabled between showRefreshing and hideRefreshing and disabled
 * otherwise.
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

public class SearchSupportActivity extends ToolbarTitleActivity {
    private MultiSwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private SearchSupportPagerAdapter pagerAdapter;
    private PagerTitleStrip titleStrip;
    private AutoCompleteSearch searchInput;
    private Context context;

    /**
     * Consumes Enter only when the text is non-empty, and searches on its key-down. Otherwise the
     * key falls through to default handling.
     */
    boolean onSearchKey(View v , int keyCode , KeyEvent event) {
        String searchKey = searchInput.getText().toString();
        // Enter on an empty field returns false and reaches the default handler.
        if (keyCode == KeyEvent.KEYCODE_ENTER && searchKey != null && !searchKey.equals("")) {
            // The matching key-up is swallowed without searching again, so one press gives one
            // search.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // The adapter's item ids depend on the keyword, so a new adapter yields fresh tab
            // fragments instead of reused ones.
            pagerAdapter = new SearchSupportPagerAdapter(this , getSupportFragmentManager() , searchKey);
            viewPager.setAdapter(pagerAdapter);
            // Closes the soft keyboard once the search is started.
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
        // A limit of 0 is raised to 1 by ViewPager, so the pages beside the current one stay
        // created.
        viewPager.setOffscreenPageLimit(0);
        titleStrip = (PagerTitleStrip) findViewById(R.id.pager_title_strip);
        refreshLayout = (MultiSwipeRefreshLayout) findViewById(R.id.search_swipe);
        refreshLayout.setColorScheme(R.color.lightblue , R.color.lightgreen ,
                R.color.lightpink , R.color.lightyellow);
        refreshLayout.setSwipeableChildren(R.id.search_viewpager);
        // Disabled while idle so pulling the list cannot trigger a refresh.
        refreshLayout.setEnabled(false);
        searchInput.setOnKeyListener(SearchSupportKeyListener.create(this));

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
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
    }
}
