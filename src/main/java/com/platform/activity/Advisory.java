/*
 * Shows a support phone number and the server text for agreement type "1", with a retry label and
 * a back arrow. onCreate sets up the toolbar and then calls initView, which reads the number from
 * SharedPrefs, wires the phone label to dialing and the retry label to reloadAgreement, and starts
 * the first load. Each load calls Api.getAgreement on the io scheduler and delivers the reply on
 * the main thread to an AdvisoryAgreementCallback. Every load is added to the subscriptions
 * composite, which the pause and resume hooks manage.
 */
package com.platform.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

public final class Advisory extends android.support.v7.app.AppCompatActivity {

    private Toolbar toolbar;

    private android.support.v7.app.ActionBar actionBar;

    TextView phoneText;

    TextView againText;

    String phoneNumber;

    private Api api;

    /**
     * Reassigned in onResume, so code must read this field when it runs rather than keep an
     * earlier reference.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    void reloadAgreement(View v) {
        loadAgreement();
    }

    void dialPhone(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private void initView() {
        phoneText = (TextView) findViewById(R.id.advisory_phone);
        againText = (TextView) findViewById(R.id.advisory_again);
        // Falls back to the literal default when no "ADV" preference is stored.
        phoneNumber = SharedPrefs.getString("ADV", "4000000000");
        phoneText.setText(phoneNumber);
        phoneText.setOnClickListener(this::dialPhone);
        againText.setOnClickListener(this::reloadAgreement);
        getSupportActionBar().setTitle("产能客服");
        api = RxUtils.createApi(Api.class);
        loadAgreement();
    }

    private void loadAgreement(){
        // The token comes from SharedPrefs, or "" when none is stored. The type is fixed at "1",
        // the same value Agreement uses when its extra is missing.
        subscriptions.add(api.getAgreement(SharedPrefs.getString("token", ""), "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AdvisoryAgreementCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_advisory);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.return_arrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initView();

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
        // Only the home arrow is consumed here; every other item goes to the superclass.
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
        // onPause hands the composite to unsubscribeIfNotNull, and here the field takes whatever
        // getNewCompositeSubIfUnsubscribed returns. This keeps retries after a pause working,
        // because an RxJava CompositeSubscription that has been unsubscribed also unsubscribes
        // anything later added to it.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
