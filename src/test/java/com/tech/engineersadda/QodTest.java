/*
 * Tests the question of the day on the home screen: a pager with one page per tab, count chips for
 * the tabs, and a single Submit button owned by the activity, along with the previous-questions
 * list and its step-through detail screen. The helpers read the current pager page by moving the
 * pager without animation and idling the main looper before asking the adapter for its current
 * fragment. They also read TextView text, read the HTML loaded into the WebView that sits as the
 * first child of a container, and check visibility. The tests follow the requests recorded by the
 * test server and the day's copy stored in the app database, with offline launches and a stored
 * date rewritten to force a new fetch.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.imageLoder.FileCache;
import com.zalvitec.Activity.NavigationActivity;
import com.zalvitec.Activity.PreviousQuestionFragment;
import com.zalvitec.Activity.Previous_Qestion;
import com.zalvitec.Activity.QuestionListFragmentparent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Question of the day on the home screen, and the previous questions. */
public class QodTest extends AppTest {

    @Test
    public void studentAnswersTodaysQuestionAndSeesTheAnswerAtOnce() {
        // loaded waits until the pager has an adapter and its current page has a view, so the page
        // helpers below find their views.
        NavigationActivity home = loaded(signIn("S1"));
        // The title is "QOD | " followed by the name of the tab currently shown.
        assertEquals("QOD | Aptitude", home.getTitle().toString());
        View page = page(home, 0);
        assertTrue(html(page, R.id.text_question).contains("What is 12 x 12?"));
        assertTrue(html(page, R.id.webView_opt2).contains("144"));
        assertTrue(shown(home, R.id.btn_submit));

        ((CheckBox) page.findViewById(R.id.text_option2)).setChecked(true);
        // Submit sits on the activity rather than the page, and acts on the page currently shown.
        home.findViewById(R.id.btn_submit).performClick();
        AlertDialog dialog = dialog();
        assertEquals("Thank You for your response.", shadowOf(dialog).getMessage().toString());
        // Joins tab, question, chosen option and student into one string, so a single comparison
        // checks all four parameters.
        standin.StandIn.Request sent = server.received("InsertQODResponce").get(0);
        assertEquals("101 1001 5012 S1", sent.param("TabID") + " " + sent.param("QID") + " " + sent.param("OptionId")
                + " " + sent.param("StudentId"));
        // Submit is hidden as soon as the answer is accepted, before the dialog is confirmed.
        assertFalse(shown(home, R.id.btn_submit));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the page update queued by the dialog's button run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page, R.id.explanation_layouut));
        // The second option is shown as the letter (b).
        assertEquals("(b)", text(page, R.id.txt_correctAns));
        assertTrue(html(page, R.id.txt_explation).contains("12 x 12 = 144"));
    }

