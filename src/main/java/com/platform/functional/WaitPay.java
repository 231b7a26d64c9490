/*
 * Holds a result made of an int error code, a message and a list of Iquir records, each carrying
 * one inquiry's address, contact details, status and timing values. Every Iquir field is public
 * and also has a getter and setter, so callers can read a value either way. The two paths agree
 * for every field except created, where the getter appends a suffix and direct field access
 * returns the stored text.
 */
package com.platform.functional;

import java.io.Serializable;
import java.util.List;

public class WaitPay implements Serializable {


    private static final long serialVersionUID = -2486443742515741480L;

    private int error;

    /**
     * Null until setIquiry is called; the getter returns this same list reference, not a copy.
     */
    private List<Iquir> iquiry;

    private String message;

    public int getError() {
        return error;
    }

    public List<Iquir> getIquiry() {
        return iquiry;
    }

    public String getMessage() {
        return message;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setIquiry(List<Iquir> iquiry) {
        this.iquiry = iquiry;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so records can be created on their own and then collected into the list
     * passed to setIquiry; nothing here validates or converts any field.
     */
    public static class Iquir {
        public String bid_enddate;
        public String confirmstart;
        public String contact;
        public String created;
        public String end_date;
        public String id;
        public String inquiry_addr;
        public String inquiry_no;
        public String inquiry_title;
        public String is_drop;
        public String is_invoice;
        /**
         * The only numeric field, boxed as Integer so it can be null; unboxing an unset value to
         * int throws NullPointerException.
         */
        public Integer pay_info;
        public String paystart;
        public String phone;
        public String remark;
        /**
         * Status and is_drop are plain text, and any string is accepted.
         */
        public String status;
        public String updated;
        public String user_id;

        public String getBid_enddate() {
            return bid_enddate;
        }

        public String getConfirmstart() {
            return confirmstart;
        }

        public String getContact() {
            return contact;
        }

        // Seconds from the server turned into milliseconds
        public String getCreated() {
            // Appends three zeros as text, so a stored "1700" reads back as "1700000"; string
            // concatenation turns a null field into "null000" rather than null.
            return created + "000";
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getId() {
            return id;
        }

        public String getInquiry_addr() {
            return inquiry_addr;
        }

        public String getInquiry_no() {
            return inquiry_no;
        }

        public String getInquiry_title() {
            return inquiry_title;
        }

        public String getIs_drop() {
            return is_drop;
        }

        public String getIs_invoice() {
            return is_invoice;
        }

        public Integer getPay_info() {
            return pay_info;
        }

        public String getPaystart() {
            return paystart;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated() {
            return updated;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBid_enddate(String bid_enddate) {
            this.bid_enddate = bid_enddate;
        }

        public void setConfirmstart(String confirmstart) {
            this.confirmstart = confirmstart;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        /**
         * Stores the raw text, and because getCreated adds three zeros on read, copying one Iquir
         * into another through getCreated and setCreated makes the value three zeros longer each
         * time.
         */
        public void setCreated(String created) {
            this.created = created;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInquiry_addr(String inquiry_addr) {
            this.inquiry_addr = inquiry_addr;
        }

        public void setInquiry_no(String inquiry_no) {
            this.inquiry_no = inquiry_no;
        }

        public void setInquiry_title(String inquiry_title) {
            this.inquiry_title = inquiry_title;
        }

        public void setIs_drop(String is_drop) {
            this.is_drop = is_drop;
        }

        public void setIs_invoice(String is_invoice) {
            this.is_invoice = is_invoice;
        }

        public void setPay_info(Integer pay_info) {
            this.pay_info = pay_info;
        }

        public void setPaystart(String paystart) {
            this.paystart = paystart;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
