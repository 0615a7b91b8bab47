package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dynamics, comments and questions; answers are delivered on the main thread.
 */
public class DynamicRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public DynamicRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    private DynamicClient client() {
        return mServiceManager.getDynamicClient();
    }

    private static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DynamicDetailBean>> getDynamics(String type, Long source, String sort, Long after) {
        return onMain(client().getDynamics(type, source, sort, after));
    }

    public Observable<DynamicDetailBean> sendDynamic(String content, int belong, long source) {
        return onMain(client().sendDynamic(content, belong, source));
    }

    public Observable<JsonObject> deleteDynamic(long id) {
        return onMain(client().deleteDynamic(id));
    }

    public Observable<JsonObject> adoptAnswer(long id) {
        return onMain(client().adoptAnswer(id));
    }

    public Observable<List<DynamicCommentBean>> getComments(long id, Long after) {
        return onMain(client().getComments(id, after));
    }

    public Observable<DynamicCommentBean> sendComment(long id, String body) {
        return onMain(client().sendComment(id, body));
    }

    public Observable<JsonObject> getQuestion(int id) {
        return onMain(client().getQuestion(id));
    }
}
