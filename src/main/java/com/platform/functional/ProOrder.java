package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * error and message sit beside the order_d list. getOrder_d returns that list itself, and it stays
 * null until set.
 */
public class ProOrder implements Serializable{
	private static final long serialVersionUID = -4316562782754527494L;
	private int error;
    private String message;
    private List<ProOrder$OrderD> order_d;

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


	public List<ProOrder$OrderD> getOrder_d() {
		return order_d;
	}
	public void setOrder_d(List<ProOrder$OrderD> order_d) {
		this.order_d = order_d;
	}
}
