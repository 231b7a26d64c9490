/*
 * Drives the SMS verification-code step of registration for the phone number held by the host
 * Register activity. A 60-second VerifyCountDownTimer keeps the resend button unclickable and
 * relabels it each second. Pressing that button requests a new code through UserApi and restarts
 * the timer. Checking sends the typed code, and UserApi replies arrive in onData, where an error
 * value of "0" on the check reply swaps this fragment for RegisterFragment.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.Register;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class CheckCodeFragment extends Fragment implements View.OnClickListener, ResultCallback {
    private View rootView;
    private Activity hostActivity;
    private Register registerActivity;
    private DrawableRightEditText codeEdit;
    private Button checkButton;
    /**
     * Package-private so VerifyCountDownTimer can relabel it each tick and re-enable it when the
     * countdown ends.
     */
    Button getButton;
    private TextView checkCodeText;
    private VerifyCountDownTimer countDownTimer;

    private void bindListeners() {
        checkButton.setOnClickListener(this);
        getButton.setOnClickListener(this);
    }

    private void initViews() {
        codeEdit = (DrawableRightEditText) rootView.findViewById(R.id.code_edit);
        checkButton = (Button) rootView.findViewById(R.id.check_verify_btn);
        getButton = (Button) rootView.findViewById(R.id.get_verify_btn);
        checkCodeText = (TextView) rootView.findViewById(R.id.check_code_text);
        // registerActivity is assigned in onAttach, which runs before onCreateView calls this, so
        // the phone number is already available here.
        checkCodeText.setText(getResources().getString(R.string.checkcode) + registerActivity.phone);
    }

    private void sendVerifyCode() {
        ToastUtil.showToast(hostActivity, R.string.waiting);
        new UserApi().getVerifyCode(this, registerActivity.phone);
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(String api, Object object) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onData(String action, Object object) {
        // Every reply must be JSON carrying an error field, and failures also need a message
        // field, or toString on the missing value throws. The value is compared as a string, so a
        // numeric 0 and a text "0" both count as success.
        JSONObject json = JSON.parseObject(object.toString());
        String code = json.get("error").toString();
        if (action.equals("checkVerifyVCode")) {
            if (code.equals("0")) {
                // A replace that adds to the back stack does not destroy this fragment, so
                // onDestroy would not stop the timer; it is cancelled here instead.
                countDownTimer.cancel();
                ToastUtil.dismissToast();
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fab_framelayout, new RegisterFragment());
                transaction.addToBackStack("");
                // commitAllowingStateLoss lets the swap go through even if the reply lands after
                // the activity saved its state, and the back stack entry lets Back return to this
                // step.
                transaction.commitAllowingStateLoss();
            } else {
                String message = json.get("message").toString();
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        } else if (action.equals("getVerifyCode")) {
            if (code.equals("0")) {
                ToastUtil.dismissToast();
            } else {
                String message = json.get("message").toString();
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        registerActivity = (Register) hostActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_btn:
                sendVerifyCode();
                codeEdit.setText("");
                // Cancelling before start makes repeated presses restart the full 60 seconds
                // rather than keep an older countdown running.
                countDownTimer.cancel();
                countDownTimer.start();
                getButton.setClickable(false);
                break;
            case R.id.check_verify_btn:
                String code = codeEdit.getText().toString().trim();
                // Only a code that is blank after trimming is rejected locally; anything else goes
                // to the server.
                if (code.equals("")) {
                    codeEdit.setError(getResources().getString(R.string.check_code_hint));
                    break;
                }
                ToastUtil.showToast(hostActivity, R.string.waiting);
                new UserApi().checkVerifyCode(this, registerActivity.phone, code);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so coming back from the back stack
        // reuses it and does not restart the countdown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_check_code, container, false);
            initViews();
            bindListeners();
            countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);
            // The countdown starts as soon as the view is first built, so the resend button stays
            // locked for the first 60 seconds.
            countDownTimer.start();
            getButton.setClickable(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here because the timer holds this fragment and would otherwise keep calling
        // back into it.
        countDownTimer.cancel();
    }
}
