/*
 * Displays one server-provided agreement text, chosen by the "AGREEMENT" int extra of the
 * launching intent. onCreate sets up the toolbar with a back arrow and then calls loadAgreement.
 * That method reads the type, sets the bar title through titleForType, and requests
 * Api.getAgreement with the type as a string, off the main thread, handing the reply to an
 * AgreementCallback. The request is kept in a CompositeSubscription that onPause passes to RxUtils
 * and onResume replaces through RxUtils.
 */
package com.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

public class Agreement extends android.support.v7.app.AppCompatActivity {

    protected Toolbar toolbar;

    protected android.support.v7.app.ActionBar actionBar;

    TextView agreementText;

    private Api api;

    private int agreementType = 0;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Maps the numeric type to a fixed title. Types 1 through 7 each have their own title, and any
     * other value, such as 0 or 8, gets the default title.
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
        // Defaults to 1 when the extra is missing; CreateInquiryActivity passes 3.
        agreementType = getIntent().getIntExtra("AGREEMENT", 1);
        agreementText = (TextView) findViewById(R.id.agreement_text);
        getSupportActionBar().setTitle(titleForType(agreementType));
        api = RxUtils.createApi(Api.class);
        // The type is sent as its decimal string, so 3 becomes "3". The token defaults to "" when
        // none is stored.
        subscriptions.add(api.getAgreement(SharedPrefs.getString("token", ""), String.valueOf(agreementType))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AgreementCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_agreement);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.return_arrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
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
        // Returns true for the home arrow after finishing; for other items it returns the
        // superclass result.
        return result ? result : super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        com.stats.agent.StatsAgent.onPause(this);
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.stats.agent.StatsAgent.onResume(this);
        // loadAgreement runs only from onCreate, so resuming replaces the composite but does not
        // send the request again.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
