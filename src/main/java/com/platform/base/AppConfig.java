/*
 * Static server settings shared by the whole app.
 */
package com.platform.base;

/**
 * 服务器地址等配置；baseUrl 以 "/" 结尾，登录界面可修改。
 */
public class AppConfig {

    public static String baseUrl = "http://127.0.0.1:8080/";

    /**
     * Copied from baseUrl once, at class load, so later baseUrl changes do not reach it;
     * getShopAdminUrl reads baseUrl on every call.
     */
    public static String shopAdminRootUrl = baseUrl;

    public static String appDir = "/jushi";

    public static String getShopAdminUrl() {
        return baseUrl + "index.php?";
    }
}
