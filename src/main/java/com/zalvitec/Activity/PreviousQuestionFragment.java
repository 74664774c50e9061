/*
 * Pages through the previous questions. loadNextPage asks the server for page page+1 and rewrites
 * that page's stored rows, then showPage reads the page back from the table and appends it to the
 * shared list. Offline it skips the request and reads whatever the table holds for that page.
 * isLoading stops overlapping requests, and isLastPage ends paging once a page reads back empty.
 * onCreate and the scroll listener are the two callers of loadNextPage, and insert turns each
 * server question into the columns the table keeps.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Toast;

import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.tech.restapi.IResponseListener;
import com.tech.restapi.RestApiController;
import com.zalvitec.Adapter.PreviousQuestionAdapterNew;
import com.zalvitec.Bean.PreviousQuestionBean;
import com.zalvitec.prefrence.SessionManager;
import com.zalvitec.util.partnerid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Activity despite its name: the questions of the days before today, newest first, a page at
 * a time from the server, kept by page in the previousquestionlist table (shown from there when
 * offline). A row opens Previous_Qestion, which reads prevQuesList.
 */
public class PreviousQuestionFragment extends AppCompatActivity {

    /**
     * onCreate assigns a new list before the adapter takes it, so each launch starts empty and the
     * adapter and this field hold the same list object.
     */
    public static ArrayList<PreviousQuestionBean> prevQuesList = new ArrayList<>();
    private static final int PAGE_SIZE = 5;
    private PreviousQuestionAdapterNew adapter;
    private Database db;
    /**
     * The last page shown, or 0 before any, so the first request asks for page 1.
     */
    private int page;
    /**
     * isLoading is true from a request until its reply. isLastPage turns true when a page reads
     * back with no rows, then stays true and stops all further loading.
     */
    private boolean isLoading, isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_question);
        setTitle(R.string.previous_questions);
        db = new Database(this);
        prevQuesList = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_previous_questions);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PreviousQuestionAdapterNew(prevQuesList, this);
        recyclerView.setAdapter(adapter);
        // the next page once the last row shows (also after a layout that leaves room below it)
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // With an empty list both sides are -1 (no visible position, size 0 minus 1), so
                // the first layout also asks for a page.
                if (layoutManager.findLastVisibleItemPosition() >= prevQuesList.size() - 1)
                    loadNextPage();
            }
        });
        if (!Connection.getInstance(this).isOnline()) {
            Toast toast = Toast.makeText(this, "No Internet Connection Available", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // The toast above only informs; paging still goes ahead from the stored table.
        loadNextPage();
    }

    private void loadNextPage() {
        if (isLoading || isLastPage)
            return;
        final int pageNo = page + 1;
        // Offline, the stored rows of the next page are shown at once, so isLoading is never set
        // on this path.
        if (!Connection.getInstance(this).isOnline()) {
            showPage(pageNo);
            return;
        }
        isLoading = true;
        String url = "http://qod-backend.example/api/GetListOfPreviousQODByStudentID?PartnerId=" + partnerid.PartnerID
                + "&StudentId=" + SessionManager.getInstance(this).getStudentId() + "&pageNumber=" + pageNo + "&Pagesize=" + PAGE_SIZE;
        RestApiController.getInstance(this).get(this, url, new IResponseListener() {
            @Override
            public void onSuccessResponse(JSONArray response) {
                isLoading = false;
                db.open();
                // Clears the stored rows of this page before refilling it, so fetching the same
                // page again leaves no duplicates.
                db.deletePreviousQODData(pageNo);
                try {
                    // last row first: getQuestionListData reads a page back in reverse
                    for (int i = response.length() - 1; i >= 0; i--)
                        if (response.getJSONObject(i).has("QuestionId"))
                            insert(response.getJSONObject(i), pageNo);
                } catch (JSONException e) {
                    // A parse error ends the loop there. Rows inserted before it stay, the
                    // database is still closed, and the page is still shown.
                    e.printStackTrace();
                }
                db.close();
                showPage(pageNo);
            }

            @Override
            public void onErrorResponse(String message) {
                // On error page does not move, so the next scroll asks for the same page again.
                isLoading = false;
            }
        });
    }

    private void showPage(int pageNo) {
        ArrayList<PreviousQuestionBean> rows = db.getQuestionListData(pageNo);
        db.close();
        // An empty page, whether from the server or from the offline table, ends paging for the
        // rest of this activity.
        if (rows.isEmpty()) {
            isLastPage = true;
            return;
        }
        // page advances only when rows came back, so a failed or empty read never skips a page
        // number.
        page = pageNo;
        prevQuesList.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores a question as the previous-question screens read it: for a choice question the
     * student's option ids become their indices ("0,2", "-1" for none) and the right options their
     * labels ("(a), (c)"); a subjective one keeps the typed answer and the answer text.
     */
    private void insert(JSONObject q, int pageNo) throws JSONException {
        String selId = q.optString("AnswerId");
        String ansId = q.getString("AnsText");
        // Holds the first four option texts only. Further options still count toward the indices
        // and labels below, but their text is not stored in these columns.
        String[] opt = {"", "", "", ""};
        // Any QuestionType other than the subjective constant is treated as a choice question.
        if (!q.getString("QuestionType").equalsIgnoreCase(QuestionListFragment.QUESTIONTYPE_SUBJECTIVE + "")) {
            // Example: AnswerId "17,19" with options whose OptIds are 15, 17 and 19, where 19 is
            // the answer. j=1 gives selId "1" and j=2 gives "1,2", while IsAnswer at j=2 gives
            // ansId "(c)".
            List<String> chosen = Arrays.asList(selId.split(","));
            selId = "";
            ansId = "";
            JSONArray options = new JSONArray(q.getString("Options"));
            for (int j = 0; j < options.length(); j++) {
                JSONObject option = options.getJSONObject(j);
                if (j < opt.length)
                    opt[j] = option.getString("OptionText");
                if (chosen.contains(option.getString("OptId")))
                    selId += (selId.isEmpty() ? "" : ",") + j;
                if (option.getString("IsAnswer").equalsIgnoreCase("true"))
                    ansId += (ansId.isEmpty() ? "(" : ", (") + (char) ('a' + j) + ")";
            }
            if (selId.isEmpty())
                selId = "-1";
        }
        // Both forms are kept: the raw AnswerId beside the converted selId, and the raw Options
        // JSON beside the first four texts.
        db.insertpreviousQuestionList(q.getString("QuestionId"), q.getString("BodyText"), opt[0], opt[1], opt[2], opt[3],
                q.getString("Options"), ansId, q.optString("AnswerId"), q.getString("VedioURL"), q.getString("QURL"),
                q.getString("QODDate"), q.getString("Expl"), q.getString("IsMultiChoice"), q.getString("QuestionType"),
                q.getString("GroupText"), selId, q.getString("QODId"), pageNo);
    }
}
