/*
 * Publishes or updates a question through ContentClient, sending the whole QACreatReqeustBean and
 * emitting the QABean the server answers with. Both calls subscribe on io and deliver on the main
 * thread, so subscribers can update views directly.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.evratix.thinksnsplus.data.beans.qa.QACreatReqeustBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asking and editing questions; answers are delivered on the main thread.
 */
public class QARepository {
    private final ServiceManager mServiceManager;

    @Inject
    public QARepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public Observable<QABean> publishQA(QACreatReqeustBean request) {
        return mServiceManager.getContentClient().publishQuestion(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same request type as publishQA, plus the id of the question to change.
     */
    public Observable<QABean> updateQA(int id, QACreatReqeustBean request) {
        return mServiceManager.getContentClient().updateQuestion(id, request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
