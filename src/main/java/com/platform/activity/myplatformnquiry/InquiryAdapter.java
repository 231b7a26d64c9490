/*
 * Recycler adapter that shows one card per Inquiry for the host activity and wires each card's
 * option button to the action that the inquiry's drop flag and status allow. For each row, binding
 * builds an intent to CapacityDetail and a bundle of the inquiry's fields. The small listener
 * classes hold these and call back into the adapter's package-private starters. Cancelling runs
 * through a dialog. cancelInquiry must first put an InquiryHandler for this adapter into the
 * static MyCapacity.handler, because postCancelMessage sends the inquiry to whatever handler that
 * field holds when it runs.
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.platform.activity.confirmpay.PayDetail;
import com.platform.activity.order.ConfirmOrderActivity;
import com.platform.capacity.R;
import com.platform.entity.Inquiry;
import com.platform.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class InquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: both constructors replace this default with the caller's
     * list, so the caller's changes appear after a notify call.
     */
    private ArrayList<Inquiry> inquiries = new ArrayList<Inquiry>();
    private Activity activity;
    /**
     * Put into every row's bundle under "action"; it stays 5 unless the three-argument constructor
     * supplies another value.
     */
    private int action = 5;

    public InquiryAdapter(Activity activity, ArrayList<Inquiry> inquiries) {
        super();
        this.activity = activity;
        this.inquiries = inquiries;
    }

    public InquiryAdapter(Activity activity, ArrayList<Inquiry> inquiries, int action) {
        super();
        this.activity = activity;
        this.inquiries = inquiries;
        this.action = action;
    }

    @Override
    public int getItemCount() {         //返回要显示的item个数
        return inquiries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {         //设置显示内容
        bindInquiry((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {              //创建新View
        return createHolder(parent, viewType);
    }

    /**
     * Rebuilds everything for the row on every bind, because recycled holders keep the text,
     * visibility and listener of the row they showed before. The option button's listener is set
     * in both drop branches, so no stale action survives.
     */
    public void bindInquiry(final ProductViewHolder holder, final int position) {

        final Inquiry inquiry = inquiries.get(position);

        // A fresh intent and bundle are made per bind; the listeners created below capture these
        // exact objects.
        final Intent intent = new Intent();
        intent.setClass(activity, CapacityDetail.class);
        final Bundle bundle = new Bundle();
        bundle.putString("id", inquiry.id);
        bundle.putString("status", inquiry.status);
        bundle.putString("title", inquiry.inquiry_title);
        bundle.putInt("pay_info", inquiry.getPay_info());
        bundle.putString("inquiry_id", inquiry.id);
        bundle.putInt("position", position);
        bundle.putInt("action", action);
        bundle.putString("inquiry_no", inquiry.inquiry_no);

        holder.nameText.setText(inquiry.inquiry_title);//设置标题样式
        holder.numText.setText(activity.getResources().getString(R.string.inquiry_sn) + inquiry.inquiry_no);//设置产品序列号样式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");    //定义日期格式
        // created holds epoch seconds as text. Multiplying by 1000L gives the milliseconds that
        // SimpleDateFormat expects: for example, "1500000000" becomes 1500000000000. Long.valueOf
        // throws NumberFormatException on non-numeric text.
        String date = sdf.format(Long.valueOf(inquiry.created) * 1000L);
        holder.dateText.setText(date);//设置日期样式
        if(CommonUtils.isEmpty(inquiry.status)){
            inquiry.status = "";
        }
        holder.statusText.setText(CommonUtils.getInquiryStatusText(activity, Integer.parseInt(inquiry.status)));/*根据input状态变量显示相应内容*/
        // The status is parsed again for the switch. Values outside 0 to 8 match no case, so the
        // button keeps whatever visibility this holder last had.
        int status = Integer.valueOf(inquiry.status);

        // A dropped inquiry, with is_drop "1", always shows the already_drop label whatever its
        // status. Its listener is cleared, so a tap does nothing.
        if (inquiry.is_drop.equals("1")) {
            holder.optionText.setVisibility(View.VISIBLE);
            holder.optionText.setText(activity.getResources().getString(R.string.already_drop));
            holder.optionText.setOnClickListener(null);
        } else {
            // Default for rows not dropped: the cancel label and a CancelClickListener. Statuses
            // 2, 4 and 7 replace both below, and statuses 0, 3, 5, 6 and 8 hide the button.
            holder.optionText.setText(activity.getResources().getString(R.string.inquiry_cancel));
            holder.optionText.setOnClickListener(CancelClickListener.create(this, inquiry));

            switch (status) {
                case 0:
                    holder.optionText.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.optionText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.optionText.setVisibility(View.VISIBLE);/*待确认*/
                    holder.optionText.setText(activity.getResources().getString(R.string.goto_confirm_task));
                    // Status 2 opens this row's CapacityDetail intent with the bundle merged in.
                    holder.optionText.setOnClickListener(GotoConfirmClickListener.create(this, intent, bundle));
                    break;
                case 3:
                    holder.optionText.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.optionText.setVisibility(View.VISIBLE);
                    holder.optionText.setText(activity.getResources().getString(R.string.sample_to_pay));
                    // Status 4 goes to PayDetail for a result and uses only the bundle, not the
                    // prepared intent.
                    holder.optionText.setOnClickListener(PayClickListener.create(this, bundle));
                    break;
                case 5:
                    holder.optionText.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.optionText.setVisibility(View.GONE);
                    break;
                case 7:
                    intent.setClass(activity, CapacityDetail.class);
                    holder.optionText.setVisibility(View.VISIBLE);
                    holder.optionText.setText(activity.getResources().getString(R.string.proofing_order));
                    // BundleClickListener receives the adapter and the bundle but not the intent.
                    holder.optionText.setOnClickListener(BundleClickListener.create(this, bundle));
                    break;
                case 8:
                    holder.optionText.setVisibility(View.GONE);
                    break;
            }
        }

        // Tapping the whole card goes through InquiryClickListener with the inquiry, intent and
        // bundle. startIfNotDropped takes these same values.
        holder.itemView.setOnClickListener(InquiryClickListener.create(this, inquiry, intent, bundle));
    }

    /**
     * Opens the detail only when is_drop is exactly "0"; "1" or any other value does nothing.
     * putExtras merges the bundle into the intent on each call.
     */
    final void startIfNotDropped(Inquiry inquiry, Intent intent, Bundle bundle, View view) {
        if(inquiry.is_drop.equals("0")){
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Inflates the row without attaching it to parent, since RecyclerView attaches it itself. It
     * caches the five text views on the holder so that binding needs no lookups.
     */
    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.f_my_capacity_item, parent, false);

        ProductViewHolder holder = new ProductViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.my_capacity_title);
        holder.statusText = (TextView) view.findViewById(R.id.my_capacity_status);
        holder.numText = (TextView) view.findViewById(R.id.my_capacity_num);
        holder.dateText = (TextView) view.findViewById(R.id.my_capacity_date);
        holder.optionText = (TextView) view.findViewById(R.id.my_capacity_option);

        return holder;
    }

    /**
     * Unlike startIfNotDropped, this has no is_drop check. The status-2 button is only bound on
     * rows that are not dropped.
     */
    final void startIntent(Intent intent, Bundle bundle, View view) {
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts PayDetail for a result. It and startConfirmOrder use the same request code 1075, so
     * the activity's result handling receives both under that one code.
     */
    void startPayDetail(Bundle bundle, View view) {
        Intent intent = new Intent(activity, PayDetail.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1075);
    }

    /**
     * Launches ConfirmOrderActivity the same way as startPayDetail, with the same request code.
     */
    void startConfirmOrder(Bundle bundle, View view) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1075);
    }

    /**
     * Replaces the static MyCapacity.handler with a handler bound to this adapter before the
     * dialog opens. The field is shared, so the most recent cancelInquiry decides which adapter is
     * refreshed after a drop.
     */
    void cancelInquiry(Inquiry inquiry, View view) {
        MyCapacity.handler = new InquiryHandler(this);
        showCancelDialog(inquiry);
    }

    /**
     * Builds a centered confirmation dialog that uses the dialog_style window animation. The
     * positive button gets a listener built for this inquiry, and the negative button gets the
     * shared DialogCancelListener.
     */
    private void showCancelDialog(final Inquiry inquiry) {
        final AlertDialog mDialog = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.positive_inquiry_cancel, InquiryDialogClickListener.create(inquiry))
                .setNegativeButton(R.string.cancel, DialogCancelListener.getInstance()).create();

        final Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialog_style);      // 设置弹出动画
        mDialog.show();
    }

    /**
     * Wraps the inquiry in a Message for MyCapacity.handler, whose InquiryHandler.handleMessage
     * turns it into a drop request. The field is read when this runs, so cancelInquiry must
     * already have set it.
     */
    static void postCancelMessage(Inquiry inquiry, DialogInterface dialog, int which) {
        Message msg = new Message();
        msg.obj = inquiry;
        MyCapacity.handler.sendMessage(msg);
    }

    /**
     * Has the DialogInterface click signature and does nothing.
     */
    static void noOp(DialogInterface dialog, int which) {
    }
}
