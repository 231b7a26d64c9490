/*
 * Serializable record of one case entry: mostly strings, three Integer values and a list of Image
 * objects. Every field is public and also has a getter and setter, so the field and its getter
 * always agree except for description and remark. For those two, the getter substitutes fixed
 * placeholder text whenever CommonUtils.isEmpty reports the field empty. The two-argument
 * constructor fills only id and bided; everything else comes through setters or direct field
 * writes.
 */
package com.platform.entity;

import com.platform.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ProduceCase implements Serializable {
    public String created, demo_number, description, id, price, product_id, quanlity_id,
            sample, total, product_sn, case_no, thumb, case_sn;
    public String type_id, diamond_color;
    public String env_protection;
    public String product_number;
    public String packing;
    public String plating_color;
    public String product_name;
    public String is_suite;
    public String remark;
    public String is_select;
    public String inquiry_id;
    public String pic;
    public String tpl_id;
    /**
     * is_endstatus starts at 0, but bided and goods_bided start null. Unboxing either of them, for
     * example comparing it with an int, throws NullPointerException until a value has been set.
     */
    public Integer bided, is_endstatus = 0, goods_bided;
    /**
     * Starts as an empty list. setImages replaces it, and getImages returns the stored list itself
     * rather than a copy.
     */
    public ArrayList<Image> images = new ArrayList<>();

    public ProduceCase() {
    }

    /**
     * Fills only id and bided. is_endstatus keeps 0, images stays an empty list, and every other
     * field stays null.
     */
    public ProduceCase(String id, Integer bided) {
        this.bided = bided;
        this.id = id;
    }

    public Integer getBided() {
        return bided;
    }

    public String getCase_no() {
        return case_no;
    }

    public String getCase_sn() {
        return case_sn;
    }

    public String getCreated() {
        return created;
    }

    public String getDemo_number() {
        return demo_number;
    }

    /**
     * When CommonUtils.isEmpty reports description empty, this returns a fixed placeholder text
     * instead, so callers of the getter never see the stored empty value. Read the public field to
     * get the raw one.
     */
    public String getDescription() {
        return CommonUtils.isEmpty(description) ? "暂无规格描述" : description;
    }

    public String getDiamond_color() {
        return diamond_color;
    }

    public String getEnv_protection() {
        return env_protection;
    }

    public Integer getGoods_bided() {
        return goods_bided;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public Integer getIs_endstatus() {
        return is_endstatus;
    }

    public String getIs_select() {
        return is_select;
    }

    public String getIs_suite() {
        return is_suite;
    }

    public String getPacking() {
        return packing;
    }

    public String getPic() {
        return pic;
    }

    public String getPlating_color() {
        return plating_color;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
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

    /**
     * Same fallback as getDescription, with its own placeholder text for an empty remark.
     */
    public String getRemark() {
        return CommonUtils.isEmpty(remark) ? "暂无备注" : remark;
    }

    public String getSample() {
        return sample;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTotal() {
        return total;
    }

    public String getTpl_id() {
        return tpl_id;
    }

    public String getType_id() {
        return type_id;
    }

    /**
     * Returns the same pic string as getPic.
     */
    public String isPic() {
        return pic;
    }

    public void setBided(Integer bided) {
        this.bided = bided;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setCase_sn(String case_sn) {
        this.case_sn = case_sn;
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

    public void setEnv_protection(String env_protection) {
        this.env_protection = env_protection;
    }

    public void setGoods_bided(Integer goods_bided) {
        this.goods_bided = goods_bided;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setIs_endstatus(Integer is_endstatus) {
        this.is_endstatus = is_endstatus;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public void setIs_suite(String is_suite) {
        this.is_suite = is_suite;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlating_color(String plating_color) {
        this.plating_color = plating_color;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public void setSample(String sample) {
        this.sample = sample;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTpl_id(String tpl_id) {
        this.tpl_id = tpl_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
