/*
 * Fills the test-centre list from the local package table first. Then, only when the device is
 * online, it asks the server for the student's packages, overwrites the table with them and
 * reloads the adapter from the table. The list on screen therefore always comes from the database,
 * never straight from a response. Each package row keeps its tests as one JSON text, which
 * getSavedPackages parses into child rows while recording downloads it finds on disk in
 * testStatus. The static fields live as long as the process, so their values carry over between
 * visits to this screen.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.PackagelistAdapter;
import com.zalvitec.Bean.Eaxm_db_bean;
import com.zalvitec.Bean.Testpackage_bean;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.CommonUtils;
import com.zalvitec.util.partnerid;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The test center: the student's test packages, each with its tests, kept in testpackagetbl (a
 * package's tests as the JSON text the server sends in TestList) and shown from there; when online the
 * list is fetched again and replaces the saved one. A tap on a test goes on in PackagelistAdapter.
 */
public class TestList extends AppCompatActivity {

    /** True while a test download (FetchImages) runs; the adapters refuse a second one. */
    public static boolean isRunning = false;
    /** Test id -> whether its last download succeeded; a test saved in an earlier run counts as downloaded. */
    public static HashMap<String, Boolean> testStatus = new HashMap<>();
    public static boolean isTestSubmitted = false;

    /**
     * Kept so the server callback can swap in the reloaded list; it is set in onCreate before any
     * fetch starts.
     */
    private PackagelistAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        setTitle("Test Center");
        ExpandableListView packageList = (ExpandableListView) findViewById(R.id.package_list);
        // The saved list is shown at once, so an offline start still shows the packages from the
        // last successful fetch.
        adapter = new PackagelistAdapter(getSavedPackages(), this);
        packageList.setAdapter(adapter);
        // Offline, no request is made and the screen keeps the saved list.
        if (Connection.getInstance(this).isOnline())
            getPackagesFromServer();
    }

    private void getPackagesFromServer() {
        // The query carries the partner id and the session's student id; the listener expects a
        // JSON array of packages.
        String url = "http://api.testportal.example/api/GetTestPackageByStudentId?PartnerId=" + partnerid.PartnerID
                + "&StudentId=" + SessionManager.getInstance(this).getStudentId();
        RestApiController.getInstance(this).get(this, url, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray data) {
                // If parsing stops part way, the rows inserted before the failing package stay in
                // the table and the list below is rebuilt from them.
                try {
                    savePackages(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reloads from the table rather than the response, so child tests and download
                // marks are rebuilt exactly as at start.
                adapter.setList(getSavedPackages());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(String error) {
                // On failure the saved list stays on screen; only a short message is shown.
                Toast.makeText(TestList.this, "Server Error, Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savePackages(JSONArray data) throws JSONException {
        // Replaces the whole table: old rows are deleted before inserting, so packages the server
        // no longer returns disappear. Only TestPackageId is required, since getInt throws
        // JSONException when it is missing. Other fields fall back to empty text or 0, and
        // TestList falls back to "[]" so getTests yields no tests.
        Database db = new Database(this);
        db.open();
        db.deleteTestPackageList();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            Testpackage_bean p = new Testpackage_bean();
            p.testpackageid = o.getInt("TestPackageId");
            p.packagename = o.optString("PackageName");
            p.ExamGroupId = o.optInt("ExamGroupId");
            p.ExamGroupName = o.optString("ExamGroupName");
            p.description = o.optString("Description");
            p.packageCost = o.optDouble("PackageCost", 0);
            p.currencycode = o.optString("CurrencyCode");
            p.TestList = o.optString("TestList", "[]");
            db.insertTestPackageList(p);
        }
        db.close();
    }

    private ArrayList<Testpackage_bean> getSavedPackages() {
        // Reads every row, parses each row's test JSON into childitems and checks for section
        // files. An entry already in testStatus is never overwritten here, so a false recorded
        // earlier in this process stays false even if a file exists.
        Database db = new Database(this);
        db.open();
        ArrayList<Testpackage_bean> packages = db.getPackageListData();
        // The database is closed before the file checks, which touch only app files.
        db.close();
        for (Testpackage_bean p : packages) {
            p.childitems = getTests(p.TestList);
            // a test whose section list is saved (FetchImages saves it last) was downloaded in an earlier run
            for (Eaxm_db_bean t : p.childitems)
                if (!testStatus.containsKey(t.testID) && CommonUtils.isTestFileExist(this, "Section" + t.testID))
                    testStatus.put(t.testID, true);
        }
        return packages;
    }

    private static ArrayList<Eaxm_db_bean> getTests(String testList) {
        // Parses one package's test list. On a JSONException it returns the tests parsed before
        // the error; for example, an array whose second entry lacks TestId yields a list holding
        // only the first test.
        ArrayList<Eaxm_db_bean> tests = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(testList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject t = array.getJSONObject(i);
                Eaxm_db_bean test = new Eaxm_db_bean();
                test.testID = t.getString("TestId");
                test.testName = t.optString("TestName");
                test.testDuration = t.optString("TestDurationInMinutes");
                test.maximumMarks = t.optString("MaximumMarks");
                test.totalQuestion = t.optString("TotalQuestion");
                test.selectedslotid = t.optString("SelectedSlotId");
                test.allotedsetid = t.optString("AllotedSetId");
                test.schedulestarttime = t.optString("ScheduleStartDateTime");
                test.scheduleendtime = t.optString("ScheduleEndDateTime");
                // optInt gives 0 when the key is absent or not numeric; the same holds for Version
                // below.
                test.scheduletypeid = t.optInt("ScheduleTypeId");
                test.createddatetime = t.optString("CreatedDateTime");
                test.version = t.optInt("Version");
                tests.add(test);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tests;
    }
}
