/*
 * Caches the views of one list row: title, status, count, date, company, name and phone. The
 * constructor keeps only the root view. The other fields are null until set, either directly
 * through the public fields or through the setters, which write the same fields.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class AuctionVH extends RecyclerView.ViewHolder {

	public View rootView;
	public TextView title;
	public TextView status;
	public TextView num;
	public TextView date;
	public TextView comp;
	public TextView name;
	public TextView phone;
	
	public AuctionVH(View rootView) {
		super(rootView);
		this.rootView = rootView;
	}

	public TextView getComp() {
		return comp;
	}

	public TextView getDate() {
		return date;
	}

	public TextView getName() {
		return name;
	}

	public TextView getNum() {
		return num;
	}

	public TextView getPhone() {
		return phone;
	}

	public View getRootView() {
		return rootView;
	}

	public TextView getStatus() {
		return status;
	}

	public TextView getTitle() {
		return title;
	}

	public void setComp(TextView comp) {
		this.comp = comp;
	}

	public void setDate(TextView date) {
		this.date = date;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public void setNum(TextView num) {
		this.num = num;
	}

	public void setPhone(TextView phone) {
		this.phone = phone;
	}

	/**
	 * Replacing rootView here does not change the final itemView that RecyclerView set from the
	 * constructor.
	 */
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void setStatus(TextView status) {
		this.status = status;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}
	
}
