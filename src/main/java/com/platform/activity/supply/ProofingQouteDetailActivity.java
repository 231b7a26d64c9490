/*
 * Shows one task's header and its produce cases, with a complete button whose state follows the
 * cases' quote flags. The "action" extra picks the mode and the request: 0 loads the proofing
 * detail, 1 and 4 load the auction detail, and 2 loads outside info. Mode 4 hides the button. A
 * single onData handles the detail reply and two completion replies. Any reply that carries
 * is_finish can hide the completion layout. Results from child screens update the flags under
 * request code 1070 and hide the button under 1072.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ProduceCaseListAdapter;
import com.platform.activity.myauction.AuctionList;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.entity.ProduceCase;
import com.platform.entity.ProofingQouteView;
import com.platform.log.LogUtil;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProofingQouteDetailActivity extends ToolbarTitleActivity
		implements ResultCallback {
	private Context context;
	private ListView listView;
	/**
	 * The adapter gets this same list, so cases added here appear after notifyDataSetChanged.
	 */
	private List<ProduceCase> produceCases = new ArrayList<ProduceCase>();
	private ProofingQouteView qouteView;
	private ProduceCaseListAdapter adapter;
	private Button completeButton;
	private View completeLayout;
	/**
	 * Drives the request chosen in initView, the button's label, which quote flag is checked, and
	 * what a click on the button does.
	 */
	private int action = 0;
	/**
	 * The caller's list index, sent back with RESULT_OK after a "completeBigQoute" reply.
	 */
	private int position;
	private String taskId;
	/**
	 * Passed to the adapter. In mode 2 the button is kept only when status is 3.
	 */
	private int status = -1;
	/**
	 * Set only by a successful detail reply; onClick and the "completeProduceBigQoute" branch both
	 * read its id.
	 */
	private Bid bid;
	private TextView productInfoView;
	/**
	 * 1 hides the whole completion layout in updateCompleteButton.
	 */
	private int finished = 0;// 是否结束报价

	/**
	 * 事件绑定
	 */
	private void initListener() {
		completeButton.setOnClickListener(this);
	}

	/**
	 * A null task leaves the header as it is. Mode 1 also hides the supplier date row.
	 */
	private void fillTaskInfo(Bid task) {
		if (task != null) {
			if (action == 1) {
				qouteView.supplier_date_wraper.setVisibility(View.GONE);
			}
			qouteView.title_tv.setText(task.getTask_title());
			qouteView.order_num_tv.setText(task.getTask_sn());
			qouteView.supply_date_tv.setText(task.getTask_enddate());
			qouteView.contact_tv.setText(task.getContact());
			qouteView.phone_tv.setText(task.getPhone());
			qouteView.end_date_tv.setText(task.getBid_enddate());
			qouteView.company_tv.setText(task.getCompany());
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
		try {
			Intent intent = new Intent();
			ToastUtil.dismissToast();
			JSONObject obj = JSON.parseObject(o.toString());
			// 请求成功
			String errorCode = obj.get("error").toString();
			// is_finish is read before the error code is checked, so even a failed reply can hide
			// the completion layout.
			Object isFinish = obj.get("is_finish");
			if (isFinish != null) {
				// The value goes through a string before parsing, so a number and a numeric string
				// both work; for example "1" gives 1.
				finished = Integer.parseInt(isFinish + "");
				updateCompleteButton();
			}
			if (errorCode.equals("0")) {

				if (flag.equals("getProofingQouteDetail")) {
					bid = JSON.toJavaObject(obj.getJSONObject("task"),
							Bid.class);

					// The adapter needs the task id from the reply, not the one from the intent.
					adapter.setTaskId(bid.getId());

					fillTaskInfo(bid);

					JSONArray array = obj.getJSONArray("cases");
					// With no cases the button stays disabled. Any case with bided 0, or outside
					// the sample quote (action 0) goods_bided 0, also disables it, while null
					// flags are ignored.
					boolean canComplete = array.size() == 0 ? false : true;
					for (int i = 0; i < array.size(); i++) {
						ProduceCase produceCase = JSON.toJavaObject(
								array.getJSONObject(i), ProduceCase.class);
						if ((produceCase.getBided() != null && produceCase.getBided() == 0)
								|| (action != 0 && produceCase.getGoods_bided() != null && produceCase
										.getGoods_bided() == 0)) {
							canComplete = false;
						}
						// Cases are appended, so a second detail reply would add its cases after
						// the first set.
						produceCases.add(produceCase);
					}
					// Set after any call to updateCompleteButton above, which changes only the
					// label and visibility, so this line alone decides whether the button is
					// enabled.
					completeButton.setEnabled(canComplete);

					adapter.notifyDataSetChanged();

				} else if (flag.equals("completeBigQoute")) {
					Toast.makeText(this,
							getString(R.string.complete_bigproofing_qoute),
							Toast.LENGTH_SHORT).show();
					intent.putExtra("position", position);
					setResult(RESULT_OK, intent);
					finish();
				} else if (flag.equals("completeProduceBigQoute")) {
					Toast.makeText(this,
							getString(R.string.complete_bigproofing_qoute),
							Toast.LENGTH_SHORT).show();
					// Opens the auction list for this task with request code 1072; a RESULT_OK
					// from it hides the complete button.
					Intent data = new Intent(context, AuctionList.class);
					data.putExtra("task_id", bid.getId());
					startActivityForResult(data, 1072);

				}

			} else {
				// A non-zero error shows the server's message and leaves the list as it is.
				Toast.makeText(this, obj.get("message").toString(),
						Toast.LENGTH_SHORT).show();
				ToastUtil.clearToast();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(context, "the data format error", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.proofing_qoute_detail_activity;
	}

	/**
	 * home键被点击
	 */
	@Override
	protected void onHomeSelected() {
		LogUtil.log("ProofingQouteDetailActivity", "clickMenu");
		finish();
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void initView() {
		this.context = this;
		// All the intent extras are read before any layout decision, because mode and status
		// choose the labels and the request.
		action = getIntent().getIntExtra("action", 0);
		LogUtil.log("ProofingQouteDetailActivity", "action:" + action);
		position = getIntent().getIntExtra("position", 0);
		status = getIntent().getIntExtra("status", -1);
		taskId = getIntent().getStringExtra("task_id");
		titleView.setText(getString(R.string.proof_detail_title));
		titleView.setTextSize(17);
		qouteView = new ProofingQouteView(this);
		qouteView.price_btn_wraper = findViewById(R.id.price_btn_wraper);
		qouteView.price_btn_wraper.setVisibility(View.GONE);
		productInfoView = (TextView) findViewById(R.id.product_qoute_info_tv);
		listView = (ListView) findViewById(R.id.recyclerview);
		adapter = new ProduceCaseListAdapter(this, produceCases, false, action);
		adapter.setStatus(status);
		listView.setAdapter(adapter);
		completeButton = (Button) findViewById(R.id.comlete_qoute_btn);
		completeLayout = findViewById(R.id.complete_btn_wraper);

		// Mode 0 sets the sample label here; modes 1 and 2 set the bulk label.
		if (action == 0) {
			completeButton.setText(getString(R.string.complete_proofing_qoute));// 完成样品报价
			new ProofingApi().getProofingDetail(this, taskId);
		} else if (action == 1) {
			titleView.setText(getString(R.string.product_qoute_detail));
			productInfoView.setText(getString(R.string.product_goods_info));
			completeButton.setText(getString(R.string.complete_bigproofing_qoute));
			completeButton.setVisibility(View.VISIBLE);
			
			new ProofingApi().getAuctionDetail(this, taskId);
		} else if (action == 2) {
			if (status == 3) {
				completeButton.setText(getString(R.string.complete_bigproofing_qoute));
			} else {
				// 设置完成按钮隐藏
				completeLayout.setVisibility(View.GONE);
			}
			// Mode 2 loads outside info even when the completion layout has been hidden.
			new ProofingApi().getOutsideInfo(this, taskId);
		} else if(action == 4){
			completeLayout.setVisibility(View.GONE);
			new ProofingApi().getAuctionDetail(this, taskId);
		}
		// Every request above is answered in onData, where this toast is dismissed, or in onError
		// and onFinish, where it is cleared.
		ToastUtil.showToast(this, R.string.waiting);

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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1070:
			if (resultCode == RESULT_OK) {

				// -1 means the quote screen sent no position; any other value must be a valid
				// index into produceCases.
				int position = data.getIntExtra("position", -1);
				LogUtil.log("ProofingQouteDetailActivity", "position:"
						+ position);
				if (position != -1) {
					// Mode 0 marks the sample flag; every other mode marks the goods flag.
					if (action == 0) {
						produceCases.get(position).setBided(1);
					} else {
						produceCases.get(position).setGoods_bided(1);
					}
					adapter.notifyDataSetChanged();
				}

				// Checks every case again rather than only the one just changed, so the button is
				// enabled only when no case still has a zero flag.
				boolean allBided = true;

				// action 0 checks the sample flag bided; every other action checks goods_bided.
				// As in the detail reply, a null flag is ignored.
				for (ProduceCase produceCase : produceCases) {
					if (action == 0) {
						if (produceCase != null && produceCase.getBided() != null && produceCase.getBided() == 0) {
							allBided = false;
						}
					} else {
						if (produceCase != null && produceCase.getGoods_bided() != null && produceCase.getGoods_bided() == 0) {
							allBided = false;
						}
					}

				}
				completeButton.setEnabled(allBided);

			}
			break;
		case 1072:
			if (resultCode == RESULT_OK) {
				// RESULT_OK from either the completion form or the auction list hides the button.
				completeButton.setVisibility(View.GONE);

			}
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comlete_qoute_btn:
			// bid is set only after a successful detail reply, so clicking before then has no task
			// id to read and does nothing.
			if (bid == null) {
				// Before the detail reply there is no task id to send, so a click does nothing.
				break;
			}
			if (action == 0) {
				Intent intent = new Intent(context,
						ProofingCompleteQouteActivity.class);
				intent.putExtra("task_id", bid.getId());

				intent.putExtra("action", action);
				// ProofingCompleteQouteActivity returns RESULT_OK after a successful completion,
				// and the 1072 handler then hides this button.
				startActivityForResult(intent, 1072);
			} else if (action == 2) {
				// action 2 completes the bulk-goods quote directly instead of opening the contact form.
				new ProofingApi().completeGoods(this, bid.getId());
				// The reply to this call also comes back through onData, where the waiting toast
				// is dismissed.
				ToastUtil.showToast(context, getString(R.string.waiting));
			} else if (action == 1) {
				// 完成报价
				Intent intent = new Intent(context,
						ProofingCompleteQouteActivity.class);
				intent.putExtra("task_id", bid.getId());
				intent.putExtra("action", action);
				startActivityForResult(intent, 1072);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * finished 1 hides the layout. Otherwise the label is set by mode: sample wording for 0 and
	 * bulk wording for every other mode.
	 */
	private void updateCompleteButton() {
		if (finished == 1) {
			completeLayout.setVisibility(View.GONE);
		} else {
			if (action == 0)
				completeButton
						.setText(getString(R.string.complete_proofing_qoute));// 完成样品报价
			else
				completeButton
						.setText(getString(R.string.complete_bigproofing_qoute));// 完成大货报价
		}
	}

}
