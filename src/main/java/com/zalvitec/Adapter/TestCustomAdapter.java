/*
 * Lists tests in a ListView, showing code, name, duration and maximum marks per row. Backgrounds
 * alternate between light gray and green by position, and rows are reused through a holder kept as
 * the view's tag.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.TestItem;

import java.util.ArrayList;

public class TestCustomAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so changes to the list show only after the ListView refreshes.
	 */
	private ArrayList<TestItem> testItems;
	
	
	public TestCustomAdapter(Context ctx, ArrayList<TestItem> items) {
		this.context = ctx;
		this.testItems = items;
	}
	
	@Override
	public int getCount() {
		return testItems.size();
	}

	
	@Override
	public Object getItem(int position) {
		return testItems.get(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the views once per new row. Later binds only fill them.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_test, null);
			holder = new ViewHolder();
			holder.tvTestCode = (TextView) convertView.findViewById(R.id.tvTestCode);
			holder.tvTestName = (TextView) convertView.findViewById(R.id.tvTestName);
			holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
			holder.tvMaxMarks = (TextView) convertView.findViewById(R.id.tvMaxMarks);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The background follows the list position, also on a reused view.
		if(position%2 == 0 ){
			// Positions 0, 2, 4 and so on get gray, and positions 1, 3, 5 and so on get green.
			convertView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F0F0F0")));// Lighter Gray
		}
		else{
			convertView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00CC00"))); // Light green
		}

		holder.tvTestCode.setText(testItems.get(position).getTestCode());
		holder.tvTestName.setText(testItems.get(position).getTestName());
		holder.tvDuration.setText(testItems.get(position).getDuration());
		holder.tvMaxMarks.setText(testItems.get(position).getMaxMarks());
		return convertView;
	}

	
	/**
	 * Holds a row's four text views so rebinding skips findViewById.
	 */
	static class ViewHolder {
		TextView tvTestCode;
		TextView tvTestName;
		TextView tvDuration;
		TextView tvMaxMarks;
	}
}
