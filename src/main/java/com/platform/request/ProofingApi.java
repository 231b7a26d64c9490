/*
 * Builds request URLs for the task, auction, order and sample endpoints and hands each to
 * RequestDispatcher.postRequest with null params, so every value travels in the query string and
 * the POST body is empty. Each method reads the current token from SharedPrefs at call time,
 * appends its own fields, dispatches, then logs the full URL. The action string is both the worker
 * thread's name and the key given to createHandler with host. Several methods share an action; for
 * example, "caseDetail" is used by getCaseDetail, getOutCaseInfo, getSampleDetail and orderSample.
 */
package com.platform.request;

import android.content.Context;
import android.net.Uri;

import com.platform.base.AppConfig;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.log.LogUtil;

public class ProofingApi {

    private static final String taskApiUrl;
    private static final String capacityApiUrl;

    static {
        // Both bases are fixed once at class load. taskApiUrl already names ctl=api_tasks, while
        // capacityApiUrl leaves ctl for each method to add. Nothing here adds a separator before
        // app=capacity, so the text is appended straight onto getShopAdminUrl().
        taskApiUrl = AppConfig.getShopAdminUrl() + "app=capacity&ctl=api_tasks";
        capacityApiUrl = AppConfig.getShopAdminUrl() + "app=capacity";
    }

    /**
     * The float prices go in through string concatenation, so 12.5f becomes "12.5" and 3f becomes
     * "3.0". The string fields are appended exactly as given, with no encoding.
     */
    public void submitBid(ResultCallback host, float demo_dstprice, float demo_price, String demo_total, String demo_enddate, String case_id, String task_id, String image) {

        StringBuffer url = new StringBuffer(taskApiUrl + "&act=bid");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&demo_dstprice=" + demo_dstprice);
        url.append("&demo_price=" + demo_price);
        url.append("&demo_total=" + demo_total);
        url.append("&case_id=" + case_id);
        url.append("&task_id=" + task_id);
        url.append("&demo_enddate=" + demo_enddate);

        // Appending "" turns the StringBuffer into a String; null params make PostRequestThread
        // post an empty body.
        RequestDispatcher.postRequest("proofingQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");

    }


