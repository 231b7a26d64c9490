/*
 * Settings screen that shows SettingFragment in the container and lets other code swap in
 * sub-pages with showFragment, which also sets the title. Every page, the first included, is added
 * to the back stack, so Home and Back treat a count above one as an open sub-page. In that case
 * they pop it and restore the settings title; otherwise Home finishes while Back falls through to
 * the default.
 */
package com.platform.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.fragment.SettingFragment;

public final class Setting extends ToolbarTitleActivity {
    private SettingFragment settingsFragment;
    private android.support.v4.app.FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    public void showFragment(Fragment f, String title) {
        fragmentManager
                .beginTransaction()
                .replace(R.id.set_fragment, f)
                .addToBackStack(null)
                .commit();
        titleView.setText(title);
    }

    @Override
    protected void onHomeSelected() {
        // The first page's own entry makes the count 1 at the root, so popping there would empty
        // the container; the root finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            titleView.setText(R.string.setting);
            return;
        }
        finish();
    }

    @Override
    protected void initView() {
        titleView.setText(R.string.setting);
        titleView.setTextSize(16);
        settingsFragment = new SettingFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.set_fragment, settingsFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_setting;
    }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount()>1){
            getSupportFragmentManager().popBackStack();
            titleView.setText(R.string.setting);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }
}
