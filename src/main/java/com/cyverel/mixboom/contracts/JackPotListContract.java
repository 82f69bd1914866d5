package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;

import java.util.ArrayList;

/**
 * MVP contract of the jackpot machine list.
 * View: the callbacks the screen implements; Presenter: the requests it makes.
 */
public interface JackPotListContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseJackpotMachine(Response<ArrayList<DollMachineBean>> response);
    }

    interface Presenter {
        void jackpotMachine(int machineType, int jackpotId, int page, int pageSize, int sortType);
    }
}
