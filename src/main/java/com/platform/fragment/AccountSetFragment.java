/*
 * Account settings screen. onCreateView inflates the layout, shows the "username" value kept in
 * SharedPrefs in the phone field, and makes the change-password row clickable. A tap on that row
 * starts ChangePasswordActivity from the host activity that onAttach stored.
 */
package com.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.activity.ChangePasswordActivity;
import com.platform.base.SharedPrefs;
import com.platform.capacity.R;

public class AccountSetFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Activity activity;

    private RelativeLayout changePasswordLayout;
    private TextView phoneText;

    public AccountSetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_account_set, container,
                false);
        initViews();
        return rootView;
    }

    private void initViews() {
        changePasswordLayout = (RelativeLayout) rootView.findViewById(R.id.account_change_password);
        phoneText = (TextView) rootView.findViewById(R.id.set_phone);
        changePasswordLayout.setOnClickListener(this);
        // An empty string is passed as the default for a missing "username" entry.
        phoneText.setText(SharedPrefs.getString("username", ""));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onClick. onAttach runs before onCreateView, so the field is set by the time the
        // row can be tapped.
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_change_password:
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
