/*
 * Hosts each list adapter in a bare Activity, or a FragmentActivity for the banner ViewPager, and
 * fills it from Database tables or from beans built in the test. show and layout measure at a
 * fixed 480x1600, lay the view out, then run the main looper, so rows exist as children before
 * their text, colours, visibility, started intents and images are read. assertImageLoaded polls
 * until the ImageLoader sets a drawable and compares its width with the PNG the server sends. Each
 * test opens its own Database through db() and closes it itself.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.database.Database;
import com.zalvitec.Activity.WebView_URL;
import com.zalvitec.Adapter.BookletChapterListAdapter;
import com.zalvitec.Adapter.BookletListAdapter;
import com.zalvitec.Adapter.PlaceSlidesFragmentAdapter;
import com.zalvitec.Adapter.ResultAdapter;
import com.zalvitec.Adapter.SectionWiseListAdapter;
import com.zalvitec.Adapter.TestCustomAdapter;
import com.zalvitec.Adapter.TestPopUpAdapter;
import com.zalvitec.Adapter.VideoListAdapter;
import com.zalvitec.Adapter.chaptercontentAdapter;
import com.zalvitec.Bean.Banner_list_bean;
import com.zalvitec.Bean.TestItem;
import com.zalvitec.Bean.Videolist_Bean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * The list adapters that no screen hosts yet, each in a plain Activity with its
 * ListView or ViewPager as a new screen would hold it, data through Database where it keeps it.
 */
public class ListAdaptersTest extends AppTest {

    /**
     * The server sends a 4-pixel-wide PNG for this URL, which is why the image checks for COVER
     * expect width 4.
     */
    private static final String COVER = "http://api.example/images/cover.png";

    @Test
    public void resultsOpenTheResultPageOnlineAndOfflineOnlyWithAStoredSummary() {
        signIn("S7");
        Database db = db();
        // T1 is stored with a summary row and numeric values, and T2 with no summary and values
        // that are not numbers, to cover both display paths.
        db.insertResultList("T1", "Mock 1", "87.456", "3", "91.0", "40", "5", "5", "100",
                "http://api.example/Result?TestId=T1&StudentId=", 1, 0, 1);
        db.insertResultList("T2", "Mock 2", "null", "NA", "high", "0", "0", "0", "100",
                "http://api.example/Result?TestId=T2&StudentId=", 0, 0, 0);
        db.insertResultSummaryList("T1", "50", "100", "60", "87.456", "87", "3", "Cleared", "40", "0", "5", "45", "5", "91.0", "45");
        Activity screen = screen();
        ListView list = show(screen, new ResultAdapter(db.getResultListdata(), screen));
        db.close();

        // Values are rounded for display: "87.456" shows as "87.46" and "91.0" as "91".
        assertEquals(Arrays.asList("Mock 1", "T1", "87.46", "3", "91"), texts(list.getChildAt(0),
                R.id.tv_test_name1, R.id.tv_test_exam1, R.id.tv_test_duration1, R.id.test_max_marks1, R.id.tv_action1));
        // T2's "null" and "high" both show as "NA".
        assertEquals(Arrays.asList("NA", "NA"), texts(list.getChildAt(1), R.id.tv_test_duration1, R.id.tv_action1));

        list.getChildAt(0).findViewById(R.id.mainlayout).performClick();
        WebView_URL page = next(screen, WebView_URL.class);
        Intent sent = page.getIntent();
        assertTrue(sent.getBooleanExtra("ShowSummary", false) && sent.getBooleanExtra("ShowQuestionAnalysis", false));
        assertFalse(sent.getBooleanExtra("ShowTopicAnalysis", true));
        assertEquals("Mock 1", page.getTitle().toString());
        // The stored URL ends in "StudentId=", and the signed-in id, S7, is appended before
        // loading.
        assertEquals("http://api.example/Result?TestId=T1&StudentId=S7",
                shadowOf((WebView) page.findViewById(R.id.webview_url)).getLastLoadedUrl());

        setOnline(false);
        list.getChildAt(0).findViewById(R.id.mainlayout).performClick();
        sent = next(screen, WebView_URL.class).getIntent();
        // Offline, the row still opens the page with the same URL but without the summary flags.
        assertEquals("http://api.example/Result?TestId=T1&StudentId=S7", sent.getStringExtra("url"));
        assertFalse(sent.hasExtra("ShowSummary"));
        list.getChildAt(1).findViewById(R.id.mainlayout).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // T2 has no stored summary, so offline it starts nothing and only shows the toast.
        assertEquals("No Offline Data Available for Mock 2. Check Internet Connection!", lastToast());
    }

