/*
 * Redeems a coupon code that the user types in. The text watcher added in initView enables the
 * submit button only while the trimmed input is non-empty. onClick sends the input through
 * getApi().getCouponCode via execute; on success it shows a message and closes the screen, and on
 * failure it leaves error handling to Callback. mEtCouponCode and mBtnTurn are injected by the
 * companion binding class.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;

public class CouponCodeActivity extends BaseNoMvpActivity {
    @BindView(R.id.et_coupon_code)
    EditText mEtCouponCode;
    @BindView(R.id.btn_turn)
    TextView mBtnTurn;

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mEtCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Trimming means whitespace-only input keeps the button disabled, e.g. "  " has
            // trimmed length 0; until the first edit the button keeps the state set in the layout.
            @Override
            public void afterTextChanged(Editable editable) {
                if (mEtCouponCode.getText().toString().trim().length() > 0) {
                    mBtnTurn.setEnabled(true);
                } else {
                    mBtnTurn.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_code;
    }

    @OnClick({R.id.et_coupon_code, R.id.btn_turn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_turn:
                // This check uses the untrimmed text, so it only catches a truly empty field, such
                // as a click made before any edit.
                if (StringUtils.isEmpty(mEtCouponCode.getText().toString())) {
                    show("请输入优惠码");
                    return;
                } else {
                    // The untrimmed text is sent, so any surrounding spaces reach the request
                    // exactly as typed.
                    execute(getApi().getCouponCode(mEtCouponCode.getText().toString()), new Callback<Object>(this) {
                        @Override
                        protected void onSuccess(Object value) {
                            CouponCodeActivity.this.show("兑换成功");
                            CouponCodeActivity.this.finish();
                        }

                        // Defers to Callback's own error handling; finish() is not called, so the
                        // screen stays open for another try.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                }
                break;
        }
    }
}
