/*
 * Password-lock settings view. It inflates its layout, looks up the switch, and exposes a fixed
 * title through getPasswordLockTitle. The host must be a Setting activity: onAttach casts to it,
 * and onDetach clears the reference.
 */
package com.platform.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.platform.activity.Setting;
import com.platform.capacity.R;

public class PasswordLockFragment extends Fragment {

    private View rootView;
    private Activity activity;

    private Setting setting;

    private Switch passwordSwitch;

    /**
     * Fixed literal title, returned unchanged by the getter.
     */
    private String passwordLockTitle = "密码锁定";

    public String getPasswordLockTitle() {
        return passwordLockTitle;
    }

    public PasswordLockFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_password_lock, container,
                false);
        initViews();
        return rootView;
    }

    private void initViews() {
        passwordSwitch = (Switch) rootView.findViewById(R.id.password_switch);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Throws ClassCastException when attached to any activity that is not a Setting.
        setting = (Setting) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setting = null;
    }
}
