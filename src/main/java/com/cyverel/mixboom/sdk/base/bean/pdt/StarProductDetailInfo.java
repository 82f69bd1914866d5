/*
 * Holds a product's list of specifications; each SpecListBean gives one spec's id, name, image and
 * integer status.
 */
package com.cyverel.mixboom.sdk.base.bean.pdt;

import java.io.Serializable;
import java.util.List;

/**
 * A star-store product's specifications. A spec of status 2 can be exchanged.
 */
public class StarProductDetailInfo {
    /**
     * An object field left out of the data stays null, so callers must check spec_list before
     * iterating it.
     */
    private List<SpecListBean> spec_list;

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    /**
     * Serializable lets a single spec be put into an Intent or Bundle on its own, although the
     * outer class is not Serializable.
     */
    public static class SpecListBean implements Serializable {
        private String id;
        private String spec_name;
        private String product_image;
        private int status;

        public String getId() {
            return id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getProduct_image() {
            return product_image;
        }

        public int getStatus() {
            return status;
        }
    }
}
