/*
 * Lets the user crop an image shown on screen and returns the crop as a saved file. initView
 * decodes the image from the "iamgePath" extra into cropSrcView and registers with PhotoCropView,
 * whose onBoundsChanged callback keeps the latest rectangle in the crop fields. Tapping the right
 * toolbar text runs captureScreen, cropBitmap, saveBitmap and onFinish in that order, each
 * consuming the bitmap of the step before, then sets the saved path as the result.
 */
package com.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.platform.base.ImageFileUtil;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.view.BoundsListener;
import com.platform.view.PhotoCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 剪切图片
 */
public final class ImageCropActivity extends ToolbarTitleActivity implements BoundsListener {
  Activity activity;
  private ImageView cropSrcView;
  private PhotoCropView cropView;
  private String imagePath;
  /**
   * Last rectangle from onBoundsChanged, read by cropBitmap; right minus left and bottom minus top
   * give the output size.
   */
  private int cropLeft, cropTop, cropRight, cropBottom;
  /**
   * Pixel height of R.dimen.title_height, added to the top edge in cropBitmap.
   */
  private float titleHeight;
  /**
   * Path handed back to the caller; saveBitmap sets it to an empty string when the file can't be
   * opened.
   */
  private String cropFilePath;
  private File cropFile;


  /**
   * 截取屏幕
   */
  private Bitmap captureScreen(Activity activity) {
    // Snapshots the whole window through the decor view's drawing cache, then cuts off the status
    // bar, whose height is the top of the visible display frame; e.g. a 1080x1920 display with a
    // 60 px status bar gives a 1080x1860 bitmap starting at row 60.
    View cv = activity.getWindow().getDecorView();
    cv.setDrawingCacheEnabled(true);
    cv.buildDrawingCache();
    Bitmap drawingCache = cv.getDrawingCache();
    Rect frame = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    int statusBarHeight = frame.top;
    int width =
        activity
            .getWindowManager()
            .getDefaultDisplay().getWidth();
    int height =
        activity
            .getWindowManager()
            .getDefaultDisplay().getHeight();
    Bitmap bp;
    bp =
        Bitmap.createBitmap(drawingCache, 0, statusBarHeight, width, height - statusBarHeight);
    // Cache released once the subset has been copied out; the caller owns only bp.
    cv.destroyDrawingCache();
    drawingCache.recycle();
    return bp;
  }

  private Bitmap cropBitmap(Bitmap bmpOrg) {
    // Shifts the top edge down by titleHeight while width and height come straight from the
    // bounds; e.g. bounds (100,200,500,600) with titleHeight 48 copy a 400x400 region starting at
    // (100,248). bmpOrg is recycled, so it must not be reused.
    Bitmap bmp = Bitmap
        .createBitmap(bmpOrg, cropLeft, cropTop + (int) titleHeight, cropRight - cropLeft,
            cropBottom - cropTop);
    bmpOrg.recycle();
    return bmp;
  }

  private void saveBitmap(Bitmap bmp) {
    // Writes into the "jushi" folder at the root of external storage, named by the current time in
    // ms, and records both path and File before writing so onFinish can scan it.
    File appPath = new File(Environment.getExternalStorageDirectory(), "jushi");
    if (!appPath.exists()) appPath.mkdir();
    String fileName = System.currentTimeMillis() + ".jpg";
    File bitfile = new File(Environment.getExternalStorageDirectory() + "/jushi/" + fileName);

    cropFilePath = Environment.getExternalStorageDirectory() + "/jushi/" + fileName;
    cropFile = bitfile;
    //create a file to write bitmap data
    try {
      // A create failure is only logged; opening the stream below decides whether saving goes on.
      bitfile.createNewFile();
    } catch (IOException ie) {
      ie.printStackTrace();
    }
    FileOutputStream out = null;

    try {
      out = new FileOutputStream(bitfile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // 无法写入时不返回路径，调用方把空串当作未裁剪
      Toast.makeText(this, R.string.msg_nosdcard, Toast.LENGTH_LONG).show();
      cropFilePath = "";
      return;
    }
    // The bitmap is redrawn through copyBitmap, which recycles bmp, before being compressed into
    // the stream.
    copyBitmap(bmp).compress(Bitmap.CompressFormat.PNG, 80, out);
    try {
      out.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 复制图片
   *
   * @param bitmap 原图
   * @return 复制后的图片
   */
  public Bitmap copyBitmap(Bitmap bitmap) {
    // Draws the source onto a new RGB_565 bitmap of the same size with anti-alias, filtering and
    // dither, which drops alpha; the source is recycled, so callers hand over ownership.
    Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bmp);
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    bitmap.recycle();
    return bmp;
  }

  @Override
  public void onBoundsChanged(int x1, int y1, int x2, int y2) {
    cropLeft = x1;
    cropTop = y1;
    cropRight = x2;
    cropBottom = y2;
  }

  @Override
  protected void onHomeSelected() {
    finish();
  }

  @Override
  protected void initView() {
    activity = this;

    titleView.setText(getString(R.string.image_crop));
    titleView.setTextSize(16);
    cropSrcView = (ImageView) findViewById(R.id.photo_crop_src);
    cropView = (PhotoCropView) findViewById(R.id.photo_crop);
    cropView.setLocationListener(this);
    titleHeight = getResources().getDimension(R.dimen.title_height);
    Bundle extras = getIntent().getExtras();
    imagePath = extras.getString("iamgePath");
    cropSrcView.setImageBitmap(ImageFileUtil.decodeSampledBitmap(imagePath));
    rightTextView.setVisibility(View.VISIBLE);
    rightTextView.setOnClickListener(this);
  }

  @Override
  protected int getHomeIconRes() {
    return R.mipmap.return_arrow;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f_photo_crop;
  }

  void onFinish() {
    // Asks the media scanner to index cropFile, which saveBitmap sets, so this must run after
    // saveBitmap.
    MediaScannerConnection.scanFile(ImageCropActivity.this, new String[] { cropFile.toString() },
        null, new MediaScanCallback(ImageCropActivity.this));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    cropSrcView.setImageBitmap(null);
  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.right_textview:
        // Each step recycles its input, so the order can't change and no intermediate bitmap may
        // be kept.
        Bitmap bmpOrg = captureScreen(activity);
        Bitmap bmp = cropBitmap(bmpOrg);
        saveBitmap(bmp);
        onFinish();  // 通知系统库更新图片

        cropSrcView.setImageBitmap(null);
        Intent data = new Intent();
        // The caller reads "cropImagePath"; an empty value means nothing was written.
        data.putExtra("cropImagePath", cropFilePath);
        setResult(RESULT_OK, data);
        break;
    }

  }
}
