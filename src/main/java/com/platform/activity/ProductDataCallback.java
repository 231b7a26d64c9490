/*
 * Requests product types and qualities through InquiryRequest and keeps the parsed results in
 * BaseApplication's static productTypes and productQualities lists, which other code shares.
 * loadData chooses which requests to send from an action name and passes this object as their
 * callback. onData then parses each JSON reply and, when error is "0", rebuilds the list that
 * matches the action from the id and name of each entry. The remaining callback methods have empty
 * bodies.
 */
package com.platform.activity;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.BaseApplication;
import com.platform.base.JsonUtil;
import com.platform.callback.ResultCallback;
import com.platform.entity.ProductQuanlity;
import com.platform.entity.ProductType;
import com.platform.request.InquiryRequest;

public class ProductDataCallback implements ResultCallback {
	private Context context;
	private int mode = 0;// 1: server error messages are shown as a toast

	public ProductDataCallback(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	@Override
	public void onMessage(String action) {
	}

	@Override
	public void onData(String action, Object data) {
		JSONObject obj = JSON.parseObject(data.toString());
		// error is compared as text, so a numeric 0 and the string "0" both count as success.
		if (obj.get("error").toString().equals("0")) {
			if (action.equals("getProductTypes")) {
				JSONArray typelist = obj.getJSONArray("types");
				// Each list is cleared before it is refilled, so a successful reply replaces the
				// earlier entries instead of adding to them; any other action leaves both lists
				// untouched.
				BaseApplication.productTypes.clear();
				for (int i = 0; i < typelist.size(); i++) {
					JSONObject type = (JSONObject) typelist.get(i);
					ProductType pt = new ProductType();
					pt.id = JsonUtil.getString(type, "id");
					pt.name = JsonUtil.getString(type, "name");
					BaseApplication.productTypes.add(pt);
				}
			}else if(action.equals("getQuanlitys")){
				JSONArray qualitylist = obj.getJSONArray("quanlitys");
				BaseApplication.productQualities.clear();
				for (int i = 0; i < qualitylist.size(); i++) {
					JSONObject quality = (JSONObject) qualitylist.get(i);
					ProductQuanlity pq= new ProductQuanlity();
					pq.id = JsonUtil.getString(quality, "id");
					pq.name = JsonUtil.getString(quality, "name");
					BaseApplication.productQualities.add(pq);
				}
			}
		} else {
			// With any mode other than 1, a server error is dropped without notice.
			if (mode == 1) {
				String message = obj.get("message").toString();
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onError(Exception error) {
	}

	@Override
	public void onResult(String action, Object data) {
	}

	@Override
	public void onFinish() {

	}

	protected void loadData(String action) {
		try {
			// Any exception thrown while sending is printed and swallowed, so the caller gets no
			// signal that it failed.
			dispatchRequest(action);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void dispatchRequest(String action) {

		// allStatic sends both requests, each through a new InquiryRequest, and their replies
		// reach onData as separate calls that are sorted by action; an unknown action sends
		// nothing.
		if (action.equals("allStatic")){
			new InquiryRequest().getProductTypes(this);
			new InquiryRequest().getQualities(this);
		}else if (action.equals("getProductTypes")) {
			new InquiryRequest().getProductTypes(this);
		}else if(action.equals("getQuanlitys")){
			new InquiryRequest().getQualities(this);
		}

	}
}
