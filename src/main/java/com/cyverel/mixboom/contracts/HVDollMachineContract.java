/*
 * Declares one paged request for claw machines, taking an actor id, a page number, a page size and
 * a sort type, plus the View callbacks that receive the DollMachineBean list, errors and loading
 * state.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;

import java.util.ArrayList;

/**
 * MVP contract of the lobby's claw machine tab.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface HVDollMachineContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseDollMachine(Response<ArrayList<DollMachineBean>> response);
    }

    interface Presenter {
        void dollMachine(int actorId, int page, int pageSize, int sortType);
    }
}
