/*
 * Watches the die price field of ProofingQouteActivity. It trims text that fails the two-decimal
 * check, parses the rest into the float diePrice, then rebuilds proofSn as proof price times
 * sample count plus die price. proofSn is formatted to two decimals and shown in totalPriceEdit.
 */
package com.platform.activity.supply;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.util.CommonUtils;

class ProofingDiePriceWatcher implements TextWatcher {
    final ProofingQouteActivity activity;

    ProofingDiePriceWatcher(ProofingQouteActivity qouteActivity) {
        activity = qouteActivity;
    }

    public void afterTextChanged(Editable editable) {
        String s = "" + editable;
        // When isDecimalOverflow(s, 2) holds, the last character is dropped. setText reruns this
        // watcher with the shortened text.
        if (CommonUtils.isDecimalOverflow(s, 2)) {
            // The shortened text is what gets parsed below, not the text that failed the check.
            s = s.substring(0, s.length() - 1);
            activity.diePriceEdit.setText(s);
            activity.diePriceEdit.setSelection(s.length());
        }
        // Empty text, or a lone decimal point as typed first, counts as a zero die price.
        if (CommonUtils.isEmpty(s) || s.equals(".")) {
            activity.diePrice = 0;
        } else {
            // diePrice is a float here, whereas the MyBig watchers keep the price as raw text.
            activity.diePrice = Float.parseFloat(s);
        }
        // The numbers add before the string join. For example, proofPrice 2.5, demoNumber 100 and
        // diePrice 30 give 280.0, which is then formatted to 2 decimals.
        activity.proofSn = activity.proofPrice * activity.demoNumber + activity.diePrice + "";
        activity.proofSn = CommonUtils.formatDecimal(activity.proofSn, 2);
        // proofSn keeps only the formatted number. The label adds the 打样总价 prefix and the 元 unit
        // around it.
        activity.totalPriceEdit.setText("打样总价 " + activity.proofSn + "元");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
