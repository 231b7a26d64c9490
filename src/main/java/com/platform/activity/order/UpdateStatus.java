/*
 * Status update screen for a proofing case. initView reads the case and task id from the launching
 * intent, attaches an OrderUpdateAdapter over the shared arts list, requests the case detail
 * through ProofingApi and shows a waiting toast. Responses delivered to onData are parsed as JSON.
 * When the error code is "0", the code either reloads the case and its arts or confirms a process
 * update; other codes show the server's message. On the home action the screen returns to its
 * caller whether every art is complete, plus the position it was launched with.
 */
package com.platform.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.OrderUpdateAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.ProduceCase;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 更新状态
 */
public class UpdateStatus extends ToolbarTitleActivity implements ResultCallback {
    private Context context;
    /**
     * Static field, set from the launch intent and overwritten when the case detail is parsed.
     */
    private static ProduceCase produceCase;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Static, so the adapter and parseCaseDetail share one list object, which is cleared and
     * refilled in place.
     */
    private static List<Art> arts = new ArrayList<>();
    private OrderUpdateAdapter adapter;
    private String taskId = "";

    @Override
    public void onResult(String action, Object obj) {

    }

    @Override
    public void onMessage(String errorMsg) {

    }

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
    }

    // 传回来的数据都是在这里对相应的活动进行赋内容。
    @Override
    public void onData(String action, Object obj) {
        ToastUtil.dismissToast();
        try {
            JSONObject json = JSON.parseObject(obj.toString());// json
            // A missing error key makes toString throw. That falls into the catch and shows the
            // format-error toast.
            String error = json.get("error").toString();// 错误码
            if (error.equals("0")) {
                // With error "0", actions other than these two are ignored.
                if (action.equals("caseDetail")) {
                    parseCaseDetail(json);
                }  else if (action.equals("updateProcess")) {
                    Toast.makeText(context,
                            getString(R.string.update_status_succeess), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(this, json.get("message").toString(),
                        Toast.LENGTH_SHORT).show();

                ToastUtil.clearToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "the data format error", Toast.LENGTH_LONG)
                    .show();
        }
    }

    // 解析打样单上货详细信息。
    protected void parseCaseDetail(JSONObject json){
        JSONObject caseJson=json.getJSONObject("case");// case
        produceCase = JSON.toJavaObject(caseJson, ProduceCase.class);
        // The case object must be present, but arts may be missing. In that case the loop adds
        // nothing and the list stays empty after the clear.
        JSONArray jsonArts = caseJson.getJSONArray("arts");// arts
        arts.clear();
        for(int i=0;jsonArts!=null&&i<jsonArts.size();i++){
            JSONObject jsonArt=jsonArts.getJSONObject(i);
            Art art=JSON.toJavaObject(jsonArt,Art.class);
            arts.add(art);
        }
        // adapter is non-null here because initView creates it before sending the request.
        adapter.refresh();
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    // 点击事件统一处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onHomeSelected() {
        Intent intent = new Intent();
        // The flag turns false as soon as any art has status "0". An empty list counts as all
        // complete, and an art with a null status throws.
        boolean all_complete=true;
        for(Art art:arts){
            if(art.getStatus().equals("0")){
                all_complete=false;
            }
        }
        intent.putExtra("all_complete",all_complete);
        // -1 is returned to the caller when no position was passed in.
        intent.putExtra("position",getIntent().getIntExtra("position",-1));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText("更新状态");
        titleView.setTextSize(17);
        produceCase = (ProduceCase)getIntent().getSerializableExtra("produceCase");
        taskId = getIntent().getStringExtra("task_id");

        recyclerView = (RecyclerView) findViewById(R.id.update_recyclerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OrderUpdateAdapter(this, arts,taskId);
        recyclerView.setAdapter(adapter);

        // 获取打样单详细
        ProofingApi proofingApi = new ProofingApi();
        // Needs the produceCase extra; without it getId throws before any request is sent.
        proofingApi.orderSample(this, produceCase.getId());

        ToastUtil.showToast(context, getString(R.string.waiting));
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_update_status;
    }
}
