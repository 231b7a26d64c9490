/*
 * Edits one profile field chosen by the "pen_cen" intent extra, prefilled from "pen_cen_data". A
 * submit click hides the keyboard and checks the text against empty and unchanged. updateField
 * then sends it through that field's Api interface, built in initView, with the token from
 * SharedPrefs. Each reply goes to a per-field callback on the main thread. Requests live in a
 * CompositeSubscription that onPause unsubscribes and onResume renews.
 */
package com.platform.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.base.BaseApplication;
import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改个人固定信息
 */
public class PersonalSetActivity extends ToolbarTitleActivity {
    /**
     * Field code 1 to 7: WeChat, company name, company address, name, phone, email, nickname,
     * matching getFieldTitle and updateField.
     */
    private int fieldType = -1;
    private Button submitButton;
    private TextView bottomText;
    private RelativeLayout changeLayout;
    EditText detailEdit;
    /**
     * Last submitted text; originalValue is the starting text from the intent, used to reject
     * unchanged submits.
     */
    public String currentValue = "";
    public String originalValue = "";
    private Api.WeChatApi weChatApi;
    private Api.CompNameApi compNameApi;
    private Api.CompAddrApi compAddrApi;
    private Api.NameApi nameApi;
    private Api.TelApi telApi;
    private Api.EmailApi emailApi;
    private Api.NicknameApi nicknameApi;
    BaseApplication app;

    private void submit(int type) {
        String detail = detailEdit.getText().toString();
        // Empty text or text equal to the original is refused with a snackbar and nothing is sent.
        if (detail.equals(""))
            showTip("亲,不能为空哦");
        else if (detail.equals(originalValue)) {
            showTip("亲,还是旧的数据哦");
        } else {
            currentValue = detail;
            updateField(currentValue, type);
        }

    }

    void onSubmitClick(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        submit(fieldType);
    }

    private String getFieldTitle(int type) {
        String title;
        switch (type) {
            case 1:
                title = getResources().getString(R.string.p_wechat);
                break;
            case 2:
                title = getResources().getString(R.string.p_com_name);
                break;
            case 3:
                title = getResources().getString(R.string.p_com_address);
                break;
            case 4:
                title = getResources().getString(R.string.p_name);
                break;
            case 5:
                title = getResources().getString(R.string.p_tel);
                break;
            case 6:
                title = getResources().getString(R.string.p_email);
                break;
            case 7:
                title = getResources().getString(R.string.nickname);
                break;
            // Any code outside 1 to 7, including the -2 default from the intent, shows the email
            // title; updateField has no default case, so such codes send nothing.
            default:
                title = getResources().getString(R.string.p_email);
                break;
        }
        return title;
    }

    final void onFinish() {
        finish();
    }

    /**
     * Holds in-flight update requests; onResume replaces it because a CompositeSubscription that
     * has been unsubscribed at once unsubscribes anything added later.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public void updateField(String value, int type) {

        // RESULT_OK is set as soon as a value passes submit's checks, before the request runs and
        // before the phone check below.
        setResult(RESULT_OK, new Intent());

        switch (type) {
            case 1:
                // Every case follows one pattern: request on the io scheduler with the stored
                // token (empty string if none), reply on the main thread in that field's callback,
                // subscription kept for onPause.
                subscriptions.add(weChatApi.getWeChatApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new WeixinUpdateCallback(this)));
                break;
            case 2:
                subscriptions.add(compNameApi.getCompNameApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CompanyNameUpdateCallback(this)));
                break;
            case 3:
                subscriptions.add(compAddrApi.getCompAddrApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CompanyAddressUpdateCallback(this)));
                break;
            case 4:
                subscriptions.add(nameApi.getNameApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RealNameUpdateCallback(this)));
                break;

            case 5:
                // Only phone numbers are checked here; a failing number shows a tip and sends
                // nothing.
                if (isValidPhone(value)) {
                    subscriptions.add(telApi.getTelApi(SharedPrefs.getString("token", ""), value)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new TelUpdateCallback(this)));
                } else
                    showTip("请正确输入手机号");
                break;
            case 6:
                subscriptions.add(emailApi.getEmailApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmailUpdateCallback(this)));
                break;

            case 7:
                subscriptions.add(nicknameApi.getNicknameApi(SharedPrefs.getString("token", ""), value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new NicknameUpdateCallback(this)));
                break;
        }

    }

    void showTip(String value) {
        Snackbar.make(bottomText, value, Snackbar.LENGTH_SHORT).show();
    }

    void showTipAndFinish(String value) {
        Snackbar.make(bottomText, value, Snackbar.LENGTH_SHORT).show();
        // Posts PersonalSetFinishTask to run 1000 ms later on this thread's looper, after the
        // snackbar is shown.
        new Handler().postDelayed(PersonalSetFinishTask.create(this), 1000);
    }

    /**
     * 验证手机格式
     */
    public boolean isValidPhone(String phone) {
        // Accepts 11 digits: 13, 14, 17, 18 or 19 followed by any digit, or 15 followed by any
        // digit but 4, then eight more digits; e.g. 13812345678 matches, 15412345678 and
        // 1381234567 don't.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        weChatApi = RxUtils.createApi(Api.WeChatApi.class);
        compNameApi = RxUtils.createApi(Api.CompNameApi.class);
        compAddrApi = RxUtils.createApi(Api.CompAddrApi.class);
        nameApi = RxUtils.createApi(Api.NameApi.class);
        telApi = RxUtils.createApi(Api.TelApi.class);
        emailApi = RxUtils.createApi(Api.EmailApi.class);
        nicknameApi = RxUtils.createApi(Api.NicknameApi.class);

        // -2 is used when the extra is absent, apart from the field's initial -1; both fall
        // outside 1 to 7.
        fieldType = getIntent().getIntExtra("pen_cen", -2);
        originalValue = getIntent().getStringExtra("pen_cen_data");

        titleView.setText(getFieldTitle(fieldType));
        titleView.setTextSize(16);
        detailEdit = (EditText) findViewById(R.id.pe_detail);
        submitButton = (Button) findViewById(R.id.pe_complete);
        bottomText = (TextView) findViewById(R.id.pe_bottom);
        changeLayout = (RelativeLayout) findViewById(R.id.pe_change);

        detailEdit.setText(originalValue);
        // Submit clicks go through PersonalSetClickListener, not through onClick, which is empty.
        submitButton.setOnClickListener(PersonalSetClickListener.create(this));
        app = (BaseApplication) getApplication();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_persional_set;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops pending requests when the screen leaves the foreground, so their callbacks don't
        // run while it is paused.
        RxUtils.unsubscribeIfNotNull(subscriptions);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must follow the unsubscribe in onPause, since requests made after returning need a live
        // composite.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);

    }

}
