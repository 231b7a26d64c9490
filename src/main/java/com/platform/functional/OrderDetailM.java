/*
 * Serializable reply for an order's detail: an error code and message, an inquiry, a contact with
 * name and phone, and a list of ProductM rows. Every member is a plain getter and setter over its
 * field with no checks, so any field stays null or zero until set.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * 生产订单详情的返回结果
 */
public class OrderDetailM implements Serializable {
	private int error;
	private String message;
	private InquiryM inquiry;
	private Contact contact;
	/**
	 * The underscore name is used as it stands; getProduct_d hands back this same list, so callers
	 * share it with the object.
	 */
	private List<ProductM> product_d;
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public InquiryM getInquiry() {
		return inquiry;
	}
	public void setInquiry(InquiryM inquiry) {
		this.inquiry = inquiry;
	}
	public Contact getContact() {
		return contact;
	}
	public void setContact(Contact contact) {
		this.contact = contact;
	}
	public List<ProductM> getProduct_d() {
		return product_d;
	}
	public void setProduct_d(List<ProductM> product_d) {
		this.product_d = product_d;
	}
	/**
	 * 订单联系人
	 */
	public static class Contact implements Serializable {
		private String name;
		private String phone;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
