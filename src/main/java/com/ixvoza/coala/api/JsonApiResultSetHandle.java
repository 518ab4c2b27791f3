package com.ixvoza.coala.api;

import com.google.gson.JsonObject;

/**
 * The JsonObject of ApiResultSetHandle
 */
public class JsonApiResultSetHandle extends ApiResultSetHandle<JsonObject> {

}
