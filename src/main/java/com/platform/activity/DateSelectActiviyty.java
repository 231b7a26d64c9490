/*
 * Picks a date and returns it to the caller as text when the toolbar home button is pressed.
 */
package com.platform.activity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;

public class DateSelectActiviyty extends ToolbarTitleActivity  {

    private DatePicker datePicker;

    private String selectedDate;

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void initView() {

        titleView.setText(R.string.date_select);
        titleView.setTextSize(17);
        this.datePicker = (DatePicker) findViewById(R.id.datePicker);

    }

    @Override
    protected void onHomeSelected() {

        // DatePicker months are zero-based, hence the +1. The parts are not zero-padded, so month
        // index 2 with day 5 ends in "-3-5".
        selectedDate = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();

        Intent data = new Intent();

        data.putExtra("selectedDate", selectedDate);
        // Passes back the caller's position extra, or 0 when it is absent, so a caller can tell
        // which row made the request.
        data.putExtra("position", getIntent().getIntExtra("position", 0));

        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void onClick(View v) {
    }

}
