/*
 * Static helpers shared across the app. They cover a stored message counter, date and number
 * formatting, string joining, JSON-plus-URL encoding, and lookups that turn status codes or ids
 * into display text. Several helpers first call isEmpty and return a fixed value for empty input.
 * Text lookups read Android string resources through a Context, or the type lists held in
 * BaseApplication.
 */
package com.platform.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.platform.base.BaseApplication;
import com.platform.base.SharedPrefs;
import com.platform.capacity.R;
import com.platform.entity.ProductQuanlity;
import com.platform.entity.ProductType;
import com.platform.log.LogUtil;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CommonUtils {
	
	/**
	 * 获取消息数目
	 * @return
	 */
	public static String getMessageNum() {
		// Reads under the key MESSAGE_NUM, passing "1" as the default. setMessageNum writes the
		// same key.
		return SharedPrefs.getString("MESSAGE_NUM", "1");
	}
	
	/**
	 * 设置消息数目
	 * @param num
	 */
	public static void setMessageNum(String num) {
		SharedPrefs.putString("MESSAGE_NUM", num);
	}
	
	/**
	 * 格式化日期
	 * @param date
	 * @param pattern yyyy-mm-dd  MM/dd HH:mm:ss
	 * @return
	 */
	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat per call avoids sharing one instance, which that class does not
		// support across threads.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}
	
	/**
	 * 合并字符串,以逗号分割
	 * @param strArray
	 * @return
	 */
	public static String joinStrings( List<String> strArray ) {
		if ( strArray == null || strArray.size() == 0 ) {
			return "";
		}
		
		String ret = "";
		Iterator<String> it = strArray.iterator();
		// A null element becomes the text "null". For ["a", "b"] the loop builds "a,b," and the
		// substring cuts the last comma to give "a,b". The early return above keeps that substring
		// from getting a negative end.
		while( it.hasNext() ) {
			String str = it.next();
			ret += str + ',';
		}
		ret = ret.substring( 0, ret.length() - 1 );
		return ret;
	}
	
	public static boolean equalsInt(Integer v1, int v2) {
		// Checking null first keeps the unboxing in v1 == v2 from throwing NullPointerException.
		if(v1 == null) {
			return false;
		}
		return v1 == v2;
	}
	
	/**
	 * 判断字符串为空
	 * @param obj
	 * @return 当false为不为null,true为为null
	 */
	public static boolean isEmpty(Object obj) {
		// Concatenation turns null into "null", so the text "null" also counts as empty. So does
		// any object whose toString gives "" or "null".
		String str = obj+"";
		if (obj == null || str.equals("") || str.equals("null")) {
			return true;
		}
		return false;
	}
	/**
	 * 判断数量或者价格是否超过设定的小数位
	 * @param number
	 * @param decimal
	 * @return
	 */
	public static boolean isDecimalOverflow( String number, int decimal ) {
		if(isEmpty(number)) {
			return false;
		}
		// Splits on a literal dot and checks only the part after the first dot. With decimal 2,
		// "1.234" gives "234", length 3 > 2, so true. "12" has no dot and gives false.
		String []parts = number.split("\\.");
		if(parts.length>1) {
			if(parts[1].length() > decimal) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 格式化价格
	 * @param number
	 * @param decimal
	 * @return
	 */
	public static String formatDecimal( String number, int decimal ) {
		if(isEmpty(number)) {
			return "";
		}
		// Non-numeric text makes BigDecimal throw NumberFormatException. Rounding is half-up, so
		// with decimal 2, "2.345" gives "2.35" and "2" gives "2.00".
		BigDecimal p = new BigDecimal( number );
		return (p.setScale(decimal, BigDecimal.ROUND_HALF_UP )+"");
	}
	
	/**
	 * 将对象转为JSON并进行URL编码
	 * @param obj
	 * @return 失败时返回空字符串
	 */
	public static String toEncodedJson( Object obj ) {
		String ret;
		try {
			// Any failure, in JSON conversion or in encoding, is caught and turned into "".
			ret = URLEncoder.encode(JSON.toJSONString(obj), "utf-8");
		} catch(Exception e) {
			e.printStackTrace();
			ret = "";
		}
		return ret;
	}
	/**
	 * 任务中标状态
	 * @param v
	 * @return
	 */
	public static String getWinStatusText( int v ) {
		String ret = "";
		switch ( v )  {
		case 1:
			ret = "待入围";
			break;
		case 2:
			ret = "未中标";
			break;
		case 3:
			ret = "已中标";
			break;
		}
		return ret;
	}
	
	/**
	 * 打样任务状态
	 * @param v
	 * @return
	 */
	public static String getBidStatusText( int v ) {
		String ret = "";
		switch ( v )  {
		case 1:
			ret = "已报名 等待入围";
			break;
		case 2:
			ret = "未入围";
			break;
		case 3:
			ret = "已入围 打样后请报大货价";
			break;
		case 4:
			ret = "已报大货价 等待中标";
			break;
		case 5:
			ret = "已中标";
			break;
		case 6:
			ret = "未中标";
			break;
		}
		return ret;
	}
	
	/**
	 * 询价单状态
	 * @param context
	 * @param inquiryStatus
	 * @return
	 */
	public static String getInquiryStatusText(Context context , int inquiryStatus) {
		String ret = "";
		// Codes 0 to 8 map to the resources inquiry_status_0 to inquiry_status_8, and any other
		// code gives "".
		switch ( inquiryStatus ) {
			case 0:
				ret = context.getString(R.string.inquiry_status_0);
				break;
			case 1:
				ret = context.getString(R.string.inquiry_status_1);
				break;
			case 2:
				ret = context.getString(R.string.inquiry_status_2);
				break;
			case 3:
				ret = context.getString(R.string.inquiry_status_3);
				break;
			case 4:
				ret = context.getString(R.string.inquiry_status_4);
				break;
			case 5:
				ret = context.getString(R.string.inquiry_status_5);
				break;
			case 6:
				ret = context.getString(R.string.inquiry_status_6);
				break;
			case 7:
				ret = context.getString(R.string.inquiry_status_7);
				break;
			case 8:
				ret = context.getString(R.string.inquiry_status_8);
				break;
		}
		return ret;
	}
	/**
	 * 查找是否有打样单
	 * @param orderType
	 * @return
	 */
	public static String getOrderText(Context context , int orderType) {
		// Code 1 gives order_1. 0 and every other code give order_0.
		switch(orderType) {
			case 1:
				return context.getString(R.string.order_1);
			case 0:
				return context.getString(R.string.order_0);
		}
		return context.getString(R.string.order_0);
	}
	
	/**
	 * 查找是否同意选择供应商
	 * @param isYes
	 * @return
	 */
	public static String getYesNoText(String isYes) {
		// Only the exact text "1" gives the yes answer. Empty input is handled first, so equals is
		// never called on null.
		if(isEmpty(isYes)) {
			return "否";
		}
		if(isYes.equals("1")) {
			return "是";
		}
		return "否";
	}
	
	/**
	 * 打样单状态
	 * @param context
	 * @param status
	 * @return
	 */
	public static String getOrderActionText(Context context , int status) {
		String ret = "";
		switch ( status ) {
			case 4:
				ret = context.getString(R.string.sample_to_pay);
				break;
			case 7:
				ret = context.getString(R.string.proofing_order);
				break;
			
		}
		return ret;
	}
	
	public static String getProductStatusText( String status ) {
		String ret = "";
		if(isEmpty(status)) {
			return "";
		}
		// Non-numeric, non-empty text makes Integer.parseInt throw NumberFormatException. Codes 0
		// and 1 have text, and other numbers give "".
		switch( Integer.parseInt(status) ) {
			case 0:
				ret = "生产中";
				break;
			case 1:
				ret = "已完成";
				break;	
		}
		
		return ret;
	}

	public static String encodeSpaces( String url ) {
		if( url == null ) {
			return "";
		}
		url = url.replace(" ", "%20");
		return url;
	}
	/**
	 * 获取商品类型名称
	 * @param id
	 * @return
	 */
	public static String getProductTypeName( String id ) {
		String ret = id;
		// Linear search of BaseApplication.productTypes. If no entry matches, the id itself is
		// returned as the name, and getProductQualityName below does the same.
		for(ProductType pt : BaseApplication.productTypes) {
			if(pt.id.equals(id)) {
				ret = pt.name;
				break;
			}
		}
		return ret;
	}
	/**
	 * 商品种类名称
	 * @param id
	 * @return
	 */
	public static String getProductQualityName( String id ) {
		String ret = id;
		for(ProductQuanlity pq : BaseApplication.productQualities) {
			if(pq.id.equals(id)) {
				ret = pq.name;
				break;
			}
		}
		return ret;
	}
	/**
	 * 格式化利率,去掉末尾的0
	 * @param v
	 * @return
	 */
	public static String trimTrailingZeros( String v ) {
		LogUtil.log("CommonUtils", "getEnableString:"+v);
		if(isEmpty(v)) {
			return "0";
		}
		// Only zeros after a decimal point are dropped, and then a bare point: "2.50" gives "2.5",
		// "2.00" gives "2" and "10" stays "10".
		if(v.indexOf('.') < 0) {
			return v;
		}
		// Scans back from the end past '0' characters.
		int i=v.length()-1;
		for(; i>-1; i--) {
			if(v.charAt(i) != '0') {
				break;
			}
		}
		if(v.charAt(i) == '.') {
			i--;
		}
		// 全部为0时保留一个字符
		if(i <= -1) {
			i = 0;
		}
		// Keeps characters 0 through i. For "3.100" the scan stops at index 2, so substring(0, 3)
		// gives "3.1".
		v = v.substring(0, i+1);
		return v;
	}
	/**
	 * 获取文件名称
	 * @param path
	 * @return
	 */
	public static String getFileName(String path) {
		String name = "--";
		try {
			if(CommonUtils.isEmpty(path)) {
				return name;
			}
			name = path;
			// Returns the text after the last File.separator, so with "/" as the separator
			// "a/b/c.jpg" gives "c.jpg". A path with no separator comes back whole.
			if(path.indexOf(File.separator) > -1) {
				name = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
			}
		} catch(Exception e) {
			e.printStackTrace();
			name = "--";
		}
		return name;
	}
}
