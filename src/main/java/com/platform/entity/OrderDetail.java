/*
 * Holds one order-detail entry as strings and implements Serializable. Entries come from the
 * thirteen-argument constructor or from the empty constructor followed by setters. getCreated and
 * getCreatetime both append three zeros to their stored string and pass it to
 * DateUtils.formatTimestamp with the pattern yyyy-MM-dd. Every other getter returns its field
 * unchanged.
 */
package com.platform.entity;

import com.platform.util.DateUtils;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    private String id, order_sn, title, user_id, detail_id, inquiry_id, task_id, company, contact, phone, created, total_money, is_complete, createtime;

    public OrderDetail() {
    }

    /**
     * Assigns thirteen fields by position. created is not among them and stays null until
     * setCreated runs, yet getCreated formats it on every read. All parameters are Strings, so
     * swapped arguments compile without complaint.
     */
    public OrderDetail(String id, String order_sn, String detail_id, String inquiry_id, String task_id, String title, String user_id, String company, String contact, String phone, String total_money, String is_complete, String createtime) {
        this.id = id;
        this.order_sn = order_sn;
        this.detail_id = detail_id;
        this.inquiry_id = inquiry_id;
        this.task_id = task_id;
        this.title = title;
        this.user_id = user_id;
        this.company = company;
        this.contact = contact;
        this.phone = phone;
        this.total_money = total_money;
        this.is_complete = is_complete;
        this.createtime = createtime;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Same rule as getCreatetime: "000" is appended before formatting, so "1600000000" becomes
     * "1600000000000". The stored string itself is never returned, and a null field reaches the
     * formatter as "null000".
     */
    public String getCreated() {
        return DateUtils.formatTimestamp(created + "000", "yyyy-MM-dd");
    }

    public String getCreatetime() {
        return DateUtils.formatTimestamp(createtime + "000", "yyyy-MM-dd");
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getId() {
        return id;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPhone() {
        return phone;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUser_id() {
        return user_id;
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

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
