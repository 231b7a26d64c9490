/*
 * Signs a user in through two requests. Clicking login validates the trimmed fields and calls
 * UserApi.getCreateTime; that reply reaches onData as action "getCreateTime", which stores the
 * create time and username and then calls UserApi.login. The "login" reply stores the token,
 * starts MessageService, opens Gate and finishes. loginButton is disabled while a request is
 * pending and re-enabled by onData or onError, and the address in ipText is copied into
 * AppConfig.baseUrl on every click.
 */
package com.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.AppConfig;
import com.platform.base.ListenerActivity;
import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.log.LogUtil;
import com.platform.request.UserApi;
import com.platform.task.MessageService;
import com.platform.util.CommonUtils;
import com.platform.view.ToastUtil;

/**
 * 登录界面
 */
public class LoginActivity extends ListenerActivity {

  private EditText usernameEdit, passwordEdit;
  private Button loginButton;
  private TextView registerText, forgetPwdText;
  /**
   * Set in onClick and read again in onData, where the second request is sent with them.
   */
  private String username, password;
  private TextView ipText;
  private ImageButton clearPwdButton, clearAccountButton;

  private void setListeners() {
    loginButton.setOnClickListener(this);
    registerText.setOnClickListener(this);
    forgetPwdText.setOnClickListener(this);
  }

  /**
   * 清除账号
   *
   * @param v ImageView
   */
  void clearUsername(View v) {
    usernameEdit.setText("");
  }

  /**
   * 读取已保存的账号及服务器地址；密码不以明文保存，只存空串
   */
  private void restoreSavedInput() {
    SharedPrefs sPrefs = new SharedPrefs(this);
    usernameEdit.setText(sPrefs.getString("username", ""));
    passwordEdit.setText(sPrefs.getString("password", ""));

    // Shows the current base URL; onClick writes this text back into AppConfig.baseUrl.
    ipText.setText(AppConfig.baseUrl);
  }

  /**
   * 清除密码 ImageView
   *
   * @param v ImageView
   */
  void clearPassword(View v) {
    passwordEdit.setText("");
  }

  private void bindViews() {
    usernameEdit = (EditText) findViewById(R.id.login_username_edit);
    passwordEdit = (EditText) findViewById(R.id.login_pwd_edit);
    loginButton = (Button) findViewById(R.id.login_btn);
    registerText = (TextView) findViewById(R.id.register_text);
    forgetPwdText = (TextView) findViewById(R.id.forget_pwd_text);

    ipText = (TextView) findViewById(R.id.ip_tv);

    clearPwdButton = (ImageButton) findViewById(R.id.login_delete_pwd);
    clearAccountButton = (ImageButton) findViewById(R.id.login_delete_acc);

    clearPwdButton.setOnClickListener(v -> clearPassword(v));
    clearAccountButton.setOnClickListener(v -> clearUsername(v));
  }

  @Override
  public void onError(Exception e) {
    // Re-enables the button so the user can try again after a failed request.
    ToastUtil.clearToast();
    loginButton.setEnabled(true);
  }

  @Override
  public void onResult(String action, Object data) {

  }

  @Override
  public void onMessage(String data) {

  }

  @Override
  public void onData(String action, Object data) {
    // Both replies carry an "error" field compared as the string "0" for success; any other value
    // shows the server's "message" text.
    JSONObject dataJson = JSON.parseObject(data.toString());
    String error = dataJson.get("error").toString();
    if (action.equals("login")) {
      loginButton.setEnabled(true);
      if (error.equals("0")) {
        ToastUtil.dismissToast();
        // Concatenating with "" turns the value into a string for the empty check.
        String token = dataJson.get("token") + "";

        if (CommonUtils.isEmpty(token)) {
          Toast.makeText(this, getString(R.string.token_error), Toast.LENGTH_SHORT).show();
          ToastUtil.clearToast();
        } else {
          SharedPrefs.putString("token", token);
          // The token is stored before MessageService starts and Gate opens, so it is already
          // saved when they start.
          startService(new Intent(this, MessageService.class));
          startActivity(new Intent(this, Gate.class));
          finish();
        }
      } else {
        Toast.makeText(this, dataJson.get("message").toString(), Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
      }
    } else if (action.equals("getCreateTime")) {
      loginButton.setEnabled(true);
      if (error.equals("0")) {
        SharedPrefs.putString("createTime", dataJson.get("createtime").toString());
        // The login request is sent only after the create time is stored.
        new UserApi().login(this, username, password);
        SharedPrefs.putString("username", username);
        // 密码不以明文保存
        SharedPrefs.putString("password", "");
      } else {
        Toast.makeText(this, dataJson.get("message").toString(), Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
      }
    }
  }

  @Override
  public void onFinish() {
    ToastUtil.clearToast();
  }

  @Override
  public void onClick(View v) {
    // Runs for every clicked view, so register and forgot-password taps also update
    // AppConfig.baseUrl when the field isn't empty.
    String ipT = ipText.getText() + "";

    if (!CommonUtils.isEmpty(ipT)) {
      AppConfig.baseUrl = ipT;
      LogUtil.log("LoginActivity", "ip:" + AppConfig.getShopAdminUrl());
    }
    switch (v.getId()) {
      case R.id.login_btn:
        // Disabled first so a second tap can't send another request; each validation failure below
        // re-enables it.
        loginButton.setEnabled(false);

        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (username.equals("")) {
          usernameEdit.setError(getResources().getString(R.string.login_username_hint));
          loginButton.setEnabled(true);
          break;
        }
        if (password.equals("")) {
          passwordEdit.setError(getResources().getString(R.string.login_password_hint));
          loginButton.setEnabled(true);
          break;
        }
        LogUtil.log("LoginActivity", "to create time");
        new UserApi().getCreateTime(this, username);
        // The waiting toast stays until onData, onError or onFinish clears it.
        ToastUtil.showToast(this, R.string.waiting);
        break;
      case R.id.register_text:
        startActivity(new Intent(this, Register.class));
        break;
      case R.id.forget_pwd_text:
        startActivity(new Intent(this, ForgotPassword.class));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_login);

    // Views must be bound before saved input is restored and listeners are attached, since both
    // use the fields.
    bindViews();
    restoreSavedInput();
    setListeners();
  }
}
