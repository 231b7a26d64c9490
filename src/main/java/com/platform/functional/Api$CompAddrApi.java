package com.platform.functional;

import d.Call;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$CompAddrApi {
	/**
	 * Uses the same personal_set action as the other profile setters. Each call sends only addr.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Call<PerCent> getCompAddrApi(@Query("token") String token, @Query("addr")String company);
}
