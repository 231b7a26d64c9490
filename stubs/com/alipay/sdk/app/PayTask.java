package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK's PayTask, written for this app: no payment service can be
 * reached here, so every payment answers unpaid (resultStatus 6001, cancelled by the user) unless
 * a test has called answerPaid(true) itself.
 */
public class PayTask {

    private static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes the following payments answer paid (resultStatus 9000).
     */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Runs the payment for the order string; called off the UI thread. Returns the result string.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
