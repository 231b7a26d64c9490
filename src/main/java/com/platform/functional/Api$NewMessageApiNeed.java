package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$NewMessageApiNeed {
	/**
	 * Same count action as Api$NewMessageSup. Only the user_type value passed by the caller
	 * separates the two.
	 */
	@POST("/index.php?app=capacity&ctl=api_message&act=count")
	Observable<NewMessage> getNewMessage(@Query("token") String mToken, @Query("user_type") int UserType);
}
