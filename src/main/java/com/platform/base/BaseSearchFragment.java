/*
 * Provides a base fragment that shows a vertical RecyclerView list, or an empty-state view in its
 * place, and loads further pages as the user scrolls. onCreateView inflates the shared layout,
 * wires up the list and then calls the subclass's initData. initRecyclerView calls initAdapter
 * before attaching a LoadMoreScrollListener, which calls loadMore when a scroll reaches the
 * bottom. The page counter is saved and restored under the "PAGE" key so paging can continue after
 * the fragment is recreated.
 */
package com.platform.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.platform.capacity.R;

public abstract class BaseSearchFragment extends Fragment {
    protected View rootView;
    public RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    private RelativeLayout noDataView;
    /**
     * Written by LoadMoreScrollListener. It is true while the list is being dragged or is
     * settling, so only user scrolling can trigger loading more.
     */
    protected boolean isScrolling = false;
    /**
     * Page number the subclass is on; onSaveInstanceState keeps it across recreation.
     */
    public volatile int page = 1;
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView. When there is no saved bundle the page starts again at 1.
        page = savedInstanceState != null ? savedInstanceState.getInt("PAGE") : 1;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PAGE",page);
    }
    protected abstract void initData();

    protected abstract void loadMore();

    protected abstract void initAdapter();

    /**
     * 显示没有数据
     */
    public void showNoData(){
        // Requires initRecyclerView to have run, because both views are looked up there and are
        // null before it.
        recyclerView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     *显示有数据
     */
    public void showData(){
        recyclerView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    protected void initRecyclerView(){
        noDataView = (RelativeLayout) rootView.findViewById(R.id.base_search_recyclerview_nodata);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.base_search_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created after the layout manager is set, so initAdapter can rely on
        // recyclerView and layoutManager being ready.
        initAdapter();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_base_search_fragment, container, false);
        initRecyclerView();
        initData();
        return rootView;
    }


}
