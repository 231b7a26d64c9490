/*
 * Builds the MessageHandler that turns result codes into ResultCallback calls, tied to the given
 * tag.
 */
package com.platform.callback;

public class HandlerFactory {
    protected static MessageHandler createHandler(ResultCallback activity,String tag){
        return new ResultHandler(tag,activity);
    }
}
