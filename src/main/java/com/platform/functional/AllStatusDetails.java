package com.platform.functional;

import java.io.Serializable;
import java.util.List;

/**
 * Returned by Api$StatusApi.getAllStatus. Changing serialVersionUID stops copies serialized
 * earlier from being read back.
 */
public class AllStatusDetails implements Serializable{
	private static final long serialVersionUID = 9219068083494044003L;
	private int error;
	private String message;
	private List<AllStatusDetails$AllStatus> all_status;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up here. It is null
     * until set.
     */
    public List<AllStatusDetails$AllStatus> getAll_status() {
		return all_status;
	}
    public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public void setAll_status(List<AllStatusDetails$AllStatus> all_status) {
		this.all_status = all_status;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
