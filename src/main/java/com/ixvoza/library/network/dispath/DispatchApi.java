/*
 * Declares two asynchronous Retrofit POST calls that send a parameter map as the request body to
 * the path named by a message key and hand the parsed BResponse to a callback.
 */
package com.ixvoza.library.network.dispath;

import com.ixvoza.library.network.response.BResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DispatchApi {
    @POST("/{key}")
    void request(
            @Path("key") String messageKey,
            @Body Map<String, Object> parameters,
            @Header("token") String token,
            Callback<BResponse> callBack
    );

    /**
     * Same call as above, but without the token header.
     */
    @POST("/{key}")
    void request(
            @Path("key") String messageKey,
            @Body Map<String, Object> parameters,
            Callback<BResponse> callBack
    );
}
