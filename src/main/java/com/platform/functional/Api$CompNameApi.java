package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$CompNameApi {
	/**
	 * Shares personal_set with the other setters. Each call sends company alone.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getCompNameApi(@Query("token") String token, @Query("company")String company);
}
