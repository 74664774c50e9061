/*
 * Shows today's schedule. It first reads the local table for the current date; then, when online,
 * it fetches the same date from the server, inserts the rows, and reads the table again so the
 * list refreshes. The date string is fixed when the view is created and shared by the read and the
 * request. Offline only the stored rows appear, or the empty view when there are none.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.ScheduleListAdapter;
import com.zalvitec.Bean.Schedulemodel;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.partnerid;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The "Schedule" tab of MyClass: today's classes, fetched from the server into schedule_table
 * and always shown from there, so the last fetched day stays visible offline.
 */
public class Schedule extends Fragment {

    private ListView scheduleList;
    /**
     * Formatted with Locale.US so the digits stay ASCII on any device locale. The same string keys
     * both the table read and the request.
     */
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule, container, false);
        scheduleList = (ListView) view.findViewById(R.id.schedule_list);
        // The ListView switches to schedule_empty on its own whenever the adapter has no rows.
        scheduleList.setEmptyView(view.findViewById(R.id.schedule_empty));
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        // Stored rows show at once, before any network reply arrives.
        showSchedule();
        if (Connection.getInstance(getActivity()).isOnline())
            getSchedule();
        else
            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_SHORT).show();
        return view;
    }

    private void showSchedule() {
        Database db = new Database(getActivity());
        db.open();
        ArrayList<Schedulemodel> list = db.getScheduleData(date);
        db.close();
        scheduleList.setAdapter(new ScheduleListAdapter(getActivity(), list));
    }

    private void getSchedule() {
        String url = "http://api.example/api/GetScheduleByDate?PartnerId=" + partnerid.PartnerID + "&StudentId="
                + SessionManager.getInstance(getActivity()).getStudentId() + "&Date=" + date;
        RestApiController.getInstance(getActivity()).get(getActivity(), url, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray result) {
                // The reply can arrive after the fragment has been detached. Without an activity
                // there is no context to open the database with.
                if (getActivity() == null)
                    return;
                ArrayList<Schedulemodel> list = new Gson().fromJson(result.toString(),
                        new TypeToken<ArrayList<Schedulemodel>>() {
                        }.getType());
                Database db = new Database(getActivity());
                db.open();
                // A "No data found" row has no fields; the table refuses it.
                for (Schedulemodel s : list)
                    db.insertScheduleData(s.Id, s.status, s.name, s.Location, s.LastNode, s.StartTimeOnly,
                            s.EndTimeOnly, s.AttendanceStatus, s.facultyName, s.FacultyImagePath, s.TimeTableDate);
                db.close();
                // Reads back from the table rather than showing list directly, so the screen shows
                // what was stored for this date.
                showSchedule();
            }

            @Override
            public void onErrorResponse(String message) {
            }
        });
    }
}
