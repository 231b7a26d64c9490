/*
 * Serializable id and name pair, filled through the two-argument constructor or the public fields.
 */
package com.platform.entity;

import java.io.Serializable;

public class ProductType implements Serializable {
    public String id, name;

    public ProductType() {
    }

    public ProductType(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
