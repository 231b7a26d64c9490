/*
 * Feeds a RecyclerView with Remind messages and routes row clicks by mode. bindItem fills each
 * MessageViewHolder and attaches small listener objects that call back into package-private
 * methods: DismissClickListener to dismissMessage, and, by editMode at bind time,
 * SelectClickListener to toggleSelection or ReadClickListener to readMessage. The host Activity is
 * cast to MessageAlerts, which receives delete and mark-read requests. selectedItems holds the
 * messages picked in edit mode; removeSelected and markSelectedRead apply them to the shared
 * message list, clear the selection and return a copy of what remains.
 */
package com.platform.activity.myplatformnquiry;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.platform.activity.order.OrderDetail;
import com.platform.activity.order.OrderDetailState;
import com.platform.activity.supply.ProofingQouteDetailActivity;
import com.platform.capacity.R;
import com.platform.functional.Messages.Remind;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器<br>
 * RecyclerView adapter for MessageAlerts
 * <p>Show message list</p>
 */

public class MessageAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Held by reference from the constructor, so removeSelected and markSelectedRead change the
     * caller's list in place.
     */
    private List<Remind> messages;
    private MessageAlerts alerts;
    /**
     * Read at bind time to choose between selection and read-on-click listeners, so a change
     * reaches a row only once it is bound again.
     */
    private boolean editMode;
    /**
     * Messages picked in edit mode, matched against messages through equals by contains and
     * remove.
     */
    private ArrayList<Remind> selectedItems;

    public MessageAdapter() {
        this.editMode = false;
        this.selectedItems = new ArrayList();
    }

    /**
     * The activity must implement MessageAlerts, or the cast throws ClassCastException.
     */
    public MessageAdapter(Activity activity, List<Remind> messages, boolean mode) {
        this.editMode = false;
        this.selectedItems = new ArrayList();
        this.activity = activity;
        this.messages = messages;
        this.editMode = mode;
        this.alerts = (MessageAlerts) activity;
    }

    /**
     * The list itself is not changed here; only the message id goes to
     * MessageAlerts.deleteMessage.
     */
    void dismissMessage(int position, View view) {
        this.alerts.deleteMessage(messages.get(position).getId());
    }

    /**
     * A click on an unread message (is_look "0") outside edit mode only marks it read: is_look
     * becomes "1", MessageAlerts.markRead gets the id and the object, and the unread dot is
     * hidden. Any other click, including a second click on the same row, opens the detail screen.
     */
    final void readMessage(int position, MessageViewHolder holder, View view) {
        Log.e("MessageAdapter", "标记已读");
        // 果是未读消息，标记为已读0未读1已读
        boolean isUnread = messages.get(position).getIs_look().equals("0");
        if (isUnread && !this.editMode) {
            Log.e("MessageAdapter", "果是未读消息，标记为已读0未读1已读");
            messages.get(position).setIs_look("1");
            this.alerts.markRead(messages.get(position).getId(), messages.get(position));
            holder.pointView.setVisibility(View.GONE);
        } else {
            Log.e("MessageAdapter", "ddhfdh---");
            openRemindDetail(this.messages.get(position));
        }
    }

    /**
     * Flips the message at position in or out of selectedItems and swaps the row's marker between
     * the green and gray point images to match.
     */
    final void toggleSelection(int position, MessageViewHolder holder, View view) {
        if (this.selectedItems.contains(this.messages.get(position))) {
            holder.selectedView.setImageResource(R.drawable.gray_point);
            this.selectedItems.remove(this.messages.get(position));
        } else {
            holder.selectedView.setImageResource(R.drawable.green_point);
            this.selectedItems.add(this.messages.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((MessageViewHolder) holder, position);
    }

    /**
     * Holders are recycled, so each branch sets the dot, the marker and the listener explicitly
     * instead of relying on what an earlier message left behind.
     */
    public void bindItem(MessageViewHolder holder, int position) {
        holder.titleView.setText(messages.get(position).getContent());
        holder.detailView.setText(messages.get(position).getTitle());
        holder.numView.setText("流水号: " + messages.get(position).getCreated());
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The listener keeps this position; the message deleted is whatever occupies that index
        // when the action area is clicked.
        holder.actionLayout.setOnClickListener(DismissClickListener.create(this, position));
        if (messages.get(position).getIs_look().equals("0")) {
            holder.pointView.setVisibility(View.VISIBLE);
        } else {
            holder.pointView.setVisibility(View.GONE);
        }

        // In edit mode the marker turns green for messages already selected, so a selection
        // survives scrolling rows out and back in.
        if (this.editMode) {
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.selectedView.setImageResource(R.drawable.gray_point);
            if (this.selectedItems.contains(this.messages.get(position))) {
                holder.selectedView.setImageResource(R.drawable.green_point);
            } else {
                holder.selectedView.setImageResource(R.drawable.gray_point);
            }
            holder.dataLayout.setOnClickListener(SelectClickListener.create(this, position, holder));
        } else {
            holder.dataLayout.setOnClickListener(ReadClickListener.create(this, position, holder));
        }

    }

    /**
     * Opens a screen chosen by the numeric type: 1 goes to CapacityDetail only when status is
     * non-null, 2, 5, 6 and 7 to ProofingQouteDetailActivity, 3 to OrderDetail and 4 to
     * OrderDetailState; any other type does nothing. Types 2 and 5 send tid as task_id, 6 and 7
     * send sn, and 2, 6 and 7 add action 0, 1 and 4.
     */
    public void openRemindDetail(Remind remind) {
        Intent intent;
        switch (Integer.valueOf(remind.getType())) {
            case 1:
                if (remind.getStatus() != null) {
                    intent = new Intent(this.activity, CapacityDetail.class);
                    intent.putExtra("status", remind.getStatus());
                    intent.putExtra("id", remind.getTid());
                    this.activity.startActivity(intent);
                }
                break;
            case 2:
                intent = new Intent(this.activity, ProofingQouteDetailActivity.class);
                intent.putExtra("status", remind.getStatus());
                intent.putExtra("task_id", remind.getTid());
                intent.putExtra("action", 0);
                this.activity.startActivity(intent);
                break;
            case 3:
                intent = new Intent(this.activity, OrderDetail.class);
                intent.putExtra("order_id", remind.getSn());
                this.activity.startActivity(intent);
                break;
            case 4:
                intent = new Intent(this.activity, OrderDetailState.class);
                intent.putExtra("order_id", remind.getSn());
                this.activity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(this.activity, ProofingQouteDetailActivity.class);
                intent.putExtra("status", remind.getStatus());
                intent.putExtra("task_id", remind.getTid());
                this.activity.startActivity(intent);
                break;
            case 6:
                intent = new Intent(this.activity, ProofingQouteDetailActivity.class);
                intent.putExtra("status", remind.getStatus());
                intent.putExtra("task_id", remind.getSn());
                intent.putExtra("action", 1);
                this.activity.startActivity(intent);
                break;
            case 7:
                intent = new Intent(this.activity, ProofingQouteDetailActivity.class);
                intent.putExtra("status", remind.getStatus());
                intent.putExtra("task_id", remind.getSn());
                intent.putExtra("action", 4);
                this.activity.startActivity(intent);
        }

    }

    /**
     * Affects only rows bound after the change.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    /**
     * Inflates f_message_item and looks up every view the holder exposes once, so binding does no
     * findViewById calls.
     */
    public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.f_message_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(itemView);
        holder.titleView = (TextView) itemView.findViewById(R.id.message_title);
        holder.detailView = (TextView) itemView.findViewById(R.id.message_detail);
        holder.numView = (TextView) itemView.findViewById(R.id.message_num);
        holder.pointView = (ImageView) itemView.findViewById(R.id.message_point);
        holder.swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        holder.dataLayout = (RelativeLayout) itemView.findViewById(R.id.message_data);
        holder.actionLayout = (LinearLayout) itemView.findViewById(R.id.message_liner);
        holder.selectedView = (ImageView) itemView.findViewById(R.id.message_selected);
        return holder;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public ArrayList<Remind> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Removes each selected message from messages by equals, clears the selection and returns a
     * new list of the rest; with messages [a, b, c] and a, c selected, messages becomes [b] and
     * [b] is returned. The adapter is not notified here.
     */
    public ArrayList<Remind> removeSelected() {
        if (this.selectedItems.size() != 0) {
            for (int i = 0; i < this.selectedItems.size(); ++i) {
                this.messages.remove(this.selectedItems.get(i));
            }
        }

        this.selectedItems.clear();
        ArrayList<Remind> list = new ArrayList();
        list.addAll(this.messages);
        return list;
    }

    /**
     * Sets is_look to "1" on the first message equal to each selected one, then clears the
     * selection and returns a copy of messages; nothing is sent to MessageAlerts here, unlike
     * readMessage.
     */
    public ArrayList<Remind> markSelectedRead() {
        if (this.selectedItems.size() != 0) {
            for (int i = 0; i < this.selectedItems.size(); ++i) {
                for (int j = 0; j < this.messages.size(); ++j) {
                    if (this.messages.get(j).equals(this.selectedItems.get(i))) {
                        this.messages.get(j).setIs_look("1");
                        break;
                    }
                }
            }
        }

        this.selectedItems.clear();
        ArrayList<Remind> list = new ArrayList();
        list.addAll(this.messages);
        return list;
    }

    /**
     * Selects every current message, replacing any earlier selection; markers update only when
     * rows are rebound.
     */
    public void selectAll() {
        this.selectedItems.clear();
        this.selectedItems.addAll(this.messages);
    }

    /**
     * Same effect as selectAll.
     */
    public void selectAllMessages() {
        this.selectedItems.clear();
        this.selectedItems.addAll(this.messages);
    }
}
