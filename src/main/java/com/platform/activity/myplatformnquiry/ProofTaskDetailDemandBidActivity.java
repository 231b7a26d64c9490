/*
 * Detail screen for a case, built on BaseCaseDetailActivity. It adds a select button that returns
 * the shown produceCase to the caller with RESULT_OK and then closes.
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.platform.capacity.R;

/**
 * 需方查看的方案/样品详情；待确认方案（状态 2）时可选择该方案并返回。
 */
public class ProofTaskDetailDemandBidActivity extends BaseCaseDetailActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.proof_task_detail_demand_bid_activity;
    }

    @Override
    protected void bindSubclassViews() {
        View selectButton = findViewById(R.id.select_case_btn);
        selectButton.setOnClickListener(this);
        // The button always gets its click listener, but it is made visible only when the status
        // extra is 2. A missing extra reads as 0, and the button then keeps its layout visibility.
        if (getIntent().getIntExtra("status", 0) == 2) {
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_case_btn:
                Intent intent = new Intent();
                // produceCase comes from BaseCaseDetailActivity and is returned under the key
                // produceCase.
                intent.putExtra("produceCase", produceCase);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
