/*
 * Shows a list of Art records in a RecyclerView, one order_process_item row each.
 * onCreateViewHolder delegates to createArtViewHolder, which inflates the row and stores its four
 * TextViews on an ArtVH. onBindViewHolder casts the holder back to ArtVH, and bindArt fills those
 * views from the record at that position. The adapter only reads the list it was given.
 */
package com.platform.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.ArtVH;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

public class ArtAdapter extends RecyclerView.Adapter {
    private ArrayList<Art> arts = new ArrayList<Art>();
    private Activity activity;

    public ArtAdapter(Activity activity, ArrayList<Art> arts){
        this.arts = arts;
        this.activity = activity;
    }

    /**
     * Leaves activity null and the list empty, so getItemCount is 0 and bindArt, which needs
     * activity for its fallback strings, is never reached.
     */
    public ArtAdapter(){

    }

    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArt((ArtVH)holder, position);
    }

    public void bindArt(ArtVH holder, int position){
        Art art = arts.get(position);
        // Empty dates fall back to string resources: an empty end date shows no_report, and below,
        // an empty real end date shows now_nothine.
        if(CommonUtils.isEmpty(art.getEnddate())){
            holder.design_date_tv.setText(activity.getString(R.string.no_report));
        }else{
            holder.design_date_tv.setText(art.getEnddate());
        }

        if(CommonUtils.isEmpty(art.getRealenddate())){
            holder.real_date_tv.setText(activity.getString(R.string.now_nothine));
        }else{
            holder.real_date_tv.setText(art.getRealenddate());
        }
        holder.process_tv.setText(art.getProcess());
        holder.status_tv.setText(CommonUtils.getProductStatusText(art.getStatus()));
    }

    public ArtVH createArtViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_process_item, parent, false);
        ArtVH holder = new ArtVH(view);
        holder.process_tv = (TextView) view.findViewById(R.id.process_tv);
        holder.real_date_tv = (TextView) view.findViewById(R.id.real_date_tv);
        holder.design_date_tv = (TextView) view.findViewById(R.id.design_date_tv);
        holder.status_tv = (TextView) view.findViewById(R.id.status_tv);
        return holder;
    }
}
