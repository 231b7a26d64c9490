/*
 * Detail screen for one product case hosted by ProductCaseDetail. It fills the same kind of
 * TextViews as the capacity detail view, but from the host's produceCase, and relabels the
 * capacity-number row with the sample-case string. A select button appears only for a case whose
 * is_select is "0". Tapping it records the case id in PrepareRecyclerAdapter.selectedIds and
 * returns the case to the caller through the activity result.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.platform.adapter.PrepareRecyclerAdapter;
import com.platform.activity.confirmpay.ProductCaseDetail;
import com.platform.util.CommonUtils;
import com.platform.capacity.R;

public class CaseDetailFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private Activity activity;

	private TextView nameText;
	private TextView snText;
	private TextView sampleNumText;
	private TextView orderNumText;
	private TextView typeText;
	private TextView qualityText;
	private TextView infoText;
	private TextView duseText;
	private TextView envText;
	private TextView packingText;
	private TextView zhuanseText;
	private TextView suiteText;
	private TextView remarkText;
	private TextView capaNumText;

	private Button selectButton;

	/**
	 * A null flag is treated like "0" and gives the no text; any other value gives yes.
	 */
	private String toYesNo(String flag) {
		if (flag == null)
			return getString(R.string.no);
		return flag.equals("0") ? getString(R.string.no) : getString(R.string.yes);
	}

	private ProductCaseDetail detailActivity;

	private void bindViews() {
		nameText = (TextView) rootView.findViewById(R.id.detail_name);
		snText = (TextView) rootView.findViewById(R.id.detail_sn);
		sampleNumText = (TextView) rootView.findViewById(R.id.detail_sample_num);
		orderNumText = (TextView) rootView.findViewById(R.id.detail_order_num);
		typeText = (TextView) rootView.findViewById(R.id.detail_type);
		qualityText = (TextView) rootView.findViewById(R.id.detail_quanlity);
		infoText = (TextView) rootView.findViewById(R.id.detail_info_text);
		duseText = (TextView) rootView.findViewById(R.id.detail_duse_text);
		envText = (TextView) rootView.findViewById(R.id.detail_env_text);
		packingText = (TextView) rootView.findViewById(R.id.detail_packing_text);
		zhuanseText = (TextView) rootView.findViewById(R.id.detail_zhuanse_text);
		suiteText = (TextView) rootView.findViewById(R.id.detail_suite_text);
		remarkText = (TextView) rootView.findViewById(R.id.detail_remark_text);
		capaNumText = (TextView) rootView.findViewById(R.id.detail_capa_num);
		capaNumText.setText(activity.getString(R.string.sample_case_sn));

		selectButton = (Button) rootView.findViewById(R.id.select_the_case_btn);

		// onAttach has already stored the activity when onCreateView calls this, so the cast works
		// as long as the host is a ProductCaseDetail.
		detailActivity = (ProductCaseDetail) activity;
		// When the host has no case, every field and the button keep their layout defaults.
		if (detailActivity.produceCase != null) {
			nameText.setText(detailActivity.produceCase.product_name);
			snText.setText(detailActivity.produceCase.product_sn);
			sampleNumText.setText(detailActivity.produceCase.demo_number);
			orderNumText.setText(detailActivity.produceCase.product_number);
			typeText.setText(CommonUtils.getProductTypeName(detailActivity.produceCase.type_id));
			qualityText.setText(CommonUtils.getProductQualityName(detailActivity.produceCase.quanlity_id));
			infoText.setText(detailActivity.produceCase.description);
			duseText.setText(detailActivity.produceCase.plating_color);
			zhuanseText.setText(detailActivity.produceCase.diamond_color);
			envText.setText(detailActivity.produceCase.env_protection);
			suiteText.setText(toYesNo(detailActivity.produceCase.is_suite));
			remarkText.setText(detailActivity.produceCase.remark);
			packingText.setText(detailActivity.produceCase.packing);

			// Only the exact value "0" shows the button and sets this fragment as its click
			// listener. Null, "1" or any other value leaves it with the layout's visibility and no
			// listener from here.
			if (detailActivity.produceCase.is_select != null) {
				if (detailActivity.produceCase.is_select.equals("0")) {
					selectButton.setVisibility(View.VISIBLE);
					selectButton.setOnClickListener(this);
				}
			}
		}
	}

	public CaseDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.case_detail_fragment, container, false);
		bindViews();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_the_case_btn:
			// Adds the id to the shared static selectedIds first. The case then goes back under
			// "produceCase" with RESULT_OK, and the host finishes.
			PrepareRecyclerAdapter.selectedIds.add(detailActivity.produceCase.id);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The whole case object goes in as a Serializable extra, so the caller can read it
			// back with the same key.
			bundle.putSerializable("produceCase", detailActivity.produceCase);
			intent.putExtras(bundle);
			// The result is set before finish so that it is delivered when the activity closes.
			detailActivity.setResult(Activity.RESULT_OK, intent);
			detailActivity.finish();
			break;
		default:
			break;
		}
	}

}
