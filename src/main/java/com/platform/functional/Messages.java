/*
 * Result object for a message request: an error code, message text and a list of Remind entries.
 * Each Remind is a plain bean of strings with getters and setters and no checks.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表及消息操作的返回结果
 */
public class Messages implements Serializable {
	private int error;
	private String message;
	/**
	 * setReminds stores the given list itself, so changes to that list show through getReminds.
	 */
	private List<Remind> reminds;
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
	public List<Remind> getReminds() {
		return reminds;
	}
	public void setReminds(List<Remind> reminds) {
		this.reminds = reminds;
	}
	/**
	 * 一条消息；is_look 为 "0" 表示未读，type 1-7 决定打开的界面
	 */
	public static class Remind implements Serializable {
		/**
		 * Every field is a String, even id and type, so callers compare text, such as is_look
		 * against "0", rather than numbers.
		 */
		private String id;
		private String title;
		private String content;
		private String created;
		private String is_look;
		private String type;
		private String status;
		private String tid;
		private String sn;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getCreated() {
			return created;
		}
		public void setCreated(String created) {
			this.created = created;
		}
		public String getIs_look() {
			return is_look;
		}
		public void setIs_look(String is_look) {
			this.is_look = is_look;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getTid() {
			return tid;
		}
		public void setTid(String tid) {
			this.tid = tid;
		}
		public String getSn() {
			return sn;
		}
		public void setSn(String sn) {
			this.sn = sn;
		}
	}
}
