/*
 * Retrofit error handler that logs the status, URL and reason of a failed response, then sends
 * 400, 401 or 403, and 404 to protected hooks that do nothing here. Finally it logs the stack
 * trace and returns the same RetrofitError. Subclasses override the hooks to react to given
 * statuses, and override handleException to choose what Retrofit passes on.
 */
package com.ixvoza.coala.api;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiErrorHandle implements ErrorHandler {

    public static final String TAG = "ApiErrorHandle";

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        // A network failure has no response, so it skips the response log and the hooks but still
        // reaches handleException.
        if(response != null) {
        	logResponse(cause.getResponse());
	        int code = response.getStatus();
	        // Any other status, such as 500, matches no case and calls no hook.
	        switch(code) {
	        case 400:
	        	onApiRequestError(response);
	        	break;
	        case 401:
	        	onApiTokenError(response);
	        	break;
	        case 403:
	        	onApiTokenError(response);
	        	break;
	        case 404:
	        	onApiNotFoundError(response);
	        	break;
	        }
        }
        
        // Returning the cause unchanged means the callback's failure receives this same
        // RetrofitError.
        return handleException(cause);
    }

    protected Throwable handleException(RetrofitError exception) {
    	logException(exception);
    	return exception;
    }

    protected void onApiRequestError(Response response) {

    }

    protected void onApiTokenError(Response response) {

    }
    
    protected void onApiNotFoundError(Response response) {
    	
    }
    
    protected void logResponse(Response response) {
    	// For status 404, the text starts with "[404][" and then the URL, with the reason appended
    	// with no separator.
    	String text = "[" + response.getStatus() + "]" + "[" + response.getUrl() + "]" + response.getReason();
	    Log.e(TAG, text);
    }
    
    protected void logException(RetrofitError exception) {
	    if(exception !=null) {
	    	StringWriter sw = new StringWriter();
	    	exception.printStackTrace(new PrintWriter(sw));
		    String stacktrace = sw.toString();
		    Log.e(TAG, stacktrace);
	    }
    }
    
}
