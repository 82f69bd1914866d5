/*
 * Lets the user pick a specification for a prize before moving on. initView reads the Type,
 * OrderBean and FragmentsBean extras, and initData then sends one of three presenter requests
 * chosen by type and shows the matching image and name. Whichever spec-list callback answers
 * stores the list in mProductSpecBeans and builds one tag view per entry. Tag selection writes the
 * chosen index into position. The next button reads position: type 2 sends a fragments-to-doll
 * request whose reply may close the screen, and every other type opens MyPrizeSureActivity with
 * the order and the chosen spec.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.SelectoinPrizeContract;
import com.cyverel.mixboom.presenter.SelectionPrizePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 规格选择
 */

public class MyPrizeSpecificationSelectionActivity extends BaseActivity implements SelectoinPrizeContract.View {

    private String TAG = "MyPrizeSpecificationSelectionActivity";

    private Context mContext;

    private SelectionPrizePresenter mSelectionPrizePresenter;

    /**
     * Defaults to an empty bean, so getters still run on a non-null object when the extra is
     * absent or of another type.
     */
    private OrderBean mOrderBean = new OrderBean();

    /**
     * Replaced whole by each spec-list response. Indices reported by the tag layout point into
     * this list.
     */
    private List<ProductSpecBean> mProductSpecBeans = new ArrayList<>();
    /**
     * Index of the selected spec in mProductSpecBeans, or -1 when none is selected. The tag
     * listener sets it, and the next button and the response callbacks read it.
     */
    int position = -1;
    private List<AddressBean> mAddressBeans = new ArrayList<>();

    /**
     * Type 0 (the default) loads specs by product id, 1 loads them by order id through the
     * similar-spec request, and 2 loads them by device id taken from a FragmentsBean.
     */
    private int mType = 0;

