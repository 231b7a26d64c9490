/*
 * Entry screen that sends the user either to the need side or to the support side. onCreate wires
 * the three buttons and starts two background loads: product data through ProductDataCallback, and
 * the personal center through UserApi with this activity as the callback. When the reply's error
 * field is "0", onData stores the returned user in BaseApplication; otherwise it logs the message.
 * The other callback methods do nothing.
 */
package com.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.base.BaseActivity;
import com.platform.base.BaseApplication;
import com.platform.callback.ResultCallback;
import com.platform.capacity.NeedMain;
import com.platform.capacity.R;
import com.platform.capacity.SupportMain;
import com.platform.entity.User;
import com.platform.log.LogUtil;
import com.platform.request.UserApi;

public class Gate extends BaseActivity implements ResultCallback {

    private Button closeButton;

    private Button needButton;

    private Button supportButton;

    private Context context;

    private BaseApplication app;

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(String action, Object data) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onData(String action, Object data) {
        JSONObject jo = JSON.parseObject(data.toString());
        if (jo.get("error").toString().equals("0")) {
            if (action.equals("getPersonalCenter")) {

                // The user object is converted to a User and set on the application, where other
                // screens can read it through getCurrentUser.
                app.setCurrentUser(JSON.toJavaObject(jo.getJSONObject("user"), User.class));
                LogUtil.log("Gate", "" + app.getCurrentUser());
            }
        } else {
            LogUtil.log("Gate", jo.get("message").toString());
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gate_close:
                finish();
                break;

            case R.id.gate_need:
                // Each role button passes a TYPE extra, 1 for NeedMain and 2 for SupportMain, and
                // finishes this screen so back does not return here.
                Intent intentNeed = new Intent(this, NeedMain.class);
                intentNeed.putExtra("TYPE", 1);
                startActivity(intentNeed);
                finish();
                break;
            case R.id.gate_support:
                Intent intentSupport = new Intent(this, SupportMain.class);
                intentSupport.putExtra("TYPE", 2);
                startActivity(intentSupport);
                finish();
                break;

        }

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_gate);
        app = (BaseApplication) getApplication();
        context = this;
        closeButton = (Button) findViewById(R.id.gate_close);
        needButton = (Button) findViewById(R.id.gate_need);
        supportButton = (Button) findViewById(R.id.gate_support);
        closeButton.setOnClickListener(this);
        needButton.setOnClickListener(this);
        supportButton.setOnClickListener(this);
        // Runs on every creation, unlike in CreateInquiryActivity, which loads only when no
        // product types are held yet.
        new ProductDataCallback(context, 0).loadData("allStatic");
        new UserApi().getPersonalCenter(this);
    }


}
