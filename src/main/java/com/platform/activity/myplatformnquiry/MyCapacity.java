/*
 * initView builds the inquiry list, a PagingScrollListener, two floating buttons that hide on
 * scroll, and a status filter, then asks separately for the unread-message count. Choosing a
 * filter resets paging and starts a refresh through a new RefreshListener. Results come back
 * through the ResultCallback methods, where onData replaces or extends the shared inquiries list
 * and sets loadState for the scroll listener. pageNo, loadState, type and the views are
 * package-visible so the helper listeners in this package can use them.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Inquiry;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

/**
 * 我的询价：按状态筛选，下拉刷新，滑到底部加载下一页；可取消询价单。
 */
public class MyCapacity extends ToolbarTitleActivity implements ResultCallback, AdapterView.OnItemSelectedListener {

    /**
     * 最后一次点取消询价的列表的 InquiryHandler，由 InquiryAdapter 设置
     */
    static Handler handler;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    InquiryAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    FloatingActionButton messageBadge;
    /**
     * 列表中最后一个可见的位置
     */
    int lastVisiblePosition;
    /**
     * Page to request next. It is reset to 1 on every filter change, and onData clears the list
     * only when it is 1.
     */
    int pageNo = 1;
    /**
     * 0 本页已加载，1 加载中，-1 没有更多数据
     */
    int loadState = 0;
    /**
     * 当前筛选的状态，"0" 为全部
     */
    String type = "0";

    /**
     * The adapter works on this same list, and onData changes it in place before notifying.
     */
    private ArrayList<Inquiry> inquiries = new ArrayList<>();
    private FloatingActionButton backTopButton;
    /**
     * Kept apart from the button's visibility so showBackToTop resets the button only once, until
     * hideFabButtons closes it again.
     */
    private ToggleState backTopState = ToggleState.CLOSED;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_capacity;
    }

    @Override
    protected void initView() {
        titleView.setText("我的询价");
        titleView.setTextSize(17);
        recyclerView = (RecyclerView) findViewById(R.id.capacity_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The action extra defaults to 5 when it is absent and is passed unchanged to
        // InquiryAdapter.
        adapter = new InquiryAdapter(this, inquiries, getIntent().getIntExtra("action", 5));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.capacity_refresh);
        messageBadge = (FloatingActionButton) findViewById(R.id.capacity_message_fab);
        messageBadge.setOnClickListener(this);
        backTopButton = (FloatingActionButton) findViewById(R.id.capacity_top_fab);
        backTopButton.setOnClickListener(this);
        ScrollHideListener scrollHideListener = new ScrollHideListener();
        // Both buttons are registered with ScrollDirection.DOWN on a single ScrollHideListener
        // attached to the list.
        scrollHideListener.setViewDirection(messageBadge, ScrollDirection.DOWN);
        scrollHideListener.setViewDirection(backTopButton, ScrollDirection.DOWN);
        scrollHideListener.attachTo(recyclerView);

        ArrayList<String> statusNames = new ArrayList<>();
        statusNames.add("全部");
        // Spinner position matches the status code. Position 0 is all, and 1 to 8 get their text
        // from CommonUtils.getInquiryStatusText, so onItemSelected can use the position as type.
        for (int i = 1; i <= 8; i++) {
            statusNames.add(CommonUtils.getInquiryStatusText(this, i));
        }
        Spinner statusSpinner = (Spinner) findViewById(R.id.capacity_status_spinner);
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, statusNames));
        // The spinner reports its first selection after layout, so the first page load comes from
        // onItemSelected with position 0, not from initView.
        statusSpinner.setOnItemSelectedListener(this);

        // One-off request for the unread count, passing 1 as the second argument. CountCallback
        // receives the result on the main thread.
        subscriptions.add(RxUtils.createApi(Api.NewMessageApiNeed.class).getNewMessage(SharedPrefs.getString("token", ""), 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CountCallback(this)));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A new RefreshListener is installed each time so pull-to-refresh uses the new type.
        // pageNo is reset before onRefresh so the reply replaces the list rather than adding to
        // it.
        type = String.valueOf(position);
        RefreshListener refreshListener = new RefreshListener(this, type);
        refreshLayout.setOnRefreshListener(refreshListener);
        pageNo = 1;
        refreshListener.onRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Resetting backTopState lets the next showBackToTop display the button again.
     */
    void hideFabButtons() {
        backTopButton.setVisibility(View.GONE);
        backTopState = ToggleState.CLOSED;
    }

    /**
     * 加载了多页后显示回到顶部按钮
     */
    void showBackToTop() {
        // Shown only once more than one page has been requested. Alpha and translation are reset
        // in case an earlier animation changed them.
        if (pageNo > 1 && backTopState == ToggleState.CLOSED) {
            backTopButton.setVisibility(View.VISIBLE);
            backTopButton.setAlpha(1);
            backTopButton.setTranslationY(0);
            backTopState = ToggleState.OPEN;
        }
    }

    @Override
    public void onData(String action, Object data) {
        // The refresh indicator stops for every reply, whether it succeeds or fails.
        refreshLayout.setRefreshing(false);
        JSONObject jo = JSON.parseObject(data.toString());
        // error is compared as text, so 0 and "0" both mean success. The reply must include an
        // error key.
        if (!jo.get("error").toString().equals("0")) {
            // Returning to 0 after a failure lets the next scroll to the end try again.
            loadState = 0;
            Snackbar.make(recyclerView, jo.get("message").toString(), Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (action.equals("getInquirys")) {
            // The array key is iquiry. A missing array is treated as an empty page.
            JSONArray plans = jo.getJSONArray("iquiry");
            if (pageNo == 1) {
                inquiries.clear();
            }
            for (int i = 0; plans != null && i < plans.size(); i++) {
                inquiries.add(JSON.toJavaObject(plans.getJSONObject(i), Inquiry.class));
            }
            // Fewer than 10 rows marks the last page. For example, 10 rows give 0 and more may
            // follow, while 7 rows give -1 and paging stops.
            loadState = plans == null || plans.size() < 10 ? -1 : 0;
            adapter.notifyDataSetChanged();
            // Posted to the list's queue, so it runs on a later main-thread pass rather than
            // inside this callback.
            recyclerView.post(RefreshRunnable.create(this));
        }
    }

    @Override
    public void onFinish() {
        refreshLayout.setRefreshing(false);
        // Only the in-flight state is cleared. -1 is kept so paging does not restart after the
        // last page.
        if (loadState == 1) {
            loadState = 0;
        }
    }

    @Override
    public void onError(Exception e) {
        // A failed request is handled like a finished one: the indicator stops and an in-flight
        // state is cleared.
        onFinish();
    }

    @Override
    public void onResult(String action, Object data) {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capacity_message_fab:
                Intent intent = new Intent(this, MessageAlerts.class);
                // MessageAlerts treats "need", like anything other than "sup", as user type "1".
                intent.putExtra("MESSAGE_TYPE", "need");
                startActivity(intent);
                break;
            case R.id.capacity_top_fab:
                recyclerView.scrollToPosition(0);
                // The list jumps to the top at once while the button fades out.
                // AnimatorEndListener handles the end of the fade.
                backTopButton.animate().alpha(0).setListener(new AnimatorEndListener(this));
                break;
        }
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending unread-count request, so CountCallback cannot touch views after
        // destroy.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }
}
