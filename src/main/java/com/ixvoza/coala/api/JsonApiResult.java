package com.ixvoza.coala.api;

import com.google.gson.JsonObject;

/**
 * The JsonObject of ApiResult
 */
public class JsonApiResult extends ApiResult<JsonObject> {

}
