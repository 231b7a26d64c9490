/*
 * Same envelope shape as SearchSupProM, an error code, a message and a Bid list in info, kept as a
 * separate type; getInfo returns the stored list itself, so changes through it affect this object.
 */
package com.platform.functional;

import com.platform.entity.Bid;

import java.io.Serializable;
import java.util.List;

public class SearchSupMisM implements Serializable {

    private static final long serialVersionUID = 6835965420912325225L;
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
