/*
 * Click listener holding one product. Each click passes that product and the tapped view to
 * ProductRecyclerAdapter.removeProduct. Instances come only from the create factory, since the
 * constructor is private.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Product;

final class ProductDeleteListener implements View.OnClickListener {
	private final ProductRecyclerAdapter adapter;
	private final Product product;
	
	private ProductDeleteListener(ProductRecyclerAdapter adapter, Product product)
	{
		this.adapter=adapter;
		this.product=product;
	}
	
	public static View.OnClickListener create(ProductRecyclerAdapter adapter, Product product)
	{
		return new ProductDeleteListener(adapter, product);
	}
	
	@Override
	public void onClick(View view) {
		adapter.removeProduct(product, view);
	}

}
