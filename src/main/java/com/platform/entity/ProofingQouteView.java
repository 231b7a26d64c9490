/*
 * Looks up views by ID in an activity's current layout and keeps them in public fields for other
 * code to use. All lookups happen once, in the constructor; nothing refreshes them later.
 */
package com.platform.entity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.capacity.R;

public class ProofingQouteView {
    private static final String TAG = "ProofingQouteView";
    public TextView title_tv, order_num_tv, supply_date_tv ;
    public TextView contact_tv, phone_tv, company_tv, end_date_tv;
    public Button price_btn;
    public SimpleDraweeView imageview;
    public View rootView;
    public View price_btn_wraper, supplier_date_wraper;

    /**
     * Call this only after the activity's content view is set, because findViewById searches that
     * layout and returns null for IDs it lacks. Each cast throws ClassCastException if the view
     * found is not a TextView. price_btn, imageview, rootView and price_btn_wraper are never
     * looked up and stay null.
     */
    public ProofingQouteView(Activity activity) {
        title_tv = (TextView) activity.findViewById(R.id.title_tv);
        order_num_tv = (TextView) activity.findViewById(R.id.order_num_tv);

        supply_date_tv = (TextView) activity.findViewById(R.id.supply_date_tv);
        contact_tv = (TextView) activity.findViewById(R.id.contact_tv);
        phone_tv = (TextView) activity.findViewById(R.id.phone_tv);
        end_date_tv = (TextView) activity.findViewById(R.id.end_date_tv);
        company_tv = (TextView) activity.findViewById(R.id.company_tv);
        supplier_date_wraper = activity.findViewById(R.id.supplier_date_wraper);
    }
}
