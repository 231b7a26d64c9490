/*
 * Lists produce cases and decides, per row, how the quote status, the quote button and the two
 * click targets look, based on the action mode fixed at construction. getView inflates or reuses a
 * row with a ProduceCaseVH in its tag and calls bindView. bindView fills two intents with the same
 * extras through fillIntent. The action branch then sets the status text and color, the button's
 * visibility and each intent's activity class. Last, it sets the product texts and attaches a
 * quote listener to the button and a detail listener to the row. status and taskId are shared by
 * all rows and read at bind time.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.order.UpdateStatus;
import com.platform.activity.supply.MyBigProofingQouteActivity;
import com.platform.activity.supply.MyProofingTaskDetailActivity;
import com.platform.activity.supply.MyProofingTaskDetailBidedActivity;
import com.platform.activity.supply.ProofingQouteActivity;
import com.platform.activity.supply.ProofingTaskDetailActivity;
import com.platform.activity.supply.ProofingTaskDetailBidedActivity;
import com.platform.base.AppConfig;
import com.platform.capacity.R;
import com.platform.entity.ProduceCase;
import com.platform.entity.ProduceCaseVH;
import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for produce cases. The action mode chooses each row's status text, the quote
 * button's state and which activities its two intents open.
 */
public class ProduceCaseListAdapter extends BaseAdapter{
	/**
	 * The three- and four-argument constructors replace this with the caller's list itself, so
	 * getCount and getItem follow that list's current contents.
	 */
	private List<ProduceCase> cases = new ArrayList<ProduceCase>();
	private boolean showAll = true;
 
	/**
	 * bindView also handles 2 and 4. For any other value, neither intent gets a target class.
	 */
	private int action = 0;//默认为0; 1为调整大货价; 3为跟新状态
	/**
	 * Only read in the action 2 branch. It is also copied into every intent, so call setStatus
	 * before rows bind.
	 */
	private int status = 0;// >=3 时大货价可以调整
	Activity activity;
	private String taskId;
	/**
	 * Leaves activity null, and every handled action branch in bindView reads it, so rows can only
	 * bind once activity is set.
	 */
	public ProduceCaseListAdapter(){}
	
	/**
	 * Sets the list, activity and action; showAll keeps its default of true.
	 */
	public ProduceCaseListAdapter(Activity activity, List<ProduceCase> cases, int action){
		this.cases = cases;
		this.activity = activity;
		this.action = action;
	} 
	
	public ProduceCaseListAdapter(Activity activity, List<ProduceCase> cases, boolean showAll, int action){
		this.cases = cases;
		this.activity = activity;
		this.showAll = showAll;
		this.action = action;
	} 
	
