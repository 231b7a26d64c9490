/*
 * Builds ListView rows, one per PreData product, each listing that product's priced cases as child
 * views. getView reuses the row's PayVH through the view tag and sets the product name. It then
 * clears linear_wraper and inflates one case_list_item per case, showing title, case number, image
 * and price. Each case view gets a CaseOnClickListener that calls back into openCaseDetail, which
 * opens ProofTaskDetailDemandBidActivity for a result with request code 1. The constructor's
 * action and status pass through unchanged as extras.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.base.AppConfig;
import com.platform.capacity.R;
import com.platform.entity.CaseVH;
import com.platform.entity.PayVH;
import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareAdapter extends BaseAdapter{
    public ArrayList<PreData> items;
    private boolean loaded = false;
    public Activity activity;
    private int action = 5;
    private int status = 4;

    /**
     * Static, so one list is shared by every PrepareAdapter; each constructor call empties it.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();

    public PrepareAdapter(ArrayList<PreData> items, Activity activity, int action, int status){
        this.items = items;
        this.activity = activity;
        this.action = action;
        this.status = status;
        selectedIds.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The extras name both the case and its parent product, so the opened screen gets the case
     * object and data.getId() for the product.
     */
    final void openCaseDetail(ProduceCase produceCase,PreData data, View v) {
        Intent intent = new Intent(activity, ProofTaskDetailDemandBidActivity.class);
        intent.putExtra("produceCase",produceCase);
        intent.putExtra("product_id",data.getId());
        intent.putExtra("action",action);
        intent.putExtra("status",status);
        activity.startActivityForResult(intent,1);
    }

    @Override
    public int getItemViewType(int position) {
        return 0xBB;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PayVH holder = null;
        // First use inflates the row and caches its views in a PayVH stored as the view's tag; a
        // recycled row reads that holder back instead of searching again.
        if(null == convertView){
            convertView = LayoutInflater.from(activity).inflate(R.layout.f_prepare_item,null);
            holder = new PayVH(convertView);
            holder.linear_wraper = (LinearLayout)convertView.findViewById(R.id.linear_wraper);
            holder.case_recyclerview = (RecyclerView)convertView.findViewById(R.id.case_recyclerview);
            holder.copy_recyclerview = (ListView)convertView.findViewById(R.id.copy_recyclerview);
            holder.product_name_text = (TextView)convertView.findViewById(R.id.product_name_text);
            convertView.setTag(holder);
        }else{
            holder = (PayVH)convertView.getTag();
        }

        final PreData data = items.get(position);
        // Hidden on every bind; cases are shown through linear_wraper instead.
        holder.case_recyclerview.setVisibility(View.GONE);
        LogUtil.log("PayDetailAdapter","getView");
        holder.product_name_text.setText(data.getProduct_name());
        List<ProduceCase> cases = data.getCases();
        // A recycled row may hold another product's cases.
        holder.linear_wraper.removeAllViews();
        // A null case list skips the loop and leaves the row with only its product name.
        for(int i=0;cases!=null && i<cases.size();i++){
            ProduceCase produceCase = cases.get(i);
            // The first case with an empty price ends getView early, so neither it nor any later
            // case of that product gets a view. For example, with cases priced, empty, priced,
            // only the first is shown.
            if(CommonUtils.isEmpty(produceCase.getPrice())){
                return convertView;
            }

                View view = LayoutInflater.from(activity).inflate(R.layout.case_list_item,null);
                CaseVH caseHolder = new CaseVH(view);
                caseHolder.sample_title_text = (TextView)view.findViewById(R.id.sample_title_text);
                caseHolder.sample_sn_text = (TextView)view.findViewById(R.id.sample_sn_text);
                caseHolder.sample_price_text = (TextView)view.findViewById(R.id.sample_price_text);
                caseHolder.prepare_simpledrawee = (SimpleDraweeView)view.findViewById(R.id.prepare_simpledrawee);

                caseHolder.sample_title_text.setText(produceCase.product_name);
                caseHolder.sample_sn_text.setText(activity.getString(R.string.case_sn)+produceCase.case_no);
                // Replaces a fixed host prefix in the picture address with AppConfig.baseUrl
                // before parsing; addresses without that prefix pass through unchanged.
                String path = produceCase.getPic().replace("http://www.service.example/", AppConfig.baseUrl);
                LogUtil.log("PayDetailAdapter","path:"+path);
                Uri uri = Uri.parse(path);
                caseHolder.prepare_simpledrawee.setImageURI(uri);
                caseHolder.sample_price_text.setVisibility(View.VISIBLE);
                caseHolder.sample_price_text.setText("￥"+produceCase.getPrice());
                caseHolder.rootView.setOnClickListener(CaseOnClickListener.create(this, produceCase, data));
                holder.linear_wraper.addView(view);
        }
        return convertView;
    }


}
