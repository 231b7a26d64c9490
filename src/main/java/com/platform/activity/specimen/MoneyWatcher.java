/*
 * Watches the money field of AddProcessActivity. When CommonUtils.isDecimalOverflow flags the text
 * for two places, the last character is dropped. The remaining text is then parsed into the
 * activity's money float.
 */
package com.platform.activity.specimen;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.util.CommonUtils;

class MoneyWatcher implements TextWatcher {

    final AddProcessActivity activity;
    MoneyWatcher(AddProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String temp = s + "";
        if(CommonUtils.isDecimalOverflow(temp,2)){

            temp=temp.substring(0,temp.length()-1);
            // Setting text here fires this watcher again with the shorter text. setSelection then
            // puts the cursor back at the end, since setText resets it.
            activity.moneyEt.setText(temp);
            //新字符串的长度
            activity.moneyEt.setSelection(temp.length());
        }

        // Empty text, or a lone decimal point as typed first, sets money to 0 rather than parsing.
        if(CommonUtils.isEmpty(temp) || temp.equals("."))
            activity.money = 0;
        else
            activity.money = Float.parseFloat(temp);

    }

}