    @Test
    public void displayRulesFollowTheTabsModesAndTodaysStoredCopy() {
        NavigationActivity home = loaded(signIn("S2"));
        // count chips for the four tabs follow the pager, both ways
        RecyclerView chips = home.findViewById(R.id.recycler_view_count);
        // Four tabs give four chips.
        assertTrue(chips.isShown());
        assertEquals(4, chips.getAdapter().getItemCount());
        // Clicking chip 1 moves the pager to page 1, changes the title and moves the selected
        // state from chip 0 to chip 1.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager(home).getCurrentItem());
        assertEquals("QOD | Reasoning", home.getTitle().toString());
        assertTrue(chips.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(chips.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // answered, answer after EndTime, not yet over: the answer given, no correct answer yet
        View reasoning = page(home, 1);
        // Chosen options are listed as letters joined by ", ": options 1 and 3 give "(a), (c)".
        assertEquals("(a), (c)", text(reasoning, R.id.yourAnswer));
        assertTrue(((CheckBox) reasoning.findViewById(R.id.text_option3)).isChecked());
        assertFalse(((CheckBox) reasoning.findViewById(R.id.text_option2)).isChecked());
        assertTrue(html(reasoning, R.id.group_text_question).contains("Numbers below ten"));
        assertTrue(text(reasoning, R.id.infocontact).startsWith("You will get the correct answer"));
        assertFalse(shown(reasoning, R.id.explanation_layouut));
        assertFalse(shown(reasoning, R.id.Linear_correct));
        assertFalse(shown(home, R.id.btn_submit));

        // unanswered subjective, still open: the field to write in and Submit
        View essay = page(home, 2);
        // The answer field must be both visible and enabled for an open subjective question.
        assertTrue(shown(essay, R.id.subjective_text) && essay.findViewById(R.id.subjective_text).isEnabled());
        assertFalse(shown(essay, R.id.ll1));
        assertTrue(shown(home, R.id.btn_submit));

        // answered, answer after EndTime, which has passed: correct answer and explanation
        View puzzle = page(home, 3);
        assertEquals("QOD | Puzzle", home.getTitle().toString());
        assertTrue(shown(puzzle, R.id.explanation_layouut));
        assertEquals("(c)", text(puzzle, R.id.txt_correctAns));
        assertFalse(shown(home, R.id.btn_submit));

        // today's tabs are stored: shown from the database, even offline
        setOnline(false);
        // A new activity launched offline rebuilds the tabs from the database and opens at page 0;
        // the tabs request count stays at one.
        NavigationActivity again = loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        assertEquals("QOD | Aptitude", again.getTitle().toString());
        assertEquals("(a), (c)", text(page(again, 1), R.id.yourAnswer));
        assertEquals(1, server.received("GetListOfQODTabsByStudentID").size());

        // stored on another day: asked for again
        setOnline(true);
        // Rewrites the stored date in tabid_table to an old day, so the stored tabs no longer
        // count as today's.
        SQLiteDatabase db = context().openOrCreateDatabase("engineersadda.db", Context.MODE_PRIVATE, null);
        db.execSQL("UPDATE tabid_table SET currentDate = ?", new Object[] {"01-Jan-2000"});
        db.close();
        loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        // The launch asks for the tabs again; the second question request carries all four tab
        // ids, separated by commas.
        assertEquals(2, server.received("GetListOfQODTabsByStudentID").size());
        assertEquals("101,102,103,104", server.received("GetGetQODQuestionClass").get(1).param("TabID"));
    }

    @Test
    public void submitRefusesNoOptionABlankAnswerAndNoNetwork() {
        // Signing in offline shows a toast and sends no tabs request, and the pager gets no
        // adapter.
        setOnline(false);
        NavigationActivity offline = signIn("S1");
        assertEquals("No Internet Connection Available", lastToast());
        assertNull(pager(offline).getAdapter());
        assertTrue(server.received("GetListOfQODTabsByStudentID").isEmpty());

        setOnline(true);
        // This first online launch fetches and stores the day, so the launch after it reads
        // today's stored copy.
        loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        // back later today: the stored day
        NavigationActivity home = loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        page(home, 0);
        // No option is checked yet, so Submit stops at a toast.
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select one option", lastToast());

        ((CheckBox) page(home, 0).findViewById(R.id.text_option1)).setChecked(true);
        setOnline(false);
        // With an option checked but no network, Submit stops at a toast and sends nothing.
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("No Internet Connection Available", lastToast());
        setOnline(true);

        View essay = page(home, 2);
        ((EditText) essay.findViewById(R.id.subjective_text)).setText("   ");
        // Three spaces are refused like an empty answer.
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter your answer first!", lastToast());
        // None of the refused submits reached the server.
        assertTrue(server.received("InsertQODResponce").isEmpty());

        // not answered and EndTime passed: no more answers
        View puzzle = page(home, 3);
        // The unanswered question whose EndTime has passed shows the time-over text, disables its
        // options and hides Submit.
        assertEquals(context().getString(R.string.your_time_isover), text(puzzle, R.id.infocontact));
        assertFalse(puzzle.findViewById(R.id.text_option1).isEnabled());
        assertFalse(shown(home, R.id.btn_submit));
    }

    @Test
    public void aSecondAnswerToTheSameQuestionIsRefusedAndTheFirstIsKept() {
        // a day with one tab, a subjective one: no count chips
        server.table("qod_tabs").remove(3);
        server.table("qod_tabs").remove(0);
        server.table("qod_tabs").remove(0);
        // The second screen below is opened before the answer is sent, so it still offers Submit.
        NavigationActivity first = loaded(signIn("S1"));
        assertFalse(first.findViewById(R.id.recycler_view_count).isShown());
        // a second screen opened before the answer still offers Submit
        NavigationActivity second = loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get());

        ((EditText) page(first, 0).findViewById(R.id.subjective_text)).setText("Paris");
        first.findViewById(R.id.btn_submit).performClick();
        assertEquals("Thank You for your response.", shadowOf(dialog()).getMessage().toString());
        // Dismissed so that the next dialog() call, which needs a showing dialog, waits for the
        // second screen's reply.
        dialog().dismiss();

        ((EditText) page(second, 0).findViewById(R.id.subjective_text)).setText("Rome");
        // This request still reaches the server, which refuses it; the subjective text is sent as
        // OptionId.
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals("You have already submited your response for this Question.",
                shadowOf(dialog()).getMessage().toString());
        assertEquals("Paris Rome", server.received("InsertQODResponce").get(0).param("OptionId") + " "
                + server.received("InsertQODResponce").get(1).param("OptionId"));

        // the accepted answer was stored: shown read-only with the correct answer
        View stored = page(loaded(Robolectric.buildActivity(NavigationActivity.class).setup().get()), 0);
        // A fresh launch shows the accepted answer from storage, in a disabled field, next to the
        // correct answer.
        EditText answer = stored.findViewById(R.id.subjective_text);
        assertEquals("Paris", answer.getText().toString());
        assertFalse(answer.isEnabled());
        assertEquals("Paris", text(stored, R.id.txt_correctAns));
    }

    @Test
    public void previousQuestionsPageByPageOpenWithTheirAnswersAndStep() {
        NavigationActivity home = loaded(signIn("S1"));
        // The Previous button starts the previous-questions list activity from home.
        home.findViewById(R.id.btn_previous).performClick();
        PreviousQuestionFragment list = next(home, PreviousQuestionFragment.class);
        // prevQuesList is static and fills asynchronously; page 1 holds five questions.
        waitFor(() -> PreviousQuestionFragment.prevQuesList.size() == 5);
        RecyclerView rows = list.findViewById(R.id.recycler_previous_questions);
        shadowOf(Looper.getMainLooper()).idle();
        // Splitting the formatted date on '-' gives day, month and year; the row shows day and
        // month on two lines and the year in mainlayout.
        String[] day = new SimpleDateFormat("dd-MMM-yyyy").format(daysAgo(1)).split("-");
        assertEquals(day[0] + "\n" + day[1], text(row(rows, 0), R.id.tvques_date));
        assertEquals(day[2], text(row(rows, 0), R.id.mainlayout));
        // Each row's background is set per question: green, red and yellow appear at rows 0, 1 and
        // 3.
        assertEquals(color(R.color.Green), background(row(rows, 0)));
        assertEquals(color(R.color.red), background(row(rows, 1)));
        assertEquals(color(R.color.Yellow), background(row(rows, 3)));

        // the next page when the list is scrolled to its end
        rows.scrollBy(0, 10000);
        waitFor(() -> PreviousQuestionFragment.prevQuesList.size() == 6);
        assertEquals("2", server.received("GetListOfPreviousQODByStudentID").get(1).param("pageNumber"));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 6; i++)
            ids.append(PreviousQuestionFragment.prevQuesList.get(i).questId).append(' ');
        assertEquals("901 902 903 904 905 906 ", ids.toString());
        // Scrolled back and idled so row 0 has a laid-out holder again; row() needs one.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // the newest: right, its image fetched and cached; it is the last one
        row(rows, 0).performClick();
        // Opens the detail screen for the newest question; the steps below move through all six
        // questions.
        Previous_Qestion q = next(list, Previous_Qestion.class);
        assertTrue(text(q, R.id.text_question_pre).contains("Which shape is shown?"));
        assertTrue(((CheckBox) q.findViewById(R.id.text_option2_pre)).isChecked());
        assertEquals(R.drawable.correct, icon(q));
        assertTrue(html(q.findViewById(android.R.id.content), R.id.txt_explation_pre).contains("four equal sides"));
        // The image is cached under its URL and the question id 901; a non-empty cached file shows
        // that the fetch finished.
        FileCache cache = new FileCache(q);
        waitFor(() -> cache.getFilewithExtension("http://qod-backend.example/qod/shape.png", "901").length() > 0);
        q.btnNext.performClick();
        assertEquals("You are on last question!", lastToast());

        // One step back shows a wrongly answered question, with the wrong icon and correct answer
        // "(a), (c)".
        q.btnPrev.performClick();
        assertEquals(R.drawable.wreong, icon(q));
        assertEquals("(a), (c)", text(q, R.id.txt_correctAns_pre));
        // back to the newest: its three options, not the fourth of the one shown before
        q.btnNext.performClick();
        // After stepping forward from a question showing four options, option 4 must be hidden
        // again.
        assertTrue(shown(q, R.id.text_option3_pre));
        assertFalse(shown(q, R.id.text_option4_pre));
        q.btnPrev.performClick();
        q.btnPrev.performClick();
        // Two steps back from the newest, a subjective question shows the written answer.
        assertEquals("Newton", text(q, R.id.urAnswer));
        // a subjective one hides the options; the objective one after it shows them again
        q.btnPrev.performClick();
        // From the newest: index 5 back to 4, forward to 5, then back to 4, 3 and 2; this
        // objective question shows its options again.
        assertTrue(shown(q, R.id.radioGroup2_pre));
        assertEquals(R.drawable.notattempt, icon(q));
        assertEquals("You have not Attempted this Question", text(q, R.id.urAnswer));
        q.btnPrev.performClick();
        q.btnPrev.performClick();
        // Two more steps back reach the first question, dated five days ago; one more step gives
        // the first-question toast.
        assertTrue(text(q, R.id.question_date).endsWith(new SimpleDateFormat("dd-MMM-yyyy").format(daysAgo(5))));
        q.btnPrev.performClick();
        assertEquals("You are on first question!", lastToast());

        // kept by page: offline the list comes from the database
        setOnline(false);
        // Counted before the offline launch, to show that paging now reads only from the database.
        int asked = server.received("GetListOfPreviousQODByStudentID").size();
        // A new list activity offline gets page 1 and then page 2 from the database, with a toast
        // and no new request.
        PreviousQuestionFragment stored = Robolectric.buildActivity(PreviousQuestionFragment.class).setup().get();
        waitFor(() -> PreviousQuestionFragment.prevQuesList.size() == 5);
        ((RecyclerView) stored.findViewById(R.id.recycler_previous_questions)).scrollBy(0, 10000);
        waitFor(() -> PreviousQuestionFragment.prevQuesList.size() == 6);
        assertEquals("No Internet Connection Available", lastToast());
        assertEquals(asked, server.received("GetListOfPreviousQODByStudentID").size());
    }

