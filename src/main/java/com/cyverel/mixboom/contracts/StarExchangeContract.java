/*
 * Lets the star exchange page load the user's addresses and then exchange stars for a product.
 * onAddressList answers through onResponseAddressList, onStarsToProducts answers through
 * onResponseStarsToProducts, and failures of either reach the one onError.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;

import java.util.List;

/**
 * MVP contract of the star exchange page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface StarExchangeContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseAddressList(Response<List<AddressBean>> response);
        void onResponseStarsToProducts(Response<Object> response);
    }

    interface Presenter {
        void onAddressList(String accessToken, int page, int pageSize, String orderBy, String sort);
        void onStarsToProducts(String accessToken, int productId, int specId, int quantity, int addressId);
    }
}
