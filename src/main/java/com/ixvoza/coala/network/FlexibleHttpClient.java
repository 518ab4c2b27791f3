/*
 * Runs every server request asynchronously and turns each result into an event posted on an Otto
 * bus, so callers get no return value and must subscribe to the matching event class instead. Each
 * public method builds an anonymous Retrofit callback that wraps either the RetrofitError, or the
 * parsed body plus raw Response, in the same event type, then hands its arguments to the generated
 * FlexibleHttpApi. Several calls read the current token from the shared Session each time they
 * run, and pass it as a query parameter, a form field, or an extra map entry. The bus, session and
 * API proxy are fixed at construction and shared by every request.
 */
package com.ixvoza.coala.network;

import android.util.Log;

import com.ixvoza.coala.network.event.FAQResponseEvent;
import com.ixvoza.coala.network.event.FeedbackResponseEvent;
import com.ixvoza.coala.network.event.FindPasswordResponseEvent;
import com.ixvoza.coala.network.event.GetDeviceuuidResponseEvent;
import com.ixvoza.coala.network.event.HospitalDetailResponseEvent;
import com.ixvoza.coala.network.event.HospitalResponseEvent;
import com.ixvoza.coala.network.event.LoginResponseEvent;
import com.ixvoza.coala.network.event.ProfileResponseEvent;
import com.ixvoza.coala.network.event.RegisterFirstResponseEvent;
import com.ixvoza.coala.network.event.ScheduleResponseEvent;
import com.ixvoza.coala.network.event.SetPasswordResponseEvent;
import com.ixvoza.coala.network.event.SetSyncResponseEvent;
import com.ixvoza.coala.network.event.SyncGetResponseEvent;
import com.ixvoza.coala.network.event.SyncPostResponseEvent;
import com.ixvoza.coala.network.event.UpdateContentResponseEvent;
import com.ixvoza.coala.network.event.UpdateHospitalResponseEvent;
import com.ixvoza.coala.network.event.UpdateProfileResponseEvent;
import com.ixvoza.coala.network.event.VerifyUserResponseEvent;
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
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.ShineEndpoint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Each public method returns as soon as the request is queued, and its outcome shows up later as
 * exactly one bus event.
 */
public class FlexibleHttpClient {
    /**
     * Retrofit proxy created once in the constructor, and every request goes through it.
     */
    private final FlexibleHttpApi mApi;
    /**
     * Each callback posts one event here, whether the request succeeded or failed.
     */
    private final Bus mBus;
    /**
     * The token is read from here on every authenticated call, not cached, so later requests use
     * whatever token the session holds at that moment.
     */
    private final Session mSession;


