/*
 * Stores one goods bid as text. It links to a task, sample and user by id and holds a total,
 * price, mold fee, an is_tmp flag, creation and end dates, and a list of ProduceCase items. Values
 * are only stored and returned, with no parsing or checks.
 */
package com.platform.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsBid implements Serializable {

	private String id = "";
	private String task_id;
	private String sample_id;
	private String user_id;
	/**
	 * The fields total, price, mold_price, is_tmp and created start as "", while task_id,
	 * sample_id, user_id and enddate start as null.
	 */
	private String total = "";
	private String price = "";//报价
	private String mold_price = "";//模具费
	private String is_tmp = "";
	private String created = "";
	private String enddate;
	/**
	 * Starts empty. getCases hands out this same list, and setCases stores the given one without
	 * copying.
	 */
	private ArrayList<ProduceCase> cases = new ArrayList<ProduceCase>();
	
	public ArrayList<ProduceCase> getCases() {
		return cases;
	}
	public String getCreated() {
		return created;
	}
	public String getEnddate() {
		return enddate;
	}
	public String getId() {
		return id;
	}
	public String getIs_tmp() {
		return is_tmp;
	}
	public String getMold_price() {
		return mold_price;
	}
	public String getPrice() {
		return price;
	}
	public String getSample_id() {
		return sample_id;
	}
	public String getTask_id() {
		return task_id;
	}
	public String getTotal() {
		return total;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCases(ArrayList<ProduceCase> cases) {
		this.cases = cases;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	public void setIs_tmp(String is_tmp) {
		this.is_tmp = is_tmp;
	}
	public void setMold_price(String mold_price) {
		this.mold_price = mold_price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSample_id(String sample_id) {
		this.sample_id = sample_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
