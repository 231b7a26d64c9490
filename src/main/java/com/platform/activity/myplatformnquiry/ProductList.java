/*
 * Shows the Product list from the launching intent's products extra in a vertical RecyclerView
 * with ProductRecyclerAdapter. The toolbar's back icon closes the screen.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.adapter.ProductRecyclerAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.entity.Product;

import java.util.ArrayList;

/**
 * 询价单的产品列表，点击产品查看产品详情
 */
public class ProductList extends ToolbarTitleActivity {

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView() {
        titleView.setText(R.string.product_list);
        titleView.setTextSize(17);
        // The intent must carry extras, and products must be an ArrayList. A missing bundle throws
        // NullPointerException, and a value of another type throws ClassCastException here.
        ArrayList<Product> products = (ArrayList<Product>) getIntent().getExtras().getSerializable("products");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.product_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProductRecyclerAdapter(this, products, false));
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
