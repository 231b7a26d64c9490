/*
 * Holds an int error code, a message and a list of OrderDetail entries. Changing serialVersionUID
 * makes instances serialized under the old value fail to deserialize with InvalidClassException.
 */
package com.platform.functional;

import com.platform.entity.OrderDetail;

import java.io.Serializable;
import java.util.List;

public class SearchSupOrderM implements Serializable {

    private static final long serialVersionUID = -5438220387075707444L;

    private int error;

    private List<OrderDetail> info;

    private String message;

    public int getError() {
        return error;
    }

    public List<OrderDetail> getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setInfo(List<OrderDetail> info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
