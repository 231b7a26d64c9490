/*
 * Shows the specimen plan list screen. initView sets a fixed title and a vertical RecyclerView
 * driven by SpecimenAdapter, and the home arrow finishes the activity.
 */
package com.platform.activity.specimen;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;

public class SpecimenList extends ToolbarTitleActivity{
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private Context context;
	private SpecimenAdapter adapter;

	@Override
	protected void onHomeSelected() {
		finish();
	}

	@Override
	protected void initView() {
		context = this;
		titleView.setText("样品方案列表");
		titleView.setTextSize(16);
		recyclerView = (RecyclerView)findViewById(R.id.apecimen_recyclerview);
		layoutManager = new LinearLayoutManager(context);
		// Adapter changes do not resize the RecyclerView itself, which lets it skip a relayout.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SpecimenAdapter(context);
		recyclerView.setAdapter(adapter);

	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.f_specimen_list;
	}
	@Override
	public void onClick(View v) {
		// No ids are handled, so clicks do nothing.
		switch (v.getId()){

		}
	}
}
