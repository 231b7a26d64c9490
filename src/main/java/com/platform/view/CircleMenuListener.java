/*
 * Callbacks for a menu opening, closing, and having one CircleMenuItem clicked.
 */
package com.platform.view;

public interface CircleMenuListener {

    public void onMenuOpened();

    public void onMenuClosed();

    public void onItemClicked(CircleMenuItem item);

}
