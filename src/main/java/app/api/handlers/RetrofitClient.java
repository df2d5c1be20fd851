package app.api.handlers;

import checks.ParamChecks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance is built lazily and shared. Without synchronisation, concurrent first
 * calls can each build one.
 */
public abstract class RetrofitClient {
    public static Retrofit retrofit = null;
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static Retrofit buildRetrofit() {
        // This client is built on every call, even when the cached instance is returned.
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ParamChecks.checkParameterNotNull(timeUnit, "unit");
        okClientBuilder.r = Util.b();
        okClientBuilder.t = Util.b();
        okClientBuilder.s = Util.b();

        OkHttpClient okClient = new OkHttpClient(okClientBuilder);
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor2 = loggingInterceptor;
            // Only request and response lines are logged, never headers or bodies
            HttpLoggingInterceptor.Level idLevel = HttpLoggingInterceptor.Level.BASIC;
            loggingInterceptor2.getClass();
            // The level is set on the shared static interceptor.
            loggingInterceptor2.c = idLevel;

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.c.add(loggingInterceptor2);

            // The later client() call wins, so the built instance uses the logging client rather
            // than okClient.
            Retrofit retrofitBuilder = new Retrofit.Builder()
                    .baseUrl("https://mobile-api.example/")
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient(okHttpClientBuilder)).build();

            retrofit = retrofitBuilder;
        }

        return retrofit;
    }
}
