package app.main;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call sends the secret and, except signUp, the bearer value as per-call headers; a null
 * header value is left out of the request. Responses come back as raw ResponseBody, so callers
 * parse the JSON and close the body.
 */
public interface ApiService {

    /**
     * Paths without a leading slash resolve under the base URL's own path. Paths starting with "/"
     * resolve from the host root and drop any path on the base URL.
     */
    @Headers({ "Accept: application/json" })
    @POST("api/v1/auth/otprequest")
    Call<ResponseBody> requestOtp(@Header("X-API-SECRET") String apiSecret, @Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Same signature as requestOtp; only the endpoint version differs.
     */
    @Headers({ "Accept: application/json" })
    @POST("api/v2/auth/otprequest")
    Call<ResponseBody> requestOtpV2(@Header("X-API-SECRET") String apiSecret, @Header("Authorization") String authorization, @Body RequestBody requestBody);

    @GET("api/v1/auth/otptype")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getOtpType(@Header("X-API-SECRET") String apiSecret, @Header("Authorization") String authorization);

    @Headers({ "Accept: application/json" })
    @POST("/api/v1/auth/otpverify")
    Call<ResponseBody> verifyOtp(@Header("X-API-SECRET") String apiSecret, @Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Takes no Authorization parameter, so it can run before the user holds a token.
     */
    @Headers({ "Accept: application/json" })
    @POST("/api/v1/signup")
    Call<ResponseBody> signUp(@Header("X-API-SECRET") String apiSecret, @Body RequestBody requestBody);

    @GET("/api/v1/customer")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getCustomer(@Header("X-API-SECRET") String apiSecret, @Header("Authorization") String authorization);

    @Headers({ "Accept: application/json" })
    @POST("/api/v1/feedback")
    Call<ResponseBody> sendFeedback(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody
    );

    @Headers({ "Accept: application/json" })
    @POST("/api/v1/notification/token")
    Call<ResponseBody> registerNotificationToken(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody
    );



    @Headers({ "Accept: application/json" })
    @PUT("/api/v1/profile")
    Call<ResponseBody> updateProfile(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody
    );

    /**
     * The loan number is URL-encoded into the path, so a "/" in it becomes "%2F" rather than a new
     * path segment.
     */
    @GET("/api/v1/loan/details/{loanNumber}")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getLoanDetails(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Path("loanNumber") String loanNumber
    );



    @Headers({ "Accept: application/json" })
    @POST("/api/v1/loan/requestpayment")
    Call<ResponseBody> requestPayment(

            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody

    );

    @POST("/api/v1/user/device/data")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> uploadDeviceData(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody
    );

    /**
     * Offset is sent as a string query parameter; a null offset drops the parameter entirely.
     */
    @GET("api/v1/transactions")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getTransactions(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Query("offset") String offset
    );

    @GET("/api/v1/loan/agreement/{loanNumber}")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getLoanAgreement(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Path("loanNumber") String loanNumber
    );

    @GET("/api/v1/payment/providers")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getPaymentProviders(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization
    );

    @Headers({"Accept: application/json"})
    @GET("/api/v1/loan/requestpayment/{transactionNumber}/status")
    Call<ResponseBody> getPaymentStatus(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Path("transactionNumber") String transactionNumber
    );

    @GET("/api/v1/loans ")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> getLoans(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization
    );

    @POST("/api/v1/tempunlock/confirm/{loanNumber}")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> confirmTempUnlock(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Path("loanNumber") String loanNumber
    );
    @POST("/api/v1/action")
    @Headers({ "Accept: application/json" })
    Call<ResponseBody> postAction(
            @Header("X-API-SECRET") String apiSecret,
            @Header("Authorization") String authorization,
            @Body RequestBody requestBody
    );

}
