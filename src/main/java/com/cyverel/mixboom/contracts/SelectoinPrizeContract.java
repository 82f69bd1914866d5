/*
 * Defines the view callbacks and presenter requests of the prize spec selection flow. Each
 * presenter request is keyed by an access token and an order, product or device id, and has a
 * matching onResponse callback on the view that receives its answer. onError and the loading pair
 * serve all of the requests alike.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;

import java.util.List;

/**
 * MVP contract of the prize spec selection and confirm pages.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface SelectoinPrizeContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseProductSpecBean(Response<List<ProductSpecBean>> response);
        void onResponseScratchSimilarSpecList(Response<List<ProductSpecBean>> response);
        void onResponseScratchBiggestPrizeSpec(Response<List<ProductSpecBean>> response);
        void onResponseAddressList(Response<List<AddressBean>> response);
        void onResponseOrderProductSpec(Response<Object> response);
        void onResponseOrderAddress(Response<Object> response);
        void onResponseFragmentsToDoll(Response<Object> response);
    }

    interface Presenter {
        /**
         * productSpecList, getScratchSimilarSpecList and getScratchBiggestPrizeSpec all answer
         * with a list of ProductSpecBean, each through its own callback, so the view knows which
         * lookup a list came from.
         */
        void productSpecList(String accessToken, int productId);
        void getScratchSimilarSpecList(String accessToken, int orderId);
        void getScratchBiggestPrizeSpec(String accessToken, int deviceId);
        void Addresslist(String accessToken, int page, int pageSize, String orderBy, String sort);
        void setOrderProductSpec(String accessToken, int orderId, int specId);
        void setOrderAddress(String accessToken, int orderId, int addressId);
        void fragmentsToDoll(String accessToken, String deviceId, String quantity, int specId);
    }
}
