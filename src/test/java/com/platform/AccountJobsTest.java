package com.platform;

import android.content.Intent;

import com.platform.activity.ForgotPassword;
import com.platform.activity.Gate;
import com.platform.activity.LoginActivity;
import com.platform.activity.PortraitActivity;
import com.platform.activity.Register;
import com.platform.base.SharedPrefs;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void j2RegisterChecksPhoneAndCodeThenOpensPortrait() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.register_text);
        Register reg = follow(login, Register.class);
        type(reg, R.id.phone_edit, "12812345678");
        click(reg, R.id.verify_button);
        assertEquals(reg.getString(R.string.phone_error), error(reg, R.id.phone_edit));
        type(reg, R.id.phone_edit, BUYER);
        click(reg, R.id.verify_button);
        waitFor(() -> reg.getString(R.string.user_already_exist).equals(error(reg, R.id.phone_edit)));
        type(reg, R.id.phone_edit, "17712345678");
        click(reg, R.id.verify_button);
        waitFor(() -> reg.findViewById(R.id.code_edit) != null);
        type(reg, R.id.code_edit, "000000");
        click(reg, R.id.check_verify_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        type(reg, R.id.code_edit, server.verificationCode("17712345678"));
        click(reg, R.id.check_verify_btn);
        waitFor(() -> reg.findViewById(R.id.nickname_edit) != null);
        type(reg, R.id.nickname_edit, "新用户");
        type(reg, R.id.password_edit, "pw1");
        type(reg, R.id.confirm_pwd_edit, "pw2");
        click(reg, R.id.register_btn);
        assertEquals(reg.getString(R.string.confirm_password_error), error(reg, R.id.confirm_pwd_edit));
        type(reg, R.id.confirm_pwd_edit, "pw1");
        click(reg, R.id.register_btn);
        assertEquals(PortraitActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertTrue(reg.isFinishing());
        login("17712345678", "pw1");
        assertEquals("新用户", app().getCurrentUser().getNickname());
    }

    @Test
    public void j3ResetPasswordThenLogInWithIt() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forget_pwd_text);
        ForgotPassword fp = follow(login, ForgotPassword.class);
        type(fp, R.id.phone_edit, "1380000000");
        click(fp, R.id.verify_button);
        assertEquals(fp.getString(R.string.phone_error), error(fp, R.id.phone_edit));
        type(fp, R.id.phone_edit, BUYER);
        click(fp, R.id.verify_button);
        waitFor(() -> fp.findViewById(R.id.code_edit) != null);
        type(fp, R.id.code_edit, server.verificationCode(BUYER));
        click(fp, R.id.check_verify_btn);
        waitFor(() -> fp.findViewById(R.id.new_password_edit) != null);
        type(fp, R.id.new_password_edit, "newpw");
        type(fp, R.id.confirm_pwd_edit, "other");
        click(fp, R.id.retrieve_pwd_btn);
        assertEquals(fp.getString(R.string.confirm_password_error), error(fp, R.id.confirm_pwd_edit));
        type(fp, R.id.confirm_pwd_edit, "newpw");
        click(fp, R.id.retrieve_pwd_btn);
        waitFor(fp::isFinishing);
        login(BUYER, "newpw");
    }
}
