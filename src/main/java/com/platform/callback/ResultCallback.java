/*
 * Receives the outcome of a tagged request. ResultHandler calls these methods on the handler's
 * thread according to the message code: data, raw response, completion, failure and plain text
 * messages.
 */
package com.platform.callback;

public interface  ResultCallback {
    /**
     * 获取Response 数据
     * @param tag
     * @param data
     */
    void  onResult(String tag,Object data);

    /**
     * 获取所需的数据
     * @param tag
     * @param data
     */
    void onData(String tag,Object data);

    /**
     * 处理失败
     * @param e
     */
    void onError(Exception e);

    /**
     * 数据处理完成
     */
    void onFinish();

    /***
     * 获取string 数据信息
     * @param msg
     */
    void onMessage(String msg);
}
