/*
 * Follows sign-in from MainActivity. An empty id is refused with a toast and no navigation, and an
 * id with spaces is trimmed and kept in SessionManager. A later launch while signed in goes
 * straight to NavigationActivity, and logout from the menu returns to MainActivity and ends the
 * login.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalvitec.Activity.MainActivity;
import com.zalvitec.Activity.NavigationActivity;
import com.zalvitec.prefrence.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void signInRefusesEmptyIdOpensHomeAndLogoutReturnsToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter your student id", lastToast());
        // getNextStartedActivity also takes the intent off the queue, so later checks see only
        // later starts.
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.student_id)).setText(" S42 ");
        main.findViewById(R.id.btn_login).performClick();
        NavigationActivity home = next(main, NavigationActivity.class);
        assertEquals("S42", SessionManager.getInstance(home).getStudentId());

        // Signed in, the app's start goes straight to the home screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(again, NavigationActivity.class);

        shadowOf(home).clickMenuItem(R.id.nav_logout);
        next(home, MainActivity.class);
        assertFalse(SessionManager.getInstance(home).isLoggedIn());
    }
}
