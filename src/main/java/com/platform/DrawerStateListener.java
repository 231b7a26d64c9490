/*
 * Callback with one method that receives the new DrawerState whenever the drawer changes.
 */
package com.platform;

/**
 * 侧边栏打开或关闭时通知个人中心
 */
public interface DrawerStateListener {
    void onStateChanged(DrawerState state);
}
