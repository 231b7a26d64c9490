/*
 * Stores the tapped product type on the host activity and then calls its onHomeSelected.
 */
package com.platform.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.platform.base.BaseApplication;

class ProductTypeItemClickListener implements AdapterView.OnItemClickListener
{
  final ProductTypeFragment owner;

  ProductTypeItemClickListener(ProductTypeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes BaseApplication.productTypes, the list the adapter shows.
    this.owner.productInfo.productType = BaseApplication.productTypes.get(position);
    this.owner.productInfo.onHomeSelected();
  }
}
