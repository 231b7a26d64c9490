/*
 * Shows a product inquiry detail layout. initView sets a fixed title, looks up the labels, three
 * section layouts and two buttons, and registers this activity as the click listener on the
 * layouts and buttons. No data is loaded or written into the text views here. onClick matches only
 * the status layout, and that case does nothing.
 */
package com.platform.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;

/**
 * 产品询价单详情
 */
public class OrderCapacity extends ToolbarTitleActivity {
    private TextView titleText,makeText,liuText,addrText,dateText,endDateText,connectNameText;
    private TextView phoneText,createTimeText;
    private RelativeLayout statusLayout,infoLayout,sampleLayout;
    private Button checkButton,checkSureButton;
    private Context context;
    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText("产品询价单详情");
        titleView.setTextSize(17.0f);
        titleText =findViewById(R.id.o_capacity_title);
        makeText =findViewById(R.id.o_capacity_make);
        statusLayout =findViewById(R.id.o_capacity_status);
        infoLayout =findViewById(R.id.o_capacity_info);
        sampleLayout =findViewById(R.id.o_capacity_sample);
        liuText=findViewById(R.id.o_liu_text);
        addrText=findViewById(R.id.o_addr_text);
        dateText=findViewById(R.id.o_date);
        endDateText=findViewById(R.id.o_real_time);
        createTimeText=findViewById(R.id.o_create_time_text);
        connectNameText=findViewById(R.id.o_connect_name);
        phoneText=findViewById(R.id.o_phone_text);
        checkButton=findViewById(R.id.o_check_btn);
        checkSureButton=findViewById(R.id.o_check_sure);
        // All five clickable views route to onClick below, where they are told apart by view id.
        statusLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        sampleLayout.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        checkSureButton.setOnClickListener(this);
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_order_capacity;
    }

    @Override
    public void onClick(View view) {
        // Only o_capacity_status has a case, and it does nothing. Other ids fall to default, so
        // the two buttons and the info and sample layouts react to no tap.
        switch (view.getId()){
            case R.id.o_capacity_status:
                break;
                default:
                    break;
        }
    }
}
