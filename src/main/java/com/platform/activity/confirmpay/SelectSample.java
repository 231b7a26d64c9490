/*
 * Lets the user pick sample cases for an inquiry and submit the choice. The cases come in the
 * sampleInfos extra, and selection is kept in step in two places: each case's is_select flag and
 * the static PrepareRecyclerAdapter.selectedIds, which initView clears on entry. Only status "2"
 * wires the select-all box and submit button; other statuses hide the bottom bar and build the
 * adapter with the shorter constructor. Submitting sends the joined ids via selectCases, and a
 * reply with error "0" returns the updated sampleInfos to the caller with RESULT_OK.
 */
package com.platform.activity.confirmpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.PrepareListAdapter;
import com.platform.adapter.PrepareRecyclerAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;
import com.platform.log.LogUtil;
import com.platform.request.InquiryRequest;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

/**
 * 选择样品
 */
public class SelectSample extends ToolbarTitleActivity implements CompoundButton.OnCheckedChangeListener,ResultCallback{
    private ListView listView;
    private LinearLayoutManager layoutManager;
    private PrepareListAdapter adapter;
    private Context context;
    private Button submitButton;
    private Drawable checkedBg,uncheckedBg;
    private CheckBox selectAllCheck;
    private LinearLayout bottomBar;
    private String inquiryId,status;
    /**
     * Replaced in initView by the list from the extras; the adapter and the select methods all
     * work on that list, and it is what onData sends back.
     */
    private ArrayList<PreData> sampleInfos = new ArrayList<>();
    /**
     * Mirrors the select-all box's last checked state.
     */
    private boolean selectAll = false;
    private int sampleMode = 0;

    /**
     * Keeps is_select and the static PrepareRecyclerAdapter.selectedIds in step for every case
     * of every product.
     */
    private void selectAll(boolean isSelected) {
        for (PreData sampleInfo : sampleInfos) {
            for (ProduceCase produceCase : sampleInfo.getCases()) {
                // Unchecking clears every case, including ones picked one by one or returned from
                // a child screen.
                if (isSelected) {
                    produceCase.is_select = "1";
                    PrepareRecyclerAdapter.selectedIds.add(produceCase.id);
                }else {
                    PrepareRecyclerAdapter.selectedIds.remove(produceCase.id);
                    produceCase.is_select = "0";
                }
            }
        }
    }

    /**
     * Sets is_select and adds the id to selectedIds, as CapacityDetail.markSelected does. break
     * exits the inner loop only, so a matching id under another product is also marked.
     */
    private void selectCase(String caseId) {
        for (PreData sampleInfo : sampleInfos) {
            for (ProduceCase produceCase : sampleInfo.getCases()) {
                if(produceCase.id.equals(caseId)){
                    produceCase.is_select = "1";
                    PrepareRecyclerAdapter.selectedIds.add(produceCase.id);
                    break;
                }
            }
        }
    }

    /**
     * Joins selectedIds in iteration order with commas and drops the trailing comma, e.g. ids a
     * and b give "a,b," then "a,b". With no ids, ids.length()-1 is -1 and substring throws, so
     * callers must check the size first, as onClick does.
     */
    private String collectSelectedIds() {
        String ids = "";
        LogUtil.log("SelectSample", "ProofAdapter.selectedIds size:" + PrepareRecyclerAdapter.selectedIds.size());
        for (String id : PrepareRecyclerAdapter.selectedIds) {
            ids += id+",";
        }
        ids = ids.substring(0,ids.length()-1);
        return ids;
    }


    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onResult(String tag, Object object) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onData(String tag, Object object) {
        // The waiting toast from onClick goes first, whichever tag answered.
        ToastUtil.dismissToast();
        JSONObject obj= JSON.parseObject(object.toString());
        String error = obj.get("error").toString();
        if(tag.equals("selectCases")){
            if(error.equals("0")){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The returned list carries the is_select flags set on this screen, so the caller
                // gets the choice without another request.
                bundle.putSerializable("sampleInfos",sampleInfos);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else {
                Toast.makeText(this, obj.get("message").toString(), Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }

    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText(getString(R.string.select_sample));
        titleView.setTextSize(17);
        // Bounds are set to each drawable's minimum size so it can be drawn at its own size.
        checkedBg = this.getResources().getDrawable(R.mipmap.checked_bg);
        uncheckedBg = this.getResources().getDrawable(R.mipmap.uncheck_bg);
        checkedBg.setBounds(0, 0, checkedBg.getMinimumWidth(), checkedBg.getMinimumHeight());
        uncheckedBg.setBounds(0, 0, uncheckedBg.getMinimumWidth(), uncheckedBg.getMinimumHeight());
        Bundle bundle = getIntent().getExtras();
        inquiryId = bundle.getString("inquiry_id");
        status = bundle.getString("status");
        sampleInfos = (ArrayList<PreData>) bundle.getSerializable("sampleInfos");
        LogUtil.log("SelectSample","inquiry_id :" +inquiryId);
        submitButton = (Button)findViewById(R.id.select_submit);
        selectAllCheck = (CheckBox) findViewById(R.id.select_all_check);
        bottomBar = (LinearLayout) findViewById(R.id.select_sample_bottom);
        listView = (ListView) findViewById(R.id.select_recyclerview);
        layoutManager = new LinearLayoutManager(SelectSample.this);
        // selectedIds is static and outlives earlier screens, so it is emptied before any case can
        // be added.
        PrepareRecyclerAdapter.selectedIds.clear();
        // status arrives as a String here and is compared as text.
        if(status.equals("2")){   //可选择样品
            adapter = new PrepareListAdapter(sampleInfos,this, true,5);
            selectAllCheck.setOnCheckedChangeListener(this);
            submitButton.setOnClickListener(this);
        }else { //其他状态，隐藏全选和提交按钮
            bottomBar.setVisibility(View.GONE);
            adapter = new PrepareListAdapter(sampleInfos,this,5);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_select_sample;
    }



    // A failed request ends here: the waiting toast goes and the user is told.
    @Override
    public void onFinish() {
        ToastUtil.clearToast();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 1 returns the chosen case, which is marked selected.
        if(requestCode==1){
            if(data!=null){     //将返回的样品设为选中并刷新
                ProduceCase pc = (ProduceCase)data.getExtras().getSerializable("produceCase");
                // Only selects: a case that is already selected stays so, and nothing is
                // deselected.
                selectCase(pc.id);
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.select_all_check:
                selectAll = isChecked;
                // Updates every case's flag and selectedIds before the list redraws.
                selectAll(selectAll);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_submit:
                // An empty selection never reaches collectSelectedIds; the user gets a prompt
                // instead.
                if(PrepareRecyclerAdapter.selectedIds.size()>0){
                    String ids = collectSelectedIds();
                    LogUtil.log("SelectSample","ids:"+ids);
                    ToastUtil.showToast(context, R.string.waiting);
                    // The reply arrives in onData under the tag selectCases.
                    new InquiryRequest().selectCases(this, inquiryId, ids);
                }else {
                    Toast.makeText(context,"请选择样品方案",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
