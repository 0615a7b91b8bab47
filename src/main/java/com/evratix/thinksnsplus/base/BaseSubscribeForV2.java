/*
 * Splits a request's outcome three ways: each emitted value goes to onSuccess, an HTTP error goes
 * to onFailure with the server's message and status code, and any other error goes to onException.
 * Only onSuccess must be written; the other two do nothing unless overridden.
 */
package com.evratix.thinksnsplus.base;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A request's subscriber: onSuccess with the answer, onFailure with the server's message and
 * status when it refused, onException when the request itself failed.
 */
public abstract class BaseSubscribeForV2<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An HttpException means the server answered with a non-2xx status. Network and parsing
        // failures take the other branch.
        if (e instanceof HttpException) {
            onFailure(messageOf(e), ((HttpException) e).code());
        } else {
            onException(e);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String message, int code) {
    }

    protected void onException(Throwable throwable) {
    }

    public static String messageOf(Throwable t) {
        if (t instanceof HttpException) {
            try {
                // A response body can be read only once. A second call on the same exception
                // therefore lands in the catch and returns getMessage, as does a body with no
                // message field.
                return new JSONObject(((HttpException) t).response().errorBody().string()).getString("message");
            } catch (Exception ignored) {
                // no readable answer: fall through to the status line
            }
        }
        return t.getMessage();
    }
}
