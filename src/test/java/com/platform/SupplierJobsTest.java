/*
 * Drives supplier jobs through the real activities against the test server. Each test enters as
 * the supplier, picks a circle menu item, and walks lists into detail screens and forms. It checks
 * both what the views show and what stored and table read back. follow moves from a screen to the
 * one it started, and back replays a finished screen's result into its caller. row, shows and
 * waitFor poll, because lists fill only after asynchronous replies.
 */
package com.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.platform.activity.SearchSupportActivity;
import com.platform.activity.myauction.AuctionList;
import com.platform.activity.order.OrderDetailState;
import com.platform.activity.order.UpdateStatus;
import com.platform.activity.specimen.AddProcessActivity;
import com.platform.activity.specimen.Process;
import com.platform.activity.supply.MyBigProofingQouteActivity;
import com.platform.activity.supply.MyProductOrderListActivity;
import com.platform.activity.supply.MyProofingListActivity;
import com.platform.activity.supply.MyProofingTaskDetailActivity;
import com.platform.activity.supply.MyProofingTaskDetailBidedActivity;
import com.platform.activity.supply.MyProofingUpdateActivity;
import com.platform.activity.supply.ProofingCompleteQouteActivity;
import com.platform.activity.supply.ProofingQouteActivity;
import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.activity.supply.ProofingQouteListActivity;
import com.platform.activity.supply.ProofingTaskDetailActivity;
import com.platform.activity.supply.ProofingTaskDetailBidedActivity;
import com.platform.base.BaseSearchFragment;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;
import com.platform.view.CircleMenuItem;
import com.platform.view.ToastUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Supplier jobs, each started from the login screen and the supplier's circle menu.
 */
public class SupplierJobsTest extends AppTest {

    /** Logs in as the supplier and picks an item of the circle menu. */
    BaseMainActivity menu(CircleMenuItem item) {
        // The returned main screen is the one the caller follows to whatever activity the menu
        // item started.
        BaseMainActivity main = enter(true);
        main.onItemClicked(item);
        return main;
    }

    /** Row i of a list, once the list shows it. */
    static View row(Activity a, int list, int i) {
        // getChildAt counts laid-out child views, not adapter positions, so i must be among the
        // rows currently on screen.
        ViewGroup v = (ViewGroup) a.findViewById(list);
        waitFor(() -> v.getChildCount() > i);
        return v.getChildAt(i);
    }


    /** Waits until a row of the list shows the text. */
    static void shows(Activity a, int list, int i, int id, String expected) {
        // row is called again on each poll, so a row view rebound or replaced after a reload is
        // still read correctly.
        waitFor(() -> expected.equals(text(row(a, list, i), id)));
    }

    /** Hands the result of a finished activity to the one that started it. */
    static void back(Activity from, Activity to) {
        // isFinishing turns true once the screen has called finish, and by then its result code
        // and data are set.
        waitFor(from::isFinishing);
        ShadowActivity s = Shadows.shadowOf(from);
        // Passing the finished screen's own intent lets Robolectric match it to the
        // startActivityForResult call and deliver the result under that request code.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Picks a date through the date screen that the field opens. */
    static void date(Activity a, int field) {
        // The picker screen is never created; its RESULT_OK with a fixed selectedDate string is
        // delivered straight to the field's screen.
        click(a, field);
        Shadows.shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK,
                new Intent().putExtra("selectedDate", "2027-01-10"));
    }

