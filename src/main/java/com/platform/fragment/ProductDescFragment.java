/*
 * Edits the product description stored on the host NewProductInfo activity. The text field starts
 * from productDescription, and the button writes the text back and leaves the screen.
 */
package com.platform.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.platform.activity.NewProductInfo;
import com.platform.capacity.R;

public class ProductDescFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Activity hostActivity;
    private NewProductInfo productInfo;
    private EditText descEdit;
    private Button descButton;

    private void initViews() {
        descEdit = (EditText) rootView.findViewById(R.id.product_desc_edittext);
        descButton = (Button) rootView.findViewById(R.id.product_desc_button);
        descButton.setOnClickListener(this);
        // Runs only when the view is first built, so later visits keep the field's own text rather
        // than re-reading productDescription.
        descEdit.setText(productInfo.productDescription);
    }

    public int getTitle() {
        return R.string.product_desc;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        // The host must be a NewProductInfo, or this cast throws.
        productInfo = (NewProductInfo) hostActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_desc_button:
                productInfo.productDescription = descEdit.getText().toString();
                // The pop happens only with more than one back stack entry, so when this is the
                // sole entry the text is saved but the screen stays.
                if (getFragmentManager().getBackStackEntryCount() > 1)
                    getFragmentManager().popBackStack();
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.product_desc, container, false);
            initViews();
            productInfo.setTitleVisible(false);
        }
        return rootView;
    }

}
