/*
 * Collects a company name, contact name and phone number to finish the quote on a task. The fields
 * are prefilled from the current user. An "action" extra of 1 chooses bulk completion and hides
 * the agreement row; any other value uses sample completion. Submitting checks the three fields in
 * order and calls one of two ProofingApi methods. A successful reply returns RESULT_OK with
 * "result" set to "Y" and closes the screen. While the agreement row is shown, its check box
 * decides whether the complete button is enabled.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.Agreement;
import com.platform.base.BaseApplication;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.User;
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

public class ProofingCompleteQouteActivity extends ToolbarTitleActivity
		implements CompoundButton.OnCheckedChangeListener, ResultCallback {
	private Context context;
	/**
	 * 1 selects completeProduceBig. Any other value, including the default 0, selects
	 * finishProofing. Read from the intent in initView.
	 */
	private int action = 0;
	private String companyName, contactName, contactPhone, taskId;
	private EditText companyNameEdit, contactNameEdit, contactPhoneEdit;
	private View protocolLayout;
	private CheckBox protocolCheck;
	private Button completeButton;
	private TextView protocolText;
	private User user;
	private BaseApplication app;

	/**
	 * 事件绑定
	 */
	private void initListener() {
		// This activity is the click listener for both the button and the agreement text; onClick
		// tells them apart by view id.
		completeButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		protocolCheck.setOnCheckedChangeListener(this);
	}

	private void doRequest() {
		// The values are read again on each submit, so changes the user made to the prefilled text
		// are the ones sent.
		companyName = companyNameEdit.getText() + "";
		contactName = contactNameEdit.getText() + "";
		contactPhone = contactPhoneEdit.getText() + "";
		// Only the first empty field in the order company, name, phone is reported, and no request
		// is sent.
		if (CommonUtils.isEmpty(companyName)) {
			Toast.makeText(context,
					getResources().getString(R.string.input_company_name),
					Toast.LENGTH_SHORT).show();
		} else if (CommonUtils.isEmpty(contactName)) {
			Toast.makeText(context,
					getResources().getString(R.string.contact_name_hint),
					Toast.LENGTH_SHORT).show();
		} else if (CommonUtils.isEmpty(contactPhone)) {
			Toast.makeText(context,
					getResources().getString(R.string.contact_phone_hint),
					Toast.LENGTH_SHORT).show();
		} else {
			if (action == 1) {
				// The two calls take their arguments in different orders: the task id comes first
				// here and last in finishProofing.
				new ProofingApi().completeProduceBig(this, taskId, companyName,
						contactName, contactPhone);
			} else {
				new ProofingApi().finishProofing(this, companyName, contactName,
						contactPhone, taskId);
			}
			// The waiting toast is dismissed in onData and cleared in onError and onFinish.
			ToastUtil.showToast(context, getString(R.string.waiting));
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
		// Both flags are accepted because either of the two requests above may be the one that
		// answers.
		if (flag.equals("proofingQoute") || flag.equals("completeProduceBigQoute")) {
			try {
				JSONObject obj = JSON.parseObject(o.toString());
				// 请求成功
				if (obj.get("error").toString().equals("0")) {
					Toast.makeText(
							context,
							getResources().getString(R.string.complete_qoute),
							Toast.LENGTH_SHORT).show();
					// ProofingQouteDetailActivity starts this screen with request code 1072 and
					// hides its complete button when RESULT_OK comes back.
					Intent data = new Intent();
					data.putExtra("result", "Y");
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
		return R.layout.proofing_complete_qoute_activity;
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
		app = (BaseApplication) getApplication();
		// The user must be non-null, because the three fields are filled from it further down.
		user = app.getCurrentUser();
		this.context = this;
		titleView.setTextSize(17);

		action = getIntent().getIntExtra("action", 0);

		completeButton = (Button) findViewById(R.id.complete_btn);
		companyNameEdit = (EditText) findViewById(R.id.company_name_et);
		contactNameEdit = (EditText) findViewById(R.id.contact_name_et);
		contactPhoneEdit = (EditText) findViewById(R.id.contact_phone_et);
		protocolText = (TextView) findViewById(R.id.inquiry_protocal_text);

		protocolLayout = findViewById(R.id.inquiry_protocol_layout);
		protocolCheck = (CheckBox) findViewById(R.id.inquiry_protocal_check);

		// With the agreement row gone in bulk mode, the check box can no longer change whether the
		// complete button is enabled.
		if (action == 1) {
			titleView.setText(getString(R.string.complete_bigproofing_qoute));
			protocolLayout.setVisibility(View.GONE);
		} else {
			titleView.setText(getString(R.string.complete_qoute));

		}

		companyNameEdit.setText(user.getCompany());
		contactNameEdit.setText(user.getName());
		contactPhoneEdit.setText(user.getMobile());

		initListener();

		// Read after the listeners are bound, but initView finishes before any click can be
		// handled, so doRequest always sees it.
		taskId = getIntent().getStringExtra("task_id");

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
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.inquiry_protocal_check:
			// The button is enabled exactly while the agreement box is checked.
			if (isChecked) {
				completeButton.setEnabled(true);
			} else {
				completeButton.setEnabled(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inquiry_protocal_text:
			Intent intent = new Intent(ProofingCompleteQouteActivity.this,
					Agreement.class);
			intent.putExtra("AGREEMENT", 4);
			// Opens the agreement screen with AGREEMENT set to 4; this screen waits for no result
			// from it.
			startActivity(intent);
			break;
		case R.id.complete_btn:
			doRequest();
			break;
		default:
			break;
		}
	}

}