    /**
     * Clicks the given button of the most recent dialog; callers rely on this to answer a
     * confirmation without holding the dialog.
     */
    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The condition is already true, so this call only lets waitFor do whatever it does around
        // a check before the caller goes on.
        waitFor(() -> true);
    }

    /** Opens row i of the open proofing tasks (401, 402, ...) and its detail. */
    ProofingQouteDetailActivity taskDetail(BaseMainActivity main, int i) {
        // SEND_ORDER lists the open proofing tasks; row i opens that task's detail with its cases.
        main.onItemClicked(CircleMenuItem.SEND_ORDER);
        ProofingQouteListActivity list = follow(main, ProofingQouteListActivity.class);
        row(list, R.id.recyclerview, i).performClick();
        return follow(list, ProofingQouteDetailActivity.class);
    }

    /** Opens my proofing tasks (402 status 3, 403 status 1, ...). */
    MyProofingListActivity myTasks(BaseMainActivity main) {
        // WAIT_ORDER lists the tasks this supplier has signed up for.
        main.onItemClicked(CircleMenuItem.WAIT_ORDER);
        return follow(main, MyProofingListActivity.class);
    }

    /**
     * The SET item opens the same list screen, here listing auctions.
     */
    ProofingQouteDetailActivity auctionDetail() {
        ProofingQouteListActivity list = follow(menu(CircleMenuItem.SET), ProofingQouteListActivity.class);
        View r = row(list, R.id.recyclerview, 0);
        assertEquals("不锈钢手链生产竞拍", text(r, R.id.title_tv));
        // Auction rows hide the supplier date area, which tells them apart from proofing task
        // rows.
        assertEquals(View.GONE, r.findViewById(R.id.supplier_date_wraper).getVisibility());
        r.performClick();
        return follow(list, ProofingQouteDetailActivity.class);
    }

    /** Adds one step through Process and AddProcessActivity and hands the steps back. */
    static void addProcessStep(Activity quote) {
        // The quote's process area opens the step list, which starts with a row whose operate
        // button adds steps.
        click(quote, R.id.goto_tec_process_wraper);
        Process p = follow(quote, Process.class);
        // Each new step appears at row 0, so after two additions "抛光" is on top of "电镀".
        addStep(p, "电镀");
        shows(p, R.id.recyclerview, 0, R.id.process_tv, "电镀");
        addStep(p, "抛光");
        shows(p, R.id.recyclerview, 0, R.id.process_tv, "抛光");
        row(p, R.id.recyclerview, 0).findViewById(R.id.operate_tv).performClick();
        // The negative button of the operate dialog removes that row's step, which leaves only
        // "电镀" — one step net.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        RecyclerView steps = (RecyclerView) p.findViewById(R.id.recyclerview);
        waitFor(() -> steps.getChildCount() == 1);
        shows(p, R.id.recyclerview, 0, R.id.process_tv, "电镀");
        // right_textview confirms the steps, and back carries them into the quote screen's result
        // handling.
        click(p, R.id.right_textview);
        back(p, quote);
    }

    /** Adds a step through the operate button of the first row. */
    static void addStep(Process p, String name) {
        // On the operate dialog the positive button adds a step and opens AddProcessActivity,
        // which fillStep then follows.
        row(p, R.id.recyclerview, 0).findViewById(R.id.operate_tv).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        fillStep(p, name);
    }

    /** Fills in the step screen that the process list opened and hands the step back. */
    static void fillStep(Process p, String name) {
        AddProcessActivity add = follow(p, AddProcessActivity.class);
        type(add, R.id.process_et, name);
        date(add, R.id.design_date_et);
        type(add, R.id.tasktime_et, "5");
        type(add, R.id.rate_et, "12");
        // Saving without a money value must show the cost_money_hint toast and keep the screen
        // open.
        click(add, R.id.right_textview);
        assertEquals(add.getString(R.string.cost_money_hint), toast());
        // A lone "." must be accepted without breaking the field before the real amount replaces
        // it.
        type(add, R.id.money_et, ".");
        type(add, R.id.money_et, "3000");
        click(add, R.id.right_textview);
        back(add, p);
    }

    OrderDetailState supplyOrder() {
        // KEFU opens the supplier's product orders; row 0 must be order GY20261128701 in
        // production.
        MyProductOrderListActivity list = follow(menu(CircleMenuItem.KEFU), MyProductOrderListActivity.class);
        View r = row(list, R.id.recyclerview, 0);
        assertEquals("订单号:GY20261128701", text(r, R.id.my_order_detail));
        assertEquals("生产中", text(r, R.id.my_order_state));
        r.performClick();
        return follow(list, OrderDetailState.class);
    }

    @Test
    public void openTasksAndTaskDetail() {
        // Row 1 is case DY312, not yet quoted, so completing the quote stays disabled.
        ProofingQouteDetailActivity detail = taskDetail(enter(true), 0);
        View c = row(detail, R.id.recyclerview, 1);
        assertEquals("DY312", text(c, R.id.proofing_tv));
        assertEquals("未报价", text(c, R.id.qoute_status_tv));
        assertEquals("925银镶钻戒指打样", text(detail, R.id.title_tv));
        assertFalse(detail.findViewById(R.id.comlete_qoute_btn).isEnabled());

        // With the server stopped, the reopened detail loads nothing, and a click on complete must
        // not finish it.
        server.stop();
        ProofingQouteDetailActivity offline = open(ProofingQouteDetailActivity.class, detail.getIntent());
        settle();
        click(offline, R.id.comlete_qoute_btn);
        assertFalse(offline.isFinishing());
    }

    @Test
    public void quoteEveryCaseThenCompleteIsEnabled() {
        ProofingQouteDetailActivity detail = taskDetail(enter(true), 0);
        // Waiting for row 1 makes sure both cases are listed before the loop checks and quotes row
        // 0.
        row(detail, R.id.recyclerview, 1);
        for (int i = 0; i < 2; i++) {
            // Complete stays disabled until every case is quoted, so it is checked before each
            // quote.
            assertFalse(detail.findViewById(R.id.comlete_qoute_btn).isEnabled());
            row(detail, R.id.recyclerview, i).findViewById(R.id.qoute_btn).performClick();
            ProofingQouteActivity q = follow(detail, ProofingQouteActivity.class);
            type(q, R.id.proof_price_et, "2.5");
            type(q, R.id.die_price_et, "30");
            // The total is worked out from the two typed prices together with the case's own data
            // and shown with two decimals.
            assertEquals("打样总价 155.00元", text(q, R.id.proof_total_price_tv));
            date(q, R.id.proof_cast_time_et);
            click(q, R.id.right_textview);
            back(q, detail);
            // The success toast comes after back delivers the result, and the row's status then
            // reads quoted.
            assertEquals(q.getString(R.string.proof_qoute_success), toast());
            shows(detail, R.id.recyclerview, i, R.id.qoute_status_tv, "已报价");
        }
        assertTrue(detail.findViewById(R.id.comlete_qoute_btn).isEnabled());
    }

    @Test
    public void quoteKeepsFourDecimalsAndNeedsDate() {
        ProofingQouteDetailActivity detail = taskDetail(enter(true), 0);
        row(detail, R.id.recyclerview, 0).findViewById(R.id.qoute_btn).performClick();
        ProofingQouteActivity q = follow(detail, ProofingQouteActivity.class);
        // Lone dots count as zero, so the total reads "0.00" instead of failing to parse.
        type(q, R.id.proof_price_et, ".");
        type(q, R.id.die_price_et, ".");
        assertEquals("打样总价 0.00元", text(q, R.id.proof_total_price_tv));
        click(q, R.id.proof_cast_time_et);
        // A cancelled picker leaves the date empty, which later blocks saving.
        Shadows.shadowOf(q).receiveResult(nextStarted(q), Activity.RESULT_CANCELED, null);
        type(q, R.id.proof_price_et, "1.23456");
        type(q, R.id.die_price_et, "1.234");
        // The sample price keeps four decimals and the die price two: "1.23456" becomes "1.2345"
        // and "1.234" becomes "1.23".
        assertEquals("1.2345", text(q, R.id.proof_price_et));
        assertEquals("1.23", text(q, R.id.die_price_et));
        click(q, R.id.right_textview);
        settle();
        assertEquals(q.getString(R.string.input_demo_enddate), toast());
        assertFalse(q.isFinishing());
    }

    @Test
    public void caseDetailsOnTheSupplierSide() {
        BaseMainActivity main = enter(true);
        ProofingQouteDetailActivity detail = taskDetail(main, 0);
        // A case of an open task opens the plain case detail.
        row(detail, R.id.recyclerview, 0).performClick();
        ProofingTaskDetailActivity open = follow(detail, ProofingTaskDetailActivity.class);
        waitFor(() -> "DY-311".equals(text(open, R.id.case_sn_tv)));
        assertEquals("925银镶钻戒指", text(open, R.id.product_name_tv));

        MyProofingListActivity mine = myTasks(main);
        // Row 1 of my tasks is signed up and quoted, so its case opens the quoted detail showing
        // the price bid.
        row(mine, R.id.recyclerview, 1).performClick();
        ProofingQouteDetailActivity signed = follow(mine, ProofingQouteDetailActivity.class);
        shows(signed, R.id.recyclerview, 0, R.id.qoute_status_tv, "已报价");
        row(signed, R.id.recyclerview, 0).performClick();
        ProofingTaskDetailBidedActivity quoted = follow(signed, ProofingTaskDetailBidedActivity.class);
        waitFor(() -> "￥1350.00".equals(text(quoted, R.id.my_proof_price_tv)));

        // Row 0 is a shortlisted task; its case opens my task detail, whose price button leads on
        // to the bulk quote.
        row(mine, R.id.recyclerview, 0).performClick();
        ProofingQouteDetailActivity chosen = follow(mine, ProofingQouteDetailActivity.class);
        row(chosen, R.id.recyclerview, 0).performClick();
        MyProofingTaskDetailActivity my = follow(chosen, MyProofingTaskDetailActivity.class);
        waitFor(() -> "￥850.00".equals(text(my, R.id.my_proof_price_tv)));
        click(my, R.id.price_btn);
        MyBigProofingQouteActivity big = follow(my, MyBigProofingQouteActivity.class);
        waitFor(() -> "淡水珍珠耳钉".equals(text(big, R.id.product_name_tv)));
    }

    @Test
    public void auctionsAndAuctionDetail() {
        ProofingQouteDetailActivity detail = auctionDetail();
        View c = row(detail, R.id.recyclerview, 1);
        // Auction cases wait for a bulk price, and their button reads bulk quote instead of quote.
        assertEquals("JP322", text(c, R.id.proofing_tv));
        assertEquals("未报大货价", text(c, R.id.qoute_status_tv));
        assertEquals("大货报价", text(c, R.id.qoute_btn));
        // Tapping the row itself, not its button, opens the case detail.
        c.performClick();
        MyProofingTaskDetailActivity d = follow(detail, MyProofingTaskDetailActivity.class);
        waitFor(() -> "JP-322".equals(text(d, R.id.case_sn_tv)));
    }

    @Test
    public void auctionBulkQuoteEveryCaseThenComplete() {
        ProofingQouteDetailActivity detail = auctionDetail();
        for (int i = 0; i < 2; i++) {
            row(detail, R.id.recyclerview, i).findViewById(R.id.qoute_btn).performClick();
            MyBigProofingQouteActivity q = follow(detail, MyBigProofingQouteActivity.class);
            // Settling lets the screen's first reply fill in before typing, so the load does not
            // overwrite the typed prices.
            settle();
            type(q, R.id.product_price_et, ".");
            type(q, R.id.die_price_et, ".");
            type(q, R.id.product_price_et, "19.5");
            type(q, R.id.die_price_et, "500");
            // The same typed prices give 16100.0 on row 0 and 39500.0 on row 1, so the total also
            // depends on each case's data.
            assertEquals(i == 0 ? "16100.0" : "39500.0", text(q, R.id.biggoods_price_et));
            date(q, R.id.proof_cast_time_tv);
            // Completing before any process step is entered shows the edit_tec_process toast and
            // keeps the screen open.
            click(q, R.id.complete_btn);
            assertEquals(q.getString(R.string.edit_tec_process), toast());
            addProcessStep(q);
            click(q, R.id.complete_btn);
            back(q, detail);
            assertEquals(q.getString(R.string.big_proofing_qoute_success), toast());
            shows(detail, R.id.recyclerview, i, R.id.qoute_status_tv, "已报大货价");
        }
        // Row 0, now bulk-quoted, opens the quoted detail, which shows the stored total 16100.00.
        row(detail, R.id.recyclerview, 0).performClick();
        MyProofingTaskDetailBidedActivity b = follow(detail, MyProofingTaskDetailBidedActivity.class);
        waitFor(() -> "￥16100.00".equals(text(b, R.id.my_bi_goods_price_tv)));

        click(detail, R.id.comlete_qoute_btn);
        ProofingCompleteQouteActivity c = follow(detail, ProofingCompleteQouteActivity.class);
        // Auctions hide the protocol row that task quotes show.
        assertEquals(View.GONE, c.findViewById(R.id.inquiry_protocol_layout).getVisibility());
        type(c, R.id.contact_name_et, "张三");
        click(c, R.id.complete_btn);
        back(c, detail);
        assertEquals(c.getString(R.string.complete_qoute), toast());
        // The second goodsbids record holds the contact typed on the completion screen.
        assertEquals("张三", ((JSONObject) table("goodsbids").get(1)).getString("contact"));
        // Once the quote is complete, the complete button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.comlete_qoute_btn).getVisibility());
    }

    @Test
    public void theBlankStepFilledInIsKeptAndAnEditKeepsItsMoney() {
        ProofingQouteDetailActivity detail = auctionDetail();
        row(detail, R.id.recyclerview, 0).findViewById(R.id.qoute_btn).performClick();
        MyBigProofingQouteActivity q = follow(detail, MyBigProofingQouteActivity.class);
        settle();
        click(q, R.id.goto_tec_process_wraper);
        Process p = follow(q, Process.class);
        // Process opens with one blank row; tapping it fills that row in instead of adding a new
        // one.
        row(p, R.id.recyclerview, 0).performClick();
        fillStep(p, "电镀");
        shows(p, R.id.recyclerview, 0, R.id.process_tv, "电镀");
        // Editing the filled step and saving with no changes must keep its money at 3000.0.
        row(p, R.id.recyclerview, 0).performClick();
        AddProcessActivity edit = follow(p, AddProcessActivity.class);
        click(edit, R.id.right_textview);
        back(edit, p);
        shows(p, R.id.recyclerview, 0, R.id.money_tv, "3000.0");
        click(p, R.id.right_textview);
        waitFor(p::isFinishing);
        // Only the one filled-in step is returned in arts, not a blank plus a copy.
        assertEquals(1, ((ArrayList<?>) Shadows.shadowOf(p).getResultIntent().getSerializableExtra("arts")).size());
    }

    /** Picks a file through the album as the image of the quote. */
    static void pick(Activity q, File file) {
        // The add-picture link opens a dialog whose positive button starts the picker screen,
        // answered here with the file's Uri.
        click(q, R.id.new_add_pic_tv);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Shadows.shadowOf(q).receiveResult(nextStarted(q), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myTaskBulkQuoteWithImageThenComplete() throws Exception {
        MyProofingListActivity mine = myTasks(enter(true));
        row(mine, R.id.recyclerview, 0).performClick();
        ProofingQouteDetailActivity detail = follow(mine, ProofingQouteDetailActivity.class);
        row(detail, R.id.recyclerview, 0).findViewById(R.id.qoute_btn).performClick();
        assertFalse(detail.findViewById(R.id.comlete_qoute_btn).isEnabled());
        MyBigProofingQouteActivity q = follow(detail, MyBigProofingQouteActivity.class);
        waitFor(() -> "淡水珍珠耳钉".equals(text(q, R.id.product_name_tv)));
        type(q, R.id.product_price_et, "7");
        type(q, R.id.die_price_et, "300");
        type(q, R.id.remark_et, "镀金 & 抛光 #2");
        date(q, R.id.proof_cast_time_tv);
        addProcessStep(q);
        // One file stays empty and the other gets a few bytes, so they upload differently.
        File empty = File.createTempFile("pick", ".png"), png = File.createTempFile("pick", ".png");
        empty.deleteOnExit();
        png.deleteOnExit();
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        pick(q, empty);
        pick(q, png);
        // Both picks are counted, 2 of 5 allowed, before any upload happens.
        assertEquals("已添加图片2/5张", text(q, R.id.image_tip_tv));
        click(q, R.id.complete_btn);
        // The empty image's upload fails with this toast, and the quote is not saved.
        waitFor(() -> "没有收到图片（upload_item）".equals(toast()));
        // One of the two uploads succeeded and its id is kept in uploadedIds for the next try.
        waitFor(() -> ((ArrayList<?>) ReflectionHelpers.getField(q, "uploadedIds")).size() == 1);
        // Removing row 0 drops an image from the list, which leaves 1 of 5.
        row(q, R.id.recyclerview, 0).findViewById(R.id.delete_imageview).performClick();
        assertEquals("已添加图片1/5张", text(q, R.id.image_tip_tv));
        click(q, R.id.complete_btn);
        back(q, detail);
        assertEquals(q.getString(R.string.big_proofing_qoute_success), toast());
        assertNotNull(stored("goodsbids", "remark", "镀金 & 抛光 #2"));
        // A comma-free imgs value means only one image id was saved with the bid for case 313.
        assertFalse(stored("goodsbids", "sample_id", "313").getString("imgs").contains(","));
        // Complete turns enabled only once the bulk quote of every case is saved.
        waitFor(detail.findViewById(R.id.comlete_qoute_btn)::isEnabled);

        click(detail, R.id.comlete_qoute_btn);
        // Completing a bulk quote finishes the detail with RESULT_OK instead of opening the
        // contact screen.
        waitFor(detail::isFinishing);
        assertEquals(q.getString(R.string.complete_bigproofing_qoute), toast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
    }

    @Test
    public void completeQuoteWithContact() {
        stored("cases", "id", "313").put("goods_bided", 0); // a sample quote whose goods flag is still 0
        // Row 1 is task 402, whose case is already quoted, so complete is enabled from the start.
        ProofingQouteDetailActivity detail = taskDetail(enter(true), 1);
        shows(detail, R.id.recyclerview, 0, R.id.qoute_status_tv, "已报价");
        assertTrue(detail.findViewById(R.id.comlete_qoute_btn).isEnabled());
        click(detail, R.id.comlete_qoute_btn);
        ProofingCompleteQouteActivity c = follow(detail, ProofingCompleteQouteActivity.class);
        // The company and contact fields are prefilled from the supplier's data.
        assertEquals("义乌强盛首饰厂", text(c, R.id.company_name_et));
        assertEquals("李强", text(c, R.id.contact_name_et));
        click(c, R.id.inquiry_protocal_text);
        // The protocol link opens agreement 4.
        assertEquals(4, nextStarted(c).getIntExtra("AGREEMENT", 0));
        ((CheckBox) c.findViewById(R.id.inquiry_protocal_check)).setChecked(false);
        // With the protocol unchecked, the complete button is disabled.
        assertFalse(c.findViewById(R.id.complete_btn).isEnabled());
        ((CheckBox) c.findViewById(R.id.inquiry_protocal_check)).setChecked(true);
        // An empty phone is rejected with the contact_phone_hint toast.
        type(c, R.id.contact_phone_et, "");
        click(c, R.id.complete_btn);
        assertEquals(c.getString(R.string.contact_phone_hint), toast());
        type(c, R.id.contact_phone_et, "13900000003");
        type(c, R.id.contact_name_et, "张三 & 李四");
        click(c, R.id.complete_btn);
        back(c, detail);
        assertEquals(c.getString(R.string.complete_qoute), toast());
        JSONObject bid = stored("bids", "task_id", "402");
        // Names with spaces and "&" are stored exactly as typed, together with the phone, in the
        // bid for task 402.
        assertEquals("张三 & 李四|13900000003", bid.getString("contact") + "|" + bid.getString("phone"));
        assertEquals(View.GONE, detail.findViewById(R.id.comlete_qoute_btn).getVisibility());
    }

    @Test
    public void myTasksAndTaskDetail() {
        MyProofingListActivity mine = myTasks(enter(true));
        View r0 = row(mine, R.id.recyclerview, 0), r1 = row(mine, R.id.recyclerview, 1);
        // A shortlisted task shows the price button; a task only signed up hides it.
        assertEquals("已入围 打样后请报大货价", text(r0, R.id.proof_status_tv));
        assertEquals(View.VISIBLE, r0.findViewById(R.id.price_btn_wraper).getVisibility());
        assertEquals("已报名 等待入围", text(r1, R.id.proof_status_tv));
        assertEquals(View.GONE, r1.findViewById(R.id.price_btn_wraper).getVisibility());
        r0.findViewById(R.id.price_btn).performClick();
        // The price button goes to the task detail, where the complete button is labelled for bulk
        // quotes.
        ProofingQouteDetailActivity detail = follow(mine, ProofingQouteDetailActivity.class);
        shows(detail, R.id.recyclerview, 0, R.id.qoute_status_tv, "未报大货价");
        assertEquals("珍珠耳钉打样", text(detail, R.id.title_tv));
        assertEquals(detail.getString(R.string.complete_bigproofing_qoute), text(detail, R.id.comlete_qoute_btn));
    }

    @Test
    public void reportTaskProgress() {
        MyProofingListActivity mine = myTasks(enter(true));
        row(mine, R.id.recyclerview, 0).findViewById(R.id.update_btn).performClick();
        MyProofingUpdateActivity u = follow(mine, MyProofingUpdateActivity.class);
        // Row 1 is an earlier status entry; a new update is inserted at row 0 and the input is
        // cleared.
        shows(u, R.id.recyclerview, 1, R.id.status_tv, "已入围，样品开始制作");
        type(u, R.id.update_et, "大货开模 & 电镀完成");
        click(u, R.id.update_btn);
        shows(u, R.id.recyclerview, 0, R.id.status_tv, "大货开模 & 电镀完成");
        assertEquals("", text(u, R.id.update_et));
        // The update is also stored as a statuslogs record with the same text.
        assertNotNull(stored("statuslogs", "status_info", "大货开模 & 电镀完成"));
    }

    @Test
    public void myAuctionsAndOne() {
        // ACCOUNT opens the supplier's auctions; row 0 awaits shortlisting and row 1 was not won.
        AuctionList list = follow(menu(CircleMenuItem.ACCOUNT), AuctionList.class);
        View r = row(list, R.id.au_recyclerview, 0);
        assertEquals("待入围", text(r, R.id.au_status));
        assertEquals("铜镀金胸针生产竞拍", text(r, R.id.auto_title));
        assertEquals("未中标", text(row(list, R.id.au_recyclerview, 1), R.id.au_status));
        r.performClick();
        ProofingQouteDetailActivity detail = follow(list, ProofingQouteDetailActivity.class);
        shows(detail, R.id.recyclerview, 0, R.id.proofing_tv, "JP323");
        // A viewed auction hides the completion area, so it cannot be completed here.
        assertEquals(View.GONE, detail.findViewById(R.id.complete_btn_wraper).getVisibility());
        row(detail, R.id.recyclerview, 0).performClick();
        MyProofingTaskDetailBidedActivity b = follow(detail, MyProofingTaskDetailBidedActivity.class);
        waitFor(() -> "JP-323".equals(text(b, R.id.case_sn_tv)));
    }

    @Test
    public void myAuctionsWithoutTheServerSaySo() {
        BaseMainActivity main = menu(CircleMenuItem.ACCOUNT);
        // The server is stopped after login but before the auction list asks for its rows, so that
        // request fails.
        server.stop();
        AuctionList list = follow(main, AuctionList.class);
        waitFor(() -> list.getString(R.string.net_exception).equals(toast()));
        // The net_exception toast appears and ToastUtil's static toast field is left null.
        assertNull(ReflectionHelpers.getStaticField(ToastUtil.class, "toast"));
    }

    @Test
    public void supplyOrdersAndOrderDetail() {
        OrderDetailState o = supplyOrder();
        waitFor(() -> "DD20261128601".equals(text(o, R.id.order_num_text)));
        assertEquals("明辉饰品贸易有限公司", text(o, R.id.order_comp));
        assertEquals("GY20261128701", text(o, R.id.order_numt_text));
        click(o, R.id.caigou_xieyi);
        // The purchase agreement link opens agreement 7.
        assertEquals(7, nextStarted(o).getIntExtra("AGREEMENT", 0));
        shows(o, R.id.copy_recyclerview, 0, R.id.proofing_tv, "FA305");
        // Row 0 of the copied cases opens the quoted detail, which shows the bulk price 18000.00.
        row(o, R.id.copy_recyclerview, 0).performClick();
        MyProofingTaskDetailBidedActivity b = follow(o, MyProofingTaskDetailBidedActivity.class);
        waitFor(() -> "￥18000.00".equals(text(b, R.id.my_bi_goods_price_tv)));
    }

    @Test
    public void updateProcessStepOfTheBulkQuote() {
        // Case 305's arts are copied with "9" prefixed to each id and set as the bulk quote's own
        // step list.
        JSONArray quoted = new JSONArray();
        for (Object a : table("arts")) {
            if ("305".equals(((JSONObject) a).getString("case_id"))) {
                quoted.add(((JSONObject) ((JSONObject) a).clone()).fluentPut("id", "9" + ((JSONObject) a).getString("id")));
            }
        }
        stored("cases", "id", "305").getJSONObject("_goods").put("_arts", quoted);
        OrderDetailState o = supplyOrder();
        row(o, R.id.copy_recyclerview, 0).findViewById(R.id.qoute_btn).performClick();
        UpdateStatus u = follow(o, UpdateStatus.class);
        shows(u, R.id.update_recyclerview, 1, R.id.process_tv, "电镀");
        View step = row(u, R.id.update_recyclerview, 1);
        // Marking step 1 done changes only the copy in the quote's list to 1, while the arts
        // record 902 stays 0.
        step.findViewById(R.id.update_al).performClick();
        waitFor(() -> u.getString(R.string.update_status_succeess).equals(toast()));
        assertEquals("1|0", quoted.getJSONObject(1).getString("status") + "|" + stored("arts", "id", "902").getString("status"));
        // The not-done and done buttons switch the same entry back and forth, and each reply
        // updates it.
        step.findViewById(R.id.update_not).performClick();
        waitFor(() -> "0".equals(quoted.getJSONObject(1).getString("status")));
        step.findViewById(R.id.update_al).performClick();
        waitFor(() -> "1".equals(quoted.getJSONObject(1).getString("status")));
        // Going home returns all_complete false; it is read with a default of true, so the screen
        // must have set it.
        Shadows.shadowOf(u).clickMenuItem(android.R.id.home);
        assertFalse(Shadows.shadowOf(u).getResultIntent().getBooleanExtra("all_complete", true));
    }

    /** Opens the search screen and searches the keyword. */
    static SearchSupportActivity search(BaseMainActivity main, String keyword) {
        // menu_search on the main screen opens the search screen, which is then followed and
        // searched.
        click(main, R.id.menu_search);
        SearchSupportActivity s = follow(main, SearchSupportActivity.class);
        find(s, keyword);
        return s;
    }

    /** Searches the keyword with one press of Enter and shows the second tab (the third is built). */
    static void find(FragmentActivity s, String keyword) {
        type(s, R.id.f_search_edittext, keyword);
        // Key down and up together make one Enter press, so a single search is sent.
        s.findViewById(R.id.f_search_edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        s.findViewById(R.id.f_search_edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ((ViewPager) s.findViewById(R.id.search_viewpager)).setCurrentItem(1);
        settle();
    }

    /** The fragment of result tab i of the search shown now. */
    static BaseSearchFragment page(FragmentActivity s, int i) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<item id>", so the
        // page is found by that tag once the pager has created it.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) s.findViewById(R.id.search_viewpager)).getAdapter();
        return (BaseSearchFragment) s.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.search_viewpager + ":" + pages.getItemId(i));
    }

    /** The list of result tab i once it shows a row. */
    static RecyclerView tab(SearchSupportActivity s, int i) {
        // Each tab's fragment has its own list; the wait makes sure its first rows have arrived.
        RecyclerView list = page(s, i).recyclerView;
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void searchTasksOrdersAuctions() {
        BaseMainActivity main = enter(true);
        // "2026" matches a task, an order and an auction, one in each tab.
        SearchSupportActivity s = search(main, "2026");
        RecyclerView tasks = tab(s, 0);
        assertEquals("珍珠耳钉打样", text(tasks.getChildAt(0), R.id.title_tv));
        assertEquals("订单号:GY20261128701", text(tab(s, 1).getChildAt(0), R.id.my_order_detail));
        View auction = tab(s, 2).getChildAt(0);
        assertEquals("不锈钢手链生产竞拍", text(auction, R.id.title_tv));
        // A tapped auction result opens the auction detail, with its cases awaiting a bulk price.
        auction.performClick();
        ProofingQouteDetailActivity detail = follow(s, ProofingQouteDetailActivity.class);
        shows(detail, R.id.recyclerview, 0, R.id.qoute_status_tv, "未报大货价");

        // A drag on the tasks list that ends far past its top must start the SwipeRefreshLayout's
        // refresh.
        long t = SystemClock.uptimeMillis();
        tasks.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int y : new int[]{200, -5000})
            tasks.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) s.findViewById(R.id.search_swipe);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // When the refresh is done, the tasks list holds 6 items.
        assertEquals(6, tasks.getAdapter().getItemCount());
    }

    @Test
    public void nothingFoundAfterAnotherSearch() {
        SearchSupportActivity s = search(enter(true), "2026");
        tab(s, 0);
        // A second search that matches nothing must replace the earlier results.
        find(s, "不存在");
        // All three tabs, tasks, orders and auctions, must show their no-data view.
        for (int i = 0; i < 3; i++) {
            View none = page(s, i).getView().findViewById(R.id.base_search_recyclerview_nodata);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
        }
    }
}
