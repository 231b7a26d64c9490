/*
 * Loads every status entry of one inquiry into a vertical RecyclerView. initView reads the
 * INQUIRY_ID and status extras and builds the status API against AppConfig.shopAdminRootUrl. It
 * then subscribes to one request that runs on an io thread and delivers on the main thread to a
 * StatusDetailCallback, which is given this activity. The subscription set is unsubscribed in
 * onDestroy and replaced through RxUtils in onResume.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.base.AppConfig;
import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

public final class StatusDetail extends ToolbarTitleActivity{

    Context context;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    StatusAdapter adapter;
    private String inquiryId;

    private Api.StatusApi statusApi;
    String status;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_status_detail;
    }

    @Override
    protected void initView() {

        context = this;
        titleView.setText(getString(R.string.status_detail));
        titleView.setTextSize(16f);
        recyclerView = (RecyclerView)findViewById(R.id.st_detail_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        // Tells the RecyclerView that changes to its content do not change its own size, so it can
        // skip resizing itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        status = getIntent().getStringExtra("status");
        inquiryId = getIntent().getStringExtra("INQUIRY_ID");

        statusApi = RxUtils.createApi(Api.StatusApi.class, AppConfig.shopAdminRootUrl);

        // fetch all status entries of this inquiry
        subscriptions.add(statusApi.getAllStatus(
                SharedPrefs.getString("token", ""),inquiryId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new StatusDetailCallback(this))
        );
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The one-time request ends only with the screen, so a pause while it loads keeps its reply.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swaps in the set that RxUtils returns in place of the current one before it is used
        // again.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
