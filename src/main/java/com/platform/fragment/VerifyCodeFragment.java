/*
 * Shows which phone the code was sent to, and lets the user ask for a new code or submit the one
 * received. A 60-second VerifyCodeTimer starts when the view is first built and keeps the resend
 * button unclickable until it ends. Each resend clears the input and restarts the timer. Replies
 * arrive in onData: a good check cancels the timer and swaps this screen for
 * RetrievePasswordFragment on the back stack, and a failed request shows the server's message.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.ForgotPassword;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

/**
 * Second step of the ForgotPassword flow. It checks the code sent to host.phone and then moves on
 * to RetrievePasswordFragment.
 */
public class VerifyCodeFragment extends Fragment implements View.OnClickListener,
        ResultCallback {
    private DrawableRightEditText codeEdit;
    private TextView codeText;
    private Button checkVerifyBtn;
    /**
     * Package-visible so that VerifyCodeTimer can change its label and whether it can be clicked.
     */
    Button getVerifyBtn;
    private ForgotPassword host;
    private Activity activity;
    private View rootView;
    /**
     * Created in onCreateView. onClick, onData and onDestroy use it without a null check.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(final String url, final Object result) {

    }

    @Override
    public void onMessage(String url) {

    }

    @Override
    public void onData(String url, Object data) {
        // The reply must hold an error field. "0" is success, and other values come with a message
        // field.
        JSONObject job = JSON.parseObject(data.toString());
        String error = job.get("error").toString();
        if (url.equals("checkVerifyVCode")) {
            if (error.equals("0")) {
                // Stops the countdown so it no longer writes to the resend button after this
                // screen is replaced.
                countDownTimer.cancel();
                ToastUtil.dismissToast();
                FragmentTransaction transaction = getFragmentManager()
                        .beginTransaction();
                // Swaps the screen in the host's fab_framelayout container. The back stack entry
                // lets Back return to the code screen.
                transaction.replace(R.id.fab_framelayout,
                        new RetrievePasswordFragment());
                transaction.addToBackStack("");
                // commitAllowingStateLoss commits even after the activity state has been saved,
                // but the change can then be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            } else {
                String message = job.get("message").toString();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        } else if (url.equals("getVerifyCode")) {
            if (error.equals("0")) {
                ToastUtil.dismissToast();
            } else {
                String message = job.get("message").toString();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }

    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    private void bindListeners() {
        checkVerifyBtn.setOnClickListener(this);
        getVerifyBtn.setOnClickListener(this);
    }

    private void bindViews() {
        codeEdit = (DrawableRightEditText) rootView.findViewById(R.id.code_edit);
        checkVerifyBtn = (Button) rootView.findViewById(R.id.check_verify_btn);
        getVerifyBtn = (Button) rootView.findViewById(R.id.get_verify_btn);
        codeText = (TextView) rootView.findViewById(R.id.check_code_text);
        // Needs host, which onAttach sets before onCreateView runs.
        codeText.setText(getResources().getString(R.string.checkcode)
                + host.phone);
    }

    private void sendVerifyCode() {
        ToastUtil.showToast(activity, R.string.waiting);
        UserApi userApi = new UserApi();
        userApi.getVerifyCode(this, host.phone);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        host = (ForgotPassword) this.activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_btn:
                sendVerifyCode();
                // Clears the old code, then cancels and restarts the timer, so each resend starts
                // a full 60 seconds.
                codeEdit.setText("");
                countDownTimer.cancel();
                countDownTimer.start();
                getVerifyBtn.setClickable(false);
                break;
            case R.id.check_verify_btn:
                String code = codeEdit.getText().toString().trim();

                // After trimming, an empty code is flagged on the field and no request is made.
                if (code.equals("")) {
                    codeEdit.setError(getResources().getString(R.string.check_code_hint));
                } else {
                    ToastUtil.showToast(activity, R.string.waiting);
                    UserApi userapi = new UserApi();
                    userapi.checkVerifyCode(this, host.phone, code);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_check_code,
                    container, false);
            bindViews();
            bindListeners();
            // 60 * 1000 ms in total with one tick every 1000 ms, so the label counts down from
            // about 60 seconds.
            countDownTimer = new VerifyCodeTimer(this, 60 * 1000, 1000);
            countDownTimer.start();
            // The phone step has just sent a code, so resending stays off until the timer
            // finishes.
            getVerifyBtn.setClickable(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

}
