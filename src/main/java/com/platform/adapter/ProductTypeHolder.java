/*
 * Cached name TextView for a ProductTypeAdapter row, stored as its tag.
 */
package com.platform.adapter;

import android.widget.TextView;

final class ProductTypeHolder {
    public TextView nameText;
}
