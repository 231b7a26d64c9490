/*
 * Runs the need-side main screen on top of BaseMainActivity. initView sets up the toolbar, defers
 * the title width fix to ToolbarWidthTask and calls initViews. It then requests unread messages
 * with the stored token and the value 1, and delivers the answer to NeedMainCallback on the main
 * thread. The request's subscription lives in a CompositeSubscription that onPause unsubscribes
 * and onResume replaces. Circle-menu items and the message dot open the need-side screens.
 */
package com.platform.capacity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.platform.activity.Advisory;
import com.platform.activity.AppInfo;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.Setting;
import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.activity.myplatformnquiry.MyCapacity;
import com.platform.activity.myplatformnquiry.WaitPayCapacity;
import com.platform.activity.order.MyProductOrder;
import com.platform.base.SharedPrefs;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;
import com.platform.util.CommonUtils;
import com.platform.view.CircleMenuItem;

public class NeedMain extends BaseMainActivity {
    private Api.NewMessageApiNeed newMessageApi;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * 打开消息提醒
     */
    void onMessageClick(View view){
            // Opens MessageAlerts in "need" mode, clearing the menu's message count first.
            Intent intent = new Intent(NeedMain.this, MessageAlerts.class);
            intent.putExtra("MESSAGE_TYPE", "need");
            circleMenu.clearMessageCount();
            startActivity(intent);
    }

    /***
     * 调整控件的宽度
     * @param toolbar
     */
    void adjustTitleWidth(Toolbar toolbar){
        // Widths are valid only after layout, which is why this runs from a posted
        // ToolbarWidthTask. With a 1080-pixel toolbar and a 200-pixel title, the title gets 1080 -
        // 2*200 = 680 pixels as both its minimum and its layout width.
        int fatherWidth = toolbar.getWidth();
        int	childWidth = toolbarTitle.getWidth();
        int width = fatherWidth -childWidth;
        if(width>0){
            width = childWidth * 2;
            int w = fatherWidth - width;
            toolbarTitle.setMinimumWidth(w);
            toolbarTitle.getLayoutParams().width = w;
        }
    }

    @Override
    public void onMenuOpened() {
        // Does the same as onMessageClick.
        Intent intent = new Intent(NeedMain.this, MessageAlerts.class);
            intent.putExtra("MESSAGE_TYPE", "need");
            circleMenu.clearMessageCount();
            startActivity(intent);
    }

    @Override
    public void onItemClicked(CircleMenuItem item) {
        switch (item){
            // Each item opens its screen, with an "action" extra where the target takes one (5, 6
            // and 7 here); ACCOUNT only closes the drawer.
            case MY_ORDER:{
                Intent myCapacity = new Intent(this,MyCapacity.class);
                myCapacity.putExtra("action",5);
                startActivity(myCapacity);
                break;
            }
            case NEW_ORDER:{
                Intent createInquiry = new Intent(this,CreateInquiryActivity.class);
                    startActivity(createInquiry);
                break;
            }
            case APP_INFO:{
                Intent appInfo = new Intent(this, AppInfo.class);
                    startActivity(appInfo);
                break;
            }
            case KEFU:{
                Intent kefu = new Intent(this, Advisory.class);
                    startActivity(kefu);
                break;
            }
            case SEND_ORDER:{
                Intent productOrder = new Intent(this,MyProductOrder.class);
                productOrder.putExtra("action",6);
                startActivity(productOrder);
                break;
            }
            case WAIT_ORDER:{
                Intent waitPay = new Intent(this,WaitPayCapacity.class);
                waitPay.putExtra("action",7);
                startActivity(waitPay);
                break;
            }
            case SET:{
                Intent set = new Intent(this, Setting.class);
                    startActivity(set);
                break;
            }
            case ACCOUNT:{
                closeDrawer();
                break;
            }
        }
    }

    @Override
    public void onMenuClosed() {
      closeDrawer();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    int getLayoutId() {
        return R.layout.f_need_gate;
    }


    /***
     * 释放资源
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing cancels the unread-message request if it is still pending.
        RxUtils.unsubscribeIfNotNull(subscriptions);
        com.stats.agent.StatsAgent.onPause(this);
    }
    /***
     * 恢复订阅并刷新未读消息数
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new composite is made only if the old one was unsubscribed; the request from initView
        // is not sent again.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
        com.stats.agent.StatsAgent.onResume(this);
        if(!CommonUtils.getMessageNum().equals("0")){
            // Integer.valueOf requires the stored count to be numeric; otherwise it throws
            // NumberFormatException.
            circleMenu.setMessageCount(Integer.valueOf(CommonUtils.getMessageNum()));
        }
    }

    @Override
    void initView() {
        type = getIntent().getIntExtra("TYPE",0);
        context = NeedMain.this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // setSupportActionBar has just been called, so getSupportActionBar is expected to be
        // non-null here.
        supportActionBar.setHomeAsUpIndicator(R.drawable.pc_menu);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The built-in title is cleared so the custom main_toolbar_title view shows instead.
        getSupportActionBar().setTitle(null);
        // Must be assigned before initViews, which sets its text.
        toolbarTitle = (TextView)findViewById(R.id.main_toolbar_title);
       // Posting with a 0 delay defers the width fix until after layout, when getWidth returns
       // real values instead of 0.
       toolbar.postDelayed(ToolbarWidthTask.create(this,toolbar),0);
        initViews();
        messageRedPoint.setOnClickListener(NeedMainClickListener.create(this));
        //查询是否有未读消息
        newMessageApi = RxUtils.createApi(Api.NewMessageApiNeed.class);
        // The token defaults to an empty string, which is also what comes back if SharedPrefs was
        // never constructed. The request runs on the io scheduler and its result is observed on
        // the main thread.
        subscriptions.add(newMessageApi.getNewMessage(SharedPrefs.getString("token",""),1)
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new NeedMainCallback(this)));
     }
}