    /**
     * OkClient lets Retrofit 1 send requests through the given OkHttp client. No callback executor
     * is set, so Retrofit's Android default delivers callbacks, and therefore these bus posts, on
     * the main thread.
     */
    public FlexibleHttpClient(
            final Bus bus,
            final Session session,
            final OkHttpClient httpClient,
            final ShineEndpoint endpoint) {
        mBus = bus;
        mSession = session;
        // requests carry passwords and tokens, so their bodies and URLs are not logged
        mApi = new RestAdapter.Builder().setClient(new OkClient(httpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(endpoint)
                .build()
                .create(FlexibleHttpApi.class);
    }



    /**
     * Posts RegisterFirstResponseEvent, the same event class as register, so a subscriber cannot
     * tell from the type alone which of the two requests answered.
     */
    public void getCode(String username) {

        Callback<RegisterResponse> callback = new Callback<RegisterResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new RegisterFirstResponseEvent(retrofitError));
            }

            @Override
            public void success(RegisterResponse baseResponse, Response response) {
                mBus.post(new RegisterFirstResponseEvent(baseResponse, response));
            }
        };
        mApi.getCode(username, callback);
    }

    /**
     * Both arguments go into the URL query, and the outcome arrives as a VerifyUserResponseEvent.
     */
    public void getVerifyCode(String username,String sin) {

        Callback<VerifyUserResponse> callback = new Callback<VerifyUserResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new VerifyUserResponseEvent(retrofitError));
            }

            @Override
            public void success(VerifyUserResponse baseResponse, Response response) {
                mBus.post(new VerifyUserResponseEvent(baseResponse, response));
            }
        };
        mApi.getVerifyCode(username,sin, callback);
    }


    /**
     * Entries are sent as form fields without any change. The map is raw, so only String keys and
     * values match the interface's Map<String, String>.
     */
    public void register(Map map) {

        Callback<RegisterResponse> callback = new Callback<RegisterResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new RegisterFirstResponseEvent(retrofitError));
            }

            @Override
            public void success(RegisterResponse baseResponse, Response response) {
                mBus.post(new RegisterFirstResponseEvent(baseResponse, response));
            }
        };
        mApi.register(map, callback);
    }


    /**
     * Sends no session token, and the three credentials go into the form body exactly as given.
     */
    public void login(String username,
                      String password,
                      String deviceuuid) {
        Callback<LoginResponse> callback = new Callback<LoginResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new LoginResponseEvent(retrofitError));
            }

            @Override
            public void success(LoginResponse baseResponse, Response response) {
                mBus.post(new LoginResponseEvent(baseResponse, response));
            }
        };

        mApi.login(username, password,deviceuuid, callback);
    }
    /**
     * Pairs the new password with the session's current token, so the session must already hold
     * one when this is called.
     */
    public void setNewPassword(String password) {
        Callback<SetPasswordResponse> callback = new Callback<SetPasswordResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new SetPasswordResponseEvent(retrofitError));
            }

            @Override
            public void success(SetPasswordResponse baseResponse, Response response) {
                mBus.post(new SetPasswordResponseEvent(baseResponse, response));
            }
        };
        String token = mSession.getToken();
        // Logs only whether a token exists, as true or false, and never the token itself.
        Log.e("HttpClient","token present: " + (token != null));
        mApi.setNewPassword(token, password, callback);
    }
    /**
     * The phone argument is sent as the username form field, next to sin and the new password.
     */
    public void findPassword(String phone,String sin,String password) {
        Callback<FindPasswordResponse> callback = new Callback<FindPasswordResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new FindPasswordResponseEvent(retrofitError));
            }

            @Override
            public void success(FindPasswordResponse baseResponse, Response response) {
                mBus.post(new FindPasswordResponseEvent(baseResponse, response));
            }
        };
        String token = mSession.getToken();
        Log.e("HttpClient", "token present: " + (token != null));
        mApi.findPassword(phone,sin,password, callback);
    }
    /**
     * The token goes as a query parameter on a GET.
     */
    public void profile() {
        Callback<ProfileResponse> profileResponseCallback = new Callback<ProfileResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new ProfileResponseEvent(retrofitError));
            }

            @Override
            public void success(ProfileResponse baseResponse, Response response) {
                mBus.post(new ProfileResponseEvent(baseResponse, response));
            }
        };
        String token = mSession.getToken();
        Log.e("HttpClient", "token present: " + (token != null));
        mApi.profile(token, profileResponseCallback);
    }

    /**
     * Adds the token to the caller's own map before sending, so that map changes after the call.
     */
    public void updateProfile(Map map) {
        Callback<UpdateProfileResponse> callback = new Callback<UpdateProfileResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new UpdateProfileResponseEvent(retrofitError));
            }

            @Override
            public void success(UpdateProfileResponse baseResponse, Response response) {
                mBus.post(new UpdateProfileResponseEvent(baseResponse, response));
            }
        };
        String token = mSession.getToken();
        Log.e("HttpClient", "token present: " + (token != null));
        // Map.put replaces any "token" entry the caller set. An unmodifiable map throws here,
        // before any request is sent.
        map.put("token", token);
        mApi.updateProfile(map, callback);
    }

    /**
     * Parses the same response type as updateProfile but posts UpdateHospitalResponseEvent, so
     * subscribers of either event see only their own request.
     */
    public void updateHospital(Map map) {
        Callback<UpdateProfileResponse> callback = new Callback<UpdateProfileResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new UpdateHospitalResponseEvent(retrofitError));
            }

            @Override
            public void success(UpdateProfileResponse baseResponse, Response response) {
                Log.e("updateHospital","success");
                mBus.post(new UpdateHospitalResponseEvent(baseResponse, response));
            }
        };
        String token = mSession.getToken();
        Log.e("HttpClient", "token present: " + (token != null));
        // Puts the token into the caller's map, as updateProfile does.
        map.put("token", token);
        mApi.updateHospital(map, callback);
    }

    /**
     * Needs no token. Both outcomes are logged before the event is posted.
     */
    public void getHospital(){
        Callback<HospitalResponse> callback = new Callback<HospitalResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Log.e("FlexibleHttpClient","failure");
                mBus.post(new HospitalResponseEvent(retrofitError));
            }

            @Override
            public void success(HospitalResponse baseResponse, Response response) {
                Log.e("FlexibleHttpClient","success");
                mBus.post(new HospitalResponseEvent(baseResponse, response));
            }
        };
        mApi.getHospital(callback);
    }

    /**
     * The name is substituted into the URL path, so one request fetches one hospital.
     */
    public void getHospitalDetail(String name){
        Callback<HospitalDetailResponse> callback = new Callback<HospitalDetailResponse>() {
            @Override
            public void success(HospitalDetailResponse hospitalDetailResponse, Response response) {
                mBus.post(new HospitalDetailResponseEvent(hospitalDetailResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new HospitalDetailResponseEvent(error));
            }
        };
        mApi.getHospitalDetail(name,callback);
    }

    public void getScheduleItem(){
        Callback<SeheduleResponse> callback = new Callback<SeheduleResponse>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                mBus.post(new ScheduleResponseEvent(retrofitError));
            }

            @Override
            public void success(SeheduleResponse baseResponse, Response response) {
                mBus.post(new ScheduleResponseEvent(baseResponse, response));
            }
        };
        mApi.getScheduleItem(callback);
    }

    /**
     * Sends the session token as a query parameter and logs nothing.
     */
    public void getDeviceuuid(){
        Callback<DeviceuuidResponse> callback = new Callback<DeviceuuidResponse>() {
            @Override
            public void success(DeviceuuidResponse deviceuuidResponse, Response response) {
                mBus.post(new GetDeviceuuidResponseEvent(deviceuuidResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new GetDeviceuuidResponseEvent(error));
            }
        };
        String token = mSession.getToken();
        mApi.getDeviceuuid(token,callback);
    }

    /**
     * data is final so that the success callback can capture it after this method returns.
     */
    public void syncSchedule(final String data){
        Callback<SyncPostResponse> callback = new Callback<SyncPostResponse>() {
            @Override
            public void success(SyncPostResponse syncPostResponse, Response response) {
                SyncPostResponseEvent event = new SyncPostResponseEvent(syncPostResponse, response);
                // Only the success event carries the payload that was sent. The failure event is
                // built without it, so on failure its data field is not set here.
                event.data = data;
                mBus.post(event);
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new SyncPostResponseEvent(error));
            }
        };
        mApi.syncSchedule(data,callback);
    }

    /**
     * The date string is forwarded unchanged, with no token.
     */
    public void syncGetSchedule(String date){
        Callback<SyncGetResponse> callback = new Callback<SyncGetResponse>() {
            @Override
            public void success(SyncGetResponse syncGetResponse, Response response) {
                mBus.post(new SyncGetResponseEvent(syncGetResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new SyncGetResponseEvent(error));
            }
        };
        mApi.syncGetSchedule(date,callback);
    }

    /**
     * Adds the token to the caller's map, with the same overwrite and mutability rules as
     * updateProfile, then sends it as a PUT form body.
     */
    public void setSync(Map map){
        Callback<SetSyncResponse> callback = new Callback<SetSyncResponse>() {
            @Override
            public void success(SetSyncResponse setSyncResponse, Response response) {
                mBus.post(new SetSyncResponseEvent(setSyncResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new SetSyncResponseEvent(error));
            }
        };
        String token = mSession.getToken();
        // This token entry goes out as one more form field, next to the caller's entries.
        map.put("token",token);
        mApi.setSync(map,callback);
    }

    /**
     * page and page_size are forwarded without any check. For example, getFAQ(2, 10) requests
     * /faq?page=2&page_size=10.
     */
    public void getFAQ(int page,int page_size){
        Callback<FAQResponse> callback = new Callback<FAQResponse>() {
            @Override
            public void success(FAQResponse faqResponse, Response response) {
                mBus.post(new FAQResponseEvent(faqResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new FAQResponseEvent(error));
            }
        };
        mApi.getFAQ(page, page_size, callback);
    }
    /**
     * Uses the same paging pattern as getFAQ, and the outcome arrives as a FeedbackResponseEvent.
     */
    public void getFeedback(int page,int page_size){
        Callback<FeedbackResponse> callback = new Callback<FeedbackResponse>() {
            @Override
            public void success(FeedbackResponse feedbackResponse, Response response) {
                mBus.post(new FeedbackResponseEvent(feedbackResponse, response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new FeedbackResponseEvent(error));
            }
        };
        mApi.getFeedback(page, page_size, callback);
    }
    /**
     * Uses the same paging pattern, against /about, and the outcome arrives as an
     * UpdateContentResponseEvent.
     */
    public void getUpdateContent(int page ,int page_size){
        Callback<UpdateContentResponse> callback = new Callback<UpdateContentResponse>() {
            @Override
            public void success(UpdateContentResponse updateContentResponse, Response response) {
                mBus.post(new UpdateContentResponseEvent(updateContentResponse,response));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new UpdateContentResponseEvent(error));
            }
        };
        mApi.getUpdateContent(page, page_size,callback);
    }
}
