/*
 * Drives the buyer's payment and production-order screens under Robolectric, starting from login
 * through AppTest helpers and checking views, toasts and result intents. clickOption shares the
 * walk into My inquiries, and payUnpaidThenPaid shares the two-step payment. fee and cases read
 * back what a payment screen asked for and showed. PayTask's paid answer is static state shared by
 * all tests, so it is reset after every test.
 */
package com.platform;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.platform.activity.Gate;
import com.platform.activity.confirmpay.PayDetail;
import com.platform.activity.myplatformnquiry.MyCapacity;
import com.platform.activity.myplatformnquiry.StatusDetail;
import com.platform.activity.order.ConfirmOrderActivity;
import com.platform.activity.order.MyProductOrder;
import com.platform.activity.order.OrderDetail;
import com.platform.activity.specimen.OrderProcessActivity;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.NeedMain;
import com.platform.capacity.R;
import com.platform.view.CircleMenuItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.platform.BuyerInquiryJobsTest.idle;
import static com.platform.BuyerInquiryJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buyer payment and production order jobs, each started as the buyer from the login
 * screen. The payment stand-in answers unpaid unless a test makes it answer paid.
 */
public class BuyerOrderJobsTest extends AppTest {

    /**
     * Runs after every test, failing ones included, so a test that switched PayTask to paid cannot
     * leave the next test starting paid.
     */
    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    /** Clicks the option of the given row of My inquiries (rows 1 to 4: inquiries 101, 102, 103, 104). */
    private MyCapacity clickOption(int position) {
        BaseMainActivity main = enter(false);
        main.onItemClicked(CircleMenuItem.MY_ORDER);
        MyCapacity mine = follow(main, MyCapacity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        // The list fills asynchronously; waiting for all 10 items means the holder at the
        // requested position can exist once it is scrolled to.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout; idling the looper performs it, otherwise
        // findViewHolderForAdapterPosition would return null.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.my_capacity_option).performClick();
        return mine;
    }

    /** Pays on the given screen: unpaid first (a message, the screen stays), then paid (it closes OK). */
    private static void payUnpaidThenPaid(Activity screen, int payButton) {
        click(screen, payButton);
        // The first click happens while PayTask answers unpaid, so only the toast appears and the
        // screen must stay open; only after answerPaid(true) does the second click close it with
        // RESULT_OK.
        waitFor(() -> "支付已取消".equals(toast()));
        assertFalse(screen.isFinishing());
        PayTask.answerPaid(true);
        click(screen, payButton);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    /** The amount the screen's last payment asked for. */
    static String fee(Activity screen) {
        String order = ReflectionHelpers.getField(screen, "orderInfo");
        // Reads the private orderInfo the screen sent to payment and cuts out the value between
        // "total_fee=" (10 characters, hence +10) and "&pay_type". For example,
        // total_fee="1760"&pay_type yields "\"1760\"" with its quotes, which is why callers
        // compare against quoted amounts. If either marker is absent, indexOf gives -1 and
        // substring throws.
        return order.substring(order.indexOf("total_fee=") + 10, order.indexOf("&pay_type"));
    }

    /** Each product row of the payment list with the case numbers shown under it. */
    static String cases(PayDetail pay) {
        ListView list = (ListView) pay.findViewById(R.id.copy_recyclerview);
        StringBuilder rows = new StringBuilder();
        // Only the ListView's laid-out children are visited, so rows that are not laid out are
        // left out of the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i), R.id.product_name_text)).append(':');
            ViewGroup cases = (ViewGroup) list.getChildAt(i).findViewById(R.id.linear_wraper);
            for (int j = 0; j < cases.getChildCount(); j++) {
                // Removes the case_sn label from each sample line so only the case number stays,
                // each followed by a space, e.g. "淡水珍珠耳钉:FA303 珍珠项链:FA306 ".
                rows.append(text(cases.getChildAt(j), R.id.sample_sn_text).replace(pay.getString(R.string.case_sn), "")).append(' ');
            }
        }
        return rows.toString();
    }

    @Test
    public void payForSamplesOfTwoProductsInConfirmThenDetailMode() {
        // Clones product 202 and case 303 into a second product 206 with case 306, so the chosen
        // inquiry has samples of two products; cloning leaves the stored rows unchanged.
        table("products").add(((JSONObject) stored("products", "id", "202").clone()).fluentPut("id", "206").fluentPut("product_name", "珍珠项链"));
        table("cases").add(((JSONObject) stored("cases", "id", "303").clone()).fluentPut("id", "306").fluentPut("product_id", "206")
                .fluentPut("case_no", "FA306"));
        // Row 2 is inquiry 103, by clickOption's mapping.
        MyCapacity mine = clickOption(2);
        PayDetail confirm = follow(mine, PayDetail.class);
        waitFor(() -> text(confirm, R.id.pay_total).equals("合计：￥1760.00"));
        assertEquals("确定", text(confirm, R.id.pay_sure));
        assertEquals("淡水珍珠耳钉:FA303 珍珠项链:FA306 ", cases(confirm));
        click(confirm, R.id.pay_sure);
        // The confirm screen starts the detail screen for a result. The test opens detail from the
        // captured intent itself and later hands detail's result back through receiveResult,
        // because Robolectric does not deliver it.
        Intent detailIntent = Shadows.shadowOf(confirm).getNextStartedActivityForResult().intent;
        PayDetail detail = open(PayDetail.class, detailIntent);
        // Waits for the payment number to arrive before checking. In this mode pay_date is empty,
        // hence the "||" in the expected text.
        waitFor(() -> text(detail, R.id.pay_paynum).startsWith("ALI"));
        assertEquals("合计：￥1760.00||淡水珍珠耳钉:FA303 珍珠项链:FA306 ", text(detail, R.id.pay_total) + "|"
                + text(detail, R.id.pay_date) + "|" + cases(detail));
        payUnpaidThenPaid(detail, R.id.pay_sure);
        assertEquals("\"1760\"", fee(detail));
        // The result carries the clicked row's position (2), and confirm passes the same value on
        // after it receives OK.
        assertEquals(2, Shadows.shadowOf(detail).getResultIntent().getIntExtra("position", -1));
        Shadows.shadowOf(confirm).receiveResult(detailIntent, Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        assertTrue(confirm.isFinishing());
        assertEquals(2, Shadows.shadowOf(confirm).getResultIntent().getIntExtra("position", -1));

        // With the server stopped, the reopened detail cannot load its order, so clicking pay must
        // leave the screen open.
        server.stop();
        PayDetail offline = open(PayDetail.class, detailIntent);
        settle();
        click(offline, R.id.pay_sure);
        assertFalse(offline.isFinishing());
    }

    @Test
    public void placeProductionOrderAndPayServiceFee() {
        MyCapacity mine = clickOption(3);
        ConfirmOrderActivity order = follow(mine, ConfirmOrderActivity.class);
        waitFor(() -> !text(order, R.id.service_price_tv).isEmpty());
        assertEquals("￥780.00|￥15600.00|确认下单", text(order, R.id.service_price_tv) + "|"
                + text(order, R.id.order_total_price_tv) + "|" + text(order, R.id.btn));
        // The order button stays disabled until the agreement radio is checked.
        assertFalse(order.findViewById(R.id.btn).isEnabled());
        click(order, R.id.agreement_radio);
        click(order, R.id.btn);
        // After the order is placed, the same button changes its label and from then on starts the
        // payment.
        waitFor(() -> text(order, R.id.btn).equals("去付款"));
        payUnpaidThenPaid(order, R.id.btn);
        // Payment asks only for the 780 service fee, not the 15600 order total.
        assertEquals("\"780\"", fee(order));
    }

    @Test
    public void myProductionOrdersOpenTheirDetail() {
        BaseMainActivity main = enter(false);
        main.onItemClicked(CircleMenuItem.SEND_ORDER);
        ActivityController<MyProductOrder> c;
        // Runs setup, pause and stop while holding the monitor of the server's api object, so
        // server code synchronized on that object cannot run during them. The list is checked only
        // after restart and resume.
        synchronized (ReflectionHelpers.getField(server, "api")) {
            c = Robolectric.buildActivity(MyProductOrder.class, nextStarted(main)).setup().pause().stop();
        }
        MyProductOrder orders = c.restart().resume().get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.my_or_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        idle();
        assertEquals("订单号:DD20261128601|01-20", row(list, 0, R.id.my_order_detail) + "|" + row(list, 0, R.id.my_proor_date));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row itself, not its button, starts OrderDetail with order_id 601 and action
        // 6.
        Intent detail = nextStarted(orders);
        assertEquals(OrderDetail.class.getName() + "|601|6", detail.getComponent().getClassName() + "|"
                + detail.getStringExtra("order_id") + "|" + detail.getIntExtra("action", 0));
    }

    @Test
    public void noProductionOrdersSaysSo() {
        // Logs in as the supplier and goes through the need gate, a path whose production order
        // list is empty.
        Gate gate = login(SUPPLIER, SUPPLIER_PWD);
        click(gate, R.id.gate_need);
        NeedMain main = follow(gate, NeedMain.class);
        main.onItemClicked(CircleMenuItem.SEND_ORDER);
        MyProductOrder orders = follow(main, MyProductOrder.class);
        // An empty list is reported in a snackbar, not by rows.
        waitFor(() -> "暂无数据".equals(snackbar(orders)));
    }

    @Test
    public void orderDetailSamplesProcessAndTimeline() {
        BaseMainActivity main = enter(false);
        main.onItemClicked(CircleMenuItem.SEND_ORDER);
        MyProductOrder orders = follow(main, MyProductOrder.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.my_or_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_order_button).performClick();
        OrderDetail detail = follow(orders, OrderDetail.class);
        waitFor(() -> !text(detail, R.id.order_liu_text).isEmpty());
        assertEquals("未完成|XJ20261120104|王明", text(detail, R.id.order_status_text) + "|"
                + text(detail, R.id.order_liu_text) + "|" + text(detail, R.id.order_chen_name));
        // Advances the main looper by 300 ms so the detail screen's delayed scroll has run; a
        // scrollY above 0 shows it happened.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(((NestedScrollView) detail.findViewById(R.id.scroll_view)).getScrollY() > 0);

        ListView products = (ListView) detail.findViewById(R.id.order_recyclerview);
        // The product and sample lists are nested ListViews. Calling getView on each adapter
        // builds the first rows directly, without a layout pass, to reach the first sample's
        // process button.
        ListView samples = (ListView) products.getAdapter().getView(0, null, products).findViewById(R.id.list_view);
        samples.getAdapter().getView(0, null, samples).findViewById(R.id.see_tec_process_btn).performClick();
        OrderProcessActivity process = follow(detail, OrderProcessActivity.class);
        RecyclerView steps = (RecyclerView) process.findViewById(R.id.recyclerview);
        waitFor(() -> steps.getAdapter().getItemCount() == 3);

        // Back on the detail screen, the status button opens the timeline. The adapter is checked
        // for null first because it is set only after loading, and the timeline is expected to
        // reach 8 entries.
        click(detail, R.id.order_status);
        StatusDetail status = follow(detail, StatusDetail.class);
        RecyclerView timeline = (RecyclerView) status.findViewById(R.id.st_detail_recyclerview);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 8);
    }
}
