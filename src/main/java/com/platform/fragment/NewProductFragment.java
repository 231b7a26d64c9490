/*
 * Collects one product's details in a form hosted by a NewProductInfo activity, attaches photos
 * from the gallery or camera, and appends the validated product to the static
 * CreateInquiryActivity.products list. A submit runs validateAndSubmit, which builds a Product and
 * calls uploadImages; each image without an id is sent through InquiryRequest. onData collects the
 * returned ids and calls addProduct once their count equals the image count, or addProduct runs at
 * once when there are no images. The product type and description are read from fields on the host
 * activity rather than from this form's views. Gallery, camera and date-picker results return
 * through onActivityResult under request codes 1, 2 and 3.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.DateSelectActiviyty;
import com.platform.activity.NewProductInfo;
import com.platform.adapter.ImageAdapter;
import com.platform.base.BaseApplication;
import com.platform.base.ImageFileUtil;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.Product;
import com.platform.request.InquiryRequest;
import com.platform.util.DateUtils;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as the click listener for every control it wires and as the ResultCallback passed to each
 * image upload, so upload responses come back to this same instance.
 */
public class NewProductFragment extends Fragment implements View.OnClickListener, ResultCallback {
    private View rootView;
    private Activity activity;
    private TextView imageTipText;
    private TextView addPicButton;
    private RecyclerView imageRecyclerView;
    private ImageAdapter imageAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Button saveButton;
    private Button confirmButton;
    private RelativeLayout productTypeLayout;
    private RelativeLayout productDescLayout;
    private RelativeLayout sendDateLayout;
    private DrawableRightEditText productNameEdit;
    private DrawableRightEditText productIdEdit;
    private DrawableRightEditText orderNumEdit;
    private DrawableRightEditText sampleNumEdit;
    private DrawableRightEditText priceEdit;
    private DrawableRightEditText duEdit;
    private DrawableRightEditText zuanEdit;
    private DrawableRightEditText environmentRequestEdit;
    private DrawableRightEditText packRequestEdit;
    private DrawableRightEditText remarkEdit;
    private RadioButton radioA;
    private RadioButton radioAa;
    private RadioButton radioAaa;
    private RadioButton radioYes;
    private RadioButton radioNo;
    private TextView productTypeText;
    private TextView sendDateText;

