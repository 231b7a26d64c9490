package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$NameApi {
	/**
	 * Shares personal_set with the other setters. Each call carries only name.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getNameApi(@Query("token") String token, @Query("name")String name);
}
