package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//tel的修改
public interface Api$TelApi {
	/**
	 * Shares personal_set with the other setters. Each call sends only mobile.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getTelApi(@Query("token") String token, @Query("mobile")String mobile);
}