    /**
     * Attached images, reassigned from imageAdapter.getImages() before it is counted or extended,
     * so uploads and the tip count use the adapter's current list.
     */
    private ArrayList<Image> images = new ArrayList<Image>();
    /**
     * Ids returned by successful uploads, in arrival order. addProduct fires when this size equals
     * images.size(), and only resetForm clears it.
     */
    private ArrayList<String> imageIds = new ArrayList<String>();
    private NewProductInfo productInfoActivity;
    /**
     * Decides what addProduct does next: true (set by new_pro_con_btn) resets the form for another
     * product, false (set by the host's right_text) calls onHomeSelected on the host.
     */
    private boolean finishAfterUpload = false;
    /**
     * File the camera was told to write to. It is stored before launch because the capture result
     * is read back from this path, not from the returned intent.
     */
    private String cameraImagePath;
    private Product product;
    /**
     * Set to 2 when the description screen opens. The next onResume then focuses duEdit and resets
     * it to 0, so the focus jump happens once per visit.
     */
    private int pendingFocusState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and wired only on the first call. Later calls return the same
        // rootView, so entered text and listeners are kept when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_fragment_new_pro, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast requires the host to be a NewProductInfo. initViews depends on it, which works
        // because onAttach runs before onCreateView in the fragment lifecycle.
        productInfoActivity = (NewProductInfo) this.activity;
    }

    private void initViews() {
        addPicButton = (TextView) rootView.findViewById(R.id.new_pro_add_pic);
        imageRecyclerView = (RecyclerView) rootView.findViewById(R.id.add_img_recyclerview);

        // The host's right_text view becomes a second submit control handled by this fragment's
        // onClick.
        productInfoActivity.rightText.setVisibility(View.VISIBLE);
        productInfoActivity.rightText.setOnClickListener(this);

        imageTipText = (TextView) rootView.findViewById(R.id.image_tip_text);
        imageAdapter = new ImageAdapter(activity, images, imageTipText);
        // A horizontal, non-reversed strip of image thumbnails.
        layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setHasFixedSize(true);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setAdapter(imageAdapter);

        productNameEdit = (DrawableRightEditText) rootView.findViewById(R.id.product_name_edit);
        productIdEdit = (DrawableRightEditText) rootView.findViewById(R.id.product_id_edit);
        orderNumEdit = (DrawableRightEditText) rootView.findViewById(R.id.order_num_edit);
        sampleNumEdit = (DrawableRightEditText) rootView.findViewById(R.id.sample_num_edit);
        priceEdit = (DrawableRightEditText) rootView.findViewById(R.id.pro_price_edit);
        duEdit = (DrawableRightEditText) rootView.findViewById(R.id.du_edit);
        zuanEdit = (DrawableRightEditText) rootView.findViewById(R.id.zuan_edit);
        environmentRequestEdit = (DrawableRightEditText) rootView.findViewById(R.id.environment_request_edit);
        packRequestEdit = (DrawableRightEditText) rootView.findViewById(R.id.pack_request_edit);
        remarkEdit = (DrawableRightEditText) rootView.findViewById(R.id.remark_edit);

        radioA = (RadioButton) rootView.findViewById(R.id.new_radio_a);
        radioAa = (RadioButton) rootView.findViewById(R.id.new_radio_aa);
        radioAaa = (RadioButton) rootView.findViewById(R.id.new_radio_aaa);
        radioYes = (RadioButton) rootView.findViewById(R.id.new_radio_yes);
        radioNo = (RadioButton) rootView.findViewById(R.id.new_radio_no);

        productTypeLayout = (RelativeLayout) rootView.findViewById(R.id.new_pro_type);
        productDescLayout = (RelativeLayout) rootView.findViewById(R.id.new_pro_desc);
        saveButton = (Button) rootView.findViewById(R.id.new_pro_con_btn);
        confirmButton = (Button) rootView.findViewById(R.id.new_pro_con_btn);

        productTypeText = (TextView) rootView.findViewById(R.id.product_type_text);

        sendDateText = (TextView) rootView.findViewById(R.id.send_date_text);
        // The send date defaults to one month ahead. Request 3 from the date screen can replace
        // it, and resetForm leaves it unchanged.
        sendDateText.setText(DateUtils.getDateAfterMonths(1));
        sendDateLayout = (RelativeLayout) rootView.findViewById(R.id.new_pro_jiao);

        confirmButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        productTypeLayout.setOnClickListener(this);
        productDescLayout.setOnClickListener(this);
        addPicButton.setOnClickListener(this);
        sendDateLayout.setOnClickListener(this);
        // Defaults the host's productType to the first known type when any exist. With an empty
        // list it keeps its previous value, and validateAndSubmit rejects a null type.
        if (BaseApplication.productTypes.size() > 0) {
            productInfoActivity.productType = BaseApplication.productTypes.get(0);
        }
    }

    /**
     * Builds a dialog anchored to the bottom of the screen: the positive button opens the album
     * and the negative button opens the camera, through the two listener classes.
     */
    private void showImageSourceDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.album_text, new GalleryClickListener(this))
                .setNegativeButton(R.string.camera_text, new CameraClickListener(this)).create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        alertDialog.show();
    }

    protected void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1. The result is handled whatever the resultCode is; handleGalleryResult
        // skips only a null intent.
        this.startActivityForResult(intent, 1);
    }

    protected void openCamera() {
        // The folder is created before the mount check. mkdir makes only the last level, and its
        // result is not checked.
        String path = Environment.getExternalStorageDirectory() + "/jushi/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // A millisecond timestamp names the file, giving each shot a new name under the
                // folder.
                String fileName = System.currentTimeMillis() + ".jpg";
                File out = new File(path, fileName);
                cameraImagePath = path + fileName;
                Intent inCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                inCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                inCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                // Request code 2. onActivityResult adds the image only when the result is
                // RESULT_OK.
                this.startActivityForResult(inCamera, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.msg_nosdcard, Toast.LENGTH_LONG).show();
        }
    }

    public int getTitleResId() {
        return R.string.new_product_info;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_pro_add_pic:
                // Caps attachments at five. At a count of 5 or more, a hint toast is shown instead
                // of the source dialog.
                if (images.size() >= 5) {
                    Toast.makeText(activity, getString(R.string.max_pic_hint), Toast.LENGTH_SHORT).show();
                } else {
                    showImageSourceDialog();
                }
                break;
            case R.id.new_pro_type:
                ProductTypeFragment productTypeFragment = new ProductTypeFragment();
                productInfoActivity.showFragment(productTypeFragment, productTypeFragment.getTitle());
                break;
            case R.id.new_pro_desc:
                ProductDescFragment productDescFragment = new ProductDescFragment();
                productInfoActivity.showFragment(productDescFragment, productDescFragment.getTitle());
                pendingFocusState = 2;
                break;
            case R.id.new_pro_con_btn:
                finishAfterUpload = true;
                validateAndSubmit();
                break;
            case R.id.right_text:
                finishAfterUpload = false;
                validateAndSubmit();
                break;
            case R.id.new_pro_jiao:
                Intent intent = new Intent(activity,DateSelectActiviyty.class);
                // Request code 3. The chosen date comes back as the selectedDate extra.
                startActivityForResult(intent,3);
                break;
        }
    }

    /**
     * Looks up the edit views again, then checks required fields in a fixed order and stops at the
     * first empty one, putting the error on that field. Only an exact empty string fails, so a
     * field holding only spaces passes, and packRequest and remark may stay empty.
     */
    private void validateAndSubmit() {
        productNameEdit = (DrawableRightEditText) rootView.findViewById(R.id.product_name_edit);
        productIdEdit = (DrawableRightEditText) rootView.findViewById(R.id.product_id_edit);
        orderNumEdit = (DrawableRightEditText) rootView.findViewById(R.id.order_num_edit);
        sampleNumEdit = (DrawableRightEditText) rootView.findViewById(R.id.sample_num_edit);
        priceEdit = (DrawableRightEditText) rootView.findViewById(R.id.pro_price_edit);
        duEdit = (DrawableRightEditText) rootView.findViewById(R.id.du_edit);
        zuanEdit = (DrawableRightEditText) rootView.findViewById(R.id.zuan_edit);
        environmentRequestEdit = (DrawableRightEditText) rootView.findViewById(R.id.environment_request_edit);
        packRequestEdit = (DrawableRightEditText) rootView.findViewById(R.id.pack_request_edit);
        remarkEdit = (DrawableRightEditText) rootView.findViewById(R.id.remark_edit);

        String productName = productNameEdit.getText().toString();
        String productId = productIdEdit.getText().toString();
        String orderNum = orderNumEdit.getText().toString();
        String sampleNum = sampleNumEdit.getText().toString();
        String proPrice = priceEdit.getText().toString();
        String du = duEdit.getText().toString();
        String zuan = zuanEdit.getText().toString();
        String environmentRequest = environmentRequestEdit.getText().toString();
        String packRequest = packRequestEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        if (productName.equals("")) {
            productNameEdit.setError(getResources().getString(R.string.product_name_hint));
            return;
        }

        if (productId.equals("")) {
            productIdEdit.setError(getResources().getString(R.string.product_id_hint));
            return;
        }

        if (orderNum.equals("")) {
            orderNumEdit.setError(getResources().getString(R.string.order_number_hint));
            return;
        }

        if (sampleNum.equals("")) {
            sampleNumEdit.setError(getResources().getString(R.string.sample_number_hint));
            return;
        }

        if (proPrice.equals("")) {
            priceEdit.setError(getResources().getString(R.string.pro_price_hint));
            return;
        }

        if (du.equals("")) {
            duEdit.setError(getResources().getString(R.string.du_hint));
            return;
        }

        if (zuan.equals("")) {
            zuanEdit.setError(getResources().getString(R.string.zuan_hint));
            return;
        }

        if (environmentRequest.equals("")) {
            environmentRequestEdit.setError(getResources().getString(R.string.environment_request_hint));
            return;
        }
        // The type is checked last and is shown as a toast, because it lives on the host activity
        // and has no edit field to mark.
        if (productInfoActivity.productType == null) {
            Toast.makeText(activity, getString(R.string.product_type_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        // A new Product per submit. It only reaches CreateInquiryActivity.products after the
        // uploads complete in onData, or at once without images.
        product = new Product();
        product.product_name = productName;
        product.product_sn = productId;
        product.product_number = orderNum;
        product.demo_number = sampleNum;
        product.price = proPrice;
        // Type and description come from the host activity, so they reflect whatever was last
        // chosen there.
        product.type_id = productInfoActivity.productType.id;
        product.description = productInfoActivity.productDescription;
        product.quanlity_id = getQuanlityId();
        product.plating_color = du;
        product.diamond_color = zuan;
        product.is_suite = getIsSuite();
        product.env_protection = environmentRequest;
        product.packing = packRequest;
        product.send_date = sendDateText.getText().toString();
        product.remark = remark;
        // Every attached image is listed here, including ones that already have an id. Only their
        // ids, via imgs, are filled in by addProduct.
        product.images.addAll(imageAdapter.getImages());

        // Only images without an id are sent. The product is finished asynchronously in onData,
        // or at once when it has no image.
        uploadImages();
    }

    private String getIsSuite() {
        // Only a checked No button gives "0". Any other state, including neither button checked,
        // gives "1".
        return radioNo.isChecked() ? "0" : "1";
    }

    /**
     * Maps the radio group to "1", "2" or "3". If neither of the first two buttons is checked, the
     * result is "3", even when nothing is selected.
     */
    private String getQuanlityId() {
        String quanlity_id;
        if (radioA.isChecked()) {
            quanlity_id = "1";
        } else if (radioAa.isChecked()) {
            quanlity_id = "2";
        } else {
            quanlity_id = "3";
        }
        return quanlity_id;
    }

    private void uploadImages() {
        // Re-reads the adapter's list so the size that onData compares against is the list being
        // uploaded now.
        images = imageAdapter.getImages();
        if (images.size() > 0) {
            ToastUtil.showToast(activity, R.string.uploading_image);
            for (int i = 0; i < images.size(); i++) {
                // An empty id marks a local image that still needs uploading. The id must be
                // non-null, or equals throws.
                if (images.get(i).id.equals("")) {
                    String path = images.get(i).filePath;
                    // The file name is the text after the last slash: /sdcard/x/a.jpg gives a.jpg.
                    // A path with no slash gives lastIndexOf -1, so substring(0) returns the whole
                    // path.
                    int pos = path.lastIndexOf("/");
                    String filename = path.substring(pos + 1);
                    // The response is handled in onData under the key uploadImage.
                    new InquiryRequest().uploadImage(this, activity, path, filename);
                }
            }
        } else {
            // With no images, the product is added at once, and imgs becomes the empty string from
            // joinImageIds.
            addProduct();
        }
    }


    @Override
    public void onResult(String key, Object result) {

    }

    @Override
    public void onData(String key, Object json) {
        if (key.equals("uploadImage")) {
            JSONObject object = JSON.parseObject(json.toString());
            // An error field of "0" means success and adds one id. For example, with three images,
            // addProduct runs on the third success. Any other value shows the server message, adds
            // no id and leaves the product unadded.
            if (object.get("error").toString().equals("0")) {
                String id = object.get("image_id").toString();
                imageIds.add(id);
                if (imageIds.size() == images.size()) {
                    addProduct();
                }
            } else {
                String msg = object.get("message").toString();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }
    }

    /**
     * Appends the product with the uploaded image ids, none when it has no image.
     */
    private void addProduct() {
        // Dismisses the uploading toast shown by uploadImages.
        ToastUtil.dismissToast();
        // The ids are joined in upload-completion order, which may differ from the order of the
        // images list.
        product.imgs = joinImageIds();
        // The list is static, so CreateInquiryActivity sees the product without it being passed in
        // an intent.
        CreateInquiryActivity.products.add(product);
        if (finishAfterUpload) {
            resetForm();
        } else {
            productInfoActivity.onHomeSelected();
        }
    }

    /**
     * Clears ids and images together so the next submit's count starts from zero, and re-defaults
     * the host's type and description. The send date and radio choices keep their values.
     */
    private void resetForm() {
        finishAfterUpload = false;
        imageIds.clear();
        images.clear();
        imageAdapter.refreshImages();
        productNameEdit.setText("");
        productIdEdit.setText("");
        orderNumEdit.setText("");
        sampleNumEdit.setText("");
        priceEdit.setText("");
        duEdit.setText("");
        zuanEdit.setText("");
        environmentRequestEdit.setText("");
        packRequestEdit.setText("");
        remarkEdit.setText("");
        productTypeText.setText("");
        productInfoActivity.productDescription = "";
        if (BaseApplication.productTypes.size() > 0) {
            productInfoActivity.productType = BaseApplication.productTypes.get(0);
        }
        // Rewrites the tip with the now-zero count between two string resources, matching the text
        // addImage produces.
        imageTipText.setText(getResources().getString(R.string.image_tip1) + images.size() + getResources().getString(R.string.image_tip2));
    }

    /**
     * Comma-joins ids with no trailing comma: [12, 15] gives "12,15", and an empty list gives "".
     * The separator depends on the text built so far, so an empty first id leaves no comma before
     * the next one.
     */
    private String joinImageIds() {
        String ids = "";
        for (String id : imageIds) {
            if (!ids.equals("")) {
                ids += ",";
            }
            ids += id;
        }
        return ids;
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    public void onError(Exception error) {
        // On a failed request, queued toasts are cleared and nothing else changes, so no id is
        // recorded and the product is not added.
        ToastUtil.clearToast();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The gallery result is passed on without checking resultCode, and
                // handleGalleryResult ignores null data.
                handleGalleryResult(data);
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    handleCameraResult();
                }
                break;
            case 3:
                // A null intent, such as when the date screen returns without one, keeps the
                // current date.
                if (data != null) {
                    String selectDate = data.getStringExtra("selectedDate");
                    sendDateText.setText(selectDate);
                }
                break;
        }
    }

    private void handleGalleryResult(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            Image image = new Image();
            image.uri = uri;
            // ImageFileUtil.getRealPath turns the picked Uri into a file path, which uploadImages
            // later uses to upload and name the file.
            image.filePath = ImageFileUtil.getRealPath(activity, uri);
            addImage(image);
        }
    }

    private void handleCameraResult() {
        // The Uri is rebuilt from the stored path, because the camera wrote to the file given in
        // EXTRA_OUTPUT.
        Uri uri = ImageFileUtil.getFileUri(cameraImagePath);
        Image image = new Image();
        image.uri = uri;
        image.filePath = cameraImagePath;
        addImage(image);
    }

    private void addImage(Image image) {
        images = imageAdapter.getImages();
        // An image is added only when its uri is non-null. The tip then shows the new count, such
        // as 3 after a third image, between the two string resources.
        if (image.uri != null) {
            images.add(image);
            imageAdapter.refreshImages();
            imageTipText.setText(getResources().getString(R.string.image_tip1) + images.size() + getResources().getString(R.string.image_tip2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // productTypeText is null until the view has been created once. productType must be
        // non-null here, or reading .name throws.
        if (productTypeText != null) {
            productTypeText.setText(productInfoActivity.productType.name);
        }
        productInfoActivity.setTitleVisible(true);

        if (pendingFocusState == 2) {
            // Making the field focusable before requesting focus lets the request take effect on
            // return from the description screen.
            duEdit.setFocusable(true);
            duEdit.requestFocus();
            pendingFocusState = 0;
        }
    }
}
