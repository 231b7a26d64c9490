/*
 * Holds an int error code, a message and a list of Bid entries, each set independently with no
 * checks; an unset info reads as null rather than as an empty list.
 */
package com.platform.functional;

import com.platform.entity.Bid;

import java.io.Serializable;
import java.util.List;

public class SearchSupProM implements Serializable {

    private static final long serialVersionUID = -4735957546166541699L;
    private int error;
    private List<Bid> info;
    private String message;

    public int getError() {
        return error;
    }

    public List<Bid> getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setInfo(List<Bid> info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
