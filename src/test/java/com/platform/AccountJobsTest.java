/*
 * Robolectric tests that drive the account and settings screens against a local PlatformServer
 * held by the base class: login, registration, password reset and change, profile and portrait
 * edits, and the Setting sub-screens. Each test types into views, clicks, follows the activity the
 * previous one started, and waits for background replies before checking text, toasts, snackbars,
 * preferences or server tables. Several tests stop the server to force a network failure, then
 * restart it on the same port and carry on. Static helpers answer album, crop and camera intents
 * by hand.
 */
package com.platform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.platform.activity.Advisory;
import com.platform.activity.Agreement;
import com.platform.activity.AppInfo;
import com.platform.activity.ChangePasswordActivity;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.ForgotPassword;
import com.platform.activity.Gate;
import com.platform.activity.ImageCropActivity;
import com.platform.activity.LoginActivity;
import com.platform.activity.PersonalSetActivity;
import com.platform.activity.PortraitActivity;
import com.platform.activity.Register;
import com.platform.activity.Setting;
import com.platform.activity.UserInfoSetActivity;
import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.activity.order.OrderDetailState;
import com.platform.activity.setting.AccountSettingActivity;
import com.platform.activity.setting.FeedbackActivity;
import com.platform.activity.setting.RemindSetActivity;
import com.platform.activity.supply.ProofingCompleteQouteActivity;
import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.base.SharedPrefs;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;
import com.platform.view.CircleMenuItem;
import com.platform.view.ToastUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Account and settings jobs, each started from the login screen.
 */
public class AccountJobsTest extends AppTest {

    @Test
    public void loginStoresTokenAndOpensGate() {
        Gate gate = login(BUYER, BUYER_PWD);
        // A non-empty stored token is the sign of login; the empty default makes a missing key
        // fail.
        assertFalse(SharedPrefs.getString("token", "").isEmpty());
        assertEquals("采购小王", app().getCurrentUser().getNickname());
        assertFalse(gate.isFinishing());
        // The password must not stay in preferences after a successful login.
        assertEquals("", SharedPrefs.getString("password", ""));
        // A freshly opened login screen is expected to show the last user name.
        assertEquals(BUYER, text(open(LoginActivity.class, new Intent()), R.id.login_username_edit));
    }

