/*
 * Declares the paged popcorn list request, with the same actor, page, page size and sort type
 * arguments as the claw machine tab, plus View callbacks for the PopCornBean list, errors and
 * loading state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;

import java.util.ArrayList;

/**
 * MVP contract of the lobby's popcorn tab.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HVPopCornContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponsePopCornList(Response<ArrayList<PopCornBean>> response);
    }

    interface Presenter {
        void popcornList(int actorId, int page, int pageSize, int sortType);
    }
}
