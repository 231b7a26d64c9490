/*
 * ListView adapter for products. getView inflates or reuses a row with a ProductVH tag, and
 * bindView shows the first image, the name, the serial label and a delete action. Local images are
 * decoded once and kept in the application's image cache by file name; remote thumbs load by URI.
 * Deleting a product removes it here and from CreateInquiryActivity's static list, then signals
 * that activity's handler.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.myplatformnquiry.CapacityProductDetail;
import com.platform.base.AppConfig;
import com.platform.base.BaseApplication;
import com.platform.base.ImageFileUtil;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.Product;
import com.platform.entity.ProductVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter{

	private ArrayList<Product> products = new ArrayList<Product>();
	/**
	 * When true, rows offer delete; otherwise the delete label is hidden and tapping the row opens
	 * the detail screen.
	 */
	private boolean deletable = true;
 	private Activity activity;
	private BaseApplication app;
	
	
	public ProductListAdapter(Activity activity,ArrayList<Product> products){
  		this.products = products;
  		this.activity = activity;
  		// The cast requires the activity's Application to be a BaseApplication, whose image cache
  		// bindView uses.
  		app = (BaseApplication)activity.getApplication();
 	}
	

	public void bindView(ProductVH productHolder, int position) {
		final Product product = products.get(position);
		
		// Cleared first, so a recycled row keeps no other product's picture.
		productHolder.product_imageview.setImageURI(null);
		if(product.images.size() > 0 ){
  			Image image = product.images.get(0);
			if(image.filePath != null){
				// On a cache miss the file is decoded and stored under the same name, but only if
				// decoding succeeded. A failed decode is therefore retried on each later bind.
				Bitmap bitmap = app.getImageCache().get(CommonUtils.getFileName(image.filePath));
				if(bitmap == null){
					bitmap = ImageFileUtil.decodeSmallBitmap(image.filePath);
					if(bitmap != null){
						app.getImageCache().put(CommonUtils.getFileName(image.filePath), bitmap);
					}
				}
 
 				if(bitmap != null){
 					productHolder.product_imageview.setImageBitmap(bitmap);
 				}
				
			}else if(image.thumb != null){
 				// The image host prefix is swapped for AppConfig.baseUrl, so thumbs load from the
 				// configured server.
 				Uri uri = Uri.parse(image.thumb.replace("http://www.host.example/", AppConfig.baseUrl));
				productHolder.product_imageview.setImageURI(uri);
			}
		}
		 
		
 
		productHolder.product_name_text.setText(product.product_name);
		productHolder.product_id_text.setText(activity.getResources().getString(R.string.product_id) + product.product_sn);
		if(deletable){
			productHolder.product_delete_text.setOnClickListener(ProductListDeleteListener.create(this, product));
		}else{
			productHolder.product_delete_text.setVisibility(View.GONE);
			productHolder.rootView.setOnClickListener(ProductListDetailListener.create(this, product));
		}
		
	}
	  


	
	void openDetail(Product product, View view) {
		Intent intent = new Intent(activity, CapacityProductDetail.class);
		Bundle bundle = new Bundle();
		// The whole Product travels as a Serializable extra under the key product.
		bundle.putSerializable("product", product);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	final void removeProduct(Product product, View view) {
		 
			// Removal uses equals and drops only the first match. The list refresh runs before the
			// activity is told.
			products.remove(product);
			notifyDataSetChanged();
			 
		 

		CreateInquiryActivity.products.remove(product);
		// Sent after the product is removed from CreateInquiryActivity's static list, so the
		// handler sees the shortened list.
		Message msg = new Message();
		msg.what = 1;
		CreateInquiryActivity.handler.sendMessage(msg);
	}


	@Override
	public int getCount() {
 		return products.size();
	}


	@Override
	public Object getItem(int position) {
  		return products.get(position);
	}


	@Override
	public long getItemId(int position) {
 		return position;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProductVH productHolder;
		
		// Views are looked up only when a row is first inflated; recycled rows get the holder back
		// from the tag.
		if(view == null){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent,false);
			productHolder = new ProductVH(view);
			productHolder.product_imageview = (SimpleDraweeView) view.findViewById(R.id.product_imageview);
			productHolder.product_name_text = (TextView) view.findViewById(R.id.product_name_text);
			productHolder.product_id_text = (TextView) view.findViewById(R.id.product_id_text);
			productHolder.product_delete_text = (TextView) view.findViewById(R.id.product_delete_text);
			view.setTag(productHolder);
 		}else{
			productHolder =  (ProductVH)view.getTag();
		}
		
		bindView(productHolder, position);
		return view;
	}
	
	 

}
