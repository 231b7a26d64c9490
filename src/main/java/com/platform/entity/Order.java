/*
 * Holds one order record as strings and implements Serializable, so every field is serializable as
 * it stands. Records are built with the twenty-argument constructor, or with the empty constructor
 * followed by setters. Most getters return their field unchanged. The two exceptions derive a
 * value on every read: getCreatetime turns createtime into a yyyy-MM-dd date through DateUtils,
 * and getTotal passes total through CommonUtils.formatDecimal.
 */
package com.platform.entity;

import com.platform.util.CommonUtils;
import com.platform.util.DateUtils;

import java.io.Serializable;

public class Order implements Serializable {
    private String enddate;
    /**
     * Every field is a String, amounts, times and flags such as is_invoice and status included, so
     * any numeric meaning is left to the callers and to the two deriving getters.
     */
    private String pay_sn, paymode, total_fee, trade_no, message, ali_sn, is_invoice, status, service_total, total, paytime,
            buyer_id, buyer_email, created, out_trade_no, subject, addr, id, order_sn, createtime, detail_id, inquiry_id, company, contact, phone;

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public Order() {
    }

    /**
     * Assigns twenty fields by position. Because every parameter is a String, two swapped
     * arguments still compile, so call sites must keep this exact order. pay_sn, message, ali_sn,
     * createtime, detail_id and company are not parameters and stay null until their setters run.
     */
    public Order(String id, String order_sn, String inquiry_id, String out_trade_no, String trade_no, String total_fee, String subject, String buyer_email, String buyer_id, String paytime, String addr, String enddate, String created, String contact, String phone, String paymode, String is_invoice, String status, String service_total, String total) {
        this.id = id;
        this.order_sn = order_sn;
        this.inquiry_id = inquiry_id;
        this.out_trade_no = out_trade_no;
        this.trade_no = trade_no;
        this.total_fee = total_fee;
        this.subject = subject;
        this.buyer_email = buyer_email;
        this.buyer_id = buyer_id;
        this.paytime = paytime;
        this.addr = addr;
        this.enddate = enddate;
        this.created = created;
        this.contact = contact;
        this.phone = phone;
        this.paymode = paymode;
        this.is_invoice = is_invoice;
        this.status = status;
        this.service_total = service_total;
        this.total = total;
    }

    public String getAddr() {
        return addr;
    }

    public String getAli_sn() {
        return ali_sn;
    }

    public String getBuyer_email() {
        return buyer_email;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Appends "000" to the stored string, which turns a decimal count such as "1500000000" into
     * "1500000000000", the same count times 1000. The result goes to DateUtils.formatTimestamp
     * with the pattern yyyy-MM-dd, so the raw value never comes back through this getter. If
     * createtime is null, Java string concatenation passes "null000".
     */
    public String getCreatetime() {
        return DateUtils.formatTimestamp(createtime + "000", "yyyy-MM-dd");
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getId() {
        return id;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPhone() {
        return phone;
    }

    public String getService_total() {
        return service_total;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returns what CommonUtils.formatDecimal gives for the stored total with 2 as its second
     * argument, not the raw text. A setTotal followed by getTotal therefore need not return the
     * same string.
     */
    public String getTotal() {
        return CommonUtils.formatDecimal(total, 2);
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAli_sn(String ali_sn) {
        this.ali_sn = ali_sn;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Stores the raw string, and getCreatetime appends three zeros to it on every read. A value
     * that already carries those extra digits would be read as a thousand times larger.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setService_total(String service_total) {
        this.service_total = service_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
