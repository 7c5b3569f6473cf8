/*
 * Lets the user create or edit one delivery address and save it to the server. When the intent
 * carries "isUpdate" and an "address" JSON string, initParam parses that string into resultBean,
 * and initView fills the form from it. The region chosen in the dialog is kept as two parallel
 * space-separated strings, one of names (addressD) and one of codes (addressC), which saveAddress
 * splits into province, city and district fields. The contact picker can fill the name and phone
 * fields. A save or delete request finishes the activity once it succeeds.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.bean.AddressBean;
import com.dalverio.avicer.ui.goods.bean.AddressListBean;
import com.dalverio.avicer.ui.view.DialogHelper;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseNoMvpActivity {
    @BindView(R.id.tv_selected_contact)
    TextView selected_contact;
    @BindView(R.id.et_phone)
    EditText tVphone;
    @BindView(R.id.et_name)
    EditText tVname;
    @BindView(R.id.tv_createAddress)
    TextView tVcreateAddress;
    @BindView(R.id.tv_address_detail)
    EditText tVaddressDetail;
    @BindView(R.id.tv_address_c)
    TextView tVaddress;
    @BindView(R.id.ll_showAdd)
    LinearLayout ll_showAdd;
    @BindView(R.id.sw_default)
    Switch sw_default;
    @BindView(R.id.top_bar)
    TopBar topBar;
    /**
     * Stays null when creating a new address. When not null, it turns on the prefilled form, the
     * delete action and the "modified" success message.
     */
    private AddressListBean resultBean=null;
    /**
     * Region codes as "provinceCode cityCode districtCode", in the same order as the names in
     * addressD. Both strings are set together, either from resultBean or from the dialog.
     */
    private String addressC;
    private String addressD;
    /**
     * Chooses between the modify and create requests in saveAddress. It is read only from the
     * intent, separately from whether resultBean was parsed.
     */
    private boolean isUpdate;

    @Override
    protected void initParam() {
        isUpdate=getIntent().getBooleanExtra("isUpdate",false);
        if (isUpdate){
            String address=getIntent().getStringExtra("address");
            // An empty or missing extra leaves resultBean null, so the form opens blank.
            if (StringUtils.isNotEmpty(address)){
               resultBean= JsonUtil.fromJson(address,AddressListBean.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Asks for READ_CONTACTS and then opens the system contact picker whether or not the
        // permission was granted. A refusal only adds a message first.
        selected_contact.setOnClickListener(v -> {
            RxPermissions rxPermission = new RxPermissions(EditAddressActivity.this);
            rxPermission.request(Manifest.permission.READ_CONTACTS)
                    .subscribe((Boolean granted) -> {
                        if (!granted) {
                            show("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                        }
                        // The picked contact comes back through onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI), 0x66);

                    });
        });
        if (resultBean!=null){
            tVname.setText(resultBean.getCustomerName());
            tVphone.setText(resultBean.getPhoneNumber());
            // Puts the cursor at the end of the prefilled name.
            tVname.setSelection(resultBean.getCustomerName().length());
            tVaddress.setText(resultBean.getProvince()+resultBean.getCity()+resultBean.getDistrict());
            tVaddressDetail.setText(resultBean.getDetailAddress());
            sw_default.setChecked(resultBean.isIsDefault());
            // Rebuilds the same space-separated format the dialog produces. For example, codes 11,
            // 1101 and 110101 give "11 1101 110101", so editing without reopening the dialog still
            // saves the old region.
            addressC=resultBean.getProvinceCode()+" "+resultBean.getCityCode()+" "+resultBean.getDistrictCode();
            addressD=resultBean.getProvince()+" "+resultBean.getCity()+" "+resultBean.getDistrict();
        }else {
            topBar.setTitle("新建联系人");
        }
        ll_showAdd.setOnClickListener(v->showAddressDialog());
        tVcreateAddress.setOnClickListener(v->saveAddress());
        // The delete request is sent only after the confirmation dialog's positive button is
        // pressed.
        topBar.setRightTextClick(v->{

                new AlertDialog.Builder(this)
                        .setMessage("确定要删除吗？")
                        .setPositiveButton("确定", (dialog, which) -> delete())
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();

        });
        // The delete action shows only when an existing address is being edited.
        if (resultBean==null){
            topBar.setRightTextVisible(false);
        }
    }


    /**
     * Sends the stored address id to the delete endpoint and closes the screen once it succeeds.
     * This is only reachable while editing, because the action is hidden otherwise.
     */
    private void delete(){
        Map<String,String> map=new HashMap<>();
        map.put("id",resultBean.getId()+"");
        execute(getApi().deleteAddress(createParams(map)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object address) {
                EditAddressActivity.this.show("删除成功");
                EditAddressActivity.this.finish();
            }
        });
    }

    /**
     * 选择地址
     */
    private void showAddressDialog() {
        DialogHelper.showAddressDialog(this, v -> {
            // The tag holds "names,codes", with each half space-separated. For example, "P C D,1 2
            // 3" sets addressD to "P C D" and addressC to "1 2 3".
            String[] param = ((String) v.getTag(R.id.tag)).split(",");
            addressD = param[0];
            tVaddress.setText( addressD);
            addressC = param[1];
        });
    }
    /**
     * 创建保存地址
     */
    private void saveAddress(){
        // Checks the fields in a fixed order and stops at the first failure with a message. It
        // then sends one flat map with each region part paired with its code by position.
        String name = tVname.getText().toString().trim();
        String phone = tVphone.getText().toString().trim();
        String detail = tVaddressDetail.getText().toString().trim();
        boolean isCheck = sw_default.isChecked();

        if (TextUtils.isEmpty(name)) {
            show("输入收件人名字");
            return;
        }
        // Names are capped at 10 characters after trimming.
        if (name.length() > 10) {
            show("收件人姓名长度最大为10位");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            show("输入收件人手机号码");
            return;
        }

        if (!StringUtils.validatePhone(phone)) {
            show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            show("收件人地址");
            return;
        }
        // An empty addressD means no region has been chosen yet. In that case the split below is
        // never reached.
        if (TextUtils.isEmpty(addressD)) {
            show("收件人详细地址");
            return;
        }
        // Index 0, 1 and 2 are the province, city and district in both arrays.
        String[] address = addressD.split(" ");
        String[] addressCode = addressC.split(" ");
        Map<String,String> map=new HashMap<>();
        map.put("customerName",name);
        map.put("phoneNumber",phone);
        map.put("province",address[0]);
        map.put("provinceCode",addressCode[0]);
        map.put("city",address[1]);
        map.put("cityCode",addressCode[1]);
        map.put("district",address[2]);
        map.put("districtCode",addressCode[2]);
        map.put("detailAddress",detail);
        // The switch state is sent as the text "true" or "false".
        map.put("isDefault",isCheck+"");

        // Only an update carries the id, and that id is what tells the server which record to
        // change.
        if (isUpdate){
            map.put("id",resultBean.getId()+"");
            execute(getApi().modifyAddress(createParams(map)), new Callback<AddressBean>(this) {
                @Override
                protected void onSuccess(AddressBean address) {
                    apiSuccess();
                }
            });
        }else {
            execute(getApi().createAddress(createParams(map)), new Callback<AddressBean>(this) {
                @Override
                protected void onSuccess(AddressBean address) {
                    apiSuccess();
                }
            });
        }

    }

    /**
     * Picks the success message by whether resultBean was loaded, then closes the screen.
     */
    private void apiSuccess(){
        if (resultBean!=null) {
            show("修改地址成功");
        }else {
            show("新建地址成功");
        }
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and leaves the form unchanged.
        if (resultCode==RESULT_OK){
            ContentResolver cr = getContentResolver();
            Cursor cursor =  managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            // An empty cursor means no contact row could be read, so the method stops with a
            // message.
            if (cursor.isAfterLast()){
                show("未获取权限联系人权限");
                return;
            }
            String contact  = cursor. getString(cursor.getColumnIndex (Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor .getColumnIndex (Contacts._ID));
            // Looks up every phone row belonging to the picked contact id.
            Cursor phone = cr.query(Phone.CONTENT_URI, null, "contact_id = "
                    + contactId, null, null);
            // Each row overwrites the name and phone fields. The loop stops at the first number
            // that is still non-empty once spaces are removed. A contact with no phone rows leaves
            // both fields as they were.
            while(phone.moveToNext()){
                String phoneNumber = phone. getString(phone .getColumnIndex (Phone.NUMBER));
                //获取联系人收件人和电话号码
                tVname.setText(contact);
                tVname.setSelection(contact.length());
                // Removes spaces so that a number like "138 0000 0000" becomes "13800000000"
                // before it is shown and validated.
                String phone1=phoneNumber.replaceAll(" ","");
                tVphone.setText(phone1);
                tVphone.setSelection(phone1.length());
                // 找到第一个非空号码即停止
                if (StringUtils.isNotEmpty(phone1)){
                    break;
                }
            }
            phone.close();

        }
    }
}
