/*
 * Outer ListView adapter for products: each row holds a nested ListView, and every getView gives
 * it a new SampleAdapter over that product's samples. Row views are recycled through a PayVH kept
 * in the view's tag.
 */
package com.platform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.platform.capacity.R;
import com.platform.entity.PayVH;
import com.platform.functional.ProductM;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private List<ProductM> products = new ArrayList<ProductM>();
    private Activity activity;

    /**
     * Leaves the list empty and activity null, so getCount is 0 and no row is ever built.
     */
    public ProductAdapter() {
    }

    public ProductAdapter(Activity activity, List<ProductM> products, int payType) {
        this.products = products;
        this.activity = activity;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PayVH vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_out_item, parent, false);
            vh = new PayVH(convertView);
            vh.copy_recyclerview = (ListView) convertView.findViewById(R.id.list_view);
            // Storing the holder in the tag lets later calls with a recycled convertView skip
            // inflation and view lookups.
            convertView.setTag(vh);
        } else {
            vh = (PayVH) convertView.getTag();
        }

        ProductM product = products.get(position);
        // A new adapter per bind replaces whatever samples a recycled row showed before.
        SampleAdapter sampleAdapter = new SampleAdapter(activity,product.getSample());
        vh.copy_recyclerview.setAdapter(sampleAdapter);

        return convertView;
    }
}
