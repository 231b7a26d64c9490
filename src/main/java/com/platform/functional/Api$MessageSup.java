package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$MessageSup {
	//供方消息
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_supply_remind")
	Observable<Messages> getMessageToastSup(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size );
}
