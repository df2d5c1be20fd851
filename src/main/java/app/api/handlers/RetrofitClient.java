package app.api.handlers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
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
        okClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        okClientBuilder.writeTimeout(60, TimeUnit.SECONDS);

        OkHttpClient okClient = okClientBuilder.build();
        if (retrofit == null) {
            // Only request and response lines are logged, never headers or bodies. The level is set
            // on the shared static interceptor.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okHttpClientBuilder = okClient.newBuilder();
            okHttpClientBuilder.addInterceptor(loggingInterceptor);

            // The later client() call wins, so the built instance uses the logging client rather
            // than okClient.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by itself on a device.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .client(okHttpClientBuilder.build()).build();
        }

        return retrofit;
    }

    /** Same shared instance as buildRetrofit(); PaymentFragment calls it by this name. */
    public static Retrofit getClient() {
        return buildRetrofit();
    }

    /**
     * The backend's base URL. The system property backend.url, when set and not empty, points the
     * app at another backend (the stand-in server in stubs/backend on this machine).
     */
    public static String baseUrl() {
        String url = System.getProperty("backend.url");
        if (url == null || url.trim().isEmpty()) {
            return "https://mobile-api.example/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
