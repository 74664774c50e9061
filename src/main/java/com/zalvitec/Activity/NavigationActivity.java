package com.zalvitec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.tech.engineersadda.R;
import com.zalvitec.prefrence.SessionManager;

/**
 * The signed-in home: shows the question of the day, and from its menu the notifications, the
 * class schedule, the test center and the feedback screen; logout ends the session.
 */
public class NavigationActivity extends AppCompatActivity {

    /** The notification type that the home screen's notification list shows. */
    public static final String NOTIFICATION_TYPE = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(this).checkLogin();
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_navigation);
        if (savedInstanceState == null)
            show(new QuestionListFragmentparent());
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_qod) {
            show(new QuestionListFragmentparent());
        } else if (id == R.id.nav_notifications) {
            NotificationFragment fragment = new NotificationFragment();
            Bundle args = new Bundle();
            args.putString("positionid", NOTIFICATION_TYPE);
            fragment.setArguments(args);
            // Made visible before it is shown, as a pager's first page is: its view loads the list once.
            fragment.setUserVisibleHint(true);
            show(fragment);
            setTitle("Notifications");
        } else if (id == R.id.nav_class) {
            show(new MyClass());
            setTitle("My Class");
        } else if (id == R.id.nav_tests) {
            startActivity(new Intent(this, TestList.class));
        } else if (id == R.id.nav_feedback) {
            startActivity(new Intent(this, AskMeActivity.class));
        } else if (id == R.id.nav_logout) {
            SessionManager.getInstance(this).logoutUser();
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
