/*
 * Lists entries from the wait-for-pay API in a paged RecyclerView. initView builds the list, its
 * adapter and a WaitPayScrollListener, then loads page 1 with 10 items through loadWaitPayList.
 * Each load subscribes on an io thread and delivers to a WaitPayLoadCallback on the main thread.
 * Both helpers receive this activity and can reach its package-private page, items and loading
 * flags.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;
import com.platform.functional.WaitPay;

import java.util.ArrayList;
import java.util.List;

public class WaitPayCapacity extends ToolbarTitleActivity {


    private Context context;
    private LinearLayoutManager layoutManager;
    private EditText searchEdit;
    private Api.WaitForPay waitPayApi;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    RecyclerView recyclerView;

    MyCapacityAdapter adapter;

    /**
     * Paging counters: page starts at 1, and both values are sent to the API as strings.
     */
    int page = 1,pageSize = 10;

    /**
     * Reassigned in initView before the adapter is built, so the adapter and the activity share
     * that one list.
     */
    List<WaitPay.Iquir> items = new ArrayList<>();

    boolean isLoading = false, isScrolling = false;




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
        return R.layout.f_wait_pay_capa;
    }

    /**
     * Each request joins the shared subscription set, so every load still in flight ends when
     * onDestroy unsubscribes it.
     */
    void loadWaitPayList(String mpage, String pageSize) {

        subscriptions.add(waitPayApi.getWaitForPayApi(
                SharedPrefs.getString("token", ""), mpage, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WaitPayLoadCallback(this))
        );


    }


    @Override
    protected void initView() {


        context = this;
        titleView.setText(getString(R.string.pay_wait));
        titleView.setTextSize(17f);
        waitPayApi = RxUtils.createApi(Api.WaitForPay.class);
        searchEdit = (EditText) findViewById(R.id.wait_search_edit);
        recyclerView = (RecyclerView)findViewById(R.id.wait_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        items = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new WaitPayScrollListener(this));
        adapter = new MyCapacityAdapter(this,items);
        recyclerView.setAdapter(adapter);
        loadWaitPayList(String.valueOf(page),String.valueOf(pageSize));
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the set through RxUtils before new loads are added to it.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
    }
}
