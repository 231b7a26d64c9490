/*
 * Builds requests for the inquiry, sample, plan and order endpoints of the shop admin capacity API
 * and sends each through RequestDispatcher with a tag and the caller's callback. Most calls put
 * the stored token and their arguments straight into the query string and pass a null parameter
 * list. dropInquiry, confirmSamplePay and searchInquiry send Param lists instead, and uploadImage
 * goes through uploadFile. Calls whose URL carries the token log through logRequest, and the rest
 * log the bare URL with LogUtil.
 */
package com.platform.request;

import android.content.Context;
import android.net.Uri;

import com.platform.base.AppConfig;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.entity.Inquiry;
import com.platform.entity.Param;
import com.platform.entity.Product;
import com.platform.log.LogUtil;

import java.util.ArrayList;

public class InquiryRequest {
    private static final String inquiryUrl = AppConfig.getShopAdminUrl() + "app=capacity&ctl=api_inquiry";
    /**
     * This base has no ctl, so the order calls (showOrder, setOrder and getOrderSampleDetail)
     * append &ctl=api_order themselves.
     */
    private static final String capacityUrl = AppConfig.getShopAdminUrl() + "app=capacity";

    // Logs a request with the session token masked out
    private static void logRequest(String message) {
        // Every occurrence of the stored token is replaced before logging. For example, with token
        // abc, "...&token=abc&page=1" is logged as "...&token=***&page=1".
        String token = SharedPrefs.getString("token", "");
        if (token != null && !token.isEmpty()) {
            message = message.replace(token, "***");
        }
        LogUtil.log("InquiryRequest", message);
    }

    public void getProductTypes(ResultCallback callback) {
        String url = inquiryUrl + "&act=types";
        // Only the act is sent, with no token or parameters, so the URL can be logged directly.
        RequestDispatcher.postRequest("getProductTypes", callback, url, null);
        LogUtil.log("InquiryRequest", url);
    }

    public void getInquiries(ResultCallback callback, int page, int pageSize) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=nopaid_inquiry");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        // For example, page 2 with pageSize 10 appends "&page=2&pagesize=10".
        urlBuffer.append("&page=" + page);
        urlBuffer.append("&pagesize=" + pageSize);

        // The "getInquirys" tag is also used by getPlans, so the tag alone does not say which of
        // the two calls answered.
        RequestDispatcher.postRequest("getInquirys", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void getSampleDetail(ResultCallback callback, int sampleState, String caseId) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=case_detail");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&status=" + sampleState);
        // caseId is appended as given, without Uri.encode, so it must already be safe to place in
        // a query string.
        urlBuffer.append("&case_id=" + caseId);

        RequestDispatcher.postRequest("sampledetail", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void uploadImage(ResultCallback callback, Context context, String path, String fileName) {
        String url = inquiryUrl + "&act=upload";
        // The token is handed to uploadFile as a separate argument together with "pic", path and
        // fileName, rather than being appended to the URL.
        RequestDispatcher.uploadFile("uploadImage", callback, context, url, SharedPrefs.getString("token", ""), "pic", path, fileName);
        LogUtil.log("InquiryRequest", url);

    }

    public void addInquiry(ResultCallback callback, Inquiry inquiry) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=create");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        // Free-text fields pass through Uri.encode so that spaces, & or = in user input cannot
        // split the query. For example, "a&b" becomes "a%26b".
        urlBuffer.append("&inquiry_title=" + Uri.encode(inquiry.inquiry_title));
        urlBuffer.append("&inquiry_addr=" + Uri.encode(inquiry.inquiry_addr));
        // The enddate parameter takes the senddate field, and each product's end_date[] takes
        // send_date.
        urlBuffer.append("&enddate=" + Uri.encode(inquiry.senddate));
        urlBuffer.append("&bid_enddate=" + Uri.encode(inquiry.bid_enddate));
        urlBuffer.append("&is_invoice=" + Uri.encode(inquiry.is_invoice));
        urlBuffer.append("&contact=" + Uri.encode(inquiry.contact));
        urlBuffer.append("&phone=" + Uri.encode(inquiry.phone));
        urlBuffer.append("&content=" + Uri.encode(inquiry.content));

        // Each product appends one value to every []-suffixed parameter, so values line up by
        // position. For example, two products give two product_name[] entries in list order, and
        // an empty list sends only the inquiry fields.
        for (Product product : inquiry.products) {
            urlBuffer.append("&product_name[]=" + Uri.encode(product.product_name));
            urlBuffer.append("&product_sn[]=" + Uri.encode(product.product_sn));
            urlBuffer.append("&product_number[]=" + Uri.encode(product.product_number));
            urlBuffer.append("&demo_number[]=" + Uri.encode(product.demo_number));
            urlBuffer.append("&price[]=" + Uri.encode(product.price));
            urlBuffer.append("&type_id[]=" + Uri.encode(product.type_id));
            urlBuffer.append("&description[]=" + Uri.encode(product.description));
            urlBuffer.append("&quanlity_id[]=" + Uri.encode(product.quanlity_id));
            urlBuffer.append("&plating_color[]=" + Uri.encode(product.plating_color));
            urlBuffer.append("&diamond_color[]=" + Uri.encode(product.diamond_color));
            urlBuffer.append("&is_suite[]=" + Uri.encode(product.is_suite));
            urlBuffer.append("&packing[]=" + Uri.encode(product.packing));
            urlBuffer.append("&env_protection[]=" + Uri.encode(product.env_protection));
            urlBuffer.append("&end_date[]=" + Uri.encode(product.send_date));
            urlBuffer.append("&remark[]=" + Uri.encode(product.remark));
            urlBuffer.append("&imgs[]=" + Uri.encode(product.imgs));
        }
        RequestDispatcher.postRequest("addInquiry", callback, urlBuffer + "", null);
        // The log line puts the product list's string form first, and logRequest still masks the
        // token inside the URL part.
        logRequest("products" + inquiry.products + ",url:" + urlBuffer);
    }

