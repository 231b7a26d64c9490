/*
 * ListView adapter for PreData rows. getView inflates a row or reuses one, keeping its views in a
 * PayVH tag. bindView then fills in the product name and gives the row's inner list a fresh
 * CaseListAdapter. Each constructor empties the static selectedIds list, which every instance
 * shares.
 */
package com.platform.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.PayVH;
import com.platform.entity.PreData;

import java.util.ArrayList;

public class PrepareListAdapter extends BaseAdapter{

	public ArrayList<PreData> preDataList;
	public Activity activity;
	private int mode = 0;
 	/**
 	 * Static, so selections outlive any single adapter until the next constructor call clears
 	 * them.
 	 */
 	public static ArrayList<String> selectedIds = new ArrayList<String>();
	private boolean selectable = false;
	  
	/**
	 * selectable keeps its default of false with this constructor.
	 */
	public PrepareListAdapter(ArrayList<PreData> preDataList, Activity activity, final int mode) {
		this.preDataList = preDataList;
		this.activity = activity;
		selectedIds.clear();
		this.mode = mode;
	}

	public PrepareListAdapter(ArrayList<PreData> preDataList, Activity activity,
			boolean selectable,final int mode) {
		this.preDataList = preDataList;
		this.activity = activity;
		this.selectable = selectable;
		selectedIds.clear();
		this.mode = mode;
	}
	 
	 
	public void bindView(PayVH payVH, int position) {

		final PreData preData = preDataList.get(position);
		payVH.product_name_text.setText(preData.getProduct_name());
		// Of the two inner lists only the ListView is used here; the RecyclerView stays hidden.
		payVH.copy_recyclerview.setVisibility(View.VISIBLE);
		payVH.case_recyclerview.setVisibility(View.GONE);
		// A new CaseListAdapter is built on each bind, taking selectable, the row's status and mode.
		CaseListAdapter caseAdapter = new CaseListAdapter(activity, preData.getCases(), selectable,  preData.getStatus(),mode);
		payVH.copy_recyclerview.setAdapter(caseAdapter);
	}

	@Override
	public int getCount() {
 		return preDataList.size();
	}

	@Override
	public Object getItem(int position) {
  		return preDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
 		// The position doubles as the id, so ids shift when rows are added or removed.
 		return position;
	}

	@Override
	public int getItemViewType(int position) { 
		return 0xBB;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PayVH payVH;
		
		// The row is inflated without a parent. Later calls reuse the convertView and read the
		// holder back from its tag, skipping the view lookups.
		if(view == null){
			view = LayoutInflater.from(activity).inflate(R.layout.f_prepare_item, null);
			payVH = new PayVH(view);
			payVH.copy_recyclerview = (ListView) view.findViewById(R.id.copy_recyclerview);
			payVH.case_recyclerview = (RecyclerView) view.findViewById(R.id.case_recyclerview);

			payVH.product_name_text = (TextView) view.findViewById(R.id.product_name_text);
			view.setTag(payVH);
		}else{
			payVH = (PayVH) view.getTag();
		}
		
		bindView(payVH, position);
		return view;
	}

}
