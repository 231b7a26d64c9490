package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$NewMessageSup {
	//供货消息
	@POST("/index.php?app=capacity&ctl=api_message&act=count")
	Observable<NewMessage> getNewMessageSup(@Query("token") String mToken, @Query("user_type") int UserType);
}
