/*
 * Quote screen for a proofing case. It shows the case's product data, collects the unit price, die
 * price, total price, delivery date and a technical process, and submits them as a bid. The action
 * extra picks the mode: 1 hides the extra section and sends submitBigBid, while any other value
 * shows that section and sends submitGoodsBid. The colour, packing and remark fields are read from
 * the form only when action is 2. Date, process, album and camera screens report back through
 * onActivityResult by request code, and the server replies handled here arrive in onData by tag.
 * When images are attached, the bid is sent only from onData, after the last upload reply arrives.
 */
package com.platform.activity.supply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.DateSelectActiviyty;
import com.platform.activity.specimen.Process;
import com.platform.adapter.ImageAdapter;
import com.platform.base.ImageFileUtil;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.Image;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.request.ProofingApi;
import com.platform.util.CommonUtils;
import com.platform.view.DrawableRightEditText;
import com.platform.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class MyBigProofingQouteActivity extends ToolbarTitleActivity implements ResultCallback {

    private DrawableRightEditText packingEt,diamondColorEt;
    private RadioGroup insertGroup;
    private RadioButton yesRadio,noRadio;
    private DrawableRightEditText remarkEt;
    private TextView imageTip;
    private Button completeBtn;

    private RecyclerView.LayoutManager layoutManager;
    private ImageAdapter imageAdapter;
    private RecyclerView recyclerView;

    private View outQuoteWrapper;
    private String imagePath;//拍照获取到的图片路径
    private ProduceCase produceCase;
    /**
     * taskId comes from the intent; caseId is the id of the case passed in the intent and is used
     * for the detail request.
     */
    private String taskId, caseId;
    /**
     * Set by calculateTotalPrice, but checkAndSubmit overwrites it with the text of
     * bigGoodsPriceTv before sending.
     */
    String totalPrice;
    /**
     * Values sent with the bid. fillProductInfo fills the product fields from produceCase, and for
     * action 2 checkAndSubmit fills the form values and quoteId, productId and inquiryId.
     */
    private String castDate, productName, productSn,
            qualityId, typeId, platingColor, envProtection, packing, diamondColor, description, quoteId, productId, inquiryId;

    private TextView productNameTv;
    private TextView productIdTv;
    private TextView orderNumberTv;
    private TextView qualityRequestTv;
    private TextView productFamilyTv;
    private TextView productDescTv;
    private Activity activity;

    /**
     * Its text, not the computed totalPrice, is what checkAndSubmit validates and sends.
     */
    TextView bigGoodsPriceTv;
    DrawableRightEditText productPriceEt, diePriceEt;
    private TextView castTimeTv;
    private View techProcessWrapper;
    private TextView addPicTv;


    private DrawableRightEditText duColorEt, envRequestEt;

    /**
     * This field is re-read from imageAdapter.getImages() before each use, so sizes and uploads
     * match what the adapter displays.
     */
    private ArrayList<Image> images = new ArrayList<Image>();
    /**
     * Ids returned by successful upload replies; onData compares their count with images.size() to
     * know when the last upload has answered.
     */
    private ArrayList<String> uploadedIds = new ArrayList<String>();
    private boolean uploading = false;
    /**
     * Mode from the intent, 2 when absent; 1 is the short bid and the other values use the
     * extended form.
     */
    private int action = 0;

    // Lets the price watchers recompute the total price
    static void updateTotalPrice(MyBigProofingQouteActivity activity, String productPrice, String diePrice, String yield) {
        activity.calculateTotalPrice(productPrice, diePrice, yield);
    }

    private void addImage(Image image) {
        // Re-reading keeps this field on the adapter's own list, so the add below is what
        // notifyDataSetChanged shows.
        images = imageAdapter.getImages();
        // An image without a uri is dropped, and the tip text is left unchanged.
        if (image.uri != null) {
            images.add(image);
            imageAdapter.notifyDataSetChanged();
            // The tip is image_tip1, then the current count, then image_tip2; with 3 images the
            // middle part is 3.
            imageTip.setText(getResources().getString(R.string.image_tip1) + images.size() + getResources().getString(R.string.image_tip2));
        }
    }

    /**
     * Start at "0" and are replaced by the edit-text contents in checkAndSubmit.
     */
    String productPrice = "0", diePrice = "0";
    /**
     * Stays null until the process screen returns; checkAndSubmit refuses to submit while it is
     * null.
     */
    private String techProcess = null;

    /**
     * total = productPrice * yield + diePrice, with an empty value or a lone decimal point counted
     * as 0. For example, 2.5 * 100 + 30 gives "280.0". Other values must be numeric, and yield must
     * be an integer, or the parse throws.
     */
    void calculateTotalPrice(String productPrice, String diePrice, String yield) {
        float productFloat = 0, dieFloat = 0;
        int yieldInt = 0;
        if (CommonUtils.isEmpty(productPrice) || productPrice.equals(".")) {
            productFloat = 0;
        } else {
            productFloat = Float.parseFloat(productPrice);
        }

        if (CommonUtils.isEmpty(diePrice) || diePrice.equals(".")) {
            dieFloat = 0;
        } else {
            dieFloat = Float.parseFloat(diePrice);
        }

        if (CommonUtils.isEmpty(yield)) {
            yieldInt = 0;
        } else {
            yieldInt = Integer.parseInt(yield);
        }

        LogUtil.log("MyBigProofingQouteActivity",productFloat+","+yieldInt+","+dieFloat);

        // The result is stored only in the field; this method does not write it to any view.
        totalPrice = "" + (productFloat * yieldInt + dieFloat);
    }

    /**
     * 打开相册后获取图片路径的回调
     */
    private void handlePickedImage(Intent data) {

        // Without result data there is no uri, so nothing is added.
        if (data != null) {
            Uri uri = data.getData();
            Image image = new Image();
            image.uri = uri;
            // This path is later used for the upload and to derive the uploaded file name.
            image.filePath = ImageFileUtil.getRealPath(activity, uri);
            addImage(image);
        }
    }

    /**
     * Called once at the end of initView, after all the views it touches are looked up. addPicTv
     * and insertGroup exist only when action is not 1, and they get listeners only when action is
     * 2. For any other action they stay without listeners.
     */
    private void bindListeners() {
        productPriceEt.addTextChangedListener(new MyBigQouteProductPriceWatcher(this));
        diePriceEt.addTextChangedListener(new MyBigQouteDiePriceWatcher(this));
        techProcessWrapper.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        castTimeTv.setOnClickListener(this);
        if (action == 2) {
            addPicTv.setOnClickListener(this);
            insertGroup.setOnCheckedChangeListener(new MyBigQouteRadioListener(this));
        }
    }

    /**
     * Copies the identity fields of produceCase into the bid fields, then shows them and the
     * case's plating, diamond, packing and environment values. parseCaseDetail calls it after the
     * server's case has replaced the one from the intent.
     */
    private void fillProductInfo() {
        productName = produceCase.getProduct_name();
        productSn = produceCase.getProduct_sn();
        orderNumber = produceCase.getProduct_number();
        qualityId = produceCase.getQuanlity_id();

        description = produceCase.getDescription();
        typeId = produceCase.type_id;
        // For action 1, initView never looks up duColorEt or the other edit fields below, so the
        // method stops after storing the values.
        if (action == 1) {
            return;
        }
        productNameTv.setText(productName);
        productIdTv.setText(productSn);
        orderNumberTv.setText(orderNumber);
        // Quality and type are stored as ids and shown as names through CommonUtils.
        qualityRequestTv.setText(CommonUtils.getProductQualityName(qualityId));
        productFamilyTv.setText(CommonUtils.getProductTypeName(typeId));
        productDescTv.setText(description);

        duColorEt.setText(produceCase.getPlating_color());
        diamondColorEt.setText(produceCase.getDiamond_color());
        packingEt.setText(produceCase.getPacking());
        envRequestEt.setText(produceCase.getEnv_protection());
    }

    /**
     * 点击完成按钮触发
     */
    private void checkAndSubmit() {
        // Reads the displayed total, which replaces whatever calculateTotalPrice stored.
        totalPrice = bigGoodsPriceTv.getText() + "";
        if (CommonUtils.isEmpty(totalPrice)) {
            Toast.makeText(activity, getString(R.string.biggoods_price_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        productPrice = productPriceEt.getText() + "";
        if (CommonUtils.isEmpty(productPrice)) {
            Toast.makeText(activity, getString(R.string.pro_price_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        diePrice = diePriceEt.getText() + "";
        if (CommonUtils.isEmpty(diePrice)) {
            Toast.makeText(activity, getString(R.string.die_price_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        castDate = castTimeTv.getText() + "";
        if (CommonUtils.isEmpty(castDate)) {
            Toast.makeText(activity, getString(R.string.input_design_enddate), Toast.LENGTH_SHORT).show();
            return;
        }
        if (techProcess == null) {
            Toast.makeText(activity, getString(R.string.edit_tec_process), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only for action 2, the case ids and the editable colour, environment, packing, diamond
        // and remark values are taken now, so edits made after loading are sent.
        if (action == 2) {
            quoteId = produceCase.getId();
            productId = produceCase.getProduct_id();
            inquiryId = produceCase.getInquiry_id();
            typeId = produceCase.type_id;
            platingColor = duColorEt.getText()+"";
            envProtection = envRequestEt.getText()+"";
            packing = packingEt.getText()+"";
            diamondColor = diamondColorEt.getText()+"";
            remarkText = remarkEt.getText()+"";
        }
        submitQuote();
    }


    /**
     * 点击提交按钮之后
     */
    private void submitQuote() {
        if (action == 1) {
            new ProofingApi().submitBigBid(this, taskId, caseId, totalPrice, productPrice, diePrice, castDate, techProcess);
        } else {
            images = imageAdapter.getImages();
            if (images.size() > 0) {
                // Counts from zero again, so ids from an earlier submit whose upload failed are
                // not counted twice.
                uploadedIds.clear();
                ToastUtil.showToast(activity, R.string.uploading_image);
                for (int i = 0; i < images.size(); i++) {
                    // Only images with an empty id are uploaded; images that already carry a
                    // server id are skipped.
                    if (images.get(i).id.equals("")) {
                        String uri = images.get(i).filePath;
                        // The upload name is the text after the last slash, so a/b/pic.jpg gives
                        // pic.jpg.
                        String name = uri.substring(uri.lastIndexOf("/") + 1);
                        new ProofingApi().uploadImage(this, activity, uri, name);
                    }
                }
            } else {
                new ProofingApi().submitGoodsBid(this, taskId, productName, productSn, orderNumber,
                        qualityId, typeId, platingColor, envProtection,
                        packing, diamondColor, insertFlag,
                        remarkText, description, quoteId, productId,
                        inquiryId, totalPrice, productPrice, diePrice, castDate, imageIds, techProcess);
            }
        }
    }

    /**
     * 打开图片选择对话框
     */
    private void showImageDialog() {
        // Album is on the positive button and camera on the negative one; the dialog is placed at
        // the bottom of the screen with the dialog_style animations.
        AlertDialog dialog = new AlertDialog.Builder(activity).
                setPositiveButton(R.string.album_text, new MyBigQouteAlbumListener(MyBigProofingQouteActivity.this)).
                setNegativeButton(R.string.camera_text, new MyBigQouteCameraListener(this)).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        dialog.show();
    }

    /**
     * 打开相册
     */
    protected void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); // 开启Pictures画面Type设定为image
        // The picked image comes back under REQUEST_CODE_PICK_IMAGE and goes to handlePickedImage.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    /**
     * 打开照相机
     */
    protected void openCamera() {
        // The camera writes to a file named with the current time in milliseconds plus .jpg,
        // inside the jushi folder on external storage. imagePath is stored before launch because
        // addCapturedImage reads the file from it and does not use the result intent.
        String tStamp;
        String dir = Environment.getExternalStorageDirectory() + "/jushi/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // If storage is not mounted, msg_nosdcard is shown and no camera is launched.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                tStamp = System.currentTimeMillis() + ".jpg";
                File picture = new File(dir, tStamp);
                imagePath = dir + tStamp;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.msg_nosdcard, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 拍照之后，设置图片
     */
    private void addCapturedImage() {
        // Relies on the imagePath that openCamera saved, because the photo is written to that file
        // rather than returned in the result.
        Uri uri = ImageFileUtil.getFileUri(imagePath);
        Image image = new Image();
        image.uri = uri;
        image.filePath = imagePath;
        addImage(image);
    }

    /**
     * Replaces produceCase with the server's "case" object and appends its "arts" entries to arts.
     * If the arts array is missing, the list is left as it is. The arts list is later sent to the
     * process screen as its starting steps.
     */
    protected void parseCaseDetail(JSONObject jsonObject) {
        JSONObject caseObject = jsonObject.getJSONObject("case");
        produceCase = JSON.toJavaObject(caseObject, ProduceCase.class);
        JSONArray artsArray = caseObject.getJSONArray("arts");
        for (int i = 0; artsArray != null && i < artsArray.size(); i++) {
            arts.add(JSON.toJavaObject(artsArray.getJSONObject(i), Art.class));
        }

        fillProductInfo();
    }

    @Override
    public void onError(Exception e) {
        // Only clears the toast; no error message is shown.
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(String tag, Object data) {

    }

    @Override
    public void onMessage(String tag) {

    }

    /**
     * Sent unchanged with the goods bid; it starts as "1".
     */
    String insertFlag = "1";
    /**
     * remarkText is the default remark unless action 2 reads remarkEt. imageIds receives the
     * joined upload ids once every upload has replied.
     */
    private String remarkText = "\u6682\u65e0\u5907\u6ce8", imageIds = "";
    /**
     * Process steps, filled from the case detail or from the process screen; on return they are
     * encoded into techProcess.
     */
    private ArrayList<Art> arts = new ArrayList<>();;
    /**
     * Replaced by the case's product number in fillProductInfo.
     */
    String orderNumber = "0";

    @Override
    public void onData(String tag, Object data) {
        ToastUtil.dismissToast();
        try {
            if (tag.equals("bigQoute")) {
                JSONObject result = JSON.parseObject(data.toString());
                if (result.get("error").toString().equals("0")) {
                    //成功直接返回响应
                    Toast.makeText(this, getString(R.string.big_proofing_qoute_success), Toast.LENGTH_SHORT).show();
                    Intent backIntent = new Intent();
                    // Passes back the position the caller put in the intent, or -1 when there was
                    // none.
                    backIntent.putExtra("position", getIntent().getIntExtra("position", -1));
                    setResult(RESULT_OK, backIntent);
                    finish();
                } else {
                    Toast.makeText(this, result.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } else if (tag.equals("uploadImage")) {
                JSONObject result = JSON.parseObject(data.toString());
                if (result.get("error").toString().equals("0")) {
                    JSONObject img = result.getJSONObject("img");
                    String imgId = "" + img.get("id");
                    // Each success adds one id, so with 3 images the bid goes out on the third
                    // success.
                    uploadedIds.add(imgId);
                    LogUtil.log("MyBigProofingQouteActivity",uploadedIds.size()+","+images.size()+","+ (uploadedIds.size() == images.size()));
                    if (uploadedIds.size() == images.size()) {
                        imageIds = CommonUtils.joinStrings(uploadedIds);
                        new ProofingApi().submitGoodsBid(this, taskId, productName, productSn, orderNumber,
                                qualityId, typeId, platingColor, envProtection,
                                packing, diamondColor, insertFlag,
                                remarkText, description, quoteId, productId,
                                inquiryId, totalPrice, productPrice, diePrice, castDate, imageIds,techProcess);
                        // Cleared after sending, so a later submit starts counting from zero.
                        uploadedIds.clear();
                    }
                } else {
                    Toast.makeText(this, result.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            } else if (tag.equals("caseDetail")) {
                JSONObject result = JSON.parseObject(data.toString());
                if (result.get("error").toString().equals("0")) {
                    // A successful case-detail reply refills produceCase and arts, and then the
                    // views.
                    parseCaseDetail(result);
                } else {
                    Toast.makeText(this, result.get("message").toString(), Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "the data format error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {

        // Kept so toasts and adapters receive this activity as their context.
        activity = this;

        titleView.setText(getString(R.string.big_proofing_qoute));
        titleView.setTextSize(17);

        // Defaults to 2 when the caller sets no action.
        action = getIntent().getIntExtra("action", 2);
        taskId = getIntent().getStringExtra("task_id");
        produceCase = (ProduceCase) getIntent().getSerializableExtra("produceCase");
        // produceCase must be present in the intent, because its id is read here straight away.
        caseId = produceCase.getId();
        // Action 1 requests the sample detail; any other action requests the out-case info.
        if (action == 1) {
            new ProofingApi().getSampleDetail(this, caseId);
        } else {
            new ProofingApi().getOutCaseInfo(this, caseId);
        }
        productNameTv = (TextView) findViewById(R.id.product_name_tv);
        productIdTv = (TextView) findViewById(R.id.product_id_tv);
        orderNumberTv = (TextView) findViewById(R.id.order_number_tv);
        qualityRequestTv = (TextView) findViewById(R.id.quality_request_tv);
        productFamilyTv = (TextView) findViewById(R.id.product_family_tv);
        productDescTv = (TextView) findViewById(R.id.product_dis_tv);

        bigGoodsPriceTv = (TextView) findViewById(R.id.biggoods_price_et);
        productPriceEt = (DrawableRightEditText) findViewById(R.id.product_price_et);
        diePriceEt = (DrawableRightEditText) findViewById(R.id.die_price_et);
        castTimeTv = (TextView) findViewById(R.id.proof_cast_time_tv);

        techProcessWrapper = findViewById(R.id.goto_tec_process_wraper);
        outQuoteWrapper = findViewById(R.id.out_big_qoute_wraper);

        completeBtn = (Button) findViewById(R.id.complete_btn);

        // For action 1 the extra section is hidden, and its image list, tip and form fields are
        // never looked up, so they stay null in that mode.
        if (action == 1) {
            outQuoteWrapper.setVisibility(View.GONE);
        } else {
            outQuoteWrapper.setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter rewrites this tip when an image is deleted.
            imageTip = (TextView) findViewById(R.id.image_tip_tv);
            // The adapter gets the same images list and the tip view.
            imageAdapter = new ImageAdapter(activity, images, imageTip);
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setHasFixedSize(true);

            addPicTv = (TextView) findViewById(R.id.new_add_pic_tv);

            duColorEt = (DrawableRightEditText) findViewById(R.id.ducolor_et);
            envRequestEt = (DrawableRightEditText) findViewById(R.id.environment_request_et);

            packingEt = (DrawableRightEditText) findViewById(R.id.packe_et);
            diamondColorEt = (DrawableRightEditText) findViewById(R.id.diamoncolor_et);
            insertGroup = (RadioGroup) findViewById(R.id.insert_group);
            yesRadio = (RadioButton) findViewById(R.id.yes_rbtn);
            noRadio = (RadioButton) findViewById(R.id.no_rbtn);
            remarkEt = (DrawableRightEditText) findViewById(R.id.remark_et);
        }
        bindListeners();
    }


    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bigproofing_qoute_activity;
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();

    }

    /**
     * Request codes must differ from one another so that onActivityResult can route each result.
     */
    protected static final int REQUEST_CODE_ADD_PROCESS = 10078;
    protected static final int REQUEST_CODE_CAPTURE_CAMEIA = 0x0002;
    protected static final int REQUEST_CODE_PICK_IMAGE = 0x0001;
    protected static final int REQUEST_CODE_DATE_PICK = 1071;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("MyBigProofingQouteActivity",requestCode+","+resultCode);
        // Only RESULT_OK is handled, so a cancelled pick, date, photo or process screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    handlePickedImage(data);
                    break;
                case REQUEST_CODE_DATE_PICK:
                    // The chosen date goes into castTimeTv, and checkAndSubmit reads it from there
                    // as the delivery date.
                    castTimeTv.setText(data.getStringExtra("selectedDate"));
                    break;
                case REQUEST_CODE_CAPTURE_CAMEIA:
                    addCapturedImage();
                    break;
                case REQUEST_CODE_ADD_PROCESS:
                    // Replaces arts with the process screen's list and encodes it. A non-null
                    // techProcess is what lets checkAndSubmit go on.
                    arts = (ArrayList<Art>) data.getSerializableExtra("arts");
                    techProcess = CommonUtils.toEncodedJson(arts);
                    break;
            }


        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.proof_cast_time_tv://选择交期
                startActivityForResult(new Intent(this, DateSelectActiviyty.class), REQUEST_CODE_DATE_PICK);
                break;
            case R.id.goto_tec_process_wraper://跳转到工艺流程页面
                // The process screen gets flag 1, the mode, the case id and the current arts; its
                // result returns under REQUEST_CODE_ADD_PROCESS.
                Intent addProcessIntnet = new Intent(activity, Process.class);
                addProcessIntnet.putExtra("flag",1);
                addProcessIntnet.putExtra("action",action);
                addProcessIntnet.putExtra("case_id", produceCase.getId());
                addProcessIntnet.putExtra("arts", arts);
                startActivityForResult(addProcessIntnet, REQUEST_CODE_ADD_PROCESS);
                break;
            case R.id.new_add_pic_tv:
                showImageDialog();
                break;
            case R.id.complete_btn:
                checkAndSubmit();
                break;
        }
    }
}
