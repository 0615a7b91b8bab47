/*
 * Holds the view, the injected application and a CompositeSubscription. After Dagger sets the
 * fields, it calls setup, which hands this presenter to the view.
 */
package com.evratix.common.mvp;

import android.app.Application;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen's presenter: its view from the constructor, the application from injection, and the
 * running requests, which end with it.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    protected V mRootView;
    @Inject
    protected Application mContext;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V rootView) {
        mRootView = rootView;
    }

    /**
     * Runs after field injection, in the order the members injector uses.
     */
    @Inject
    @SuppressWarnings("unchecked")
    public void setup() {
        mRootView.setPresenter(this);
    }

    protected void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every added request but leaves the composite open, so later
        // addSubscribe calls still work.
        mCompositeSubscription.clear();
    }
}