    /**
     * Same empty-bean default as mOrderBean, kept when the extra is missing or of another type.
     */
    private FragmentsBean mFragmentsBean = new FragmentsBean();

    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    ImageView mSelectionImg;
    LinearLayout mSelectionPrizeInfo;
    TextView mSelectionSpecification;
    TagFlowLayout mSelectionFlowlayout;
    Button mSelectionBtnNext;
    TextView mSelectionName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen first, because every view field is null until it does.
        ButterKnife.bind(this);
        mContext = this;
        mTitleTv.setText("选择奖品规格");
        // Type falls back to 0, which initData handles in its default branch.
        if (getIntent().getExtras() != null) {
            mType = getIntent().getIntExtra("Type", 0);
        }
        // instanceof is false for a missing (null) extra, so the empty default bean is kept in
        // that case.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("OrderBean") instanceof OrderBean) {
            mOrderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("FragmentsBean") instanceof FragmentsBean) {
            mFragmentsBean = (FragmentsBean) getIntent().getSerializableExtra("FragmentsBean");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter answers through this activity's onResponse callbacks, which fill the spec
        // list.
        mSelectionPrizePresenter = new SelectionPrizePresenter(this);
        // For example, Type 2 with a FragmentsBean whose device id is 5 requests specs for device
        // 5 and shows 5 followed by the suffix text as the name.
        switch (mType) {
            case 1:
                //            抽到相同的玩偶
                mSelectionPrizePresenter.getScratchSimilarSpecList(SPUtil.getString("access_token", ""), mOrderBean.getId());
                Glide.with(mContext)
                        .load(mOrderBean.getProduct_image())
                        .into(mSelectionImg);
                mSelectionName.setText(mOrderBean.getShort_name());
                mSelectionBtnNext.setText("下一步");
                break;
            case 2:
//                拼图合成
                mSelectionPrizePresenter.getScratchBiggestPrizeSpec(SPUtil.getString("access_token", ""), Integer.valueOf(mFragmentsBean.getDevice_id()));
                Glide.with(mContext)
                        .load(mFragmentsBean.getProduct_image())
                        .into(mSelectionImg);
                mSelectionName.setText(mFragmentsBean.getDevice_id() + "号机碎片");
                mSelectionBtnNext.setText("碎片合成");
                break;
            default:
//                抓中的玩偶
                mSelectionPrizePresenter.productSpecList(SPUtil.getString("access_token", ""), mOrderBean.getProduct_id());
                Glide.with(mContext)
                        .load(mOrderBean.getProduct_image())
                        .into(mSelectionImg);
                mSelectionName.setText(mOrderBean.getShort_name());
                mSelectionBtnNext.setText("下一步");
                break;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myprize_specification_selection;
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
    public void onError(Throwable error) {


    }

    /**
     * Called by the view binding's debounced listeners for the back arrow and the next button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.selection_btn_next:
                // Moving on needs a selected tag. While position is -1 a toast is shown instead.
                if (position != -1) {
                    switch (mType) {
                        // Type 2 submits the device id, a fixed "1" argument and the selected spec
                        // id, then waits for onResponseFragmentsToDoll.
                        case 2:
//                拼图合成
                            mSelectionPrizePresenter.fragmentsToDoll(SPUtil.getString("access_token", ""),
                                    mFragmentsBean.getDevice_id(), "1", mProductSpecBeans.get(position).getId());
                            break;
                        // Types 0 and 1 go straight to MyPrizeSureActivity with type 0, and no
                        // address is fetched on this path.
                        default:
                            ProductSpecBean mProductSpecBean = mProductSpecBeans.get(position);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("type", 0);
                            mBundle.putSerializable("OrderBean", mOrderBean);
                            mBundle.putSerializable("productSpecBean", mProductSpecBean);
                            JumpActivity(MyPrizeSureActivity.class, false, mBundle);
                            break;

                    }
                } else {
                    ToastUtil.getToast().toast("您还未选择规格");
                }

                break;
        }

    }

    @Override
    public void onResponseProductSpecBean(Response<List<ProductSpecBean>> mListResponse) {
        Log.e(TAG, "onResponseProductSpecBean" + mListResponse.toString());
        // This callback accepts only an ArrayList, while the other two spec callbacks accept any
        // List. Any other data leaves the earlier list and tags unchanged.
        if (mListResponse.getData() != null && mListResponse.getData() instanceof ArrayList) {
            mProductSpecBeans = mListResponse.getData();
            setFlowLayout(mProductSpecBeans);
        }
    }

    @Override
    public void onResponseOrderAddress(Response mListResponse) {

    }

    @Override
    public void onResponseAddressList(Response<List<AddressBean>> mListResponse) {
        Log.i(TAG, "onResponseAddresslist: ");
        // A null response or null data shows the response's message and returns before the
        // selected spec is read.
        if (mListResponse == null || mListResponse.getData() == null) {
            ToastUtil.getToast().toast(mListResponse.getChn_info());
            return;
        }
        // Reads the spec at position, so this callback relies on a tag having been selected
        // already.
        ProductSpecBean mProductSpecBean = mProductSpecBeans.get(position);
        Bundle mBundle = new Bundle();
        // Only the first address is forwarded. A result that is not an ArrayList, or is empty,
        // sends an empty AddressBean instead.
        if (mListResponse.getData() instanceof ArrayList) {
            mAddressBeans = mListResponse.getData();
            mBundle.putSerializable("AddressBean", mAddressBeans.isEmpty() ? new AddressBean() : mAddressBeans.get(0));
        } else {
            mBundle.putSerializable("AddressBean", new AddressBean());
        }
        mBundle.putSerializable("OrderBean", mOrderBean);
        mBundle.putSerializable("productSpecBean", mProductSpecBean);
        JumpActivity(MyPrizeSureActivity.class, false, mBundle);
    }

    @Override
    public void onResponseOrderProductSpec(Response mListResponse) {
        // Only status 10001 with a non-null spec list moves on. Every other case shows the
        // response's message.
        if (mListResponse.getStatus() == 10001 && mProductSpecBeans != null && mProductSpecBeans.size() >= position) {
            // With no stored access_token the method returns silently, without navigating and
            // without a message.
            if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                ProductSpecBean mProductSpecBean = mProductSpecBeans.get(position);
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 0);
                mBundle.putSerializable("OrderBean", mOrderBean);
                mBundle.putSerializable("productSpecBean", mProductSpecBean);
                JumpActivity(MyPrizeSureActivity.class, false, mBundle);
            }
            return;
        }
        ToastUtil.getToast().toast(mListResponse.getChn_info());
    }

    @Override
    public void onResponseScratchSimilarSpecList(Response<List<ProductSpecBean>> mListResponse) {
        Log.e(TAG, "onResponseScratchSimilarSpecList" + mListResponse.toString());
        if (mListResponse.getData() != null && mListResponse.getData() instanceof List) {
            mProductSpecBeans = mListResponse.getData();
            setFlowLayout(mProductSpecBeans);
        }
    }

    @Override
    public void onResponseFragmentsToDoll(Response mListResponse) {
        Log.e(TAG, "onResponseFragmentsToDoll:" + mListResponse.toString());
        ToastUtil.getToast().toast(mListResponse.getChn_info());
        // The message is shown for every outcome, and only status 10001 closes this screen.
        if (mListResponse.getStatus() == 10001) {
            finish();
        }

    }

    @Override
    public void onResponseScratchBiggestPrizeSpec(Response<List<ProductSpecBean>> mListResponse) {
        Log.e(TAG, "onResponseScratchBiggestPrizeSpec" + mListResponse.toString());

        if (mListResponse.getData() != null && mListResponse.getData() instanceof List) {
            Log.e(TAG, "onResponseScratchBiggestPrizeSpec" + mListResponse.getData().toString());

            mProductSpecBeans = mListResponse.getData();
            setFlowLayout(mProductSpecBeans);
        }
    }

    /**
     * Rebuilds the tag views for mlist and reinstalls the selection listener. Each of the three
     * spec-list callbacks calls it.
     */
    private void setFlowLayout(List<ProductSpecBean> mlist) {
        mSelectionFlowlayout.setAdapter(new TagAdapter<ProductSpecBean>(mlist) {
            private final LayoutInflater mInflater = LayoutInflater.from(mContext);

            @Override
            public View getView(FlowLayout parent, int position, ProductSpecBean specBean) {
                // Inflated with the flow layout as parent but not attached to it, so the layout's
                // params apply while the adapter returns a detached view.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mSelectionFlowlayout, false);
                tv.setText(specBean.getSpec_name());
                return tv;
            }
        });

        mSelectionFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first selected tag is used; an empty selection resets the position
                for (Iterator<Integer> iterator = selectPosSet.iterator(); iterator.hasNext(); ) {
                    Integer next = iterator.next();
                    // Setting position here is what lets the next button proceed. The image and
                    // name then switch to the chosen spec.
                    position = next;
                    Glide.with(mContext)
                            .load(mProductSpecBeans.get(next).getProduct_image())
                            .into(mSelectionImg);
                    mSelectionName.setText(mProductSpecBeans.get(next).getSpec_name());
                    return;
                }
                position = -1;

            }
        });
    }
}
