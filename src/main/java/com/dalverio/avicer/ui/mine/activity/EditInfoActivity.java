/*
 * Edits one profile attribute chosen by the "type" extra: 1 for the nickname text, 2 for the
 * "motto" text and 3 for the numeric gender. initView shows only the matching section and prefills
 * it from the "def" extra. updateUserInfo builds a JSON body with the single matching property and
 * sends it. After a success, types 1 and 2 also store the new text under "UserName" or "Motto" in
 * SPUtil, and the screen closes.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

public class EditInfoActivity extends BaseNoMvpActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_nick)
    LinearLayout mLlNick;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.rl_man)
    RelativeLayout rl_man;
    @BindView(R.id.rl_woman)
    RelativeLayout rl_woman;
    @BindView(R.id.et_desc)
    ClearEditText mEtDesc;
    @BindView(R.id.rl_desc)
    RelativeLayout mRlDesc;
    /**
     * Defaults to 1 (nickname) when the extra is absent. Any value other than 1 to 3 shows no
     * section and sends an empty JSON object.
     */
    private int type;
    private String def;
    /**
     * 0 means no choice yet and blocks submission. rl_man sets 1 and rl_woman sets 2.
     */
    private int gender = 0;

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 1);
        def = getIntent().getStringExtra("def");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        if (type == 1) {
            topbar.setTitle("修改昵称");
            mLlNick.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(def)) {
                et_nick.setText(def);
            }
        } else if (type == 2) {
            topbar.setTitle("个性签名");
            mRlDesc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(def)) {
                mEtDesc.setText(def);
            }
            // Limits the width of the signature field, measured in ems.
            mEtDesc.setMaxEms(48);
        } else if (type == 3) {
            topbar.setTitle("设置性别");
            ll_sex.setVisibility(View.VISIBLE);
            // A def value that matches neither label leaves gender at 0 and neither option
            // highlighted.
            if (def.equals("男")) {
                gender = 1;
                rl_man.setBackgroundResource(R.drawable.shape_gray_bstoke_20);

            } else if (def.equals("女")) {
                gender = 2;
                rl_woman.setBackgroundResource(R.drawable.shape_gray_bstoke_20);
            }
        }
        // The two click handlers swap the highlighted background so that only the chosen option
        // has the outlined drawable.
        rl_man.setOnClickListener(v -> {
            gender = 1;
            rl_man.setBackgroundResource(R.drawable.shape_gray_bstoke_20);
            rl_woman.setBackgroundResource(R.drawable.shape_gray_20);
        });
        rl_woman.setOnClickListener(v -> {
            gender = 2;
            rl_man.setBackgroundResource(R.drawable.shape_gray_20);
            rl_woman.setBackgroundResource(R.drawable.shape_gray_bstoke_20);
        });
        //提交请求修改用户信息
        tv_ok.setOnClickListener(v ->
                updateUserInfo()
        );
    }

    //请求后台更新数据，更新本地数据显示
    private void updateUserInfo() {

        // Exactly one property is added per type, after a trimmed-empty or unselected check that
        // returns early with a toast.
        JsonObject json = new JsonObject();
        if (type == 1) {
            String name = et_nick.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入昵称");
                return;
            }
            json.addProperty("name", name);
        } else if (type == 2) {
            String desc = mEtDesc.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.toast("请输入个性签名");
                return;
            }
            json.addProperty("motto", desc);
        } else if (type == 3) {
            if (gender == 0) {
                ToastUtils.toast("请选择性别");
                return;
            }
            json.addProperty("gender", gender);
        }

        execute(getApi().UpdatePersonalData(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (type == 1) {
                    // The text is read again from the field when the response arrives. For type 3,
                    // nothing is stored locally.
                    SPUtil.put(EditInfoActivity.this, "UserName", et_nick.getText().toString().trim());
                } else if (type == 2) {
                    SPUtil.put(EditInfoActivity.this, "Motto", mEtDesc.getText().toString().trim());
                }
                EditInfoActivity.this.finish();
            }
        });
    }
}
