/*
 * Click listener holding one product. Each click passes that product and the tapped view to
 * ProductListAdapter.removeProduct. Instances come only from the create factory, since the
 * constructor is private.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Product;

final class ProductListDeleteListener implements View.OnClickListener {
	private final ProductListAdapter adapter;
	private final Product product;
	
	private ProductListDeleteListener(ProductListAdapter adapter, Product product)
	{
		this.adapter=adapter;
		this.product=product;
	}
	
	public static View.OnClickListener create(ProductListAdapter adapter, Product product)
	{
		return new ProductListDeleteListener(adapter, product);
	}
	
	@Override
	public void onClick(View view) {
		adapter.removeProduct(product, view);
	}

}
