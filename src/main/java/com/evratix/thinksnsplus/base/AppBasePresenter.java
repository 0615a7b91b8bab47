/*
 * Base for the app's presenters. It supplies the injected dynamic repository, the stored system
 * config and the coin name. Its load helper delivers results on the main thread and sends failures
 * to a snackbar message built by BaseSubscribeForV2.messageOf.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The app's presenters: the shared dynamic repository, the cached system config and the error
 * message a failed request shows.
 */
public abstract class AppBasePresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * Filled after construction by AppBasePresenter_MembersInjector, so it is still null inside
     * the constructor.
     */
    @Inject
    protected BaseDynamicRepository mBaseDynamicRepository;

    public AppBasePresenter(V rootView) {
        super(rootView);
    }

    public SystemConfigBean getSystemConfigBean() {
        return AppConfigDataHandler.getInstance().getSystemConfigBean();
    }

    public String getGoldName() {
        return SystemRepository.getGoldName(mContext);
    }

    protected <T> void load(Observable<T> request, Action1<T> onSuccess) {
        // observeOn moves both onSuccess and the error handler to the main thread, where views may
        // be touched. The subscription is handed to addSubscribe.
        addSubscribe(request.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, this::handleRequestError));
    }

    /**
     * For an HTTP error, the snackbar shows the server's message field when it can be read, and
     * otherwise the exception's own message.
     */
    public void handleRequestError(Throwable t) {
        mRootView.showSnackErrorMessage(BaseSubscribeForV2.messageOf(t));
    }
}
