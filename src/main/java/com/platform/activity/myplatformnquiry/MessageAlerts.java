/*
 * initView picks the user type from the intent, binds an adapter over the reminders list and
 * requests page 1. A ReachEndScrollListener is added to the list, and refresh loads again once at
 * least one loading guard has been cleared. Every request runs on the io scheduler, reports on the
 * main thread to a callback class in this package, and is added to one CompositeSubscription
 * released in onDestroy. Several fields are package-visible so those callbacks and listeners can
 * read and update the list, adapter and paging state.
 */
package com.platform.activity.myplatformnquiry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.platform.base.SharedPrefs;
import com.platform.base.ToolbarTitleActivity;
import com.platform.capacity.R;
import com.platform.functional.Api;
import com.platform.functional.Messages;
import com.platform.functional.RxUtils;
import com.platform.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 消息提醒：需方（MESSAGE_TYPE "need"，通知栏打开时的默认值）或供方（"sup"）的消息列表，
 * 每页 5 条，滑到底部加载下一页；点击未读消息标为已读，再次点击打开对应界面；侧滑删除一条；
 * 编辑模式下可全选、批量标为已读和批量删除。
 */
public class MessageAlerts extends ToolbarTitleActivity {

    /**
     * Page size sent together with page on every getNewMessageList request.
     */
    private static final int PAGE_SIZE = 5;

    MessageAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so any change here appears only after
     * notifyDataSetChanged.
     */
    List<Messages.Remind> reminders = new ArrayList<>();
    int page = 1;
    /**
     * 为 true 表示已到最后一页
     */
    boolean lastPage = false;
    /**
     * 列表正在滚动
     */
    boolean scrolling = false;

    /**
     * Set by load and cleared only by hideLoading. While it is true, refresh returns at once, so
     * only one page request runs at a time.
     */
    private boolean loading = false;
    /**
     * Sent as the user type on every list request. initView sets it to "2" or "1".
     */
    private String userType = "1";
    private Api api;
    private View loadingView;
    private View editBar;
    /**
     * Holds every request, so onDestroy can unsubscribe them all and no callback reaches the views
     * after the activity is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getHomeIconRes() {
        return R.mipmap.return_arrow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_alerts;
    }

    @Override
    protected void initView() {
        // Only the exact extra "sup" gives "2". A missing extra, "need" or any other value gives
        // "1".
        userType = "sup".equals(getIntent().getStringExtra("MESSAGE_TYPE")) ? "2" : "1";
        titleView.setText("消息提醒");
        titleView.setTextSize(17);
        rightTextView.setText("编辑");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        loadingView = findViewById(R.id.message_loading);
        editBar = findViewById(R.id.message_edit_bar);
        findViewById(R.id.message_select_all).setOnClickListener(this);
        findViewById(R.id.message_read).setOnClickListener(this);
        findViewById(R.id.message_delete).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.message_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, reminders, false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ReachEndScrollListener(this));
        api = RxUtils.createApi(Api.class);
        // The first page is requested straight away, with page still at 1.
        load();
    }

    private String token() {
        // Read on every call rather than cached, so a token saved later is used by the next
        // request. It is empty when none is stored.
        return SharedPrefs.getString("token", "");
    }

    private void load() {
        // Set before subscribing, so a scroll-to-end that fires while this request is pending is
        // ignored by refresh.
        loading = true;
        subscriptions.add(api.getNewMessageList(token(), userType, page, PAGE_SIZE)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RemindLoadCallback(this)));
    }

    /**
     * 滑到底部时加载下一页
     */
    void refresh() {
        // An in-flight load is checked before the last-page flag, so the no-more-data snackbar
        // appears only when nothing is loading.
        if (loading) {
            return;
        }
        if (lastPage) {
            showSnackbar(getString(R.string.no_more_data));
            return;
        }
        load();
    }

    void hideLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 空字符串表示第一页没有消息
     */
    void showSnackbar(String message) {
        // message must be non-null. An empty string is replaced by the no-messages text.
        Snackbar.make(recyclerView, message.equals("") ? "暂无消息" : message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 侧滑删除：确认后删除
     */
    void deleteMessage(String id) {
        // Only the first reminder whose id matches gets a dialog, and an unknown id shows nothing.
        // The dialog keeps the index i, not the id.
        for (int i = 0; i < reminders.size(); i++) {
            if (reminders.get(i).getId().equals(id)) {
                new AlertDialog.Builder(this).setMessage("确定删除这条消息？")
                        .setPositiveButton(R.string.delete, DeleteDialogListener.create(this, i))
                        .setNegativeButton(R.string.cancel, CancelDialogListener.getInstance())
                        .show();
                return;
            }
        }
    }

    void handleDialogAction(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The index is checked against the current size because the list can shrink while the
        // dialog is open. The id sent is whatever sits at that position when the button is
        // pressed.
        if (which == DialogInterface.BUTTON_POSITIVE && position < reminders.size()) {
            String id = reminders.get(position).getId();
            // The id goes to DeleteMessageCallback, so the row is removed by id after the server
            // agrees, not by position.
            subscriptions.add(api.doDeleteMessage(token(), id)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DeleteMessageCallback(this, id)));
        }
    }

    /**
     * Static because it uses no activity state. It only closes the dialog.
     */
    static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void removeById(String id) {
        // Removes the first match only and does not redraw. The caller must notify the adapter, as
        // DeleteMessageCallback does.
        for (int i = 0; i < reminders.size(); i++) {
            if (reminders.get(i).getId().equals(id)) {
                reminders.remove(i);
                return;
            }
        }
    }

    /**
     * 第一次点击未读消息：标为已读后打开
     */
    void markRead(String id, Messages.Remind remind) {
        // remind is handed to RemindReadCallback, which deals with it once the server replies.
        subscriptions.add(api.setMessageRead(token(), id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RemindReadCallback(this, remind)));
    }

    /**
     * Joins the ids of all selected adapter items with CommonUtils.joinStrings, so a batch read or
     * delete is sent as one request.
     */
    private String selectedIds() {
        List<String> ids = new ArrayList<>();
        for (Messages.Remind remind : adapter.getSelectedItems()) {
            ids.add(remind.getId());
        }
        return CommonUtils.joinStrings(ids);
    }

    /**
     * The selection is cleared on every switch, entering or leaving edit mode, so a batch action
     * never uses a selection left over from before.
     */
    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        adapter.getSelectedItems().clear();
        adapter.notifyDataSetChanged();
        rightTextView.setText(editMode ? "完成" : "编辑");
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_textview:
                setEditMode(!adapter.isEditMode());
                break;
            case R.id.message_select_all:
                adapter.selectAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.message_read:
                // With nothing selected the tap does nothing. Otherwise the request is sent and
                // the edit bar is hidden at once, without waiting for the reply.
                if (adapter.getSelectedItems().size() > 0) {
                    subscriptions.add(api.setMessageRead(token(), selectedIds())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ReadAllCallback(this)));
                    setEditBarHidden();
                }
                break;
            case R.id.message_delete:
                // Same flow as the batch read, but sends the joined ids to doDeleteMessage with a
                // DeleteAllCallback.
                if (adapter.getSelectedItems().size() > 0) {
                    subscriptions.add(api.doDeleteMessage(token(), selectedIds())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new DeleteAllCallback(this)));
                    setEditBarHidden();
                }
                break;
        }
    }

    private void setEditBarHidden() {
        rightTextView.setText("编辑");
        editBar.setVisibility(View.GONE);
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops any pending results, so no callback updates views of a destroyed
        // activity.
        RxUtils.unsubscribeIfNotNull(subscriptions);
    }
}
