/*
 * Subclasses call configure to build the order string, then pay. pay runs the Alipay PayTask on a
 * new thread and posts the raw result back to the UI thread. There, onPayResult reads the result
 * status and either calls onPaySuccess or shows a toast.
 */
package com.platform.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.platform.base.ToolbarTitleActivity;

/**
 * 支付宝支付界面基类：configure 设置订单后 pay() 在后台线程调起支付宝，
 * 支付成功时在主线程回调 onPaySuccess，否则提示支付结果。
 */
public abstract class AlipayPayment extends ToolbarTitleActivity {

    protected Activity activity;

    protected int payFlag = -1;

    private String orderInfo;

    public abstract void onPaySuccess();

    /**
     * 列表中的位置
     */
    protected void setPayFlag(int position) {
        payFlag = position;
    }

    /**
     * @param payType 0 样品（询价单）支付，1 订单服务费支付
     */
    protected void configure(String subject, String body, String price, String outTradeNo, int payType) {
        // outTradeNo "T1", subject "S", body "B", price "0.01" and payType 1 give
        // out_trade_no="T1"&subject="S"&body="B"&total_fee="0.01"&pay_type="1".
        orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&pay_type=\"" + payType + "\"";
    }

    /**
     * 须先调用 configure
     */
    protected void pay() {
        // Copied into a final local so the thread sends the order string that was present when pay
        // was called.
        final String payInfo = orderInfo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(AlipayPayment.this).pay(payInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String result) {
        // Skips the 14 characters of "resultStatus={" and stops at the first '}' in the string, so
        // "resultStatus={6001};memo={}" yields "6001".
        String status = result.substring(result.indexOf("resultStatus={") + 14, result.indexOf("}"));
        if (status.equals("9000")) {
            onPaySuccess();
        } else if (status.equals("8000")) {
            Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if (status.equals("6001")) {
            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
