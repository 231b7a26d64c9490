/*
 * Result object for an agreement request: error and message, plus an Info that holds the text,
 * with plain getters and setters.
 */
package com.platform.functional;

import java.io.Serializable;

/**
 * 协议内容的返回结果；客服协议（id 1）的内容是客服电话
 */
public class Agreement implements Serializable {
	private int error;
	private String message;
	/**
	 * Info is Serializable too, so the whole result can be put into an Intent or Bundle as one
	 * object.
	 */
	private Info info;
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
	public Info getInfo() {
		return info;
	}
	public void setInfo(Info info) {
		this.info = info;
	}
	/**
	 * 协议正文
	 */
	public static class Info implements Serializable {
		private String content;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
	}
}
