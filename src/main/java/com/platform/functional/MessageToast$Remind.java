package com.platform.functional;

/**
 * This class is package-private, so only code in com.platform.functional can use it. Its int
 * fields read 0 when never set, which looks the same as a real 0.
 */
class MessageToast$Remind implements java.io.Serializable {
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
