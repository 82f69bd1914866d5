/*
 * Serves the star store screen: getImagesListByTag loads the images for a tag into
 * onResponseImagesListByTag, and starProductsList loads one page of StarProductInfo into
 * onResponse. Neither request takes an access token.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;

import java.util.List;

/**
 * MVP contract of the star store.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface StarStoreContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        /**
         * The product page arrives here, not the images.
         */
        void onResponse(Response<List<StarProductInfo>> response);
        void onResponseImagesListByTag(Response<List<ImagesListByTagBean>> response);
    }

    interface Presenter {
        void getImagesListByTag(String tag);
        void starProductsList(int page, int pageSize);
    }
}
