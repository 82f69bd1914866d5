/*
 * Loads the address list through AddressPresenter and returns one address to a caller that asked
 * for it. initView wires the views and the adapter, and initData creates the presenter. onResume
 * then requests the list, so initData has to run before the first resume. onResponseAddressList
 * fills the adapter and sets mLoaded, and finish reads both to decide whether to answer
 * RESULT_NO_ADDRESS.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.AddressContract;
import com.cyverel.mixboom.presenter.AddressPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.AddressManagerAdapter;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses, default first. Opened with "Motive" 2 or 3 (prize delivery, star
 * exchange) a tapped row goes back to the caller as "AddressBean_send"; leaving with no address
 * at all answers result 3. The add button opens AddressEditActivity, each row's edit button does
 * too (in AddressManagerAdapter), and the list reloads on every resume.
 */
public class AddressMangerActivity extends BaseActivity implements AddressContract.View {

    /** Result for a caller when the user has no address. */
    private static final int RESULT_NO_ADDRESS = 3;

    private ListView mLvAddress;
    private TextView mTvAddressEmpty;
    private AddressManagerAdapter mAddressManagerAdapter;
    private AddressPresenter mAddressPresenter;
    /**
     * The "Motive" extra, 0 when absent; only 2 and 3 make a row tap return the address.
     */
    private int mMotive;
    /** Set once a list arrived, so an empty adapter really means no address. */
    private boolean mLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manger;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMotive = getIntent().getIntExtra("Motive", 0);
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        Button btnAdd = (Button) findViewById(R.id.btn_address_add);
        mLvAddress = (ListView) findViewById(R.id.lv_address);
        mTvAddressEmpty = (TextView) findViewById(R.id.tv_address_empty);
        titleTv.setText("收货地址");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without expecting a result; a new address appears because onResume
                // reloads the list on return.
                startActivity(new Intent(AddressMangerActivity.this, AddressEditActivity.class));
            }
        });
        mAddressManagerAdapter = new AddressManagerAdapter(this);
        mLvAddress.setAdapter(mAddressManagerAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With any other motive a tap on the row does nothing here.
                if (mMotive == 2 || mMotive == 3) {
                    Intent data = new Intent();
                    // getItem is cast to AddressBean, so the adapter has to hold AddressBean
                    // items. The bean travels as an Intent extra, so it has to be Serializable or
                    // Parcelable.
                    data.putExtra("AddressBean_send", (AddressBean) mAddressManagerAdapter.getItem(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAddressPresenter = new AddressPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for page 0 with up to 100 addresses, sorted by a.is_default descending so the
        // default comes first. Addresses past the first 100 are not fetched.
        mAddressPresenter.addressList(SPUtil.getString("access_token"), 0, 100, "a.is_default", "DESC");
    }

    @Override
    public void finish() {
        // mLoaded stops a list that never arrived (a failed request, or leaving before the answer)
        // from counting as no address. Otherwise the result stays as set: RESULT_CANCELED by
        // default, or RESULT_OK after a row tap, which can only happen when the list is not empty.
        if (mLoaded && mAddressManagerAdapter.getCount() == 0) {
            setResult(RESULT_NO_ADDRESS);
        }
        super.finish();
    }

    @Override
    public void onResponseAddressList(Response<List<AddressBean>> response) {
        // 10001 is the status every screen here treats as success; a null list counts as a failure
        // and shows the server's message.
        if (response.getStatus() == 10001 && response.getData() != null) {
            mLoaded = true;
            // The adapter gets a copy of the response list, not the list itself.
            mAddressManagerAdapter.notifyDataSetChanged(new ArrayList<AddressBean>(response.getData()));
            mTvAddressEmpty.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponseSaveAddress(Response<Object> response) {
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @Override
    public void onError(Throwable e) {
        // A network failure only toasts; mLoaded keeps its value, so a list loaded earlier still
        // counts.
        ToastUtil.getToast().toast("网络错误，请稍后再试");
    }
}
