package com.ixvoza.coala.api;

import com.google.gson.JsonObject;

/**
 * The JsonObject of ApiResultSet
 */
public class JsonApiResultSet extends ApiResultSet<JsonObject> {

}
