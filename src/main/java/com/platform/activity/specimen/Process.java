/*
 * Lists process steps (Art) with ProcessAdapter and, when flag is 1, lets the user edit them and
 * send the list back. The intent's arts fill the list; in edit mode an empty list gets one blank
 * Art as a placeholder, and flag becomes 3 to mark it. Results arrive in onActivityResult: 1071
 * sets a row's end date, 7021 inserts a new Art and 7022 copies edits into an existing one. The
 * right toolbar text returns the list as RESULT_OK.
 */
package com.platform.activity.specimen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ProcessAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.log.LogUtil;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public class Process extends ToolbarTitleActivity implements ResultCallback {
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private Activity activity;
	private ProcessAdapter adapter;
	/**
	 * Shared with the adapter by reference, so changes made here show after a notify call.
	 */
	private ArrayList<Art> arts = new ArrayList<>();
	private TextView operateTv;
	private String caseId = "";
	/**
	 * 1 is edit mode; 3 is edit mode while the list holds only the blank placeholder from
	 * initView. It goes back to 1 once that row is replaced or edited.
	 */
	protected int flag = 0;
	private int action = 0;
	
	private void bindListeners() {
		rightTextView.setOnClickListener(this);
	}

	

	/**
	 * Appends fetched arts to whatever the list already holds. A reply without an arts array
	 * throws and ends in the catch's format toast.
	 */
	@Override
	public void onData(String url, Object object) {
		ToastUtil.dismissToast();

		try {
			if (url.equals("getProcess")) {				
				JSONObject jsob = JSON.parseObject(object.toString());
				if (jsob.get("error").toString().equals("0")) {
					JSONArray jsonArray = jsob.getJSONArray("arts");
					for (int i = 0; i < jsonArray.size(); i++) {
						arts.add(JSON.toJavaObject(
								jsonArray.getJSONObject(i), Art.class));
					}
					// In edit mode, an empty result still leaves one blank row to work on.
					if(arts.size() == 0&&flag == 1){
						arts.add(new Art());
					}
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this,
							jsob.get("message").toString(),
							Toast.LENGTH_SHORT).show();
					ToastUtil.clearToast();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity,
					"the data format error", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onResult(String key, Object object) {

	}

	@Override
	public void onError(Exception error) {

	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	protected void onHomeSelected()
	{
		finish();
	}

	@Override
	protected void initView()
	{
		activity = this;
		titleView.setText(getResources().getString(R.string. tec_process));
		titleView.setTextSize(17f);
		adapter = new ProcessAdapter(activity,arts);
		recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		caseId = getIntent().getStringExtra("case_id");
		flag = getIntent().getIntExtra("flag", 0);
		action = getIntent().getIntExtra("action", 0);
		ArrayList<Art> passedArts = (ArrayList<Art>)getIntent().getSerializableExtra("arts");
		if(passedArts != null)arts.addAll(passedArts);
		// The adapter gets flag before the check below can turn it into 3, so it sees 1 in that
		// case.
		adapter.setMode(flag);
		if(flag == 1){
			operateTv = (TextView)findViewById(R.id.operate_tv);
			operateTv.setVisibility(View.VISIBLE);
			rightTextView.setVisibility(View.VISIBLE);
		}
		if(arts.size() == 0&&flag == 1){
			arts.add(new Art());
			flag = 3;
		}
		bindListeners();
	}


	@Override
	protected int getHomeIconRes()
	{
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.technolody_process;
	}
	@Override
	public void onFinish()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int position ;
		switch (requestCode) {
			case 1071:
				if(resultCode == Activity.RESULT_OK){
					// Defaults to row 0 when no position is sent.
					position = data.getIntExtra("position",0);
					arts.get(position).setEnddate(data.getStringExtra("selectedDate"));
					adapter.notifyItemChanged(position);
				}
				
				break;
			case 7021:
				if(resultCode == Activity.RESULT_OK){
					position = data.getIntExtra("position",-1);
					Art art = (Art)data.getSerializableExtra("art");
					// Placeholder case: the blank row sits at index 0 and is removed before the
					// insert. For example, [blank] with position 0 becomes [] and then [art].
					if(flag == 3){
						arts.remove(0);
						flag = 1;
						arts.add(position, art);
					}else{
						arts.add(position, art);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			// Copies fields into the existing Art rather than replacing it, so the list keeps the
			// same object at that position. An edited placeholder is a real row, so flag returns
			// to 1.
			case 7022:
				if(resultCode == Activity.RESULT_OK){
					position = data.getIntExtra("position",-1);
					Art art = (Art)data.getSerializableExtra("art");
					LogUtil.log("Process", "edit art:"+art.getTasktime()+",position:"+position);
					Art temp = arts.get(position);
					temp.setProcess(art.getProcess());
					temp.setEnddate(art.getEnddate());
					temp.setTasktime(art.getTasktime());
					temp.setRate(art.getRate());
					temp.setMoney(art.getMoney());
					flag = 1;
					adapter.notifyItemChanged(position);
				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent data;
		switch (v.getId()){
			case R.id.right_textview:
				data = new Intent();
				// The placeholder alone is never returned; in that case the caller gets an empty
				// list.
				if(flag == 3){
					arts.clear();
				}
				data.putExtra("arts",arts);
				setResult(Activity.RESULT_OK, data);
				finish();
				break;
		}
	}
}
