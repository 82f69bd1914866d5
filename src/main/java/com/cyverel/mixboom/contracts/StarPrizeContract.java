/*
 * Pairs two paged star order requests with their callbacks. Both take an access token, page, page
 * size, sort field, sort order and a status filter, and both answer with an ArrayList of
 * StarOrderBean.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarOrderBean;

import java.util.ArrayList;

/**
 * MVP contract of the star prize (star orders) page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface StarPrizeContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseStarorderlist(Response<ArrayList<StarOrderBean>> response);
        void onResponseStarorderlist_two(Response<ArrayList<StarOrderBean>> response);
    }

    interface Presenter {
        void starorderlist(String accessToken, int page, int pageSize, String orderBy, String sort,
                int status);
        /**
         * Takes the same arguments as starorderlist but answers through
         * onResponseStarorderlist_two, so the view can keep the two lists apart.
         */
        void starorderlist_two(String accessToken, int page, int pageSize, String orderBy, String sort,
                int status);
    }
}
