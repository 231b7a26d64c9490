/*
 * Provides the shared main screen for the need and support screens. It holds a SwipeLayout drawer,
 * a ViewPager with one PersonalCenterFragment, a search button, a role-switch button and a
 * rotatable CircleMenu. onCreate inflates the subclass's layout and calls its initView, which must
 * assign toolbarTitle and context before calling initViews, because initViews sets the title text
 * first. Drawer state is kept in opened and reported to an optional DrawerStateListener. Touches
 * on the circle menu are handled here: a drag rotates it and a short press clicks it.
 */
package com.platform.capacity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.platform.DrawerState;
import com.platform.DrawerStateListener;
import com.platform.activity.Gate;
import com.platform.activity.SearchNeedActivity;
import com.platform.activity.SearchSupportActivity;
import com.platform.base.BaseApplication;
import com.platform.fragment.PersonalCenterFragment;
import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;
import com.platform.view.CircleMenu;
import com.platform.view.CircleMenuListener;
import com.platform.view.RedPoint;

public abstract class BaseMainActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener ,CircleMenuListener {
    /**
     * True between openDrawer and closeDrawer; the toolbar home button uses it to toggle the
     * drawer.
     */
    protected volatile boolean opened = false;
    public TextView nameText;
    protected Context context;
    protected SwipeLayout drawerLayout;
    protected CoordinatorLayout mainContent;
    protected DrawerStateListener stateListener;
    protected TextView toolbarTitle;
    protected TextView searchButton;
    public CircleMenu circleMenu;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    private PersonalCenterFragment fragment;
    private Button switchRoleButton;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    protected RedPoint messageRedPoint;
    /**
     * Read from the intent's "TYPE" extra by subclasses; it selects which search screen
     * onSearchClick opens.
     */
    protected int type = 0;
    /**
     * Touch-down position and times, all reset to 0 on each ACTION_UP.
     */
    protected int touchDownX;
    protected int touchDownY;
    protected long touchDownTime;
    protected long touchUpTime;
    protected int logoWidth;

    /***
     * 按返回键，回到主界面
     */
    @Override
    public void onBackPressed() {
        // The activity is not finished. With false, the task is moved back only when this activity
        // is the root of its task; otherwise the call does nothing.
        moveTaskToBack(false);
    }

    /**
     * 处理Toolbar 点击点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                if (!opened){
                    openDrawer();
                }else{
                    closeDrawer();
                }
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // circleMenu is only assigned in initViews, so this relies on initViews having run.
        circleMenu.release();
    }

    public void setStateListener(DrawerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setNameText(String name){
        nameText.setText(name);
    }

    abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    abstract void initView();

    /**
     * 初始化控件
     */
    protected void initViews(){
        fragmentManager = getFragmentManager();
        transaction =  fragmentManager.beginTransaction();
        toolbarTitle.setText(R.string.user_center);
        toolbarTitle.setTextSize(17);
        drawerLayout = (SwipeLayout)findViewById(R.id.drawer_layout);
        mainContent = (CoordinatorLayout)findViewById(R.id.main_content);
        searchButton = (TextView)findViewById(R.id.menu_search);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragment = new PersonalCenterFragment();
        // A single-page adapter, backed by the support FragmentManager, that always shows this
        // PersonalCenterFragment.
        pagerAdapter = new PageAdapter<>(getSupportFragmentManager(),fragment);
        viewPager.setAdapter(pagerAdapter);
        nameText = (TextView)findViewById(R.id.name_text);
        messageRedPoint = (RedPoint)findViewById(R.id.message_imageview);
        // The unread-message dot starts hidden; openDrawer shows it when there are messages.
        messageRedPoint.hide();
        switchRoleButton = (Button)findViewById(R.id.switch_role_img);
        switchRoleButton.setOnClickListener(SwitchRoleClickListener.create(this));
        circleMenu = (CircleMenu)findViewById(R.id.menuview);
        circleMenu.setMenuListener(this);
        // Touch events go to onTouch below, which returns true. The view therefore does not handle
        // them itself, and touches never reach the click listener set on the next line.
        circleMenu.setOnTouchListener(this);
        circleMenu.setOnClickListener(this);
        searchButton.setOnClickListener(SearchClickListener.create(this));
        searchButton.addTextChangedListener(new SearchTextWatcher(this));
        logoWidth = circleMenu.getLogoWidth();
        // Assumes the application holds a current user at this point.
        nameText.setText(((BaseApplication)getApplication()).getCurrentUser().getNickname());
    }

    /***
     *关闭Drawer
     */
    public void closeDrawer(){
        drawerLayout.close();
        // opened is cleared before the listener is notified, while openDrawer sets it only after
        // notifying.
        opened = false;
        if(stateListener != null){
            stateListener.onStateChanged(DrawerState.CLOSEC);
        }
    }

    /***
     * 打开Drawer
     */
    public void openDrawer(){
        drawerLayout.open(true,SwipeLayout.DragEdge.Left);
        LogUtil.log("GateMainActivity","changesListener:"+stateListener);
        if(stateListener != null){
            stateListener.onStateChanged(DrawerState.OPEN);
        }
        opened = true;
        // The red dot is shown for any unread count other than the exact string "0".
        if(CommonUtils.getMessageNum().equals("0")){
            messageRedPoint.hide();
        }else{
            messageRedPoint.show();
        }
    }

    /***
     * 获取 logo的宽度
     * @return
     */
    public int getLogoWidth(){
        return logoWidth;
    }

    /***
     * 处理搜索事件
     * @param view
     */
    void onSearchClick(View view){
        // 1 opens the need search and 2 the support search; any other type does nothing.
        switch (type){
            case 1:{
                Intent intent = new Intent(this, SearchNeedActivity.class);
                startActivity(intent);
                break;
            }
            case 2:{
                Intent intent = new Intent(this,SearchSupportActivity.class);
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * 处理切换角色事件
     * @param view
     */
    void onSwitchRoleClick(View view){
        // Finishes this screen and opens Gate using the context set by the subclass's initView.
        finish();
        startActivity(new Intent(context, Gate.class));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                touchDownX = (int)event.getX();
                touchDownY = (int)event.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int moveY = (int)event.getY();
                int moveX = (int)event.getX();
                // The offset is measured from the press point, not the last move, and
                // integer-divided by 3. A 90-pixel downward drag gives 30, and the same drag
                // upward gives -30.
                int offsetY = (moveY - touchDownY)/3;
                circleMenu.setOffsetDegrees(offsetY);
                break;
            }
            case MotionEvent.ACTION_UP:{
                touchUpTime = System.currentTimeMillis();
                int upX = (int)event.getX();
                int upY = (int)event.getY();
                // 按下时间很短时视为点击
                if(touchUpTime-touchDownTime<100){
                    circleMenu.performClickAt(upX,upY);
                }
                touchDownX = 0;
                touchDownY = 0;
                touchUpTime = 0;
                touchDownTime = 0;
                circleMenu.resetTouch();
                break;
            }
        }
        // Consuming every event keeps the whole gesture, through MOVE and UP, coming to this
        // listener.
        return true;
    }
}
