/*
 * Serializable reply of a profile edit, holding only an error code and a message through plain
 * getters and setters.
 */
package com.platform.functional;

import java.io.Serializable;

/**
 * 个人资料修改的返回结果
 */
public class PerCent implements Serializable {
	private int error;
	private String message;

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
}
