package com.platform.functional;

/**
 * Every field, createtime included, is kept as text and is null until set. Callers parse any value
 * they need as a number.
 */
public class AllStatusDetails$AllStatus {
	private String id;
	private String front;
	private String back;
	private String createtime;
	public String getBack() {
		return back;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getFront() {
		return front;
	}
	public String getId() {
		return id;
	}
	public void setBack(String back) {
		this.back = back;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setFront(String front) {
		this.front = front;
	}
	public void setId(String id) {
		this.id = id;
	}
}
