/*
 * Shows Art process steps in a RecyclerView and, in mode 1, lets the user edit, add or delete
 * them. bindProcess fills an ArtVH from the step at a position. Only when mode is 1 does it show
 * the operate view and attach listeners that capture that position. Tapping the operate view opens
 * a dialog: its add button starts AddProcessActivity with request code 7021, and its delete button
 * removes the step from the list. Tapping the row starts AddProcessActivity with the step under
 * request code 7022.
 */
package com.platform.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.platform.activity.specimen.AddProcessActivity;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.ArtVH;
import com.platform.log.LogUtil;
import com.platform.util.CommonUtils;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter {
    private ArrayList<Art> arts = new ArrayList<Art>();
    private Activity activity;
    /**
     * 0 by default, which binds rows read-only; setMode(1) enables the operate view and click
     * handling only for rows bound afterwards.
     */
    private int mode = 0;

    public ProcessAdapter(Activity activity, ArrayList<Art> arts){
        this.arts = arts;
        this.activity = activity;
    }

    public ProcessAdapter(){

    }

    @Override
    public int getItemCount() {
        return arts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProcessViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProcess((ArtVH)holder, position);
    }

    private void removeAt(int position, DialogInterface dialog, int which){
        // Removes from the list passed to the constructor, so the caller's list shrinks too. A
        // full refresh follows because each row's listeners hold a fixed position: after deleting
        // position 1 of three steps, the former position 2 is rebound as 1.
        arts.remove(position);
        notifyDataSetChanged();
    }

    private void onOperateClick(int position,View v){
        showActionDialog(position);
    }

    // Entry points for the listener classes, which cannot reach the private handlers
    static void dispatchOperateClick(ProcessAdapter adapter, int position, View v) {
        adapter.onOperateClick(position, v);
    }

    static void dispatchEditProcess(ProcessAdapter adapter, Art art, int position, View v) {
        adapter.openEditProcess(art, position, v);
    }

    private void openEditProcess(Art art,int position,View v){
        Intent intent = new Intent(activity, AddProcessActivity.class);
        // Passes the step and its list position so the edit screen receives which entry it came
        // from.
        intent.putExtra("art",art);
        intent.putExtra("position",position);
        activity.startActivityForResult(intent, 7022);
    }

    final void openAddProcess(int position,DialogInterface dialog, int which){
        Intent intent = new Intent(activity, AddProcessActivity.class);
        // Sends only the position of the row whose dialog was used, with no Art, unlike the edit
        // path.
        intent.putExtra("position",position);
        activity.startActivityForResult(intent, 7021);
    }

    static void dispatchRemove(ProcessAdapter adapter, int position, DialogInterface dialog, int which) {
        adapter.removeAt(position, dialog, which);
    }

    private void showActionDialog(final int position) {
        AlertDialog dialog =new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.add, ProcessDialogPositiveListener.create(this,position))
                .setNegativeButton(R.string.delete, ProcessDialogNegativeListener.create(this,position)).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_style);
        dialog.show();
    }

    public void bindProcess(ArtVH holder, int position){
        Art art = arts.get(position);
        LogUtil.log("ProcessAdapter",""+art.getEnddate());
        if(CommonUtils.isEmpty(art.getEnddate())){
            holder.design_date_tv.setText(activity.getString(R.string.no_report));
        }else{
            holder.design_date_tv.setText(art.getEnddate());
        }
        holder.process_tv.setText(art.getProcess());
        holder.money_tv.setText(art.getMoney());
        holder.tasktime_tv.setText(art.getTasktime());
        holder.rate_tv.setText(art.getRate());
        // Listeners are created per bind so each captures this row's current position and Art.
        if(mode == 1) {
            holder.operate_tv.setVisibility(View.VISIBLE);
            holder.operate_tv.setOnClickListener(ProcessOperateOnClickListener.create(this,position));
            holder.rootView.setOnClickListener(ProcessItemOnClickListener.create(this, art, position));
        }
    }

    public ArtVH createProcessViewHolder(ViewGroup parent, int viewType){
        // Inflates technolody_process_item and caches six TextViews, including operate_tv and
        // rate_tv, which ArtAdapter's rows do not use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.technolody_process_item, parent, false);
        ArtVH holder = new ArtVH(view);
        holder.operate_tv = (TextView) view.findViewById(R.id.operate_tv);
        holder.process_tv = (TextView) view.findViewById(R.id.process_tv);
        holder.tasktime_tv = (TextView) view.findViewById(R.id.tasktime_tv);
        holder.money_tv = (TextView) view.findViewById(R.id.money_tv);
        holder.design_date_tv = (TextView) view.findViewById(R.id.design_date_tv);
        holder.rate_tv = (TextView) view.findViewById(R.id.rate_tv);
        return holder;
    }

    public void setMode(int mode){
        this.mode = mode;
    }
}
