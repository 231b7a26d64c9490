/*
 * Serializable record with four string fields and a list of ProduceCase entries. cases starts as
 * an empty list, so getCases returns a non-null list unless setCases was given null. getCases
 * hands back the stored list itself, so changes made through it change this object.
 */
package com.platform.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PreData implements Serializable {
    private String product_name, product_sn, id, status;
    private ArrayList<ProduceCase> cases = new ArrayList<>();

    public ArrayList<ProduceCase> getCases() {
        return cases;
    }

    public String getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setCases(ArrayList<ProduceCase> cases) {
        this.cases = cases;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
