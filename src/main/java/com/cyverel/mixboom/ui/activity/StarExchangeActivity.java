/*
 * Shows a screen for trading stars for a product. The product, the chosen spec and the quantity
 * arrive as intent extras and are drawn once in initView. initData creates the presenter and asks
 * for the user's address list. Presenter results come back through the contract's View methods,
 * and both onResponseAddressList and onActivityResult feed the same address state, where
 * mAddressId holds the shown address id or -1 when none is shown. Every click lands in
 * onViewClicked, and pay reaches the presenter only once an address id and an access token exist;
 * a reply with status 10001 finishes the screen with result code 1.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.StarExchangeContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.presenter.StarExchangePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pdt.StarProductDetailInfo;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StarExchangeActivity extends BaseActivity implements StarExchangeContract.View {
    private static String TAG = "StarExchangeActivity";
    /**
     * View fields are package-visible so StarExchangeActivity_ViewBinding can assign them when
     * ButterKnife.bind runs; they are null before that call and after unbind.
     */
    ImageView mTitleBack;
    TextView mTitleTv;
    ImageView mIv;
    TextView mTvName;
    TextView mTvSpec;
    TextView mTvCount;
    TextView mTvTotal;
    TextView mTvConsigneeName;
    TextView mTvConsigneeDefault;
    TextView mTvConsigneePhone;
    TextView mTvConsigneeAddress;
    ImageView mBtnConsigneeEdit;
    TextView mTvCopeWith;
    TextView mTvPay;
    RelativeLayout mLayoutAddress;
    RelativeLayout mLayoutAddAddress;
    private Context mContext;
    private StarExchangePresenter mStarExchangePresenter;
    private StarProductInfo mStarProductInfo;
    private StarProductDetailInfo.SpecListBean mSpecListBean;
    /**
     * Last address handed back by the address manager screen; result code 3 replaces it with an
     * empty bean.
     */
    private AddressBean mAddressBean;
    /**
     * Stays 0 when no extras arrive, and a quantity of 0 keeps the pay branch from calling the
     * presenter.
     */
    private int mQuantity = 0;
    /**
     * Id of the address card currently shown, or -1 while the add-address prompt is shown;
     * onViewClicked treats any value of 0 or below as no address.
     */
    private int mAddressId = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because every view field used below is assigned by it.
        ButterKnife.bind(this);
        mContext = this;
        mTitleTv.setText(getString(R.string.star_store));
        // When extras exist, both the product and the spec extras are dereferenced right away, so
        // callers must supply them together with the quantity.
        if (getIntent() != null && null != getIntent().getExtras()) {
            mStarProductInfo = (StarProductInfo) getIntent().getExtras().getSerializable("star_product_info");
            mSpecListBean = (StarProductDetailInfo.SpecListBean) getIntent().getExtras().getSerializable("spec_list_bean");
            mQuantity = getIntent().getExtras().getInt("quantity");
            // Total equals quantity times the per-unit star price, for example 3 × 200 = 600, and
            // the same figure is written to both the total and the amount-due views.
            long totalNum = mQuantity * mStarProductInfo.getStar_num();
            Glide.with(this).load(mStarProductInfo.getProduct_image()).into(mIv);
            mTvName.setText(mStarProductInfo.getProduct_name());
            mTvSpec.setText(mSpecListBean.getSpec_name());
            mTvCount.setText(String.valueOf(mQuantity));
            if (totalNum <= 0) {
                totalNum = Long.MAX_VALUE;
            }
            mTvTotal.setText(totalNum + getString(R.string.star));
            mTvCopeWith.setText(totalNum + getString(R.string.star));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStarExchangePresenter = new StarExchangePresenter(this);
        // The list is requested only when a token is stored; without one, both address layouts
        // keep their initial visibility and mAddressId stays -1.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            // Every reload in this class uses the same arguments: 0, 1 and sort key a.is_default
            // DESC. Only the first entry returned is ever displayed.
            mStarExchangePresenter.onAddressList(SPUtil.getString("access_token"),
                    0, 1, "a.is_default", "DESC");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_add_address:
                Intent addAddressInent = new Intent(mContext, AddressEditActivity.class);
                Bundle bundle = new Bundle();
                // Both address screens are opened with Motive 3. Their results return to
                // onActivityResult under request code 2 for this screen and request code 1 for the
                // manager.
                bundle.putInt("Motive", 3);
                addAddressInent.putExtras(bundle);
                startActivityForResult(addAddressInent, 2);
                break;
            case R.id.layout_address:
                Intent addressManger = new Intent(mContext, AddressMangerActivity.class);
                Bundle managerBundle = new Bundle();
                managerBundle.putInt("Motive", 3);
                addressManger.putExtras(managerBundle);
                startActivityForResult(addressManger, 1);
                break;
            case R.id.tv_pay:
                // This is tested before the token, so a missing address gets its own message; the
                // -1 set by any reset path ends up here.
                if (mAddressId <= 0) {
                    ToastUtil.getToast().toast(getString(R.string.please_add_address));
                    return;
                }
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    ToastUtil.getToast().toast(getString(R.string.accesstoken_exc));
                    return;
                }
                // This repeats the address test and adds null and quantity guards, so if any of
                // them fails the click does nothing. The spec id is a string parsed to int, so an
                // id that is not numeric throws NumberFormatException.
                if (null != mStarProductInfo && null != mSpecListBean && mQuantity > 0 && mAddressId > 0) {
                    mStarExchangePresenter.onStarsToProducts(SPUtil.getString("access_token"),
                                mStarProductInfo.getId(),
                                Integer.parseInt(mSpecListBean.getId()),
                                mQuantity,
                            mAddressId);
                }
                break;
        }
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

    }

    @Override
    public void onResponseAddressList(Response<List<AddressBean>> response) {
        Log.i(TAG, "onResponseAddressList: ");
        // There are three outcomes. A non-empty ArrayList shows its first entry, and an empty one
        // goes through initAddressInfo(null). A null response, null data or a List that is not an
        // ArrayList hides the card and resets the id directly.
        if (null != response && null != response.getData()) {
            Log.i(TAG, "onResponseAddressList: null != response");
            if (response.getData() instanceof ArrayList) {
                // An empty list clears the current address and shows the add-address layout.
                if (response.getData().size() > 0) {
                    Log.i(TAG, "onResponseAddressList: responzse.getData() instanceof ArrayList");
                    initAddressInfo(response.getData().get(0));
                } else {
                    initAddressInfo(null);
                }
            } else {
                Log.i(TAG, "onResponseAddressList: OBJECT");
                mAddressId = -1;
                mLayoutAddress.setVisibility(View.GONE);
                mLayoutAddAddress.setVisibility(View.VISIBLE);
            }
        } else {
            mAddressId = -1;
            mLayoutAddress.setVisibility(View.GONE);
            mLayoutAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseStarsToProducts(Response response) {
        if (null != response) {
            // Status 10001 is the only success case; any other status shows the server text from
            // getChn_info and leaves the screen open.
            if (response.getStatus() == 10001) {
                ToastUtil.getToast().toast(getString(R.string.exchange_success));
                Intent intent = new Intent(mContext, StarDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("exit", true);
                intent.putExtras(bundle);
                // Result code 1 with exit set to true goes back to the activity that started this
                // one. The intent's StarDetailActivity class is only the carrier of that result
                // and is not launched.
                setResult(1, intent);
                finish();
            } else {
                ToastUtil.getToast().toast(response.getChn_info());
            }
        }
    }

    /**
     * This is the shared switch between the filled address card and the add-address prompt; a null
     * bean resets mAddressId to -1, which blocks pay.
     */
    private void initAddressInfo(AddressBean addressBean) {
        Log.i(TAG, "initAddressInfo: ");
        if (null != addressBean) {
            Log.i(TAG, "initAddressInfo: null != addressBean");
            // Storing the id here is what later lets the pay click pass its address check.
            mAddressId = addressBean.getId();
            mLayoutAddress.setVisibility(View.VISIBLE);
            mLayoutAddAddress.setVisibility(View.GONE);
            Log.i(TAG, "initAddressInfo: mLayoutAddress = VISIBLE  mLayoutAddAddress = GONE");
            // 联系人
            mTvConsigneeName.setText(addressBean.getAccepter());
            // 是否默认
            if (addressBean.getIs_default() == 1) {
                // The badge shows only when is_default equals 1; INVISIBLE keeps its space so the
                // surrounding text does not shift.
                mTvConsigneeDefault.setVisibility(View.VISIBLE);
            } else {
                mTvConsigneeDefault.setVisibility(View.INVISIBLE);
            }
            // 手机号
            mTvConsigneePhone.setText(addressBean.getMobile());
            // 联系地址 省 + 市 + 区 + 详细地址
            mTvConsigneeAddress.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getArea() + " " + addressBean.getAddress());
        } else {
            mAddressId = -1;
            mLayoutAddress.setVisibility(View.GONE);
            mLayoutAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is tested before requestCode, so result codes 3 and 2 win whichever screen
        // returned. Code 3 clears the selection and code 2 fetches the list again.
        if (resultCode == 3) {
            mAddressBean = new AddressBean();
            mAddressId = -1;
            mLayoutAddress.setVisibility(View.GONE);
            mLayoutAddAddress.setVisibility(View.VISIBLE);
        } else if (resultCode == 2){
            mStarExchangePresenter.onAddressList(SPUtil.getString("access_token"),
                    0, 1, "a.is_default", "DESC");
        } else if (requestCode == 1) {
            // 更改收货地址
            if (null != data && null != data.getExtras() && null != data.getExtras().getSerializable("AddressBean_send")
                    && data.getExtras().getSerializable("AddressBean_send") instanceof AddressBean) {
                // This runs only for the manager screen. Any other return, including a cancelled
                // one with null data, falls through to a fresh list request below.
                mAddressBean = (AddressBean) data.getExtras().getSerializable("AddressBean_send");
                initAddressInfo(mAddressBean);
            } else { // 重新加载收货地址
                mStarExchangePresenter.onAddressList(SPUtil.getString("access_token"),
                        0, 1, "a.is_default", "DESC");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_exchange;
    }
}
