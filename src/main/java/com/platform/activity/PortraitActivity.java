/*
 * Lets the user choose a portrait from the album or the camera, crop it and upload it. Both
 * sources set imagePath and call startCrop, and request codes 1 (album), 2 (camera) and 3 (crop)
 * route each returning screen to its branch of onActivityResult. A returned crop is previewed and
 * kept in cropImagePath, and tapping the toolbar's right text uploads it only when that path is
 * non-empty. The upload outcome arrives through the ResultCallback methods, and a zero error code
 * opens Gate and closes this screen.
 */
package com.platform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.request.UserApi;
import com.platform.base.ImageFileUtil;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.view.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PortraitActivity extends ToolbarTitleActivity implements ResultCallback {
    private ImageView portraitImage;
    private TextView usernameText;
    /**
     * Starts as "" and is replaced by each crop result; the upload tap only acts when it is
     * non-empty.
     */
    private String cropImagePath = "";
    /**
     * Source for the crop screen, set from the picked URI in the album branch or by openCamera
     * before the camera launches.
     */
    private String imagePath;
    private Button cameraButton;
    private Button albumButton;

    /**
     * 根据path解码Bitmap
     */
    private Bitmap decodeBitmap(String path) {
        // The result stays null when the file cannot be opened, and BitmapFactory also returns
        // null for data it cannot decode.
        Bitmap bitmap = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 给按钮绑定监听器
     */
    private void bindClickListeners() {
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /**
     * 选取裁剪后的图片
     */
    private void startCrop() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("iamgePath", imagePath);
        intent.putExtras(bundle);
        // Request code 3 sends the crop screen's answer to the crop branch of onActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onError(Exception ex) {
        // Undoes the disable set before the upload, so the user can try again after a failure.
        rightTextView.setEnabled(true);
        Toast.makeText(this , R.string.upload_file_fail , Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(String title , Object object) {

    }

    @Override
    public void onMessage(String message) {
        rightTextView.setEnabled(true);
        Toast.makeText(this , message , Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
    }

    @Override
    public void onData(String title , Object object) {
        rightTextView.setEnabled(true);
        if(title.equals("uploadImage")) {
            JSONObject jo = JSON.parseObject(object.toString());
            // The error field is compared as text, so both a number 0 and a string "0" count as
            // success.
            if(jo.get("error").toString().equals("0")) {
                ToastUtil.dismissToast();
                // Gate opens and this screen finishes, so Back does not return to the portrait
                // picker.
                startActivity(new Intent(this , Gate.class));
                finish();
            } else {
                Toast.makeText(this , jo.get("message").toString() , Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        titleView.setText(getString(R.string.portrait_set));
        titleView.setTextSize(17);
        rightTextView.setVisibility(View.VISIBLE);

        portraitImage = (ImageView) findViewById(R.id.portrait_imageview);
        usernameText = (TextView) findViewById(R.id.username_text);
        cameraButton = (Button) findViewById(R.id.get_from_carema_btn);
        albumButton = (Button) findViewById(R.id.get_from_album_btn);
        bindClickListeners();

    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portrait;
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled pick returns null data, so nothing is cropped; the result code is
                // not checked here.
                if (data != null) {
                    Uri uri = data.getData();
                    // Resolves the picked URI to a file path for the crop screen.
                    imagePath = ImageFileUtil.getRealPath(this, uri);
                    startCrop();
                }
                break;
            case 2:
                // The camera writes to the imagePath set in openCamera, so no result data is
                // needed. Cropping starts only when a photo was taken.
                if (resultCode == RESULT_OK) {
                    startCrop();
                }
                break;
            case 3:
                // Backing out of the crop screen returns no data and keeps the last crop.
                if (data != null) {
                    cropImagePath = data.getStringExtra("cropImagePath");
                    if (!cropImagePath.equals("")) {
                        Bitmap bitmap = decodeBitmap(cropImagePath);
                        portraitImage.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.get_from_carema_btn:
                openCamera();
                break;
            case R.id.get_from_album_btn:
                openAlbum();
                break;
            case R.id.right_textview:
                if(!cropImagePath.equals("")) {
                    // Stays disabled until the reply or the failure re-enables it, which blocks
                    // repeated uploads while one is running.
                    rightTextView.setEnabled(false);
                    ToastUtil.showToast(this , getString(R.string.uploading_image));
                    UserApi api = new UserApi();
                    // Uses the part after the last slash as the upload name, e.g.
                    // "/sdcard/crop/123.jpg" gives "123.jpg"; with no slash, lastIndexOf gives -1
                    // and the whole path is used.
                    String imageName = cropImagePath.substring(cropImagePath.lastIndexOf("/") + 1);
                    api.uploadImage(this , this , cropImagePath , imageName);
                }
        }
    }

    /**
     * 打开相册
     */
    protected void openAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        // Request code 1 routes the chosen image to the album branch of onActivityResult.
        startActivityForResult(albumIntent, 1);
    }

    /**
     * 打开照相机
     */
    protected void openCamera() {
        // The file name is appended to this path directly below, so it must end with a separator
        // for imagePath to name the same file the camera writes.
        String path = ImageFileUtil.getImageDirectory();
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // A millisecond timestamp gives each capture its own file, e.g. 1500000000000.jpg.
                String fileName = System.currentTimeMillis() + ".jpg";
                File myCaptureFile = new File(path, fileName);
                imagePath = path + fileName;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera saves to this file and returns no image data, which
                // is why the camera branch only checks the result code.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myCaptureFile));
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                startActivityForResult(cameraIntent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without mounted external storage there is nowhere to save the photo, so the camera
            // is not started.
            Toast.makeText(this, R.string.msg_nosdcard, Toast.LENGTH_LONG).show();
        }
    }
}
