/*
 * Holds one product record as plain mutable properties, with a nested image record (Imag) and a
 * list of sample records (SampleM), so a caller can read or fill a whole product and its samples
 * through one object graph. Every scalar property is kept as a String, including price, dates and
 * flags, so no parsing, validation or defaulting happens here, and each getter returns exactly
 * what its setter last stored, or null if it was never set. Field names keep their underscore form
 * and the accessors copy it (getProduct_name, setQuanlity_id), so anything that refers to these
 * properties by name must use that exact spelling.
 */
package com.platform.functional;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled through the setters one property at a time. There is no equals or hashCode
 * override, so two products holding identical values are still distinct objects.
 */
public class ProductM {

    /**
     * Kept as the text received; unlike WaitPay.Iquir.getCreated, this class's getter adds no
     * suffix, so the value comes back unchanged.
     */
    private String created;
    private String demo_number;
    private String description;
    private String diamond_color;
    private String end_date;
    private String env_protection;
    private String id;
    /**
     * Single nested image record, null until setImg is called, so callers reading image fields
     * through getImg must handle a missing image.
     */
    private Imag img;
    private String inquiry_id;
    /**
     * Text flag that also appears on each sample; values pass through unchanged, so a product and
     * its samples may carry different is_suite strings.
     */
    private String is_suite;
    private String packing;
    private String plating_color;
    /**
     * Price is text, not a number, so arithmetic or comparison needs parsing by the caller, and a
     * non-numeric or empty string is stored without complaint.
     */
    private String price;
    private String product_name;
    private String product_number;
    private String product_sn;
    private String quanlity_id;
    private String remark;
    /**
     * Sample records belonging to this product; the field is null, not an empty list, until
     * setSample is called.
     */
    private List<SampleM> sample;
    private String type_id;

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

    public Imag getImg() {
        return img;
    }

    public String getInquiry_id() {
        return inquiry_id;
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

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this product's samples.
     */
    public List<SampleM> getSample() {
        return sample;
    }

    public String getType_id() {
        return type_id;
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

    public void setImg(Imag img) {
        this.img = img;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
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

    /**
     * Stores the given list reference, not a copy, so later changes the caller makes to that list
     * show through getSample; passing null clears the samples.
     */
    public void setSample(List<SampleM> sample) {
        this.sample = sample;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Static nested class, so an Imag can be built and filled on its own without a ProductM
     * instance and then attached with setImg. It holds the picture's own identifiers and two
     * location strings, src and thumb, all as unchecked text.
     */
    public static class Imag {
        private String created;
        private String id;
        private String mid;
        private String src;
        private String tag;
        private String thumb;
        private String tid;

        public String getCreated() {
            return created;
        }

        public String getId() {
            return id;
        }

        public String getMid() {
            return mid;
        }

        public String getSrc() {
            return src;
        }

        public String getTag() {
            return tag;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTid() {
            return tid;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * Static nested record for one sample that repeats most product properties (names, numbers,
     * colors, packing, type and quality ids) and adds case fields, is_select, product_id, thumb
     * and user_id. Its values are stored separately from the enclosing product's, so setting a
     * field here never changes the ProductM that lists it, and the two can disagree.
     */
    public static class SampleM {
        private String case_id;
        private String case_no;
        private String case_sn;
        private String created;
        private String demo_number;
        private String description;
        private String diamond_color;
        private String env_protection;
        private String id;
        private String inquiry_id;
        /**
         * Flag held as text; no accepted values are enforced here, so any string, including null,
         * is kept as given.
         */
        private String is_select;
        private String is_suite;
        private String packing;
        private String plating_color;
        /**
         * Stored independently of the enclosing list; nothing here checks that it equals the id of
         * the ProductM whose sample list holds this record.
         */
        private String product_id;
        private String product_name;
        private String product_number;
        private String product_sn;
        private String quanlity_id;
        private String remark;
        private String thumb;
        private String type_id;
        private String user_id;

        public String getCase_id() {
            return case_id;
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

        public String getDescription() {
            return description;
        }

        public String getDiamond_color() {
            return diamond_color;
        }

        public String getEnv_protection() {
            return env_protection;
        }

        public String getId() {
            return id;
        }

        public String getInquiry_id() {
            return inquiry_id;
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

        public String getPlating_color() {
            return plating_color;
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

        public String getRemark() {
            return remark;
        }

        public String getThumb() {
            return thumb;
        }

        public String getType_id() {
            return type_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCase_id(String case_id) {
            this.case_id = case_id;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setInquiry_id(String inquiry_id) {
            this.inquiry_id = inquiry_id;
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

        public void setPlating_color(String plating_color) {
            this.plating_color = plating_color;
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

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

}
