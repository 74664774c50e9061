package com.tech.engineersadda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitec.Activity.NavigationActivity;
import com.zalvitec.Adapter.ScheduleListAdapter;
import com.zalvitec.Bean.Schedulemodel;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

public class ScheduleTest extends AppTest {

    private static ListView scheduleList(NavigationActivity home, int rows) {
        waitFor(() -> {
            ListView list = (ListView) home.findViewById(R.id.schedule_list);
            return list != null && list.getAdapter().getCount() == rows;
        });
        return (ListView) home.findViewById(R.id.schedule_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysClassesComeFromTheServerAndStayOffline() {
        NavigationActivity home = signIn("S1");
        shadowOf(home).clickMenuItem(R.id.nav_class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pager_title_strip)).getChildAt(0);
        assertEquals("Schedule", ((TextView) tabs.getChildAt(0)).getText().toString());

        // Today's three periods; tomorrow's class is not among them.
        ListView list = scheduleList(home, 3);
        assertEquals(LocalDate.now().toString(), server.received("GetScheduleByDate").get(0).param("Date"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Period 1", text(row, R.id.periodname));
        assertEquals("09:00 - 10:00 at Room 1", text(row, R.id.tvschedule_faculty_Name));
        assertEquals("Lab by F. Rao", text(row, R.id.schedule_timing));
        ImageView faculty = (ImageView) row.findViewById(R.id.image_view_round);
        waitFor(() -> faculty.getDrawable() != null);

        setOnline(false);
        shadowOf(home).clickMenuItem(R.id.nav_class);
        list = scheduleList(home, 3);
        assertEquals("No Internet Connection.", lastToast());
        assertEquals("Period 1", text(list.getAdapter().getView(0, null, list), R.id.periodname));
        assertEquals(1, server.received("GetScheduleByDate").size());
    }

    @Test
    public void breakShowsAloneAndBlankFacultyShowsScheduleNotCreated() {
        ScheduleListAdapter adapter = new ScheduleListAdapter(context(),
                new ArrayList<>(Arrays.asList(period("BREAK", ""), period("Maths", " "))));

        View breakRow = adapter.getView(0, null, null);
        assertEquals("10:00 - 10:15 at Hall", text(breakRow, R.id.tvschedule_faculty_Name));
        assertEquals("BREAK", text(breakRow, R.id.schedule_timing));

        View notCreated = adapter.getView(1, null, null);
        assertEquals("schedule is not created", text(notCreated, R.id.tvschedule_faculty_Name));
        assertEquals("", text(notCreated, R.id.schedule_timing));
        assertNotNull(((ImageView) notCreated.findViewById(R.id.image_view_round)).getDrawable());
    }

    private static Schedulemodel period(String lastNode, String faculty) {
        Schedulemodel s = new Schedulemodel();
        s.name = "Period 2";
        s.LastNode = lastNode;
        s.facultyName = faculty;
        s.StartTimeOnly = "10:00";
        s.EndTimeOnly = "10:15";
        s.Location = "Hall";
        s.FacultyImagePath = "";
        return s;
    }
}
