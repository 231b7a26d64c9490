/*
 * Handler base that carries a tag and posts a what code with an object payload to its own message
 * queue, where a subclass's handleMessage dispatches it.
 */
package com.platform.callback;

import android.os.Handler;

public  class MessageHandler extends Handler {
    protected String tag;
    public MessageHandler(String tag) {
        this.tag = tag;
    }

    /**
     * 发送消息
     * @param what
     * @param object
     */
    public void sendResult(int what,Object object) {
        sendMessage(obtainMessage(what,object));
    }
}
