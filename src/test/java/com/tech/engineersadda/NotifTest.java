/*
 * Drives the notification screen end to end under Robolectric. Each test signs in a student, opens
 * the notification list from the home menu and then checks three things: the list rows, the
 * requests the test server recorded, and the rows kept in the local database. It also checks the
 * message screen that a tapped row opens. The helpers share the home and fragment fields, so
 * signIn must come before open(), and open() before view() or tap(). Paging is followed through
 * the pageNumber of each recorded GetNotification request, and downloads are checked byte for byte
 * against a local PDF.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tech.database.Database;
import com.zalvitec.Activity.MessageActiviy;
import com.zalvitec.Activity.NavigationActivity;
import com.zalvitec.Activity.NotificationFragment;
import com.zalvitec.Bean.Notification_db_bean;
import com.zalvitec.util.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import standin.StandIn;

public class NotifTest extends AppTest {

    /**
     * Expected bytes of the attachment: the first test compares the downloaded file with it, and
     * the third copies it into place to count as an earlier download.
     */
    private static final File PDF = new File("stubs/files/notif/2403_timetable.pdf");

    /**
     * Set by signIn at the start of each test; tap() starts the message screen from it.
     */
    private NavigationActivity home;
    /**
     * Reassigned by every open(), so view() always reads the most recently opened notification
     * fragment.
     */
    private NotificationFragment fragment;

    /** Opens the notifications from the home screen's menu, as the student does. */
    private ListView open() {
        // Selecting the menu item puts the notification fragment into R.id.container; the cast
        // fails if anything else is there.
        shadowOf(home).clickMenuItem(R.id.nav_notifications);
        fragment = (NotificationFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView().findViewById(R.id.list_notification);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Opens a fresh Database and closes it before returning, so tests can poll this in waitFor
     * without leaving connections open.
     */
    private static List<Notification_db_bean> stored() {
        Database db = new Database(context());
        List<Notification_db_bean> rows = db.getNotificationListdata(NavigationActivity.NOTIFICATION_TYPE);
        db.close();
        return rows;
    }

    private static String name(ListView list, int row) {
        // Reads Name from the adapter item rather than a laid-out row, so rows off screen can be
        // checked too.
        return ((Notification_db_bean) list.getAdapter().getItem(row)).Name;
    }

    /**
     * The pageNumber of every GetNotification request in the order received; tests compare its
     * toString, for example "[1, 2, 3, 1]".
     */
    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (StandIn.Request r : server.received("GetNotification"))
            pages.add(r.param("pageNumber"));
        return pages;
    }

    private MessageActiviy tap(ListView list, int row) {
        // Builds the row's view and clicks it with the position passed as both position and id,
        // then returns the message activity that home was asked to start.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return next(home, MessageActiviy.class);
    }

    @Test
    public void studentReadsNotificationAndOpensItsDownloadedAttachment() throws Exception {
        home = signIn("S7");
        ListView list = open();
        // With Pagesize 15, a count of 15 means page 1 has arrived and been shown.
        waitFor(() -> list.getAdapter().getCount() == 15);
        StandIn.Request asked = server.received("GetNotification").get(0);
        assertEquals("1", asked.param("Notificationid"));
        assertEquals("S7", asked.param("StudentId"));
        assertEquals("15", asked.param("Pagesize"));
        assertEquals("1", asked.param("pageNumber"));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Exam timetable", ((TextView) row.findViewById(R.id.noticeText)).getText().toString());
        assertEquals("Mar 01, 2024", ((TextView) row.findViewById(R.id.noticedate)).getText().toString());
        // The R.id.linear view is visible on row 0 and gone on row 1, so its visibility is set per
        // row rather than fixed in the layout.
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.linear).getVisibility());

        MessageActiviy message = tap(list, 0);
        assertEquals("Exam timetable", message.getSupportActionBar().getTitle());
        assertTrue((message.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(shadowOf((android.webkit.WebView) message.findViewById(R.id.text_Message))
                .getLastLoadDataWithBaseURL().data.contains("<p>Exam timetable: see the details.</p>"));
        Button button = message.findViewById(R.id.attachment);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Download File", button.getText().toString());

        button.performClick();
        // The download finishes asynchronously; the label turning to "Open File" marks its end.
        waitFor(() -> "Open File".contentEquals(button.getText()));
        File saved = new File(CommonUtils.getNotificationFilePath(message), "timetable.pdf");
        assertArrayEquals(Files.readAllBytes(PDF.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Downloading complete ", lastToast());

        // Finds the confirmation dialog by its title among all dialogs shown so far; if none
        // matches, dialog stays null and the click below fails the test.
        AlertDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown instanceof AlertDialog && "Do you want to open the File ?".contentEquals(shadowOf((AlertDialog) shown).getTitle()))
                dialog = (AlertDialog) shown;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // Confirming starts ACTION_VIEW on a content URI from the app's provider, with read
        // permission granted so the viewer app can open the file.
        Intent view = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.tech.engineersadda.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Notification/timetable.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void scrollingAppendsNextPageUntilNoDataAndRefreshStartsAgain() {
        home = signIn("S7");
        ListView list = open();
        waitFor(() -> list.getAdapter().getCount() == 15);
        assertEquals("[1]", pagesAsked().toString());

        // Selecting the last of the 15 rows asks for page 2; its two rows are appended, giving 17,
        // while row 0 stays in place.
        list.setSelection(14);
        waitFor(() -> list.getAdapter().getCount() == 17);
        assertEquals("Certificate day", name(list, 16));
        assertEquals("Exam timetable", name(list, 0));

        // Past the end the server says "No data found": the list keeps what it has.
        list.setSelection(16);
        // Page 3 is answered with no data; settle gives a late reply time to act before checking
        // that the 17 rows stay and the empty text stays hidden.
        waitFor(() -> pagesAsked().contains("3"));
        settle(300);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.no_notification_text_view).getVisibility());

        // Pull to refresh (at the top of the list) starts again from page 1.
        list.setSelection(0);
        settle(100);
        // Called directly as a swipe would; the list drops back to 15 rows, so a refresh replaces
        // the rows rather than appending page 1.
        fragment.onRefresh();
        waitFor(() -> pagesAsked().size() == 4);
        waitFor(() -> list.getAdapter().getCount() == 15);
        assertEquals("[1, 2, 3, 1]", pagesAsked().toString());
        assertEquals(15, list.getAdapter().getCount());

        // Paged on, then away and back, as a pager does: the stored page 1, and paging again from there.
        list.setSelection(14);
        waitFor(() -> list.getAdapter().getCount() == 17);
        list.setSelection(16);
        waitFor(() -> pagesAsked().size() == 6);
        list.setSelection(0);
        settle(100);
        // Hiding and showing the fragment again asks for page 1 once more, the seventh request,
        // and resets the list to 15 rows.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        waitFor(() -> pagesAsked().size() == 7);
        settle(300);
        assertEquals(15, list.getAdapter().getCount());
        list.setSelection(14);
        waitFor(() -> list.getAdapter().getCount() == 17);
        // Page 3 may follow at once when the list lays out its last rows.
        assertEquals("[1, 2, 3, 1, 2, 3, 1, 2]", pagesAsked().subList(0, 8).toString());
    }

    @Test
    public void storedRowsShowFirstOfflineAndPageOneReplacesThem() {
        home = signIn("S7");
        ListView first = open();
        // Waits for the database as well, so the first page is stored before the connection is
        // cut.
        waitFor(() -> first.getAdapter().getCount() == 15 && stored().size() == 15);

        // Clears what the server recorded, so the offline check below sees only requests made from
        // here on.
        server.reset();
        // Renaming the first row on the server tells a fresh page 1 apart from the stored copy.
        server.table("notif_notifications").get(0).getAsJsonObject().addProperty("Name", "Exam timetable (revised)");

        setOnline(false);
        ListView offline = open();
        assertEquals(15, offline.getAdapter().getCount());
        assertEquals("Exam timetable", name(offline, 0));
        assertEquals("No Internet Connection.", lastToast());
        assertEquals(View.VISIBLE, view(R.id.notification_Internet).getVisibility());
        settle(300);
        // Even after 300 ms offline, no request was sent; the stored rows alone filled the list.
        assertTrue(server.received("GetNotification").isEmpty());

        setOnline(true);
        ListView online = open();
        // Online, the stored name shows first and is replaced once page 1 arrives; the database
        // row is then updated to match.
        assertEquals("Exam timetable", name(online, 0));
        assertEquals(View.GONE, view(R.id.notification_Internet).getVisibility());
        waitFor(() -> "Exam timetable (revised)".equals(name(online, 0)));
        settle(300);
        assertEquals(15, online.getAdapter().getCount());
        assertEquals("[1]", pagesAsked().toString());
        waitFor(() -> stored().size() == 15 && "Exam timetable (revised)".equals(stored().get(0).Name));

        // The type has no notifications left: the empty page clears the list and the stored rows.
        for (Iterator<JsonElement> it = server.table("notif_notifications").iterator(); it.hasNext(); )
            if ("1".equals(it.next().getAsJsonObject().get("NotificationTypeId").getAsString()))
                it.remove();
        // With every type 1 row removed from the server table, this refresh gets an empty page
        // back.
        fragment.onRefresh();
        waitFor(() -> online.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, view(R.id.no_notification_text_view).getVisibility());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void messageButtonFollowsTheFileAndTheConnection() throws Exception {
        // A file name with more than one dot, to check how the type is taken from the name.
        server.where("notif_notifications", "Id", "101").get(0).addProperty("FileName", "lab.manual.v2.pdf");
        home = signIn("S7");
        ListView list = open();
        waitFor(() -> list.getAdapter().getCount() == 15);

        // The message opened from row 1 has no attachment button.
        assertEquals(View.GONE, tap(list, 1).findViewById(R.id.attachment).getVisibility());

        setOnline(false);
        MessageActiviy message = tap(list, 0);
        message.findViewById(R.id.attachment).performClick();
        // Offline, the click only shows a toast and starts no activity.
        assertEquals("Can't Download,Internet Connection is not Available", lastToast());
        assertNull(shadowOf(message).getNextStartedActivity());

        // Already downloaded: the button reads "Open File" at once and opens it, even offline.
        File saved = new File(CommonUtils.getNotificationFilePath(context()), "lab.manual.v2.pdf");
        // The file must be absent so that the "Open File" label below comes from this copy;
        // Files.copy would also fail if the target existed.
        assertFalse(saved.exists());
        Files.copy(PDF.toPath(), saved.toPath());
        message = tap(list, 0);
        Button button = message.findViewById(R.id.attachment);
        assertEquals("Open File", button.getText().toString());
        button.performClick();
        Intent view = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.tech.engineersadda.provider", view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());    // the type from the text after the last dot

        // The server breaks the download off, its length not given: not kept as the file.
        assertTrue(saved.delete());
        setOnline(true);
        // Closing the socket at the end of the block ends the accept loop in breaksOff.
        try (ServerSocket broken = breaksOff()) {
            // Sets the JVM's http.proxyPort to the breaking server's port, so HTTP connections
            // that use the proxy settings reach it.
            System.setProperty("http.proxyPort", String.valueOf(broken.getLocalPort()));
            tap(list, 0).findViewById(R.id.attachment).performClick();
            waitFor(() -> "File not downloaded completely. Try Again!".equals(lastToast()));
        }
        assertFalse(saved.exists());
    }

    /** A server that answers each request with the start of a body of no given length, then hangs up. */
    private static ServerSocket breaksOff() throws Exception {
        // Port 0 takes any free port, with a backlog of 50, bound to the loopback address only.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            // After close, accept throws, the catch swallows it, and this check ends the loop.
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                    // Skips the request headers up to the blank line; if the client hangs up
                    // first, readLine returns null and the exception is caught below.
                    while (!in.readLine().isEmpty()) {
                    }
                    // Declares a chunked body and sends one 5-byte chunk ("%PDF-") without the
                    // closing zero-length chunk; the socket then closes, so the client sees a body
                    // cut short.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\n%PDF-\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    // the next request, or closed
                }
            }
        });
        // A daemon thread does not keep the JVM alive once the tests end.
        thread.setDaemon(true);
        thread.start();
        return server;
    }
}