    /** Whether the app's waiting box (ToastUtil) is showing. */
    static boolean waiting() {
        // Reads ToastUtil's private static toast field by reflection, so this check depends on
        // that field name.
        return ReflectionHelpers.getStaticField(ToastUtil.class, "toast") != null;
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_edit, BUYER);
        type(login, R.id.login_pwd_edit, "wrong");
        click(login, R.id.login_btn);
        // The reply arrives off the main thread, so the toast is polled rather than read right
        // after the click.
        waitFor(() -> toast() != null);
        assertEquals("密码错误", toast());
        // A failed login must start no screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsHintAndSendsNothing() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username_edit, "");
        type(login, R.id.login_pwd_edit, "x");
        click(login, R.id.login_btn);
        // A second tap with the field still empty must still end at the field error.
        click(login, R.id.login_btn);
        settle();
        assertEquals(login.getString(R.string.login_username_hint), error(login, R.id.login_username_edit));
        assertEquals("", text(login, R.id.login_username_edit));
        type(login, R.id.login_username_edit, BUYER);
        type(login, R.id.login_pwd_edit, "");
        click(login, R.id.login_btn);
        click(login, R.id.login_btn);
        settle();
        assertEquals(login.getString(R.string.login_password_hint), error(login, R.id.login_pwd_edit));
        assertEquals("", text(login, R.id.login_pwd_edit));
        // An empty createTime is taken as the sign that no login reply was stored.
        assertEquals("", SharedPrefs.getString("createTime", ""));
    }

    @Test
    public void buyerEntersNeedMainWithNickname() {
        BaseMainActivity main = enter(false);
        assertEquals("采购小王", text(main, R.id.name_text));
    }

    @Test
    public void registerChecksPhoneAndCodeThenSetsPortrait() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.register_text);
        Register reg = follow(login, Register.class);
        type(reg, R.id.phone_edit, "12812345678");
        click(reg, R.id.verify_button);
        // Checked right after the click with no wait, so this phone rule is applied on the device.
        assertEquals(reg.getString(R.string.phone_error), error(reg, R.id.phone_edit));
        // BUYER already has an account, so the server answers with user_already_exist on the phone
        // field.
        type(reg, R.id.phone_edit, BUYER);
        click(reg, R.id.verify_button);
        waitFor(() -> reg.getString(R.string.user_already_exist).equals(error(reg, R.id.phone_edit)));
        type(reg, R.id.phone_edit, "17712345678");
        click(reg, R.id.verify_button);
        // A new number moves the flow on to the code step, whose code_edit appears in the same
        // activity.
        waitFor(() -> reg.findViewById(R.id.code_edit) != null);
        resendAfterCountdown(reg);
        type(reg, R.id.code_edit, "000000");
        click(reg, R.id.check_verify_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // Asks the test server for the code it issued to this number, so the correct code follows
        // the wrong one.
        type(reg, R.id.code_edit, server.verificationCode("17712345678"));
        click(reg, R.id.check_verify_btn);
        waitFor(() -> reg.findViewById(R.id.nickname_edit) != null);
        type(reg, R.id.nickname_edit, "新用户");
        type(reg, R.id.password_edit, "pw1");
        type(reg, R.id.confirm_pwd_edit, "pw2");
        click(reg, R.id.register_btn);
        // Mismatched passwords are caught before anything is sent.
        assertEquals(reg.getString(R.string.confirm_password_error), error(reg, R.id.confirm_pwd_edit));
        type(reg, R.id.confirm_pwd_edit, "pw1");
        click(reg, R.id.register_btn);
        waitFor(reg::isFinishing);
        // Registering must not keep the password either.
        assertEquals("", SharedPrefs.getString("password", ""));
        PortraitActivity portrait = follow(reg, PortraitActivity.class);
        click(portrait, R.id.right_textview);
        // Tapping the action before a photo is chosen leaves the button enabled.
        assertTrue(portrait.findViewById(R.id.right_textview).isEnabled());
        click(portrait, R.id.get_from_album_btn);
        pickAndCrop(portrait);
        click(portrait, R.id.right_textview);
        // Once a crop is set, the action opens Gate.
        assertEquals(Gate.class.getName(), nextStarted(portrait).getComponent().getClassName());
        // Logging in with the new account shows the server kept it.
        login("17712345678", "pw1");
        assertEquals("新用户", app().getCurrentUser().getNickname());
    }

    /** Waits out the code screen's countdown, asks for a new code and waits for the reply. */
    static void resendAfterCountdown(Activity a) {
        // Moves the main looper clock 61 seconds ahead instead of waiting in real time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.get_verify_btn).isClickable());
        click(a, R.id.get_verify_btn);
        // The resend button locks again straight after the tap.
        assertFalse(a.findViewById(R.id.get_verify_btn).isClickable());
        // The waiting box closing marks the resend reply as handled.
        waitFor(() -> !waiting());
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forget_pwd_text);
        ForgotPassword fp = follow(login, ForgotPassword.class);
        type(fp, R.id.phone_edit, "1380000000");
        click(fp, R.id.verify_button);
        // A 10-digit number fails the local check with phone_error.
        assertEquals(fp.getString(R.string.phone_error), error(fp, R.id.phone_edit));
        type(fp, R.id.phone_edit, BUYER);
        // With the server down the request fails; the waiting box must show first and then close
        // after the failure.
        server.stop();
        click(fp, R.id.verify_button);
        assertTrue(waiting());
        waitFor(() -> !waiting());
        // Restarted on the same port so the app's base address still reaches it.
        server = PlatformServer.start(port);
        click(fp, R.id.verify_button);
        waitFor(() -> fp.findViewById(R.id.code_edit) != null);
        resendAfterCountdown(fp);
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
        // Only the new password can succeed here.
        login(BUYER, "newpw");
    }

    @Test
    public void drawerShowsUserRowsActWhenClosedAndLogsOut() {
        BaseMainActivity main = enter(false);
        assertEquals("wangming_buy", text(main, R.id.im_t_wechat));
        assertEquals(BUYER, text(main, R.id.im_t_tel));
        // Waits until the portrait reaches the circle menu's private field, read by reflection.
        waitFor(() -> ReflectionHelpers.getField(main.circleMenu, "portrait") != null);
        click(main, R.id.pc_rela_pass);
        // The first tap on the row starts no screen; only the second starts
        // ChangePasswordActivity.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        click(main, R.id.pc_rela_pass);
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.pc_logout);
        // Logging out finishes the main screen and opens login.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Sends a value from PersonalSetActivity and returns the snackbar it shows. */
    static String submit(PersonalSetActivity set, String value) {
        // Lets 3 seconds of looper time pass first, so posted work from any earlier submit on the
        // same screen has run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        type(set, R.id.pe_detail, value);
        click(set, R.id.pe_complete);
        waitFor(() -> snackbar(set) != null);
        return snackbar(set);
    }

    @Test
    public void editEachProfileFieldAndDrawerShowsIt() {
        BaseMainActivity main = enter(false);
        click(main, R.id.pc_blank);
        // Each pair is the row to tap and the drawer text that must show the new value; values and
        // tips share the index.
        int[][] rows = {{R.id.pc_rela_wechat, R.id.im_t_wechat}, {R.id.pc_rela_com_name, R.id.im_t_compname},
                {R.id.pc_rela_com_add, R.id.im_t_compadd}, {R.id.pc_rela_com_rename, R.id.im_t_name},
                {R.id.pc_rela_tel, R.id.im_t_tel}, {R.id.pc_rela_mail, R.id.im_t_email}};
        String[] values = {"wx2", "新公司", "新地址", "王二", "17712345678", "b2@example.com"};
        String[] tips = {"微信号", "公司名称", "公司地址", "真实姓名", "联系电话", "邮件地址"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i][0]);
            PersonalSetActivity set = follow(main, PersonalSetActivity.class);
            // Only the phone row, index 4, also checks the empty, unchanged and malformed
            // rejections.
            if (i == 4) {
                assertEquals("亲,不能为空哦", submit(set, ""));
                assertEquals("亲,还是旧的数据哦", submit(set, BUYER));
                assertEquals("请正确输入手机号", submit(set, "12345678901"));
            }
            // The success snackbar joins the field's tip with 修改成功.
            assertEquals(tips[i] + "修改成功", submit(set, values[i]));
            // Two more seconds let the screen finish after the success message.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(set.isFinishing());
            // Robolectric does not pass results between activities by itself, so the result is
            // handed to main here.
            Shadows.shadowOf(main).receiveResult(set.getIntent(), Shadows.shadowOf(set).getResultCode(),
                    Shadows.shadowOf(set).getResultIntent());
            assertEquals(values[i], text(main, rows[i][1]));
        }
    }

    /** Answers the album pick the host started with a photo and returns the crop screen it opens. */
    static ImageCropActivity pick(Activity host) throws Exception {
        Intent pick = nextStarted(host);
        // The host's latest started intent must be the album pick.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a blank 400 × 400 PNG to the cache folder; its file URI is returned as the
            // pick result.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return follow(host, ImageCropActivity.class);
    }

    /** Hands the crop screen's result back to the host. */
    static void returnFrom(ImageCropActivity crop, Activity host) {
        // Forwards whatever result the crop screen set, including the one left by Back.
        Shadows.shadowOf(host).receiveResult(crop.getIntent(), Shadows.shadowOf(crop).getResultCode(),
                Shadows.shadowOf(crop).getResultIntent());
    }

    /** Picks a photo from the album the host started and crops it on ImageCropActivity. */
    static void pickAndCrop(Activity host) throws Exception {
        ImageCropActivity crop = pick(host);
        click(crop, R.id.right_textview);
        returnFrom(crop, host);
    }

    /** Cancels the camera the host started; nothing opens after it. */
    static void cancelCamera(Activity host) {
        Intent camera = nextStarted(host);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture with no data must not open any screen.
        Shadows.shadowOf(host).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    /** The portrait screen after registering: camera cancel, crop Back, an unsaved crop, a failed upload. */
    @Test
    public void portraitCancelsBackOutsUnsavedCropAndFailedUpload() throws Exception {
        login(BUYER, BUYER_PWD);
        PortraitActivity portrait = open(PortraitActivity.class, new Intent());
        // Marks external storage mounted, which the crop folder below lives on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(portrait, R.id.get_from_carema_btn);
        cancelCamera(portrait);
        click(portrait, R.id.get_from_album_btn);
        ImageCropActivity crop = pick(portrait);
        // Back on the crop screen returns to the portrait screen without a crop.
        crop.onBackPressed();
        returnFrom(crop, portrait);
        // a file where the crop folder goes, so the crop cannot be written
        File dir = new File(Environment.getExternalStorageDirectory(), "jushi");
        // createNewFile must succeed, proving the path was free before.
        assertTrue(dir.createNewFile());
        click(portrait, R.id.get_from_album_btn);
        pickAndCrop(portrait);
        // The failed write shows up as msg_nosdcard.
        assertEquals(portrait.getString(R.string.msg_nosdcard), toast());
        click(portrait, R.id.right_textview);
        // With no saved crop, the action starts no upload and the waiting box stays closed.
        assertFalse(waiting());
        // Removing the blocking file lets the next crop be written.
        assertTrue(dir.delete());
        click(portrait, R.id.get_from_album_btn);
        pickAndCrop(portrait);
        // The server goes down after the crop is saved, so only the upload fails.
        server.stop();
        click(portrait, R.id.right_textview);
        waitFor(() -> portrait.getString(R.string.upload_file_fail).equals(toast()));
        // After the failure the action is enabled again for a retry.
        assertTrue(portrait.findViewById(R.id.right_textview).isEnabled());
        server = PlatformServer.start(port);
        // Logs in against the restarted server before the upload is tried again.
        login(BUYER, BUYER_PWD);
        click(portrait, R.id.right_textview);
        assertEquals(Gate.class.getName(), nextStarted(portrait).getComponent().getClassName());
    }

    @Test
    public void photoAndNicknameFromUserInfoReachTheDrawer() throws Exception {
        BaseMainActivity main = enter(false);
        click(main, R.id.pc_blank);
        click(main, R.id.pc_info);
        UserInfoSetActivity info = follow(main, UserInfoSetActivity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(info, R.id.portrait_draweeView);
        // On this screen the negative button leads to the camera and the positive one to the
        // album, as cancelCamera and pickAndCrop expect.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        cancelCamera(info);
        click(info, R.id.portrait_draweeView);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickAndCrop(info);
        String src = app().getCurrentUser().getHeadimage().getSrc();
        // The old src is captured first; the upload counts as done once the stored value changes.
        waitFor(() -> !src.equals(app().getCurrentUser().getHeadimage().getSrc()));
        String stored = app().getCurrentUser().getHeadimage().getThumb();
        assertTrue(stored.startsWith(server.baseUrl()));
        // The new thumbnail must come from the test server and fetch with HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(stored).openConnection()).getResponseCode());
        click(info, R.id.user_info_ni);
        PersonalSetActivity set = follow(info, PersonalSetActivity.class);
        assertEquals("昵称修改成功", submit(set, "小王"));
        // The nickname result is handed to the info screen with RESULT_OK.
        Shadows.shadowOf(info).receiveResult(set.getIntent(), Activity.RESULT_OK, new Intent());
        assertEquals("小王", text(info, R.id.nickname_text));
        server.stop();
        click(info, R.id.portrait_draweeView);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickAndCrop(info);
        // A second upload with the server down must fail with upload_file_fail and leave the
        // screen open.
        waitFor(() -> info.getString(R.string.upload_file_fail).equals(toast()));
        assertFalse(info.isFinishing());
        info.finish();
        Shadows.shadowOf(main).receiveResult(info.getIntent(), Shadows.shadowOf(info).getResultCode(),
                Shadows.shadowOf(info).getResultIntent());
        // The first fragment of main is read as the drawer; its private headUrl must still hold
        // the first upload's thumbnail after the failed one.
        Object drawer = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(stored, ReflectionHelpers.getField(drawer, "headUrl"));
        assertEquals("小王", text(main, R.id.pc_nickname));
        assertEquals("小王", text(main, R.id.name_text));
    }

    @Test
    public void changePasswordFromDrawerAndFromSettings() {
        BaseMainActivity main = enter(false);
        click(main, R.id.pc_blank);
        click(main, R.id.pc_rela_pass);
        ChangePasswordActivity cp = follow(main, ChangePasswordActivity.class);
        type(cp, R.id.old_password_edit, "bad");
        type(cp, R.id.new_password_edit, "n1");
        type(cp, R.id.confirm_pwd_edit, "n2");
        click(cp, R.id.pwd_change_btn);
        // The confirm mismatch is caught before the old password is sent.
        assertEquals(cp.getString(R.string.confirm_password_error), error(cp, R.id.confirm_pwd_edit));
        type(cp, R.id.confirm_pwd_edit, "n1");
        click(cp, R.id.pwd_change_btn);
        // The server rejects the wrong old password.
        waitFor(() -> "原密码错误".equals(toast()));
        type(cp, R.id.old_password_edit, BUYER_PWD);
        click(cp, R.id.pwd_change_btn);
        waitFor(cp::isFinishing);
        // Calls the menu callback directly instead of tapping the circle menu.
        main.onItemClicked(CircleMenuItem.SET);
        Setting setting = follow(main, Setting.class);
        click(setting, R.id.set_account);
        AccountSettingActivity account = follow(setting, AccountSettingActivity.class);
        assertEquals(BUYER, text(account, R.id.set_phone));
        click(account, R.id.account_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        // Only the changed password can succeed now.
        login(BUYER, "n1");
    }

    /** Opens Setting from the buyer's circle menu. */
    Setting settings() {
        BaseMainActivity main = enter(false);
        // Same direct menu callback as above, used by every Setting test.
        main.onItemClicked(CircleMenuItem.SET);
        return follow(main, Setting.class);
    }

    @Test
    public void doNotDisturbShowsModeAndSetsAnother() {
        Setting setting = settings();
        click(setting, R.id.set_atten);
        RemindSetActivity remind = follow(setting, RemindSetActivity.class);
        // Waits for the current mode to load from the server.
        waitFor(() -> "开启".equals(text(remind, R.id.free_salvage_text)));
        click(remind, R.id.remind_rela_dis);
        waitFor(() -> remind.findViewById(R.id.trouble_free_night_text) != null);
        // The mode list replaces the summary view in the same activity.
        assertNull(remind.findViewById(R.id.free_salvage_text));
        TextView night = remind.findViewById(R.id.trouble_free_night_text);
        night.performClick();
        // The chosen row gets checked_bg as its right compound drawable, index 2.
        assertEquals(R.mipmap.checked_bg, Shadows.shadowOf(night.getCompoundDrawables()[2]).getCreatedFromResId());
        // The server's users row for BUYER must now hold salvage "2".
        waitFor(() -> "2".equals(stored("users", "username", BUYER).getString("salvage")));
        remind.onBackPressed();
        // Back returns to the summary, which shows the new mode label.
        waitFor(() -> "仅夜间开启".equals(text(remind, R.id.free_salvage_text)));
    }

    @Test
    public void clearImageCache() throws Exception {
        Setting setting = settings();
        DiskStorageCache disk = Fresco.getImagePipelineFactory().getMainDiskStorageCache();
        CacheKey key = new SimpleCacheKey("portrait");
        // One byte under a known key gives the disk cache an entry to clear.
        disk.insert(key, out -> out.write(1));
        assertTrue(disk.hasKey(key));
        click(setting, R.id.set_cache);
        // Clearing finishes off the main thread, so the key is polled.
        waitFor(() -> !disk.hasKey(key));
    }

    @Test
    public void feedbackCountsRefusesEmptyAndSends() {
        Setting setting = settings();
        click(setting, R.id.set_feed);
        FeedbackActivity feedback = follow(setting, FeedbackActivity.class);
        click(feedback, R.id.feed_phone_button);
        // Sending with no text shows feedback_error on the field.
        assertEquals(feedback.getString(R.string.feedback_error), error(feedback, R.id.feed_phone_edittext));
        type(feedback, R.id.feed_phone_edittext, "很好用");
        // The counter shows the length of the typed text, three characters.
        assertEquals("3", text(feedback, R.id.feedback_num));
        click(feedback, R.id.feed_phone_button);
        // Sent feedback must appear in the server's feedbacks table.
        waitFor(() -> stored("feedbacks", "content", "很好用") != null);
    }

    @Test
    public void customerServiceRetriesAfterFailureThenCalls() {
        Setting setting = settings();
        server.stop();
        click(setting, R.id.set_custom_service);
        Advisory advisory = follow(setting, Advisory.class);
        // With the server down the retry button shows and the phone row stays hidden.
        waitFor(() -> advisory.findViewById(R.id.advisory_again).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, advisory.findViewById(R.id.advisory_phone).getVisibility());
        server = PlatformServer.start(port);
        click(advisory, R.id.advisory_again);
        waitFor(() -> "4008201234".equals(text(advisory, R.id.advisory_phone)));
        assertEquals(View.VISIBLE, advisory.findViewById(R.id.advisory_phone).getVisibility());
        // The fetched number is also kept in preferences under ADV.
        assertEquals("4008201234", SharedPrefs.getString("ADV", ""));
        click(advisory, R.id.advisory_phone);
        Intent call = nextStarted(advisory);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Tapping the number starts ACTION_CALL with a tel: URI of it.
        assertEquals("tel:4008201234", call.getDataString());
    }

    @Test
    public void shownNumberIsCalledAfterAnErrorReply() {
        Setting setting = settings();
        // Removing agreement 1 makes the reply an error; the phone row must still call whatever
        // number it shows.
        table("agreements").remove(stored("agreements", "id", "1"));
        click(setting, R.id.set_custom_service);
        Advisory advisory = follow(setting, Advisory.class);
        waitFor(() -> "协议不存在".equals(snackbar(advisory)));
        click(advisory, R.id.advisory_phone);
        assertEquals("tel:" + text(advisory, R.id.advisory_phone), nextStarted(advisory).getDataString());
    }

    @Test
    public void appVersion() {
        Setting setting = settings();
        click(setting, R.id.set_info);
        assertEquals("版本号: 1.0", text(follow(setting, AppInfo.class), R.id.info));
    }

    /** Follows the Agreement screen the activity opened and waits for its text. */
    static void agreement(Activity from, String title, String text) {
        Agreement agreement = follow(from, Agreement.class);
        // The action-bar title and the start of the loaded text identify which agreement opened.
        assertEquals(title, agreement.getSupportActionBar().getTitle());
        waitFor(() -> text(agreement, R.id.agreement_text).startsWith(text));
    }

    @Test
    public void agreementsFromInquiryQuoteAndOrderScreens() {
        BaseMainActivity main = enter(false);
        main.onItemClicked(CircleMenuItem.NEW_ORDER);
        CreateInquiryActivity inquiry = follow(main, CreateInquiryActivity.class);
        click(inquiry, R.id.inquiry_protocal_text);
        agreement(inquiry, "产能订单合作协议", "产能订单合作协议：");
        // A second main screen, entered with true, whose message list has five rows.
        main = enter(true);
        main.onMenuOpened();
        MessageAlerts alerts = follow(main, MessageAlerts.class);
        waitFor(() -> MessageJobsTest.list(alerts).getAdapter().getItemCount() == 5);
        // MessageJobsTest helpers find the list and tap a row's message_data view; row 3 opens a
        // quote task and row 4 an order detail.
        MessageJobsTest.tapRow(alerts, 3, R.id.message_data);
        ProofingQouteDetailActivity task = follow(alerts, ProofingQouteDetailActivity.class);
        // The task must have loaded rows before the complete button is checked.
        waitFor(() -> ((ListView) task.findViewById(R.id.recyclerview)).getCount() > 0);
        assertTrue(task.findViewById(R.id.comlete_qoute_btn).isEnabled());
        click(task, R.id.comlete_qoute_btn);
        ProofingCompleteQouteActivity complete = follow(task, ProofingCompleteQouteActivity.class);
        click(complete, R.id.inquiry_protocal_text);
        agreement(complete, "打样竞标协议", "打样竞标协议：");
        // The alerts screen is still alive beneath the quote screens and is used again for the
        // order row.
        MessageJobsTest.tapRow(alerts, 4, R.id.message_data);
        // peek leaves the started intent in place, so follow still finds the order screen.
        waitFor(() -> Shadows.shadowOf(alerts).peekNextStartedActivity() != null);
        OrderDetailState order = follow(alerts, OrderDetailState.class);
        click(order, R.id.caigou_xieyi);
        agreement(order, "生产订单采购协议", "生产订单采购协议：");
    }
}
