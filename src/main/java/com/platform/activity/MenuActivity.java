/*
 * Shows a circular menu that the user rotates by dragging vertically. onTouch records the press
 * point, turns vertical movement into an offset angle, and on release either hands a tap to
 * CircleMenu.performClickAt or resets the rotation. onItemClicked answers each menu item with a
 * toast.
 */
package com.platform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.platform.base.BaseActivity;
import com.platform.capacity.R;
import com.platform.view.CircleMenu;
import com.platform.view.CircleMenuItem;
import com.platform.view.CircleMenuListener;

public final class MenuActivity extends BaseActivity
    implements View.OnTouchListener, CircleMenuListener {
  private CircleMenu circleMenu;
  // 初始坐标
  private int downX;
  private int downY;
  private Context context;

  @Override
  public void onMenuOpened() {}

  @Override
  public void onItemClicked(CircleMenuItem item) {
    switch (item) {
      // 账户
      case ACCOUNT:
        Toast.makeText(context, R.string.menu_user_center, Toast.LENGTH_SHORT).show();
        break;
      // 设置
      case SET:
        Toast.makeText(context, R.string.menu_settings, Toast.LENGTH_SHORT).show();
        break;
      //product order
      case SEND_ORDER:
        Toast.makeText(context, R.string.menu_product_orders, Toast.LENGTH_SHORT).show();
        break;
      //my order
      case MY_ORDER:
        Toast.makeText(context, R.string.menu_my_orders, Toast.LENGTH_SHORT).show();
        break;
      // 待支付订单
      case WAIT_ORDER:
        Toast.makeText(context, R.string.menu_pay_orders, Toast.LENGTH_SHORT).show();
        break;
      // 版本信息
      case APP_INFO:
        Toast.makeText(context, R.string.menu_version, Toast.LENGTH_SHORT).show();
        break;
      case KEFU:
        Toast.makeText(context, R.string.menu_service, Toast.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  public void onMenuClosed() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    setContentView(R.layout.f_menu);
    circleMenu = (CircleMenu) this.findViewById(R.id.menuview);
    circleMenu.setMenuListener(this);
    circleMenu.setOnTouchListener(this);
    circleMenu.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) event.getX();
        downY = (int) event.getY();
        break;

      case MotionEvent.ACTION_UP:
        final int upX = (int) event.getX();
        final int upY = (int) event.getY();
        // A release within 10 px of the press on both axes counts as a tap; e.g. down (100,200)
        // and up (105,208) is a tap, while up (115,200) is a move.
        boolean moved =
            !(Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10);
        // 点击且命中菜单项时不复位
        if (!moved && circleMenu.performClickAt(downX, downY)) {
          break;
        }
        // 其余情况复位
        this.downX = 0;
        this.downY = 0;
        circleMenu.resetOffset();
        break;

      case MotionEvent.ACTION_MOVE:
        int thisX = (int) event.getX();
        int thisY = (int) event.getY();
        // Every 4 px of vertical drag is one degree, by integer division; dragging 90 px down
        // gives 22, dragging up gives a negative value.
        int offSetDegrees = (thisY - downY) / 4;
        circleMenu.setOffsetDegrees(offSetDegrees);
        break;
    }
    // Consuming every event keeps the view's own touch handling from running, so taps reach items
    // only through performClickAt.
    return true;
  }
}
