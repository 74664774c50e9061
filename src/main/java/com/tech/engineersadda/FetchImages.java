package com.tech.engineersadda;

import android.content.Context;

public class FetchImages {

    public FetchImages(Context context, String testId, String studentId, String version, IResponseListener listener) {
    }
}
