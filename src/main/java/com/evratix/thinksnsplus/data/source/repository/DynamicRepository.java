/*
 * Wraps DynamicClient so that every call subscribes on the io scheduler and delivers on the main
 * thread through onMain. sendDynamic is the one request that does work before the network call. It
 * builds a multipart form from text fields and photo content URIs, then hands the body to
 * DynamicClient.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.net.Uri;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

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

    /**
     * Fetched on each call, so every request gets a new proxy from ServiceManager's shared
     * Retrofit.
     */
    private DynamicClient client() {
        return mServiceManager.getDynamicClient();
    }

    /**
     * subscribeOn applies to everything upstream, including the callable in sendDynamic, so photo
     * reading runs on the io thread as well.
     */
    private static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DynamicDetailBean>> getDynamics(String type, Long source, String sort, Long after) {
        return onMain(client().getDynamics(type, source, sort, after));
    }

    public Observable<DynamicDetailBean> sendDynamic(String content, int belong, long source, List<String> photos) {
        return onMain(Observable.fromCallable(() -> {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("content", content)
                    .addFormDataPart("belong", String.valueOf(belong)).addFormDataPart("source", String.valueOf(source));
            for (String photo : photos) {
                // The whole file is read into memory. A failed open or read throws out of the
                // callable and reaches the subscriber as onError, and try-with-resources closes
                // the stream either way.
                try (InputStream in = AppApplication.getContext().getContentResolver().openInputStream(Uri.parse(photo))) {
                    body.addFormDataPart("photos", "photo", RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray()));
                }
            }
            return body.build();
        }).flatMap(client()::sendDynamic));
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
