/*
 * Lists the product types held in the static BaseApplication.productTypes list for the host
 * NewProductInfo activity. Taps go to ProductTypeItemClickListener, which stores the choice on the
 * host.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.platform.adapter.ProductTypeAdapter;
import com.platform.activity.NewProductInfo;
import com.platform.base.BaseApplication;
import com.platform.capacity.R;
import com.platform.log.LogUtil;

public class ProductTypeFragment extends Fragment {
    private View rootView;
    private Activity hostActivity;
    private ProductTypeAdapter adapter;
    private ListView listView;
    /**
     * Package-private so ProductTypeItemClickListener can write the chosen type onto the host.
     */
    NewProductInfo productInfo;

    public int getTitle() {
        return R.string.product_family;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        productInfo = (NewProductInfo) hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and adapter are built once and reused on later onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.product_type, container, false);
            listView = (ListView) rootView.findViewById(R.id.product_types);
            listView.setOnItemClickListener(new ProductTypeItemClickListener(this));
            LogUtil.log("ProductTypeFragment", "" + BaseApplication.productTypes.size());
            // The adapter gets the shared static list itself, so the listener's position lookup
            // reads the same list the rows were built from.
            adapter = new ProductTypeAdapter(hostActivity, BaseApplication.productTypes);
            listView.setAdapter(adapter);
            productInfo.setTitleVisible(false);
        }

        return rootView;
    }

}
