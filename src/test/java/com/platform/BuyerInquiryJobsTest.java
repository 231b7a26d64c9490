/*
 * Runs the buyer's inquiry jobs end to end: creating an inquiry with products, pictures and dates,
 * and browsing My inquiries and the unpaid list with paging, refresh and status filters. It also
 * covers cancelling rows, searching, and the inquiry detail with its status timeline, products,
 * cases, samples and scheme selection. Each test logs in through AppTest, drives screens as a user
 * would, and hands activity results back by hand through the Robolectric shadows. Some tests seed
 * or edit server rows through table and stored before the screens load. Others hold the server's
 * api object as a lock so that replies arrive only after a screen has been stopped and restarted.
 * CreateInquiryActivity.products is a static list that NewProductInfo fills and the form reads
 * when it resumes.
 */
package com.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.DateSelectActiviyty;
import com.platform.activity.NewProductInfo;
import com.platform.activity.SearchNeedActivity;
import com.platform.activity.confirmpay.PayDetail;
import com.platform.activity.confirmpay.SelectSample;
import com.platform.activity.myplatformnquiry.CapacityDetail;
import com.platform.activity.myplatformnquiry.CapacityProductDetail;
import com.platform.activity.myplatformnquiry.MyCapacity;
import com.platform.activity.myplatformnquiry.ProductList;
import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.activity.myplatformnquiry.SampleListActivity;
import com.platform.activity.myplatformnquiry.StatusDetail;
import com.platform.activity.myplatformnquiry.WaitPayCapacity;
import com.platform.activity.order.ConfirmOrderActivity;
import com.platform.activity.order.MyProductOrder;
import com.platform.activity.specimen.Process;
import com.platform.base.BaseSearchFragment;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;
import com.platform.entity.Product;
import com.platform.view.CircleMenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.platform.SupplierJobsTest.find;
import static com.platform.SupplierJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Buyer inquiry jobs, each started as the buyer from the login screen.
 */
public class BuyerInquiryJobsTest extends AppTest {

    /**
     * A single looper idle with no wait condition.
     */
    static void idle() {
        waitFor(() -> true);
    }

    /** Fills the required product fields. */
    private void fillProduct(NewProductInfo info, String name) {
        // Fills the fields the product form requires before it saves a product. A later test
        // leaves the sample number out and checks the error that appears on that field.
        type(info, R.id.product_name_edit, name);
        type(info, R.id.product_id_edit, name + "-1");
        type(info, R.id.order_num_edit, "300");
        type(info, R.id.sample_num_edit, "20");
        type(info, R.id.pro_price_edit, "12.5");
        type(info, R.id.du_edit, "白金");
        type(info, R.id.zuan_edit, "白色");
        type(info, R.id.environment_request_edit, "无铅");
    }

