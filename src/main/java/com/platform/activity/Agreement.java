package com.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

/**
 * Shows the one agreement chosen by the "AGREEMENT" int extra, e.g. 3 from the inquiry form.
 */
public class Agreement extends android.support.v7.app.q {

    protected Toolbar toolbar;

    protected android.support.v7.app.a_2 actionBar;

    TextView agreementText;

    private Api api;

    private int agreementType = 0;

    private d.h.b_2 subscriptions = new d.h.b_2();

    /**
     * Maps types 1 to 7 to their titles; any other value gets the unknown-agreement title.
     */
    private String titleForType(int type) {
        String title;
        switch (type) {
            case 1:
                title = "产能客服";
                break;
            case 2:
                title = "注册协议";
                break;
            case 3:
                title = "产能订单合作协议";
                break;
            case 4:
                title = "打样竞标协议";
                break;
            case 5:
                title = "版本信息";
                break;
            case 6:
                title = "生产竞拍大货报价协议";
                break;
            case 7:
                title = "生产订单采购协议";
                break;
            default:
                title = "未知协议";
                break;
        }
        return title;
    }

    protected void loadAgreement() {
        // Without the extra, the type defaults to 1.
        agreementType = getIntent().getIntExtra("AGREEMENT", 1);
        agreementText = (TextView) findViewById(R.id.agreement_text);
        g().a(titleForType(agreementType));
        api = RxUtils.createApi(Api.class);
        // The type is sent as its decimal string, so an unknown type is still requested as given.
        subscriptions.a(api.getAgreement(SharedPrefs.getString("token", ""), String.valueOf(agreementType))
                .b(d.g.j.a())
                .a(d.a.b.a_2.a()).a(new AgreementCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_agreement);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        actionBar = g();
        if (actionBar != null) {
            actionBar.a(R.mipmap.return_arrow);
            actionBar.a(true);
        }
        loadAgreement();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                break;
        }
        // Only the home item is consumed here; other items go to the superclass.
        return result ? result : super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        com.d.a.b_2.a(this);
        // The pending request ends on pause, and its reply is dropped.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.d.a.b_2.b(this);
        // loadAgreement adds to this container, so it must be usable again after the pause.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
