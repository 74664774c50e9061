/*
 * Starts a session from a typed student id and moves on to the home screen, finishing itself each
 * time. A student who is already signed in skips the form entirely.
 */
package com.zalvitec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.zalvitec.prefrence.SessionManager;

/**
 * The launcher and sign-in screen. There is no sign-in server: the student id typed here starts
 * the session, and a signed-in student goes straight on to the home screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so a signed-in student never sees the sign-in
        // layout.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_main);
        final EditText studentId = (EditText) findViewById(R.id.student_id);
        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = studentId.getText().toString().trim();
                // The id is trimmed first, so input made only of spaces is rejected with a toast
                // and no session starts.
                if (id.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter your student id", Toast.LENGTH_SHORT).show();
                    return;
                }
                SessionManager.getInstance(MainActivity.this).createLoginSession(id);
                openHome();
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(this, NavigationActivity.class));
        // finish removes this screen from the back stack, so Back from the home screen does not
        // return to sign-in.
        finish();
    }
}
