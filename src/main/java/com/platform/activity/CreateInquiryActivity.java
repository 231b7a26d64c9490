/*
 * Builds and submits a new inquiry made of a title, address, contact, phone, two dates, an invoice
 * choice and a product list. initView clears the shared static products list, creates the static
 * handler, fills the form from SharedPrefs and default dates, and starts a product-type load if
 * none are cached. The two dates come back from DateSelectActiviyty through onActivityResult. The
 * add-product link opens NewProductInfo, and onResume redraws the list. submitInquiry validates
 * the form, saves the contact fields and calls InquiryRequest.addInquiry; the reply reaches
 * onData, onError or onFinish.
 */
package com.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.ProductListAdapter;
import com.platform.activity.myplatformnquiry.MyCapacity;
import com.platform.base.BaseApplication;
import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Inquiry;
import com.platform.entity.Product;
import com.platform.request.InquiryRequest;
import com.platform.util.DateUtils;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ListViewInScroll;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public class CreateInquiryActivity extends ToolbarTitleActivity implements CompoundButton.OnCheckedChangeListener,
        ResultCallback {

    /**
     * Static so code outside this activity can post to it. createHandler replaces it on each
     * initView with a CreateInquiryHandler bound to the newest instance.
     */
    public static Handler handler;

    private Activity activity;

    /**
     * A single list shared by every instance and by other classes. initView empties it, the
     * adapter reads it, and submitInquiry assigns this same object to inquiry.products rather than
     * a copy.
     */
    public static ArrayList<Product> products = new ArrayList<>();

    private RadioButton invoiceYesButton;

    private RadioButton invoiceNoButton;

    private ImageView dateImage;

    private ImageView endDateImage;

    private View dateLayout;

    private View endDateLayout;

    TextView productsTitle;

    private View protocolText;

    private DrawableRightEditText titleEdit;

    private DrawableRightEditText addressEdit;

    private DrawableRightEditText contactEdit;

    private DrawableRightEditText phoneEdit;

    private TextView dateText;

    private TextView endDateText;

    private TextView addProductText;

    private CheckBox protocolCheck;

    private Button sendButton;

    /**
     * submitInquiry rereads both dates from their labels, so the labels, not these fields, decide
     * what is sent.
     */
    private String sendDate;

    private String endDate;

    private ListViewInScroll productList;

    private RecyclerView.LayoutManager layoutManager; //列表布局管理器

    private ProductListAdapter productAdapter;

    private boolean firstRun = true;

    private Inquiry inquiry;

    private void bindClicks() {
        this.protocolText.setOnClickListener(this);
        this.addProductText.setOnClickListener(this);
        this.protocolCheck.setOnCheckedChangeListener(this);
        this.sendButton.setOnClickListener(this);
        this.dateLayout.setOnClickListener(this);
        this.endDateLayout.setOnClickListener(this);
    }


    private void createHandler() {
        handler = new CreateInquiryHandler(this);
    }

    /**
     * Only the four text fields are required. They are checked in the order title, address,
     * contact, phone, and only the first empty one gets an error. The dates, the invoice choice
     * and the product list are sent as they are.
     */
    private void submitInquiry() {
        String title = this.titleEdit.getText().toString().trim();
        String address = this.addressEdit.getText().toString().trim();
        String contact = this.contactEdit.getText().toString().trim();
        String phone = this.phoneEdit.getText().toString().trim();
        this.sendDate = this.dateText.getText().toString().trim();
        this.endDate = this.endDateText.getText().toString().trim();
        if (title.equals("")) {
            this.titleEdit.setError(this.getResources().getString(R.string.inquiry_title_hint));
        }  else if (address.equals("")) {
            this.addressEdit.setError(this.getResources().getString(R.string.inquiry_address_hint));
        }  else if (contact.equals("")) {
            this.contactEdit.setError(this.getResources().getString(R.string.contact_name_hint));
        } else if (phone.equals("")) {
            this.phoneEdit.setError(this.getResources().getString(R.string.contact_phone_hint));
        } else {
            inquiry = new Inquiry();
            inquiry.inquiry_title = title;
            inquiry.inquiry_addr = address;
            inquiry.senddate = this.sendDate;
            inquiry.bid_enddate = this.endDate;
            inquiry.is_invoice = this.getInvoiceFlag();
            inquiry.contact = contact;
            inquiry.phone = phone;
            inquiry.products = products;
            // Stored so initView prefills these three fields on the next inquiry.
            SharedPrefs.putString("address", address);
            SharedPrefs.putString("contact", contact);
            SharedPrefs.putString("phone", phone);
            // This catch covers only exceptions thrown while the request is being started. Replies
            // and later failures come back through the callback methods.
            try {
                ToastUtil.showToast(this, R.string.waiting);
                new InquiryRequest().addInquiry(this, inquiry);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.dismissToast();
                Toast.makeText(this, this.getString(R.string.error_operation), Toast.LENGTH_SHORT).show();
            }
        }

    }

    private String getInvoiceFlag() {
        // Returns "1" only when the yes button is checked; in every other case, including when
        // neither button is checked, it returns "0".
        return this.invoiceYesButton.isChecked() ? "1" : "0";
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
        Toast.makeText(this, this.getString(R.string.error_operation), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String action, Object data) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onData(String action, Object data) {
        // Dismissed first because every branch below ends the wait.
        ToastUtil.dismissToast();
        try {
            JSONObject jo = JSON.parseObject(data.toString());
            if (jo.get("error").toString().equals("0")) {
                if (action.equals("addInquiry")) {
                    // Finishes before starting MyCapacity, so pressing back there does not return
                    // to this submitted form.
                    this.finish();
                    startActivity(new Intent(activity, MyCapacity.class));
                }
            } else {
                ToastUtil.clearToast();
                Toast.makeText(this, jo.get("message").toString(), Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, this.getString(R.string.error_operation), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFinish() {
        // Only a failed request (no reply or an HTTP error) ends here.
        ToastUtil.clearToast();
        Toast.makeText(this, this.getString(R.string.error_operation), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_inquiry;
    }

    @Override
    protected void initView() {

        activity = this;

        titleView.setText(R.string.menu_create_orders);
        titleView.setTextSize(17);

        // Emptied here so products from an earlier inquiry are not carried into this one.
        products.clear();

        createHandler();

        this.titleEdit = (DrawableRightEditText) findViewById(R.id.inquiry_title_edit);
        this.addressEdit = (DrawableRightEditText) findViewById(R.id.inquiry_address_edit);
        this.contactEdit = (DrawableRightEditText) findViewById(R.id.inquiry_contact_edit);
        this.phoneEdit = (DrawableRightEditText) findViewById(R.id.inquiry_phone_edit);

        this.protocolCheck = (CheckBox) findViewById(R.id.inquiry_protocal_radio);
        this.addProductText = (TextView) findViewById(R.id.add_product_text);
        this.sendButton = (Button) findViewById(R.id.inquiry_send_btn);

        this.dateImage = (ImageView) findViewById(R.id.date_image);
        this.endDateImage = (ImageView) findViewById(R.id.enddate_image);
        this.productsTitle = (TextView) findViewById(R.id.products_title);

        this.dateText = (TextView) findViewById(R.id.inquiry_date_text);
        // The default labels come from DateUtils.getDateAfterMonths, with 2 for the send date and
        // 1 for the end date.
        this.dateText.setText(DateUtils.getDateAfterMonths(2));
        this.endDateText = (TextView) findViewById(R.id.inquiry_enddate_text);
        this.endDateText.setText(DateUtils.getDateAfterMonths(1));

        this.productList = (ListViewInScroll) findViewById(R.id.product_recyclerview);

        this.invoiceYesButton = (RadioButton) findViewById(R.id.invoice_yes_rbtn);
        this.invoiceNoButton = (RadioButton) findViewById(R.id.invoice_no_rbtn);

        this.protocolText = findViewById(R.id.inquiry_protocal_text);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productAdapter = new ProductListAdapter(this, products);
        productList.setAdapter(productAdapter);

        this.addressEdit.setText(SharedPrefs.getString("address",""));
        this.contactEdit.setText(SharedPrefs.getString("contact",""));
        this.phoneEdit.setText(SharedPrefs.getString("phone",""));

        this.dateLayout = findViewById(R.id.inquiry_date_layout);
        this.endDateLayout = findViewById(R.id.inquiry_enddate_layout);

        // The "allStatic" load starts only when BaseApplication holds no product types yet, so
        // later openings reuse the cached types.
        if(BaseApplication.productTypes.size() == 0) {
            new ProductDataCallback(this, 0).loadData("allStatic");
        }

        bindClicks();
    }

    @Override
    protected void onHomeSelected() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the send date and 2 is the end date, matching onClick. A null intent,
        // for example after leaving the picker with system back, leaves both dates unchanged.
        if(data != null) {
            if (requestCode == 1) {
                sendDate = data.getStringExtra("selectedDate");
                dateText.setText(sendDate);
            } else if(requestCode == 2) {
                endDate = data.getStringExtra("selectedDate");
                endDateText.setText(endDate);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.inquiry_protocal_radio:
                // The send button follows the checkbox: checking it enables the button and
                // unchecking it disables the button.
                if(isChecked) {
                    this.sendButton.setEnabled(true);
                } else {
                    this.sendButton.setEnabled(false);
                }
                break;


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.add_product_text:

                startActivity(new Intent(this, NewProductInfo.class));

                break;
            case R.id.inquiry_date_layout:

                startActivityForResult(new Intent(this, DateSelectActiviyty.class),1);

                break;
            case R.id.inquiry_enddate_layout:

                startActivityForResult(new Intent(this, DateSelectActiviyty.class),2);

                break;

            case R.id.inquiry_send_btn:


                submitInquiry();

                break;

            case R.id.inquiry_protocal_text:
                // Opens Agreement with type 3, which Agreement shows under its type-3 title and
                // requests as "3".
                Intent intent = new Intent(activity, Agreement.class);
                intent.putExtra("AGREEMENT", 3);
                startActivity(intent);
                break;


        }

    }


    @Override
    protected void onResume() {
        super.onResume();


        // When an adapter already exists, a fresh one over the same static list is attached, so
        // products added while another screen was open are shown.
        if (productAdapter != null) {
            productAdapter = new ProductListAdapter(this, products);
            productList.setAdapter(productAdapter);
        } else {
            productAdapter = new ProductListAdapter(this, products);
        }
        // The header puts the product count between two string resources. With 3 products it reads
        // product_num1, then 3, then product_num2.
        productsTitle.setText(getResources().getString(R.string.product_num1) + products.size() + getResources().getString(R.string.product_num2));

    }

}
