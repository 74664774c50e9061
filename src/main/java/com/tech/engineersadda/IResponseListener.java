package com.tech.engineersadda;

/**
 * Progress and outcome of a test download (FetchImages).
 */
public interface IResponseListener {

    void onSuccess(String testId);

    void onError(String testId);

    void progressUpdate(float progress);
}
