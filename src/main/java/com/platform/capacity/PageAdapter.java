package com.platform.capacity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ac;

public class PageAdapter<T extends  Fragment> extends ac {
    private FragmentManager fragmentManager;
    private T fragment;
    public PageAdapter(FragmentManager fm,T fragment) {
        super(fm);
        this.fragment = fragment;
        fragmentManager = fm;
    }

    @Override
    public Fragment a(int position) {
        return fragment;
    }

    @Override
    public int b() {
        return 1;
    }


}