	/**
	 * Both intents of a row get identical extras. taskId stays null until setTaskId is called. All
	 * values are read at bind time, so later setter calls reach a row only when it rebinds.
	 */
	private void fillIntent(ProduceCase pc, int position,Intent intent)
	{
		intent.putExtra("status", status);
		intent.putExtra("action", action);
		intent.putExtra("produceCase", pc);
		intent.putExtra("task_id",taskId);
		intent.putExtra("position",position);
		 

	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	/**
	 * Builds two fresh intents for each bind, so the quote button and the row can target different
	 * activities while carrying the same extras.
	 */
	public void bindView(final ProduceCaseVH caseHolder,int position) {
		// Logs the shared status once for every bound row, so scrolling writes one line per row
		// shown.
		LogUtil.log("ProduceCaseListAdapter", "status:" + status);
		// position must lie within cases; get throws for an index outside the list.
		final ProduceCase pc = cases.get(position);
		Intent qouteIntent = new Intent();
		Intent detailIntent = new Intent();
		fillIntent(pc, position,qouteIntent);
		fillIntent(pc, position,detailIntent);
		String thumb = pc.getThumb();
		
		if(!CommonUtils.isEmpty(thumb)){
	        // Swaps the fixed host prefix, trailing slash included, for AppConfig.baseUrl.
	        caseHolder.drawee_view.setImageURI(Uri.parse(thumb.replace("http://www.host.example/", AppConfig.baseUrl)));
		}
		
		if(action == 0){
			// A bided value of 0 means not yet quoted. Only then is the quote button shown and
			// given a target.
			if(CommonUtils.equalsInt(pc.getBided(), 0)){
				caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
				caseHolder.qoute_btn.setVisibility(View.VISIBLE);
				caseHolder.qoute_status_tv.setText("未报价");
				// Only this branch gives qouteIntent a class. In the quoted branch the button is
				// hidden instead.
				qouteIntent.setClass(activity, ProofingQouteActivity.class);
				detailIntent.setClass(activity, ProofingTaskDetailActivity.class);
			}else{
				caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
				caseHolder.qoute_btn.setVisibility(View.GONE);
				caseHolder.qoute_status_tv.setText("已报价");
				detailIntent.setClass(activity, ProofingTaskDetailBidedActivity.class);
			}
		}else if(action == 1){
			// Same split as action 0, but decided by goods_bided instead of bided.
			if(CommonUtils.equalsInt(pc.getGoods_bided(), 0)){
				caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
				caseHolder.qoute_btn.setVisibility(View.VISIBLE);
				caseHolder.qoute_status_tv.setText("未报大货价");
				caseHolder.qoute_btn.setText("大货报价");
				qouteIntent.setClass(activity, MyBigProofingQouteActivity.class);
				detailIntent.setClass(activity, MyProofingTaskDetailActivity.class);
			}else{
				caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
				caseHolder.qoute_btn.setVisibility(View.GONE);
				caseHolder.qoute_status_tv.setText("已报大货价");
				detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
			}
		}else if(action == 2){
			// Bulk pricing is open only from status 3 upward. Below that the row is shown as
			// already quoted.
			if(status >= 3){
				// With status 3 and goods_bided 0, the button shows and opens
				// MyBigProofingQouteActivity. With status 2, the else branch below runs whatever
				// goods_bided holds.
				if(CommonUtils.equalsInt(pc.getGoods_bided(), 0)){
					caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
					caseHolder.qoute_btn.setVisibility(View.VISIBLE);
					caseHolder.qoute_status_tv.setText("未报大货价");
					caseHolder.qoute_btn.setText("大货报价");
					qouteIntent.setClass(activity, MyBigProofingQouteActivity.class);
					detailIntent.setClass(activity, MyProofingTaskDetailActivity.class);
				}else{
					caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
					caseHolder.qoute_btn.setVisibility(View.GONE);
					caseHolder.qoute_status_tv.setText("已报大货价");
					detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
				}
			}else{
			 	// Unlike the other hidden-button branches, this one ignores goods_bided and opens
			 	// ProofingTaskDetailBidedActivity, the same screen action 0 uses for quoted cases.
			 	caseHolder.qoute_btn.setVisibility(View.GONE);
				caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
				caseHolder.qoute_status_tv.setText("已报价");
				detailIntent.setClass(activity, ProofingTaskDetailBidedActivity.class);
			}
		}else if(action == 3){
			// Shown for every row without any bided check, and given its label and background from
			// resources on each bind.
			caseHolder.qoute_btn.setVisibility(View.VISIBLE);
			caseHolder.qoute_btn.setText(activity.getString(R.string.update_status));
			caseHolder.qoute_btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.proof_complete_selector));
			// Here the button opens UpdateStatus, while a row tap opens the bided detail screen.
			qouteIntent.setClass(activity, UpdateStatus.class);
			detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
			caseHolder.qoute_btn.setOnClickListener(new ProduceCaseUpdateListener(this, qouteIntent));
		}else if(action == 4){
			// Treats every row as bulk-quoted without reading goods_bided, so only the detail
			// intent gets a class.
			caseHolder.qoute_btn.setVisibility(View.GONE);
			caseHolder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
			caseHolder.qoute_status_tv.setText("已报大货价");
			detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
		}

		// Unlike ConfirmOrderAdapter, product_id_tv shows product_sn here, and the case number
		// goes to proofing_tv.
		caseHolder.product_name_tv.setText(pc.getProduct_name());
		caseHolder.product_id_tv.setText(pc.getProduct_sn());
		caseHolder.proofing_tv.setText(pc.getCase_no());
		

		// Quote and detail both start under request code 1070, so a result handler cannot tell
		// them apart by code.
		caseHolder.qoute_btn.setOnClickListener(new ProduceCaseQouteListener(this, qouteIntent));
		// Both listeners are replaced on every bind, so a recycled row never keeps the intents
		// built for the case it showed before.
		caseHolder.rootView.setOnClickListener(new ProduceCaseDetailListener(this, detailIntent));
	}
	
	public void setTaskId(String taskId){
		this.taskId = taskId;
	}	

	@Override
	public int getCount() {
		return cases.size();
	}

	@Override
	public Object getItem(int position) {
		return cases.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when cases are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ProduceCaseVH caseHolder ;
		// A recycled row reuses its holder from the tag, and bindView then overwrites its texts
		// and listeners.
		if(view == null){
			// With a null parent, the inflater builds no layout params from the item root's
			// layout_ attributes, so the ListView gives the row its default params.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_case_list_item, null);
			caseHolder = new ProduceCaseVH(view);
			caseHolder.drawee_view = (SimpleDraweeView)view.findViewById(R.id.drawee_view);
			caseHolder.qoute_status_tv = (TextView) view.findViewById(R.id.qoute_status_tv);
			caseHolder.product_name_tv = (TextView) view.findViewById(R.id.product_name_tv);
			caseHolder.product_id_tv = (TextView) view.findViewById(R.id.product_id_tv);
			caseHolder.proofing_tv = (TextView) view.findViewById(R.id.proofing_tv);
			caseHolder.qoute_btn = (Button) view.findViewById(R.id.qoute_btn);
			
			view.setTag(caseHolder);
		}else{
			caseHolder = (ProduceCaseVH) view.getTag();
		}

		// Called for fresh and reused rows alike, so the branch, texts and listeners are worked
		// out again each time.
		bindView(caseHolder,position);
		
		return view;
	}

}
