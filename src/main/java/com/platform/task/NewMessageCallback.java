package com.platform.task;

import android.util.Log;

import com.platform.functional.NewMessage;
import com.platform.util.CommonUtils;

import rx.Observer;

/**
 * Handles the result of one new-message request and decides whether to notify.
 */
class NewMessageCallback implements Observer<NewMessage>
{
	final MessageService service ;
	
	NewMessageCallback(MessageService mService) {
		service = mService ;
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onNext(NewMessage newMessage) {
		
		if (newMessage.getError() != 0)
		{
			Log.i("MessageService", "message in service is zero");
		}
		else
		{
			int msgNum = Integer.valueOf(CommonUtils.getMessageNum()) ;
			// Notifies only when the count is not "0" and is above the stored count. With stored
			// 5, a count of 7 notifies and stores 7, while 3 or 5 does not. A non-numeric count
			// throws NumberFormatException.
			if (newMessage.getCount().equals("0") || Integer.valueOf(newMessage.getCount()).intValue() <= msgNum)
			{
				Log.i("MessageService", "not has new message");
			}
			else
			{
				Log.i("MessageService", "new message from service");
				CommonUtils.setMessageNum(newMessage.getCount());
				service.showNotification();
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}
	
}