    /** Adds one album image to the product form. */
    private void addPicture(NewProductInfo info, String name) throws Exception {
        // Opens the picture source dialog; its positive button starts an album pick for a result.
        click(info, R.id.new_pro_add_pic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Takes the pick intent from the for-result queue and answers it with a 4x4 PNG written to
        // the cache directory, the way a gallery returns a file URI.
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        File file = new File(info.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes through the screen's own onActivityResult, as a real pick would.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Picks a day of 2027 on the date screen the host started and hands it back. */
    private static void pickDate(Activity host, int month, int day) {
        // The host must have just started the date screen for a result; that intent is both what
        // opens the screen and what the answer is matched to.
        Intent pick = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        DateSelectActiviyty dates = open(DateSelectActiviyty.class, pick);
        ((DatePicker) dates.findViewById(R.id.datePicker)).updateDate(2027, month, day);
        // Pressing home makes the date screen set its result intent, which is then handed back to
        // the host.
        dates.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Shadows.shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(dates).getResultIntent());
    }

    @Test
    public void createInquiryWithProductsImagesAndDates() throws Exception {
        BaseMainActivity main = enter(false);
        main.onItemClicked(CircleMenuItem.NEW_ORDER);
        // Keeps the controller so the form can be paused and stopped while the product screen
        // covers it, then restarted later, as Android does.
        ActivityController<CreateInquiryActivity> c = Robolectric.buildActivity(CreateInquiryActivity.class, nextStarted(main)).setup();
        CreateInquiryActivity form = c.get();
        click(form, R.id.add_product_text);
        c.pause().stop();
        // The add-product click started NewProductInfo, and follow opens it from that intent.
        NewProductInfo info = follow(form, NewProductInfo.class);

        fillProduct(info, "银戒指");
        addPicture(info, "银戒指");
        click(info, R.id.new_pro_type);
        idle();
        ListView types = (ListView) info.findViewById(R.id.product_types);
        // Picks item 1 of the type list; the stored product later reads type_id 2.
        types.performItemClick(types.getChildAt(1), 1, 1);
        idle();
        click(info, R.id.new_pro_desc);
        idle();
        type(info, R.id.product_desc_edittext, "戒围可调");
        click(info, R.id.product_desc_button);
        idle();
        // These radio choices come back as quanlity_id 2 and is_suite 0 on the first product.
        click(info, R.id.new_radio_aa);
        click(info, R.id.new_radio_no);
        click(info, R.id.new_pro_jiao);
        pickDate(info, 4, 9);
        // The continue button saves the product into the static list and clears the form for the
        // next one, which the empty name field confirms.
        click(info, R.id.new_pro_con_btn);
        waitFor(() -> CreateInquiryActivity.products.size() == 1);
        assertEquals("", text(info, R.id.product_name_edit));
        fillProduct(info, "手链");
        addPicture(info, "手链");
        click(info, R.id.new_pro_con_btn);
        waitFor(() -> CreateInquiryActivity.products.size() == 2);
        fillProduct(info, "珍珠耳钉");
        // right_text saves the third product and finishes the product screen.
        click(info, R.id.right_text);
        waitFor(() -> CreateInquiryActivity.products.size() == 3);
        assertTrue(info.isFinishing());

        // Restarting and resuming brings the form back, and it rebuilds its list from the static
        // products.
        c.restart().resume();
        assertEquals("产品（共3件）", text(form, R.id.products_title));
        ListView rows = (ListView) form.findViewById(R.id.product_recyclerview);
        idle();
        // Deletes the second product through a row built by the adapter; the first and third
        // remain.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.product_delete_text).performClick();
        idle();
        assertEquals("产品（共2件）", text(form, R.id.products_title));
        // Row 1 now shows the third product, which was given no picture, so its image view holds
        // no bitmap.
        assertFalse(((ImageView) rows.getChildAt(1).findViewById(R.id.product_imageview)).getDrawable() instanceof BitmapDrawable);
        type(form, R.id.inquiry_title_edit, "新品 & 现货询价");
        type(form, R.id.inquiry_address_edit, "广州");
        type(form, R.id.inquiry_contact_edit, "王明");
        type(form, R.id.inquiry_phone_edit, BUYER);
        click(form, R.id.inquiry_enddate_layout);
        pickDate(form, 0, 15);
        // Send stays disabled until the agreement radio is checked.
        assertFalse(form.findViewById(R.id.inquiry_send_btn).isEnabled());
        click(form, R.id.inquiry_protocal_radio);
        click(form, R.id.inquiry_send_btn);
        // A successful send starts MyCapacity and finishes the form.
        MyCapacity mine = open(MyCapacity.class, nextStarted(form));
        assertTrue(form.isFinishing());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        // The first page holds ten rows, and the new inquiry sits at position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CapacityDetail detail = follow(mine, CapacityDetail.class);
        waitFor(() -> text(detail, R.id.capacity_liu_text).startsWith("XJ"));
        // The end date was picked with month 0, so it reads back as month 1.
        assertEquals("2027-1-15|新品 & 现货询价", text(detail, R.id.capacity_real_time) + "|" + text(detail, R.id.capacity_title));
        click(detail, R.id.products_relative);
        // The detail hands its products to the next screen as a serializable extra, so their saved
        // fields can be checked directly.
        ArrayList<?> products = (ArrayList<?>) nextStarted(detail).getSerializableExtra("products");
        assertEquals(2, products.size());
        Product first = (Product) products.get(0), second = (Product) products.get(1);
        assertEquals("银戒指|2|戒围可调|2|0|2027-5-9|20|1", first.product_name + "|" + first.type_id + "|"
                + first.description + "|" + first.quanlity_id + "|" + first.is_suite + "|" + first.send_date + "|"
                + first.demo_number + "|" + first.images.size());
        // The third product got no type choice, description or picture, so it shows type_id 1, an
        // empty description and no images.
        assertEquals("珍珠耳钉|1||0", second.product_name + "|" + second.type_id + "|" + second.description + "|" + second.images.size());
    }

    @Test
    public void emptyFieldsStopBothFormsAndCancelledPickersChangeNothing() {
        // Logs in first so the forms find a current user, then opens both forms directly without
        // any navigation.
        login(BUYER, BUYER_PWD);
        CreateInquiryActivity form = open(CreateInquiryActivity.class, new Intent());
        NewProductInfo info = open(NewProductInfo.class, new Intent());
        idle();
        type(info, R.id.product_name_edit, "银戒指");
        type(info, R.id.product_id_edit, "JZ-1");
        type(info, R.id.order_num_edit, "300");
        // The sample number is empty, so the save is refused with that field's hint as its error
        // and nothing reaches the static list.
        click(info, R.id.new_pro_con_btn);
        settle();
        assertEquals(info.getString(R.string.sample_number_hint), ((EditText) info.findViewById(R.id.sample_num_edit)).getError());
        assertEquals(0, CreateInquiryActivity.products.size());

        // The title is left empty while the agreement is checked, so send is refused with an error
        // on the title and no activity starts.
        type(form, R.id.inquiry_address_edit, "广州");
        click(form, R.id.inquiry_protocal_radio);
        click(form, R.id.inquiry_send_btn);
        settle();
        assertEquals(form.getString(R.string.inquiry_title_hint), ((EditText) form.findViewById(R.id.inquiry_title_edit)).getError());
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        // Remembers both texts to prove below that cancelled pickers leave them unchanged.
        String date = text(info, R.id.send_date_text), tip = text(info, R.id.image_tip_text);
        click(info, R.id.new_pro_jiao);
        // The date screen answers RESULT_CANCELED with no data.
        Shadows.shadowOf(info).receiveResult(Shadows.shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Mounted external storage lets the camera choice start an image capture intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(info, R.id.new_pro_add_pic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent camera = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(date + "|" + tip, text(info, R.id.send_date_text) + "|" + text(info, R.id.image_tip_text));
    }

    @Test
    public void pictureThatDoesNotDecodeStillGoesWithItsProduct() throws Exception {
        login(BUYER, BUYER_PWD);
        ActivityController<CreateInquiryActivity> c = Robolectric.buildActivity(CreateInquiryActivity.class, new Intent()).setup();
        NewProductInfo info = open(NewProductInfo.class, new Intent());
        // As on a device, a file that is not a picture decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        fillProduct(info, "银戒指");
        click(info, R.id.new_pro_add_pic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File file = new File(info.getCacheDir(), "damaged.jpg");
        // Bytes that are not an image, under a picture file name.
        Files.write(file.toPath(), "not a picture".getBytes());
        Shadows.shadowOf(info).receiveResult(Shadows.shadowOf(info).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // Saves even though the picture did not decode; the product still enters the list.
        click(info, R.id.right_text);
        waitFor(() -> CreateInquiryActivity.products.size() == 1);
        // A full stop and restart makes the form rebuild from the static list, which now holds one
        // product.
        c.pause().stop().restart().resume();
        idle();
        assertEquals("产品（共1件）", text(c.get(), R.id.products_title));
    }

    @Test
    public void sendWithoutTheServerSaysItFailed() {
        login(BUYER, BUYER_PWD);
        CreateInquiryActivity form = open(CreateInquiryActivity.class, new Intent());
        type(form, R.id.inquiry_title_edit, "新品询价");
        type(form, R.id.inquiry_address_edit, "广州");
        type(form, R.id.inquiry_contact_edit, "王明");
        type(form, R.id.inquiry_phone_edit, BUYER);
        click(form, R.id.inquiry_protocal_radio);
        // Stops the server before sending, so the request fails and the form shows the
        // error_operation toast while staying open.
        server.stop();
        click(form, R.id.inquiry_send_btn);
        waitFor(() -> form.getString(R.string.error_operation).equals(toast()));
        assertFalse(form.isFinishing());
    }

    /** The stand-in's data; while a test holds it, the stand-in answers no request. */
    private Object api() {
        // Tests synchronize on this object in the blocks below.
        return ReflectionHelpers.getField(server, "api");
    }

    /** Scrolls the list to its end as a user's fling does, frame by frame. */
    static void scrollToEnd(RecyclerView list) {
        // Flings 5000 px, then advances the main looper in 16 ms frames until scrolling stops, for
        // at most 100 frames.
        list.smoothScrollBy(0, 5000);
        for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    static String row(RecyclerView list, int position, int id) {
        // The position must be laid out for a holder to exist, which is why callers scroll to it
        // first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private MyCapacity myInquiries() {
        return myInquiries(enter(false));
    }

    private MyCapacity myInquiries(BaseMainActivity main) {
        // MY_ORDER on the main screen starts MyCapacity.
        main.onItemClicked(CircleMenuItem.MY_ORDER);
        MyCapacity mine = follow(main, MyCapacity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return mine;
    }

    @Test
    public void myInquiriesPageRefreshFilterAndOpen() throws Exception {
        MyCapacity mine = myInquiries();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        // Row 0 is inquiry number XJ20261210105, still quoting, and offers cancel.
        assertEquals("925银镶钻戒指询价|报价中|询价单号：XJ20261210105|取消询价", row(list, 0, R.id.my_capacity_title) + "|"
                + row(list, 0, R.id.my_capacity_status) + "|" + row(list, 0, R.id.my_capacity_num) + "|" + row(list, 0, R.id.my_capacity_option));
        scrollToEnd(list);
        // Reaching the end loads the next page, and the total of 11 shows the seeded data holds
        // eleven inquiries.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollToEnd(list);
        // The last row is already cancelled, and clicking it opens nothing.
        assertEquals("已撤销", row(list, 10, R.id.my_capacity_option));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertNull(Shadows.shadowOf(mine).getNextStartedActivity());

        // The pull gesture ends in a view animation that Robolectric does not run; its end calls
        // the listener the screen registered.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) mine.findViewById(R.id.capacity_refresh);
        // Reads the private field mListener of the SwipeRefreshLayout to get the listener the
        // screen set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        // A refresh starts again from the first page of ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        ((Spinner) mine.findViewById(R.id.capacity_status_spinner)).setSelection(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.scrollToPosition(0);
        idle();
        assertEquals("去确认方案", row(list, 0, R.id.my_capacity_option));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CapacityDetail detail = follow(mine, CapacityDetail.class);
        waitFor(() -> text(detail, R.id.capacity_liu_text).equals("XJ20261205101"));
    }

    /** Cancels the inquiry of a row as a user confirms it. */
    static void cancelRow(RecyclerView list, int position) {
        // The option button asks for confirmation; the positive button cancels the inquiry, and
        // the wait lasts until the row's label changes.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.my_capacity_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(list, position, R.id.my_capacity_option).equals("已撤销"));
    }

    @Test
    public void cancelInquiryFromItsRowInMyInquiriesThenInSearch() {
        BaseMainActivity main = enter(false);
        MyCapacity mine = myInquiries(main);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        cancelRow(list, 0);
        // Clicking a row that is already cancelled opens no new dialog, so the latest dialog stays
        // the same one.
        Dialog asked = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_capacity_option).performClick();
        assertSame(asked, ShadowDialog.getLatestDialog());
        ((Spinner) mine.findViewById(R.id.capacity_status_spinner)).setSelection(1);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("已撤销", row(list, 0, R.id.my_capacity_option));
        mine.finish();
        // Clears is_drop on inquiry 106 in the server data so the search can cancel it again.
        stored("inquiries", "id", "106").put("is_drop", "0");
        SearchNeedActivity search = search(main, "合金耳环");
        // Page 1 of the search pager lists inquiries; find comes from SupplierJobsTest.
        RecyclerView found = page(search, 1).recyclerView;
        waitFor(() -> found.getChildCount() == 1);
        cancelRow(found, 0);
        // Cancelling from search sets is_drop to "1" in the server data.
        assertEquals("1", stored("inquiries", "id", "106").getString("is_drop"));
    }

    @Test
    public void unpaidInquiriesOpenPayOrDetailByStatus() {
        BaseMainActivity main = enter(false);
        // WAIT_ORDER starts WaitPayCapacity, which lists two unpaid inquiries.
        main.onItemClicked(CircleMenuItem.WAIT_ORDER);
        WaitPayCapacity wait = follow(main, WaitPayCapacity.class);
        RecyclerView list = (RecyclerView) wait.findViewById(R.id.wait_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("珍珠耳钉询价|支付样品款|不锈钢手链询价|确样下单", row(list, 0, R.id.my_capacity_title) + "|"
                + row(list, 0, R.id.my_capacity_option) + "|" + row(list, 1, R.id.my_capacity_title) + "|" + row(list, 1, R.id.my_capacity_option));
        // A row whose status asks for sample payment starts PayDetail with its inquiry_id, here
        // 102.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pay = Shadows.shadowOf(wait).getNextStartedActivity();
        assertEquals(PayDetail.class.getName() + "|102", pay.getComponent().getClassName() + "|" + pay.getStringExtra("inquiry_id"));
        // The second row's option button opens its detail instead.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.my_capacity_option).performClick();
        CapacityDetail detail = follow(wait, CapacityDetail.class);
        waitFor(() -> text(detail, R.id.capacity_liu_text).equals("XJ20261125103"));
    }

    @Test
    public void unpaidInquiriesLoadTheNextPageAtTheEnd() {
        BaseMainActivity main = enter(false);
        for (int i = 0; i < 10; i++) {
            // Adds ten copies of inquiry 102 with ids 900 to 909, giving twelve unpaid rows across
            // two pages of ten.
            table("inquiries").add(((JSONObject) stored("inquiries", "id", "102").clone()).fluentPut("id", "90" + i));
        }
        main.onItemClicked(CircleMenuItem.WAIT_ORDER);
        ActivityController<WaitPayCapacity> c;
        // Holding the lock keeps the server from answering while the screen is created and
        // stopped, so the first page lands only after the restart.
        synchronized (api()) {
            c = Robolectric.buildActivity(WaitPayCapacity.class, nextStarted(main)).setup().pause().stop();
        }
        c.restart().resume();
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.wait_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Held while scrolling, so the next-page request waits. Going back 100 px and to the end
        // again reaches the end twice before any reply comes.
        synchronized (api()) {
            scrollToEnd(list);
            list.scrollBy(0, -100);
            scrollToEnd(list);
        }
        // Two more rows arrive, and after settle the count is still 12, so only one extra page was
        // added.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private SearchNeedActivity search(BaseMainActivity main, String keyword) {
        // menu_search starts SearchNeedActivity, and find enters the keyword there.
        click(main, R.id.menu_search);
        SearchNeedActivity search = follow(main, SearchNeedActivity.class);
        find(search, keyword);
        return search;
    }

    @Test
    public void searchOrdersAndInquiriesWithMorePages() {
        SearchNeedActivity search = search(enter(false), "询价");
        ViewPager pager = (ViewPager) search.findViewById(R.id.search_viewpager);
        BaseSearchFragment orders = page(search, 0), inquiries = page(search, 1);
        // Page 0 lists one order and page 1 ten inquiries.
        waitFor(() -> orders.adapter.getItemCount() == 1 && inquiries.adapter.getItemCount() == 10);
        scrollToEnd(inquiries.recyclerView);
        waitFor(() -> inquiries.adapter.getItemCount() == 11);
        scrollToEnd(inquiries.recyclerView);
        settle();
        // After the eleventh row, a further end scroll finds nothing and says so in a snackbar.
        waitFor(() -> "没有更多数据".equals(snackbar(search)));
        assertEquals(11, inquiries.adapter.getItemCount());
        inquiries.recyclerView.scrollToPosition(0);
        idle();
        inquiries.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        CapacityDetail detail = follow(search, CapacityDetail.class);
        waitFor(() -> text(detail, R.id.capacity_liu_text).equals("XJ20261210105"));
        pager.setCurrentItem(0);
        idle();
        orders.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // An order row starts its screen with order_id 601.
        assertEquals("601", nextStarted(search).getStringExtra("order_id"));
    }

    @Test
    public void nothingFoundAfterAnotherSearchSaysSo() {
        SearchNeedActivity search = search(enter(false), "询价");
        waitFor(() -> page(search, 1).adapter.getItemCount() == 10);
        // A keyword with no match shows the empty-result snackbar and hides the inquiry list.
        find(search, "没有这个");
        waitFor(() -> "没有相关数据".equals(snackbar(search)));
        waitFor(() -> page(search, 1).recyclerView.getVisibility() == View.GONE);
    }

    /** Opens the detail of the inquiry in the given row of My inquiries and waits for its reply. */
    private CapacityDetail openDetail(MyCapacity mine, int position) {
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        // Scrolls first so that the row's view holder exists.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        CapacityDetail detail = follow(mine, CapacityDetail.class);
        // The number field gets its XJ prefix only when the detail reply has arrived.
        waitFor(() -> text(detail, R.id.capacity_liu_text).startsWith("XJ"));
        return detail;
    }

    @Test
    public void detailButtonsFollowTheStatus() {
        MyCapacity mine = myInquiries();
        // rows 1 to 4: inquiries 101 (status 2), 102 (4), 103 (7), 104 (8)
        Object[][] cases = {
                {1, R.id.comfirm_case_btn, "去确认方案", SelectSample.class},
                {2, R.id.to_confirm_case_btn, "查看确认方案", SampleListActivity.class},
                {2, R.id.to_pay_btn, "去支付", PayDetail.class},
                {3, R.id.to_confirm_case_btn, "查看支付详情", PayDetail.class},
                {3, R.id.to_pay_btn, "确样下单", ConfirmOrderActivity.class},
                {4, R.id.to_pay_btn, "查看订单", MyProductOrder.class}};
        // Each case gives a row, a button, its expected label and the activity the button starts;
        // a hidden button reads as "hidden" and fails the label check.
        for (Object[] c : cases) {
            // A fresh detail is opened for each case because every click leaves the previous one.
            CapacityDetail detail = openDetail(mine, (Integer) c[0]);
            Button button = (Button) detail.findViewById((Integer) c[1]);
            assertEquals(c[2], button.isShown() ? button.getText().toString() : "hidden");
            button.performClick();
            assertEquals(((Class<?>) c[3]).getName(), nextStarted(detail).getComponent().getClassName());
        }
        CapacityDetail detail = openDetail(mine, 4);
        // Row 4 is inquiry 104, whose status text reads as ordered.
        assertEquals("铜镀金胸针询价|已下单|广州市番禺区市桥街道繁华路1号|王明", text(detail, R.id.capacity_title) + "|"
                + text(detail, R.id.capacity_make) + "|" + text(detail, R.id.capacity_addr_text) + "|" + text(detail, R.id.capacity_connect_name));
    }

    @Test
    public void statusTimelineShowsTheStepsReached() {
        // Row 3 is inquiry 103; its status timeline has seven steps.
        CapacityDetail detail = openDetail(myInquiries(), 3);
        click(detail, R.id.capacity_status);
        StatusDetail status = follow(detail, StatusDetail.class);
        RecyclerView steps = (RecyclerView) status.findViewById(R.id.st_detail_recyclerview);
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 7);
        idle();
        assertEquals("提交询价", row(steps, 0, R.id.green_text_title));
        // Step dates show a date and a time separated by two spaces.
        assertTrue(row(steps, 0, R.id.green_text_date).matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d"));
        // Step 1 uses the gray title view, as a step not reached does.
        assertEquals("竞标中", row(steps, 1, R.id.green_text_title_gray));
    }

    /** The address a picture view was last asked to show, or null. */
    static Uri picture(View v) {
        // Reads mDataSourceSupplier from the Fresco controller, then returns the source URI of the
        // first ImageRequest among its fields; null when none is found.
        Object supplier = ReflectionHelpers.getField(((SimpleDraweeView) v).getController(), "mDataSourceSupplier");
        for (Field f : supplier.getClass().getDeclaredFields()) {
            Object request = ReflectionHelpers.getField(supplier, f.getName());
            if (request instanceof ImageRequest) {
                return ((ImageRequest) request).getSourceUri();
            }
        }
        return null;
    }

    @Test
    public void statusTappedBeforeTheReplyThenLeftWhileLoadingShowsTheSteps() {
        MyCapacity mine = myInquiries();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.capacity_recyclerview);
        list.scrollToPosition(3);
        idle();
        ActivityController<StatusDetail> c;
        // Holds the lock so that neither the detail's reply nor the status reply arrives; the
        // status screen is built and stopped before it has any data.
        synchronized (api()) {
            list.findViewHolderForAdapterPosition(3).itemView.performClick();
            CapacityDetail detail = follow(mine, CapacityDetail.class);
            click(detail, R.id.capacity_status);
            c = Robolectric.buildActivity(StatusDetail.class, nextStarted(detail)).setup().pause().stop();
        }
        c.restart().resume();
        RecyclerView steps = (RecyclerView) c.get().findViewById(R.id.st_detail_recyclerview);
        // After the restart the late reply still fills the timeline with seven steps.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 7);
    }

    @Test
    public void productsAndProductDetailWithImages() {
        for (int i = 0; i < 10; i++) {
            // Adds ten copies of product 204 with ids 800 to 809. Every copy but the last has
            // images, so the list holds eleven products with the original at 0.
            table("products").add(((JSONObject) stored("products", "id", "204").clone()).fluentPut("id", "80" + i)
                    .fluentPut("product_name", "胸针" + i).fluentPut("imgs", i < 9 ? "brooch" : ""));
        }
        CapacityDetail detail = openDetail(myInquiries(), 4);
        click(detail, R.id.products_relative);
        ProductList products = follow(detail, ProductList.class);
        RecyclerView list = (RecyclerView) products.findViewById(R.id.product_list_recyclerview);
        scrollToEnd(list);
        // Position 10 holds the copy with index 9.
        assertEquals("胸针9", row(list, 10, R.id.product_name_text));
        // The copy with images asks its view for a picture, and the last copy, with empty imgs,
        // asks for none.
        assertTrue(picture(list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.product_imageview)) != null);
        assertNull(picture(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.product_imageview)));
        list.scrollToPosition(0);
        idle();
        assertEquals("铜镀金花朵胸针", row(list, 0, R.id.product_name_text));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CapacityProductDetail product = follow(products, CapacityProductDetail.class);
        waitFor(() -> !text(product, R.id.detail_type).isEmpty());
        assertEquals("铜镀金花朵胸针|胸针|A|18K金|否", text(product, R.id.detail_name) + "|" + text(product, R.id.detail_type) + "|"
                + text(product, R.id.detail_quanlity) + "|" + text(product, R.id.detail_duse_text) + "|" + text(product, R.id.detail_suite_text));
        // The product has a single image, so the image pager has one page.
        assertEquals(1, ((ViewPager) product.findViewById(R.id.capacity_viewpager)).getAdapter().getCount());
    }

    /** Clicks the first case row of the first product group of a PrepareListAdapter list. */
    static void clickFirstCase(ListView groups) {
        // Builds the first group's view through the adapter, finds the inner case list and clicks
        // its first row; these views are never attached.
        ListView cases = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.copy_recyclerview);
        cases.getAdapter().getView(0, null, cases).performClick();
    }

    @Test
    public void casesAndSamplesWithTheirDetailAndProcess() {
        CapacityDetail detail = openDetail(myInquiries(), 4);
        click(detail, R.id.proof_task_relative);
        SampleListActivity cases = follow(detail, SampleListActivity.class);
        clickFirstCase((ListView) cases.findViewById(R.id.list_view));
        ProofTaskDetailDemandBidActivity proposal = follow(cases, ProofTaskDetailDemandBidActivity.class);
        waitFor(() -> !text(proposal, R.id.my_proof_price_tv).isEmpty());
        assertEquals("铜镀金花朵胸针|￥1200.00|9.00元", text(proposal, R.id.product_name_tv) + "|"
                + text(proposal, R.id.my_proof_price_tv) + "|" + text(proposal, R.id.proof_dest_price_tv));
        // The quote area stays hidden on this case screen.
        assertFalse(proposal.findViewById(R.id.proofing_task_bid_qoute_linear).isShown());

        // The samples list in the detail uses the same group layout as the case list.
        clickFirstCase((ListView) detail.findViewById(R.id.samples_recyclerview));
        ProofTaskDetailDemandBidActivity sample = follow(detail, ProofTaskDetailDemandBidActivity.class);
        waitFor(() -> !text(sample, R.id.my_bi_goods_price_tv).isEmpty());
        assertEquals("￥18000.00", text(sample, R.id.my_bi_goods_price_tv));
        click(sample, R.id.goto_tec_process_v);
        Process process = follow(sample, Process.class);
        RecyclerView steps = (RecyclerView) process.findViewById(R.id.recyclerview);
        // The process screen lists three steps for this sample.
        assertEquals(3, steps.getAdapter().getItemCount());
    }

    @Test
    public void caseWithoutAQuoteStillShowsItsDetail() {
        // Removes _quote from case 305; the case detail must still show the product name with its
        // quote layout hidden.
        stored("cases", "id", "305").remove("_quote");
        CapacityDetail detail = openDetail(myInquiries(), 4);
        click(detail, R.id.proof_task_relative);
        SampleListActivity cases = follow(detail, SampleListActivity.class);
        clickFirstCase((ListView) cases.findViewById(R.id.list_view));
        ProofTaskDetailDemandBidActivity proposal = follow(cases, ProofTaskDetailDemandBidActivity.class);
        waitFor(() -> "铜镀金花朵胸针".equals(text(proposal, R.id.product_name_tv)));
        assertFalse(proposal.findViewById(R.id.include_my_proofing_qoute_linear).isShown());
    }

    @Test
    public void selectSchemesNothingSelectedIsRefused() {
        // Row 1 is inquiry 101, whose status shows the confirm-plan button.
        CapacityDetail detail = openDetail(myInquiries(), 1);
        click(detail, R.id.comfirm_case_btn);
        Intent selectIntent = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectSample select = open(SelectSample.class, selectIntent);
        // Submitting with nothing chosen is refused with a toast.
        click(select, R.id.select_submit);
        assertEquals("请选择样品方案", toast());

        ListView groups = (ListView) select.findViewById(R.id.select_recyclerview);
        clickFirstCase(groups);
        Intent caseIntent = Shadows.shadowOf(select).getNextStartedActivityForResult().intent;
        ProofTaskDetailDemandBidActivity scheme = open(ProofTaskDetailDemandBidActivity.class, caseIntent);
        waitFor(() -> !text(scheme, R.id.my_proof_price_tv).isEmpty());
        // Choosing the scheme sets a result, which is handed back to SelectSample.
        click(scheme, R.id.select_case_btn);
        Shadows.shadowOf(select).receiveResult(caseIntent, Activity.RESULT_OK, Shadows.shadowOf(scheme).getResultIntent());
        click(select, R.id.select_submit);
        waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        // The detail receives the selection, toasts success and disables its confirm button.
        Shadows.shadowOf(detail).receiveResult(selectIntent, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        assertEquals("样品选择成功", toast());
        assertFalse(detail.findViewById(R.id.comfirm_case_btn).isEnabled());

        // With the server stopped, selecting all and submitting gives a network error toast, and
        // the screen stays open.
        server.stop();
        SelectSample offline = open(SelectSample.class, selectIntent);
        click(offline, R.id.select_all_check);
        click(offline, R.id.select_submit);
        waitFor(() -> "网络异常".equals(toast()));
        assertFalse(offline.isFinishing());
    }
}
