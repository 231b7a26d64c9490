/*
 * Collects a phone number during registration and checks its format locally. It then runs two
 * server calls in order through UserApi, with itself as the ResultCallback: checkUserExists, then
 * getVerifyCode only if the first call succeeds. onData dispatches on the api name, parses the
 * reply as JSON and continues only when its error field reads "0". After the second call succeeds,
 * it replaces the container with CheckCodeFragment. A number that passes the format check is also
 * stored on the host Register activity.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.Register;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class PhoneVerifyFragment extends Fragment implements View.OnClickListener, ResultCallback {
	/**
	 * Inflated once and kept, so returning from the back stack reuses the same views and
	 * listeners.
	 */
	private View rootView;
	private Activity activity;

	private DrawableRightEditText phoneEdit;
	private Button verifyButton;
	private String phone;
	/**
	 * The host activity, cast in onAttach. requestVerifyCode writes the entered number into its
	 * phone field.
	 */
	private Register register;

	private void bindListeners() {
		// onClick reacts only to verify_button, so clicks on the edit field reach it but do
		// nothing.
		phoneEdit.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	/**
	 * 返回值为真的条件：不为空字符串，必须为11位数字，以1开头且第二位为3、5、7或8。
	 */
	private boolean isValidPhone(String pho) {
		boolean result = true;
		// The regex requires exactly 11 digits starting with 1 and then 3, 5, 7 or 8. For example,
		// "13812345678" passes, "12812345678" fails on the second digit, and a 10-digit number
		// fails on length.
		if (pho.equals("")) {
			result = false;
		} else if (!pho.matches("[1][3578]\\d{9}")) {
			result = false;
		}
		return result;
	}

	private void findViews() {
		phoneEdit = (DrawableRightEditText) rootView.findViewById(R.id.phone_edit);
		verifyButton = (Button) rootView.findViewById(R.id.verify_button);
	}

	/**
	 * 验证手机号是否符合要求
	 */
	private void requestVerifyCode() {
		// The input is trimmed so leading or trailing spaces do not fail the pattern. The value is
		// kept in phone for the later getVerifyCode call.
		phone = phoneEdit.getText().toString().trim();
		if (isValidPhone(phone)) {
			ToastUtil.showToast(activity, R.string.waiting);
			UserApi userApi = new UserApi();
			userApi.checkUserExists(this, phone);
			// This is stored as soon as the check request is sent, before any reply arrives.
			register.phone = phone;
		} else {
			phoneEdit.setError(getResources().getString(R.string.phone_error));
		}
	}

	@Override
	public void onError(Exception e) {
		ToastUtil.clearToast();
	}

	@Override
	public void onMessage(String msg) {
	}

	@Override
	public void onData(String apiName, Object data) {
		UserApi userApi;
		JSONObject dataObj = JSON.parseObject(data.toString());
		// The phone field saved in requestVerifyCode is reused, so the code is requested for the
		// same number that was checked.
		if (apiName.equals("checkUserExists")) {
			if (dataObj.get("error").toString().equals("0")) {
				userApi = new UserApi();
				userApi.getVerifyCode(this, phone);
			} else {
				// Any error value other than "0" is shown as the number already being registered.
				phoneEdit.setError(getResources().getString(R.string.user_already_exist));
				ToastUtil.clearToast();
			}
		} else if (apiName.equals("getVerifyCode")) {
			if (dataObj.get("error").toString().equals("0")) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.fab_framelayout, new CheckCodeFragment());
				ft.addToBackStack("");
				// commitAllowingStateLoss lets the replace proceed even if state was already
				// saved, since this runs after an asynchronous reply. addToBackStack lets the back
				// key return to this screen.
				ft.commitAllowingStateLoss();
				ToastUtil.dismissToast();
			} else {
				// The server's message text is shown to the user as-is.
				String msg = dataObj.get("message").toString();
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				ToastUtil.clearToast();
			}
		}
	}

	@Override
	public void onFinish() {
		// The waiting toast is cleared when the request finishes.
		ToastUtil.clearToast();
	}

	@Override
	public void onResult(String apiName, Object data) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		register = (Register) this.activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.verify_button:
				requestVerifyCode();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up and listeners bound only on the first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_verify, container, false);
			findViews();
			bindListeners();
		}
		return rootView;
	}
}
