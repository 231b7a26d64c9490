/*
 * Dispatches messages sent through MessageHandler.sendResult to a ResultCallback, passing its tag
 * along for the data and response codes.
 */
package com.platform.callback;

import android.os.Message;

final class ResultHandler extends  MessageHandler {
    final ResultCallback activity;
    ResultHandler(String tag, ResultCallback activity) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes: 200 calls onData, 400 calls onResult, 300 and 500 both call onFinish, 600 calls
        // onError and 700 calls onMessage. Any other code is ignored.
        switch (msg.what){
            case 200:{
                activity.onData(tag,msg.obj);
                break;
            }
            case 300:{
                activity.onFinish();
                break;
            }
            case 400:{
                activity.onResult(tag,msg.obj);
                break;
            }
            case 500:{
                activity.onFinish();
                break;
            }
            case 600:{
                // The payload is cast, so a 600 message must carry an Exception and a 700 message
                // a String, or a ClassCastException is thrown.
                activity.onError((Exception)msg.obj);
                break;
            }
            case 700:{
                activity.onMessage((String)msg.obj);
                break;
            }
        }
    }
}
