package com.platform.activity;

import com.platform.view.MenuItemType;

/**
 * Switch table from MenuItemType ordinals to case indices.
 */
class ViewTypeOrdinalMap {
    /**
     * Indexed by MenuItemType ordinal and holding case numbers 1 to 8; any constant not listed
     * keeps 0.
     */
    static final int[] $SwitchMap$com$platform$view$MenuItemType = new int[MenuItemType.values().length];

    static {
        // Each lookup has its own try so that a missing constant leaves only its slot at 0 instead
        // of failing class initialisation.
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.APP_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.KEFU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.MY_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.NEW_ORDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.SEND_ORDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$platform$view$MenuItemType[MenuItemType.WAIT_ORDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
