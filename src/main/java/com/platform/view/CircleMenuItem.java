/*
 * Identifiers of the entries reported through CircleMenuListener.onItemClicked.
 */
package com.platform.view;

public enum CircleMenuItem {
    SEND_ORDER, WAIT_ORDER, ACCOUNT, KEFU, SET, APP_INFO,
    NEW_ORDER, MY_ORDER, MESSAGE, MAIL
}
