/*
 * Feedback form. onCreateView binds the count text, the input field and the submit button, and
 * attaches to the field a FeedbackTextWatcher built with this fragment. A click checks the input
 * and either flags the field with an error or starts the request. Of the ResultCallback methods,
 * only onData does any work.
 */
package com.platform.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.platform.callback.ResultCallback;
import com.platform.capacity.R;
import com.platform.request.FeedbackRequest;
import com.platform.view.ToastUtil;

/**
 * Sends the text typed in feedbackEditText through FeedbackRequest and reacts to the server reply in
 * onData.
 */
public class FeedbackFragment extends Fragment implements ResultCallback, View.OnClickListener {
	private View rootView;
	private Activity activity;

	/**
	 * numText and feedbackEditText have package access, so classes in this package, such as the
	 * watcher that is handed this fragment, can reach them.
	 */
	TextView numText;
	private Button submitButton;
	EditText feedbackEditText;

	private void initViews() {
		numText = (TextView) rootView.findViewById(R.id.feedback_num);
		submitButton = (Button) rootView.findViewById(R.id.feed_phone_button);
		feedbackEditText = (EditText) rootView.findViewById(R.id.feed_phone_edittext);
		feedbackEditText.addTextChangedListener(new FeedbackTextWatcher(this));
		submitButton.setOnClickListener(this);
	}

	public FeedbackFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_feedback, container,
				false);
		initViews();
		return rootView;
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
		String error = jsonObject.get("error").toString();
		// Only the "addfeedback" reply is handled. The error field is read before this check, so
		// every reply must carry it.
		if (key.equals("addfeedback")) {
			if (error.equals("0")) {
				ToastUtil.dismissToast();
				// On success the back stack is popped only when it holds more than one entry; with
				// one or none, the fragment stays shown.
				if (getFragmentManager().getBackStackEntryCount() > 1) {
					getFragmentManager().popBackStack();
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

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		String content = feedbackEditText.getText().toString();
		// An empty entry never reaches the server; instead an error message is set on the field.
		if (content == null || content.equals("")) {
			feedbackEditText.setError(getResources().getString(R.string.feedback_error));
		} else {
			new FeedbackRequest().submitFeedback(this, content);
		}

	}

}
