package com.tech.engineersadda;

import android.content.Context;

import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.IResponsePostListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Activity.Online_ExamActivity;
import com.zalvitec.Activity.SuperAwesomeCardFragment;
import com.zalvitec.Activity.TestList;
import com.zalvitec.util.partnerid;

import org.json.JSONArray;
import org.json.JSONObject;

public class SynchTestResponseTimeBwTest {

    public interface Getresponsefromserver {
        void sucessresponse();
    }

    /**
     * Tells the server that the student starts the test (InsertTestStartTime), then calls
     * sucessresponse() once. A downloaded test also starts offline or when the server fails.
     */
    public void synchTestResponseTimeBwTest(Context context, String studentId, String testId, Getresponsefromserver getresponsefromserver, long durationInMsec) {
        // A new exam starts unsubmitted, so leaving it saves its answers.
        TestList.isTestSubmitted = false;
        if (!Connection.getInstance(context).isOnline()) {
            getresponsefromserver.sucessresponse();
            return;
        }
        String url = "http://api.testportal.example/api/InsertTestStartTime?PartnerId=" + partnerid.PartnerID
                + "&StudentId=" + studentId + "&TestId=" + testId.trim() + "&DurationInMs=" + durationInMsec;
        RestApiController.getInstance(context).get(context, url, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray data) {
                getresponsefromserver.sucessresponse();
            }

            @Override
            public void onErrorResponse(String error) {
                getresponsefromserver.sucessresponse();
            }
        }, false);
    }

    /**
     * Sends the answers the exam screen (the context) has saved so far, with their times
     * (InsertTestMiddleResponse); a failure leaves them saved on the device for the next time.
     */
    public void synchMiddleDataToserver(Context context) {
        Online_ExamActivity activity = (Online_ExamActivity) context;
        RestApiController.getInstance(context).postJson("http://api.testportal.example/api/InsertTestMiddleResponse"
                        + "?PartnerId=" + partnerid.PartnerID + "&StudentId=" + activity.studentId + "&TestId=" + activity.testId,
                SuperAwesomeCardFragment.savedAnswers(activity), new IResponsePostListener() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                    }

                    @Override
                    public void onErrorResponse(String message) {
                    }
                });
    }
}
