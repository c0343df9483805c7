/*
 * Builds and caches the Retrofit ApiService, with Gson for bodies and RxJava for calls. An OkHttp
 * interceptor adds the credential headers to each request.
 */
package com.norrolio.l4_clean.model.api;

import com.norrolio.arad.Arad;
import com.norrolio.l4_clean.util.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the ApiService for the server at Constants.URL. Every request carries the signed-in user's
 * stored token and secret as the headers accessToken and accessSecret.
 */
public class APIFactory {

    /**
     * Cached service, built for the URL held in baseUrl.
     */
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * The method is synchronized, so two threads cannot both build a service at once.
     */
    public static synchronized ApiService getApiInstance() {
        // The service is rebuilt when Constants.URL no longer matches the URL it was built for.
        // For example, after the URL changes, the next call builds a new client against it.
        if (apiService == null || !Constants.URL.equals(baseUrl)) {
            baseUrl = Constants.URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The headers are read from preferences on every request, so a new
                            // token takes effect without rebuilding the service. header() replaces
                            // any value already set under the same name.
                            Request request = chain.request().newBuilder()
                                    .header("accessToken", Arad.preferences.getString(Constants.USER_TOKEN))
                                    .header("accessSecret", Arad.preferences.getString(Constants.USER_SECRET))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
