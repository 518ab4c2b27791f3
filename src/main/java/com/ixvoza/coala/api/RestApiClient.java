/*
 * Builds one shared RestApi proxy in a static initializer when the class first loads, and exposes
 * static wrappers for the four create calls. Every request goes to API_URL with a fixed token
 * header. Failures pass through RestApiErrorHandler, and Retrofit logs each call at BASIC level.
 * The callbacks are raw types, so the compiler does not check them against ApiResult<JsonObject>.
 */
package com.ixvoza.coala.api;

import java.util.Map;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class RestApiClient {
	
	public static final String TAG = "RestApi";
	public static final String API_URL = com.ixvoza.library.network.ShineEndpoint.apiUrl("http://coala.example/server/public/api");
	
	public static final String TEST_TOKEN = "test_token";
	
	private static RestApi apiService;
    
    static {
    	RestAdapter restAdapter  = new RestAdapter.Builder()
    	    .setEndpoint(API_URL)
    	    .setRequestInterceptor(new RequestInterceptor() {
				
				@Override
				public void intercept(RequestInterceptor.RequestFacade request) {
					// The interceptor runs before each request, so every call carries the same
					// "token" header.
					request.addHeader("token", TEST_TOKEN);
				}
			})
			.setErrorHandler(new RestApiErrorHandler())
    	    .setLogLevel(RestAdapter.LogLevel.BASIC)
    	    .build();
    	// The proxy is made once and then shared by every static wrapper below.
    	apiService = restAdapter.create(RestApi.class);
    }

    public static void createNote(Map note, Callback callback) {
    	apiService.createNote(note, callback);
    }
    
    public static void createSymptom(Map symptom, Callback callback) {
    	apiService.createSymptom(symptom, callback);
    }
    
    public static void createTask(Map task, Callback callback) {
    	apiService.createTask(task, callback);
    }
    
    public static void createNotice(Map notice, Callback callback) {
    	apiService.createNotice(notice, callback);
    }
    
    /**
     * Overrides handleException only to call super, so it behaves exactly like ApiErrorHandle.
     */
    static class RestApiErrorHandler extends ApiErrorHandle implements ErrorHandler {

		@Override
		protected Throwable handleException(RetrofitError exception) {
			return super.handleException(exception);
		}
    }
}
