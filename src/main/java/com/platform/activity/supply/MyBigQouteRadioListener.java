/*
 * Radio group listener that records the yes/no choice on the big quote activity. insertFlag
 * becomes "1" when yes_rbtn is checked and "0" for any other id, including -1 when the group is
 * cleared.
 */
package com.platform.activity.supply;

import android.widget.RadioGroup;

import com.platform.capacity.R;

class MyBigQouteRadioListener implements RadioGroup.OnCheckedChangeListener {
    final MyBigProofingQouteActivity activity;

    MyBigQouteRadioListener(MyBigProofingQouteActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.yes_rbtn) {
            activity.insertFlag = "1";
        } else {
            activity.insertFlag = "0";
        }
    }
}
