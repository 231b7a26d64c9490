/*
 * Backs a ListView of ProduceCase items, one case_list_item row each, showing the product name,
 * the case number after a label, a thumbnail and a badge. getView inflates a row only when no
 * recycled view is passed in and keeps its views in a CaseVH stored as the view's tag, and
 * bindCase then fills that row. The numeric mode string decides the badge and click setup: modes 1
 * to 3 show a selection or confirmed badge, mode 4 shows only the confirmed badge, and modes 5 to
 * 8 make the row open the proof task screen. The listeners read activity, mode, action and cases
 * from this adapter's package-visible fields.
 */
package com.platform.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.base.AppConfig;
import com.platform.capacity.R;
import com.platform.entity.CaseVH;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

public class CaseListAdapter extends BaseAdapter {
    /**
     * Package-visible so that CaseToggleClickListener can find an item and replace it by position;
     * it holds the caller's list, not a copy.
     */
    ArrayList<ProduceCase> cases = new ArrayList<>();
    Activity activity;
    /**
     * When true, modes 1 to 3 turn the badge into a checked or unchecked toggle.
     */
    private boolean selectable = false;
    /**
     * Numeric text or empty; when empty, bindCase skips all badge and click setup.
     */
    String mode = "";
    int action = 0;

    public CaseListAdapter(Activity activity, ArrayList<ProduceCase> cases, boolean selectable,
                           String mode, int action) {
        this.cases = cases;
        this.activity = activity;
        this.selectable = selectable;
        this.mode = mode;
        this.action = action;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always sets the title, the case number and the image, then picks the badge and click setup
     * from mode.
     */
    public void bindCase(final CaseVH vh, final int index, View v) {
        final ProduceCase item = cases.get(index);
        vh.sample_title_text.setText(item.product_name);
        vh.sample_sn_text.setText(activity.getString(R.string.case_sn) + item.case_no);

        // Only the first image is shown, and the fixed host prefix of its thumb URL is swapped for
        // AppConfig.baseUrl before parsing. With no images the view gets a null URI, so a recycled
        // row drops the previous case's picture.
        if (item.images != null && item.images.size() > 0) {
            Uri url = Uri.parse((item.images.get(0).thumb).replace("http://www.supplyhub.example/",
                    AppConfig.baseUrl));
            vh.prepare_simpledrawee.setImageURI(url);
        } else {
            vh.prepare_simpledrawee.setImageURI(null);
        }

        // When mode is not empty it must parse as an int, because Integer.valueOf throws
        // NumberFormatException otherwise; values outside 1 to 8 match no case and attach nothing.
        // For example, mode "6" calls bindProofDetailClick with status 6.
        if (!CommonUtils.isEmpty(mode)) {
            int status = Integer.valueOf(mode);

            LogUtil.log("CaseProofListAdapter", "status:" + status);

            switch (status) {
                case 1:
                    bindSelectionState(item, vh, index, v);
                    break;

                case 2:
                    bindSelectionState(item, vh, index, v);
                    break;

                case 3:
                    bindSelectionState(item, vh, index, v);
                    break;

                case 4:
                    bindDefaultState(item, vh, index, v);
                    break;

                case 5:
                    bindProofDetailClick(v, item, status);
                    break;

                case 6:
                    bindProofDetailClick(v, item, status);
                    break;

                case 7:
                    bindProofDetailClick(v, item, status);
                    break;

                case 8:
                    bindProofDetailClick(v, item, status);
                    break;
            }
        }
    }

    /**
     * Reuses convertView when one is given and takes its CaseVH from the tag, so findViewById runs
     * once per inflated row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CaseVH holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.case_list_item, parent, false);
            holder = new CaseVH(convertView);
            holder.sample_title_text = (TextView) convertView.findViewById(R.id.sample_title_text);
            holder.sample_sn_text = (TextView) convertView.findViewById(R.id.sample_sn_text);
            holder.sample_price_text = (TextView) convertView.findViewById(R.id.sample_price_text);
            holder.prepare_simpledrawee =
                    (SimpleDraweeView) convertView.findViewById(R.id.prepare_simpledrawee);

            convertView.setTag(holder);
        } else {
            holder = (CaseVH) convertView.getTag();
        }

        bindCase(holder, position, convertView);

        return convertView;
    }

    /**
     * Makes the whole row open the proof task screen through CaseProofClickListener, with the mode
     * number as status.
     */
    private void bindProofDetailClick(View v, ProduceCase item, int status) {
        v.setOnClickListener(new CaseProofClickListener(this, item, status));
    }

    /**
     * Follows the same badge rules as CaseRecyclerAdapter, and is_select must be non-null. With
     * selectable the badge becomes a checked or unchecked toggle. Otherwise it shows the confirmed
     * label unless is_select is "0".
     */
    private void bindSelectionState(final ProduceCase produceCase, final CaseVH holder,
                                    final int index, View v) {
        if (produceCase.is_select.equals("0")) {
            holder.sample_price_text.setVisibility(View.GONE);
        }

        if (selectable) {
            holder.sample_price_text.setVisibility(View.VISIBLE);

            if (produceCase.is_select.equals("0"))
                holder.sample_price_text.setBackgroundResource(R.mipmap.uncheck_bg);
            else
                holder.sample_price_text.setBackgroundResource(R.mipmap.checked_bg);

            holder.sample_price_text.setOnClickListener(
                    new CaseToggleClickListener(this, produceCase));
        } else {
            if (produceCase.is_select.equals("0")) {
                holder.sample_price_text.setVisibility(View.GONE);
            } else {
                holder.sample_price_text.setVisibility(View.VISIBLE);

                holder.sample_price_text.setBackgroundResource(R.drawable.my_capacity_dep);

                holder.sample_price_text.setText(activity.getString(R.string.already_confirm));

                holder.sample_price_text
                        .setTextColor(activity.getResources().getColor(R.color.white));

            }
        }

        // Whatever the badge state, a row click opens the proof detail screen, with the status
        // taken from mode.
        v.setOnClickListener(new CaseProofDetailListener(this, produceCase));

    }

    /**
     * Mode 4: the badge shows only for cases whose is_select is not "0", with the confirmed label
     * in white, and it has no toggle; is_select must be non-null because equals is called on it.
     */
    private void bindDefaultState(final ProduceCase produceCase, final CaseVH holder,
                                  final int index, View v) {
        if (produceCase.is_select.equals("0")) {
            holder.sample_price_text.setVisibility(View.GONE);
        } else {
            holder.sample_price_text.setVisibility(View.VISIBLE);

            holder.sample_price_text.setBackgroundResource(R.drawable.my_capacity_dep);
            holder.sample_price_text.setText(activity.getString(R.string.already_confirm));
            holder.sample_price_text
                    .setTextColor(activity.getResources().getColor(R.color.white));
        }

        // Here the click goes on the holder's rootView rather than on the row view passed in.
        holder.rootView.setOnClickListener(new ProduceCaseClickListener(this, produceCase));
    }
}
