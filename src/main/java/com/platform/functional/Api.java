/*
 * Declares the Retrofit endpoints the app calls, each a POST or GET on index.php that returns an
 * RxJava Observable of a reply model, so the request is made when that Observable is subscribed
 * to. Most methods fix app, ctl and act in the path and add their arguments as @Query values
 * appended to the URL, so no request body carries data. Several nested interfaces send the same
 * action and differ only in the one field they fill or the model the reply is read into. Choosing
 * an interface therefore chooses how the same server reply is parsed.
 */
package com.platform.functional;

import rx.Observable;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api {
	
	/**
	 * Takes the same token, type, page and pagesize as MessageNeed and MessageSup, but calls
	 * get_remindorcount. The int arguments are always sent, so a page of 0 goes out as page=0
	 * rather than being dropped.
	 */
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_remindorcount")
	Observable<Messages> getMessageList(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size);
	
	/**
	 * The id travels as the data query value, the same parameter name setMessageRead uses for its
	 * ids.
	 */
	@POST("/index.php?app=capacity&ctl=api_message&act=del")
	Observable<Messages> doDeleteMessage(@Query("token") String token, @Query("data") String id);
	
	/**
	 * All ids go in one data String, so how several are joined is settled between the caller and
	 * the server, not here.
	 */
	@POST("/index.php?app=capacity&ctl=api_message&act=multiRead")
	Observable<Messages> setMessageRead(@Query("token") String mToken, @Query("data") String ids);

	//获取消息列表
	@POST("/index.php?app=capacity&ctl=api_message&act=lists")
	Observable<Messages> getNewMessageList(@Query("token") String mToken, @Query("user_type") String NEW_MESSAGE_X, @Query("page") int Page, @Query("pagesize") int Size);

	/**
	 * Id is a String, so a null Id is left out of the URL and only the token is sent.
	 */
	@POST("/index.php?app=capacity&ctl=api_agreement&act=getAgreementById")
	Observable<Agreement> getAgreement(@Query("token")String mToken,@Query("id") String Id);

	//获取大类小类信息
	@GET("/index.php?app=capacity")
	Observable<ProType> getProType(@Query("ctl")String ctl,@Query("act")String act);

	/**
	 * One of seven interfaces that call personal_set with the token plus one field: addr here, and
	 * company, email, name, nickname, mobile and weixin in the others. Each reply is read as
	 * PerCent, and a null value leaves that field out of the request.
	 */
	public interface CompAddrApi {
		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getCompAddrApi(@Query("token") String token, @Query("addr")String addr);
	}

	public interface CompNameApi {
		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getCompNameApi(@Query("token") String token, @Query("company")String company);
	}

	public interface EmailApi {
		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getEmailApi(@Query("token") String token, @Query("email")String email);
	}

	/**
	 * Same parameters and reply type as getMessageList and MessageSup; only the act,
	 * get_inquiry_remind, differs.
	 */
	public interface MessageNeed {
		//需方消息
		@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_inquiry_remind")
		Observable<Messages> getMessages(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size );
	}

	/**
	 * Mirrors MessageNeed exactly except for the act, get_supply_remind, so the two are swapped by
	 * choosing the interface, not by an argument.
	 */
	public interface MessageSup {
		//供方消息
		@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_supply_remind")
		Observable<Messages> getMessageToastSup(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size );
	}

	public interface NameApi {
		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getNameApi(@Query("token") String token, @Query("name")String name);
	}

	public interface NewMessageApiNeed {
		/**
		 * Same count action as NewMessageSup. Only the user_type value passed by the caller
		 * separates the two.
		 */
		@POST("/index.php?app=capacity&ctl=api_message&act=count")
		Observable<NewMessage> getNewMessage(@Query("token") String mToken, @Query("user_type") int UserType);
	}

	/**
	 * Here user_type is an int, but getNewMessageList takes it as a String. A 0 is therefore
	 * always sent here, while a null String there is dropped.
	 */
	public interface NewMessageSup {
		//供货消息
		@POST("/index.php?app=capacity&ctl=api_message&act=count")
		Observable<NewMessage> getNewMessageSup(@Query("token") String mToken, @Query("user_type") int UserType);
	}

	public interface NicknameApi {

		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getNicknameApi(@Query("token") String token, @Query("nickname")String nickname);
	}

	//订单详情
	public interface OrderDetail {
		/**
		 * order_id is a String, so a null one is left out and the server receives only the token.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=order_detail")
		Observable<OrderDetailM> getOrderDetail(@Query("token") String token, @Query("order_id")String order_id);
	}

	public interface PostTest {

		/**
		 * Unlike the rest, this targets app=social and takes ctl and act from the caller, so the
		 * caller picks the action. The method shares its name with NicknameApi's but sends no
		 * nickname.
		 */
		@POST("/index.php?app=social")
		Observable<PerCent> getNicknameApi(@Query("ctl") String ctl, @Query("act") String act);
	}

	public interface ProductsOrder {
		/**
		 * page and pagesize are Strings, so callers convert numbers to text themselves, and a null
		 * one is omitted from the URL.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=my_order")
		Observable<ProOrder> getProductsOrderApi(@Query("token")String token, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	public interface SearchNeedCapa {
		/**
		 * Same an_search action as SearchNeedOrder, but the reply is read as SearchCapM.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
		Observable<SearchCapM>getSearchNeedCapa(@Query("token")String token,@Query("data")String data, @Query("type")String type);
	}

	public interface SearchNeedCapaInPage {
		/**
		 * Adds page and pagesize to SearchNeedCapa. Both go as text, and null ones are left out.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
		Observable<SearchCapM>getSearchNeedCapaInPage(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	public interface SearchNeedOrder {
		/**
		 * Same request as SearchNeedCapa, but here the reply is read as SearchM.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
		Observable<SearchM>getSearchNeedOrder(@Query("token")String token,@Query("data")String data,@Query("type")String type);
	}

	public interface SearchNeedOrderInPage {
		/**
		 * Paged form of SearchNeedOrder. page and pagesize are passed as Strings, and null ones
		 * are left out.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
		Observable<SearchM>getSearchNeedOrderInPage(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	//搜索我的订单
	public interface SearchSupp {

		/**
		 * Unpaged an_sup_search; data and type are passed through as given and the reply is read
		 * as SearchSupOrderM.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupOrderM>getSearchSuppOrder(@Query("token")String token,@Query("data")String data,@Query("type")String type);
	}

	public interface SearchSuppInPage {
		/**
		 * Paged form of SearchSupp. page and pagesize travel as text in the URL.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupOrderM>getSearchSuppOrder( @Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	//搜索按照项目分类的页面加载
	public interface SearchSuppInPageMission {
		/**
		 * Same request as SearchSuppInPage. Only the reply type, SearchSupMisM, differs.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupMisM>getSearchSuppMission( @Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	public interface SearchSuppInPagePro {
		/**
		 * Paged form of SearchSuppPro. Null page or pagesize values are left out of the URL.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupProM>getSearchSuppPro(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
	}

	 //搜索按照项目分类
	public interface SearchSuppMission {
		/**
		 * Same an_sup_search request as SearchSupp, but the reply is read as SearchSupMisM.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupMisM>getSearchSuppMission(@Query("token")String token,@Query("data")String data,@Query("type")String type);

	}

	public interface SearchSuppPro {
		/**
		 * Same an_sup_search request as SearchSupp, but the reply is read as SearchSupProM.
		 */
		@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
		Observable<SearchSupProM>getSearchSuppPro(@Query("token")String token,@Query("data")String data,@Query("type")String type);
	}

	//获取所有状态
	public interface StatusApi {
		/**
		 * inquiry_id goes as text; the AllStatusDetails reply carries the error, message and
		 * status list for that inquiry.
		 */
		@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_all_status")
		Observable<AllStatusDetails> getAllStatus(@Query("token") String mToken, @Query("inquiry_id") String InquiryId);
	}

	//tel的修改
	public interface TelApi {
		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getTelApi(@Query("token") String token, @Query("mobile")String mobile);
	}

	//代付款
	public interface WaitForPay {
		/**
		 * Pages the same way as ProductsOrder, with String page and pagesize that are dropped when
		 * null.
		 */
		@POST("/index.php?app=capacity&ctl=api_inquiry&act=nopaid_inquiry")
		Observable<WaitPay>getWaitForPayApi(@Query("token")String token,@Query("page")String page,@Query("pagesize")String pagesize);
	}

	public interface WeChatApi {

		@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
		Observable<PerCent> getWeChatApi(@Query("token")String token,@Query("weixin")String weixin);
	}
}
