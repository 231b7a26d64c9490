/*
 * Writes debug-level Android log lines only while the static debug switch is on, and it starts
 * off.
 */
package com.platform.log;

import android.util.Log;

/**
 * 调试日志；正式版关闭，请求参数中可能有密码或 token。
 */
public class LogUtil {

    public static boolean debug = false;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
