/*
 * Builds one Retrofit on first use and hands out typed clients from it, so every client shares the
 * same base URL, OkHttp client and headers. getRetrofit is synchronized, which keeps two threads
 * that ask for clients at the same moment from building two instances. The header interceptor
 * reads the signed-in auth from AppApplication on every request rather than when the client is
 * built. Signing in or out therefore changes the Authorization header of later requests without
 * rebuilding anything.
 */
package com.evratix.thinksnsplus.data.source.remote;

import android.app.Application;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server's clients, on the base URL of the setting api_base_url (res/values/settings.xml; a
 * value stored in the preferences under the same key overrides it), each request carrying the
 * signed-in token.
 */
@Singleton
public class ServiceManager {
    public static final String SETTING_API_BASE_URL = "api_base_url";

    private final Application mApplication;
    /**
     * Built lazily and then kept for the life of this instance. The base URL is read only at that
     * moment, so a later change to the preference takes effect only with a new ServiceManager.
     */
    private Retrofit mRetrofit;

    @Inject
    public ServiceManager(Application application) {
        mApplication = application;
    }

    private synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            String baseUrl = SharePreferenceUtils.getString(mApplication, SETTING_API_BASE_URL);
            // A missing preference (null) falls back to the resource string, and any non-null
            // stored value is used as it is. Retrofit's baseUrl throws IllegalArgumentException
            // for a URL that does not end in a slash, so a stored value must keep that form.
            if (baseUrl == null) {
                baseUrl = mApplication.getString(R.string.api_base_url);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
                        AuthBean auth = AppApplication.getCurrentLoginAuth();
                        if (auth != null && auth.getToken() != null) {
                            // For token_type "Bearer" and token "abc" the header reads "Bearer
                            // abc". An auth without a token sends no Authorization header at all.
                            request.header("Authorization", auth.getToken_type() + " " + auth.getToken());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public CommonClient getCommonClient() {
        // Each getter asks Retrofit for a new proxy on every call; all the proxies share the one
        // HTTP client and base URL.
        return getRetrofit().create(CommonClient.class);
    }

    public DynamicClient getDynamicClient() {
        return getRetrofit().create(DynamicClient.class);
    }

    public ContentClient getContentClient() {
        return getRetrofit().create(ContentClient.class);
    }

    public ShopClient getShopClient() {
        return getRetrofit().create(ShopClient.class);
    }

    public IntegrationClient getIntegrationClient() {
        return getRetrofit().create(IntegrationClient.class);
    }

    public VipClient getVipClient() {
        return getRetrofit().create(VipClient.class);
    }

    public UserInfoClient getUserInfoClient() {
        return getRetrofit().create(UserInfoClient.class);
    }
}
