/*
 * Serializable product record. Its public string fields start as "" and its three lists start
 * empty, so a new instance reads as blank rather than null. bid_enddate and end_date are private,
 * have no initializer and stay null until their setters run. Every getter and setter passes its
 * field straight through, and the list getters return the stored lists themselves rather than
 * copies.
 */
package com.platform.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {
    /**
     * With "" as the default, emptiness checks on a new instance see an empty string, not null. A
     * setter given null still stores null.
     */
    public String id = "", product_name = "", product_sn = "", product_number = "", demo_number = "", price = "", type_id = "";
    public String description = "";
    public String quanlity_id = "";
    public String plating_color = "", diamond_color = "";
    public String is_suite = "";
    public String env_protection = "";
    public String packing = "";
    public String send_date = "";
    public String remark = "";
    public String imgs = "";
    public ArrayList<Image> images = new ArrayList<>();
    public String created = "";
    /**
     * Unlike the other strings, these two get no default, so getBid_enddate and getEnd_date return
     * null on a new instance.
     */
    private String bid_enddate;
    private String end_date;
    /**
     * cases and samples are separate lists of the same ProduceCase type. Replacing one through its
     * setter leaves the other untouched.
     */
    public ArrayList<ProduceCase> cases = new ArrayList<>();
    public ArrayList<ProduceCase> samples = new ArrayList<>();

    public String getBid_enddate() {
        return bid_enddate;
    }

    public ArrayList<ProduceCase> getCases() {
        return cases;
    }

    public String getCreated() {
        return created;
    }

    public String getDemo_number() {
        return demo_number;
    }

    public String getDescription() {
        return description;
    }

    public String getDiamond_color() {
        return diamond_color;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnv_protection() {
        return env_protection;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIs_suite() {
        return is_suite;
    }

    public String getPacking() {
        return packing;
    }

    public String getPlating_color() {
        return plating_color;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public String getQuanlity_id() {
        return quanlity_id;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<ProduceCase> getSamples() {
        return samples;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getType_id() {
        return type_id;
    }

    public void setBid_enddate(String bid_enddate) {
        this.bid_enddate = bid_enddate;
    }

    public void setCases(ArrayList<ProduceCase> cases) {
        this.cases = cases;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDemo_number(String demo_number) {
        this.demo_number = demo_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiamond_color(String diamond_color) {
        this.diamond_color = diamond_color;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnv_protection(String env_protection) {
        this.env_protection = env_protection;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIs_suite(String is_suite) {
        this.is_suite = is_suite;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPlating_color(String plating_color) {
        this.plating_color = plating_color;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public void setQuanlity_id(String quanlity_id) {
        this.quanlity_id = quanlity_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSamples(ArrayList<ProduceCase> samples) {
        this.samples = samples;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
