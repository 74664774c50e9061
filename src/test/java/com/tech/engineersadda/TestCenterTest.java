/*
 * Drives the test center (TestList) against the server tables. It covers the package list's two
 * groups and the checks a tap on a test runs: the schedule window, a missing end time, and a test
 * that sends the student to the admin. It also covers the download of a test's sections, questions
 * and images into app files, the version check that reuses or refreshes a saved copy, offline use,
 * and starting the exam from the instruction screen. A tap's outcome is read from the next started
 * activity, the latest alert's message or the last toast. TestList.isRunning and
 * TestList.testStatus are static, so their values outlive one TestList instance.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.imageLoder.FileCache;
import com.zalvitec.Activity.NavigationActivity;
import com.zalvitec.Activity.Online_ExamActivity;
import com.zalvitec.Activity.TestInstruction_Activity;
import com.zalvitec.Activity.TestList;
import com.zalvitec.Adapter.TestListAdapter;
import com.zalvitec.Bean.Eaxm_db_bean;
import com.zalvitec.Bean.Testpackage_bean;
import com.zalvitec.util.CommonUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;

public class TestCenterTest extends AppTest {

    /** Signs in as S1 and opens the test center from the home menu, once its packages have come. */
    private TestList openTestList() {
        NavigationActivity home = signIn("S1");
        shadowOf(home).clickMenuItem(R.id.nav_tests);
        TestList list = next(home, TestList.class);
        // Two groups mean the package request has answered. Group 0 holds Mock Test 1 (101), test
        // 102 and a third test; group 1 holds test 201.
        waitFor(() -> packages(list).getExpandableListAdapter().getGroupCount() == 2);
        return list;
    }

    private static ExpandableListView packages(TestList list) {
        return list.findViewById(R.id.package_list);
    }

    /** The row at a position of a list, laid out as the screen shows it. */
    private static View shown(AbsListView view, int position) {
        // A fixed 480 by 3000 layout lays out every row of these short lists, so the row at a
        // position exists as a child.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3000);
        // A ListView only has children for visible rows, so the child index is the position minus
        // the first visible position; here that offset is 0.
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }

    /** The row of a package's test, the package opened. */
    private static View row(TestList list, int group, int child) {
        // The group must be expanded first, or its children have no flat position.
        packages(list).expandGroup(group);
        // The packed (group, child) value becomes a flat index that counts group headers and the
        // children of open groups.
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        return shown(packages(list), packages(list).getFlatListPosition(packed)).findViewById(R.id.mainlayout);
    }

    private static void tap(TestList list, int group, int child) {
        row(list, group, child).performClick();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string when no dialog or message exists yet lets waitFor conditions call
        // startsWith safely before any alert appears.
        return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    private static void waitForStart(TestList list) {
        // peek leaves the started intent queued, so next() or getNextStartedActivity can still
        // take it afterwards.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
    }

    @Test
    public void studentOpensATestFromTheTestCenterAndStartsTheExam() {
        TestList list = openTestList();
        View mock1 = row(list, 0, 0);
        assertEquals("Mock Test 1", ((TextView) mock1.findViewById(R.id.tv_test_name1)).getText().toString());
        // The row's question count shows "3".
        assertEquals("3", ((TextView) mock1.findViewById(R.id.question_text_view)).getText().toString());

        mock1.performClick();
        // The instruction screen starts only after the download, so the files below must already
        // exist.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // downloaded for offline use where the exam reads it
        assertTrue(CommonUtils.isTestFileExist(context(), "Section101"));
        assertTrue(CommonUtils.isTestFileExist(context(), "1011011"));
        assertTrue(CommonUtils.isTestFileExist(context(), "1011012"));
        assertTrue(new FileCache(context()).getTestImageFile("101", "http://files.example/tests/square.png").exists());
        assertTrue(new FileCache(context()).getTestImageFile("101", "http://files.example/tests/circle.png").exists());

        TestInstruction_Activity instruction = next(list, TestInstruction_Activity.class);
        TextView duration = instruction.findViewById(R.id.txtDuration);
        waitFor(() -> duration.getText().length() > 0);
        assertEquals("Total Duration: 1H:30M Hours", duration.getText().toString());
        // The instruction screen stores the test's instructions under "101Instr".
        assertTrue(CommonUtils.isTestFileExist(context(), "101Instr"));

        instruction.findViewById(R.id.btn_start).performClick();
        waitFor(() -> shadowOf(instruction).peekNextStartedActivity() != null);
        // The 90-minute duration shows as "1H:30M", and the start request carries it in
        // milliseconds: 90 × 60 × 1000 = 5400000.
        StandIn.Request start = server.received("InsertTestStartTime").get(0);
        assertEquals("S1", start.param("StudentId"));
        assertEquals("101", start.param("TestId"));
        assertEquals("5400000", start.param("DurationInMs"));
        Online_ExamActivity exam = next(instruction, Online_ExamActivity.class);
        assertEquals("Mock Test 1", exam.getTitle().toString());
    }

    @Test
    public void scheduleWindowDecidesAndPackageInfoShowsItsDescription() {
        TestList list = openTestList();
        packages(list).expandGroup(0);
        // Flat position 0 is group 0's header; its info icon shows because the package has a
        // description, while the quiz group's icon is gone.
        View info = shown(packages(list), 0).findViewById(R.id.showinstruction);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        assertEquals("Full-length mock tests with the exam's timing.", alert());
        long quizzes = ExpandableListView.getPackedPositionForGroup(1);
        View noInfo = shown(packages(list), packages(list).getFlatListPosition(quizzes)).findViewById(R.id.showinstruction);
        assertEquals(View.GONE, noInfo.getVisibility());

        // Test 102 lies outside its schedule window, so the alert gives both its start and end.
        tap(list, 0, 1);
        waitFor(() -> alert().startsWith(" Test will start on ") && alert().contains(" and end on "));
        tap(list, 0, 2);
        waitFor(() -> alert().equals("Contact Your Admin"));
        // Neither refused tap fetches sections or starts an activity.
        assertTrue(server.received("GetTestSection").isEmpty());
        assertNull(shadowOf(list).getNextStartedActivity());

        // a test that starts later and has no end time tells only when it starts
        server.where("tc_tests", "TestId", "102").get(0).remove("EndOffsetMinutes");
        TestList again = Robolectric.buildActivity(TestList.class).setup().get();
        waitFor(() -> ((Eaxm_db_bean) packages(again).getExpandableListAdapter().getChild(0, 1)).scheduleendtime.isEmpty());
        tap(again, 0, 1);
        waitFor(() -> alert().startsWith(" Test will start on ") && !alert().contains(" end on "));
    }

    @Test
    public void startBeforeTheTestsDurationIsKnownStartsNothing() {
        // Test 201 comes without a duration, so starting must fail.
        server.where("tc_tests", "TestId", "201").get(0).remove("TestDurationInMinutes");
        TestList list = openTestList();
        tap(list, 1, 0);
        waitForStart(list);
        TestInstruction_Activity instruction = next(list, TestInstruction_Activity.class);
        waitFor(() -> !server.received("GetTestInstruction").isEmpty());
        // The pause lets the instruction screen finish handling the instruction reply before Start
        // is pressed.
        settle(300);
        instruction.findViewById(R.id.btn_start).performClick();
        assertEquals("Something went wrong ! try again later....", lastToast());
        // The button stays enabled so the student can try again; the second pause gives any late
        // start request time to arrive.
        assertTrue(instruction.findViewById(R.id.btn_start).isEnabled());
        settle(300);
        assertTrue(server.received("InsertTestStartTime").isEmpty());
        assertNull(shadowOf(instruction).getNextStartedActivity());
    }

    @Test
    public void sameVersionOpensTheSavedTestAndANewVersionIsDownloadedAgain() throws Exception {
        TestList list = openTestList();
        tap(list, 1, 0);
        waitForStart(list);
        assertEquals("201", shadowOf(list).getNextStartedActivity().getStringExtra("testId"));

        // Test 201 is tapped again with the same version: the version is asked for again, but
        // sections are fetched only once.
        tap(list, 1, 0);
        waitForStart(list);
        // Taking the pending start clears the queue, so the next waitForStart waits for a new one.
        shadowOf(list).getNextStartedActivity();
        assertEquals(2, server.received("GetTestVersion").size());
        assertEquals(1, server.received("GetTestSection").size());

        // With Version 4 and a changed question, the next tap fetches the sections again. It
        // overwrites the saved question file and stores the new version in preferences under
        // "Version201".
        server.where("tc_tests", "TestId", "201").get(0).addProperty("Version", 4);
        server.where("tc_questions", "QuestionId", "6001").get(0).addProperty("BodyText", "<p>Second edition</p>");
        tap(list, 1, 0);
        waitForStart(list);
        assertEquals(2, server.received("GetTestSection").size());
        String saved = CommonUtils.getTestFileData(context(), "2012011");
        assertEquals("<p>Second edition</p>", new JSONArray(saved).getJSONObject(0).getString("BodyText"));
        assertEquals("[{\"Version\":4}]", context().getSharedPreferences(TestListAdapter.QuestionsPrefName, Context.MODE_PRIVATE).getString("Version201", ""));
    }

    @Test
    public void aFailedDownloadToastsAndATapDuringADownloadIsAskedToWait() {
        // A question image that cannot be fetched makes the download of test 201 fail.
        server.where("tc_questions", "QuestionId", "6001").get(0)
                .addProperty("BodyText", "<img src=\"http://files.example/tests/missing.png\">");
        TestList list = openTestList();
        tap(list, 1, 0);
        // While the download runs, a second tap is told to wait, even offline. The connection
        // comes back before the download ends, so the failure below comes from the image alone.
        waitFor(() -> TestList.isRunning);
        setOnline(false);
        tap(list, 1, 0);
        assertEquals("Test is downloading in background please wait for some moment !", lastToast());
        setOnline(true);

        waitFor(() -> !TestList.isRunning);
        assertEquals("Test is not downloaded completely. Please check your Internet!", lastToast());
        // A failed download marks 201 false in testStatus and leaves no section file.
        assertFalse(TestList.testStatus.get("201"));
        assertFalse(CommonUtils.isTestFileExist(context(), "Section201"));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void offlineTheSavedListOpensADownloadedTestAndNotAnother() {
        TestList list = openTestList();
        tap(list, 0, 0);
        waitForStart(list);
        next(list, TestInstruction_Activity.class);
        waitFor(() -> CommonUtils.isTestFileExist(context(), "101Instr"));

        setOnline(false);
        // testStatus is cleared as on a fresh app start, while the files saved for test 101
        // remain.
        TestList.testStatus.clear();    // the app started anew: the map is empty, the saved test is not
        TestList offline = Robolectric.buildActivity(TestList.class).setup().get();
        // The offline TestList shows the saved packages without a second package request.
        assertEquals(1, server.received("GetTestPackageByStudentId").size());
        tap(offline, 0, 0);
        assertEquals("No Internet Connection Available, We are showing offline Data!", lastToast());
        TestInstruction_Activity instruction = next(offline, TestInstruction_Activity.class);
        assertEquals("Total Duration: 1H:30M Hours", ((TextView) instruction.findViewById(R.id.txtDuration)).getText().toString());
        instruction.findViewById(R.id.btn_start).performClick();
        Online_ExamActivity exam = next(instruction, Online_ExamActivity.class);
        // Starting offline opens the exam without sending a start time, and the exam reads its two
        // questions from the saved files.
        assertTrue(server.received("InsertTestStartTime").isEmpty());
        waitFor(() -> exam.arrayList.size() == 2);

        // Test 201 was never downloaded, so offline it cannot open.
        tap(offline, 1, 0);
        assertEquals("No Internet Connection Available. Try Again!", lastToast());
    }

    @Test
    public void theFlatTestListRunsTheSameChecksAndDownload() {
        // Test 102 has no end time, so the flat list's alert must name only its start.
        server.where("tc_tests", "TestId", "102").get(0).remove("EndOffsetMinutes");
        TestList list = openTestList();
        ListView flat = new ListView(list);
        Testpackage_bean mockSeries = (Testpackage_bean) packages(list).getExpandableListAdapter().getGroup(0);
        // A TestListAdapter over group 0's tests, in a plain ListView, must give the same outcomes
        // as the grouped list.
        flat.setAdapter(new TestListAdapter(mockSeries.childitems, list));

        shown(flat, 1).findViewById(R.id.mainlayout).performClick();
        waitFor(() -> alert().startsWith(" Test will start on ") && !alert().contains(" end on "));
        shown(flat, 2).findViewById(R.id.mainlayout).performClick();
        waitFor(() -> alert().equals("Contact Your Admin"));

        shown(flat, 0).findViewById(R.id.mainlayout).performClick();
        waitForStart(list);
        assertEquals("Mock Test 1", shadowOf(list).getNextStartedActivity().getStringExtra("testName"));
        assertTrue(CommonUtils.isTestFileExist(context(), "Section101"));

        // Offline, the test already downloaded opens from its saved files.
        setOnline(false);
        shown(flat, 0).findViewById(R.id.mainlayout).performClick();
        assertEquals("No Internet Connection Available, We are showing offline Data!", lastToast());
        assertEquals("101", shadowOf(list).getNextStartedActivity().getStringExtra("testId"));
    }
}
