/*
 * Declares the server's HTTP API as a Retrofit 1 interface: each method names a path and an HTTP
 * verb, and says how its arguments are sent, either in the URL query or path, or as an
 * application/x-www-form-urlencoded body. Every method returns void and takes a Callback last, so
 * Retrofit runs it asynchronously and reports the parsed response body or a RetrofitError through
 * that callback. No class implements it by hand; a RestAdapter builds the implementation at
 * runtime.
 */
package com.ixvoza.coala.network;

import com.ixvoza.coala.network.response.DeviceuuidResponse;
import com.ixvoza.coala.network.response.FAQResponse;
import com.ixvoza.coala.network.response.FeedbackResponse;
import com.ixvoza.coala.network.response.FindPasswordResponse;
import com.ixvoza.coala.network.response.HospitalDetailResponse;
import com.ixvoza.coala.network.response.HospitalResponse;
import com.ixvoza.coala.network.response.LoginResponse;
import com.ixvoza.coala.network.response.ProfileResponse;
import com.ixvoza.coala.network.response.RegisterResponse;
import com.ixvoza.coala.network.response.SeheduleResponse;
import com.ixvoza.coala.network.response.SetPasswordResponse;
import com.ixvoza.coala.network.response.SetSyncResponse;
import com.ixvoza.coala.network.response.SyncGetResponse;
import com.ixvoza.coala.network.response.SyncPostResponse;
import com.ixvoza.coala.network.response.UpdateContentResponse;
import com.ixvoza.coala.network.response.UpdateProfileResponse;
import com.ixvoza.coala.network.response.VerifyUserResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FlexibleHttpApi {

    /**
     * Shares the /register path with register below. This GET variant sends only the username, in
     * the query string.
     */
    @GET("/register")
    void getCode(
            @Query("username") String username,
            Callback<RegisterResponse> callback);

    /**
     * Same /password path as findPassword, but as a GET, so username and sin travel in the URL
     * rather than in a body.
     */
    @GET("/password")
    void getVerifyCode(
            @Query("username") String username,
            @Query("sin") String sin,
            Callback<VerifyUserResponse> callback);

    /**
     * Each map entry becomes one form field, so the caller's keys must already be the field names
     * the server reads.
     */
    @FormUrlEncoded
    @POST("/register")
    void register(@FieldMap Map<String, String> args,
                  Callback<RegisterResponse> callback);

    /**
     * All three values go in the form body, and none of them goes in the URL.
     */
    @FormUrlEncoded
    @POST("/auth")
    void login(@Field("username") String username,
               @Field("password") String password,
               @Field("deviceuuid") String deviceuuid,
               Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/set-password")
    void setNewPassword(@Field("token") String token, @Field("password") String password, Callback<SetPasswordResponse> callback);

    /**
     * POST counterpart of getVerifyCode's /password, sending sin together with the new password.
     */
    @FormUrlEncoded
    @POST("/password")
    void findPassword(@Field("username") String username,
                @Field("sin") String sin,
                @Field("password") String password,
                Callback<FindPasswordResponse> callback);
    @GET("/profile")
    void profile(@Query("token") String token,
                 Callback<ProfileResponse> callback);

    @FormUrlEncoded
    @POST("/profile")
    void updateProfile(@FieldMap Map<String, String> args,
                 Callback<UpdateProfileResponse> callback);

    /**
     * Returns the same response type as updateProfile, so both parse into one response shape.
     */
    @FormUrlEncoded
    @POST("/update-hospital")
    void updateHospital(@FieldMap Map<String, String> args,
                 Callback<UpdateProfileResponse> callback);

    @GET("/hospital")
    void getHospital(Callback<HospitalResponse> callback);

    /**
     * The name argument fills the {name} segment. For example, "north" requests /hospital/north.
     */
    @GET("/hospital/{name}")
    void getHospitalDetail(@Path("name") String name,Callback<HospitalDetailResponse>callback);

    @GET("/schedule-item")
    void getScheduleItem(Callback<SeheduleResponse>callback);

    @GET("/get-deviceuuid")
    void getDeviceuuid(@Query("token") String token,Callback<DeviceuuidResponse>callback);

    @FormUrlEncoded
    @POST("/sync/server")
    void syncSchedule(@Field("data") String data,Callback<SyncPostResponse>callback);

    /**
     * Only the date goes with the request, as a query parameter.
     */
    @GET("/sync/client")
    void syncGetSchedule(@Query("date") String date,Callback<SyncGetResponse>callback);

    /**
     * The form body also works with PUT here, so the map entries are encoded just as they are for
     * the POST calls.
     */
    @FormUrlEncoded
    @PUT("/profile/set-sync")
    void setSync(@FieldMap Map<String,String>args,Callback<SetSyncResponse>callback);

    /**
     * Paging is purely by query: page 2 with page_size 10 requests /faq?page=2&page_size=10.
     */
    @GET("/faq")
    void getFAQ(@Query("page") int page,
                @Query("page_size") int page_size,
                Callback<FAQResponse> callback);

    /**
     * Uses the same page and page_size query pair as getFAQ.
     */
    @GET("/feedback")
    void getFeedback(@Query("page") int page,
                     @Query("page_size") int page_size,
                     Callback<FeedbackResponse> callback);

    /**
     * Uses the same paging query pair, against /about.
     */
    @GET("/about")
    void getUpdateContent(@Query("page") int page,
                          @Query("page_size") int page_size,
                          Callback<UpdateContentResponse> callback);
}
