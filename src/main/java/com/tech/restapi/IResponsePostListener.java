package com.tech.restapi;

import org.json.JSONObject;

/**
 * Reply of a RestApiController POST: the JSON object, or an error message (which may be null).
 */
public interface IResponsePostListener {

    void onSuccessResponse(JSONObject response);

    void onErrorResponse(String message);
}
