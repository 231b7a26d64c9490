/*
 * Shows the status log of one task in a vertical list and lets the user add a new status line.
 * initView reads the task id, asks ProofingApi for the log and shows a waiting toast. The
 * "getStatus" reply fills the list that the adapter also reads. A click on the update button
 * builds a pending entry and sends it. Only when the "updateStatus" reply reports success is that
 * entry put at the top of the list and the input cleared.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.UpdateAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Update;
import com.platform.log.LogUtil;
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyProofingUpdateActivity extends ToolbarTitleActivity implements
		ResultCallback {
	private Context context;
	/**
	 * The adapter receives this same list in initView, so adding to it and then calling
	 * notifyDataSetChanged is how new rows appear.
	 */
	private List<Update> updates = new ArrayList<Update>();
	private RecyclerView.LayoutManager layoutManager;
	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private Button updateButton;
	private EditText updateEditText;
	/**
	 * Holds the entry built at send time until the server answers. A failed reply never adds it,
	 * and a second click before the reply replaces it.
	 */
	private Update pendingUpdate;
	/**
	 * Replaced in initView by the "task_id" intent extra, which both requests send.
	 */
	private String taskId = "";

	/**
	 * 事件绑定
	 */
	private void initListener() {
		updateButton.setOnClickListener(this);
	}

	private void updateStatusRequest() {
		// Appending "" turns the Editable into a String, so blank input becomes "" and isEmpty
		// stops the request.
		String status = updateEditText.getText() + "";
		if (!CommonUtils.isEmpty(status)) {
			// The timestamp is the device clock at the moment of the click, not a time taken from
			// the server reply.
			pendingUpdate = new Update(status, CommonUtils.formatDate(
					new Date(), "yyyy-MM-dd HH:mm:ss"), true);
			// 调用接口
			new ProofingApi()
					.updateTaskStatus(this, taskId,status);
		}
	}

	@Override
	public void onError(Exception e) {
		// A failed request only removes the waiting toast; pendingUpdate is left as it is.
		ToastUtil.clearToast();
	}

	@Override
	public void onResult(String flag, Object o) {
	}

	@Override
	public void onMessage(String flag) {
	}

	@Override
	public void onData(String flag, Object o) {
		// Drops the waiting toast before the reply is parsed, whichever request it answers.
		ToastUtil.dismissToast();
		try {
			if (flag.equals("getStatus")) {
				JSONObject obj = JSON.parseObject(o.toString());
				// 请求成功
				if (obj.get("error").toString().equals("0")) {
					// An "error" value of "0" means success. Each log entry is mapped to an Update
					// and appended after any rows already in the list.
					JSONArray array = obj.getJSONArray("statuslogs");
					for (int i = 0; i < array.size(); i++) {
						updates.add(JSON.toJavaObject(array.getJSONObject(i),
								Update.class));
					}

					LogUtil.log("MyProofingUpdateActivity", "list.size():"
							+ updates.size());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this, obj.get("message").toString(),
							Toast.LENGTH_SHORT).show();
					ToastUtil.clearToast();
				}

			}else if(flag.equals("updateStatus")){
				// A reply without an "error" key throws when toString is called on null, and the
				// catch below reports it as a format error.
				JSONObject obj = JSON.parseObject(o.toString());
				// 请求成功
				if (obj.get("error").toString().equals("0")) {
						// Index 0 puts the newest status above the entries loaded from the server.
						updates.add(0, pendingUpdate);
						adapter.notifyDataSetChanged();
						updateEditText.setText("");
						
				} else {
					Toast.makeText(this, obj.get("message").toString(),
							Toast.LENGTH_SHORT).show();
					ToastUtil.clearToast();
				}

			}
		} catch (Exception ex) {
			// Any parse or cast failure in either branch ends here with a long toast; the list is
			// not changed.
			ex.printStackTrace();
			Toast.makeText(context, "the data format error", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_proofing_update_activity;
	}

	/**
	 * home键被点击
	 */
	@Override
	protected void onHomeSelected() {
		finish();
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void initView() {
		this.context = this;
		titleView.setText(getString(R.string.update_status));
		titleView.setTextSize(17);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new UpdateAdapter(this, updates, false);
		recyclerView.setAdapter(adapter);

		updateButton = (Button) findViewById(R.id.update_btn);
		updateEditText = (EditText) findViewById(R.id.update_et);

		// Set before the load request below and before the button gets its listener, so every
		// request carries this id.
		taskId = getIntent().getStringExtra("task_id");

		// The reply arrives later in onData under the "getStatus" flag.
		new ProofingApi().getTaskStatusLog(this, taskId);
		ToastUtil.showToast(this, R.string.waiting);

		initListener();
	}

	@Override
	public void onFinish() {
		ToastUtil.clearToast();
	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_btn:
			// Only the update button is bound to this listener, so the default case is never used.
			updateStatusRequest();
			break;
		default:
			break;
		}
	}

}
