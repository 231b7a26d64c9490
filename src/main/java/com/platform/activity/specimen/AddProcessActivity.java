/*
 * Edits one process step (an Art) and hands it back to the calling screen. initView fills the form
 * from an Art passed in the intent, or leaves it blank to add a new one. The date is picked on
 * DateSelectActiviyty under request 1071, and MoneyWatcher keeps the money field current as the
 * amount is typed. Tapping the right toolbar text runs submitArt, which returns the Art and the
 * caller's position as RESULT_OK.
 */
package com.platform.activity.specimen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.platform.activity.DateSelectActiviyty;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.util.CommonUtils;
import com.platform.view.DrawableRightEditText;

/**
 * 工艺流程
 */
public class AddProcessActivity extends ToolbarTitleActivity{
	private DrawableRightEditText processEt,taskTimeEt,rateEt;
	/**
	 * Package-private, as MoneyWatcher reads and rewrites this field directly.
	 */
	DrawableRightEditText moneyEt;
	private String process,taskTime,rate;
	private String designDate;
	private Context context;
	private TextView designDateView;
	private Art art;
	/**
	 * Kept current by MoneyWatcher on each edit of moneyEt; submit checks only the field's text for
	 * emptiness. It is 0 when the field is empty.
	 */
	float money = 0f;
	

	private void bindListeners(){
		rightTextView.setOnClickListener(this);
		moneyEt.addTextChangedListener(new MoneyWatcher(this));
		designDateView.setOnClickListener(this);
	}
	/**
	 * Checks fields in a fixed order: process, design date, task time, rate, money. It shows the
	 * hint for the first empty one and stops there; only when all are filled is an Art built and
	 * returned. The amount comes from the money float, not the field text, so a typed 12 is sent
	 * as 12.0.
	 */
	private void submitArt(){
		process = processEt.getText()+"";
		if(CommonUtils.isEmpty(process)){
			Toast.makeText(this, getResources().getString(R.string.process_hint), Toast.LENGTH_SHORT).show();
		}else{
			designDate = designDateView.getText()+"";
			if(CommonUtils.isEmpty(designDate)){
				Toast.makeText(this, getResources().getString(R.string.design_date_hint), Toast.LENGTH_SHORT).show();
			}else{
				taskTime = taskTimeEt.getText()+"";
				if(CommonUtils.isEmpty(taskTime)){
					Toast.makeText(this,getResources().getString(R.string.cost_hours_hint),Toast.LENGTH_SHORT).show();
				}else{
					rate = rateEt.getText()+"";
					if(CommonUtils.isEmpty(rate)){
						Toast.makeText(this,getResources().getString(R.string.good_rate_hint),Toast.LENGTH_SHORT).show();
					}else if(CommonUtils.isEmpty(moneyEt.getText())){
						Toast.makeText(this,getResources().getString(R.string.cost_money_hint),Toast.LENGTH_SHORT).show();
					}else{
						art = new Art(process,designDate,taskTime,rate,money+"");
						Intent intent = new Intent();
						// Echoes the position the caller passed, or -1 if none, so the caller
						// knows which row the result is for.
						intent.putExtra("position",getIntent().getIntExtra("position",-1));
						intent.putExtra("art",art);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
		}
	}

	@Override
	protected void onHomeSelected() {
		finish();
	}

	@Override
	protected void initView() {
		context = this;
		// Null when adding; a non-null Art switches the screen to edit mode below.
		art = (Art)(getIntent().getSerializableExtra("art"));
		titleView.setTextSize(17f);
		rightTextView.setVisibility(View.VISIBLE);
		processEt = (DrawableRightEditText) findViewById(R.id.process_et);
		designDateView = (TextView) findViewById(R.id.design_date_et);
		taskTimeEt = (DrawableRightEditText) findViewById(R.id.tasktime_et);
		rateEt = (DrawableRightEditText) findViewById(R.id.rate_et);
		moneyEt = (DrawableRightEditText) findViewById(R.id.money_et);
		// Before the pre-fill, so that MoneyWatcher also takes the edited art's money.
		bindListeners();
		if(art != null){
			titleView.setText(getString(R.string.edit_tec_process));
			processEt.setText(art.getProcess());
			designDateView.setText(art.getEnddate());
			taskTimeEt.setText(art.getTasktime());
			rateEt.setText(art.getRate());
			moneyEt.setText(art.getMoney());
		}else{
			titleView.setText(getString(R.string.add_tec_process));
		}
	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.add_technolody_process_item;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// Same request code as the date pick started in onClick.
			case 1071:
				// no data when the date screen is left without a choice
				if (data != null) {
					String duedate = data.getStringExtra("selectedDate");
					designDateView.setText(duedate);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()){
			case R.id.design_date_et:
				Intent intent = new Intent(this,DateSelectActiviyty.class);
				startActivityForResult(intent, 1071);
				break;
			// The right toolbar text acts as the submit button.
			case R.id.right_textview:
				submitArt();
				break;
			default:
				break;
		}
	}
}
