package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * count is an int here but a String in NewMessage. A count that is never set reads as 0.
 */
public class MessageToast implements Serializable{
	private static final long serialVersionUID = -4493812475556357621L;
	private int error;
	private String message;
	private int count;
	private List<MessageToast$Remind> reminds;

    /**
     * Returns the stored list, not a copy. It is null until setReminds is called.
     */
    public List<MessageToast$Remind> getReminds() {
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
	public void setReminds(List<MessageToast$Remind> reminds) {
		this.reminds = reminds;
	}
}
