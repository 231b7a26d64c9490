/*
 * Serializable data holder for a task record: fourteen private fields, each with a plain getter
 * and setter and no logic or validation. Because it is Serializable, an instance can travel whole
 * in an Intent or Bundle extra. Every value is a String except status, which is an Integer.
 */
package com.platform.entity;

import java.io.Serializable;

public class TaskInfo implements Serializable {

    /**
     * Most fields start as an empty string, so a fresh instance returns "" rather than null for
     * them. info_company, info_contact, info_phone, info_bidenddate and is_select have no
     * initializer and stay null until they are set.
     */
    private String id = "";
    private String task_id = "";
    private String info_sn = "";
    private String info_title = "";
    private String info_company;
    private String info_contact;
    private String info_phone;
    private String info_enddate = "";
    private String info_bidenddate;
    /**
     * Defaults to 0. It is a boxed Integer, so setStatus(null) is accepted and getStatus then
     * returns null; unboxing that into an int throws a NullPointerException.
     */
    private Integer status = 0;
    private String is_inside = "";
    private String inquiry_id = "";
    private String created = "";
    private String is_select;

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getInfo_bidenddate() {
        return info_bidenddate;
    }

    public String getInfo_company() {
        return info_company;
    }

    public String getInfo_contact() {
        return info_contact;
    }

    public String getInfo_enddate() {
        return info_enddate;
    }

    public String getInfo_phone() {
        return info_phone;
    }

    public String getInfo_sn() {
        return info_sn;
    }

    public String getInfo_title() {
        return info_title;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public String getIs_inside() {
        return is_inside;
    }

    public String getIs_select() {
        return is_select;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo_bidenddate(String info_bidenddate) {
        this.info_bidenddate = info_bidenddate;
    }

    public void setInfo_company(String info_company) {
        this.info_company = info_company;
    }

    public void setInfo_contact(String info_contact) {
        this.info_contact = info_contact;
    }

    public void setInfo_enddate(String info_enddate) {
        this.info_enddate = info_enddate;
    }

    public void setInfo_phone(String info_phone) {
        this.info_phone = info_phone;
    }

    public void setInfo_sn(String info_sn) {
        this.info_sn = info_sn;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_inside(String is_inside) {
        this.is_inside = is_inside;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }


}
