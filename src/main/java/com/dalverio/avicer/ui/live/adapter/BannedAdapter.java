/*
 * Lists users with an avatar and a nickname, and gives each row a button that asks the server to
 * remove that user from the list. A tap posts the row's id. On a success code the matching row is
 * removed locally; otherwise the server message is shown. The public type field picks the endpoint
 * and must be set before any tap.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.live.bean.LiveBannedInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class BannedAdapter extends BaseQuickAdapter<LiveBannedInfo.ListBean, BaseViewHolder> {

    /**
     * 1 selects the black-list delete endpoint; any other value, including the default 0, selects
     * the banned delete endpoint.
     */
    public int type;

    public BannedAdapter() {
        super(R.layout.item_live_banned);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBannedInfo.ListBean item) {
        GlideUtils.load(mContext, item.getHeadPicture(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setOnClickListener(R.id.tv_banned, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteBanned(item.getId(), helper.getAdapterPosition());
            }
        });
    }

    private void deleteBanned(String id, int pos) {
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        // The server takes an array of ids, which here always holds the single id of the tapped
        // row.
        array.add(id);
        object.add("ids", array);

        OkUtil.postJson(type == 1 ? AppConfig.URL_LIVE_BLACK_DELETE : AppConfig.URL_LIVE_BANNED_DELETE, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    // The row is found by id when the reply arrives, so the right item is removed
                    // even if the list shifted during the request. A result of -1 means the row is
                    // already gone, and the list is left as is.
                    int index = indexOfId(id);
                    if (index != -1) {
                        mData.remove(index);
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    private int indexOfId(String id) {
        for (int i = 0; i < mData.size(); i++) {
            // A null id never matches; when ids repeat, the first row wins.
            if (id != null && id.equals(mData.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
