/*
 * Collects a new password twice, checks that the two entries agree, and sends the password with
 * host.phone through UserApi.forgotPassword. The fragment passes itself as the ResultCallback, so
 * the reply arrives in onData. On success onData closes the whole host activity; otherwise it
 * shows the server's message. A waiting toast is shown before the request and is cleared by
 * onError, onFinish or the failure branch.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Last step of the ForgotPassword flow. It sets a new password for the account held in host.phone.
 */
public class RetrievePasswordFragment extends Fragment implements
        View.OnClickListener, ResultCallback {
    /**
     * Kept across onCreateView calls, so the layout is inflated and wired only once per fragment
     * instance.
     */
    private View rootView;
    private ForgotPassword host;
    private DrawableRightEditText newPasswordEdit, confirmPasswordEdit;
    private Button retrieveBtn;
    private String newPassword;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_retrieve_password,
                    container, false);
            bindViews();
            bindListeners();
        }
        return rootView;
    }

    private void bindViews() {
        newPasswordEdit = (DrawableRightEditText) rootView
                .findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (DrawableRightEditText) rootView
                .findViewById(R.id.confirm_pwd_edit);
        retrieveBtn = (Button) rootView.findViewById(R.id.retrieve_pwd_btn);
    }

    private void bindListeners() {
        retrieveBtn.setOnClickListener(this);
    }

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
        // The reply must be a JSON object with an error field. An error of "0" means success, and
        // any other value comes with a message field.
        JSONObject job = JSON.parseObject(data.toString());
        String error = job.get("error").toString();
        // Only replies tagged forgotPassword are handled, and any other url is ignored.
        if (url.equals("forgotPassword")) {
            if (error.equals("0")) {
                ToastUtil.dismissToast();
                // Success finishes the ForgotPassword activity itself, which ends every step of
                // the flow at once.
                host.finish();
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must be a ForgotPassword activity, or this cast throws ClassCastException.
        host = (ForgotPassword) this.activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrieve_pwd_btn:
                // Both fields are trimmed, so an input of only spaces counts as empty.
                newPassword = newPasswordEdit.getText().toString().trim();
                String confirmPwdStr = confirmPasswordEdit.getText().toString()
                        .trim();

                // Checks run in order and only the first failure is flagged: empty new password,
                // then empty confirmation, then a mismatch. For example, "abc" and "abd" pass the
                // first two checks and fail the third.
                if (newPassword.equals("")) {
                    newPasswordEdit.setError(getResources().getString(
                            R.string.new_password_hint));
                } else if (confirmPwdStr.equals("")) {
                    confirmPasswordEdit.setError(getResources().getString(
                            R.string.confirm_password_hint));
                } else if (!newPassword.equals(confirmPwdStr)) {
                    confirmPasswordEdit.setError(getResources().getString(
                            R.string.confirm_password_error));
                } else {
                    ToastUtil.showToast(activity, R.string.waiting);
                    UserApi userApi = new UserApi();
                    // host.phone was set by VerifyPhoneFragment earlier in the flow, and the
                    // password is sent as typed after trimming.
                    userApi.forgotPassword(this, host.phone, newPassword);
                }

                break;

            default:
                break;
        }
    }

}
