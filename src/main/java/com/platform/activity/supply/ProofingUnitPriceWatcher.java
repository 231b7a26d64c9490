/*
 * Price watcher for the proofing quote form. After each edit, it trims the last character when
 * CommonUtils.isDecimalOverflow flags the text against 4. It then parses the text into proofPrice
 * and recomputes the displayed proof total as proofPrice × demoNumber + diePrice.
 */
package com.platform.activity.supply;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.util.CommonUtils;

class ProofingUnitPriceWatcher implements TextWatcher {
    final ProofingQouteActivity activity;

    ProofingUnitPriceWatcher(ProofingQouteActivity qouteActivity) {
        activity = qouteActivity;
    }

    public void afterTextChanged(Editable editable) {
        String s = "" + editable;
        if (CommonUtils.isDecimalOverflow(s, 4)) {
            s = s.substring(0, s.length() - 1);
            activity.proofPriceEdit.setText(s);
            activity.proofPriceEdit.setSelection(s.length());
        }
        // Empty text, or a lone decimal point as typed first, counts as a zero proof price.
        if (CommonUtils.isEmpty(s) || s.equals(".")) {
            activity.proofPrice = 0;
        } else {
            activity.proofPrice = Float.parseFloat(s);
        }
        // For example, a price of 1.5 with 10 samples and a die price of 20 gives 35.0, which is
        // then passed to formatDecimal with 2 for display.
        activity.proofSn = activity.proofPrice * activity.demoNumber + activity.diePrice + "";
        activity.proofSn = CommonUtils.formatDecimal(activity.proofSn, 2);
        activity.totalPriceEdit.setText("打样总价 " + activity.proofSn + "元");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
