/*
 * Wraps the private "userInfo" SharedPreferences in static helpers. The constructor stores the
 * instance in the shared static prefs field. One SharedPrefs must be constructed before putString
 * is used, because putString uses prefs without checking it.
 */
package com.platform.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public static SharedPreferences prefs = null;

    public SharedPrefs(Context context){
        prefs=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串
     * @param key
     * @param value
     */
    public static void putString(String key,String value){
       // commit writes synchronously on the calling thread.
       SharedPreferences.Editor editor =  prefs.edit();
       editor.putString(key,value);
       editor.commit();
    }

    /**
     * 获取字符串
     * @param key
     * @return
     */
    public  static String getString(String key,String  defValue){
        // Until the constructor has run, this returns an empty string rather than defValue.
        return (prefs == null) ? "" : prefs.getString(key,defValue);

    }
}
