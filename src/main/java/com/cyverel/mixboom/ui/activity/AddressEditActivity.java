/*
 * Lets the user fill in a delivery address and hands it to AddressPresenter, which reports back
 * through the AddressContract.View callbacks. initView finds the fields and, in edit mode, fills
 * them from the passed AddressBean, while initData creates the presenter. save() validates the
 * input and calls addAddress or editAddress depending on whether mAddressBean is set.
 * onResponseSaveAddress then closes the screen with RESULT_SAVED on success or shows the server's
 * message; the presenter also drives the loading indicator and the error toast.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.AddressContract;
import com.cyverel.mixboom.presenter.AddressPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.FormatUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.List;

/**
 * Adds a delivery address, or edits the one passed as "AddressInfo" (AddressManagerAdapter's edit
 * button, "Motive" 0). A saved address answers result 2, on which the prize and star screens
 * reload their address.
 */
public class AddressEditActivity extends BaseActivity implements AddressContract.View {

    /** Result for a caller: an address was saved. */
    private static final int RESULT_SAVED = 2;

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtProvince;
    private EditText mEtCity;
    private EditText mEtArea;
    private EditText mEtDetail;
    private CheckBox mCbDefault;
    /**
     * save() calls into it, so it must exist before the save button is first tapped.
     */
    private AddressPresenter mAddressPresenter;
    /** The address being edited; null when adding. */
    private AddressBean mAddressBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        Button btnSave = (Button) findViewById(R.id.btn_address_save);
        mEtName = (EditText) findViewById(R.id.et_address_name);
        mEtPhone = (EditText) findViewById(R.id.et_address_phone);
        mEtProvince = (EditText) findViewById(R.id.et_address_province);
        mEtCity = (EditText) findViewById(R.id.et_address_city);
        mEtArea = (EditText) findViewById(R.id.et_address_area);
        mEtDetail = (EditText) findViewById(R.id.et_address_detail);
        mCbDefault = (CheckBox) findViewById(R.id.cb_address_default);

        // A missing "Motive" defaults to 0, so the screen edits whenever an AddressBean is passed
        // without one; any other Motive, or a missing or wrongly typed extra, leaves mAddressBean
        // null and the screen in add mode.
        if (getIntent().getIntExtra("Motive", 0) == 0
                && getIntent().getSerializableExtra("AddressInfo") instanceof AddressBean) {
            mAddressBean = (AddressBean) getIntent().getSerializableExtra("AddressInfo");
            mEtName.setText(mAddressBean.getAccepter());
            mEtPhone.setText(mAddressBean.getMobile());
            mEtProvince.setText(mAddressBean.getProvince());
            mEtCity.setText(mAddressBean.getCity());
            mEtArea.setText(mAddressBean.getArea());
            mEtDetail.setText(mAddressBean.getAddress());
            // Only is_default == 1 checks the box; 0 or any other value leaves it unchecked.
            mCbDefault.setChecked(mAddressBean.getIs_default() == 1);
        }
        // Runs after the extras are read, because mAddressBean decides between the add and edit
        // titles.
        titleTv.setText(mAddressBean == null ? "新增地址" : "编辑地址");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAddressPresenter = new AddressPresenter(this);
    }

    private void save() {
        // Every field is trimmed first, so text of only spaces counts as empty and saved values
        // carry no leading or trailing whitespace.
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String province = mEtProvince.getText().toString().trim();
        String city = mEtCity.getText().toString().trim();
        String area = mEtArea.getText().toString().trim();
        String detail = mEtDetail.getText().toString().trim();
        // Phone is left out here and checked separately below, so an invalid number gets its own
        // message.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)) {
            ToastUtil.getToast().toast("请填写完整的收货信息");
            return;
        }
        if (!FormatUtil.isPhone(phone)) {
            ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
            return;
        }
        // The flag is sent as 1 or 0, the same encoding AddressBean.getIs_default uses when a bean
        // fills the checkbox.
        int isDefault = mCbDefault.isChecked() ? 1 : 0;
        // The token is read at save time, not when the screen opens, so a value stored in the
        // meantime is the one sent.
        String token = SPUtil.getString("access_token");
        // Null means add mode; in edit mode the existing id is sent so the server changes that
        // address instead of creating another.
        if (mAddressBean == null) {
            mAddressPresenter.addAddress(token, name, phone, province, city, area, detail, isDefault);
        } else {
            mAddressPresenter.editAddress(token, mAddressBean.getId(), name, phone, province, city, area, detail,
                    isDefault);
        }
    }

    @Override
    public void onResponseSaveAddress(Response<Object> response) {
        // Only status 10001 counts as saved; any other status keeps the screen open and shows the
        // response's chn_info text.
        if (response.getStatus() == 10001) {
            ToastUtil.getToast().toast("保存成功");
            // The result is set before finish() so that the caller receives 2 when this screen
            // closes.
            setResult(RESULT_SAVED);
            finish();
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    /**
     * Nothing on this screen requests the list, so this callback has nothing to do.
     */
    @Override
    public void onResponseAddressList(Response<List<AddressBean>> response) {
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    /**
     * Every failure gets the same generic toast, and the form stays filled so the user can tap
     * save again.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.getToast().toast("网络错误，请稍后再试");
    }
}
