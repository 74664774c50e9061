package com.tech.engineersadda;

import android.content.Context;

import com.tech.restapi.IResponsePostListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Activity.Online_ExamActivity;
import com.zalvitec.Activity.SuperAwesomeCardFragment;
import com.zalvitec.util.partnerid;

import org.json.JSONObject;

public class SynchTestResponseTimeBwTest {

    public interface Getresponsefromserver {
        void sucessresponse();
    }

    public void synchTestResponseTimeBwTest(Context context, String studentId, String testId, Getresponsefromserver getresponsefromserver, long durationInMsec) {
        getresponsefromserver.sucessresponse();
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
