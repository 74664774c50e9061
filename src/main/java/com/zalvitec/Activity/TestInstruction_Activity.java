/*
 * Shows a test's instructions and duration, then starts the online exam. On creation it reads the
 * test id and name from the launching intent and the student id from the session. It then fills
 * the screen from a saved copy of the instruction JSON or, when there is none or it fails to
 * parse, from a GET request whose response is saved for next time. Parsing sets the instruction
 * and duration fields that the start button later reads. Tapping start records a start timestamp,
 * syncs the test with its duration in milliseconds and, on success, opens Online_ExamActivity and
 * finishes.
 */
package com.zalvitec.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.R;
import com.tech.engineersadda.SynchTestResponseTimeBwTest;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestInstruction_Activity extends AppCompatActivity{

    private TextView txtDuration;
    private WebView txtInstruction;
    private Button btn_start_exam;
    private String testId,TestName;
    /**
     * Set from the last parsed element and null until a parse reaches it; getTestInstruction saves
     * the response only when this is non-null.
     */
    private String  instruction = null ;
    private int editedType = 0;
    /**
     * Minutes as text from the JSON, null until instructions are parsed; the start handler
     * converts it to milliseconds.
     */
    String testDuration;
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //restrict screenshot
        CommonUtils.restrictscreenshot(this);
        setContentView(R.layout.activity_test_instruction);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable( new ColorDrawable(ContextCompat.getColor(TestInstruction_Activity.this, R.color.headercolor)));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
        }

        txtDuration=((TextView) findViewById(R.id.txtDuration));
        txtInstruction=((WebView)findViewById(R.id.txt_instruction));
        btn_start_exam=(Button)findViewById(R.id.btn_start);

        testId=getIntent().getStringExtra("testId");
        TestName=getIntent().getStringExtra("testName");
        studentId=SessionManager.getInstance(TestInstruction_Activity.this).getStudentId();

        getSupportActionBar().setTitle(TestName);

        // Must run after testId and studentId are set, because the saved-file name and the request
        // URL are both built from them.
        getInstructtionfromserver();

        btn_start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled on the first tap so repeated taps cannot start the sync twice; the
                // activity finishes on success, so it is re-enabled only when the duration is
                // not known yet.
                btn_start_exam.setEnabled(false);

                final ProgressDialog progressDialog=new ProgressDialog(TestInstruction_Activity.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                //Generate timestamp when user start test/Exam
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String formattedDate = df.format(calendar.getTime());

                //Save in offline using shred prefrence
                SharedPreferences sharedPref = PreferenceManager
                        .getDefaultSharedPreferences(TestInstruction_Activity.this);
                SharedPreferences.Editor editor = sharedPref.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.putString("startdate", formattedDate);
                editor.apply();

                // If testDuration is still null (tapped before the instructions loaded) or is not
                // a number, the parse throws and the test does not start: the button can be
                // tapped again once the instructions are in.
                int dur = 0;
                long durationInMsec=0;
                try {
                    dur = Integer.parseInt(testDuration);
                    // The long literals make the product long, e.g. 90 minutes gives 90 * 60 *
                    // 1000 = 5,400,000 ms without int overflow.
                    durationInMsec=dur * 60L * 1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    btn_start_exam.setEnabled(true);
                    Toast.makeText(getApplicationContext(),"Something went wrong ! try again later....",Toast.LENGTH_LONG).show();
                    return;
                }

                SynchTestResponseTimeBwTest synchTestResponseTimeBwTest=new SynchTestResponseTimeBwTest();

                synchTestResponseTimeBwTest.synchTestResponseTimeBwTest(TestInstruction_Activity.this, studentId, testId,new SynchTestResponseTimeBwTest.Getresponsefromserver() {
                    @Override
                    public void sucessresponse() {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // The exam opens only from the success callback, carrying the test id and
                        // name; finish removes this screen so Back does not return to the
                        // instructions.
                        Intent i = new Intent(TestInstruction_Activity.this,Online_ExamActivity.class);
                        i.putExtra("testId",testId);
                        i.putExtra("TestName",TestName);
                        startActivity(i);

                        finish();
                    }
                },durationInMsec);


            }
        });



    }//end on create

    private void getInstructtionfromserver()
    {
        // isNew stays false for a cached load; getTestInstruction sets it to true whenever the
        // server is asked, including after a saved copy fails to parse.
        Online_ExamActivity.isNew = false;

        //first check the saved copy
        String savedInstruction = getSavedInstruction();
        if(savedInstruction != null)
        {
            try {
                setInstructValues(savedInstruction);
            } catch (JSONException e) {
                getTestInstruction(); //if there is problem in saved data ......  Get Json again from server
                e.printStackTrace();
            }
        }
        else
        {
            //if there is no saved data ...... Get Json  from server
            getTestInstruction();
        }
        try
        {
            // This runs straight after the cached load or after the request is sent, not when the
            // response arrives.
            btn_start_exam.setEnabled(true);
            btn_start_exam.setTextColor(Color.WHITE);
            btn_start_exam.setBackgroundColor(Color.BLACK);
        }catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),"Error....",Toast.LENGTH_LONG).show();
        }
    }

    private void getTestInstruction() {
        Online_ExamActivity.isNew = true;

        RestApiController helper = RestApiController.getInstance(TestInstruction_Activity.this);
        // testId must be non-null here or trim throws; the query carries the partner, test and
        // student ids.
        String querystring = "?PartnerId=YOUR_PARTNER_ID&TestID=" + testId.trim() + "&StudentId=" + studentId;
        String url = "https://api.exams.example/api/GetTestInstruction" + querystring;

        helper.get(TestInstruction_Activity.this, url, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray jsonArray) {
                try {
                    setInstructValues(jsonArray.toString());

                    // An exception in setInstructValues skips the save. If the array is empty and
                    // nothing was parsed before, instruction stays null and nothing is written.
                    if(instruction != null)
                        saveInstruction(jsonArray.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override

            public void onErrorResponse(String error) {
                // On error only a toast is shown; if nothing was parsed, a later start tap fails
                // the duration parse in the click handler.
                Toast.makeText(getApplicationContext(),"Something went wrong ! try again later....",Toast.LENGTH_LONG).show();
            }
        });
    }//end GetTestInstruction

    private void setInstructValues(String data) throws JSONException {

            //Get Json Data
            JSONArray jsonArray = new JSONArray(data);
            // Each element overwrites instruction and testDuration, so the last element wins; an
            // empty array changes nothing.
            for( int i = 0 ; i < jsonArray.length() ; i++) {
                JSONObject test = jsonArray.getJSONObject(i);
                // The value is discarded, but a missing TestName key still throws JSONException,
                // which for the saved copy triggers a fresh download.
                test.getString("TestName");
                final String ins = test.getString("Instruction");
                instruction = ins;
                testDuration = test.getString("TestDurationInMinutes");
                boolean isSectionWise = test.getBoolean("EnableSecTime");

                // The section-wise timing flag is stored in the session per test id read from the
                // same element.
                SessionManager.getInstance(TestInstruction_Activity.this).setissectionwisetest(test.optString("TestId"), isSectionWise);

                // Example: 135 minutes gives 135 / 60 = 2 hours and 135 % 60 = 15 minutes, shown
                // as "2H:15M".
                int hours = Integer.parseInt(testDuration) / 60; //since both are ints, you get an int
                int minutes = Integer.parseInt(testDuration) % 60;

                // runOnUiThread runs the block at once on the UI thread or posts it there when
                // called from another thread, since views may only be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtDuration.setText("Total Duration: " + hours + "H:" + minutes + "M Hours");
                        String summary = String.format("<html><body style=\"text-align:justify\"> %s </body></Html>", ins);
                        // The instruction is treated as HTML and loaded inline inside a body with
                        // justified text.
                        txtInstruction.loadData(summary, "text/html", "utf-8");
                    }
                });
            }

    }//end setInstructValues

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's back arrow closes this screen without starting the test.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveInstruction(String jsonData)
    {
        // The file name is the test id plus "Instr", e.g. "42Instr"; getSavedInstruction must
        // build the same name to find it.
        String fileName = testId + "Instr" ;
        CommonUtils.setTestFileData(this, fileName, jsonData);
    }

    public String getSavedInstruction()
    {
        String fileName = testId + "Instr";
        // A null result counts as no saved copy and makes getInstructtionfromserver ask the
        // server.
        return CommonUtils.getTestFileData(this, fileName);
    }
}
