/*
 * Packs a student's feedback and its ten ratings into one JSON post and toasts the server's
 * answer. The callback runs only when the reply carries Status "1". A network error shows a fixed
 * toast and never calls back.
 */
package com.zalvitec.Activity;

import android.content.Context;
import android.widget.Toast;

import com.tech.restapi.IResponsePostListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.util.partnerid;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a student's feedback to the server; the caller hears of it only when the server took it.
 */
public class Feedback {

    public interface OnSuccessSubmit {
        void OnSuccessSubmit(String s);
    }

    /**
     * The constructor's context is used for the toasts. The method's own context parameter is used
     * only for the request.
     */
    private final Context context;

    public Feedback(Context context) {
        this.context = context;
    }

    /** Posts the feedback and toasts the server's message; a reply with Status "1" also calls back with it. */
    public void sendFeedbacktoserver(Context context, String studentId, String type, String description, String subject,
                                     int rating1, int rating2, int rating3, int rating4, int rating5, int rating6, int rating7, int rating8, int rating9, int rating10,
                                     final OnSuccessSubmit onSuccessSubmit) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("PartnerId", partnerid.PartnerID);
        postMap.put("StudentId", studentId);
        postMap.put("Type", type);
        postMap.put("Description", description);
        postMap.put("Subject", subject);
        // The ratings go as one list in argument order, so rating1 is first and rating10 is last.
        postMap.put("Ratings", Arrays.asList(rating1, rating2, rating3, rating4, rating5, rating6, rating7, rating8, rating9, rating10));

        RestApiController.getInstance(context).postJson(context,
                "http://api.example/api/InsertFeedback?PartnerId=" + partnerid.PartnerID, postMap, new IResponsePostListener() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        String message = response.optString("Message");
                        Toast.makeText(Feedback.this.context, message, Toast.LENGTH_SHORT).show();
                        // optString returns an empty string when Status is absent, so such a reply
                        // only toasts. Comparing as a string also matches a numeric 1, because
                        // optString converts it to "1".
                        if ("1".equals(response.optString("Status")))
                            onSuccessSubmit.OnSuccessSubmit(message);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg) {
                        // onSuccessSubmit is not called here, so the caller can keep its form for
                        // another try.
                        Toast.makeText(Feedback.this.context, "Feedback not sent. Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
