/*
 * Holds one list row's root view and five text slots; the constructor sets only the root, so the
 * code that binds rows must assign the text views before use.
 */
package com.platform.activity.myplatformnquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class ProductViewHolder extends RecyclerView.ViewHolder {

    public View itemView;

    public TextView nameText;
    public TextView dateText;
    public TextView optionText;
    public TextView statusText;
    public TextView numText;

    public ProductViewHolder(View view) {
        super(view);
        itemView = view;
    }
}
