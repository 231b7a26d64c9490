/*
 * Checks the typed phone number, then makes two chained requests before moving to
 * VerifyCodeFragment. submitPhone calls getCreateTime. When that reply succeeds, onData saves
 * createtime in SharedPrefs and requests a verification code, and when that succeeds this screen
 * is replaced. The number is kept in phone for the chained request and on the host for the later
 * steps.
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
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

public class VerifyPhoneFragment extends Fragment implements View.OnClickListener,
        ResultCallback {
    private View rootView;
    private TextView declareText, protocolText;
    private DrawableRightEditText phoneEdit;
    private Button verifyBtn;
    private Activity activity;
    private ForgotPassword host;
    /**
     * Set by submitPhone and used again by onData for the getVerifyCode request.
     */
    private String phone;

    // bind views
    private void bindViews() {
        phoneEdit = (DrawableRightEditText) rootView
                .findViewById(R.id.phone_edit);
        verifyBtn = (Button) rootView.findViewById(R.id.verify_button);
        declareText = (TextView) rootView.findViewById(R.id.declare_text);
        protocolText = (TextView) rootView.findViewById(R.id.protocol_text);
        // Both texts keep their place in the layout but are hidden on this screen.
        declareText.setVisibility(View.INVISIBLE);
        protocolText.setVisibility(View.INVISIBLE);
    }

    // checkout validate phone number
    private boolean isValidPhone(String phoneStr) {
        // Empty input fails at once. Otherwise the whole string must be 11 digits: 1, then one of
        // 3, 5, 7 or 8, then nine more digits. So 13 followed by nine digits passes, while 12
        // followed by nine digits fails.
        if (phoneStr.equals(""))
            return false;
        return phoneStr.matches("[1][3578]\\d{9}");
    }


    private void bindListeners() {
        verifyBtn.setOnClickListener(this);
    }

    private void submitPhone() {
        // Trimmed before checking, so spaces around the number are ignored.
        phone = phoneEdit.getText().toString().
                trim();
        if (isValidPhone(phone)) {
            ToastUtil.showToast(activity, R.string.waiting);
            UserApi userApi = new UserApi();
            userApi.getCreateTime(this, phone);
            // Stored as host.phone. VerifyCodeFragment and RetrievePasswordFragment send this
            // value as their account.
            host.phone = phone;
        } else {
            // An invalid number sends nothing and marks the field with phone_error.
            phoneEdit.setError(getResources().getString(R.string.phone_error));
        }
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(final String url, final Object result) {

    }

    @Override
    public void onMessage(String url) {

    }

    @Override
    public void onData(String url, Object data) {
        JSONObject job = JSON.parseObject(data.toString());
        // The reply must hold an error field. "0" is success, and other values come with a message
        // field.
        String error = job.get("error").toString();
        if (url.equals("getVerifyCode")) {
            if (error.equals("0")) {
                // A code was sent, so this screen is replaced by VerifyCodeFragment in
                // fab_framelayout and kept on the back stack, so Back returns here.
                FragmentTransaction transaction = getFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.fab_framelayout,
                        new VerifyCodeFragment());
                transaction.addToBackStack("");
                transaction.commitAllowingStateLoss();
                ToastUtil.dismissToast();
            } else {
                String message = job.get("message").toString();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        } else if (url.equals("getCreateTime")) {
            if (error.equals("0")) {
                // A successful reply must carry a createtime field, and its text is saved under
                // the createTime key.
                String createTime = job.get("createtime").toString();
                SharedPrefs.putString("createTime", createTime);
                UserApi userApi = new UserApi();
                // The second request of the chain. Its reply is handled by the getVerifyCode
                // branch above.
                userApi.getVerifyCode(this, phone);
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
        // Throws ClassCastException unless the host is a ForgotPassword activity.
        host = (ForgotPassword) this.activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_button:
                submitPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cached so that inflating and binding happen only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verify, container, false);
            bindViews();
            bindListeners();
        }
        return rootView;
    }

}
