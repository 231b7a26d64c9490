package com.platform.functional;

import d.Call;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$PostTest {

	/**
	 * Points at app=social instead of capacity. ctl and act come from the caller.
	 */
	@POST("/index.php?app=social")
	Call<PerCent> getNicknameApi(@Query("ctl") String ctl, @Query("act") String act);
}
