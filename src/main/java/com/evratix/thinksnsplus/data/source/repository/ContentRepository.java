/*
 * Wraps ContentClient's list queries for questions, info items and knowledge entries, subscribing
 * them on the io scheduler. No observeOn is applied, so results arrive on an io thread and callers
 * must switch threads before touching views.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.info.InfoListDataBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;
import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ContentRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public ContentRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public Observable<List<QABean>> getQuestions(String type, Long userId, String keyword, Long after) {
        return mServiceManager.getContentClient().getQuestions(type, userId, keyword, after).subscribeOn(Schedulers.io());
    }

    public Observable<List<InfoListDataBean>> getInfoList(Long category, boolean collected, Long after) {
        // A true collected becomes the query value 1. False becomes null, which Retrofit drops, so
        // the server sees no collected filter at all.
        return mServiceManager.getContentClient().getInfoList(category, collected ? 1 : null, after).subscribeOn(Schedulers.io());
    }

    public Observable<List<KownledgeBean>> getKnowledgeList(Long category, String keyword, Long after) {
        return mServiceManager.getContentClient().getKnowledgeList(category, keyword, after).subscribeOn(Schedulers.io());
    }
}
