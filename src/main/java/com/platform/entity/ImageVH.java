/*
 * Holds one image row's views, a picture and a delete icon, which stay null until assigned. The
 * constructor stores only the root view.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ImageVH extends RecyclerView.ViewHolder {
	private static final String TAG = "ImageVH";
	public View rootView;
	public ImageView imageView;
	public ImageView delete_imageview;
	
	public ImageVH(View rootView) {
		super(rootView);
		this.rootView = rootView;
	}
}
