/*
 * Lists notifications in a list view with cached ViewHolder rows. Each row shows the notice name
 * and its concern date, reformatted from a timestamp to a month-day-year form. An attachment area
 * is shown only when the item has a file path. setList copies new items into the existing list
 * before notifying the view.
 */
package com.zalvitec.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.Notification_db_bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NoticationAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Notification_db_bean> testItems;
	/**
	 * Overwritten with the current row's values on every getView call.
	 */
	String pdfUrl, date;

	public NoticationAdapter(Context context,
			ArrayList<Notification_db_bean> items) {
		this.testItems = items;
		this.context = context;

	}

	public void setList(ArrayList<Notification_db_bean> items) {

		// New items are copied into the list given to the constructor, so nothing happens when
		// that list is null.
		if (testItems != null) {
			testItems.clear();
			testItems.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return testItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return testItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;

		// Fresh rows are inflated and their views looked up once; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.notification_list_item,
					null);

			view = new ViewHolder();
			view.noticeText = (TextView) convertView
					.findViewById(R.id.noticeText);
			view.attach_btn = (ImageView) convertView.findViewById(R.id.attach);
			view.concernDate = (TextView) convertView
					.findViewById(R.id.noticedate);

			view.ll = (LinearLayout) convertView.findViewById(R.id.linear);
			convertView.setTag(view);
		}

		else {
			view = (ViewHolder) convertView.getTag();
		}

		view.noticeText.setText(testItems.get(position).Name);
		// Tags the attachment icon with its row position so a click handler can tell which notice
		// it belongs to.
		view.attach_btn.setTag(position);
		pdfUrl = testItems.get(position).FilePath;
		date = testItems.get(position).ConcernDate;

		// Both formatters use the device locale, so month names follow the device language; text
		// in the yyyy-MM-dd'T'HH:mm:ss form is printed as an abbreviated month, two-digit day and
		// year.
		DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.getDefault());
		DateFormat toFormat = new SimpleDateFormat("MMM dd, yyyy",
				Locale.getDefault());

		// A malformed date makes parse throw and falls through to the catch.
		try {
			date = toFormat.format(fromFormat.parse(date));
			view.concernDate.setText(date);

		} catch (Exception e) {
			// No date to show: a reused row must not keep the one it showed before.
			view.concernDate.setText("");
			e.printStackTrace();
		}

		// The attachment area's visibility is set on every bind, so recycled rows stay in step
		// with their item.
		if (pdfUrl == null || pdfUrl.equalsIgnoreCase("")) {
			view.ll.setVisibility(View.GONE);
		} else {
			view.ll.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView noticeText, concernDate;
		ImageView attach_btn;

		LinearLayout ll;
	}

}
