/*
 * Holds one inquiry record as 19 String fields, with no derived values and no checks: setters
 * store what they are given and getters return it as is. Dates, flags and ids such as end_date,
 * bid_enddate, is_invoice, is_drop and user_id are all kept as text, so callers must parse them
 * and handle null for any field never set.
 */
package com.platform.functional;

import java.io.Serializable;

public class InquiryM implements Serializable{
	/**
	 * Keeping this value fixed lets copies written earlier still be read after fields are added or
	 * removed; a field missing from such a copy comes back null.
	 */
	private static final long serialVersionUID = -2719212575315796898L;
	private String id;
    private String inquiry_no;
    private String order_sn;
    private String inquiry_title;
    /**
     * status is text, so checks against it need equals rather than ==, and an unset status is
     * null.
     */
    private String status;
    private String paystart;
    private String confirmstart;
    private String end_date;
    private String bid_enddate;
    private String inquiry_addr;
    /**
     * is_invoice, is_drop and is_complete are Strings too, so callers decide which text counts as
     * true and must guard against null.
     */
    private String is_invoice;
    private String contact;
    private String phone;
    private String remark;
    private String created;
    private String updated;
    private String user_id;
    private String is_drop;
    private String is_complete;
	public String getBid_enddate() {
		return bid_enddate;
	}
	public String getConfirmstart() {
		return confirmstart;
	}
	public String getContact() {
		return contact;
	}
	public String getCreated() {
		return created;
	}
	public String getEnd_date() {
		return end_date;
	}
	public String getId() {
		return id;
	}
	public String getInquiry_addr() {
		return inquiry_addr;
	}
	public String getInquiry_no() {
		return inquiry_no;
	}
	public String getInquiry_title() {
		return inquiry_title;
	}
	public String getIs_complete() {
		return is_complete;
	}
	public String getIs_drop() {
		return is_drop;
	}
	public String getIs_invoice() {
		return is_invoice;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public String getPaystart() {
		return paystart;
	}
	public String getPhone() {
		return phone;
	}
	public String getRemark() {
		return remark;
	}
	public String getStatus() {
		return status;
	}
	public String getUpdated() {
		return updated;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setBid_enddate(String bid_enddate) {
		this.bid_enddate = bid_enddate;
	}
	public void setConfirmstart(String confirmstart) {
		this.confirmstart = confirmstart;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInquiry_addr(String inquiry_addr) {
		this.inquiry_addr = inquiry_addr;
	}
	public void setInquiry_no(String inquiry_no) {
		this.inquiry_no = inquiry_no;
	}
	public void setInquiry_title(String inquiry_title) {
		this.inquiry_title = inquiry_title;
	}
	public void setIs_complete(String is_complete) {
		this.is_complete = is_complete;
	}
	public void setIs_drop(String is_drop) {
		this.is_drop = is_drop;
	}
	public void setIs_invoice(String is_invoice) {
		this.is_invoice = is_invoice;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setPaystart(String paystart) {
		this.paystart = paystart;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpdated(String updated) {
		this.updated = updated;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
