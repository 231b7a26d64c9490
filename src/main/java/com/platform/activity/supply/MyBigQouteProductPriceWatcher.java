/*
 * Watches the product price field of MyBigProofingQouteActivity. Text that fails the two-decimal
 * check loses its last character, the result is stored in productPrice, and the total is
 * recalculated with the saved die price and order number and shown in bigGoodsPriceTv.
 */
package com.platform.activity.supply;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.util.CommonUtils;

class MyBigQouteProductPriceWatcher implements TextWatcher {
    final MyBigProofingQouteActivity activity;

    MyBigQouteProductPriceWatcher(MyBigProofingQouteActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        String str = "" + editable;
        // When the check fails, the last typed character is dropped. setText fires this watcher
        // again with the shortened text.
        if (CommonUtils.isDecimalOverflow(str, 2)) {
            str = str.substring(0, str.length() - 1);
            // Setting the text moves the cursor, so the selection is put back at the end of the
            // shortened text.
            activity.productPriceEt.setText(str);
            activity.productPriceEt.setSelection(str.length());
        }
        // Kept as raw text. The total uses the die price and order number the activity already
        // holds.
        activity.productPrice = str;
        activity.calculateTotalPrice(str, activity.diePrice, activity.orderNumber);
        // The label shows activity.totalPrice as calculateTotalPrice leaves it.
        activity.bigGoodsPriceTv.setText(activity.totalPrice);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
