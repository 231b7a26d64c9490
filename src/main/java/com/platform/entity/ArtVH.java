/*
 * Caches the views of one row in a RecyclerView list of production step records. The constructor
 * stores only the root view, so every TextView field stays null until the adapter assigns it.
 */
package com.platform.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ArtVH extends RecyclerView.ViewHolder {
	public View rootView;
	public TextView id_tv;//ID
	public TextView design_date_tv;//设计周期
	public TextView tasktime_tv;//人天数
	public TextView rate_tv;//利润率
	public TextView money_tv;//报价 
	public TextView case_id_tv;
	public TextView step_tv;////制作步骤：喷绘1设计；喷绘2设计；喷绘3打印工艺；美工校色
	public TextView process_tv;//制作过程状态：0无1.需要利益点 等2.对细节的描述 等3.工艺Id
	public TextView status_tv;//是否完成2.正常3.超时4.已重做
	public TextView real_date_tv;//实际完成时间
	public TextView operate_tv;//操作
	
	public ArtVH(View itemView) {
		super(itemView);
		rootView = itemView;
	}
	
}
