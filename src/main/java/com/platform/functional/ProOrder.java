/*
 * Holds a my_order reply from Api.ProductsOrder: an int error, a message and a list of OrderD
 * rows. OrderD keeps 22 order fields, all Strings except type. Most are public, so code can read
 * or write them directly as well as through getters and setters that add no checks. Only
 * is_complete and type are private and reachable solely through their accessors.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

public class ProOrder implements Serializable{
	/**
	 * Fixed so that copies serialized earlier can still be read after compatible field changes.
	 */
	private static final long serialVersionUID = -4316562782754527494L;
	/**
	 * Defaults to 0 when never set, the same value an explicit 0 gives.
	 */
	private int error;
    private String message;
    /**
     * Null until setOrder_d runs, so callers listing orders must check for null before iterating.
     */
    private List<OrderD> order_d;

	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}

	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}


	public List<OrderD> getOrder_d() {
		return order_d;
	}
	public void setOrder_d(List<OrderD> order_d) {
		this.order_d = order_d;
	}

	/**
	 * Static, so rows can be built on their own without an enclosing ProOrder instance.
	 */
	public static class OrderD {
		public String buyer_email;
		public String id;
		public String status;
		public String phone;
		public String contact;
		public String out_trade_no;
		public String order_sn;
		public String inquiry_id;
		public String buyer_id;
		/**
		 * service_total, total_fee and total are text; any arithmetic needs parsing first, and
		 * Double.parseDouble throws on null or non-numeric input.
		 */
		public String service_total;
		/**
		 * Private, unlike its neighbours, so it can be read or changed only through getIs_complete
		 * and setIs_complete.
		 */
		private String is_complete;
		public String paytime;
		public String enddate;
		public String created;
		public String is_invoice;
		public String trade_no;
		public String total_fee;
		public String total;
		/**
		 * The only int field in OrderD, so an unset type reads 0 rather than null, and it can be
		 * reached only through getType and setType.
		 */
		private int type;
		public String subject;
		public String addr;
		public String paymode;
		public String getAddr() {
			return addr;
		}
		public String getBuyer_email() {
			return buyer_email;
		}
		public String getBuyer_id() {
			return buyer_id;
		}
		public String getContact() {
			return contact;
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
		public String getInquiry_id() {
			return inquiry_id;
		}
		public String getIs_complete() {
			return is_complete;
		}
		public String getIs_invoice() {
			return is_invoice;
		}
		public String getOrder_sn() {
			return order_sn;
		}
		public String getOut_trade_no() {
			return out_trade_no;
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
		public String getTotal() {
			return total;
		}
		public String getTotal_fee() {
			return total_fee;
		}
		public String getTrade_no() {
			return trade_no;
		}
		public int getType() {
			return type;
		}
		public void setAddr(String addr) {
			this.addr = addr;
		}
		public void setBuyer_email(String buyer_email) {
			this.buyer_email = buyer_email;
		}
		public void setBuyer_id(String buyer_id) {
			this.buyer_id = buyer_id;
		}
		public void setContact(String contact) {
			this.contact = contact;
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
		public void setInquiry_id(String inquiry_id) {
			this.inquiry_id = inquiry_id;
		}
		public void setIs_complete(String is_complete) {
			this.is_complete = is_complete;
		}
		public void setIs_invoice(String is_invoice) {
			this.is_invoice = is_invoice;
		}
		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}
		public void setOut_trade_no(String out_trade_no) {
			this.out_trade_no = out_trade_no;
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
		public void setType(int type) {
			this.type = type;
		}
	}
}
