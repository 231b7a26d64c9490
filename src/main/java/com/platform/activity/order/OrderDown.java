/*
 * Order placement screen built on ToolbarTitleActivity. initView sets the toolbar title and looks
 * up the form's text views, buttons and list from f_order_down. It gives the list a linear layout
 * manager and registers the activity as the click handler for the read row and both buttons. The
 * home action finishes the activity.
 */
package com.platform.activity.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;

/**
 * desc   : 下订单
 */

public class OrderDown extends ToolbarTitleActivity{
	/**
	 * View references are filled once in initView and stay null until it runs.
	 */
	private Context context;
	private TextView chenName;
	private TextView lianText;
	private TextView onumText;
	private TextView biaoDate;
	private TextView liuText;
	private TextView addrText;
	private TextView date;
	private TextView auTime;
	private TextView realTime;
	private TextView connectName;
	private TextView phoneText;
	private TextView serveCost;
	private TextView serveCostAll;
	private RelativeLayout readLayout;
	private ImageView readIcon;
	private Button licenceButton;
	private Button sureButton;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	
	@Override
	protected void onHomeSelected() {
		finish();
	}

	@Override
	protected void initView() {
		// Must be assigned before the LinearLayoutManager below is built from it.
		context=this;
		titleView.setText("下订单");
		titleView.setTextSize(17);
		
		chenName=(TextView) findViewById(R.id.down_order_chen_name);
		lianText=(TextView) findViewById(R.id.down_order_lian_text);
		onumText=(TextView) findViewById(R.id.down_order_onum_text);
		biaoDate=(TextView) findViewById(R.id.down_order_biao_date);
		liuText=(TextView) findViewById(R.id.down_order_liu_text);
		addrText=(TextView) findViewById(R.id.down_order_addr_text);
		date=(TextView) findViewById(R.id.down_order_date);
		auTime=(TextView) findViewById(R.id.au_time_text);
		realTime=(TextView) findViewById(R.id.down_order_real_time);
		connectName=(TextView) findViewById(R.id.au_connect_name);
		phoneText=(TextView) findViewById(R.id.down_phone_text);
		serveCost=(TextView) findViewById(R.id.down_serve_cost);
		serveCostAll=(TextView) findViewById(R.id.down_serve_cost_all);
		
		readLayout=(RelativeLayout) findViewById(R.id.down_read_rela);
		readIcon=(ImageView) findViewById(R.id.read_icon);
		licenceButton=(Button) findViewById(R.id.licence);
		sureButton=(Button) findViewById(R.id.sure_down);
		
		recyclerView=(RecyclerView) findViewById(R.id.down_order_recyclerview);
		layoutManager=new LinearLayoutManager(context);
		
		// Tells RecyclerView that adapter changes will not change its own size, so it can skip
		// re-measuring itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		
		// The activity can be passed as the listener because it overrides onClick below.
		readLayout.setOnClickListener(this);
		licenceButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		
		// Seeds the icon's tag with "no", so code that later reads the tag finds a value instead
		// of null.
		readIcon.setTag("no");
	}

	@Override
	protected int getHomeIconRes() {
		return R.mipmap.return_arrow;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.f_order_down;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		}
	}
}
