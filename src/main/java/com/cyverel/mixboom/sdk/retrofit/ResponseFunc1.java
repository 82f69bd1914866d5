/*
 * Used as a map step, it passes a non-null Response<T> through unchanged and throws for null.
 * RxJava turns that exception into onError, which AbsSubscriber routes to error(), so the error
 * path handles a null body.
 */
package com.cyverel.mixboom.sdk.retrofit;

import com.cyverel.mixboom.sdk.base.Response;

import rx.functions.Func1;

/**
 * Checks a server answer on its way to the subscriber. Every answer that carries a status goes on
 * to next(), whatever the status, because the screens handle the status codes themselves; an
 * empty body (no Response at all) becomes an error, so next() never sees null.
 */
public class ResponseFunc1<T> implements Func1<Response<T>, Response<T>> {

    @Override
    public Response<T> call(Response<T> response) {
        if (response == null) {
            throw new IllegalStateException("empty response");
        }
        return response;
    }
}
