/*
 * Checks the feedback screen, which is reached by signing in and choosing the drawer's feedback
 * item, the route openFeedback follows. One test sends a complete form and checks the row the
 * server stored, the toast and that the screen closes. The other tries a missing subject, an empty
 * description, no network and a server that cannot be reached. Each of these only shows a toast,
 * keeps the typed text and stores nothing.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zalvitec.Activity.AskMeActivity;
import com.zalvitec.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    private AskMeActivity openFeedback(String studentId) {
        NavigationActivity home = signIn(studentId);
        shadowOf(home).clickMenuItem(R.id.nav_feedback);
        return next(home, AskMeActivity.class);
    }

    @Test
    public void feedbackSentFromHomeIsStoredAndClosesTheScreen() {
        AskMeActivity ask = openFeedback("S7");
        ((Spinner) ask.findViewById(R.id.subject)).setSelection(2);
        ((EditText) ask.findViewById(R.id.for_desc)).setText("More mock tests please");
        ask.findViewById(R.id.for_btnSubmit).performClick();
        waitFor(ask::isFinishing);

        JsonObject stored = server.where("feedback", "StudentId", "S7").get(0);
        // Spinner position 2 is stored as the subject "E-books".
        assertEquals("E-books", stored.get("Subject").getAsString());
        assertEquals("Feedback", stored.get("Type").getAsString());
        assertEquals("More mock tests please", stored.get("Description").getAsString());
        // Ten ratings are sent even though the test sets none.
        assertEquals(10, stored.getAsJsonArray("Ratings").size());
        assertEquals("Thank you! Feedback 1 on E-books received", lastToast());
    }

    @Test
    public void missingSubjectOrDescriptionOrNetworkSendsNothingAndKeepsTheText() {
        AskMeActivity ask = openFeedback("S7");
        Spinner subject = (Spinner) ask.findViewById(R.id.subject);
        EditText description = (EditText) ask.findViewById(R.id.for_desc);
        View submit = ask.findViewById(R.id.for_btnSubmit);

        description.setText("The app is slow");
        submit.performClick();
        // Spinner position 0 counts as no subject chosen.
        assertEquals("Please select subject", lastToast());

        subject.setSelection(1);
        description.setText("");
        submit.performClick();
        assertEquals("Please Enter Description", lastToast());

        description.setText("The app is slow");
        setOnline(false);
        submit.performClick();
        assertEquals("No Internet Connection ! Please Connect and try again", lastToast());
        assertEquals("The app is slow", description.getText().toString());

        // online, but the server cannot be reached: the one failure is told once
        setOnline(true);
        // Pointing the HTTP proxy at port 1 makes the request fail while the device still reports
        // a connection.
        System.setProperty("http.proxyPort", "1");
        int toasts = ShadowToast.shownToastCount();
        submit.performClick();
        waitFor(() -> "Feedback not sent. Please try again".equals(lastToast()));
        settle(300);
        // Exactly one more toast after settling: the failure is reported once, not repeated.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("The app is slow", description.getText().toString());

        settle(300);
        assertFalse(ask.isFinishing());
        // No attempt in this test reached the server, including the failed one.
        assertTrue(server.received("InsertFeedback").isEmpty());
    }
}
