/*
 * ListView adapter for a product's samples, used as the nested list inside product rows. getView
 * recycles rows through a CaseVH stored in the view tag. bindSample then fills the name, two
 * number labels and a Fresco thumbnail, and attaches separate listeners to the process button and
 * to the whole row. The two open methods build an Intent with the adapter's action, status 8 and a
 * ProduceCase holding only the sample's id. They start either the task detail or the order process
 * screen without waiting for a result.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.activity.specimen.OrderProcessActivity;
import com.platform.capacity.R;
import com.platform.entity.CaseVH;
import com.platform.entity.ProduceCase;
import com.platform.functional.ProductM;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends BaseAdapter {
    private List<ProductM.SampleM> samples = new ArrayList<ProductM.SampleM>();
    private Activity activity;

    /**
     * Fixed at 6, since no constructor changes it, so every Intent built here carries action 6.
     */
    private int action = 6;
    private String sampleTag = "";

    public SampleAdapter( Activity activity, List<ProductM.SampleM> samples ) {
        this.samples = samples;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return samples.size();
    }

    @Override
    public Object getItem(int position) {
        return samples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaseVH vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_nest_item, parent, false);
            vh = new CaseVH(convertView);
            vh.sample_title_text = (TextView) convertView.findViewById(R.id.product_name_text);
            vh.sample_sn_text = (TextView) convertView.findViewById(R.id.product_id_text);
            vh.sample_price_text = (TextView) convertView.findViewById(R.id.product_id_oth);
            vh.prepare_simpledrawee = (SimpleDraweeView) convertView.findViewById(R.id.product_imageview);
            vh.see_tec_process_btn = (Button) convertView.findViewById(R.id.see_tec_process_btn);

            // Tagging the holder lets recycled convertViews skip inflation and view lookups.
            convertView.setTag(vh);
        } else {
            vh = (CaseVH) convertView.getTag();
        }

        bindSample(vh,position,convertView);

        return convertView;
    }

    public void bindSample(CaseVH holder, int position,View convertView) {
        final ProductM.SampleM sample = samples.get(position);
        holder.sample_title_text.setText(sample.getProduct_name());
        // Both number labels are a fixed label prefix joined to the raw value, e.g. a demo number
        // of 12 shows the prefix followed by 12.
        holder.sample_sn_text.setText("产品编号 " + sample.getDemo_number());
        holder.sample_price_text.setText("样品方案编号 " + sample.getProduct_number());

        // Only non-null thumbs are loaded; a row without one is cleared.
        if (sample.getThumb() != null){
            holder.prepare_simpledrawee.setImageURI(Uri.parse(sample.getThumb()));
        } else {
            holder.prepare_simpledrawee.setImageURI(null);
        }

        // Listeners are replaced on every bind, so a recycled row never keeps the previous sample.
        holder.see_tec_process_btn.setOnClickListener(SampleOnClickListener.create(this, sample));

        convertView.setOnClickListener(SampleItemOnClickListener.create(this, sample));
    }

    final void openTaskDetail(ProductM.SampleM sample,View v){
        final Intent intent = new Intent(activity,ProofTaskDetailDemandBidActivity.class);
        intent.putExtra("action", action);
        // Only the id is set on the ProduceCase, so the target screen receives no other field of
        // the sample.
        final ProduceCase pc = new ProduceCase();
        pc.setId(sample.getId());
        intent.putExtra("produceCase", pc);
        intent.putExtra("status", 8);
        activity.startActivity(intent);
    }

    final void openOrderProcess(ProductM.SampleM sample,View v){
        final Intent intent = new Intent(activity,OrderProcessActivity.class);
        intent.putExtra("action", action);
        final ProduceCase pc = new ProduceCase();
        pc.setId(sample.getId());
        intent.putExtra("produceCase", pc);
        intent.putExtra("status", 8);
        // Apart from the different target screen, the extra flag 1 is the only difference from the
        // Intent built in openTaskDetail.
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
    }
}
