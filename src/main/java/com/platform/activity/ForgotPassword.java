/*
 * Hosts the password-recovery flow by placing a VerifyPhoneFragment into the frame of the register
 * layout and setting the title. The home arrow closes the activity.
 */
package com.platform.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.platform.base.TitleBarActivity;
import com.platform.capacity.R;
import com.platform.fragment.VerifyPhoneFragment;

public class ForgotPassword extends TitleBarActivity {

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


        FragmentManager manager = this.getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment emailFragment = new VerifyPhoneFragment();
        ft.replace(R.id.fab_framelayout, emailFragment);
        ft.addToBackStack("");
        // Because the transaction is on the back stack, the first system back press removes the
        // fragment before the activity closes. Allowing state loss lets the commit go through even
        // after the state has been saved.
        ft.commitAllowingStateLoss();

        titleView.setText(R.string.retrieve_pwd);
        titleView.setTextSize(16);


    }


    @Override
    protected void onHomeSelected() {
        finish();
    }


    @Override
    public void onClick(View v) {
    }
}
