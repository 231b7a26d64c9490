/*
 * Wraps one search result as an int error code, a text message and a list of Inquiry entities in
 * info; with the default constructor error starts at 0, and info and message stay null until set.
 */
package com.platform.functional;

import com.platform.entity.Inquiry;

import java.io.Serializable;
import java.util.List;

public class SearchCapM implements Serializable {
    private static final long serialVersionUID = -8948020774594154831L;
    private int error;
    private List<Inquiry> info;
    private String message;

    public int getError() {
        return error;
    }

    public List<Inquiry> getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setInfo(List<Inquiry> info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
