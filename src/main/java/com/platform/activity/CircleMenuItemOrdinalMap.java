/*
 * Lookup table from CircleMenuItem constants to fixed case numbers 1 to 8, so callers can switch
 * on CASE_BY_ORDINAL[item.ordinal()] whatever order the enum declares its constants in. The table
 * is sized and filled once, when this class is first initialised.
 */
package com.platform.activity;

import com.platform.view.CircleMenuItem;

/**
 * Switch table from CircleMenuItem ordinals to case indices.
 */
class CircleMenuItemOrdinalMap {
    /**
     * Indexed by CircleMenuItem ordinal and holding case numbers 1 to 8; any constant not listed
     * keeps 0.
     */
    static final int[] CASE_BY_ORDINAL = new int[CircleMenuItem.values().length];

    static {
        // Each lookup has its own try so that a missing constant leaves only its slot at 0 instead
        // of failing class initialisation.
        try {
            // Case numbers follow the order of this list, not the enum's ordinals, so ACCOUNT is
            // always case 1 even if it is declared later in CircleMenuItem.
            CASE_BY_ORDINAL[CircleMenuItem.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.APP_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.KEFU.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.MY_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.NEW_ORDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.SEND_ORDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CircleMenuItem.WAIT_ORDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
