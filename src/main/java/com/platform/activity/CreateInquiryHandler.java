/*
 * Runs on the thread whose looper it was created on. For message code 1 it rewrites the products
 * title as the size of the static CreateInquiryActivity.products list between two string
 * resources, and other codes do nothing.
 */
package com.platform.activity;

import android.os.Handler;
import android.os.Message;

import com.platform.capacity.R;

class CreateInquiryHandler extends Handler {
    final CreateInquiryActivity activity;


    CreateInquiryHandler(CreateInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.productsTitle.setText(activity.getResources().getString(R.string.product_num1) +
                        CreateInquiryActivity.products.size()
                        + activity.getResources().getString(R.string.product_num2));
                break;
            default:
                break;
        }
    }
}
