/*
 * Collects a courier company, a tracking number and a remark for an order and sends them to the
 * order-express endpoint. The company comes from a picker over a fixed list. Choosing the last
 * entry reveals an edit field, and its text is sent in place of the label. submit checks the
 * fields in order, stops at the first problem with a message, then posts id, express, expressCode
 * and remark and closes the screen on success.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitExpressActivity extends BaseNoMvpActivity {
    @BindView(R.id.wuliu_company)
    TextView wuliuCompany;
    @BindView(R.id.wuliu_company_edit)
    EditText editTextCompany;
    @BindView(R.id.wuliu_code)
    EditText codeView ;
    @BindView(R.id.remark)
    EditText remarkView ;
    @BindView(R.id.edit_company_layout)
    LinearLayout companyLayout;
    /**
     * Picker options; the last entry is the one that switches to typed input, both in showDialog
     * and in submit.
     */
    private String[] strings = {"顺丰","中通","百世汇通","圆通","韵达","其他"};
    private List<String> companys = new ArrayList<>();

    OptionsPickerView<String> opView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_submit;
    }

    @Override
    protected void initParam() {
        // Arrays.asList gives a fixed-size list backed by strings, replacing the empty list set at
        // declaration.
        companys  = Arrays.asList(strings);
    }
    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
    }

    @OnClick(R.id.submit_application)
    protected void submitApp(){
        submit();
    }


    @OnClick(R.id.wuliu_company)
    protected void companySelect(){
        showDialog();
    }

    private void showDialog() {

        // The picker is built once and reused; later calls only set its options and show it.
        if (opView == null){
            opView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // options1 is the chosen row's index in companys; the label shows that entry, and
                // the edit row appears only for the last entry.
                wuliuCompany.setText(companys.get(options1));
                if ("其他".equals(companys.get(options1))){
                    companyLayout.setVisibility(View.VISIBLE);
                }else {
                    companyLayout.setVisibility(View.GONE);
                }
            }).setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setTitleColor(ContextCompat.getColor(this,R.color.c_333))
                    .setSubmitColor(ContextCompat.getColor(this,R.color.c_333))
                    .setCancelColor(ContextCompat.getColor(this,R.color.c_666))
                    .setTitleBgColor(ContextCompat.getColor(this,R.color.c_ffdfdf))
                    .setBgColor(ContextCompat.getColor(this,R.color.c_ffdfdf))
                    .setContentTextSize(18)
                    .isCenterLabel(false)
                    .setCyclic(true, false, false)
                    .setOutSideCancelable(false)
                    .isDialog(true)
                    .isRestoreItem(true)
                    .build();

        }

        // Options are set before each show, so the picker always reflects companys.
        opView.setPicker(companys);
        opView.show();

    }

    private void submit(){
        String exCompany = wuliuCompany.getText().toString().trim();
        // A label still showing this literal text is treated as no company chosen.
        if ("请选择".equals(exCompany)){
            show("请先选择物流公司");
            return;
        }
        if ("其他".equals(exCompany)){
            // For the last option the typed name replaces the label text, so the server receives
            // the custom name.
            exCompany = editTextCompany.getText().toString().trim();
            if (StringUtils.isEmpty(exCompany)){
                show("请输入物流公司名称");
                return;
            }
        }

        String code = codeView.getText().toString().trim();
        if (StringUtils.isEmpty(code)){
            show("请输入物流单号");
            return;
        }

        // The remark is required as well; text that is blank after trimming stops the submission.
        String remark = remarkView.getText().toString().trim();
        if (StringUtils.isEmpty(remark)){
            show("请输入退款说明");
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("id",getString("orderId"));
        map.put("express",exCompany);
        map.put("expressCode",code);
        map.put("remark",remark);

        // The screen closes only on success; a failed request leaves the entered values in place.
        execute(getApi().orderSubmitExpress(createParams(map)),new Callback<Object>(){
            @Override
            protected void onSuccess(Object o) {
                SubmitExpressActivity.this.show("提交成功");
                SubmitExpressActivity.this.finish();
            }
        });
    }
}
