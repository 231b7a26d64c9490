package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$MessageNeed {
	//需方消息
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_inquiry_remind")
	Observable<Messages> getMessages(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size );
}
