/*
 * Holds an api_message count reply. The count is kept as a String, so callers parse it before
 * numeric use, and it stays null if never set.
 */
package com.platform.functional;

import java.io.Serializable;

public class NewMessage implements Serializable{
	private static final long serialVersionUID = 4262620853462051809L;
	private int error;
	private String message;
	private String count;

	//count 个数
	public String getCount() {
		return count;
	}
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
