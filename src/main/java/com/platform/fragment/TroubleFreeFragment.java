/*
 * Lets the user pick one of three modes, tied to the open, night and close rows, each marked with
 * a checked or unchecked icon on the right. The starting mode comes from the salvage argument. A
 * click marks the new row at once, shows a waiting toast and sends the mode code "1", "2" or "3"
 * through UserApi.setFreeSalvage. The reply returns to onData because this fragment is the
 * ResultCallback, and a non-zero error shows the server's message.
 */
package com.platform.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.UserApi;
import com.platform.view.ToastUtil;

public class TroubleFreeFragment extends Fragment implements View.OnClickListener,
        ResultCallback{
    /**
     * Cached so that inflating and wiring happen only once per instance.
     */
    private View rootView;
    private TextView openText, nightText, closeText;
    /**
     * Both icons are shared by all three rows, and updateSalvageIcons hands out exactly one
     * checked icon at a time.
     */
    private Drawable uncheckedIcon, checkedIcon;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trouble_free,
                    container, false);

            initViews();
            bindClickListeners();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void bindClickListeners() {
        openText.setOnClickListener(this);
        nightText.setOnClickListener(this);
        closeText.setOnClickListener(this);
    }

    private void initViews() {
        openText = (TextView) rootView.
                findViewById(R.id.trouble_free_open_text);
        nightText = (TextView) rootView.
                findViewById(R.id.trouble_free_night_text);
        closeText = (TextView) rootView.
                findViewById(R.id.trouble_free_close_text);

        // setCompoundDrawables uses the bounds already set on a drawable, so each icon gets its
        // minimum size here before it is placed.
        uncheckedIcon = getResources().getDrawable(R.mipmap.uncheck_bg);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(),
                uncheckedIcon.getMinimumHeight());
        checkedIcon = getResources().getDrawable(R.mipmap.checked_bg);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(),
                checkedIcon.getMinimumHeight());

        // Expects arguments holding a non-null salvage string; without them this call throws.
        updateSalvageIcons(getArguments().getString("salvage"));
    }

    private void updateSalvageIcons(String salvage){
        // Exactly one row is checked: "1" marks open, "2" marks night, and any other value, such
        // as "3" or "0", marks close.
        if (salvage.equals("1")){
            openText.setCompoundDrawables(null, null, checkedIcon , null);
            nightText.setCompoundDrawables(null, null, uncheckedIcon, null);
            closeText.setCompoundDrawables(null, null, uncheckedIcon, null);
        } else if (salvage.equals("2")) {
            openText.setCompoundDrawables(null, null, uncheckedIcon , null);
            nightText.setCompoundDrawables(null, null, checkedIcon, null);
            closeText.setCompoundDrawables(null, null, uncheckedIcon, null);
        } else {
            openText.setCompoundDrawables(null, null, uncheckedIcon , null);
            nightText.setCompoundDrawables(null, null, uncheckedIcon, null);
            closeText.setCompoundDrawables(null, null, checkedIcon, null);
        }
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.clearToast();
    }

    @Override
    public void onResult(final String url, final Object result) {

    }

    @Override
    public void onMessage(String url) {

    }

    @Override
    public void onData(String url, Object data) {
        // The reply must be a JSON object with an error field. "0" is success, and any other value
        // comes with a message field.
        JSONObject job = JSON.parseObject(data.toString());
        String error = job.get("error").toString();
        // Only setFreeSalvage replies are handled.
        if (url.equals("setFreeSalvage")) {
            if (error.equals("0")) {
                ToastUtil.dismissToast();
            } else {
                String message = job.get("message").toString();
                Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                ToastUtil.clearToast();
            }
        }
    }

    @Override
    public void onFinish() {
        ToastUtil.clearToast();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trouble_free_open_text:
                // The rows change at click time, before the server answers. A failure reply shows
                // its message and leaves the rows as clicked.
                updateSalvageIcons("1");
                ToastUtil.showToast(activity, R.string.waiting);
                new UserApi().setFreeSalvage(this, "1");
                break;
            case R.id.trouble_free_night_text:
                updateSalvageIcons("2");
                ToastUtil.showToast(activity,R.string.waiting);
                new UserApi().setFreeSalvage(this, "2");
                break;
            case R.id.trouble_free_close_text:
                updateSalvageIcons("3");
                ToastUtil.showToast(activity,R.string.waiting);
                new UserApi().setFreeSalvage(this, "3");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
