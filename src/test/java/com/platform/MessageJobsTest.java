/*
 * Checks the unread-message paths for both roles. After login the main screen fetches a count into
 * the circle menu badge and the MESSAGE_NUM preference. The message service turns a higher count
 * into a notification. The message list handles read marks, paging, swipe delete and edit mode.
 * Tests change server records through stored and table before or between screens, and the helpers
 * poll with waitFor because rows and snackbars appear only after replies arrive.
 */
package com.platform;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.platform.activity.Gate;
import com.platform.activity.myplatformnquiry.CapacityDetail;
import com.platform.activity.myplatformnquiry.MessageAlerts;
import com.platform.activity.order.OrderDetail;
import com.platform.base.SharedPrefs;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.NeedMain;
import com.platform.capacity.R;
import com.platform.capacity.SupportMain;
import com.platform.task.MessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Unread badge, new-message service and message centre.
 */
public class MessageJobsTest extends AppTest {

    /**
     * Reads circleMenu's messageCount field by reflection, so the test sees the badge count itself
     * rather than any view built from it.
     */
    static int badge(BaseMainActivity main) {
        return ReflectionHelpers.getField(main.circleMenu, "messageCount");
    }

    static RecyclerView list(MessageAlerts alerts) {
        // Every message screen uses this single list, so the adapter's item count is the number of
        // messages loaded so far.
        return alerts.findViewById(R.id.message_recyclerview);
    }

