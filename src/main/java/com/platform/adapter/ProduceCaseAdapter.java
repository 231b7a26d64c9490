/*
 * Shows ProduceCase records in a RecyclerView and decides, per row, what the quote button and a
 * row tap do. bindProduceCase builds two Intents for each row with the same extras from
 * fillIntent. The action value then picks the status label, its color, the button's visibility and
 * text, and the activity class each Intent targets. The button and row get listeners built around
 * those Intents, and the launch methods start them for a result with request code 1070 or 1071.
 */
package com.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.activity.order.UpdateStatus;
import com.platform.activity.supply.MyBigProofingQouteActivity;
import com.platform.activity.supply.MyProofingTaskDetailActivity;
import com.platform.activity.supply.MyProofingTaskDetailBidedActivity;
import com.platform.activity.supply.ProofingQouteActivity;
import com.platform.activity.supply.ProofingTaskDetailActivity;
import com.platform.activity.supply.ProofingTaskDetailBidedActivity;
import com.platform.base.AppConfig;
import com.platform.base.ImageFileUtil;
import com.platform.capacity.R;
import com.platform.entity.ProduceCase;
import com.platform.entity.ProduceCaseVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打样任务
 */
public class ProduceCaseAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed in, not a copy, so changes the caller makes appear after a refresh.
     */
    private List<ProduceCase> cases = new ArrayList<>();
    private Activity activity;
    private boolean selectable = true;
    private int action = 0;
    /**
     * Sent as the status extra and checked by the action 2 branch; neither constructor sets it, so
     * it starts at 0.
     */
    private int status = 0;
    /**
     * Sent as the task_id extra; neither constructor sets it, so it starts as null.
     */
    private String taskId;

    public ProduceCaseAdapter(Activity activity, List<ProduceCase> cases, int action) {
        this.cases = cases;
        this.activity = activity;
        this.action = action;
    }

    /**
     * Leaves activity null and the case list empty, so nothing is bound.
     */
    public ProduceCaseAdapter() {
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProduceCaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduceCase((ProduceCaseVH) holder, position);
    }

    /**
     * Both Intents of a row get identical extras, so the quote, status and detail screens all see
     * the same status, action, case, task id and list position.
     */
    private void fillIntent(ProduceCase produceCase, int position, Intent intent) {
        intent.putExtra("status", status);
        intent.putExtra("action", action);
        intent.putExtra("produceCase", produceCase);
        intent.putExtra("task_id", taskId);
        intent.putExtra("position", position);
    }

    /**
     * Shares request code 1070 with launchQuote, so the result handler cannot tell the
     * two apart by code.
     */
    void launchBidDetail(Intent intent, View v) {
        activity.startActivityForResult(intent, 1070);
    }

    void launchQuote(Intent intent, View v) {
        activity.startActivityForResult(intent, 1070);
    }

    /**
     * Request code 1071 keeps status-update results apart from the 1070 quote and detail results.
     */
    void launchUpdateStatus(Intent intent, View v) {
        activity.startActivityForResult(intent, 1071);
    }

    // Static entry points to the launchers above
    static void dispatchUpdateStatus(ProduceCaseAdapter adapter, Intent intent, View v) {
        adapter.launchUpdateStatus(intent, v);
    }

    static void dispatchQuote(ProduceCaseAdapter adapter, Intent intent, View v) {
        adapter.launchQuote(intent, v);
    }

    static void dispatchBidDetail(ProduceCaseAdapter adapter, Intent intent, View v) {
        adapter.launchBidDetail(intent, v);
    }

    public void bindProduceCase(ProduceCaseVH holder, final int position) {
        final ProduceCase produceCase = cases.get(position);
        // Two Intents are needed because the button and a row tap can open different activities
        // for the same case.
        final Intent intent = new Intent();
        final Intent detailIntent = new Intent();
        fillIntent(produceCase, position, intent);
        fillIntent(produceCase, position, detailIntent);

        String thumb = produceCase.getThumb();
        if (CommonUtils.isEmpty(thumb)) {
            Bitmap bitmap = ImageFileUtil.decodeSmallBitmap(thumb);
            if (null != bitmap) {
                holder.drawee_view.setImageBitmap(bitmap);
            }
        } else {
            // Non-empty thumbnails are loaded by URL after the fixed host prefix is replaced with
            // AppConfig.baseUrl.
            String path = thumb.replace("http://www.service.example/", AppConfig.baseUrl);
            Uri uri = Uri.parse(path);
            holder.drawee_view.setImageURI(uri);
        }

        // Example: action 0 with getBided() equal to 0 shows the red label and the quote button,
        // aims the button's Intent at ProofingQouteActivity and the row at
        // ProofingTaskDetailActivity. Once bided, the button is hidden and the row opens
        // ProofingTaskDetailBidedActivity instead.
        if (action == 0) {
            if (CommonUtils.equalsInt(produceCase.getBided(), 0)) {
                // Colors come from resources through getResources().getColor: lightred for a
                // pending quote and green for a finished one, in every branch that sets a color.
                holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
                holder.qoute_btn.setVisibility(View.VISIBLE);
                holder.qoute_status_tv.setText("未报价");
                intent.setClass(activity, ProofingQouteActivity.class);
                detailIntent.setClass(activity, ProofingTaskDetailActivity.class);
            } else {
                holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
                holder.qoute_btn.setVisibility(View.GONE);
                holder.qoute_status_tv.setText("已报价");
                detailIntent.setClass(activity, ProofingTaskDetailBidedActivity.class);
            }

        } else if (action == 1) {
            // Action 1 follows the same pattern on the bulk-goods flag getGoods_bided(), relabels
            // the button for a bulk quote, and uses the MyBig quote and MyProofing detail screens.
            if (CommonUtils.equalsInt(produceCase.getGoods_bided(), 0)) {
                holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
                holder.qoute_btn.setVisibility(View.VISIBLE);
                holder.qoute_status_tv.setText("未报大货价");
                holder.qoute_btn.setText("大货报价");
                intent.setClass(activity, MyBigProofingQouteActivity.class);
                detailIntent.setClass(activity, MyProofingTaskDetailActivity.class);
            } else {
                holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
                holder.qoute_btn.setVisibility(View.GONE);
                holder.qoute_status_tv.setText("已报大货价");
                detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
            }

        } else if (action == 2) {
            // Action 2 behaves like action 1 only when status is 3 or 4. For example, status 3
            // with goods not yet bid shows the quote button aimed at MyBigProofingQouteActivity,
            // while any other status shows the green quoted label with the button hidden.
            if (status == 3 || status == 4) {
                if (CommonUtils.equalsInt(produceCase.getGoods_bided(), 0)) {
                    holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.lightred));
                    holder.qoute_btn.setVisibility(View.VISIBLE);
                    holder.qoute_status_tv.setText("未报大货价");
                    holder.qoute_btn.setText("大货报价");
                    intent.setClass(activity, MyBigProofingQouteActivity.class);
                    detailIntent.setClass(activity, MyProofingTaskDetailActivity.class);
                } else {
                    holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
                    holder.qoute_btn.setVisibility(View.GONE);
                    holder.qoute_status_tv.setText("已报大货价");
                    detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
                }
            } else {
                holder.qoute_btn.setVisibility(View.GONE);
                holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
                holder.qoute_status_tv.setText("已报价");
                detailIntent.setClass(activity, ProofingTaskDetailBidedActivity.class);
            }

        } else if (action == 3) {
            // The button becomes a status update and opens UpdateStatus under request code 1071,
            // using the status-update background.
            holder.qoute_btn.setVisibility(View.VISIBLE);
            holder.qoute_btn.setText(activity.getString(R.string.update_status));
            holder.qoute_btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.proof_complete_selector));
            intent.setClass(activity, UpdateStatus.class);
            detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
            holder.qoute_btn.setOnClickListener(ProofingRecordClickListener.create(this, intent));
        } else if (action == 4) {
            // Action 4 always shows the bulk-quoted state, and only a row tap opens a screen:
            // MyProofingTaskDetailBidedActivity.
            holder.qoute_btn.setVisibility(View.GONE);
            holder.qoute_status_tv.setTextColor(activity.getResources().getColor(R.color.green));
            holder.qoute_status_tv.setText("已报大货价");
            detailIntent.setClass(activity, MyProofingTaskDetailBidedActivity.class);
        }

        holder.product_name_tv.setText(produceCase.getProduct_name());
        holder.product_id_tv.setText(produceCase.getProduct_sn());
        holder.proofing_tv.setText(produceCase.getCase_no());
        // Listeners are set again on every bind, so a recycled holder always uses this row's
        // intents. Action 3 keeps the status-update listener set above.
        if (action != 3) {
            holder.qoute_btn.setOnClickListener(ProofingQouteClickListener.create(this, intent));
        }
        // A row tap always opens detailIntent; for an action outside 0 to 4, neither Intent gets a
        // target class.
        holder.rootView.setOnClickListener(ProofingRecordClickListener.create(this, detailIntent));
    }

    public ProduceCaseVH createProduceCaseViewHolder(ViewGroup parent, int viewType) {
        // Inflates produce_case_list_item and caches the image view, four TextViews and the quote
        // Button on a ProduceCaseVH.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_case_list_item, parent, false);
        ProduceCaseVH holder = new ProduceCaseVH(view);
        holder.drawee_view = (SimpleDraweeView) view.findViewById(R.id.drawee_view);
        holder.qoute_status_tv = (TextView) view.findViewById(R.id.qoute_status_tv);
        holder.product_name_tv = (TextView) view.findViewById(R.id.product_name_tv);
        holder.product_id_tv = (TextView) view.findViewById(R.id.product_id_tv);
        holder.proofing_tv = (TextView) view.findViewById(R.id.proofing_tv);
        holder.qoute_btn = (Button) view.findViewById(R.id.qoute_btn);
        return holder;
    }
}
