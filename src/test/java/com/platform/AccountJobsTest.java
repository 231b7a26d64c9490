package com.platform;

import android.content.Intent;

import com.platform.activity.Gate;
import com.platform.activity.LoginActivity;
import com.platform.base.SharedPrefs;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Account and settings jobs (J1 to J15), each started from the login screen.
 */
public class AccountJobsTest extends AppTest {

    @Test
    public void j1LoginStoresTokenAndOpensGate() {
        Gate gate = login(BUYER, BUYER_PWD);
        assertFalse(SharedPrefs.getString("token", "").isEmpty());
        assertEquals("采购小王", app().getCurrentUser().getNickname());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void j1WrongPasswordShowsServerMessage() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_edit, BUYER);
        type(login, R.id.login_pwd_edit, "wrong");
        click(login, R.id.login_btn);
        waitFor(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j1EmptyFieldShowsHintAndSendsNothing() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_edit, "");
        type(login, R.id.login_pwd_edit, "x");
        click(login, R.id.login_btn);
        settle();
        assertEquals(login.getString(R.string.login_username_hint), text(login, R.id.login_username_edit));
        assertEquals("", SharedPrefs.getString("createTime", ""));
    }

    @Test
    public void j4BuyerEntersNeedMainWithNickname() {
        BaseMainActivity main = enter(false);
        assertEquals("采购小王", text(main, R.id.name_text));
    }
}