    /** Taps a view of the row at the position the list shows. */
    static void tapRow(MessageAlerts alerts, int position, int id) {
        // RecyclerView keeps holders only for positions it has laid out, so a far row must be
        // scrolled to first.
        RecyclerView list = list(alerts);
        list.scrollToPosition(position);
        // scrollToPosition takes effect on the next layout pass, so the holder stays null until
        // then and the wait covers that gap.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static void waitForSnackbar(Activity a, String text) {
        waitFor(() -> text.equals(snackbar(a)));
        // Snackbar's short and long durations are both under three seconds, so idling the main
        // looper for 3 s lets this one time out before the next text is awaited.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The buyer's seeded data gives 2 unread messages; the same count is also stored as the string
     * "2".
     */
    @Test
    public void buyerBadgeShowsCountAndRedPointOpensMessages() {
        BaseMainActivity main = enter(false);
        waitFor(() -> badge(main) == 2);
        assertEquals("2", SharedPrefs.getString("MESSAGE_NUM", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_imageview).getVisibility());
        // Tapping the red point opens the buyer's message list, with MESSAGE_TYPE "need", and sets
        // the badge back to 0.
        click(main, R.id.message_imageview);
        Intent intent = nextStarted(main);
        assertEquals(MessageAlerts.class.getName(), intent.getComponent().getClassName());
        assertEquals("need", intent.getStringExtra("MESSAGE_TYPE"));
        assertEquals(0, badge(main));
    }

    @Test
    public void failedCountShowsItsMessage() {
        Gate gate = login(BUYER, BUYER_PWD);
        // Overwriting the token after a good login makes the later count request fail, and its
        // error text must reach the main screen as a snackbar.
        SharedPrefs.putString("token", "stale");
        click(gate, R.id.gate_need);
        BaseMainActivity main = follow(gate, NeedMain.class);
        waitFor(() -> "登录已失效，请重新登录".equals(snackbar(main)));
    }

    /** Runs the message service that the last login started, as Android would. */
    static void runStartedService() {
        // Robolectric records started services without running them, so the intent the login
        // queued is popped and checked here.
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
        // create followed by startCommand (flags 0, startId 1) runs the same lifecycle steps
        // Android would.
        Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void loginNotifiesMessagesNewSinceTheLastVisit() {
        Gate gate = login(BUYER, BUYER_PWD);
        NotificationManager nm = gate.getSystemService(NotificationManager.class);
        click(gate, R.id.gate_need);
        follow(gate, NeedMain.class);
        // Waiting until the main screen has stored "2" means the service's first run compares
        // against a count already saved.
        waitFor(() -> "2".equals(SharedPrefs.getString("MESSAGE_NUM", "")));
        runStartedService();
        // Any log under the MessageService tag shows the run finished; with the count unchanged at
        // 2, no notification may exist.
        waitFor(() -> ShadowLog.getLogsForTag("MessageService").size() > 0);
        assertEquals(0, Shadows.shadowOf(nm).size());
        // Marking message 1103 unread raises the count to 3, so the second login and service run
        // must post exactly one notification.
        stored("messages", "id", "1103").put("is_look", "0");
        login(BUYER, BUYER_PWD);
        runStartedService();
        waitFor(() -> Shadows.shadowOf(nm).size() == 1);
        assertEquals("3", SharedPrefs.getString("MESSAGE_NUM", ""));
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        // contentIntent is a PendingIntent; its shadow gives back the Intent it would launch,
        // which is then opened as a screen.
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageAlerts.class.getName(), open.getComponent().getClassName());
        MessageAlerts alerts = open(MessageAlerts.class, open);
        waitFor(() -> list(alerts).getAdapter().getItemCount() == 3);
    }

    @Test
    public void unreadRowIsMarkedReadThenOpensItsTarget() {
        BaseMainActivity main = enter(false);
        main.onMenuOpened();
        MessageAlerts alerts = follow(main, MessageAlerts.class);
        waitFor(() -> list(alerts).getAdapter().getItemCount() == 3);
        // Row 2 is message 1101; tapping it opens capacity 101 with status "2" and marks that
        // message read on the server.
        tapRow(alerts, 2, R.id.message_data);
        Intent detail = nextStarted(alerts);
        assertEquals(CapacityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("status"));
        assertEquals("1", stored("messages", "id", "1101").getString("is_look"));
        tapRow(alerts, 0, R.id.message_data);
        // Row 0 links to order 601, so the same tap on a different row opens OrderDetail instead.
        Intent order = Shadows.shadowOf(alerts).getNextStartedActivity();
        assertEquals(OrderDetail.class.getName(), order.getComponent().getClassName());
        assertEquals("601", order.getStringExtra("order_id"));
    }

    /** Goes to the end of the list and drags there by a finger, as a user pulls for more. */
    static void dragAtEnd(RecyclerView list) {
        // 10000 px is more than the list's content, and RecyclerView stops at its end, so the
        // assertion proves the list is at the bottom.
        list.scrollBy(0, 10000);
        assertFalse(list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px above the bottom edge and moves up 200 px within 100 ms, like
        // a pull for more rows.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    /**
     * The fixed screen size keeps the number of rows shown and the drag coordinates the same on
     * every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void supplierPagesSwipeDeleteAndEditMode() {
        // Copying message 1109 as 1110 adds one more message, and row 0 later turns out to be that
        // copy.
        table("messages").add(((JSONObject) stored("messages", "id", "1109").clone()).fluentPut("id", "1110"));
        BaseMainActivity main = enter(true);
        waitFor(() -> badge(main) == 5);
        click(main, R.id.message_imageview);
        MessageAlerts alerts = follow(main, MessageAlerts.class);
        RecyclerView list = list(alerts);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The first drag at the end loads the next page, taking the list from 5 to 7 rows; the
        // second finds nothing more.
        dragAtEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        dragAtEnd(list);
        waitForSnackbar(alerts, "没有更多数据了");
        // A tap on row 0's message_liner asks for confirmation, and the positive button deletes
        // the row both from the list and from the server.
        tapRow(alerts, 0, R.id.message_liner);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertNull(stored("messages", "id", "1110"));
        // right_textview switches to edit mode; selecting all and pressing read marks every
        // message read, 1104 among them.
        click(alerts, R.id.right_textview);
        click(alerts, R.id.message_select_all);
        click(alerts, R.id.message_read);
        waitForSnackbar(alerts, "已全部标为已读");
        assertEquals("1", stored("messages", "id", "1104").getString("is_look"));
        // Edit mode is entered again because the read action left it, then every message is
        // deleted.
        click(alerts, R.id.right_textview);
        click(alerts, R.id.message_select_all);
        click(alerts, R.id.message_delete);
        waitForSnackbar(alerts, "消息已删除");
        assertEquals(0, list(alerts).getAdapter().getItemCount());
        // Reopening with the same intent loads from the server afresh, and an empty reply shows
        // the no-messages snackbar.
        MessageAlerts again = open(MessageAlerts.class, alerts.getIntent());
        waitFor(() -> "暂无消息".equals(snackbar(again)));
        // Choosing the support role again fetches the count anew; with all messages gone it stores
        // "0" and hides the red point (INVISIBLE, so it still keeps its space).
        click(main, R.id.switch_role_img);
        Gate gate = follow(main, Gate.class);
        click(gate, R.id.gate_support);
        BaseMainActivity sup = follow(gate, SupportMain.class);
        waitFor(() -> "0".equals(SharedPrefs.getString("MESSAGE_NUM", "")));
        assertEquals(0, badge(sup));
        assertEquals(View.INVISIBLE, sup.findViewById(R.id.message_imageview).getVisibility());
    }
}
