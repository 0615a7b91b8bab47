/*
 * Retrofit endpoints for questions, news and knowledge. The list calls page with after, which
 * takes a row id such as one that getMaxId returns. Retrofit leaves a null Query value out of the
 * URL, so a null filter or a null after means no filter or the first page.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.info.InfoListDataBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;
import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.evratix.thinksnsplus.data.beans.qa.QACreatReqeustBean;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

/**
 * Questions, information and knowledge lists.
 */
public interface ContentClient {
    @GET("api/v2/questions")
    Observable<List<QABean>> getQuestions(@Query("type") String type, @Query("user") Long userId,
                                          @Query("keyword") String keyword, @Query("after") Long after);

    /**
     * publishQuestion and updateQuestion send the same QACreatReqeustBean as the JSON body. The
     * update uses PATCH and puts the id in the path.
     */
    @POST("api/v2/questions")
    Observable<QABean> publishQuestion(@Body QACreatReqeustBean request);

    @PATCH("api/v2/questions/{id}")
    Observable<QABean> updateQuestion(@Path("id") int id, @Body QACreatReqeustBean request);

    /**
     * collected is a boxed Integer flag, so null leaves it out of the query.
     */
    @GET("api/v2/news")
    Observable<List<InfoListDataBean>> getInfoList(@Query("category") Long category, @Query("collected") Integer collected,
                                                   @Query("after") Long after);

    @GET("api/v2/knowledge")
    Observable<List<KownledgeBean>> getKnowledgeList(@Query("category") Long category, @Query("keyword") String keyword,
                                                     @Query("after") Long after);
}
