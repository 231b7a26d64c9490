/*
 * Feeds a list of ProductType names to an AdapterView, one type_list_item row each, showing only
 * the name. getView follows the holder pattern: a row is inflated only when none is recycled, and
 * its TextView is kept in a ProductTypeHolder set as the view's tag.
 */
package com.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.ProductType;

import java.util.ArrayList;

public class ProductTypeAdapter extends BaseAdapter {
    private ArrayList<ProductType> types = new ArrayList<ProductType>();
    private LayoutInflater inflater;

    public ProductTypeAdapter(Context context, ArrayList<ProductType> types) {
        inflater = LayoutInflater.from(context);
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductTypeHolder holder;

        if (convertView == null) {
            holder = new ProductTypeHolder();
            convertView = inflater.inflate(R.layout.type_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.type_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (ProductTypeHolder) convertView.getTag();
        }

        holder.nameText.setText(types.get(position).name);

        return convertView;
    }
}
