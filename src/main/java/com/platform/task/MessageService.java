/*
 * Background service that, on each start request, fetches the new-message count for the stored
 * token and raises a status-bar alert when NewMessageCallback finds that count above the one saved
 * earlier. onCreate builds the notification template once. onStart sends the request on the io
 * scheduler and delivers the result on the main thread to NewMessageCallback, which calls
 * showNotification. showNotification reads both notification fields, so it depends on onCreate
 * having run first.
 */
package com.platform.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.base.BaseApplication;
import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.RxUtils;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessageService extends Service {
	
	private Notification notification;    // 定义通知栏展现的内容信息
    private NotificationManager notificationManager; 
    private Api.NewMessageApiNeed messageApi = RxUtils.createApi(Api.NewMessageApiNeed.class);
    
    /**
     * Holds the subscription of every request made in onStart.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
	
	//初始化通知信息
	private void initNotification() { 
		//获取NotificationManager实例
		notificationManager = (NotificationManager)this.getSystemService(android.content.Context.NOTIFICATION_SERVICE); 
		notification = new Notification();   
		notification.icon = R.mipmap.ic_launcher;  
		notification.tickerText= getString(R.string.new_message_alert);
		notification.defaults |= Notification.DEFAULT_SOUND;  
		//点击后自动消失
		notification.flags = Notification.FLAG_AUTO_CANCEL;
    }
    
    //弹出新消息通知
	final void showNotification() 
	{	
        // Refreshed on each alert so the shown time is when this count arrived.
        notification.when = System.currentTimeMillis();  
       
        Intent notificationIntent = new Intent(BaseApplication.getContext(), MessageAlerts.class); 
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 点击该通知后要跳转的Activity
		PendingIntent contentItent = PendingIntent.getActivity(BaseApplication.getContext(), R.string.app_name, 
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Rebuilds from the current notification, adding title, text and click target, and stores
		// the result back so the next alert starts from it.
		notification = Notification.Builder.recoverBuilder(BaseApplication.getContext(), notification).setContentTitle(getResources().getString(R.string.app_name))
				.setContentText(getString(R.string.new_message_alert)).setContentIntent(contentItent).build();
		// The same id on every call makes a new alert replace one already shown instead of adding
		// another.
		notificationManager.notify(R.string.app_name, notification);
		
	}
    @Override
    public IBinder onBind(Intent intent) 
    {
        return null;
    }

    @Override
    public void onCreate() 
    {
        initNotification();
    }
    
    @Override
    public void onDestroy() 
    {
    	super.onDestroy();
    	
        System.out.println("Service:onDestroy");
        
    }
    
    // 请求新消息数量，结果交给 NewMessageCallback 处理
    @Override
    public void onStart(Intent intent, int startId) 
    {
    	// The token falls back to an empty string when none is stored. Each start request makes
    	// its own call.
    	subscriptions.add(messageApi.getNewMessage(SharedPrefs.getString("token", ""), 1)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new NewMessageCallback(this))) ;
    }
    
}
