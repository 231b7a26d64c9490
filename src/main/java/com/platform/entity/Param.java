/*
 * A key and value pair, both public and mutable, with no checks.
 */
package com.platform.entity;

/**
 * 表单参数
 */
public class Param {
    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