    public void getInquiryDetail(ResultCallback callback, String inquiryId) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=get_inquiry_detail");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&id=" + inquiryId);

        RequestDispatcher.postRequest("getInquiryDetail", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void getPlans(ResultCallback callback, String status, int page, int pageSize) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=get_plans");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&status=" + status);
        urlBuffer.append("&page=" + page);
        urlBuffer.append("&pagesize=" + pageSize);

        // This call uses the same "getInquirys" tag as getInquiries, even though it hits
        // act=get_plans with a string status.
        RequestDispatcher.postRequest("getInquirys", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void selectCases(ResultCallback callback, String inquiryId, String caseId) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=select_cases");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&inquiry_id=" + inquiryId);
        // The case id goes out as "id", while the inquiry id goes out as "inquiry_id".
        urlBuffer.append("&id=" + caseId);

        RequestDispatcher.postRequest("selectCases", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void getQualities(ResultCallback callback) {
        String url = inquiryUrl + "&act=quanlity";
        // No token is sent, so the URL is logged directly, as in getProductTypes.
        RequestDispatcher.postRequest("getQuanlitys", callback, url, null);
        LogUtil.log("InquiryRequest", url);
    }

    public void getSampleBDetail(ResultCallback callback, int sampleState, String sampleId) {
        StringBuffer urlBuffer = new StringBuffer(inquiryUrl + "&act=sample_b_detail");
        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&status=" + sampleState);
        urlBuffer.append("&sample_id=" + sampleId);
        // The "sampledetail" tag is shared with getSampleDetail and getOrderSampleDetail.
        RequestDispatcher.postRequest("sampledetail", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void dropInquiry(ResultCallback callback, String inquiryId) {
        String url = inquiryUrl + "&act=void";
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        params.add(new Param("id", inquiryId));
        // is_drop is fixed at "1" for every call.
        params.add(new Param("is_drop", "1"));
        // The token travels in the Param list rather than the URL, so the logged URL holds no
        // token.
        RequestDispatcher.postRequest("setInquiryDrop", callback, url, params);
        LogUtil.log("InquiryRequest", url);
    }

    public void confirmSamplePay(ResultCallback callback, String productId, String sampleId) {
        String url = inquiryUrl + "&act=sample_detail";
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        params.add(new Param("product_id", productId));
        params.add(new Param("sample_id", sampleId));

        // The "confirmPay" tag is shared with getConfirmInfo and confirmInquiry.
        RequestDispatcher.postRequest("confirmPay", callback, url, params);
        LogUtil.log("InquiryRequest", url);
    }

    public void searchInquiry(ResultCallback callback, String keyword) {
        String url = inquiryUrl + "&act=inquiry_search";
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        params.add(new Param("search", keyword));

        RequestDispatcher.postRequest("searchInquiry", callback, url, params);
        LogUtil.log("InquiryRequest", url);
    }


    public void getConfirmInfo(ResultCallback callback, String inquiryId)    {
        String url = inquiryUrl + "&act=confirminfo";
        // This uses the same query-string scheme as the StringBuffer methods, built by plain
        // String concatenation.
        url += "&token=" + SharedPrefs.getString("token", "");
        url += "&inquiry_id="+inquiryId;

        RequestDispatcher.postRequest("confirmPay", callback, url, null);
        logRequest(url);
    }

    public void confirmInquiry(ResultCallback callback, String inquiryId)   {
        String url = inquiryUrl + "&act=confirm";

        url += "&token=" + SharedPrefs.getString("token", "");
        url += "&inquiry_id="+inquiryId;

        // The "confirmPay" tag is reused here, so a single callback handling all three calls
        // cannot tell them apart by tag alone.
        RequestDispatcher.postRequest("confirmPay", callback, url, null);
        logRequest(url);
    }

    public void showOrder(ResultCallback callback, String inquiryId)    {
        // Order calls use capacityUrl with ctl=api_order instead of the inquiry controller, and
        // reply under the tag "mySupplyOrder".
        StringBuffer urlBuffer = new StringBuffer(capacityUrl + "&ctl=api_order&act=show_order");

        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&inquiry_id=" + inquiryId);

        RequestDispatcher.postRequest("mySupplyOrder", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void setOrder(ResultCallback callback, String inquiryId)    {
        StringBuffer urlBuffer = new StringBuffer(capacityUrl + "&ctl=api_order&act=set_order");

        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&inquiry_id=" + inquiryId);

        RequestDispatcher.postRequest("setOrder", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void getOrderSampleDetail(ResultCallback callback, String sampleId)  {
        StringBuffer urlBuffer = new StringBuffer(capacityUrl + "&ctl=api_order&act=sample_detail");

        urlBuffer.append("&token=" + SharedPrefs.getString("token", ""));
        urlBuffer.append("&sample_id=" + sampleId);

        RequestDispatcher.postRequest("sampledetail", callback, urlBuffer + "", null);
        logRequest(urlBuffer + "");
    }

    public void getProductDetail(ResultCallback callback, String productId)    {
        StringBuffer buffer = new StringBuffer(inquiryUrl+"&act=get_product_detail");

        buffer.append("&token="+ SharedPrefs.getString("token",""));
        buffer.append("&id="+productId);

        // Prepending "" gives the same string as the buffer + "" used elsewhere.
        RequestDispatcher.postRequest("getProductDetail",callback,"" + buffer,null);
        logRequest(buffer + "");
    }
}
