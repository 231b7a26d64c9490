/*
 * A manual run rather than a check. It walks the real login, role gate and main screens in order,
 * waits for the login reply between them, and prints what each screen shows without asserting on
 * it.
 */
package com.platform;

import android.content.Intent;

import com.platform.activity.Gate;
import com.platform.activity.LoginActivity;
import com.platform.base.BaseApplication;
import com.platform.capacity.NeedMain;
import com.platform.capacity.R;
import com.platform.capacity.SupportMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against a running server (README: ./start): the login screen,
 * a login with -Dapp.user / -Dapp.password, the role chosen with -Dapp.role (need or sup), and the
 * main screen; it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LoginActivity login = AppTest.open(LoginActivity.class, new Intent());
        // The server field is overwritten only when app.server is given; otherwise ip_tv keeps
        // what the login screen filled in.
        String server = System.getProperty("app.server");
        if (server != null) {
            AppTest.type(login, R.id.ip_tv, server);
        }
        System.out.println("登录: 服务器 " + AppTest.text(login, R.id.ip_tv));
        AppTest.type(login, R.id.login_username_edit, System.getProperty("app.user", AppTest.BUYER));
        AppTest.type(login, R.id.login_pwd_edit, System.getProperty("app.password", AppTest.BUYER_PWD));
        AppTest.click(login, R.id.login_btn);
        // The login screen only records the Gate intent, so Gate is opened by hand with that same
        // intent.
        Gate gate = AppTest.open(Gate.class, AppTest.nextStarted(login));
        BaseApplication app = (BaseApplication) gate.getApplication();
        // The role buttons are used only after the login reply has set the current user on the
        // application.
        AppTest.waitFor(() -> app.getCurrentUser() != null);
        System.out.println("身份选择: " + AppTest.text(gate, R.id.gate_need) + " / " + AppTest.text(gate, R.id.gate_support));
        // Any app.role other than "sup", including none, picks the buyer side.
        boolean sup = "sup".equals(System.getProperty("app.role"));
        AppTest.click(gate, sup ? R.id.gate_support : R.id.gate_need);
        android.app.Activity main = sup ? AppTest.follow(gate, SupportMain.class) : AppTest.follow(gate, NeedMain.class);
        // Settling first lets the main screen's first replies fill the title and name before they
        // are printed together with the stored unread count.
        AppTest.settle();
        System.out.println(AppTest.text(main, R.id.main_toolbar_title) + ": " + AppTest.text(main, R.id.name_text)
                + ", 未读消息 " + com.platform.util.CommonUtils.getMessageNum());
    }
}
