/*
 * Holds one get_all_status reply: an int error code, a message and a list of AllStatus entries,
 * each made of four String fields. Setters store values as given and getters return them
 * unchanged, with no checks in between.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by Api.StatusApi.getAllStatus. Changing serialVersionUID stops copies serialized
 * earlier from being read back.
 */
public class AllStatusDetails implements Serializable{
	private static final long serialVersionUID = 9219068083494044003L;
	/**
	 * Stays 0 until setError is called, so reading 0 cannot tell an explicit 0 from a value that
	 * was never set.
	 */
	private int error;
	private String message;
	/**
	 * Null until setAll_status runs, so callers that walk the list must check for null first.
	 */
	private List<AllStatus> all_status;

    public List<AllStatus> getAll_status() {
		return all_status;
	}
    public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public void setAll_status(List<AllStatus> all_status) {
		this.all_status = all_status;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Every field is a String, so unset ones read back as null, and createtime needs parsing
	 * before any date use.
	 */
	public static class AllStatus {
		private String id;
		private String front;
		private String back;
		private String createtime;
		public String getBack() {
			return back;
		}
		public String getCreatetime() {
			return createtime;
		}
		public String getFront() {
			return front;
		}
		public String getId() {
			return id;
		}
		public void setBack(String back) {
			this.back = back;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public void setFront(String front) {
			this.front = front;
		}
		public void setId(String id) {
			this.id = id;
		}
	}
}
