/*
 * Final registration step: collects a nickname and password, checks them locally, and registers
 * the phone number held by the host Register activity through UserApi. The reply comes back in
 * onData. On success the returned token is saved, PortraitActivity is started and the registration
 * activity finishes; otherwise the server message is shown.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.PortraitActivity;
import com.platform.activity.Register;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class RegisterFragment extends Fragment implements View.OnClickListener, ResultCallback {
    private View rootView;
    private Activity hostActivity;
    private Register registerActivity;
    /**
     * Declared as TextView but bound to DrawableRightEditText views; only getText and setError are
     * used on them.
     */
    private TextView nicknameEdit, passwordEdit, confirmEdit;
    private Button registerButton;

    private void bindViews() {
        nicknameEdit = (DrawableRightEditText) rootView.findViewById(R.id.nickname_edit);
        passwordEdit = (DrawableRightEditText) rootView.findViewById(R.id.password_edit);
        confirmEdit = (DrawableRightEditText) rootView.findViewById(R.id.confirm_pwd_edit);
        registerButton = (Button) rootView.findViewById(R.id.register_btn);
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this);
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
        JSONObject json = JSON.parseObject(object.toString());
        // Replies must be JSON with an error field, and failures also need a message field, or
        // toString on the missing value throws; only "0" counts as success.
        String code = json.get("error").toString();
        if (action.equals("register")) {
            if (code.equals("0")) {
                ToastUtil.dismissToast();
                // A successful reply must carry a token field, which is stored before the next
                // screen starts.
                SharedPrefs.putString("token", json.get("token").toString());
                Intent intent = new Intent(registerActivity, PortraitActivity.class);
                startActivity(intent);
                // Finishing the Register host also ends this fragment, so Back cannot return to
                // the registration screens.
                registerActivity.finish();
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
            case R.id.register_btn:
                String nickname = nicknameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String confirm = confirmEdit.getText().toString().trim();
                // The checks run in this order and stop at the first failure, with the error shown
                // on that field; for example, a filled nickname with a blank password marks only
                // the password field.
                if (nickname.equals("")) {
                    nicknameEdit.setError(getResources().getString(R.string.nickname_hint));
                    break;
                }
                if (password.equals("")) {
                    passwordEdit.setError(getResources().getString(R.string.new_password_hint));
                    break;
                }
                if (confirm.equals("")) {
                    confirmEdit.setError(getResources().getString(R.string.confirm_password_hint));
                    break;
                }
                // Both values were trimmed, so passwords that differ only in leading or trailing
                // spaces count as equal and are sent trimmed.
                if (!password.equals(confirm)) {
                    confirmEdit.setError(getResources().getString(R.string.confirm_password_error));
                    break;
                }
                ToastUtil.showToast(hostActivity, R.string.waiting);
                new UserApi().register(this, registerActivity.phone, nickname, password);
                // Saved as soon as the request is sent, before any reply, so the username is
                // stored even if registration fails.
                SharedPrefs.putString("username", registerActivity.phone);
                // 密码不以明文保存
                SharedPrefs.putString("password", "");
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set_password, container, false);
            bindViews();
            bindListeners();
        }
        return rootView;
    }

}
