/*
 * Lets a supplier enter a sample quote for one produce case: a unit price, a die price and a cast
 * date picked on a separate date screen. The case and the task id come from the launching intent.
 * Text watchers built with this activity are attached to the two price fields. Submitting checks
 * the unit price, then the die price, then the date. It then sends the proofPrice and diePrice
 * fields with the case, task and inquiry ids. A successful reply marks the case as quoted and
 * returns the caller's list position.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.DateSelectActiviyty;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.ProduceCase;
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class ProofingQouteActivity extends ToolbarTitleActivity implements
		ResultCallback {
	private Context context;
	private ProduceCase produceCase;
	/**
	 * The watcher classes are used here without an import, so they are in this package and can
	 * reach these package-private fields.
	 */
	DrawableRightEditText proofPriceEdit;
	DrawableRightEditText diePriceEdit;
	private TextView castTimeView, totalNumView;
	EditText totalPriceEdit;
	/**
	 * These fields, not the text of the edits, are what submitBid sends. Both start at 0.
	 */
	float proofPrice = 0, diePrice = 0;
	/**
	 * Set from the case's demo number in initView when that value is not empty.
	 */
	int demoNumber = 0;
	String proofSn;
	private String castTime;
	private String taskId;

	/**
	 * 事件绑定
	 */
	private void initListener() {
		// The right toolbar text acts as the submit button and is made visible in initView.
		rightTextView.setOnClickListener(this);

		proofPriceEdit.addTextChangedListener(new ProofingUnitPriceWatcher(this));
		diePriceEdit.addTextChangedListener(new ProofingDiePriceWatcher(this));
		castTimeView.setOnClickListener(this);
	}

	private void doRequest() {
		if (CommonUtils.isEmpty(proofPriceEdit.getText())) {
			Toast.makeText(this,
					getResources().getString(R.string.input_proofing_dest_price),
					Toast.LENGTH_SHORT).show();
		} else if (CommonUtils.isEmpty(diePriceEdit.getText())) {
			Toast.makeText(this,
					getResources().getString(R.string.input_demo_price),
					Toast.LENGTH_SHORT).show();
		} else {
			
			// The cast time text only changes when the date screen returns a choice, so it stays
			// empty until a date is picked.
			castTime = castTimeView.getText()+"";
			if(CommonUtils.isEmpty(castTime)){
				   Toast.makeText(this,
							getResources().getString(R.string.input_demo_enddate),
							Toast.LENGTH_SHORT).show();
			}else
			{
				//调用接口
				new ProofingApi()
						.submitBid(this, proofPrice, diePrice,proofSn,castTime,produceCase.getId(),taskId,produceCase.getInquiry_id());
				
				// Shown only after the request has been sent; every failed validation path shows
				// its own toast instead.
				ToastUtil.showToast(this, R.string.waiting);
			}
		}
	}

	@Override
	public void onError(Exception e) {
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
		ToastUtil.dismissToast();
		// Only the "proofingQoute" reply is handled; any other flag just dismisses the waiting
		// toast.
		if(flag.equals("proofingQoute")){
			try {
				JSONObject obj = JSON.parseObject(o.toString());
				// 请求成功
				if (obj.get("error").toString().equals("0")) {
					Toast.makeText(context, getResources().getString(R.string.proof_qoute_success), Toast.LENGTH_SHORT).show();

					Intent data = new Intent();
					// Marks the case held by this screen as quoted.
					produceCase.setBided(1);
					// Returns the index the caller passed in, defaulting to 0.
					// ProofingQouteDetailActivity's handler for request code 1070 uses it to mark
					// that row as quoted.
					data.putExtra("position", getIntent().getIntExtra("position",0));
					setResult(RESULT_OK, data);
					finish();

				} else {
					Toast.makeText(this, obj.get("message").toString(),
							Toast.LENGTH_SHORT).show();
					ToastUtil.clearToast();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(context, "the data format error",
						Toast.LENGTH_LONG).show();
			}

		} 

	}

	@Override
	protected int getLayoutId() {
		return R.layout.proofing_qoute_activity;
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
		titleView.setText(getString(R.string.proof_qoute_title));
		titleView.setTextSize(19);
		rightTextView.setVisibility(View.VISIBLE);
		proofPriceEdit = (DrawableRightEditText) findViewById(R.id.proof_price_et);
		diePriceEdit = (DrawableRightEditText) findViewById(R.id.die_price_et);
		castTimeView = (TextView) findViewById(R.id.proof_cast_time_et);
		totalPriceEdit = (EditText) findViewById(R.id.proof_total_price_tv);
		totalNumView = (TextView) findViewById(R.id.proof_total_num_tv);
		

		
		// The case extra is required: its demo number and ids are used below and again when the
		// quote is submitted.
		produceCase = (ProduceCase) getIntent().getSerializableExtra(
				"produceCase");
		
		taskId = getIntent().getStringExtra("task_id");
		
		totalNumView.setText(produceCase.getDemo_number()+"");
		if(!CommonUtils.isEmpty(produceCase.getDemo_number())){
			// parseInt throws NumberFormatException for text that is not a whole number, and
			// nothing in initView catches it.
			demoNumber = Integer.parseInt(produceCase.getDemo_number());
		}

		initListener();
	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	public void onFinish() {
		ToastUtil.clearToast();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Matches the request code used when the date screen is opened in onClick.
		case 1071:
			// no data when the date screen is left without a choice
			if (intent != null) {
				castTimeView.setText(intent.getStringExtra("selectedDate"));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_textview:
			doRequest();
			break;
		case R.id.proof_cast_time_et:
			Intent intent = new Intent(this,
					DateSelectActiviyty.class);
			// The chosen date comes back as the "selectedDate" extra in onActivityResult.
			startActivityForResult(intent, 1071);
			break;
		default:
			break;
		}
	}

}
