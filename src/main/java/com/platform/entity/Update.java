/*
 * Serializable record of one status entry: id, status, status text, creation time and an isAdd
 * flag, with plain accessors.
 */
package com.platform.entity;

import java.io.Serializable;

public class Update implements Serializable {
    private String id = "";
    private String status = "";
    private String status_info = "";
    private String created = "";
    private boolean isAdd = false;

    public Update(){}

    /**
     * Fills only status_info, created and isAdd, so id and status keep their empty-string
     * defaults. The no-arg constructor keeps every default, with isAdd false.
     */
    public Update(String info, String created, boolean isAdd) {
        this.status_info = info;
        this.created = created;
        this.isAdd = isAdd;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }


}
