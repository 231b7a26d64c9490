/*
 * Click listener holding one product. Each click passes it and the tapped view to
 * ProductRecyclerAdapter.openDetail, which starts the product detail screen. Instances come only
 * from the create factory.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Product;

final class ProductDetailListener implements View.OnClickListener {
	private final ProductRecyclerAdapter adapter;
	private final Product product;
	
	private ProductDetailListener(ProductRecyclerAdapter adapter, Product product)
	{
		this.adapter=adapter;
		this.product=product;
	}
	
	public static View.OnClickListener create(ProductRecyclerAdapter adapter, Product product)
	{
		return new ProductDetailListener(adapter, product);
	}
	
	@Override
	public void onClick(View view) {
		adapter.openDetail(product, view);
	}

}
