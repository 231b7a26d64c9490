/*
 * Edits the current user's portrait and nickname and reports the changes back to the caller.
 * Tapping the portrait opens a bottom dialog whose album or camera choice leads, through request
 * codes 1 and 2, to the crop screen under code 3, and a non-empty crop is uploaded straight away.
 * A successful upload rewrites the returned src onto AppConfig.baseUrl, stores it on the
 * application's user and shows it. The nickname row opens PersonalSetActivity under code 10101.
 * The result intent set in initView carries flag, raised by 1 per successful upload and by 2 per
 * nickname return.
 */
package com.platform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.request.UserApi;
import com.platform.base.AppConfig;
import com.platform.base.BaseApplication;
import com.platform.base.ImageFileUtil;
import com.platform.base.JsonUtil;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.User;
import com.platform.view.ToastUtil;

import java.io.File;

public class UserInfoSetActivity extends ToolbarTitleActivity implements ResultCallback {
    // 图像
    private SimpleDraweeView portraitView;
    private RelativeLayout nicknameLayout;
    // 字符
    private TextView nicknameText;

    /**
     * Image handed to the crop screen, set by the album branch or by openCamera.
     */
    private String pendingImagePath = "";
    private String croppedImagePath = "";

    /**
     * setResult keeps this same object, so extras put on it later still reach the caller when the
     * activity finishes.
     */
    private Intent backIntent = new Intent();
    /**
     * For example, one successful upload and one nickname return make it 3; with no change it is
     * never put and the extra is absent.
     */
    private int flag = 0;
    private User user;
    private BaseApplication baseApplication;

    /**
     * 调用相机
     */
    void onCameraChosen(DialogInterface dialog, int which) {
        openCamera();
    }

    /**
     * 调用相册
     */
    void onAlbumChosen(DialogInterface dialog, int which) {
        openAlbum();
    }

    /**
     * 更改图像的时候提示的信息框
     * 两个选择
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button is the album and the negative the camera; each listener only
        // forwards to onAlbumChosen or onCameraChosen.
        AlertDialog dialog = builder.setPositiveButton(R.string.album_text , UserInfoAlbumListener.create(this))
                .setNegativeButton(R.string.camera_text , UserInfoCameraListener.create(this))
                .create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        dialog.show();
        // show does not wait for a choice, so the portrait becomes tappable again as soon as the
        // dialog is up.
        portraitView.setEnabled(true);
    }

    /**
     * 选取裁剪后的图片
     */
    private void startCrop() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("iamgePath", pendingImagePath);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onError(Exception ex) {
        // A failed upload leaves flag, the user object and the shown portrait unchanged.
        Toast.makeText(this , R.string.upload_file_fail , Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(String title , Object object) {

    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this , message , Toast.LENGTH_SHORT).show();
        ToastUtil.clearToast();
    }

    @Override
    public void onData(String title , Object object) {
        if (title.equals("uploadImage")) {
            JSONObject jo = JSON.parseObject(object.toString());
            if (jo.get("error").toString().equals("0")) {
                flag++;
                backIntent.putExtra("flag" , flag);
                ToastUtil.dismissToast();
                // The fixed server prefix is replaced by AppConfig.baseUrl, e.g. prefix +
                // "img/a.jpg" becomes baseUrl + "img/a.jpg"; a src without that prefix is kept as
                // is.
                String imagePath = JsonUtil.getString(jo, "src")
                        .replace("http://www.server.example/", AppConfig.baseUrl);
                Uri uri = Uri.parse(imagePath);
                user.getHeadimage().setSrc(imagePath);
                user.getHeadimage().setThumb(imagePath);
                portraitView.setImageURI(uri);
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
        baseApplication = (BaseApplication) getApplication();
        // This is the application's own user object, so edits made here are visible to any other
        // code reading it.
        user = baseApplication.getCurrentUser();
        // Set before any edit so the caller gets RESULT_OK even if nothing changed.
        setResult(Activity.RESULT_OK , backIntent);

        titleView.setText(getString(R.string.user_info));
        titleView.setTextSize(17);
        portraitView = (SimpleDraweeView) findViewById(R.id.portrait_draweeView);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        nicknameLayout = (RelativeLayout) findViewById(R.id.user_info_ni);
        nicknameText.setText(user.getNickname());
        // Requires an "image" extra in the starting intent and applies the same prefix rewrite as
        // onData.
        Uri uri = Uri.parse(getIntent().getExtras().getString("image").
                replace("http://www.server.example/", AppConfig.baseUrl));

        portraitView.setImageURI(uri);
        portraitView.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_set;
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
                if (data != null) {
                    Uri uri = data.getData();
                    pendingImagePath = ImageFileUtil.getRealPath(this, uri);
                    startCrop();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    startCrop();
                }
                break;
            case 3:
                if (data != null) {
                    croppedImagePath = data.getStringExtra("cropImagePath");
                    // The crop is uploaded right away, without a preview or confirm step.
                    if (!croppedImagePath.equals("")) {
                        ToastUtil.showToast(this , getString(R.string.uploading_image));
                        UserApi api = new UserApi();
                        // The file name after the last slash becomes the upload name, e.g.
                        // "/x/crop/9.jpg" gives "9.jpg".
                        String imageName = croppedImagePath.substring(croppedImagePath.lastIndexOf("/") + 1);
                        api.uploadImage(this , this , croppedImagePath , imageName);
                    }
                }
                break;
            // Runs for any result code, so returning from the nickname screen in any way adds 2
            // and re-reads the nickname from the user object.
            case 10101:
                flag += 2;
                backIntent.putExtra("flag" , flag);
                nicknameText.setText(user.getNickname());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrait_draweeView:
                // Disabled so a second quick tap cannot open another dialog before this one is
                // shown.
                portraitView.setEnabled(false);
                showImageSourceDialog();
                break;
            case R.id.user_info_ni:
                Intent setNickname = new Intent(this, PersonalSetActivity.class);
                setNickname.putExtra("pen_cen", 7);
                setNickname.putExtra("pen_cen_data" , user.getNickname());
                startActivityForResult(setNickname, 10101);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 打开相册
     */
    protected void openAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, 1);
    }

    /**
     * 打开照相机
     */
    protected void openCamera() {
        // Builds the folder under external storage and creates it when missing; mkdir makes only
        // that last level.
        String path = Environment.getExternalStorageDirectory() + "/jushi/";
        File fileDirectory = new File(path);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir();
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Timestamp names give every capture its own file, e.g. 1500000000000.jpg.
                String fileName = System.currentTimeMillis() + ".jpg";
                File myCaptureFile = new File(path, fileName);
                pendingImagePath = path + fileName;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to this file and returns no image data, which is why the
                // camera branch ignores data.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myCaptureFile));
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                startActivityForResult(cameraIntent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No mounted storage means no place for the photo, so the camera is not opened.
            Toast.makeText(this, R.string.msg_nosdcard, Toast.LENGTH_LONG).show();
        }
    }
}
