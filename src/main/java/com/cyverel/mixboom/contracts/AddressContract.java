/*
 * Declares the request and callback pairs for listing and saving shipping addresses. Every
 * Presenter request takes the caller's access token. Results come back through View callbacks
 * wrapped in Response, failures go to onError, and loading state is signalled by onShowLoading and
 * onHideLoading.
 */
package com.cyverel.mixboom.contracts;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;

import java.util.List;

/**
 * MVP contract of the address book: the list (AddressMangerActivity) and the add/edit form
 * (AddressEditActivity).
 * View: the callbacks the screens implement; Presenter: the requests they make.
 */
public interface AddressContract {

    interface View {
        void onShowLoading();
        void onHideLoading();
        void onError(Throwable e);
        void onResponseAddressList(Response<List<AddressBean>> response);
        /** Answer of both addAddress and editAddress. */
        void onResponseSaveAddress(Response<Object> response);
    }

    interface Presenter {
        void addressList(String accessToken, int page, int pageSize, String orderBy, String sort);
        void addAddress(String accessToken, String accepter, String mobile, String province, String city,
                String area, String address, int isDefault);
        /**
         * Differs from addAddress only by the leading id, which picks the record to overwrite.
         */
        void editAddress(String accessToken, int id, String accepter, String mobile, String province,
                String city, String area, String address, int isDefault);
    }
}
