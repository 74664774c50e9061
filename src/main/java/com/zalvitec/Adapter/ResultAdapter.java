/*
 * Fills a ListView with one row per test result: test id, name, rank, and marks and percentile
 * shown to at most two decimals. Tapping a row opens WebView_URL on the result's URL with the
 * student id appended. When offline, it does so only if the local database holds a section summary
 * for that test, and otherwise shows a toast. Rows are recycled through a ViewHolder kept as the
 * view's tag, and all rows share one student id.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.database.Database;
import com.tech.engineersadda.R;
import com.tech.internetconnection.Connection;
import com.zalvitec.Activity.WebView_URL;
import com.zalvitec.Bean.Result_db_bean;
import com.zalvitec.Bean.SectionWise_bean;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {

    private ArrayList<Result_db_bean> resultItems;
    private Context context;
    /**
     * Appended to each result URL on click.
     */
    String studentID;
    /**
     * The formatter also groups digits and uses the separators of the default locale, e.g.
     * "1234.567" shows as "1,234.57" in an English locale.
     */
    private NumberFormat nf;

    public ResultAdapter(ArrayList<Result_db_bean> items, Context ctx) {
        this.resultItems = items;
        this.context = ctx;
        //To Limit Decimal Values upto two digits
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
    }

    /**
     * Replaces the rows without notifying the ListView. The caller must call notifyDataSetChanged
     * for the change to show.
     */
    public void setList(ArrayList<Result_db_bean> list){
        this.resultItems = list;
    }

    @Override
    public int getCount() {
        return resultItems.size();
    }

    @Override
    public Object getItem(int position) {
        return resultItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.test_list_item, null);
            // Read only when a new row is inflated and shared by all rows. If no student id is
            // stored, string concatenation appends "null" to the URL.
            studentID = com.zalvitec.prefrence.SessionManager.getInstance(context).getStudentId();
            holder = new ViewHolder();
            holder.tvTestName = (TextView) convertView.findViewById(R.id.tv_test_name1);
            holder.tvtestcode = (TextView) convertView.findViewById(R.id.tv_test_exam1);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_test_duration1);
            holder.tvRank = (TextView) convertView.findViewById(R.id.test_max_marks1);
            holder.tvProgres = (TextView) convertView.findViewById(R.id.tv_action1);
            holder.mainlayout = (LinearLayout) convertView.findViewById(R.id.mainlayout);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click handler reads the row index back from this tag.
        holder.mainlayout.setTag(position);
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When online, opens the result directly and passes the item's three display
                // flags. The offline branch passes none of them.
                if (Connection.getInstance(context).isOnline()) {
                    int position=(int)v.getTag();
                    String url = resultItems.get(position).getURL() + studentID;
                    Intent i = new Intent(context, WebView_URL.class);
                    i.putExtra("url", url);
                    i.putExtra("testName", resultItems.get(position).getTESTNAME());
                    i.putExtra("testId", resultItems.get(position).getTESTID());

                    i.putExtra("ShowSummary", resultItems.get(position).ShowSummary);
                    i.putExtra("ShowTopicAnalysis", resultItems.get(position).ShowTopicAnalysis);
                    i.putExtra("ShowQuestionAnalysis", resultItems.get(position).ShowQuestionAnalysis);
                    context.startActivity(i);
                } else {
                    // When offline, a stored section summary for the test id decides whether the
                    // result can be opened. The database is closed before the intent is built.
                    Database database = new Database(context);
                    database.open();
                    SectionWise_bean sectionmodel = database.getResultSummaryListdata(resultItems.get(position).getTESTID());
                    database.close();
                    if (sectionmodel != null) {
                        int position=(int)v.getTag();
                        String url = resultItems.get(position).getURL() + studentID;
                        Intent i = new Intent(context, WebView_URL.class);
                        i.putExtra("url", url);
                        i.putExtra("testName", resultItems.get(position).getTESTNAME());
                        i.putExtra("testId", resultItems.get(position).getTESTID());
                        context.startActivity(i);
                    } else {
                        // Reached only when there is no network and no stored summary for this
                        // test.
                        Toast.makeText(context, "No Offline Data Available for " + resultItems.get(position).getTESTNAME() + ". Check Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        holder.tvtestcode.setText(resultItems.get(position).getTESTID());
        holder.tvTestName.setText(resultItems.get(position).getTESTNAME());
        // Rank is shown as stored, without formatting.
        holder.tvRank.setText(resultItems.get(position).getRANK());
        try {
            // A null or non-numeric percentile fails to parse, and the cell shows "NA" instead. A
            // value of "87.456" shows as "87.46".
            String percentile = nf.format(Double.parseDouble((resultItems.get(position).getPERCENTILE())));
            holder.tvProgres.setText(percentile);
        } catch (Exception e) {
            e.printStackTrace();
             holder.tvProgres.setText("NA");
        }

        try {
            // Marks follow the same rule: parse, round to two decimals, or show "NA" on failure.
            String marks = nf.format(Double.parseDouble((resultItems.get(position).getMARKS())));
            holder.tvScore.setText(marks);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvScore.setText("NA");
        }


        return convertView;
    }


    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvTestName, tvtestcode, tvScore, tvRank, tvProgres;
        LinearLayout mainlayout;
    }
}
