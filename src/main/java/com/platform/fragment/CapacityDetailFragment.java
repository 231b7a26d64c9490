/*
 * Shows the fields of one Product in a detail layout, using the platform Fragment with the host
 * activity cast to CapacityProductDetail. onCreateView inflates the layout, and bindViews looks up
 * every TextView and fills them from the host's product if it has one. showProduct later refills
 * the same views from any Product. CommonUtils turns the type and quality ids into names, and
 * toYesNo turns is_suite into text.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.activity.myplatformnquiry.CapacityProductDetail;
import com.platform.util.CommonUtils;
import com.platform.capacity.R;
import com.platform.entity.Product;
import com.platform.log.LogUtil;

public class CapacityDetailFragment extends Fragment {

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

	/**
	 * Maps the flag to a localized string: exactly "0" gives the no text, and any other value,
	 * such as "1", gives the yes text.
	 */
	private String toYesNo(String flag) {
		return flag.equals("0") ? getString(R.string.no) : getString(R.string.yes);
	}

	private CapacityProductDetail detailActivity;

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

		// Relies on onAttach having stored the activity; a host that is not a
		// CapacityProductDetail makes this cast throw ClassCastException.
		detailActivity = (CapacityProductDetail) activity;
		// If the host has no product yet, the views keep whatever text the layout defines until
		// showProduct is called.
		if (detailActivity.product != null) {
			nameText.setText(detailActivity.product.product_name);
			snText.setText(detailActivity.product.product_sn);
			sampleNumText.setText(detailActivity.product.demo_number);
			orderNumText.setText(detailActivity.product.product_number);
			typeText.setText(CommonUtils.getProductTypeName(detailActivity.product.type_id));
			qualityText.setText(CommonUtils.getProductQualityName(detailActivity.product.quanlity_id));
			infoText.setText(detailActivity.product.description);
			duseText.setText(detailActivity.product.plating_color);
			zhuanseText.setText(detailActivity.product.diamond_color);
			envText.setText(detailActivity.product.env_protection);
			suiteText.setText(toYesNo(detailActivity.product.is_suite));
			remarkText.setText(detailActivity.product.remark);
			packingText.setText(detailActivity.product.packing);
		}
	}

	/**
	 * Makes the same assignments as bindViews. A null product leaves the current text unchanged.
	 * Call it only after onCreateView, because the TextView fields are assigned only in bindViews.
	 */
	public void showProduct(Product product) {
		LogUtil.log("CapacityDetailFragment", "freshViews");
		if (product != null) {
			nameText.setText(product.product_name);
			snText.setText(product.product_sn);
			sampleNumText.setText(product.demo_number);
			orderNumText.setText(product.product_number);
			typeText.setText(CommonUtils.getProductTypeName(product.type_id));
			qualityText.setText(CommonUtils.getProductQualityName(product.quanlity_id));
			infoText.setText(product.description);
			duseText.setText(product.plating_color);
			zhuanseText.setText(product.diamond_color);
			envText.setText(product.env_protection);
			suiteText.setText(toYesNo(product.is_suite));
			remarkText.setText(product.remark);
			packingText.setText(product.packing);

		}
	}

	public CapacityDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_capacity_detail_fragment, container, false);
		bindViews();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

}