    /**
     * Paging goes out as page and lower-case pagesize; page=2 and pageSize=20 append
     * "&page=2&pagesize=20".
     */
    public void getProofingList(ResultCallback host, int page, int pageSize) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=lists");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&page=" + page);
        url.append("&pagesize=" + pageSize);
        RequestDispatcher.postRequest("getProofingQouteList", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * status is an int and is sent as its decimal text; this goes to the api_order controller
     * rather than api_tasks.
     */
    public void updateProcess(ResultCallback host, int status, String sampleart_id, String orderdetail_id) {
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_order&act=updatestatus");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&status=" + status);
        url.append("&sampleart_id=" + sampleart_id);
        url.append("&orderdetail_id=" + orderdetail_id);
        RequestDispatcher.postRequest("updateProcess", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Unlike the other methods, the token is not put into this URL. It is passed separately, and
     * UploadThread appends "&token=" before connecting, so the logged URL has no token. The file
     * is sent under the form field "upload_item".
     */
    public void uploadImage(ResultCallback host, Context context, String filePath, String fileName) {

        StringBuffer url = new StringBuffer(taskApiUrl + "&act=upload");
        String token = SharedPrefs.getString("token", "");
        RequestDispatcher.uploadFile("uploadImage", host, context, url + "", token, "upload_item", filePath, fileName);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Shares the "getProofingQouteDetail" action with getOutsideInfo and getAuctionDetail.
     */
    public void getProofingDetail(ResultCallback host, String task_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=detail");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("getProofingQouteDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Sends both ids; getOutCaseInfo uses the same action with only case_id, against
     * act=outCaseInfo.
     */
    public void getCaseDetail(ResultCallback host, String case_id, String task_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=caseinfo");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&case_id=" + case_id);
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("caseDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * The three free-text fields pass through Uri.encode, so spaces, '&' and non-ASCII text are
     * percent-encoded. task_id is appended as given.
     */
    public void finishProofing(ResultCallback host, String company, String contact, String phone, String task_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=finish");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&company=" + Uri.encode(company));
        url.append("&contact=" + Uri.encode(contact));
        url.append("&phone=" + Uri.encode(phone));
        url.append("&task_id=" + task_id);
        // Uses the "proofingQoute" action, the same one submitBid and getDemoTaskList use.
        RequestDispatcher.postRequest("proofingQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }


    /**
     * Posts to api_auction under capacityApiUrl and shares the "bigQoute" action with
     * submitGoodsBid; none of its values are encoded.
     */
    public void submitBigBid(ResultCallback host, String task_id, String sample_id, String total, String price, String mold_price, String enddate, String arts) {

        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=goodsbid");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        url.append("&sample_id=" + sample_id);
        url.append("&total=" + total);
        url.append("&price=" + price);
        url.append("&mold_price=" + mold_price);
        url.append("&enddate=" + enddate);
        url.append("&arts=" + arts);

        RequestDispatcher.postRequest("bigQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");

    }

    /**
     * Every field except token, task_id and arts passes through Uri.encode before it is appended,
     * so the resulting URL can be long when the remark and description fields hold much text.
     */
    public void submitGoodsBid(ResultCallback host, String task_id, String product_name, String product_sn, String product_number, String quanlity_id, String type_id, String plating_color, String env_protection, String packing, String diamond_color, String is_suite, String remark, String description, String case_id, String product_id, String inquiry_id, String total, String price, String mold_price, String enddate, String imgs, String arts) {

        StringBuffer url = new StringBuffer(taskApiUrl + "&act=goodsbid");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        url.append("&product_name=" + Uri.encode(product_name));
        url.append("&product_sn=" + Uri.encode(product_sn));
        url.append("&product_number=" + Uri.encode(product_number));
        url.append("&quanlity_id=" + Uri.encode(quanlity_id));
        url.append("&type_id=" + Uri.encode(type_id));
        url.append("&plating_color=" + Uri.encode(plating_color));
        url.append("&env_protection=" + Uri.encode(env_protection));
        url.append("&packing=" + Uri.encode(packing));
        url.append("&diamond_color=" + Uri.encode(diamond_color));
        url.append("&is_suite=" + Uri.encode(is_suite));
        url.append("&remark=" + Uri.encode(remark));
        url.append("&description=" + Uri.encode(description));
        url.append("&case_id=" + Uri.encode(case_id));
        url.append("&product_id=" + Uri.encode(product_id));
        url.append("&inquiry_id=" + Uri.encode(inquiry_id));
        url.append("&total=" + Uri.encode(total));
        url.append("&price=" + Uri.encode(price));
        url.append("&mold_price=" + Uri.encode(mold_price));
        url.append("&enddate=" + Uri.encode(enddate));

        // imgs is percent-encoded, while arts is appended without encoding, as in submitBigBid.
        url.append("&imgs=" + Uri.encode(imgs));
        url.append("&arts=" + arts);
        RequestDispatcher.postRequest("bigQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");

    }

    /**
     * Lists demo tasks with the same page and pagesize scheme as getProofingList, but reuses the
     * "proofingQoute" action.
     */
    public void getDemoTaskList(ResultCallback host, int page, int pageSize) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=demotask");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&page=" + page);
        url.append("&pagesize=" + pageSize);
        RequestDispatcher.postRequest("proofingQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Same action as getProofingDetail, but act=outsideInfo.
     */
    public void getOutsideInfo(ResultCallback host, String task_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=outsideInfo");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("getProofingQouteDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * status_info is the only encoded value; the request goes to the api_mytasks controller that
     * getTaskStatusLog also uses.
     */
    public void updateTaskStatus(ResultCallback host, String task_id, String status_info) {
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_mytasks&act=update_statuslog");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        url.append("&status_info=" + Uri.encode(status_info));
        RequestDispatcher.postRequest("updateStatus", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * The contact fields are encoded as in finishProofing, but this posts to api_auction with
     * act=dh_goodsfinish under its own action.
     */
    public void completeProduceBig(ResultCallback host, String task_id, String company, String contact, String phone) {
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=dh_goodsfinish");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        url.append("&company=" + Uri.encode(company));
        url.append("&contact=" + Uri.encode(contact));
        url.append("&phone=" + Uri.encode(phone));
        RequestDispatcher.postRequest("completeProduceBigQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }


    /**
     * Shares the "getProofingQouteList" action with getProofingList, with the same paging
     * parameters.
     */
    public void getAuctionTaskList(ResultCallback host, int page, int pageSize) {
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=task_auction");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&page=" + page);
        url.append("&pagesize=" + pageSize);
        RequestDispatcher.postRequest("getProofingQouteList", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Takes only case_id, unlike getCaseDetail, and uses the same "caseDetail" action.
     */
    public void getOutCaseInfo(ResultCallback host, String case_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=outCaseInfo");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&case_id=" + case_id);
        RequestDispatcher.postRequest("caseDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //我的竞拍
    public void getMyAuctions(ResultCallback host, int page, int pageSize) {
        // Paged list from api_auction with act=my_auction, under its own "myAuction" action.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=my_auction");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&page=" + page);
        url.append("&pagesize=" + pageSize);
        RequestDispatcher.postRequest("myAuction", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    /**
     * Uses the "completeBigQoute" action, which differs from the "completeProduceBigQoute" action
     * used by completeProduceBig.
     */
    public void completeGoods(ResultCallback host, String task_id) {
        StringBuffer url = new StringBuffer(taskApiUrl + "&act=goodsfinish");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("completeBigQoute", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //供应订单列表
    public void getMySupplyOrders(ResultCallback host, int page, int pageSIze) {
        // Shares the "mySupplyOrder" action with getSupplyOrderDetail.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_order&act=supply_my_order");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&page=" + page);
        url.append("&pagesize=" + pageSIze);
        RequestDispatcher.postRequest("mySupplyOrder", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    // 任务状态轨迹
    public void getTaskStatusLog(ResultCallback host, String task_id) {
        // Same api_mytasks controller as updateTaskStatus, with act=check_statuslog.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_mytasks&act=check_statuslog");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("getStatus", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //竞拍详情
    public void getAuctionDetail(ResultCallback host, String task_id) {

        // Reuses the "getProofingQouteDetail" action, but reads from api_auction.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=auction_detail");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&task_id=" + task_id);
        RequestDispatcher.postRequest("getProofingQouteDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //版样详情
    public void getSampleDetail(ResultCallback host, String sample_id) {
        // sample_id is appended raw; the result goes to the "caseDetail" action.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_auction&act=sample_detail");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&sample_id=" + sample_id);
        RequestDispatcher.postRequest("caseDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //供应订单详情
    public void getSupplyOrderDetail(ResultCallback host, String order_detail_id) {
        // Sends order_detail_id, whose name differs from the orderdetail_id parameter used by
        // updateProcess.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_order&act=supply_order_detail");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&order_detail_id=" + order_detail_id);
        RequestDispatcher.postRequest("mySupplyOrder", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }

    //订单版样
    public void orderSample(ResultCallback host, String sample_id) {
        // Same parameter and action as getSampleDetail, but against api_order with
        // act=order_sample.
        StringBuffer url = new StringBuffer(capacityApiUrl + "&ctl=api_order&act=order_sample");
        url.append("&token=" + SharedPrefs.getString("token", ""));
        url.append("&sample_id=" + sample_id);
        RequestDispatcher.postRequest("caseDetail", host, url + "", null);
        LogUtil.log("ProofingQouteRequest", url + "");
    }
}
