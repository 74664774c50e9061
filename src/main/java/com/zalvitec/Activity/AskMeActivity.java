/*
 * Collects a feedback subject and description from the user and, when online, hands them to
 * Feedback for submission, closing the screen once Feedback reports success. onCreate configures
 * the action bar, restricts screenshots and fills the subject spinner. The submit click handler
 * then checks, in order, the subject, the description and connectivity before sending. The screen
 * also closes from the Up button and on any result for request code 1.
 */
package com.zalvitec.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;

public class AskMeActivity extends AppCompatActivity {

    /**
     * Index 0 is a prompt, not a subject: the submit handler treats spinner position 0 as "nothing
     * chosen". Real subjects must therefore stay at index 1 onward, and their display text is what
     * gets sent.
     */
    String[] subject = new String[]{"--Select Subject--", "Test Center", "E-books", "Test Analytics", "Notification", "Profile", "Other"};

    EditText for_desc;
    Button btnSubmit;
    String position;
    private SessionManager sessionManager;
    private Spinner subject_spin;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askme);
        CommonUtils.restrictscreenshot(this);
        final ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.headercolor)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        sessionManager = new SessionManager(AskMeActivity.this);
        subject_spin = (Spinner) findViewById(R.id.subject);

        for_desc = (EditText) findViewById(R.id.for_desc);

        btnSubmit = (Button) findViewById(R.id.for_btnSubmit);

        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                subject);
        adapter_state
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subject_spin.setAdapter(adapter_state);

        actionBar.setTitle("Share Your Feedback");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.for_btnSubmit) {

                    // Checks stop at the first failure, so each tap shows at most one toast. For
                    // example, with "E-books" chosen and an empty description, only the
                    // description prompt appears. The description check compares against the empty
                    // string exactly, so whitespace-only text passes.
                    if (subject_spin.getSelectedItemPosition() == 0) {
                        Toast msg = Toast.makeText(AskMeActivity.this, "Please select subject", Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    }
                    else if (for_desc.getText().toString().equals("")) {
                        Toast msg = Toast.makeText(AskMeActivity.this, "Please Enter Description", Toast.LENGTH_SHORT);
                        msg.setGravity(Gravity.CENTER, 0, 0);
                        msg.show();
                    } else {
                        // When offline nothing is sent and the form keeps its input, so the user
                        // can retry after reconnecting.
                        if (Connection.getInstance(AskMeActivity.this).isOnline()) {

                            Feedback feedback = new Feedback(AskMeActivity.this);
                            // Sends the session's student id, the fixed type "Feedback", the
                            // description and the selected subject label. The ten zeros fill the
                            // remaining numeric parameters of sendFeedbacktoserver. The screen
                            // stays open until Feedback invokes OnSuccessSubmit, whose handler
                            // calls finish.
                            feedback.sendFeedbacktoserver(AskMeActivity.this, sessionManager.getStudentId(), "Feedback", for_desc.getText().toString(), subject_spin.getSelectedItem().toString()
                                    , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, new Feedback.OnSuccessSubmit() {
                                        @Override
                                        public void OnSuccessSubmit(String s) {
                                            finish();
                                        }
                                    });
                        } else {
                            Toast msg = Toast.makeText(AskMeActivity.this, "No Internet Connection ! Please Connect and try again", Toast.LENGTH_SHORT);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Closes this screen for request code 1 whatever the resultCode is; every request code is
        // still passed on to the superclass.
        if (requestCode == 1) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // finish only schedules the close, so the superclass handler still runs and its return
            // value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
