/*
 * Shows PreData records from the list intent extra in a ListView backed by PrepareListAdapter,
 * which also receives the action extra (default 0).
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.platform.adapter.PrepareListAdapter;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.entity.PreData;

import java.util.ArrayList;

public class SampleListActivity extends ToolbarTitleActivity {
    private ListView listView;
    private PrepareListAdapter adapter;
    private ArrayList<PreData> preDataList = new ArrayList<>();
    private Activity activity;
    private int action = 0;
    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sample_list_activity;
    }

    @Override
    protected void initView() {

        titleView.setText(getString(R.string.product_list));
        titleView.setTextSize(17f);
        activity = this;
        // Replaces the empty starting list with the extra itself; a missing extra gives null,
        // which is passed to the adapter unchanged.
        preDataList = (ArrayList<PreData>)getIntent().getSerializableExtra("list");
        action = getIntent().getIntExtra("action",0);
        listView = (ListView)findViewById(R.id.list_view);
        adapter = new PrepareListAdapter(preDataList,activity,action);
        listView.setAdapter(adapter);
    }

    /**
     * Empty, so any click routed to this activity does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
