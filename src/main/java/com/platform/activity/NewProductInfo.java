/*
 * Hosts the new-product form as a stack of fragments under a title bar. The public productType and
 * productDescription fields are shared state open to the fragments. initView seeds productType
 * from the first cached type and shows NewProductFragment as the base entry. Home and back pop the
 * stack until only that entry remains, then leave the activity.
 */
package com.platform.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.platform.base.BaseApplication;
import com.platform.base.TitleBarActivity;
import com.platform.capacity.R;
import com.platform.entity.ProductType;
import com.platform.fragment.NewProductFragment;

/**
 * Product Setting Form
 */
public final class NewProductInfo extends TitleBarActivity {
  public ProductType productType = new ProductType();
  public String productDescription = "";
  private FragmentManager fragmentManager;
  private FragmentTransaction fragmentTransaction;

  public void showFragment(Fragment fragment, int title) {

    // Every fragment, the first included, goes on the back stack, so the base form counts as one
    // entry.
    fragmentManager.beginTransaction().replace(R.id.fab_framelayout, fragment).addToBackStack(null)
        .commit();
    titleView.setText(getResources().getString(title));
  }

  public void setTitleVisible(boolean visible) {
    if (visible) rightText.setVisibility(View.VISIBLE);
    else rightText.setVisibility(View.GONE);
  }

  @Override
  protected int getHomeIconRes() {
    return R.mipmap.return_arrow;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f_new_product_info;
  }

  @Override
  protected void initView() {
    fragmentManager = getFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();

    if (BaseApplication.productTypes != null && BaseApplication.productTypes.size() > 0) {
      // With an empty cache the fresh ProductType stays and ProductDataCallback loads "allStatic"
      // below.
      productType = BaseApplication.productTypes.get(0);
    }

    NewProductFragment productFragment = new NewProductFragment();
    showFragment(productFragment, productFragment.getTitleResId());


    // Overrides the title showFragment set for the first fragment.
    titleView.setText(R.string.new_product_info);
    titleView.setTextSize(17);
    if (BaseApplication.productTypes.size() == 0) {
      new ProductDataCallback(this, 0).loadData("allStatic");
    }
  }

  @Override public void onHomeSelected() {
    // A count above 1 means a fragment sits over the base form; popping it restores the form's
    // title, while with only the base entry the activity finishes instead of leaving an empty
    // container.
    if (getFragmentManager().getBackStackEntryCount() > 1) {
      getFragmentManager().popBackStack();
      titleView.setText(R.string.new_product_info);
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    if (getFragmentManager().getBackStackEntryCount() > 1) {
      getFragmentManager().popBackStack();
      titleView.setText(R.string.new_product_info);
    } else
      super.onBackPressed();
  }

  @Override public void onClick(View v) {

  }
}
