/*
 * Runs the support-side main screen, mirroring NeedMain. initView sets up the toolbar, posts
 * SupportMainToolbarRunnable to fix the title width and calls initViews. It then requests unread
 * messages with the stored token and the value 2 through Api.NewMessageSup, and delivers the
 * result to SupportMainCallback on the main thread. onPause unsubscribes the request, and onResume
 * replaces the composite and updates the menu badge. The circle-menu items share enum names with
 * NeedMain but open different screens here.
 */
package com.platform.capacity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.platform.activity.Advisory;
import com.platform.activity.AppInfo;
import com.platform.activity.Setting;
import com.platform.activity.myauction.AuctionList;
import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.activity.supply.MyProductOrderListActivity;
import com.platform.activity.supply.MyProofingListActivity;
import com.platform.activity.supply.ProofingQouteListActivity;
import com.platform.base.SharedPrefs;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;
import com.platform.util.CommonUtils;
import com.platform.view.CircleMenuItem;

public class SupportMain extends BaseMainActivity {
    private Api.NewMessageSup newMessageApi;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * 打开消息提醒
     */
    void onMessageClick(View view){
            // Opens MessageAlerts in "sup" mode after clearing the menu's message count.
            Intent intent = new Intent(SupportMain.this, MessageAlerts.class);
            intent.putExtra("MESSAGE_TYPE", "sup");
            circleMenu.clearMessageCount();
            startActivity(intent);
    }



    /***
     * 调整控件的宽度
     * @param toolbar
     */
    void adjustTitleWidth(Toolbar toolbar){
        // Applied only when the toolbar is wider than the title. For example, a 720-pixel toolbar
        // and a 160-pixel title give a title width of 720 - 2*160 = 400.
        int fatherWidth = toolbar.getWidth();
        int	childWidth = toolbarTitle.getWidth();
        if(fatherWidth-childWidth>0) {
            int width = childWidth * 2;
            int w = fatherWidth - width;
            toolbarTitle.setMinimumWidth(w);
            toolbarTitle.getLayoutParams().width = w;
        }
    }

    @Override
    public void onMenuOpened() {
        // Does the same as onMessageClick.
        Intent intent = new Intent(SupportMain.this, MessageAlerts.class);
            intent.putExtra("MESSAGE_TYPE", "sup");
            circleMenu.clearMessageCount();
            startActivity(intent);
    }

    @Override
    public void onItemClicked(CircleMenuItem item) {
        switch (item){
            // MY_ORDER, NEW_ORDER and APP_INFO open help, settings and app info without extras.
            case MY_ORDER:{
                Intent kefu = new Intent(this, Advisory.class);
                    startActivity(kefu);
                break;
            }
            case NEW_ORDER:{
                Intent set = new Intent(this, Setting.class);
                    startActivity(set);
                break;
            }
            case APP_INFO:{
                Intent appInfo = new Intent(this, AppInfo.class);
                    startActivity(appInfo);
                break;
            }
            case KEFU:{
                // The list screens from here on get an "action" extra: 3, 0, 2, 1 and 4 in order.
                Intent quotation = new Intent(this,MyProductOrderListActivity.class);
                quotation.putExtra("action",3);
                startActivity(quotation);
                break;
            }
            case SEND_ORDER:{
                // ProofingQouteListActivity is reached from both SEND_ORDER and SET, and the two
                // are told apart by action 0 versus 1.
                Intent proofing = new Intent(this,ProofingQouteListActivity.class);
                proofing.putExtra("action",0);
                startActivity(proofing);
                break;
            }
            case WAIT_ORDER:{
                // context is this activity, assigned in initView.
                Intent myproofing = new Intent(context,MyProofingListActivity.class);
                myproofing.putExtra("action",2);
                startActivity(myproofing);
                break;
            }
            case SET:{
                Intent proofingQuote = new Intent(context,ProofingQouteListActivity.class);
                proofingQuote.putExtra("action",1);
                startActivity(proofingQuote);
                break;
            }
            case ACCOUNT:{
                Intent auctionlist = new Intent(this, AuctionList.class);
                auctionlist.putExtra("action",4);
                startActivity(auctionlist);
                break;
            }

        }
    }

    @Override
    public void onMenuClosed() {
       // Closing the menu also closes the drawer.
       closeDrawer();
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    /***
     * 释放资源
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cancels the unread-message request if it has not completed.
        RxUtils.unsubscribeIfNotNull(subscriptions);
        com.stats.agent.StatsAgent.onPause(this);
    }
    /***
     * 恢复订阅并刷新未读消息数
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only replaces an unsubscribed composite; the unread-message request is not sent again.
        subscriptions = RxUtils.getNewCompositeSubIfUnsubscribed(subscriptions);
        com.stats.agent.StatsAgent.onResume(this);
        if(!CommonUtils.getMessageNum().equals("0")){
            // Requires the stored count to parse as an integer.
            circleMenu.setMessageCount(Integer.valueOf(CommonUtils.getMessageNum()));
        }
    }

    @Override
    void initView() {
        type = getIntent().getIntExtra("TYPE",0);
        context = SupportMain.this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeAsUpIndicator(R.drawable.pc_menu);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Cleared so the custom title view is shown instead.
        getSupportActionBar().setTitle(null);
        toolbarTitle = (TextView)findViewById(R.id.main_toolbar_title);

        // Deferred with a 0 delay so the widths are read after layout rather than in onCreate,
        // where they are still 0.
        toolbar.postDelayed(SupportMainToolbarRunnable.create(this,toolbar), 0);

        // toolbarTitle and context are set above because initViews uses the title first.
        initViews();
        messageRedPoint.setOnClickListener(SupportMainClickListener.create(this));
        newMessageApi = RxUtils.createApi(Api.NewMessageSup.class);
        // The token is read from SharedPrefs with an empty default. The request runs on io and the
        // callback on the main thread.
        subscriptions.add(newMessageApi.getNewMessageSup(SharedPrefs.getString("token",""),2)
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new SupportMainCallback(this)));

     }

    @Override
    public void onClick(View v) {

    }

}
