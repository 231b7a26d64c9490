/*
 * Lists status steps from AllStatusDetails in a RecyclerView, with a head layout for the first row
 * and a body layout for the rest. The row count is completedCount, so only the first
 * completedCount entries of getAll_status are shown, each styled green. getItemViewType marks
 * position 0 with Integer.MIN_VALUE and the others with Integer.MAX_VALUE, and createHolder picks
 * the layout and views from that value.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.functional.AllStatusDetails;
import com.platform.util.DateUtils;

/**
 * 控制器<Br>
 * 实现RecyclerView中的货源状态详情<br>
 */

public class StatusAdapter extends RecyclerView.Adapter {
    /**
     * Row count and the number of green rows; it must not exceed the size of getAll_status, or
     * get(position) throws.
     */
    private int completedCount;
    private Context context;
    private AllStatusDetails details;

    public StatusAdapter(Context context) {
        this.completedCount = 0;
        this.context = context;
    }

    public StatusAdapter(Context context, int completedCount, AllStatusDetails details) {
        this(context);
        this.completedCount = completedCount;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return this.completedCount;
    }

    // 首项使用头部布局，其余使用条目布局
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindStatusItem((StatusViewHolder) holder, position);
    }

    /**
     * Fills title and date from the entry at position, then applies the green style to rows before
     * completedCount.
     */
    public void bindStatusItem(StatusViewHolder holder, int position) {
        holder.titleView.setText(details.getAll_status().get(position).getFront());
        holder.dateView.setText(details.getAll_status().get(position).getBack());
        if (details.getAll_status().get(position).getCreatetime() != null) {
            // Appending "000" multiplies the numeric text by 1000, so "12" becomes "12000", before
            // it is formatted with date and time.
            holder.dateView.setText(DateUtils.formatTimestamp(details.getAll_status().get(position).getCreatetime() + "000", "yyyy-MM-dd  HH:mm:ss"));
        } else {
            Log.i("StatusAdapter", "adapter  data is null");
            holder.dateView.setText("未获取有效时间");
        }

        if (position < this.completedCount) {
            holder.titleView.setTextAppearance(this.context, R.style.status_green);
            holder.dateView.setTextAppearance(this.context, R.style.status_green);
            // The head layout has no point view, so row 0 is skipped; its pointView is null.
            if (position > 0) {
                holder.pointView.setImageResource(R.drawable.green_point);
            }

            holder.lineView.setImageResource(R.drawable.hos_line_green);
        }
    }

    /**
     * Head rows bind title, date and line; body rows also bind the point view and use a different
     * title id.
     */
    public StatusViewHolder createHolder(ViewGroup parent, int viewType) {
        StatusViewHolder holder;
        View view;
        if (viewType == Integer.MIN_VALUE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_status_item_head, parent, false);
            holder = new StatusViewHolder(view, Integer.MIN_VALUE);
            holder.titleView = (TextView) view.findViewById(R.id.green_text_title);
            holder.dateView = (TextView) view.findViewById(R.id.green_text_date);
            holder.lineView = (ImageView) view.findViewById(R.id.status_detail_line);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_status_item_body, parent, false);
            holder = new StatusViewHolder(view, Integer.MAX_VALUE);
            holder.titleView = (TextView) view.findViewById(R.id.green_text_title_gray);
            holder.dateView = (TextView) view.findViewById(R.id.green_text_date);
            holder.pointView = (ImageView) view.findViewById(R.id.status_detail_point);
            holder.lineView = (ImageView) view.findViewById(R.id.status_detail_line);
        }
        return holder;
    }
}
