/*
 * Reads a JSON field as text. It returns an empty string when the object is null or the key is
 * missing or null, and otherwise the value's toString, so a number 5 comes back as "5".
 */
package com.platform.base;

import com.alibaba.fastjson.JSONObject;

public class JsonUtil {
    public static  String getString(JSONObject jo,String key){
        if(jo == null){
            return  "";
        }
        String value = "";
        Object tmpObj = jo.get(key);
        if(tmpObj != null){
            value = tmpObj.toString();
        }
        return  value;
    }
}
