/*
 * Drives a two-level expandable list: each group row is a test package with an optional HTML
 * description popup, and each child row is a test showing its id, duration, marks and question
 * count. Tapping a test first checks connectivity. Online, it asks the server for the test's
 * version and compares it with the one saved in the "TestResultQuestions" preferences to choose a
 * fresh download (setData) or the stored copy (setLocalData); offline, it goes straight to
 * setLocalData. Both paths classify the schedule with getTestCurrentStatus, which also fills the
 * shared message field. They then either download through FetchImages behind a progress dialog or
 * open TestInstruction_Activity with the test's id, duration and name. The static
 * TestList.isRunning flag allows one download at a time and keeps currentposition fixed until that
 * download's callbacks run.
 */
package com.zalvitec.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.engineersadda.FetchImages;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Activity.TestInstruction_Activity;
import com.zalvitec.Activity.TestList;
import com.zalvitec.Bean.Eaxm_db_bean;
import com.zalvitec.Bean.Testpackage_bean;
import com.zalvitec.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class PackagelistAdapter extends BaseExpandableListAdapter {

    /**
     * Name of the private preferences file that holds each test's last-known server version under
     * the key "Version" plus the test id.
     */
    public static final String QuestionsPrefName = "TestResultQuestions";
    /**
     * Status codes returned by getTestCurrentStatus and switched on by setData and setLocalData:
     * GOTOTEST opens or downloads the test, and the other two show the message field in an alert.
     */
    public final static int GOTOTEST = 0;
    public final static int CONTACTYOURADMIN = 1;
    public final static int TIMELEFT = 2;

    private ArrayList<Testpackage_bean> testpackage_beans;
    private Context context;

    /**
     * Opened on QuestionsPrefName in the constructor; getTestVersion(String) reads it and
     * saveTestVersion writes it.
     */
    private SharedPreferences mprePreferences;

    /**
     * Progress dialog for the current download; the FetchImages callbacks refer to this field
     * rather than to a local variable.
     */
    ProgressDialog Dialog;

    /**
     * Read from the session only when a child row is first inflated. It is passed to
     * every later FetchImages download.
     */
    String studentID;
    /**
     * Child index of the test being opened, taken from the clicked row's tag; the download success
     * callback reads it to pick the test's duration, id and name.
     */
    int currentposition;
    /**
     * Alert text set by getTestCurrentStatus for TIMELEFT and CONTACTYOURADMIN, and read right
     * after that call, so the call must come first; a GOTOTEST result leaves the previous text in
     * place.
     */
    String message = "";

    public PackagelistAdapter(ArrayList<Testpackage_bean> testpackage_beans, Context c) {


        this.testpackage_beans = testpackage_beans;
        this.context = c;
        Dialog = new ProgressDialog(c);
        mprePreferences = context.getSharedPreferences(QuestionsPrefName, Context.MODE_PRIVATE);
    }


    /**
     * Replaces only the backing list; the caller must notify the list view itself for the rows to
     * redraw.
     */
    public void setList(ArrayList<Testpackage_bean> testpackage_beans) {
        this.testpackage_beans = testpackage_beans;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return testpackage_beans.get(groupPosition).childitems.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, while group ids come from the package id.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int position, boolean isLastchild, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;


        // A row is inflated once and its subviews are cached in a ViewHolder tag; a recycled row
        // reuses that holder and is only rebound below.
        if (convertView == null) {
            LayoutInflater Inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = Inflater.inflate(R.layout.test_list_item, null);
            studentID = com.zalvitec.prefrence.SessionManager.getInstance(context).getStudentId();

            viewHolder = new ViewHolder();

            viewHolder.tvTestName = (TextView) convertView.findViewById(R.id.tv_test_name1);
            viewHolder.tvExam = (TextView) convertView.findViewById(R.id.tv_test_exam1);
            viewHolder.tvDuration = (TextView) convertView.findViewById(R.id.tv_test_duration1);
            viewHolder.tvMaxMarks = (TextView) convertView.findViewById(R.id.test_max_marks1);
            viewHolder.tvAction = (TextView) convertView.findViewById(R.id.tv_action1);
            viewHolder.tvScore = (TextView) convertView.findViewById(R.id.txtScore);
            viewHolder.tvRank = (TextView) convertView.findViewById(R.id.txtRank);
            viewHolder.tvProgres = (TextView) convertView.findViewById(R.id.txtProgress);
            viewHolder.mainlayout = (LinearLayout) convertView.findViewById(R.id.mainlayout);
            viewHolder.questionLayout = (LinearLayout) convertView.findViewById(R.id.question_layout);
            viewHolder.questionTextView = (TextView) convertView.findViewById(R.id.question_text_view);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTestName.setText(testpackage_beans.get(groupPosition).childitems.get(position).testName);
        // This field shows the test id, not an exam name.
        viewHolder.tvExam.setText(testpackage_beans.get(groupPosition).childitems.get(position).testID);
        viewHolder.tvDuration.setText(testpackage_beans.get(groupPosition).childitems.get(position).testDuration);
        viewHolder.tvMaxMarks.setText(testpackage_beans.get(groupPosition).childitems.get(position).maximumMarks);

        // Action text and progress are hidden for every row, and the question-count row is always
        // shown.
        viewHolder.tvAction.setVisibility(View.GONE);


            viewHolder.tvProgres.setVisibility(View.GONE);
            viewHolder.questionLayout.setVisibility(View.VISIBLE);
        viewHolder.questionTextView.setText(testpackage_beans.get(groupPosition).childitems.get(position).totalQuestion);
        // tvScore and tvRank are reused here as fixed "Duration" and "Marks" labels.
        viewHolder.tvScore.setText("Duration ");
        viewHolder.tvRank.setText("Marks ");





        // The tag holds the child position; setData and setLocalData read it back with v.getTag()
        // as the index into this group's childitems. The listener is replaced on each bind, so a
        // recycled row always acts on the test it currently shows.
        viewHolder.mainlayout.setTag(position);
        viewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Online, the server version decides between download and stored copy; offline,
                // only a test already downloaded in this run can open.
                if (Connection.getInstance(context).isOnline()) {
                    //get remote test version from server api
                    getTestVersion(testpackage_beans.get(groupPosition).childitems.get(position).getTestID(), v, groupPosition);
                } else {
                    setLocalData(v, groupPosition);
                }


            }

        });


        return convertView;

    }

    /**
     * Fetches the server's version (the text of the returned JSON array) and compares it with the
     * saved one. Equal versions open the stored test unless both the testID+"Instr" and
     * "Section"+testID files are missing, in which case it downloads. A different version, such as
     * on a first tap when nothing is saved and the saved value is "NA", downloads and saves the
     * new version. A null payload does nothing, and an error response only shows a toast.
     */
    private String getTestVersion(String testID, final View v, final int groupPosition) {
        final String[] testVersion = {""};

        RestApiController.getInstance(context).get(context, "http://serviceapi.example/api/GetTestVersion?TestId=" + testID.trim(), new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray data) {
                if (data != null) {
                    try {
                        testVersion[0] = data.toString();
                        //check for new test version and local test version
                        if (getTestVersion(testID).equalsIgnoreCase(data.toString())) {
                            if (!(CommonUtils.isTestFileExist(context, testID + "Instr") || CommonUtils.isTestFileExist(context, "Section" + testID))) {
                                setData(v, groupPosition);
                            } else {
                                setLocalData(v, groupPosition);
                            }
                        } else {
                            setData(v, groupPosition);
                            //update test version with latest version
                            saveTestVersion(data.toString(), testID);
                        }
                    } catch (Exception e) {
                        // Any exception during the comparison falls back to a fresh download.
                        e.printStackTrace();
                        testVersion[0] = "NA";
                        setData(v, groupPosition);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                testVersion[0] = "NA";
                Toast.makeText(context, "Server Error, Try Again", Toast.LENGTH_SHORT).show();
            }
        });
        return testVersion[0];
    }

    /**
     * Example: test "T12" is stored under "VersionT12"; apply() commits the write asynchronously.
     */
    public void saveTestVersion(String data, String testId) {
        SharedPreferences.Editor editor = mprePreferences.edit();
        editor.putString("Version" + testId, data);
        editor.apply();
    }

    /**
     * Returns "NA" for a test whose version was never saved.
     */
    public String getTestVersion(String key) {
        return mprePreferences.getString("Version" + key, "NA");
    }


    /**
     * Download path: refuses when offline or when another download is running, then classifies the
     * schedule and either starts FetchImages or shows the alert message.
     */
    private void setData(View v, int groupPosition) {

        if (!Connection.getInstance(context).isOnline()) {
            Toast.makeText(context, "Test not Downloaded. Connect to internet!", Toast.LENGTH_LONG).show();
        } else {

            if (!TestList.isRunning) {
                // Each click that may download gets a new progress dialog. The callbacks read the
                // field, so they update and dismiss the current one.
                Dialog = new ProgressDialog(context);


                // Both click paths assign currentposition only while no download is running, so
                // the value stays that of the test being downloaded until its callbacks finish.
                currentposition = (int) v.getTag();
                Eaxm_db_bean exam_list = testpackage_beans.get(groupPosition).childitems.get(currentposition);
                String testID = exam_list.getTestID();
                // Must run before the switch because it sets message, which both alert cases show.
                int testStatus = getTestCurrentStatus(exam_list.scheduletypeid
                        , exam_list.selectedslotid
                        , exam_list.schedulestarttime
                        , exam_list.scheduleendtime
                        , exam_list.createddatetime);

                // One builder serves both alert cases; its Close button only cancels the dialog.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setIcon(R.drawable.alert);
                builder.setCancelable(false);
                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });


                switch (testStatus) {
                    case GOTOTEST: {

                        // Horizontal style lets progressUpdate move the bar; the float is
                        // truncated, so 42.9 shows as 42.
                        Dialog.setMessage("Please wait your Test is loading...");
                        Dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        Dialog.show();
                        Dialog.setCanceledOnTouchOutside(false);

                        // Set before FetchImages starts and cleared in both onSuccess and onError,
                        // so further taps get the "downloading in background" toast until this
                        // download ends.
                        TestList.isRunning = true;
                        // The version is concatenated with "" to pass it as a string; studentID is
                        // the value read when a child row was first inflated.
                        new FetchImages(context, testID, studentID, testpackage_beans.get(groupPosition).childitems.get((int) v.getTag()).version + "", new com.tech.engineersadda.IResponseListener() {
                            @Override
                            public void onSuccess(String testid) {

                                // Recording success lets setLocalData open this test later without
                                // downloading it again.
                                TestList.testStatus.put(testid, true);
                                TestList.isRunning = false;
                                if (Dialog != null && Dialog.isShowing()) {
                                    Dialog.dismiss();
                                }
                                String testDuration = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestDuration();
                                String testId = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestID();
                                String testName = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestName();

                                // Duration and id go into the default preferences as well as into
                                // the intent extras along with the name.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                editor.putString("TotalDuration", testDuration);
                                editor.putString("testId", testId);
                                editor.apply();


                                Intent intent = new Intent(context, TestInstruction_Activity.class);
                                intent.putExtra("testId", testId);
                                intent.putExtra("TotalDuration", testDuration);
                                intent.putExtra("testName", testName);
                                context.startActivity(intent);

                            }

                            @Override
                            public void onError(String testId) {
                                // A failed download is recorded as false, so setLocalData
                                // downloads it again on the next tap.
                                TestList.testStatus.put(testId, false);
                                TestList.isRunning = false;
                                if (Dialog != null && Dialog.isShowing()) {
                                    Dialog.dismiss();
                                }
                                Toast.makeText(context, "Test is not downloaded completely. Please check your Internet!", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void progressUpdate(float progress) {
                                if (Dialog != null && Dialog.isShowing()) {
                                    Dialog.setProgress((int) progress);
                                }
                            }
                        });


                        break;
                    }
                    case CONTACTYOURADMIN: {
                        builder.setMessage(message);
                        AlertDialog alertdailog = builder.create();
                        alertdailog.show();
                        break;
                    }
                    case TIMELEFT: {
                        builder.setMessage(message);
                        final AlertDialog alertdailog = builder.create();
                        alertdailog.show();
                        break;
                    }
                }
            } else {
                Toast.makeText(context, "Test is downloading in background please wait for some moment !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens a test whose TestList.testStatus entry is true when its schedule allows; otherwise
     * downloads it when online. It runs when offline and when the server's version matches the
     * saved one with stored files present.
     */
    private void setLocalData(View v, int groupPosition) {
        if (!TestList.isRunning) {
            Dialog = new ProgressDialog(context);


            currentposition = (int) v.getTag();
            Eaxm_db_bean exam_list = testpackage_beans.get(groupPosition).childitems.get(currentposition);
            String testID = exam_list.getTestID();
            int testStatus = getTestCurrentStatus(exam_list.scheduletypeid
                    , exam_list.selectedslotid
                    , exam_list.schedulestarttime
                    , exam_list.scheduleendtime
                    , exam_list.createddatetime);

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.alert);
            builder.setCancelable(false);
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });


            switch (testStatus) {
                case GOTOTEST: {

                    // The null check is required because unboxing a missing entry would throw;
                    // false means the last download failed.
                    if (TestList.testStatus.get(testID) != null && TestList.testStatus.get(testID)) {
                        String testDuration = testpackage_beans.get(groupPosition).childitems.get((int) v.getTag()).getTestDuration();
                        String testName = testpackage_beans.get(groupPosition).childitems.get((int) v.getTag()).getTestName();

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putString("TotalDuration", testDuration);
                        editor.putString("testId", testID);
                        editor.apply();


                        Intent intent = new Intent(context, TestInstruction_Activity.class);
                        intent.putExtra("testId", testID);
                        intent.putExtra("TotalDuration", testDuration);
                        intent.putExtra("testName", testName);
                        context.startActivity(intent);

                        // The test still opens offline; the toast only tells the user that offline
                        // data is shown.
                        if (!Connection.getInstance(context).isOnline()) {
                            Toast.makeText(context, "No Internet Connection Available, We are showing offline Data!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!Connection.getInstance(context).isOnline()) {
                            Toast.makeText(context, "No Internet Connection Available. Try Again!", Toast.LENGTH_LONG).show();
                        } else {
                            Dialog.setMessage("Please wait your Test is loading...");
                            Dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            Dialog.show();
                            Dialog.setCanceledOnTouchOutside(false);

                            TestList.isRunning = true;
                            new FetchImages(context, testID, studentID, testpackage_beans.get(groupPosition).childitems.get((int) v.getTag()).version + "", new com.tech.engineersadda.IResponseListener() {
                                @Override
                                public void onSuccess(String testid) {

                                    TestList.testStatus.put(testid, true);
                                    TestList.isRunning = false;
                                    if (Dialog != null && Dialog.isShowing()) {
                                        Dialog.dismiss();
                                    }
                                    String testDuration = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestDuration();
                                    String testId = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestID();
                                    String testName = testpackage_beans.get(groupPosition).childitems.get(currentposition).getTestName();

                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                    editor.putString("TotalDuration", testDuration);
                                    editor.putString("testId", testId);
                                    editor.apply();


                                    Intent intent = new Intent(context, TestInstruction_Activity.class);
                                    intent.putExtra("testId", testId);
                                    intent.putExtra("TotalDuration", testDuration);
                                    intent.putExtra("testName", testName);
                                    context.startActivity(intent);

                                }

                                @Override
                                public void onError(String testId) {
                                    TestList.testStatus.put(testId, false);
                                    TestList.isRunning = false;
                                    if (Dialog != null && Dialog.isShowing()) {
                                        Dialog.dismiss();
                                    }
                                    Toast.makeText(context, "Test is not downloaded completely. Please check your Internet!", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void progressUpdate(float progress) {
                                    if (Dialog != null && Dialog.isShowing()) {
                                        Dialog.setProgress((int) progress);
                                    }
                                }
                            });

                        }
                    }
                    break;
                }
                case CONTACTYOURADMIN: {
                    builder.setMessage(message);
                    AlertDialog alertdailog = builder.create();
                    alertdailog.show();
                    break;
                }
                case TIMELEFT: {
                    builder.setMessage(message);
                    final AlertDialog alertdailog = builder.create();
                    alertdailog.show();
                    break;
                }
            }
        } else {
            Toast.makeText(context, "Test is downloading in background please wait for some moment !", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Start and end times are epoch milliseconds in strings; a null or non-numeric value makes
     * that calendar null. Example with type 2, start 1000 and end 2000: now 1500 gives GOTOTEST,
     * now 500 gives TIMELEFT with the start and end in message, and now 2500 with slot "5" gives
     * CONTACTYOURADMIN.
     */
    public int getTestCurrentStatus(int scheduletypeid, String selectedslotid
            , String schedulestarttime
            , String scheduleendtime
            , String createddatetime) {

        Calendar calendar = Calendar.getInstance();

        Calendar cstarttime = Calendar.getInstance();
        try {
            cstarttime.setTimeInMillis(Long.parseLong(schedulestarttime));
        } catch (Exception ex) {
            cstarttime = null;
        }

        Calendar cenddatetime = Calendar.getInstance();

        try {
            cenddatetime.setTimeInMillis(Long.parseLong(scheduleendtime));
        } catch (Exception ex) {
            cenddatetime = null;
        }


        // Inside the window, inclusive at both ends, for any schedule type except 4.
        if (scheduletypeid != 4 &&
                cstarttime != null &&
                cenddatetime != null &&
                (calendar.getTimeInMillis() >= cstarttime.getTimeInMillis()) &&
                calendar.getTimeInMillis() <= cenddatetime.getTimeInMillis()) {
            return GOTOTEST;
        } else if (scheduletypeid != 4 &&
                cstarttime != null &&
                calendar.getTimeInMillis() < cstarttime.getTimeInMillis()) {



            // hh is the 12-hour clock, so the pattern ends with its AM/PM marker. A test with no
            // end time says only when it starts.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy  hh:mm:ss a");

            message = " Test will start on "
                    + sdf.format(cstarttime.getTimeInMillis())
                    + (cenddatetime == null ? "" : " and end on "
                    + sdf.format(cenddatetime.getTimeInMillis()));

            return TIMELEFT;

        } else if (scheduletypeid != 4 &&
                "-1".equalsIgnoreCase(selectedslotid)) {
            message = "Contact Your Admin";
            return CONTACTYOURADMIN;
        } else if (scheduletypeid != 4 && (cenddatetime == null || calendar.getTimeInMillis() > cenddatetime
                .getTimeInMillis()) && (selectedslotid == null ||
                !selectedslotid.equalsIgnoreCase("0"))) {
            message = "Contact Your Admin";
            return CONTACTYOURADMIN;
        } else if ((cstarttime != null && scheduletypeid == 1) || ((cstarttime != null && scheduletypeid == 4))) {
            message = "Contact Your Admin";
            return CONTACTYOURADMIN;
        } else if (scheduletypeid == 4) {
            return GOTOTEST;
        } else {
            message = "Contact Your Admin";
            return CONTACTYOURADMIN;
        }


    }


    @Override
    public int getChildrenCount(int groupPosition) {

        // A null childitems list counts as an empty group.
        if (testpackage_beans.get(groupPosition).childitems != null)
            return testpackage_beans.get(groupPosition).childitems.size();
        else
            return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return testpackage_beans.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return testpackage_beans.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The package's own id, so an opened package stays open when the list changes.
        return testpackage_beans.get(groupPosition).testpackageid;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isexpanded, View convertView, ViewGroup parent) {

        Testpackage_bean testpackage = (Testpackage_bean) getGroup(groupPosition);

        PackageViewHolder viewHolder = null;


        // Same holder pattern as the child rows: inflate once, then rebind.
        if (convertView == null) {

            viewHolder = new PackageViewHolder();
            LayoutInflater Inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = Inflater.inflate(R.layout.package_list_item, null);

            viewHolder.TestpackageName = (TextView) convertView.findViewById(R.id.packagename);
            viewHolder.showinstruction = (ImageView) convertView.findViewById(R.id.showinstruction);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PackageViewHolder) convertView.getTag();
        }


        viewHolder.TestpackageName.setText(testpackage.packagename);
        // The tag holds the group index, so the click shows the description of the group this row
        // currently shows.
        viewHolder.showinstruction.setTag(groupPosition);
        // Descriptions shorter than five characters, such as "" or "N/A", hide the info icon.
        if (testpackage_beans.get(groupPosition).description.length() < 5)
            viewHolder.showinstruction.setVisibility(View.GONE);
        else
            viewHolder.showinstruction.setVisibility(View.VISIBLE);
        viewHolder.showinstruction.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              int position = (int) v.getTag();
                                                              android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                                              builder.setTitle("Description");
                                                              builder.setCancelable(false);
                                                              builder.setMessage(Html.fromHtml(testpackage_beans.get(position).description));
                                                              builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(DialogInterface dialog, int which) {
                                                                      dialog.cancel();
                                                                  }
                                                              });
                                                              AlertDialog alertDialog = builder.create();
                                                              alertDialog.show();
                                                              // The message TextView is looked up after show(),
                                                              // once the dialog's content exists, so its text size
                                                              // can be set to 14sp.
                                                              TextView msgTxt = (TextView) alertDialog.findViewById(android.R.id.message);


                                                              msgTxt.setTextSize(14);

                                                          }
                                                      }

        );

        viewHolder.showinstruction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Stops the parent list from intercepting this touch; returning false leaves the
                // tap to the icon's click listener.
                arg0.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        return convertView;

    }

    @Override
    public boolean hasStableIds() {


        // Group ids come from testpackageid and child ids from child position.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches a group row's views so a recycled row skips the lookups.
     */
    static class PackageViewHolder {
        public TextView TestpackageName;
        public ImageView showinstruction;


    }

    /**
     * Caches a test row's views; mainlayout carries the click and the child-position tag.
     */
    static class ViewHolder {
        TextView tvTestName;
        TextView tvExam;
        TextView tvDuration;
        TextView tvMaxMarks;
        TextView tvAction;
        TextView tvScore, tvRank, tvProgres;
        LinearLayout mainlayout;
        LinearLayout questionLayout;
        TextView  questionTextView;


    }


}
