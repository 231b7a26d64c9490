/*
 * Click listener holding one product. Each click passes it and the tapped view to
 * ProductListAdapter.openDetail, which starts the product detail screen. Instances come only from
 * the create factory.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Product;

final class ProductListDetailListener implements View.OnClickListener {
	private final ProductListAdapter adapter;
	private final Product product;
	
	private ProductListDetailListener(ProductListAdapter adapter, Product product)
	{
		this.adapter=adapter;
		this.product=product;
	}
	
	public static View.OnClickListener create(ProductListAdapter adapter, Product product)
	{
		return new ProductListDetailListener(adapter, product);
	}
	
	@Override
	public void onClick(View view) {
		adapter.openDetail(product, view);
	}

}
