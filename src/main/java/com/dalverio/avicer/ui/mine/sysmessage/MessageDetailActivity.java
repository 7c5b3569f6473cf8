package com.dalverio.avicer.ui.mine.sysmessage;

import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.UserNotifications;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtilss;

/**
 * Shows one notification passed in through the "msg" extra, or a feedback reply passed as
 * "title", "content" and "time".
 */
public class MessageDetailActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private UserNotifications.ItemsBean mItemsBean;

    @Override
    protected void initParam() {
        // The list passes the ItemsBean under "msg"; the audit list passes a feedback reply as
        // "title", "content" and "time" instead.
        mItemsBean = (UserNotifications.ItemsBean) getIntent().getSerializableExtra("msg");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        if (mItemsBean == null) {
            tvTitle.setText(getIntent().getStringExtra("title"));
            tvContent.setText(getIntent().getStringExtra("content"));
            tvDate.setText(getIntent().getStringExtra("time"));
            return;
        }
        tvTitle.setText(mItemsBean.getData().getTitle());
        tvContent.setText(mItemsBean.getData().getContent());
        // Seconds are turned into milliseconds by appending "000", as in the list screen.
        tvDate.setText(TimeUtilss.getFotmatTime(mItemsBean.getCreationTime()+"000"));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedatail;
    }

}
