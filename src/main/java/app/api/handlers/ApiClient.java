package app.api.handlers;

import retrofit2.Retrofit;

/**
 * MainActivity's name for the shared Retrofit instance of RetrofitClient.
 */
public final class ApiClient {

    public static Retrofit getClient() {
        return RetrofitClient.buildRetrofit();
    }
}
