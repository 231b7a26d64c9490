package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//搜索按照项目分类的页面加载
public interface Api$SearchSuppInPageMission {
	/**
	 * Same request as Api$SearchSuppInPage. Only the reply type, SearchSupMisM, differs.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupMisM>getSearchSuppOrder( @Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
}
