/*
 * Moves images between files, URIs and Bitmaps. It resolves a file path from a file or content
 * URI, writes a Bitmap as a JPEG into the app's image directory, and decodes files either at full
 * size or downsampled. The two downsampling decoders share calculateInSampleSize. A first pass
 * reads only the image bounds, calculateInSampleSize turns them into a sample size, and a second
 * pass does the real decode with it.
 */
package com.platform.base;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileUtil {
    /**
     * Picks the larger of the rounded height and width ratios, so the image shrinks enough on the
     * side that fits worse; returns 1 when the image already fits. For a 4000x3000 image against
     * 600x1024, widthRatio is round(6.67)=7 and heightRatio is round(2.93)=3, giving 7. Because
     * the ratios are rounded rather than ceiled, a side can stay above the request: a height of
     * 2400 against 1024 gives round(2.34)=2 and decodes to 1200.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    public static Uri getFileUri(String path){
        return Uri.fromFile(new File(path));
    }

    public static String getImageDirectory(){
        // Plain string concatenation: no separator is inserted between the storage root and
        // AppConfig.appDir, only one after it.
        return Environment.getExternalStorageDirectory() +AppConfig.appDir+ File.separator;
    }

    /***
     * 从Uri中取出文件路径
     * @param context
     * @param contentUri
     * @return
     */
    public static String getRealPath(Context context, Uri contentUri) {
        String path = null;
        if(contentUri != null) {
            final String scheme = contentUri.getScheme();
            // Returns null for a null URI, for any scheme other than file or content, and for a
            // content URI whose query yields no cursor, no row or no DATA column.
            if(scheme == null)
                path = contentUri.getPath();
            else if("file".equals(scheme)) {
                path = contentUri.getPath();
            } else if("content".equals(scheme)){
                // Asks the content provider for the MediaStore DATA column of the first matching
                // row.
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(contentUri,proj,null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    /***
     * 保存图片
     * @param bmp
     * @param fileName
     * @return
     */
    public static String saveBitmap(Bitmap bmp, String fileName) {
        String tempName  = CommonUtils.getFileName(fileName);
        LogUtil.log("ImageFileUtil","tempName:"+tempName);
        String dir = getImageDirectory();
        File filePath = new File(dir);
        if(!filePath.exists()){
            // mkdir creates only the last directory level, and its result is not checked.
            filePath.mkdir();
        }
        File file = new File(dir,tempName);
        if(file.exists()){
            // An existing file with the same name is removed so the new JPEG replaces it.
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written as JPEG at quality 100. Any exception is printed and swallowed, and the path
            // below is returned whether or not the write succeeded.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return dir+tempName;
    }

    public static Bitmap loadBitmap(String src){
        LogUtil.log("ImageFileUtil","src:"+src);
        return  BitmapFactory.decodeFile(src,null);
    }

    /**
     * 获取符合最大长宽的bitmap
     * @param path
     * @return
     */
    public static Bitmap decodeSampledBitmap(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels. The second
        // decode uses the computed sample size to bring the result near 600 wide and 1024 high.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options,600,1024);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按320*320压缩
     * @param filePath
     * @return
     */
    public static Bitmap decodeSmallBitmap(String filePath){
        LogUtil.log("ImageFileUtil","getCompressSmallImage filePath:"+filePath);
        // 首先进行压缩
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只解析图片边沿，获取宽高
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, newOpts);
        // Uses the same rule as decodeSampledBitmap but bounded at 320 by 320. For example, a
        // 1280x960 image gives ratios round(4)=4 and round(3)=3, so it decodes at 1/4 size,
        // 320x240.
        newOpts.inSampleSize = calculateInSampleSize(newOpts,320,320);
        newOpts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, newOpts);
    }


}
