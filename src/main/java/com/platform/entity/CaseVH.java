/*
 * Caches the views of one case row: an image shown through Fresco's SimpleDraweeView, three text
 * fields and a button. The constructor stores only the root view, and the rest stay null until
 * assigned.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CaseVH extends RecyclerView.ViewHolder {
	
	private static final String TAG = "CaseVH"; 
	public View rootView;
	public Button see_tec_process_btn;
	
	public SimpleDraweeView prepare_simpledrawee;
	public TextView sample_sn_text;
	public TextView sample_price_text;
	public TextView sample_title_text;
	
	public CaseVH(View rootView) {
		super(rootView);
		this.rootView = rootView;
	}
}
