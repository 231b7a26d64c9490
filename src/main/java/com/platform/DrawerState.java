/*
 * The two drawer states, OPEN and CLOSEC, that DrawerStateListener receives.
 */
package com.platform;

/**
 * 侧边栏（个人中心）的打开与关闭状态
 */
public enum DrawerState {
    OPEN, CLOSEC
}
