/*
 * Holds a reply with an int error, a message, an int count and a list of Remind entries. Remind
 * keeps content as a String and its other four fields as ints, so unset numbers read 0.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

public class MessageToast implements Serializable{
	private static final long serialVersionUID = -4493812475556357621L;
	private int error;
	private String message;
	private int count;
	/**
	 * Null until setReminds runs; callers should check before iterating.
	 */
	private List<Remind> reminds;

    public List<Remind> getReminds() {
		return reminds;
	}
	public int getCount() {
		return count;
	}
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setReminds(List<Remind> reminds) {
		this.reminds = reminds;
	}

	/**
	 * Remind is package-private, so code outside this package cannot name the element type of
	 * getReminds or call its getters through it.
	 */
	static class Remind implements java.io.Serializable {
		private int inquiry_id;
		private String content;
		private int created;
		private int is_look;
		private int user_id;
		public String getContent() {
			return content;
		}
		public int getCreated() {
			return created;
		}
		public int getInquiry_id() {
			return inquiry_id;
		}
		public int getIs_look() {
			return is_look;
		}
		public int getUser_id() {
			return user_id;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCreated(int created) {
			this.created = created;
		}
		public void setInquiry_id(int inquiry_id) {
			this.inquiry_id = inquiry_id;
		}
		public void setIs_look(int is_look) {
			this.is_look = is_look;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
	}
}
