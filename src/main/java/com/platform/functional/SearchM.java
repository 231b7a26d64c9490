/*
 * Carries an int error code, a text message and a list of ProOrder.OrderD items. Error is 0 and
 * info is null until set, and the fixed serialVersionUID keeps serialized forms compatible while
 * it stays unchanged.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

public class SearchM implements Serializable {


    private static final long serialVersionUID = -4899938162796322788L;
    private int error;
    private List<ProOrder.OrderD> info;
    private String message;

    public int getError() {
        return error;
    }

    public List<ProOrder.OrderD> getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setInfo(List<ProOrder.OrderD> info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
