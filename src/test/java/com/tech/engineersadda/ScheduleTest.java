/*
 * Checks the class schedule screen opened from the home menu. It shows today's periods as rows,
 * with a special look for a break and for a period with no schedule yet. With the connection off,
 * reopening the screen still shows the earlier rows, and no new schedule request goes out.
 */
package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitec.Activity.NavigationActivity;

import org.junit.Test;

public class ScheduleTest extends AppTest {

    /**
     * Waits until the list exists and its adapter holds exactly `rows` rows, then looks the list
     * up again to return it. A count other than `rows`, such as one that includes tomorrow's
     * class, keeps the wait going.
     */
    private static ListView scheduleList(NavigationActivity home, int rows) {
        waitFor(() -> {
            ListView list = (ListView) home.findViewById(R.id.schedule_list);
            // The null check covers the moment before the fragment has inflated the list.
            return list != null && list.getAdapter().getCount() == rows;
        });
        return (ListView) home.findViewById(R.id.schedule_list);
    }

    /**
     * Reads the text of the row's child with this id; the id must name a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysClassesComeFromTheServerWithBreaksAndStayOffline() {
        NavigationActivity home = signIn("S1");
        shadowOf(home).clickMenuItem(R.id.nav_class);
        // The title strip's first child holds the tab labels, and the first label must read
        // "Schedule".
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pager_title_strip)).getChildAt(0);
        assertEquals("Schedule", ((TextView) tabs.getChildAt(0)).getText().toString());

        // Today's three periods; tomorrow's class is not among them.
        ListView list = scheduleList(home, 3);
        // A null convertView makes the adapter inflate a fresh row, so each row is checked apart
        // from the ListView's own layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Period 1", text(row, R.id.periodname));
        // The ids are used as the row layout fills them: the time and room go in
        // tvschedule_faculty_Name, and the subject and faculty go in schedule_timing.
        assertEquals("09:00 - 10:00 at Room 1", text(row, R.id.tvschedule_faculty_Name));
        assertEquals("Lab by F. Rao", text(row, R.id.schedule_timing));
        ImageView faculty = (ImageView) row.findViewById(R.id.image_view_round);
        // The faculty picture arrives after the row is built, so the test waits for a drawable.
        waitFor(() -> faculty.getDrawable() != null);
        // A break shows alone; a faculty name of one space means the schedule is not created.
        View breakRow = list.getAdapter().getView(1, null, list);
        assertEquals("10:00 - 10:15 at Hall", text(breakRow, R.id.tvschedule_faculty_Name));
        assertEquals("BREAK", text(breakRow, R.id.schedule_timing));
        View notCreated = list.getAdapter().getView(2, null, list);
        assertEquals("schedule is not created", text(notCreated, R.id.tvschedule_faculty_Name));
        assertEquals("", text(notCreated, R.id.schedule_timing));

        // Reopening the schedule while offline must be answered from what the first load kept.
        setOnline(false);
        shadowOf(home).clickMenuItem(R.id.nav_class);
        list = scheduleList(home, 3);
        assertEquals("No Internet Connection.", lastToast());
        assertEquals("Period 1", text(list.getAdapter().getView(0, null, list), R.id.periodname));
        // Exactly one schedule request over both openings shows the offline rows were not fetched
        // again.
        assertEquals(1, server.received("GetScheduleByDate").size());
    }
}
