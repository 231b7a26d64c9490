/*
 * Reminder settings view hosted by RemindSetActivity. When its view is built, it asks
 * UserApi.getFreeSalvage for the current setting, and onData stores the returned "salvage" code
 * and shows one of three labels for it. Tapping the related row opens a TroubleFreeFragment
 * through the host's showFragment and hands it the stored code as the "salvage" argument. The
 * other ResultCallback methods are empty.
 */
package com.platform.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.setting.RemindSetActivity;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.ToastUtil;

public class RemindSetFragment extends Fragment implements View.OnClickListener, ResultCallback {

    private View rootView;
    private Activity activity;
    private RemindSetActivity remindSetActivity;

    private RelativeLayout noticeLayout;
    private RelativeLayout relaDisLayout;

    private Switch bellSwitch;
    private Switch shockSwitch;

    private TextView freeSalvageText;

    /**
     * Holds the last code from the server. It stays "" until a successful reply, so a tap before
     * then passes "" to TroubleFreeFragment.
     */
    private String salvage = "";

    public RemindSetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_remind_set, container,
                false);
        initViews();
        return rootView;
    }

    private void initViews() {
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.remind_notice);
        relaDisLayout = (RelativeLayout) rootView.findViewById(R.id.remind_rela_dis);
        bellSwitch = (Switch) rootView.findViewById(R.id.remind_bell_switch);
        shockSwitch = (Switch) rootView.findViewById(R.id.remind_shock_switch);
        freeSalvageText = (TextView) rootView.findViewById(R.id.free_salvage_text);

        noticeLayout.setOnClickListener(this);
        relaDisLayout.setOnClickListener(this);

        // The request starts every time the view is created, with this fragment as the callback,
        // and the reply comes back to onData.
        UserApi api = new UserApi();
        api.getFreeSalvage(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast makes RemindSetActivity a required host; showFragment in onClick depends on it.
        remindSetActivity = (RemindSetActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remind_rela_dis:
                TroubleFreeFragment freeFragment = new TroubleFreeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("salvage", salvage);
                // The code is passed as an argument rather than a constructor parameter, so it is
                // kept in the fragment's arguments Bundle.
                freeFragment.setArguments(bundle);
                remindSetActivity.showFragment(freeFragment);
                break;
        }
    }

    @Override
    public void onResult(String key, Object result) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onMessage(String e) {

    }

    @Override
    public void onData(String key, Object data) {
        JSONObject jsonObject = JSON.parseObject(data.toString());
        // The error field is read before the key check, so any reply routed here must contain it.
        String error = jsonObject.get("error").toString();

        if (key.equals("getFreeSalvage")) {
            if (error.equals("0")) {
                ToastUtil.dismissToast();
                salvage = jsonObject.get("salvage").toString();
                // Example: "1" shows the open label, "2" the night label, and anything else,
                // including "0" or "", the closed label.
                if(salvage.equals("1")) {
                    freeSalvageText.setText(R.string.trouble_free_open);
                } else if(salvage.equals("2")) {
                    freeSalvageText.setText(R.string.trouble_free_night);
                } else {
                    freeSalvageText.setText(R.string.trouble_free_close);
                }
            } else {
                String message = jsonObject.get("message").toString();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
