package com.tech.restapi;

import org.json.JSONArray;

/**
 * Reply of a RestApiController GET: the JSON array, or an error message (which may be null).
 */
public interface IResponseListener {

    void onSuccessResponse(JSONArray response);

    void onErrorResponse(String message);
}
