/*
 * Holds one inquiry as public fields with matching getters and setters. These cover its number,
 * title, address, dates, contact details, content, flags such as is_invoice and is_drop, a payment
 * info number and a list of Product items. Nothing is validated or computed. Because the fields
 * are public, code can change them without going through the setters.
 */
package com.platform.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Inquiry implements Serializable {

	/**
	 * Every String field here starts as "" except remark, which starts as null. Callers can
	 * display the others without a null check but must check remark.
	 */
	public String id = "";
	public String inquiry_no = "";
	public String status = "";
	public String created = "";
	public String inquiry_title = "";
	public String inquiry_addr = "";
	public String senddate = "";
	public String bid_enddate = "";
	public String is_invoice = "";
	public String contact = "";
	public String phone = "";
	public String content = "";
	public String user_id = "";
	public String is_drop = "";
	public String paystart = "";//付款时间
	public String confirmstart = "";
	public String updated = "";
	public String end_date = "";
	public String remark;
	/**
	 * Private, unlike the other fields, and defaulting to 0, so it changes only through
	 * setPay_info.
	 */
	private int pay_info = 0;
	
	/**
	 * Starts as an empty list. getProducts returns this same list and setProducts stores the given
	 * one by reference, so both sides see later changes.
	 */
	public ArrayList<Product> products = new ArrayList<Product>();
	public Inquiry() { }
	/**
	 * 获得报名截至时间
	 * @return
	 */
	public String getBid_enddate() {
		return bid_enddate;
	}
	public String getConfirmstart() {
		return confirmstart;
	}
	public String getContact() {
		return contact;
	}
	public String getContent() {
		return content;
	}
	/**
	 * 获得创建日期
	 * @return
	 */
	public String getCreated() {
		return created;
	}
	public String getEnd_date() {
		return end_date;
	}
	public String getId() {
		return id;
	}
	/**
	 * 获得工厂所在地址
	 * @return
	 */
	public String getInquiry_addr() {
		return inquiry_addr;
	}
	/**
	 * 获得询价单编号
	 * @return
	 */
	public String getInquiry_no() {
		return inquiry_no;
	}
	/**
	 * 获得询价单名称
	 * @return
	 */
	public String getInquiry_title() {
		return inquiry_title;
	}
	public String getIs_drop() {
		return is_drop;
	}
	public String getIs_invoice() {
		return is_invoice;
	}
	/**
	 * Returns a plain int, so an unset value reads as 0 and cannot be told apart from an explicit
	 * 0.
	 */
	public int getPay_info() {
		return pay_info;
	}
	public String getPaystart() {
		return paystart;
	}
	/**
	 * 获得广告主联系电话
	 * @return
	 */
	public String getPhone() {
		return phone;
	}
	public ArrayList<Product> getProducts() {
		return products;
	}
	/**
	 * Unlike the other String getters here, this one returns null while nothing has been set.
	 */
	public String getRemark() {
		return remark;
	}

	public String getSenddate() {
		return senddate;
	}
	/**
	 * 获得状态
	 * @return
	 */
	public String getStatus() {
		return status;
	}
	
	public String getUpdated() {
		return updated;
	}
	public String getUser_id() {
		return user_id;
	}
	/**
	 * 设置报名截至时间
	 * @param bid_enddate
	 */
	public void setBid_enddate(String bid_enddate) {
		this.bid_enddate = bid_enddate;
	}
	public void setConfirmstart(String confirmstart) {
		this.confirmstart = confirmstart;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * 设置创建时间
	 * @param created
	 */
	public void setCreated(String created) {
		this.created = created;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 设置工厂所在地址
	 * @param inquiry_addr
	 */
	public void setInquiry_addr(String inquiry_addr) {
		this.inquiry_addr = inquiry_addr;
	}
	/**
	 * 设置询价单编号
	 * @param inquiry_no
	 */
	public void setInquiry_no(String inquiry_no) {
		this.inquiry_no = inquiry_no;
	}
	/**
	 * 设置询价单名称
	 * @param inquiry_title
	 */
	public void setInquiry_title(String inquiry_title) {
		this.inquiry_title = inquiry_title;
	}
	public void setIs_drop(String is_drop) {
		this.is_drop = is_drop;
	}
	public void setIs_invoice(String is_invoice) {
		this.is_invoice = is_invoice;
	}
	public void setPay_info(int pay_info) {
		this.pay_info = pay_info;
	}
	public void setPaystart(String paystart) {
		this.paystart = paystart;
	}
	/**
	 * 设置广告主联系方式
	 * @param phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Passing null here makes getProducts return null, replacing the empty-list default.
	 */
	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSenddate(String senddate) {
		this.senddate = senddate;
	}
	/**
	 * 设置状态
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * 设置修改时间
	 * @param updated
	 */
	public void setUpdated(String updated) {
		this.updated = updated;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
