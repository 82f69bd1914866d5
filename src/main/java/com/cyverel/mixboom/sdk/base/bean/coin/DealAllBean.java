/*
 * Gson target for the recharge answer. list is null rather than empty when the server omits it.
 */
package com.cyverel.mixboom.sdk.base.bean.coin;

import java.util.List;

/**
 * The recharge packages and the notice shown above them.
 */
public class DealAllBean {
    private List<DealBean> list;
    private String content;

    public List<DealBean> getList() {
        return list;
    }

    public String getContent() {
        return content;
    }
}
