/*
 * Registration host that puts a PhoneVerifyFragment into the frame and titles the bar; Home and
 * Back both end the activity.
 */
package com.platform.activity;

import android.content.Context;
import android.view.View;

import com.platform.base.TitleBarActivity;
import com.platform.capacity.R;
import com.platform.fragment.PhoneVerifyFragment;

public class Register extends TitleBarActivity {
    private Context context;
    public String phone;

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        context = this;
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fab_framelayout , new PhoneVerifyFragment());
        transaction.addToBackStack("");
        // Allows the commit even after state is saved, at the risk of the transaction being lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
        titleView.setText(R.string.register);
        titleView.setTextSize(16);
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super pops the fragment entry added in initView, so finish is needed to leave in a
        // single press.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
