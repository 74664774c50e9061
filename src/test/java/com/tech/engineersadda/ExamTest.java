/*
 * Drives Online_ExamActivity end to end through the app's own screens. Each test signs a student
 * in, opens the test's instructions through startController, starts the exam and waits until the
 * first question is shown. It then clicks options, Next, Previous, the mark switch and the filter
 * menu, checking fragment state, the timers and what the server stored. The helpers reach the
 * shown SuperAwesomeCardFragment through exam.testResultObjects, indexed by the pager's current
 * item, and run the main looper after each click so that posted work lands before the asserts.
 * idleFor advances the looper clock, which drives the per-question, section and test timers.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvitec.Activity.MainActivity;
import com.zalvitec.Activity.Online_ExamActivity;
import com.zalvitec.Activity.SuperAwesomeCardFragment;
import com.zalvitec.Activity.TestInstruction_Activity;
import com.zalvitec.Activity.TestList;
import com.zalvitec.prefrence.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandIn;

public class ExamTest extends AppTest {

    @Test
    public void studentAnswersMarksFiltersAndSubmits() {
        Online_ExamActivity exam = start("S1", "101", "Mock Test 1", "90");
        // Each pager page is one section, and the dropdown lists their names; moving past the
        // first section's last question lands on pager item 1.
        assertEquals("Section 2", exam.tabsdropdown.getAdapter().getItem(1));
        SuperAwesomeCardFragment first = current(exam);
        assertTrue(page(first).contains("What is 2 + 3?"));
        // 17px is the size used with FONT_TYPE_NORMAL, which AppTest restores before each test;
        // choosing "largest" turns it into 22px below.
        assertTrue(page(first).contains("font-size:17px"));

        option(first, 1).performClick();    // "5", a single choice
        // selAnswers keeps the chosen option's id as a string; with several options ticked, the
        // ids are joined by commas in click order, as the second section shows.
        assertEquals("50012", first.questionAnswerStatus.get(0).selAnswers);
        assertEquals(Online_ExamActivity.ATTEMPTED, first.questionAnswerStatus.get(0).question_stat);
        // The counter drops by one as soon as a question becomes ATTEMPTED.
        assertEquals("Remaining: 1/2", exam.tvRemainQues.getText().toString());

        click(first, R.id.btn_next);
        // the picture of the question is shown from its saved copy
        assertTrue(page(first).contains("src=\"101/square.png\""));
        exam.markquestion.performClick();
        // Moving the looper clock on by 3 seconds makes the per-question timer charge at least 3
        // seconds to question 1, and the test timer, started at 90 minutes, shows 89 : 5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(first.questionAnswerStatus.get(1).timeinSecondsperQues >= 3);
        assertTrue(exam.tvTime.getText().toString().matches("89 : 5\\d"));

        click(first, R.id.btn_next);    // past the section's last question: the next section
        SuperAwesomeCardFragment second = current(exam);
        assertEquals(1, exam.pager.getCurrentItem());
        // Question 1 was marked but never answered, so leaving it records SKIPPED.
        assertEquals(Online_ExamActivity.SKIPPED, first.questionAnswerStatus.get(1).question_stat);
        // A multi-answer question puts CheckBoxes, not RadioButtons, into the same
        // question_options group.
        assertTrue(option(second, 0) instanceof CheckBox);
        option(second, 0).performClick();
        option(second, 2).performClick();
        assertEquals("50031,50033", second.questionAnswerStatus.get(0).selAnswers);

        click(second, R.id.btn_previous);
        assertEquals(0, exam.pager.getCurrentItem());
        // Previous from the second section lands on the first section's last question, index 1, so
        // one more Previous is needed to reach index 0.
        click(first, R.id.btn_previous);
        assertEquals(0, first.questionIndex);
        // The header counts the questions that match the filter; only question 1 was marked.
        assertEquals("Marked Questions (1)", filter(exam, "Marked Questions"));
        pickFromList(0);
        assertEquals(1, first.questionIndex);
        // Picking from a filter list leaves that filter in force, and the filter icon shows its
        // drawable.
        assertEquals(R.drawable.marked_menu, icon(exam));

        click(first, R.id.btn_submit);
        assertEquals("Do you want to submit your test?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The submission goes to the server and its reply arrives on the main looper, so the test
        // polls until the activity finishes.
        waitFor(exam::isFinishing);
        assertTrue(TestList.isTestSubmitted);
        // After submission no saved status remains under this key.
        assertNull(exam.getTestStatus("1011"));
        JsonObject result = server.where("exam_results", "StudentId", "S1").get(0);
        assertEquals(2, result.get("Attempted").getAsInt());
        assertEquals(2, result.get("Correct").getAsInt());
        List<JsonObject> answers = server.where("exam_answers", "StudentId", "S1");
        // One answer row is stored per question of the test, across both sections, and the marked
        // question keeps IsMarked.
        assertEquals(3, answers.size());
        assertTrue(answers.get(1).get("IsMarked").getAsBoolean());

        // the next exam opens on all questions: Next goes to the unmarked second question
        SessionManager.getInstance(context()).logoutUser();
        Online_ExamActivity nextExam = start("S2", "101", "Mock Test 1", "90");
        click(current(nextExam), R.id.btn_next);
        // Next reaches the unmarked question 1, so a new exam does not inherit the Marked filter
        // used above.
        assertEquals(0, nextExam.pager.getCurrentItem());
        assertEquals(1, current(nextExam).questionIndex);
    }

    @Test
    public void filtersListTheirQuestionsAndNextFollowsTheFilter() {
        Online_ExamActivity exam = start("S1", "101", "Mock Test 1", "90");
        SuperAwesomeCardFragment first = current(exam);
        // A question not yet visited stays UNATTEMPT; leaving it without an answer turns it into
        // SKIPPED.
        assertEquals(Online_ExamActivity.UNATTEMPT, first.questionAnswerStatus.get(1).question_stat);
        click(first, R.id.btn_next);    // question 1 left unanswered: skipped
        option(first, 0).performClick();
        assertEquals("Skipped Questions (1)", filter(exam, "Skipped"));
        pickFromList(0);
        assertEquals(0, first.questionIndex);
        assertEquals(R.drawable.skip_menu, icon(exam));
        assertEquals("Attempted Questions (1)", filter(exam, "Attempted"));
        // Each list is dismissed so that getLatestDialog returns the next one; the Skipped filter
        // picked earlier stays in force.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("All Questions (2)", filter(exam, "All Questions"));
        ShadowDialog.getLatestDialog().dismiss();
        // Both questions have been visited, so none is left UnAttempted.
        assertEquals("UnAttempted Questions (0)", filter(exam, "UnAttempted"));
        ShadowDialog.getLatestDialog().dismiss();

        // with "Skipped" in force, Next passes the attempted question; the next section, never
        // shown, opens on its first
        click(first, R.id.btn_next);
        assertEquals(1, exam.pager.getCurrentItem());
        assertEquals(0, current(exam).questionIndex);

        // The filter lives in a static field, so it is set back directly before walking backwards.
        Online_ExamActivity.currentViewType = Online_ExamActivity.ALLQUESTIONS;
        click(current(exam), R.id.btn_previous);
        assertEquals(0, exam.pager.getCurrentItem());

        // Hindi text where the test has it, the chosen font size, no calculator here
        menu(exam, "Language");
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.hindi_radio_button)).performClick();
        assertTrue(page(first).contains("2 + 3 कितना है?"));
        exam.findViewById(R.id.questionfontsize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.largest).performClick();
        assertTrue(page(first).contains("font-size:22px"));
        // getTextSize returns pixels; dividing by scaledDensity gives sp, which must match the 22
        // used in the page.
        assertEquals(22f, option(first, 0).getTextSize() / exam.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        menu(exam, "Calculator");
        // Robolectric resolves no activity for the calculator intent, so the app shows its toast
        // instead.
        assertEquals("No Application found!", lastToast());
    }

    @Test
    public void leavingSavesAndSendsAnswersAndTheTestResumesOfflineFromSavedCopies() {
        // The controller is kept so that the lifecycle can be driven to destroy after the cancel
        // is confirmed.
        ActivityController<Online_ExamActivity> controller = startController("S1", "101", "Mock Test 1", "90");
        Online_ExamActivity exam = controller.get();
        option(current(exam), 3).performClick();
        exam.markquestion.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        exam.onBackPressed();
        assertEquals("Do you want to cancel your current test?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Answers are sent only once the activity goes through pause, stop and destroy, and the
        // request runs off the main thread, hence the wait.
        controller.pause().stop().destroy();
        waitFor(() -> server.received("InsertTestMiddleResponse").size() == 1);
        JsonObject sent = server.where("exam_answers", "QuestionId", "5001").get(0);
        assertEquals("50014", sent.get("OptionIds").getAsString());
        assertTrue(sent.get("TimeInSeconds").getAsInt() >= 5);

        setOnline(false);
        // With the device offline and the same intent, the reopened exam must rebuild from what
        // was saved locally.
        Online_ExamActivity again = Robolectric.buildActivity(Online_ExamActivity.class, exam.getIntent()).setup().get();
        waitFor(() -> current(again) != null && current(again).questionIndex == 0);
        assertEquals(2, again.arrayList.size());
        assertTrue(option(current(again), 3).isChecked());
        assertTrue(again.markquestion.isChecked());
        assertTrue(current(again).questionAnswerStatus.get(0).timeinSecondsperQues >= 5);
        // The remaining time is below the full 90 × 60000 = 5,400,000 ms because the 5 seconds
        // already spent were kept.
        assertTrue(again.totalmiliseconds < 90 * 60000L);
        // Only the first opening asked the server for sections; the offline reopen made no second
        // GetTestSection request.
        assertEquals(1, server.received("GetTestSection").size());

        // a test never opened has nothing saved to take offline
        Intent other = new Intent(context(), Online_ExamActivity.class).putExtra("testId", "201").putExtra("TestName", "Reasoning Quiz");
        Robolectric.buildActivity(Online_ExamActivity.class, other).setup();
        waitFor(() -> ShadowToast.showedToast("No data stored locally!"));
    }

    @Test
    public void sectionTimeMovesOnThenSubmitsAndTheTestTimerSubmits() {
        // "2" becomes TotalDuration, the whole test's length in minutes.
        Online_ExamActivity exam = start("S3", "301", "Sectional Quiz", "2");
        // The section dropdown is disabled, so sections cannot be picked out of order.
        assertFalse(exam.tabsdropdown.isEnabled());
        option(current(exam), 0).performClick();
        click(current(exam), R.id.btn_next);    // no moving on before the section's time is over
        assertEquals(0, exam.pager.getCurrentItem());
        // Moving the clock 61 seconds ends the first section's time and raises the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(over).getMessage().toString().startsWith("Your Section Time is over"));
        over.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> exam.pager.getCurrentItem() == 1 && current(exam).questionIndex == 0);
        // Another 61 seconds, 122 in all, passes the 2 minute test time, and the exam submits and
        // finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(exam::isFinishing);
        // Only the one answered question of S3 counts as correct.
        assertEquals(1, server.where("exam_results", "StudentId", "S3").get(0).get("Correct").getAsInt());

        SessionManager.getInstance(context()).logoutUser();
        // Logging out starts MainActivity from the exam; next consumes that intent and asserts it.
        next(exam, MainActivity.class);    // logout opens the sign-in screen
        Online_ExamActivity whole = start("S2", "201", "Reasoning Quiz", "15");
        // Two seconds past the 15 minutes, the test timer submits with nothing answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(2));
        waitFor(whole::isFinishing);
        // Two submissions in all: S3's sectional quiz and this one.
        assertEquals(2, server.received("InsertTestResponse").size());
        assertEquals(0, server.where("exam_results", "StudentId", "S2").get(0).get("Attempted").getAsInt());
    }

    // Start on the instructions of a test, as the test list opens them (it keeps TotalDuration).
    private ActivityController<Online_ExamActivity> startController(String student, String testId, String name, String minutes) {
        // Signing in leaves the session that the instructions and the exam read.
        signIn(student);
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("TotalDuration", minutes).apply();
        Intent intent = new Intent(context(), TestInstruction_Activity.class).putExtra("testId", testId).putExtra("testName", name);
        TestInstruction_Activity instructions = Robolectric.buildActivity(TestInstruction_Activity.class, intent).setup().get();
        // The duration text fills once the instructions are loaded; Start is pressed only after
        // that.
        waitFor(() -> ((TextView) instructions.findViewById(R.id.txtDuration)).getText().length() > 0);
        instructions.findViewById(R.id.btn_start).performClick();
        // peekNextStartedActivity leaves the intent in place, so the poll can test it repeatedly;
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(instructions).peekNextStartedActivity() != null
                && Online_ExamActivity.class.getName().equals(shadowOf(instructions).peekNextStartedActivity().getComponent().getClassName()));
        Intent started = shadowOf(instructions).getNextStartedActivity();
        ActivityController<Online_ExamActivity> controller = Robolectric.buildActivity(Online_ExamActivity.class, started).setup();
        Online_ExamActivity exam = controller.get();
        // loaded, with the section images downloaded (their dialog gone) and the first question shown
        waitFor(() -> current(exam) != null && current(exam).questionIndex == 0 && !progressShowing());
        return controller;
    }

    private Online_ExamActivity start(String student, String testId, String name, String minutes) {
        return startController(student, testId, name, minutes).get();
    }

    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a ProgressDialog that is still showing counts as loading; any other latest dialog
        // does not.
        return dialog instanceof android.app.ProgressDialog && dialog.isShowing();
    }

    private static SuperAwesomeCardFragment current(Online_ExamActivity exam) {
        // It returns null until the exam has built its fragments, so waitFor conditions can call
        // it before loading ends.
        return exam.testResultObjects == null ? null : exam.testResultObjects[exam.pager.getCurrentItem()];
    }

    private static void click(SuperAwesomeCardFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Running the looper lets the work posted by the click finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.widget.CompoundButton option(SuperAwesomeCardFragment fragment, int i) {
        // Both RadioButton and CheckBox are CompoundButtons, so one cast serves single and
        // multi-answer questions.
        return (android.widget.CompoundButton) ((RadioGroup) fragment.getView().findViewById(R.id.question_options)).getChildAt(i);
    }

    private static String page(SuperAwesomeCardFragment fragment) {
        LinearLayout question = fragment.getView().findViewById(R.id.question_text);
        // The question is rendered in a WebView, the first child of question_text; this reads the
        // HTML last passed to loadDataWithBaseURL.
        return shadowOf((WebView) question.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    /** Chooses in the filter icon's menu. */
    private static void menu(Online_ExamActivity exam, String label) {
        exam.findViewById(R.id.image_filter).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.popup_menu_grid);
        // Every adapter item equal to the label is clicked, with null as the view and its position
        // as both position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (grid.getAdapter().getItem(i).equals(label))
                grid.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a question list from the menu; its header. */
    private static String filter(Online_ExamActivity exam, String label) {
        menu(exam, label);
        // The header is read from the dialog that the menu item opened.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.filter_header)).getText().toString();
    }

    private static void pickFromList(int row) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.filter_list);
        // The row index is a laid-out child of the list, so 0 is the first row shown.
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Online_ExamActivity exam) {
        // It compares the resource id the drawable was created from, not the bitmap.
        return shadowOf(((ImageView) exam.findViewById(R.id.image_filter)).getDrawable()).getCreatedFromResId();
    }
}
