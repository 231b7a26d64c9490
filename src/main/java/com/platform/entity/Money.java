package com.platform.entity;

import java.io.Serializable;

/**
 * Two totals kept as strings. Both are null until set.
 */
public class Money implements Serializable {

	private String server_total;
	private String total;
	
	public String getServer_total() {
		return server_total;
	}
	public String getTotal() {
		return total;
	}
	public void setServer_total(String server_total) {
		this.server_total = server_total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
