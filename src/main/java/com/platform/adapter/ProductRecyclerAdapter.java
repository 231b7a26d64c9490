/*
 * RecyclerView adapter for products. createHolder inflates a row and collects its views in a
 * ProductVH. bindView shows the first image, the name and the serial label, plus either a delete
 * action or a row tap that opens detail. Unlike ProductListAdapter, it decodes local images on
 * every bind without a cache and takes deletable from its constructor. Removing a product updates
 * this list, CreateInquiryActivity's static list and that activity's handler.
 */
package com.platform.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.CreateInquiryActivity;
import com.platform.activity.myplatformnquiry.CapacityProductDetail;
import com.platform.base.AppConfig;
import com.platform.base.ImageFileUtil;
import com.platform.capacity.R;
import com.platform.entity.Image;
import com.platform.entity.Product;
import com.platform.entity.ProductVH;

import java.util.ArrayList;

public class ProductRecyclerAdapter extends RecyclerView.Adapter{

	private ArrayList<Product> products = new ArrayList<Product>();
	private boolean deletable = true;
 	private Context context;
	
	/**
	 * Leaves products empty, so getItemCount returns 0, and leaves context null.
	 */
	public ProductRecyclerAdapter(){
		
	}
	/**
	 * The list is kept by reference, so removeProduct edits the caller's list too.
	 */
	public ProductRecyclerAdapter(Context context, ArrayList<Product> products, boolean deletable){
  		this.products = products;
		this.context = context;
		this.deletable = deletable;
	}
	
	@Override
	public int getItemCount() {

		return products.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
  		return createHolder(viewGroup,viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
  		bindView((ProductVH) holder,position);
	}
	
	public void bindView(ProductVH productHolder, int position) {
		final Product product = products.get(position);
		
		// Only the first image is shown. A local filePath takes precedence over a remote thumb.
		// The view is cleared first, so a recycled row keeps no other product's picture.
		productHolder.product_imageview.setImageURI(null);
		if(product.images.size() > 0 ){
  			Image image = product.images.get(0);
			if(image.filePath != null){
 				// When decoding yields null, the view stays cleared.
 				Bitmap bitmap = ImageFileUtil.decodeSmallBitmap(image.filePath);
 				if(bitmap != null){
 					productHolder.product_imageview.setImageBitmap(bitmap);
 				}
				
			}else if(image.thumb != null){
 				// The image host is rewritten to baseUrl, as in ProductListAdapter.
 				Uri uri = Uri.parse(image.thumb.replace("http://www.host.example/", AppConfig.baseUrl));
				productHolder.product_imageview.setImageURI(uri);
			}
		}
		 
		
 
		productHolder.product_name_text.setText(product.product_name);
		productHolder.product_id_text.setText(context.getResources().getString(R.string.product_id) + product.product_sn);
		// With deletable false the delete label is hidden and the whole row opens detail; with
		// true only the delete label gets a listener.
		if(deletable){
			productHolder.product_delete_text.setOnClickListener(ProductDeleteListener.create(this, product));
		}else{
			productHolder.product_delete_text.setVisibility(View.GONE);
			productHolder.rootView.setOnClickListener(ProductDetailListener.create(this, product));
		}
		
	}
	 

	public ProductVH createHolder(ViewGroup parent, int viewType) {
		ProductVH productHolder;
		View view;
		// Inflated against the parent without attaching it, so RecyclerView can add the row later
		// with the parent's layout params.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent,false);
		productHolder = new ProductVH(view);
		productHolder.product_imageview = (SimpleDraweeView) view.findViewById(R.id.product_imageview);
		productHolder.product_name_text = (TextView) view.findViewById(R.id.product_name_text);
		productHolder.product_id_text = (TextView) view.findViewById(R.id.product_id_text);
		productHolder.product_delete_text = (TextView) view.findViewById(R.id.product_delete_text);
		return productHolder;
	}
	
	void openDetail(Product product, View view) {
		Intent intent = new Intent(context, CapacityProductDetail.class);
		Bundle bundle = new Bundle();
		// The Product goes as a Serializable extra under the key product.
		bundle.putSerializable("product", product);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	void removeProduct(Product product, View view) {
		 
			// Removes only the first equal product, then refreshes every row with
			// notifyDataSetChanged rather than a single-item notice.
			products.remove(product);
			notifyDataSetChanged();
		 

		CreateInquiryActivity.products.remove(product);
		// Message what 1 goes to CreateInquiryActivity's static handler after the product leaves
		// that activity's static list.
		Message msg = new Message();
		msg.what = 1;
		CreateInquiryActivity.handler.sendMessage(msg);
	}

}
