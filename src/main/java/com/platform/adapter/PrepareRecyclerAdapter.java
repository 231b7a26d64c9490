/*
 * RecyclerView adapter for PreData rows. createHolder inflates each row and looks up its name text
 * and case list. bindView fills in the name and attaches a vertical CaseRecyclerAdapter for the
 * row's cases. Like PrepareListAdapter it clears a static selectedIds list in its constructor, but
 * this list is a separate field of this class.
 */
package com.platform.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.PayVH;
import com.platform.entity.PreData;

import java.util.ArrayList;

public class PrepareRecyclerAdapter extends RecyclerView.Adapter {

	public ArrayList<PreData> preDataList;
	public Activity activity;
	public static ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Never assigned in this class, so every CaseRecyclerAdapter built here gets false.
	 */
	private boolean selectable = false;
	 

	public PrepareRecyclerAdapter(ArrayList<PreData> preDataList, Activity activity) {
		this.preDataList = preDataList;
		this.activity = activity;
		selectedIds.clear(); 
	}

	@Override
	public int getItemCount() {
 		return preDataList.size();
	}

	@Override
	public int getItemViewType(int position) { 
		return 0xBB;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
  		return createHolder(viewGroup,viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
  		bindView((PayVH) holder,position);
	}
	 

	public void bindView(PayVH payVH, int position) {

		final PreData preData = preDataList.get(position);
		payVH.product_name_text.setText(preData.getProduct_name());
	 
		// A new layout manager and adapter are built on every bind, replacing whatever the
		// recycled holder carried.
		LinearLayoutManager caseManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
		payVH.case_recyclerview.setHasFixedSize(true);
		payVH.case_recyclerview.setLayoutManager(caseManager);
		CaseRecyclerAdapter caseAdapter = new CaseRecyclerAdapter(activity, preData.getCases(), selectable,  preData.getStatus());
		payVH.case_recyclerview.setAdapter(caseAdapter);

		// The height is set to 190 pixels per case: 3 cases give 570, and no cases give 0.
		ViewGroup.LayoutParams layoutParams = payVH.case_recyclerview.getLayoutParams();
		layoutParams.height = preData.getCases().size() * 190;
		payVH.case_recyclerview.setLayoutParams(layoutParams);
 
	}

	public PayVH createHolder(ViewGroup parent, int viewType) {
		View view;
		PayVH payVH;
		view = LayoutInflater.from(activity).inflate(R.layout.f_prepare_item, parent,false);
		payVH = new PayVH(view);
		payVH.case_recyclerview = (RecyclerView) view.findViewById(R.id.case_recyclerview);
		payVH.product_name_text = (TextView) view.findViewById(R.id.product_name_text);
		return payVH;
	}

}