    @Test
    public void sectionWiseAnalysisShowsTheColumnsOfEachType() {
        Database db = db();
        db.insertResultAnalysisList("T1", "S1", "Maths", "10", "2", "0", "3", "15", "14", "9.5", "10", "Cleared", "4", "88.2", "Good");
        db.insertResultAnalysisList("T1", "S2", "Reasoning", "8", "4", "1", "2", "15", "13", "8", "8", "Not cleared", "9", "61", "Fair");
        // The T9 row is left out by the test id filter, so the list has two rows.
        db.insertResultAnalysisList("T9", "S3", "Other test", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        Activity screen = screen();
        int[] columns = {R.id.subName, R.id.correct, R.id.incorrect, R.id.leftcorrect, R.id.total};

        ListView list = show(screen, new SectionWiseListAdapter(db.getResultAnalysisListdata("T1"), screen, 0));
        assertEquals(2, list.getCount());
        assertEquals(Arrays.asList("Maths", "10", "2", "3", "15"), texts(list.getChildAt(0), columns));
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(ChartUtils.COLORS[i], ((TextView) row.findViewById(R.id.subName)).getCurrentTextColor());
            // Text colour follows ChartUtils.COLORS by position, and the background alternates
            // between white and the summary colour.
            assertEquals(screen.getResources().getColor(i == 0 ? R.color.white : R.color.color_textbgresultsummary),
                    ((ColorDrawable) row.findViewById(R.id.linear_bg).getBackground()).getColor());
        }

        // Type 1 fills the same five views from other fields, for example "13", "8", "8", "Not
        // cleared" for Reasoning.
        list = show(screen, new SectionWiseListAdapter(db.getResultAnalysisListdata("T1"), screen, 1));
        assertEquals(Arrays.asList("Reasoning", "13", "8", "8", "Not cleared"), texts(list.getChildAt(1), columns));

        list = show(screen, new SectionWiseListAdapter(db.getResultAnalysisListdata("T1"), screen, 2));
        assertEquals(Arrays.asList("Maths", "4", "88.2", "Good"), texts(list.getChildAt(0), R.id.subName, R.id.correct, R.id.incorrect, R.id.leftcorrect));
        // Type 2 uses four columns and hides the total view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.total).getVisibility());
        db.close();
    }

    @Test
    public void bookletsChaptersAndContentsListWhatDatabaseKeeps() {
        Database db = db();
        // The "####" string is split: here "5" becomes the video count and "3" the chapter count,
        // while "4" and "2" fill the html and file totals; a description of "null" hides the
        // description view.
        db.insertBookletList("B1", "Physics", COVER, "2024-01-05", "4", "2", "5####3####1", "null");
        db.insertBookletList("B2", "Chemistry", COVER, "2024-01-06", "1", "1", "7####2", "Bonds and atoms");
        db.insertBookletChapterList(11, "B1", "Kinematics", "Motion in a line", "2024-01-06", "2030-01-01", "JEE",
                "notes.pdf", COVER, 1, 2, 3, 4, 5, 6, 7, "true####2");
        // An empty description hides that chapter's description view.
        db.insertBookletChapterList(12, "B1", "Forces", "", "2024-01-07", "2030-01-01", "JEE",
                "notes.pdf", COVER, 0, 0, 0, 0, 0, 0, 0, "true");
        db.insertBookletChapterList(13, "B2", "Atoms", "x", "2024-01-07", "2030-01-01", "JEE", "n", COVER, 0, 0, 0, 0, 0, 0, 0, "true");
        db.insertBookletChapterContentList(21, 11, "Intro", "text", "pdf####1", 1, "d", "v", "e", "f", "1704067200000", COVER, "about");
        // A creation time that is not a number, "soon", shows as "NA".
        db.insertBookletChapterContentList(22, 11, "Graphs", "text", "html", 2, "d", "v", "e", "f", "soon", COVER, "about");
        Activity screen = screen();

        ListView list = show(screen, new BookletListAdapter(db.getBookletListdata(), screen));
        View physics = list.getChildAt(0);
        assertEquals(Arrays.asList("Physics", "Total No. of chapter - 3", "2024-01-05", "4", "2", "5"), texts(physics,
                R.id.tvHeader, R.id.chaptercount, R.id.tvcreatedate, R.id.total_html, R.id.totalfile, R.id.total_videos));
        assertEquals(View.GONE, physics.findViewById(R.id.descrip).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.descrip).getVisibility());
        assertEquals("Bonds and atoms", texts(list.getChildAt(1), R.id.descrip).get(0));
        assertImageLoaded((ImageView) physics.findViewById(R.id.imageView1), 4);

