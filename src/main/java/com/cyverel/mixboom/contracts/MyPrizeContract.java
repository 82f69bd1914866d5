/*
 * Declares the prize page's requests: seven paged order lists, two conversions of an order (to
 * coin or to stars), and fetching a share picture for a set of orders. Each order list has its own
 * callback, so the View receives each list separately.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean2;
import com.cyverel.mixboom.sdk.base.bean.ucenter.SharedBean;

import java.util.ArrayList;

/**
 * MVP contract of the my-prizes page.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface MyPrizeContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseOderlist(Response<ArrayList<OrderBean>> response);
        void onResponseOrderlist_two(Response<ArrayList<OrderBean>> response);
        void onResponseOrderlist_three(Response<ArrayList<OrderBean>> response);
        void onResponseOrderlist_four(Response<ArrayList<OrderBean>> response);
        /**
         * The fifth list is the only one typed as OrderBean2; the other six use OrderBean.
         */
        void onResponseOrderlist_five(Response<ArrayList<OrderBean2>> response);
        void onResponseOrderlist_six(Response<ArrayList<OrderBean>> response);
        void onResponseOrderlist_seven(Response<ArrayList<OrderBean>> response);
        void onResponseDollToCoin(Response<Object> response);
        void onResponseDollToStars(Response<Object> response);
        void onResponseGetSharePic(Response<SharedBean> response);
        /**
         * Takes no argument, unlike onError, so the View learns only that the share picture
         * failed, not why.
         */
        void onGetSharePicError();
    }

    interface Presenter {
        void Orderlist(String accessToken, int page, int pageSize);
        void Orderlist_two(String accessToken, int page, int pageSize);
        void Orderlist_three(String accessToken, int page, int pageSize);
        void Orderlist_four(String accessToken, int page, int pageSize);
        void Orderlist_five(String accessToken, int page, int pageSize);
        void Orderlist_six(String accessToken, int page, int pageSize);
        void Orderlist_seven(String accessToken, int page, int pageSize);
        void dollToCoin(String accessToken, int orderId);
        void dollToStars(String accessToken, int orderId);
        /**
         * Synchronous helper that turns a list of orders into a String, matching the orderIds
         * parameter of getSharedPic.
         */
        String getOrderIds(ArrayList<OrderBean> orderBeans);
        void getSharedPic(String accessToken, String orderIds);
    }
}
