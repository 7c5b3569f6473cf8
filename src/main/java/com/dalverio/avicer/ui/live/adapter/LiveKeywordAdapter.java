/*
 * Keeps the list of blocked keywords for one live session. Position 0 holds an empty placeholder
 * bean that shows "+" and opens an input dialog; later rows show a keyword with a close button. A
 * confirmed entry is posted with liveId by addKey, and on success getKeyword reloads page 1 and
 * rebuilds mData with a new placeholder first. Deletion posts the keyword id, and on success
 * removes the matching row. getKeyword runs only after a successful add, so liveId and the first
 * contents must be supplied from outside.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.live.bean.LiveKeywordInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class LiveKeywordAdapter extends BaseQuickAdapter<LiveKeywordInfo.ListBean, BaseViewHolder> {

    /**
     * Sent as "id" in the list query and as "liveId" in the save body, so it must be set before
     * the user adds a keyword.
     */
    public String liveId;

    public LiveKeywordAdapter() {
        super(R.layout.item_live_keyword);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveKeywordInfo.ListBean item) {
        // the first item is the "+" entry for adding a keyword
        if (helper.getAdapterPosition() == 0) {
            // The flag passed to setGone is the visible state, so false hides the close button on
            // the placeholder and true shows it on keyword rows.
            helper.setGone(R.id.iv_close, false);
            helper.setText(R.id.tv_title, "+");
        } else {
            helper.setGone(R.id.iv_close, true);
            helper.setText(R.id.tv_title, item.getKeyword());
        }

        // The position is read when the click happens, not at bind time, because rows shift after
        // deletions.
        helper.itemView.setOnClickListener(v -> {
            if (helper.getAdapterPosition() == 0) {
                showComment();
            }
        });

        helper.setOnClickListener(R.id.iv_close, v -> {
            // This check keeps the placeholder at position 0 from ever being sent for deletion.
            if (helper.getAdapterPosition() > 0) {
                // The keyword id identifies the row to remove once the server replies.
                deleteKey(item.getId(), helper.getAdapterPosition());
            }
        });
    }


    /**
     * Requests up to 50 keywords of page 1 for liveId. A code other than 0 and a failed request
     * both leave the list unchanged, with no message.
     */
    private void getKeyword() {
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("limit", "50");
        params.put("page", "1");
        OkUtil.get(AppConfig.URL_LIVE_WORDS_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo jsonObject) {
                if (jsonObject.code == 0) {
                    LiveKeywordInfo info = JsonUtil.fromJson(jsonObject.data, LiveKeywordInfo.class);
                    mData.clear();
                    // A blank bean is put back at index 0 so that the "+" entry survives the
                    // rebuild.
                    mData.add(new LiveKeywordInfo.ListBean());
                    mData.addAll(info.getList());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }


    /**
     * Builds a bottom-anchored, full-width dialog with a text field and a confirm button.
     * Confirming trims the text, clears the field, hides the keyboard, closes the dialog and calls
     * addKey.
     */
    private void showComment() {
        View commentDialogView = View.inflate(mContext, R.layout.dialog_news_comment2, null);
        EditText et_content = commentDialogView.findViewById(R.id.et_content);
        TextView tv_send = commentDialogView.findViewById(R.id.tv_send);
        et_content.setHint("请输入屏蔽词");
        tv_send.setText("确认");
        final Dialog commentDialog = new Dialog(mContext, R.style.customDialog1);
        tv_send.setOnClickListener(v -> {
            String content = et_content.getText().toString().trim();
            // Empty or whitespace-only input shows a toast and leaves the dialog open.
            if (content.isEmpty()) {
                ToastUtils.toast("请输入屏蔽词！");
                return;
            }
            et_content.setText("");
            // The cast requires mContext to be an Activity; any other context throws
            // ClassCastException here.
            SoftInputUtil.hideSoftKeyboard((Activity) mContext);
            commentDialog.dismiss();
            addKey(content);
        });

        commentDialog.setContentView(commentDialogView);
        Window commentDialogWindow = commentDialog.getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        commentDialogWindow.setDimAmount(0);
        WindowManager.LayoutParams layoutParams = commentDialogWindow.getAttributes();
        commentDialogWindow.setWindowAnimations(R.style.share_dialogstyle);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        commentDialogWindow.setGravity(Gravity.BOTTOM);
        commentDialogWindow.setAttributes(layoutParams);
        commentDialog.show();
        // Focus and the keyboard are requested after show(), once the field is in a visible
        // window.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        SoftInputUtil.showSoftInput(mContext, et_content);
    }


    /**
     * Posts the keyword and liveId as JSON. On code 0 the whole list is fetched again instead of
     * inserting the new row locally.
     */
    private void addKey(String content) {
        JsonObject params = new JsonObject();
        params.addProperty("keyword", content);
        params.addProperty("liveId", liveId);
        OkUtil.postJson(AppConfig.URL_LIVE_WORDS_SAVE, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo jsonObject) {
                if (jsonObject.code == 0) {
                    getKeyword();
                } else {
                    ToastUtils.toast(jsonObject.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Posts the id inside a JSON array. On code 0 the row is found by id, not by pos, so a list
     * that changed while the request was pending still loses the right row.
     */
    private void deleteKey(String id, int pos) {
        JsonArray params = new JsonArray();
        params.add(id);
        OkUtil.postJson(AppConfig.URL_LIVE_WORDS_DELETE, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo jsonObject) {
                if (jsonObject.code == 0) {
                    // Scans from the end down to index 1, so the placeholder is never checked. For
                    // mData [placeholder, a, b], deleting b's id removes index 2 and then stops.
                    for (int i = mData.size() - 1; i > 0; i--) {
                        if (id.equals(mData.get(i).getId())) {
                            mData.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.toast(jsonObject.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }


}
