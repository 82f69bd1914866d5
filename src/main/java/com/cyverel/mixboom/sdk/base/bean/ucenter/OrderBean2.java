/*
 * Groups a gift order's number, its OrderBeanInfo prizes and a share_src picture; order_list is
 * null, not empty, when the data has no list.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

import java.util.List;

/**
 * A gift order: its prizes and the picture to share.
 */
public class OrderBean2 {
    private String order_no;
    private List<OrderBeanInfo> order_list;
    private String share_src;

    public String getOrder_no() {
        return order_no;
    }

    public List<OrderBeanInfo> getOrder_list() {
        return order_list;
    }

    public String getShare_src() {
        return share_src;
    }
}
