/*
 * Shows the user's auctions as a list of Bid rows in a RecyclerView. initView hands the static
 * bidList and the action value to a BidAdapter, then asks ProofingApi.getMyAuctions for one page
 * and shows a waiting toast. The reply arrives in onData as JSON text: on error "0" its "task"
 * array replaces the contents of bidList and the adapter is told to redraw, otherwise the server's
 * "message" is shown. onError and onFinish only clear the waiting toast and show the network error
 * text.
 */
package com.platform.activity.myauction;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.adapter.BidAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.entity.Bid;
import com.platform.request.ProofingApi;
import com.platform.view.ToastUtil;

import java.util.ArrayList;

public class AuctionList extends ToolbarTitleActivity implements ResultCallback {


    private Context context;

    /**
     * Sent unchanged with the single request in initView; nothing in this class changes the page
     * number.
     */
    private int pageIndex = 1;
    private int pageSize =10;

    private LinearLayoutManager layoutManager;

    /**
     * Static, so one list is shared by every instance of this activity and outlives each of them;
     * onData clears and refills this same object before notifying the adapter that was built with
     * it.
     */
    private static  ArrayList<Bid> bidList =new ArrayList<Bid>();

    private RecyclerView recyclerView;
    private BidAdapter adapter;
    /**
     * Overwritten in initView from the "action" extra, which also falls back to 4, before it
     * reaches BidAdapter.
     */
    private int action = 4;



    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
        Toast.makeText(context, getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String code, Object obj) {

    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * A reply without an "error" key makes get return null, and the toString call then throws; the
     * catch below only prints it, so the list stays as it was.
     */
    @Override
    public void onData(String method, Object obj) {
        try {
            ToastUtil.dismissToast();
            JSONObject jsonObject = JSON.parseObject(obj.toString());
            String error = jsonObject.get("error").toString();
            // Only "myAuction" replies change the screen; any other method name is parsed and then
            // ignored.
            if(method.equals("myAuction")){
                if(error.equals("0")){

                    JSONArray array = jsonObject.getJSONArray("task");
                    // Clearing first makes each successful reply replace the list rather than
                    // append to it; a missing "task" array leaves the list empty.
                    bidList.clear();
                    for(int i=0;array!=null&&i<array.size();i++){
                        Bid bid = JSON.toJavaObject(array.getJSONObject(i), Bid.class);
                        bidList.add(bid);
                    }

                    adapter.notifyDataSetChanged();

                }else{
                    String err = jsonObject.get("message").toString();
                    Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                    ToastUtil.clearToast();

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Only a failed request (no reply or an HTTP error) ends here.
        ToastUtil.clearToast();
        Toast.makeText(context, getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_atction_list;
    }

    @Override
    protected void initView() {
        context = this;
        titleView.setText(getString(R.string.my_product_qout));
        titleView.setTextSize(17);
       // Read before the adapter is built, because BidAdapter receives the value only at
       // construction.
       action =  getIntent().getIntExtra("action",4);
        recyclerView = (RecyclerView)findViewById(R.id.au_recyclerview);
        layoutManager =new LinearLayoutManager(context);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BidAdapter(context,bidList,action);
        recyclerView.setAdapter(adapter);

        ProofingApi proofingApi = new ProofingApi();
         // The activity passes itself as the ResultCallback, so the outcome comes back through
         // onData, onError or onFinish.
         proofingApi.getMyAuctions(this,pageIndex,pageSize);
        ToastUtil.showToast(context,getString(R.string.waiting));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
