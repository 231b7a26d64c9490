/*
 * Binds a list of local images to RecyclerView rows, each with a thumbnail and a delete button.
 * Thumbnails come from the application's image cache, with a small bitmap decoded from the file
 * path on a miss. Delete clicks go through ImageDeleteClickListener back to removeImage, which
 * drops the image from the shared list, refreshes every row and rewrites the tip text with the new
 * count.
 */
package com.platform.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.base.BaseApplication;
import com.platform.base.ImageFileUtil;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.ImageVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    private ArrayList<Image> images = new ArrayList<Image>();
    private Activity activity;
    private TextView tipText;
    private BaseApplication app;

    public ImageAdapter(Activity activity, ArrayList<Image> images, TextView tipText) {
        // Keeps the caller's list itself, not a copy, so removeImage changes the caller's list and
        // getImages returns that same list.
        this.images = images;
        this.tipText = tipText;
        this.activity = activity;
        this.app = (BaseApplication) activity.getApplication();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageVH)holder, position);
    }

    public void bindImage(ImageVH holder, int position) {
        final Image image = images.get(position);
        if (image.uri != null) {
            // Only images with a uri are loaded here; the cache key is the file name taken from
            // filePath. A miss decodes a downscaled bitmap and stores it only when decoding
            // succeeded, so a failed decode is tried again on the next bind.
            Bitmap cacheBit = app.getImageCache().get(CommonUtils.getFileName(image.filePath));
            if (cacheBit == null) {
                cacheBit = ImageFileUtil.decodeSmallBitmap(image.filePath);
                if (cacheBit != null) {
                    app.getImageCache().put(CommonUtils.getFileName(image.filePath),cacheBit);
                }
            }

            if (cacheBit != null) {
                holder.imageView.setImageBitmap(cacheBit);
            }
        } else if (image.thumb != null || image.mid != null) {

        } else if (image.src != null) {

        }

        // Setting the listener on every bind replaces whatever a recycled holder carried before.
        holder.imageView.setOnClickListener(EmptyClickListener.getInstance());//set nothing
        // The listener captures the Image object, not the position, so a delete still hits the
        // right item after earlier removals shift positions.
        holder.delete_imageview.setOnClickListener(ImageDeleteClickListener.create(this, image));
    }

    public ImageVH createImageHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_image_item, parent, false);
        ImageVH vh = new ImageVH(rootView);
        vh.imageView = (ImageView) rootView.findViewById(R.id.imageview);
        vh.delete_imageview = (ImageView) rootView.findViewById(R.id.delete_imageview);
        return vh;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    void removeImage(Image image, View view) {
        // remove(Object) drops the first element equal to image; e.g. deleting one of 3 images
        // makes the tip read image_tip1, then 2, then image_tip2.
        images.remove(image);
        notifyDataSetChanged();
        if (tipText != null) {
            tipText.setText(activity.getResources().getString(R.string.image_tip1) + images.size() + activity.getResources().getString(R.string.image_tip2));
        }
    }

    static void doNothing(View v) {
        //do nothing
    }

    public void refreshImages() {
        notifyDataSetChanged();
    }
}
