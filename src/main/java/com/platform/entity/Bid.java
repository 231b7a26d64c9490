/*
 * Carries one bid as text fields. These cover the task title, serial number and deadlines, contact
 * details, the demo_ price and date fields, an order number, and win and selection flags. It also
 * holds a numeric status and type and a list of ProduceCase items. Nothing is computed; the class
 * only stores and returns what callers set. Some string fields start as "" and others as null, so
 * readers should allow for both.
 */
package com.platform.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Bid implements Serializable {

	private String id = "";
	private String task_title = "";
	private String task_sn = "";
	private String task_enddate = "";
	private String bid_enddate;
	private String is_inside;
	private String inquiry_id;
	private String created;
	private String phone = "";
	private String company = "";
	private String contact = "";
	private String demo_dstprice;
	private String demo_price;
	private String demo_total;
	private String demo_enddate;
	/**
	 * Starts at 0 as a boxed Integer, so it is non-null until setStatus(null) is called.
	 * CommonUtils.equalsInt checks for null before unboxing such a value.
	 */
	private Integer status = 0;
	private String order_sn = "";
	private String is_win;
	/**
	 * Starts as an empty list, so getCases returns null only after setCases(null). Serializing a
	 * Bid also serializes every element, which needs ProduceCase to be Serializable.
	 */
	private ArrayList<ProduceCase> cases = new ArrayList<ProduceCase>();
	private int type=0;
	private String is_select;
	private String goods_bided;//是否已经报大货价格
	public Bid() {}
	/**
	 * Fills the fifteen fields from id through demo_enddate. The fields status, order_sn, is_win,
	 * cases, type, is_select and goods_bided keep their initial values.
	 */
	public Bid( String id,String task_title, String task_sn, String task_enddate, String bid_enddate, String is_inside, String inquiry_id,
			String created, String phone, String company, String contact, String demo_dstprice, String demo_price, String demo_total, String demo_enddate ) {
		this.id = id;
		this.task_title = task_title;
		this.task_sn = task_sn;
		this.task_enddate = task_enddate;
		this.bid_enddate = bid_enddate;
		this.is_inside = is_inside;
		this.inquiry_id = inquiry_id;
		this.created = created;
		this.phone = phone;
		this.company = company;
		this.contact = contact;
		this.demo_dstprice = demo_dstprice;
		this.demo_price = demo_price;
		this.demo_total = demo_total;
		this.demo_enddate = demo_enddate;
	}
	
	public String getBid_enddate() {
		return bid_enddate;
	}
	/**
	 * Returns the stored list itself, so adding to or clearing it changes this Bid's cases.
	 */
	public ArrayList<ProduceCase> getCases() {
		return cases;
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
	public String getDemo_dstprice() {
		return demo_dstprice;
	}
	public String getDemo_enddate() {
		return demo_enddate;
	}
	public String getDemo_price() {
		return demo_price;
	}
	public String getDemo_total() {
		return demo_total;
	}
	public String getGoods_bided() {
		return goods_bided;
	}
	public String getId() {
		return id;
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
	public String getIs_win() {
		return is_win;
	}
	/**
	 * 获得订单编号
	 * @return
	 */
	public String getOrder_sn() {
		return order_sn;
	}
	
	public String getPhone() {
		return phone;
	}
	public Integer getStatus() {
		return status;
	}
	public String getTask_enddate() {
		return task_enddate;
	}
	public String getTask_sn() {
		return task_sn;
	}
	public String getTask_title() {
		return task_title;
	}
	public int getType() {
		return type;
	}
	public void setBid_enddate(String bid_enddate) {
		this.bid_enddate = bid_enddate;
	}
	/**
	 * Stores the given list by reference with no copy, so later changes to that list show through
	 * this Bid.
	 */
	public void setCases(ArrayList<ProduceCase> cases) {
		this.cases = cases;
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
	public void setDemo_dstprice(String demo_dstprice) {
		this.demo_dstprice = demo_dstprice;
	}
	public void setDemo_enddate(String demo_enddate) {
		this.demo_enddate = demo_enddate;
	}
	public void setDemo_price(String demo_price) {
		this.demo_price = demo_price;
	}
	public void setDemo_total(String demo_total) {
		this.demo_total = demo_total;
	}
	public void setGoods_bided(String goods_bided) {
		this.goods_bided = goods_bided;
	}
	public void setId(String id) {
		this.id = id;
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
	public void setIs_win(String is_win) {
		this.is_win = is_win;
	}
	/**
	 * 设置订单编号
	 * @param order_sn
	 */
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Accepts null, after which any code unboxing status to an int throws NullPointerException.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTask_enddate(String task_enddate) {
		this.task_enddate = task_enddate;
	}
	public void setTask_sn(String task_sn) {
		this.task_sn = task_sn;
	}
	public void setTask_title(String task_title) {
		this.task_title = task_title;
	}
	public void setType(int type) {
		this.type = type;
	}
}
