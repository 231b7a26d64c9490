/*
 * Fragment that only inflates the pay_external layout without attaching it to the container, which
 * the fragment system then adds.
 */
package com.platform.alipay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.platform.capacity.R;

public class ExternalFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.pay_external, container, false);
  }
}
