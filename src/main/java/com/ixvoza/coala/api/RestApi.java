/*
 * Retrofit interface for four resources: note, symptom, task and notice. Each GET lists records
 * filtered by the user_id query parameter and answers with an ApiResultSet of JsonObject. Each
 * POST sends a form-encoded body and answers with one ApiResult. Every method returns void and
 * delivers its result asynchronously through the callback.
 */
package com.ixvoza.coala.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface RestApi {
	
	@GET("/note")
    void getNotes(@Query("user_id") String user_id, Callback<ApiResultSet<JsonObject>> callback);
	
	/**
	 * Each entry of the map becomes one form field of the POST body.
	 */
	@POST("/note")
	@FormUrlEncoded
    void createNote(@FieldMap Map note, Callback<ApiResult<JsonObject>> callback);
	
	@GET("/symptom")
    void getSymptoms(@Query("user_id") String user_id, Callback<ApiResultSet<JsonObject>> callback);
	
	@POST("/symptom")
	@FormUrlEncoded
    void createSymptom(@FieldMap Map symptom, Callback<ApiResult<JsonObject>> callback);
	
	@GET("/task")
    void getTasks(@Query("user_id") String user_id, Callback<ApiResultSet<JsonObject>> callback);
	
	@POST("/task")
	@FormUrlEncoded
    void createTask(@FieldMap Map task, Callback<ApiResult<JsonObject>> callback);
	
	@GET("/notice")
    void getNotices(@Query("user_id") String user_id, Callback<ApiResultSet<JsonObject>> callback);
	
	@POST("/notice")
	@FormUrlEncoded
    void createNotice(@FieldMap Map notice, Callback<ApiResult<JsonObject>> callback);
}
