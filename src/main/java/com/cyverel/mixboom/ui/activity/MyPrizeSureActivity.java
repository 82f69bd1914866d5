/*
 * Confirms a prize order: it shows the product and spec being claimed, picks a delivery address,
 * and sends the choice through SelectionPrizePresenter. initView reads the "type", "OrderBean" and
 * "productSpecBean" extras, and initData fills the product views before asking for the address
 * list. onResponseAddressList and onActivityResult both update mAddressBean and then redraw it
 * through setAddress. On confirm, type 1 sends only the order address; any other type first sets
 * the product spec, and onResponseOrderProductSpec then sends the address. A successful address
 * response clears the spec selection page and closes this one.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.SelectoinPrizeContract;
import com.cyverel.mixboom.presenter.SelectionPrizePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.PageManager;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPrizeSureActivity extends BaseActivity implements SelectoinPrizeContract.View {

  private static final String TAG = MyPrizeSureActivity.class.getSimpleName();
  ImageView mTitleBack;
  TextView mTitleTv;
  ImageView mMyPrizeImg;
  TextView mMyPrizeProductName;
  TextView mMyPrizeSpcName;
  TextView mTvConsigneePhone;
  TextView mTvConsigneeAddress;
  ImageView mBtnConsigneeEdit;
  RelativeLayout mAddressItem;
  LinearLayout mAddressNew;
  Button mSureBtnNext;
  TextView mItem_recever_default;
  TextView mItem_recever_name;
  /**
   * These start as empty beans, so initData and setAddress can read them before any extra or
   * response arrives; an address id of 0 means no address is chosen.
   */
  private ProductSpecBean mProductSpecBean = new ProductSpecBean();
  private OrderBean mOrderBean = new OrderBean();
  private AddressBean mAddressBean = new AddressBean();
  private SelectionPrizePresenter mSelectionPrizePresenter;
  /**
   * 1 means the order only needs an address; any other value also sends mProductSpecBean's id
   * before the address.
   */
  private int mType = 0;
  private Context mContext;

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The view fields are filled by this binding, so it must run before any of them is used.
    ButterKnife.bind(this);
    mContext = this;
    mTitleTv.setText("确定订单");
    try {
      // Without extras mType stays 0, the getExtras() calls below throw inside the try, and the
      // catch keeps the empty default beans.
      if (getIntent().getExtras() != null) {
        mType = getIntent().getIntExtra("type", 0);
      }
      if (mType == 1) {
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable("OrderBean");
      }else {
        mProductSpecBean = (ProductSpecBean) getIntent().getExtras().getSerializable("productSpecBean");
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable("OrderBean");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // For type 1 the image and spec name come from the order itself; otherwise they come from the
    // chosen spec. The product name always comes from the order.
    if (mType == 1) {
      Glide.with(mContext).load(mOrderBean.getSpec_product_image()).into(mMyPrizeImg);
      mMyPrizeSpcName.setText(mOrderBean.getSpec_name());
    }else {
      Glide.with(mContext).load(mProductSpecBean.getProduct_image()).into(mMyPrizeImg);
      mMyPrizeSpcName.setText(mProductSpecBean.getSpec_name());
    }
    mMyPrizeProductName.setText(mOrderBean.getProduct_name());
    mSelectionPrizePresenter = new SelectionPrizePresenter(this);
    // Sorted by a.is_default descending, so the first element of the response is the address
    // onResponseAddressList shows.
    mSelectionPrizePresenter.Addresslist(SPUtil.getString("access_token"),
        0, 1, "a.is_default", "DESC");
  }

  /**
   * Shows either the filled address row or the new-address row; the two are never visible
   * together.
   */
  private void setAddress() {
    if (mAddressBean.getId() != 0) {
      mAddressItem.setVisibility(View.VISIBLE);
      mItem_recever_name.setText(mAddressBean.getAccepter());
      mItem_recever_default.setVisibility(mAddressBean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
      mTvConsigneePhone.setText(mAddressBean.getMobile());
      // Province and city are joined with no gap, then area and street follow after spaces: "A",
      // "B", "C", "D" give "AB C D".
      mTvConsigneeAddress.setText(mAddressBean.getProvince() + mAddressBean.getCity() + " " +
          mAddressBean.getArea() + " " + mAddressBean.getAddress());
      mAddressNew.setVisibility(View.GONE);
    } else {
      mAddressNew.setVisibility(View.VISIBLE);
      mAddressItem.setVisibility(View.GONE);
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_myprize_sure;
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
  public void onError(Throwable throwable) {

  }

  @Override
  public void onResponseProductSpecBean(Response<List<ProductSpecBean>> response) {

  }

  @Override
  public void onResponseOrderProductSpec(Response response) {
    // Only after the spec is accepted does the address request go out, so the two calls for a
    // non-type-1 order run one after the other.
    if (response.getStatus() == 10001) {
      mSelectionPrizePresenter.setOrderAddress(SPUtil.getString("access_token", ""),
          mOrderBean.getId(), mAddressBean.getId());
    } else {
      ToastUtil.getToast().toast(response.getChn_info());
    }
  }

  @Override
  public void onResponseOrderAddress(Response response) {
    // The server message is shown whether or not the call succeeded; only status 10001 closes the
    // spec selection page and this screen.
    ToastUtil.getToast().toast(response.getChn_info(), 1);
    if (response != null && response.getStatus() == 10001) {
      PageManager.clearPage(MyPrizeSpecificationSelectionActivity.class);
      finish();
    }
  }
  @Override
  public void onResponseFragmentsToDoll(Response response) {

  }

  @Override
  public void onResponseScratchBiggestPrizeSpec(Response<List<ProductSpecBean>> response) {

  }

  @Override
  public void onResponseScratchSimilarSpecList(Response<List<ProductSpecBean>> response) {

  }
  @Override
  public void onResponseAddressList(Response<List<AddressBean>> response) {
    // Only an ArrayList payload is read. setAddress runs on every path, so a failed call still
    // redraws whatever address was held before.
    if (response.getStatus() == 10001 && response.getData() instanceof ArrayList) {
      ArrayList<AddressBean> addressBeans = new ArrayList<>();
      addressBeans = (ArrayList<AddressBean>) response.getData();
      // An empty list keeps the empty bean, so setAddress shows only the new-address row.
      if (!addressBeans.isEmpty()) {
        mAddressBean = addressBeans.get(0);
      }
    } else {
      ToastUtil.getToast().toast(response.getChn_info());
    }
    setAddress();
  }

  /**
   * The binding class routes clicks from the back button, both address rows and the confirm button
   * here.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      // Request code 1; onActivityResult reads the returned address for this code.
      case R.id.address_item:
        //默认地址 修改地址
        Intent intent = new Intent(mContext,
            AddressMangerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Motive", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        break;
      // Request code 2; after a new address is saved, result code 2 makes onActivityResult reload
      // the list.
      case R.id.address_new:
        //选择地址 新增地址
        Intent intent2 = new Intent(mContext,
            AddressEditActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("Motive", 2);
        intent2.putExtras(bundle2);
        startActivityForResult(intent2, 2);
        break;
      case R.id.sure_btn_next:
        // Confirming needs an address with a nonzero id; otherwise only a prompt is shown and
        // nothing is sent.
        if (mAddressBean.getId() != 0) {
          if (mType == 1) {
            mSelectionPrizePresenter.setOrderAddress(SPUtil.getString("access_token", ""),
                mOrderBean.getId(), mAddressBean.getId());
          }else {
            mSelectionPrizePresenter.setOrderProductSpec(SPUtil.getString("access_token", ""),
                mOrderBean.getId(), mProductSpecBean.getId());
          }
        } else {
          ToastUtil.getToast().toast("请选择收货地址！");
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result codes are checked before the request code, so codes 3 and 2 act the same for both
    // screens opened from here.
    if (resultCode == 3) {
      //没有地址
      mAddressBean = new AddressBean();
      setAddress();
      return;
    }
    if (resultCode == 2) {
      //新建地址
      mSelectionPrizePresenter.Addresslist(SPUtil.getString("access_token"),
          0, 1, "a.is_default", "DESC");
      return;
    }
    // For request 1 with any other result code, a returned AddressBean is used directly; if there
    // is none, the list is fetched again. Request 2 with another result code changes nothing.
    if (requestCode == 1) {
      //返回选择地址
      if (data != null && data.getExtras() != null
          && data.getExtras().getSerializable("AddressBean_send") != null
          && data.getExtras().getSerializable("AddressBean_send") instanceof AddressBean) {
        mAddressBean = (AddressBean) data.getExtras().getSerializable("AddressBean_send");
        setAddress();
      }else {
        mSelectionPrizePresenter.Addresslist(SPUtil.getString("access_token"),
            0, 1, "a.is_default", "DESC");
      }
    }
  }
}
