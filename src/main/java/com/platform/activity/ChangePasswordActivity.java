/*
 * Lets the user change the password by entering the old password and the new one twice. initView
 * wires the change button. onClick validates the three trimmed fields and, when they pass, shows a
 * waiting toast and calls UserApi.changePassword with this activity as the ResultCallback. The
 * reply arrives in onData, which closes the screen when the JSON error field is "0" and otherwise
 * shows the server message. onError and onFinish only clear the toast.
 */
package com.platform.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class ChangePasswordActivity extends ToolbarTitleActivity implements ResultCallback {

    private Activity activity;
    private DrawableRightEditText oldPasswordEdit;
    private DrawableRightEditText newPasswordEdit;
    private DrawableRightEditText confirmPasswordEdit;
    private Button changeButton;

    @Override
    public void onError(Exception exception) {
        ToastUtil.clearToast();
    }

    @Override
    public void onData(String action, Object data) {

        // The reply is parsed as a JSON object, and its error field is read before the action is
        // checked, so every reply must carry that field.
        JSONObject jo = JSON.parseObject(data.toString());
        String error = jo.get("error").toString();
        if (action.equals("changePassword")) {

            if (error.equals("0")) {
                // On success the waiting toast is dismissed and the activity finishes, returning
                // to the previous screen.
                ToastUtil.dismissToast();
                finish();
            } else {
                String message = jo.get("message").toString();
                Toast.makeText(activity
                        , message
                        , Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }

        }
    }

    @Override
    public void onResult(String action, Object data) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {

        // Kept so the Toast in onData has a Context.
        activity = this;


        titleView.setText(getString(R.string.change_password));
        titleView.setTextSize(17);

        oldPasswordEdit = (DrawableRightEditText) findViewById(R.id.old_password_edit);
        newPasswordEdit = (DrawableRightEditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (DrawableRightEditText) findViewById(R.id.confirm_pwd_edit);
        changeButton = (Button) findViewById(R.id.pwd_change_btn);
        changeButton.setOnClickListener(this);


    }

    @Override
    protected void onHomeSelected() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_change_btn:
                String oldPwd = oldPasswordEdit.getText().toString().trim();
                String newPwd = newPasswordEdit.getText().toString().trim();
                String confirmPwd = confirmPasswordEdit.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time. Because the input is trimmed, whitespace-only input counts
                // as empty.
                if (oldPwd.equals("")) {
                    oldPasswordEdit.setError(this.getResources().getString(R.string.old_password_hint));
                } else if (newPwd.equals("")) {
                    newPasswordEdit.setError(this.getResources().getString(R.string.new_password_hint));
                } else if (confirmPwd.equals("")) {
                    confirmPasswordEdit.setError(this.getResources().getString(R.string.confirm_password_hint));
                } else if (!newPwd.equals(confirmPwd)) {
                    confirmPasswordEdit.setError(this.getResources().getString(R.string.confirm_password_error));
                } else {
                    ToastUtil.showToast(activity, R.string.waiting);
                    new UserApi().changePassword(this, oldPwd, newPwd);
                }
                break;
        }
    }
}
