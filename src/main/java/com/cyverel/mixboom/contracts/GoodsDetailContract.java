/*
 * Declares the requests of the goods detail screen. It fetches product info in a standard and a
 * popcorn variant, both keyed by product and device id, and it also fetches the product's spec
 * list, the scratch specs for a device and the user's info. Unlike most contracts here, onError
 * also receives an int type alongside the Throwable.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.ProductInfo;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornInfoBean;
import com.cyverel.mixboom.sdk.base.bean.scratch.AllScratchSpec;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;

import java.util.List;

/**
 * MVP contract of the goods detail page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface GoodsDetailContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e, int type);
        void onResponseProductInfo(Response<ProductInfo> response);
        void onResponsePopcornProductInfo(Response<PopCornInfoBean> response);
        void onResponseProductSpecList(Response<List<ProductSpecBean>> response);
        void onResponseAllScratchSpec(Response<List<AllScratchSpec>> response);
        void onResponseUserInfo(Response<UserInfoBean> response);
    }

    interface Presenter {
        /**
         * Only productSpecList and userInfo need an access token; the product and scratch lookups
         * take ids alone.
         */
        void getProductInfo(int productId, int deviceId);
        void getPopcornProductInfo(int productId, int deviceId);
        void productSpecList(String accessToken, int productId);
        void allScratchSpecList(int deviceId);
        void userInfo(String accessToken);
    }
}
