/*
 * Renders one card per past question in a RecyclerView. Each bind builds a fresh WebView holding
 * the question's HTML, splits the stored date into two labels, and colours the day label by
 * comparing the student's recorded choice with the correct answer. Tapping a card's top row opens
 * Previous_Qestion with that question's id and date. The list is held by reference and swapped
 * through setAdapter, which rebinds every row. The context is held weakly, so every use goes
 * through context.get().
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Activity.Previous_Qestion;
import com.zalvitec.Bean.PreviousQuestionBean;
import com.zalvitec.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PreviousQuestionAdapterNew extends RecyclerView.Adapter<PreviousQuestionAdapterNew.ViewHolder> {
    private ArrayList<PreviousQuestionBean> questionList;
    private WeakReference<Context> context;
    String text = "<html><body style=\"text-align:justify\"> %s </body></Html>";
    String question;
    ViewHolder holder;

    /**
     * Caches the row's views. tvprev_question is only a container: the WebView placed in it is
     * created on each bind rather than found in the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvDate;
    LinearLayout tvprev_question;
    WebView tvprev_question_webview = null;
    TextView mainlayout;
    private LinearLayout lineartop;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvques_date);
            lineartop = (LinearLayout) itemView.findViewById(R.id.lineartop);
            tvprev_question=(LinearLayout)itemView.findViewById(R.id.tvprev_question);
            mainlayout=(TextView) itemView.findViewById(R.id.mainlayout);
        }
    }


    public PreviousQuestionAdapterNew(ArrayList<PreviousQuestionBean> listdata, Context context) {
        this.questionList = listdata;
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public PreviousQuestionAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.previous_question_list_new, parent, false);
        return new ViewHolder(listItem);
    }

    /**
     * Swaps in a new list and rebinds every row. listdata must not be null, because its size is
     * logged before the notify.
     */
    public void setAdapter(ArrayList<PreviousQuestionBean> listdata) {
        this.questionList = listdata;
        System.out.println("PreviousQuestionAdapterNew.setAdapter : " + listdata.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PreviousQuestionAdapterNew.ViewHolder holder, final int position) {
        // Kept in a field but only read within this bind.
        question = questionList.get(position).getQuestion();
        // Clears the WebView left by an earlier bind of this recycled row, so the container holds
        // only the new one.
        holder.tvprev_question.removeAllViews();
        holder.tvprev_question_webview = new WebView(context.get());
        holder.tvprev_question_webview.setFocusable(false);
        holder.tvprev_question_webview.setFocusableInTouchMode(false);
        WebSettings ws = holder.tvprev_question_webview.getSettings();
        CommonUtils.restrictdatafromcopy(holder.tvprev_question_webview);
        ws.setCacheMode(ws.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        // Images in the question are capped at a fifth of the view's width, and the text is
        // justified.
        holder.tvprev_question_webview.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 20% }</style>" + "<div style=\"text-align:justify\">"+ question + "</div>", "text/html", "UTF-8", null);
        ws.setDefaultFontSize(11);
        holder.tvprev_question.addView(holder.tvprev_question_webview);
        // The listener captures this bind's position and reads the list when tapped, so it uses
        // whatever item sits at that index at click time.
        holder.lineartop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context.get(), Previous_Qestion.class);
                intent.putExtra("quesID", questionList.get(position).questId);
                intent.putExtra("value", questionList.get(position).currentDate);
                context.get().startActivity(intent);
            }
        });

        // A date such as "a-b-c" shows "a" above "b" in tvDate and "c" in mainlayout. With fewer
        // than three parts, neither label is set.
        String[] dateParts = questionList.get(position).currentDate.split("-");
        if(dateParts.length>2){
            holder.tvDate.setText(dateParts[0] + "\n" + dateParts[1]);
            holder.mainlayout.setText(dateParts[2]);
        }

        // A missing selection is treated as "-1", the unanswered marker handled in the loop below.
        String Student_SelectedAnswer  = questionList.get(position).selId;
        if(Student_SelectedAnswer ==null)
           Student_SelectedAnswer="-1";
        String [] array_Selectedanswer=null;
        // Only multi-choice items containing a comma are split, so "0,2" becomes {"0","2"}. Any
        // other value, including one from a non-multi-choice item, stays as one element.
        if(questionList.get(position).isMultiChoice.equalsIgnoreCase("true")){
            if(!(Student_SelectedAnswer.indexOf(",")==-1)){
                array_Selectedanswer=Student_SelectedAnswer.split(",");
            }else{

                String[] Selectedanswer = new String[1];
                Selectedanswer[0]=Student_SelectedAnswer;
                array_Selectedanswer=Selectedanswer;
            }
              }
        else{
            String[] Selectedanswer = new String[1];
            Selectedanswer[0]=Student_SelectedAnswer;
            array_Selectedanswer=Selectedanswer;
        }

        // Maps each index from 0 to 4 onto a letter and joins them with ", ": {"0","2"} builds
        // "(a)" and then "(a), (c)". The else in each block belongs to the inner if, so it sets
        // the first letter only when nothing has been collected yet. Values outside 0 to 4 add
        // nothing.
        String studentAnswer = "";
        for(int i= 0 ;i < array_Selectedanswer.length;i++) {

            if(array_Selectedanswer[i].equalsIgnoreCase("0"))
                if(!studentAnswer.equalsIgnoreCase("") )
                studentAnswer += ", (a)";
            else
                studentAnswer = "(a)";

            if(array_Selectedanswer[i].equalsIgnoreCase("1"))
                if(!studentAnswer.equalsIgnoreCase("") )
                studentAnswer += ", (b)";
            else
                studentAnswer = "(b)";

            if(array_Selectedanswer[i].equalsIgnoreCase("2"))
                if(!studentAnswer.equalsIgnoreCase("") )
                studentAnswer += ", (c)";
            else
                studentAnswer = "(c)";

            if(array_Selectedanswer[i].equalsIgnoreCase("3"))
                if(!studentAnswer.equalsIgnoreCase("") )
                studentAnswer += ", (d)";
            else
                studentAnswer = "(d)";

            if(array_Selectedanswer[i].equalsIgnoreCase("4"))
                if(!studentAnswer.equalsIgnoreCase("") )
                studentAnswer += ", (e)";
            else
                studentAnswer = "(e)";

            // A "-1" element anywhere in the array discards the letters built so far and marks the
            // question unanswered.
            if(array_Selectedanswer[i].equalsIgnoreCase("-1")) {
               studentAnswer = null;
                break;
            }
        }
        // Yellow means unanswered. Green means the built letters equal ansID ignoring case, so
        // ansID must use the same "(a), (c)" form to match. Any other text gives red.
        if(studentAnswer==null){
            holder.mainlayout.setBackgroundColor(context.get().getResources().getColor(R.color.Yellow));
        }
        else if(studentAnswer.equalsIgnoreCase(questionList.get(position).ansID)){
            holder.mainlayout.setBackgroundColor(context.get().getResources().getColor(R.color.Green));
        }
        else{
            holder.mainlayout.setBackgroundColor(context.get().getResources().getColor(R.color.red));
        }

    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

}
