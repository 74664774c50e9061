/*
 * Lists the notifications of one category, whose id comes from the "positionid" argument. Cached
 * rows are read from the local database first. Pages of 15 are then fetched from the REST API and
 * appended as the user scrolls near the end. Only the first page replaces the cache, through a
 * background save task. The fields currentPage, previousTotal and loading are shared by the scroll
 * listener and the request code and keep the paging in step. arrayList feeds the adapter and also
 * supplies the data for an item tap, which opens MessageActiviy.
 */
package com.zalvitec.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.NoticationAdapter;
import com.zalvitec.Bean.Notification_db_bean;
import com.zalvitec.prefrence.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "NotificationFragment";
    private TextView noInternetTextView, noNotificationTextView;
    private String position;
    private ProgressBar progressBar, progress_bar_bottom;

    private NoticationAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * visibleThreshold is how many rows before the end trigger the next page. currentPage is the
     * 1-based page to request next. previousTotal is the row count seen when the last page
     * arrived.
     */
    private int visibleThreshold = 5, currentPage = 1, previousTotal = 0;
    /**
     * Starts true, so the first growth in the row count advances the page instead of firing a
     * request.
     */
    private boolean loading = true;
    private ArrayList<Notification_db_bean> arrayList;

    /**
     * Set while a save task runs, so a second page-1 reply doesn't start an overlapping save.
     */
    boolean isSavingInDB = false;

    public NotificationFragment() {

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notication, container, false);
        ListView noticeList = (ListView) view.findViewById(R.id.list_notification);
        swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.notification_refresh_layout);
        noInternetTextView = (TextView) view.findViewById(R.id.notification_Internet);
        noNotificationTextView = (TextView) view.findViewById(R.id.no_notification_text_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progress_bar_bottom = (ProgressBar) view.findViewById(R.id.progress_bar_bottom);

        if (getArguments() != null) {
            position = getArguments().getString("positionid");
        }
        swipeToRefresh.setOnRefreshListener(this);
        noticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (arrayList != null && arrayList.size() > 0) {
                        // The body text goes through the static field, not an intent extra. It
                        // must be set before startActivity, because MessageActiviy reads it in
                        // onCreate.
                        MessageActiviy.description = arrayList.get(i).Description;
                        Intent messageList;
                        messageList = new Intent(getActivity(), MessageActiviy.class);
                        messageList.putExtra("name", arrayList.get(i).Name);
                        messageList.putExtra("filePath", arrayList.get(i).FilePath);
                        messageList.putExtra("fileName", arrayList.get(i).FileName);
                        startActivity(messageList);
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        adapter = new NoticationAdapter(getActivity(), new ArrayList<>());
        noticeList.setAdapter(adapter);

        // Without a category id nothing is loaded here; setUserVisibleHint can still trigger a
        // load later.
        if (position != null) {
            setData();
        }

        noticeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once new rows arrive, paging is unlocked and moves to the next page. Example:
                // previousTotal 0, 15 rows arrive, so loading becomes false, previousTotal becomes
                // 15 and currentPage becomes 2.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        currentPage = currentPage + 1;
                    }
                }

                // Pull-to-refresh only works with the first row visible, so scrolling up inside
                // the list doesn't trigger a refresh.
                swipeToRefresh.setEnabled(absListView.getFirstVisiblePosition() == 0);

                // Example: 15 rows, 8 visible, first visible 2. Then 15-8 = 7 <= 2+5, so the next
                // page is requested and loading locks until more rows arrive.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    getNotification(true);
                    progress_bar_bottom.setVisibility(View.VISIBLE);
                    loading = true;
                }
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time this page becomes visible, but only while attached to an activity.
        if (isVisibleToUser) {
            if (getActivity() != null)
                setData();
        }
    }

    private void setData() {
        // The stored rows are page 1 again, so paging starts over from there.
        currentPage = 1;
        previousTotal = 0;
        getNotificationLocalData(true);
    }

    /**
     * The empty-label is shown exactly when the given list is empty.
     */
    private void setAdapter(ArrayList<Notification_db_bean> list) {
        if (adapter != null) {
            adapter.setList(list);
        }
        noNotificationTextView.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
    }

    private void getNotificationLocalData(boolean isData) {
        Database db = new Database(getActivity());
        db.open();
        if (isData)
            db.deleteEntryFrmNotificationTable(position, System.currentTimeMillis() + "");
        arrayList = db.getNotificationListdata(position);
        db.close();

        // An empty cache leaves the adapter as it was instead of clearing it.
        if (arrayList.size() > 0) {
            setAdapter(arrayList);
        }
        if (Connection.getInstance(getActivity()).isOnline()) {
            getNotification(!isData || arrayList.size() == 0);
            noInternetTextView.setVisibility(View.GONE);
            // A manual refresh always shows the spinner; a plain load shows it only when the cache
            // was empty.
            if (!isData)
                progressBar.setVisibility(View.VISIBLE);
            else
                progressBar.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_SHORT).show();
            noInternetTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void getNotification(boolean isData) {
        RestApiController restApiController = RestApiController.getInstance(getActivity());
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        // Captured so the reply is handled as the page that was asked for, even if scrolling
        // changes currentPage before it arrives.
        final int page = currentPage;
        String query = "?Notificationid=" + position + "&PartnerId=" + "YOUR_PARTNER_ID" + "&StudentId=" +
                SessionManager.getInstance(getActivity()).getStudentId() + "&pageNumber=" + currentPage + "&Pagesize=" + 15;

        restApiController.get(getActivity(), "http://api.example/api/GetNotification" + query, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray result) {
                progressBar.setVisibility(View.GONE);
                progress_bar_bottom.setVisibility(View.GONE);
                Database db = new Database(getActivity());
                // A fresh first page replaces both the in-memory list and this category's stored
                // rows.
                if (page == 1) {
                    arrayList = new ArrayList<>();
                    if (result.length() >= 0) {
                        db.open();
                    }
                    db.deleteNotificationTable(position);
                    db.close();
                }
                try {
                    for (int m = 0; m < result.length(); m++) {
                        // The server signals no results with a row whose Message is "No data
                        // found". On page 1 this clears the list; on later pages the list stays as
                        // it is.
                        if (result.getJSONObject(m).optString("Message").equalsIgnoreCase("No data found")) {
                            if (page == 1)
                                setAdapter(new ArrayList<>());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A TypeToken is needed so Gson can build a list of the generic element type.
                Type listType = new TypeToken<List<Notification_db_bean>>() {
                }.getType();
                ArrayList<Notification_db_bean> notificationItemList = new Gson().fromJson(result.toString(), listType);
                // Only page 1 is cached, so later pages are never written to the database.
                if (!isSavingInDB && page == 1) {
                    saveNotificationDb saveDB = new saveNotificationDb(notificationItemList);
                    saveDB.execute();
                }
                try {
                    if (notificationItemList.size() > 0) {
                        arrayList.addAll(notificationItemList);
                        setAdapter(arrayList);
                        // Clearing here doesn't affect the save task, which copied the items in
                        // its constructor.
                        notificationItemList.clear();
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Error....", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                // Only hides the bottom spinner. loading stays true, so scrolling won't request
                // again until the row count grows.
                progress_bar_bottom.setVisibility(View.GONE);
            }
        }, false);

    }

    @Override
    public void onRefresh() {
        swipeToRefresh.setRefreshing(false);
        currentPage = 1;
        previousTotal = 0;
        noNotificationTextView.setVisibility(View.GONE);
        getNotificationLocalData(false);
    }

    /**
     * Writes a copy of a page-1 list to the database off the UI thread. isSavingInDB is set before
     * the work starts and cleared afterwards, both on the UI thread.
     */
    private class saveNotificationDb extends AsyncTask<Void, Void, Void> {
        ArrayList<Notification_db_bean> List;

        saveNotificationDb(ArrayList<Notification_db_bean> list) {
            List = new ArrayList<>();
            List.addAll(list);
        }

        @Override
        protected void onPreExecute() {
            isSavingInDB = true;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Database db = new Database(getActivity());
            db.open();
            try {
                for (int i = 0; i < List.size(); i++) {

                    // Each row is stored with the category id, so
                    // getNotificationListdata(position) can read it back.
                    db.insertNotificationList(List.get(i).Id, List.get(i).Name, List.get(i).Description, List.get(i).FilePath,
                            List.get(i).FileName, List.get(i).Createdate, List.get(i).Expdate, List.get(i).IsActive, List.get(i).IsDelete,
                            List.get(i).IsNew, position, List.get(i).ConcernDate, List.get(i).Publishdate, List.get(i).EditedOn);

                }

            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            db.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            isSavingInDB = false;
            super.onPostExecute(aVoid);
        }
    }
}
