/*
 * Sends account requests to the api_user endpoint through RequestDispatcher.postRequest, mostly as
 * form parameters rather than in the query string. login, forgotPassword and changePassword hash
 * passwords with encryptPassword. That hash mixes in the username and the "createTime" value held
 * in SharedPrefs, so the same password hashes differently for different users or stored times.
 * Calls that need the token read it from SharedPrefs at call time and put it in the form body. The
 * log lines build a query-style URL for display only; the posted URL does not contain those
 * values.
 */
package com.platform.request;

import android.content.Context;

import com.platform.base.AppConfig;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.entity.Param;
import com.platform.log.LogUtil;

import java.security.MessageDigest;
import java.util.ArrayList;

public class UserApi {

    private static final String userApiUrl = AppConfig.getShopAdminUrl() + "app=capacity&ctl=api_user";

    /**
     * Hashes the string by casting each char to a byte, which keeps only its low 8 bits. It then
     * writes the 16-byte digest as 32 lowercase hex characters, zero-padding each byte, so 0x0A
     * becomes "0a". If no MD5 provider is found it returns an empty string.
     */
    private String md5(String source) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] chars = source.toCharArray();
        byte bytes[] = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte tmp[] = digest.digest(bytes);
        StringBuffer buf = new StringBuffer();
        for (int offset = 0; offset < tmp.length; offset++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // "ff" instead of a negative number.
            int j = (tmp[offset]) & 0x000000FF;
            if (j < 16)
                buf.append("0");
            buf.append(Integer.toHexString(j));
        }
        return buf.toString();
    }

    /**
     * Computes md5(md5(password) + username + createTime), keeps the first 31 of its 32 hex
     * characters and prefixes "s". The result is 32 characters: "s" followed by 31 hex digits.
     * createTime is read from SharedPrefs on each call.
     */
    private String encryptPassword(String password, String username) {
        String time = SharedPrefs.getString("createTime", "");
        return "s" + this.md5(this.md5(password) + username + time).substring(0, 31);
    }

    /**
     * The token goes in the form body; the log line appends it to the URL only for display.
     */
    public void getFreeSalvage(ResultCallback host) {

        StringBuffer url = new StringBuffer(userApiUrl + "&act=seeSalvage");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        RequestDispatcher.postRequest("getFreeSalvage", host, url + "", params);
        LogUtil.log("UserRequest", url + "&token=" + SharedPrefs.getString("token", ""));
    }

    /**
     * Same upload as ProofingApi.uploadImage, including the "upload_item" field, but against the
     * api_user endpoint and without a log line.
     */
    public void uploadImage(ResultCallback host, Context context, String filePath, String fileName) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=upload");
        String token = SharedPrefs.getString("token", "");
        RequestDispatcher.uploadFile("uploadImage", host, context, url + "", token, "upload_item", filePath, fileName);

    }

    public void checkUserExists(ResultCallback host, String username) {

        StringBuffer url = new StringBuffer(userApiUrl + "&act=signup_ajax_check_name");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        RequestDispatcher.postRequest("checkUserExists", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username);
    }

    /**
     * Sends the username together with the code, so the server can check the code against that
     * user.
     */
    public void checkVerifyCode(ResultCallback host, String username, String verifycode) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=test_verifycode");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        params.add(new Param("verifycode", verifycode));
        RequestDispatcher.postRequest("checkVerifyVCode", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username + "&verifycode=" + verifycode);
    }

    /**
     * The password param here is the argument as passed, with no call to encryptPassword; the
     * license field is always "on".
     */
    public void register(ResultCallback host, String username, String nickname, String password) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=register");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        params.add(new Param("nickname", nickname));
        params.add(new Param("password", password));
        params.add(new Param("license", "on"));
        RequestDispatcher.postRequest("register", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username + "&nickname=" + nickname);
    }

    public void getPersonalCenter(ResultCallback host) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=personal_center");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        RequestDispatcher.postRequest("getPersonalCenter", host, url + "", params);
        LogUtil.log("UserRequest", url + "&token=" + SharedPrefs.getString("token", ""));
    }

    public void getVerifyCode(ResultCallback host, String username) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=send_vcode_sms");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        RequestDispatcher.postRequest("getVerifyCode", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username);
    }

    /**
     * The password argument is replaced by its encryptPassword hash before it is added, so only
     * the hash is posted, and the log line omits it.
     */
    public void login(ResultCallback host, String username, String password) {
        password = this.encryptPassword(password, username);
        StringBuffer url = new StringBuffer(userApiUrl + "&act=login");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        params.add(new Param("password", password));
        RequestDispatcher.postRequest("login", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username);
    }

    /**
     * Asks the server for a time value by username; this method stores nothing, and
     * encryptPassword reads createTime only from SharedPrefs.
     */
    public void getCreateTime(ResultCallback host, String username) {

        StringBuffer url = new StringBuffer(userApiUrl + "&act=get_time_by_username");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        RequestDispatcher.postRequest("getCreateTime", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username);
    }

    /**
     * The new password is hashed with the same username and createTime scheme as login. With
     * createTime unchanged, a later login with that password posts the same value.
     */
    public void forgotPassword(ResultCallback host, String username, String password) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=change_pwd");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("username", username));
        params.add(new Param("npwd", this.encryptPassword(password, username)));
        RequestDispatcher.postRequest("forgotPassword", host, url + "", params);
        LogUtil.log("UserRequest", url + "&username=" + username);
    }

    /**
     * Sends the token and the salvage value as form fields; setFreeSalvage and getFreeSalvage use
     * different act values on the same controller.
     */
    public void setFreeSalvage(ResultCallback host, String salvage) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=FreeSalvage");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        params.add(new Param("salvage", salvage));
        RequestDispatcher.postRequest("setFreeSalvage", host, url + "", params);
        LogUtil.log("UserRequest", url + "&token=" + SharedPrefs.getString("token", "") + "&salvage=" + salvage);
    }

    /**
     * The username comes from SharedPrefs rather than an argument, and both the old and new
     * passwords are hashed with it and the stored createTime.
     */
    public void changePassword(ResultCallback host, String password, String npwd) {
        StringBuffer url = new StringBuffer(userApiUrl + "&act=change_bypwd");
        String username = SharedPrefs.getString("username", "");
        ArrayList<Param> params = new ArrayList<Param>();
        params.add(new Param("token", SharedPrefs.getString("token", "")));
        params.add(new Param("password", this.encryptPassword(password, username)));
        params.add(new Param("npwd", this.encryptPassword(npwd, username)));
        RequestDispatcher.postRequest("changePassword", host, url + "", params);
        LogUtil.log("UserRequest", url + "&token=" + SharedPrefs.getString("token", ""));
    }

}