        list = show(screen, new BookletChapterListAdapter(db.getBookletChapterListdata("B1"), screen));
        assertEquals(2, list.getCount());
        assertEquals(Arrays.asList("Kinematics", "Motion in a line", "2024-01-06", "4", "5", "3"), texts(list.getChildAt(0),
                R.id.tvHeader, R.id.descp, R.id.tvcreatedate, R.id.total_htmlchapter, R.id.totalfilechapter, R.id.total_videoschapter));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.descp).getVisibility());
        assertImageLoaded((ImageView) list.getChildAt(0).findViewById(R.id.imageView1), 4);

        list = show(screen, new chaptercontentAdapter(db.getChapterContentListdata(11), screen));
        db.close();
        // The expected date is formatted here with the JVM's default locale and time zone, as the
        // adapter's output must be.
        assertEquals(Arrays.asList("Intro", new SimpleDateFormat("EEE, MMMM d, yyyy, h:mm a").format(new Date(1704067200000L))),
                texts(list.getChildAt(0), R.id.contenttitle, R.id.tvcreatedate));
        assertEquals(Arrays.asList("Graphs", "NA"), texts(list.getChildAt(1), R.id.contenttitle, R.id.tvcreatedate));
        assertImageLoaded((ImageView) list.getChildAt(0).findViewById(R.id.imageView1), 4);
    }

    @Test
    public void videosAndBannersShowTheirImagesFromTheServer() {
        Videolist_Bean video = new Videolist_Bean();
        video.setTitle("Vectors in 10 minutes");
        video.setIcon(COVER);
        Activity screen = screen();
        ListView list = show(screen, new VideoListAdapter(screen, new ArrayList<>(Arrays.asList(video))));
        assertEquals("Vectors in 10 minutes", texts(list.getChildAt(0), R.id.tvHeader).get(0));
        assertImageLoaded((ImageView) list.getChildAt(0).findViewById(R.id.video_cover), 4);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<Banner_list_bean> banners = new ArrayList<>();
        for (String name : new String[]{"banner.png", "cover.png"}) {
            Banner_list_bean banner = new Banner_list_bean();
            banner.FilePath = "http://api.example/images/" + name;
            banners.add(banner);
        }
        ViewPager pager = new ViewPager(home);
        // A FragmentPagerAdapter needs the pager to have an id for its fragments, hence
        // generateViewId.
        pager.setId(View.generateViewId());
        home.setContentView(pager);
        pager.setAdapter(new PlaceSlidesFragmentAdapter(home.getSupportFragmentManager(), banners));
        layout(pager);
        // The first banner, banner.png, is 8 pixels wide.
        assertImageLoaded((ImageView) pager.getChildAt(0).findViewById(R.id.slide_image), 8);
        pager.setCurrentItem(1, false);
        // The second page is built only after setCurrentItem and a new layout pass.
        layout(pager);
        assertImageLoaded((ImageView) pager.getChildAt(1).findViewById(R.id.slide_image), 4);
    }

    @Test
    public void testListsAlternateColoursAndPopUpATestsDetails() {
        ArrayList<TestItem> tests = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            TestItem test = new TestItem();
            test.setTestCode("C" + i);
            test.setTestName("Mock " + i);
            test.setDuration(i * 30 + " min");
            test.setMaxMarks(i * 50 + "");
            tests.add(test);
        }
        Activity screen = screen();
        TestCustomAdapter custom = new TestCustomAdapter(screen, tests);
        ListView list = show(screen, custom);
        assertEquals(Arrays.asList("C2", "Mock 2", "60 min", "100"),
                texts(list.getChildAt(1), R.id.tvTestCode, R.id.tvTestName, R.id.tvDuration, R.id.tvMaxMarks));
        // Rows alternate colour by position parity, so rows 0 and 2 match and row 1 differs.
        int even = ((ColorDrawable) list.getChildAt(0).getBackground()).getColor();
        int odd = ((ColorDrawable) list.getChildAt(1).getBackground()).getColor();
        assertTrue(even != odd);
        assertEquals(even, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        // a recycled row takes the colour of the position it shows next
        assertEquals(odd, ((ColorDrawable) custom.getView(1, list.getChildAt(0), list).getBackground()).getColor());

        list = show(screen, new TestPopUpAdapter(tests, screen));
        assertEquals("Mock 1", texts(list.getChildAt(0), R.id.tTestExam).get(0));
        // each new row pops up its test; the last one made is the third
        assertEquals(3, list.getChildCount());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // one popup at a time: the earlier rows' are closed
        int popups = 0;
        // Counting the popup windows that are still attached shows that each new popup closed the
        // one before.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            if (window.getClass().getSimpleName().equals("PopupDecorView"))
                popups++;
        assertEquals(1, popups);
        assertEquals(Arrays.asList("C3", "Mock 3", "90 min", "150"), texts(popup.getContentView(),
                R.id.tTestCode, R.id.tTestExam, R.id.tTestDuratio, R.id.tTestMarks));
    }

    private static Database db() {
        // The database is opened here, and each test that calls db() closes it itself.
        Database db = new Database(context());
        db.open();
        return db;
    }

    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The list as a screen's content, laid out as the window would. */
    private static ListView show(Activity screen, ListAdapter adapter) {
        ListView list = new ListView(screen);
        screen.setContentView(list);
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    private static void layout(View view) {
        // Exact measure specs let the ListView create children for every row that fits; idle then
        // runs work posted during layout, such as image loads.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ArrayList<String> texts(View row, int... ids) {
        ArrayList<String> out = new ArrayList<>();
        for (int id : ids)
            out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The ImageLoader fetched the stand-in's PNG (of that width) and set it. */
    private static void assertImageLoaded(ImageView image, int width) {
        // Images arrive off the main thread, so this polls, running the looper, until a drawable
        // is set.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(width, image.getDrawable().getIntrinsicWidth());
    }
}
