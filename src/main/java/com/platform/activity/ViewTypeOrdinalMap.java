package com.platform.activity;

import com.platform.view.CircleMenuItem;

/**
 * Switch table from CircleMenuItem ordinals to case indices.
 */
class ViewTypeOrdinalMap {
    /**
     * Indexed by CircleMenuItem ordinal and holding case numbers 1 to 8; any constant not listed
     * keeps 0.
     */
    static final int[] $SwitchMap$com$platform$view$CircleMenuItem = new int[CircleMenuItem.values().length];

    static {
        // Each lookup has its own try so that a missing constant leaves only its slot at 0 instead
        // of failing class initialisation.
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.APP_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.KEFU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.MY_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.NEW_ORDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.SEND_ORDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$CircleMenuItem[CircleMenuItem.WAIT_ORDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
