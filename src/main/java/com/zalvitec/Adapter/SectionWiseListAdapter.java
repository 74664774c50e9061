/*
 * Shows section-wise result rows, reusing the same five text views for three column sets chosen by
 * type. Type 0 shows left, total, correct and incorrect counts. Type 1 shows high, average, own
 * score and cut-off status. Type 2 shows rank, percentile and aptitude, with the fifth column
 * hidden. Rows alternate between white and a tinted background, and recycled rows get their views
 * from a holder stored as the tag.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.SectionWise_bean;

import java.util.ArrayList;

import lecho.lib.hellocharts.util.ChartUtils;

public class SectionWiseListAdapter extends BaseAdapter  {
	
	private Context context;
	private ArrayList<SectionWise_bean> questionList;
	/**
	 * Shared field, rewritten on each getView call and meaningful only during that call.
	 */
	ViewHolder holder;
	/**
	 * Fixed at construction. Values other than 0, 1 or 2 leave the four value columns untouched,
	 * so only the name and background are filled.
	 */
	int type=0;

	public SectionWiseListAdapter(ArrayList<SectionWise_bean> list, Context qContext, int type) {
		this.questionList = list;
		this.context = qContext;
		this.type=type;
	}

	@Override
	public int getCount() {
		return questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.sectionwise_sub_fragment_list, null);
			holder = new ViewHolder();
			holder.subname = (TextView) convertView.findViewById(R.id.subName);
			holder.correct_sub = (TextView) convertView.findViewById(R.id.correct);
			holder.incorrect_sub = (TextView) convertView.findViewById(R.id.incorrect);
			holder.left = (TextView) convertView.findViewById(R.id.leftcorrect);
			holder.total = (TextView) convertView.findViewById(R.id.total);
			holder.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.subname.setText(questionList.get(position).Name);
		// Odd positions get the summary tint and even ones white. This is set on every bind, so a
		// recycled row never keeps the wrong shade.
		if (position % 2 != 0) {
			holder.linear_bg.setBackgroundColor(context.getResources().getColor(R.color.color_textbgresultsummary));
		} else
			holder.linear_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		if(type ==0){
			holder.left.setText(questionList.get(position).Left);
			holder.total.setText(questionList.get(position).Total);
			holder.correct_sub.setText(questionList.get(position).CorrectAns);
			holder.incorrect_sub.setText(questionList.get(position).InCorrect);
			// Colours each section name from the chart palette, cycling by position modulo the
			// palette length.
			holder.subname.setTextColor(ChartUtils.COLORS[position % ChartUtils.COLORS.length]);
		}else if (type == 1) {
			holder.correct_sub.setText(questionList.get(position).High);
			holder.incorrect_sub.setText(questionList.get(position).Average);
			holder.left.setText(questionList.get(position).Your);
			holder.total.setText(questionList.get(position).CutOffStatus);
		}
		else if (type == 2) {
			holder.correct_sub.setText(questionList.get(position).Rank);
			holder.incorrect_sub.setText(questionList.get(position).Percentile);
			holder.left.setText(questionList.get(position).Aptitude);
			// Type is fixed per adapter, so a row hidden here is never needed visible again.
			holder.total.setVisibility(View.GONE);
		}
		

		return convertView;
	}


	
	static class ViewHolder {
		TextView subname,correct_sub,incorrect_sub,left,total;
		LinearLayout linear_bg;
		
	}

}
