/*
 * Pairs getStarProductInfo, which takes only a product id and no access token, with
 * onResponseStarProductInfo, which receives the detail, plus the loading pair and onError.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pdt.StarProductDetailInfo;

/**
 * MVP contract of the star product detail page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface StarDetailContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseStarProductInfo(Response<StarProductDetailInfo> response);
    }

    interface Presenter {
        void getStarProductInfo(int productId);
    }
}
