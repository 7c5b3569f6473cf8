/*
 * Feedback form. As the user types, a counter shows the content's length against 200. On submit,
 * the form checks the content and contact fields and posts them as a JSON object with reportType
 * "2", then toasts and closes on success. Checks run in two steps: the click listener rejects
 * empty content, then CreateFeedback requires at least 10 trimmed characters and a non-empty
 * contact.
 */
package com.dalverio.avicer.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

public class FeedBackActivity extends BaseNoMvpActivity {


    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    QMUIRoundButton btnSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // Only emptiness is checked here; the length and contact rules are applied inside
        // CreateFeedback.
        btnSubmit.setOnClickListener(v -> {
            if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtils.toast("请输入反馈内容");
                return;
            }
            CreateFeedback();
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the raw text including spaces, so "ab " shows 3/200 although it trims to
                // 2.
                int length = s.length();
                tvNum.setText(length + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void CreateFeedback() {
        // Compares the trimmed length, so "  123456789 " (9 after trimming) is rejected and a
        // 10-character text passes.
        if (etContent.getText().toString().trim().length() < 10) {
            show("请输入10字以上的详细描述");
            return;
        }
        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            show("请输入联系方式");
            return;
        }
        // Values are sent trimmed; createParams wraps the object before it goes to the API.
        JsonObject params = new JsonObject();
        params.addProperty("reportType", "2");
        params.addProperty("content", etContent.getText().toString().trim());
        params.addProperty("contactInfo", etPhone.getText().toString().trim());
        execute(getApi().CreateFeedback(createParams(params)), new com.dalverio.avicer.http.Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.toast("提交成功");
                // The screen closes only after the server reports success; on failure the form
                // keeps its input.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Failures get only the base callback's handling.
                super.onError(e);
            }
        });
    }

    @Override
    protected void initParam() {

    }
}
