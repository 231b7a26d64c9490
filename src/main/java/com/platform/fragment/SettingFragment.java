/*
 * Shows the settings menu of the Setting activity. Seven rows share this fragment as their click
 * listener. onClick either starts another activity, clears Fresco's image caches, or asks the host
 * to show a PasswordLockFragment. The host reference is taken in onAttach and dropped in onDetach,
 * and the number text is read from SharedPrefs each time the view is built.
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

import com.platform.activity.Advisory;
import com.platform.activity.AppInfo;
import com.platform.activity.Setting;
import com.platform.activity.setting.AccountSettingActivity;
import com.platform.activity.setting.FeedbackActivity;
import com.platform.activity.setting.RemindSetActivity;
import com.platform.base.SharedPrefs;
import com.platform.capacity.R;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private View rootView;
    private TextView advText;
    /**
     * The same object as activity, cast to Setting so that showFragment can be called. It is null
     * after onDetach.
     */
    private Setting settingActivity;
    private RelativeLayout accountLayout, passwordLayout, attenLayout, cacheLayout,
            feedLayout, customServiceLayout, infoLayout;
    /**
     * Created on the first password-row click and reused on every later click.
     */
    private PasswordLockFragment passwordFragment;

    private void showAdvNumber() {
        // Shows the stored ADV value, or the built-in default when none is stored.
        advText.setText(SharedPrefs.getString("ADV", "4001234567"));
    }

    private void bindViews() {
        accountLayout = (RelativeLayout) rootView
                .findViewById(R.id.set_account);
        passwordLayout = (RelativeLayout) rootView
                .findViewById(R.id.set_password);
        attenLayout = (RelativeLayout) rootView.findViewById(R.id.set_atten);
        cacheLayout = (RelativeLayout) rootView.findViewById(R.id.set_cache);
        feedLayout = (RelativeLayout) rootView.findViewById(R.id.set_feed);
        customServiceLayout = (RelativeLayout) rootView
                .findViewById(R.id.set_custom_service);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.set_info);
        advText = (TextView) rootView.findViewById(R.id.setting_adv);

        // Every row uses the same listener, and onClick tells the rows apart by view id.
        accountLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        attenLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        feedLayout.setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the cached views in the other fragments, the layout is inflated anew on each
        // call, so views and listeners are rebound every time.
        rootView = inflater.inflate(R.layout.f_fragment_setting, container, false);
        bindViews();
        showAdvNumber();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Throws ClassCastException unless the host is a Setting activity.
        settingActivity = (Setting) this.activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_account:
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.set_password:
                if (passwordFragment == null) {
                    passwordFragment = new PasswordLockFragment();
                }
                // The host displays the fragment under the title the fragment supplies.
                settingActivity.showFragment(passwordFragment, passwordFragment.getPasswordLockTitle());
                break;
            case R.id.set_atten:
                startActivity(new Intent(getActivity(), RemindSetActivity.class));
                break;
            case R.id.set_cache:
                // Fresco's clearCaches empties both its memory and disk image caches. No
                // confirmation is shown here.
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
                break;
            case R.id.set_feed:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.set_custom_service:
                startActivity(new Intent(getActivity(), Advisory.class));
                break;
            case R.id.set_info:
                startActivity(new Intent(getActivity(), AppInfo.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment leaves the activity.
        this.settingActivity = null;
    }

}
