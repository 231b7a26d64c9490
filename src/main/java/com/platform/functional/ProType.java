/*
 * Serializable reply for category data that carries only an error code and a message, each with a
 * plain getter and setter.
 */
package com.platform.functional;

import java.io.Serializable;

/**
 * 大类小类信息的返回结果
 */
public class ProType implements Serializable {
	private int error;
	private String message;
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
}
