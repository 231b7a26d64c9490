/*
 * Posted to the UI thread to hand the fragment's current round portrait bitmap to the activity's
 * circle menu.
 */
package com.platform.fragment;

class PortraitUpdateRunnable implements Runnable
{
  final PersonalCenterFragment owner;

  PortraitUpdateRunnable(PersonalCenterFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void run()
  {
    this.owner.mainActivity.circleMenu.setPortraitBitmap(this.owner.roundBitmap);
  }
}
