/*
 * Binds ProduceCase rows from a list the caller owns. createCaseViewHolder inflates case_list_item
 * and caches its views. bindCase fills in the title, case number and first thumbnail, then picks a
 * badge binder by mode, and that binder also sets the row tap. Selection lives in each case's
 * is_select string, and toggleSelect mirrors it into PrepareRecyclerAdapter.selectedIds. Both tap
 * handlers open ProductCaseDetail for a result with request code 1.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.confirmpay.ProductCaseDetail;
import com.platform.base.AppConfig;
import com.platform.capacity.R;
import com.platform.entity.CaseVH;
import com.platform.entity.ProduceCase;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

/**
 * Recycler adapter for produce cases. mode picks how each row's sample_price_text badge and row
 * tap behave. selectable decides whether the badge works as a toggle.
 */
public class CaseRecyclerAdapter extends RecyclerView.Adapter<CaseVH> {
    /**
     * The full constructor replaces this with the caller's list, kept by reference, and
     * toggleSelect writes back into it.
     */
    private ArrayList<ProduceCase> cases = new ArrayList<ProduceCase>();
    /**
     * Null after the no-argument constructor. bindCase and both open methods use it, so such an
     * adapter must not bind rows.
     */
    private Activity activity;
    /**
     * When true, the selection modes show the badge as a checkbox whose click calls toggleSelect.
     */
    private boolean selectable = false;
    /**
     * Must be empty or a numeric string. An empty mode skips state binding. Any other non-numeric
     * value makes Integer.valueOf throw NumberFormatException while binding.
     */
    private String mode = "";

    public CaseRecyclerAdapter() {
    }

    public CaseRecyclerAdapter(Activity activity, ArrayList<ProduceCase> cases,
                               boolean selectable, String mode) {
        this.cases = cases;
        this.activity = activity;
        this.selectable = selectable;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    @Override
    public CaseVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCaseViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(CaseVH caseVH, int index) {
        bindCase(caseVH, index);
    }

    public CaseVH createCaseViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.case_list_item, parent, false);
        CaseVH vh = new CaseVH(v);
        vh.sample_title_text = (TextView) v.findViewById(R.id.sample_title_text);
        vh.sample_sn_text = (TextView) v.findViewById(R.id.sample_sn_text);
        vh.sample_price_text = (TextView) v.findViewById(R.id.sample_price_text);
        vh.prepare_simpledrawee = (SimpleDraweeView) v.findViewById(R.id.prepare_simpledrawee);

