package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$CompAddrApi {
	/**
	 * Uses the same personal_set action as the other profile setters. Each call sends only addr.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getCompAddrApi(@Query("token") String token, @Query("addr")String company);
}
