/*
 * Serializable id and name pair, filled through the two-argument constructor or the public fields.
 */
package com.platform.entity;

import java.io.Serializable;

public class ProductQuanlity implements Serializable {
    public String id, name;

    public ProductQuanlity() {
    }

    public ProductQuanlity(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
