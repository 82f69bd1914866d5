/*
 * Declares the paged scratch-card list request, which adds a channel string to the actor, page,
 * page size and sort type arguments the other lobby tabs use, plus the View callbacks for its
 * result.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;

import java.util.ArrayList;

/**
 * MVP contract of the lobby's scratch-card tab.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HVScratchContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseScratchList(Response<ArrayList<ScratchBean>> response);
    }

    interface Presenter {
        void scratchList(int actorId, int page, int pageSize, int sortType, String channel);
    }
}