    /** The home screen once its tabs and questions are in. */
    private static NavigationActivity loaded(NavigationActivity home) {
        // The current fragment, and then its view, can be null before the pager sets up its page,
        // so all three conditions are polled.
        waitFor(() -> pager(home).getAdapter() != null && adapter(home).getCurrentFragment() != null
                && adapter(home).getCurrentFragment().getView() != null);
        return home;
    }

    private static ViewPager pager(NavigationActivity home) {
        return home.findViewById(R.id.qod_pager);
    }

    private static QuestionListFragmentparent.MyPagerAdapter adapter(NavigationActivity home) {
        return (QuestionListFragmentparent.MyPagerAdapter) pager(home).getAdapter();
    }

    private static View page(NavigationActivity home, int position) {
        // Jumping without smooth scroll and idling the looper lets the pager settle its current
        // fragment before it is read.
        pager(home).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter(home).getCurrentFragment().getView();
    }

    private static View row(RecyclerView rows, int position) {
        // Null for positions with no laid-out holder, so callers scroll and idle first.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        // ProgressDialog is a subclass of AlertDialog and is skipped, and only a dialog that is
        // showing counts.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String html(View root, int id) {
        // Expects the WebView as the first child of the container with that id.
        WebView web = (WebView) ((ViewGroup) root.findViewById(id)).getChildAt(0);
        // Returns the data of the most recent loadDataWithBaseURL on that WebView.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.findViewById(android.R.id.content), id);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(android.app.Activity a, int id) {
        return shown(a.findViewById(android.R.id.content), id);
    }

    private static int icon(Previous_Qestion q) {
        // Gives the resource id the status drawable was created from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) q.findViewById(R.id.answer_status)).getDrawable()).getCreatedFromResId();
    }

    private static int color(int id) {
        return context().getResources().getColor(id);
    }

    private static int background(View row) {
        // Expects mainlayout to have a ColorDrawable background; the cast fails on any other
        // drawable.
        return ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.mainlayout).getBackground()).getColor();
    }

    private static java.util.Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // A negative add on DATE rolls back across month and year boundaries.
        c.add(Calendar.DATE, -days);
        return c.getTime();
    }
}
