/*
 * Shows a list of process steps (Art) through ArtAdapter. With flag 0 the steps come from the
 * intent's arts extra; any other flag sends a sample detail request for the passed ProduceCase and
 * shows a waiting toast. The answer arrives in onData under the sampledetail key. onData closes
 * the toast and, when error is 0, appends the arts under sample_d to the shared list and refreshes
 * the adapter.
 */
package com.platform.activity.specimen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ArtAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.ProduceCase;
import com.platform.request.InquiryRequest;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public class OrderProcessActivity extends ToolbarTitleActivity implements ResultCallback {
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private Activity activity;
	private ArtAdapter adapter;
	/**
	 * This is the same list object the adapter holds, so rows appear by mutating it and calling
	 * notifyDataSetChanged.
	 */
	private ArrayList<Art> arts = new ArrayList<>();
	private int flag = 0;
	
	/**
	 * Appends rather than replaces. Without sample_d nothing happens; with sample_d but no arts
	 * array, the list stays as it is but is still refreshed.
	 */
	private void loadArts(JSONObject jsonObject) {
		JSONObject sampleDjsonObject = jsonObject.getJSONObject("sample_d");
		if (sampleDjsonObject != null) {
			JSONArray jsonArray = sampleDjsonObject.getJSONArray("arts");
			for (int i = 0; jsonArray!=null&&i < jsonArray.size(); i++) {
				arts.add(JSON.toJavaObject(jsonArray.getJSONObject(i), Art.class));
			}
			
			adapter.notifyDataSetChanged();
						
		}

		
	}
	

	private void bindListeners() {
		rightTextView.setOnClickListener(this);
	}

	

	@Override
	public void onData(String url, Object object) {
		ToastUtil.dismissToast();
		if (url.equals("sampledetail")) {
			try {
				// A missing error or message key throws on toString and lands in the catch below,
				// just like a parse failure.
				JSONObject jsonObject = JSON.parseObject(object.toString());
				if (jsonObject.get("error").toString().equals("0")) {
						loadArts(jsonObject);
				} else {
					Toast.makeText(this,
							jsonObject.get("message").toString(),
							Toast.LENGTH_SHORT).show();
					ToastUtil.clearToast();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity,
						"the data format error", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * These callbacks are empty, so they change nothing on this screen.
	 */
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
		adapter = new ArtAdapter(activity,arts);
		recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		flag = getIntent().getIntExtra("flag", 0);
		if (flag == 0) {
			ArrayList<Art> passedArts = (ArrayList<Art>) getIntent().getSerializableExtra("arts");
			if (passedArts != null)
				arts.addAll(passedArts);
		}else {
			// Any non-zero flag requires a produceCase extra, since its id is read without a null
			// check.
			ProduceCase produceCase = (ProduceCase)getIntent().getSerializableExtra("produceCase");
			int status = getIntent().getIntExtra("status", 0);
			new InquiryRequest().getSampleBDetail(this,status, produceCase.getId());
			ToastUtil.showToast(activity, getString(R.string.waiting));

		}

		// Right text clicks go to onClick, whose switch has no cases.
		bindListeners();
	}


	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_process;
	}
	@Override
	public void onFinish()
	{
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()){

		}
	}
}
