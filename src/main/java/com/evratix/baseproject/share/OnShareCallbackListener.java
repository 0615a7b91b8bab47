/*
 * Hooks for the progress of one share, each told its target. The WeChat share policy calls
 * onStart, then either onSuccess with a null feedId or onError.
 */
package com.evratix.baseproject.share;

public interface OnShareCallbackListener {
    void onStart(Share share);

    void onSuccess(Share share, Long feedId);

    void onError(Share share, Throwable throwable);

    void onCancel(Share share);

    void onCustomCallBack(Share share);
}
