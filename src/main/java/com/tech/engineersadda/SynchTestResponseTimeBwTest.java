package com.tech.engineersadda;

import android.content.Context;

public class SynchTestResponseTimeBwTest {

    public interface Getresponsefromserver {
        void sucessresponse();
    }

    public void synchTestResponseTimeBwTest(Context context, String studentId, String testId, Getresponsefromserver getresponsefromserver, long durationInMsec) {
        getresponsefromserver.sucessresponse();
    }

    public void synchMiddleDataToserver(Context context) {
    }
}
