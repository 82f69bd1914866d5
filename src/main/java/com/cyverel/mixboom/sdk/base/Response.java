/*
 * Generic envelope that Gson fills for every server answer. T fixes the type that data is parsed
 * into, and status has to be checked before data is trusted.
 */
package com.cyverel.mixboom.sdk.base;

/**
 * The wrapper every server answer comes in. status 10001 means success; other codes come with a
 * message in info and in Chinese in chn_info. A few endpoints add order_id, user_id or
 * open_user_id beside data.
 */
public class Response<T> {
    private int status;
    private String info;
    private String chn_info;
    private T data;
    /**
     * order_id, user_id and open_user_id stay 0 or null when an endpoint leaves them out, because
     * Gson skips keys that are absent.
     */
    private int order_id;
    private String user_id;
    private String open_user_id;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getChn_info() {
        return chn_info;
    }

    public T getData() {
        return data;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOpen_user_id() {
        return open_user_id;
    }

    @Override
    public String toString() {
        return "Response{status=" + status + ", info='" + info + "', chn_info='" + chn_info + "', data=" + data + "}";
    }
}
