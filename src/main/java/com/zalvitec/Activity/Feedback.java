package com.zalvitec.Activity;

import android.content.Context;

public class Feedback {

    public interface OnSuccessSubmit {
        void OnSuccessSubmit(String s);
    }

    private final Context context;

    public Feedback(Context context) {
        this.context = context;
    }

    public void sendFeedbacktoserver(Context context, String studentId, String type, String description, String subject,
                                     int a, int b, int c, int d, int e, int f, int g, int h, int i, int j,
                                     OnSuccessSubmit onSuccessSubmit) {
    }
}