        return vh;
    }

    public void bindCase(CaseVH vh, int index) {
        // index must be within cases.
        final ProduceCase item = cases.get(index);
        vh.sample_title_text.setText(item.product_name);
        // The case_sn string is joined directly to case_no with no separator.
        vh.sample_sn_text.setText(activity.getString(R.string.case_sn) + item.case_no);

        // Only the first image's thumbnail is shown. Its fixed host prefix is replaced by
        // AppConfig.baseUrl, so the same path loads from the configured server.
        if (item.images != null && item.images.size() > 0) {
            // The first image's thumb must be non-null. String.replace swaps every occurrence of
            // the exact prefix, and a thumb without it is loaded unchanged.
            Uri url = Uri.parse((item.images.get(0).thumb)
                    .replace("http://www.supplyhub.example/", AppConfig.baseUrl));
            vh.prepare_simpledrawee.setImageURI(url);
        }

        // With an empty mode, nothing resets the badge or row tap, so a recycled holder keeps what
        // its previous bind set.
        if (!CommonUtils.isEmpty(mode)) {
            // Modes 0 and 4 get the read-only badge and modes 1 to 3 get selection handling. Any
            // other number binds no badge state and no row tap.
            switch (Integer.valueOf(mode)) {
                case 0:
                case 4:
                    bindDefaultState(item, vh, index);
                    break;

                case 1:
                    bindSelectionState(item, vh, index);
                    break;

                case 2:
                    bindSelectionState(item, vh, index);
                    break;

                case 3:
                    bindSelectionState(item, vh, index);
                    break;
            }

        }


    }

    /**
     * is_select must be non-null. The first GONE is overridden when selectable is true, and the
     * badge then shows the checked or unchecked background.
     */
    private void bindSelectionState(ProduceCase produceCase, CaseVH holder, int position) {
        if (produceCase.is_select.equals("0")) {
            holder.sample_price_text.setVisibility(View.GONE);
        }

        // In selectable mode the badge is always visible, and its background tracks is_select.
        if (selectable) {
            holder.sample_price_text.setVisibility(View.VISIBLE);

            if (produceCase.is_select.equals("0"))
                holder.sample_price_text.setBackgroundResource(R.mipmap.uncheck_bg);
            else
                holder.sample_price_text.setBackgroundResource(R.mipmap.checked_bg);

            // A new listener is made on every bind for this row's case, so a recycled holder never
            // acts on an earlier item.
            holder.sample_price_text.setOnClickListener(
                    CaseSelectClickListener.create(this, produceCase));
        } else {
            // Not selectable: the same look as bindDefaultState, where only a confirmed case shows
            // the white already-confirmed label.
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

        // In selection modes a row tap goes to openCaseDetailFromList.
        holder.rootView.setOnClickListener(
                CaseDetailClickListener.create(this, produceCase));
    }


    /**
     * Flips is_select between "0" and "1" and adds or removes the id in the static
     * PrepareRecyclerAdapter.selectedIds to match.
     */
    void toggleSelect(ProduceCase produceCase, View v) {
        // The position comes from the list itself, not from the view holder.
        int position = cases.indexOf(produceCase);

        // For example, a case at "0" becomes "1" and its id is added, and a second tap sets "0"
        // and removes the id. Any value other than "0" counts as selected and goes back to "0".
        if (produceCase.is_select.equals("0")) {
            produceCase.is_select = "1";

            // add to the selected ids list
            PrepareRecyclerAdapter.selectedIds.add(produceCase.id);
        } else {
            produceCase.is_select = "0";
            PrepareRecyclerAdapter.selectedIds.remove(produceCase.id);
        }

        // produceCase must still be in cases, because indexOf returns -1 otherwise and set throws
        // IndexOutOfBoundsException. The whole list is redrawn, not just this row.
        cases.set(position, produceCase);
        notifyDataSetChanged();
    }

    /**
     * Read-only badge. It appears, with the confirmed label in white, only when is_select is not
     * "0", and a row tap goes to openCaseDetail.
     */
    private void bindDefaultState(ProduceCase produceCase, CaseVH holder, int position) {
        if (produceCase.is_select.equals("0")) {
            holder.sample_price_text.setVisibility(View.GONE);
        } else {
            holder.sample_price_text.setVisibility(View.VISIBLE);
            holder.sample_price_text.setBackgroundResource(R.drawable.my_capacity_dep);
            holder.sample_price_text.setText(activity.getString(R.string.already_confirm));
            holder.sample_price_text
                    .setTextColor(activity.getResources().getColor(R.color.white));
        }

        // Default modes use CaseItemClickListener, while the selection modes use
        // CaseDetailClickListener.
        holder.rootView.setOnClickListener(
                CaseItemClickListener.create(this, produceCase));
    }

    /**
     * Passes the whole case as a Serializable extra and starts ProductCaseDetail with request code
     * 1.
     */
    void openCaseDetailFromList(ProduceCase produceCase, View v) {
        Intent intent = new Intent(activity, ProductCaseDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("produceCase", produceCase);
        intent.putExtras(bundle);

        // The host activity gets the result with request code 1, the same code openCaseDetail
        // uses, so the two cannot be told apart there.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Builds the same intent and request code as openCaseDetailFromList. In both, v is not used.
     */
    void openCaseDetail(ProduceCase produceCase, View v) {
        Intent intent = new Intent(activity, ProductCaseDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("produceCase", produceCase);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1);
    }

}
