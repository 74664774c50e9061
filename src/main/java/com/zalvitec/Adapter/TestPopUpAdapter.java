package com.zalvitec.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.TestItem;

import java.util.ArrayList;

/**
 * Adapter for TestItem rows. Each newly inflated row also opens a focusable PopupWindow centred on
 * the screen, showing the same test; the popup opened before it closes.
 */
public class TestPopUpAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TestItem> testItems;
	private PopupWindow pwindow;

	public TestPopUpAdapter(ArrayList<TestItem> testItems, Context context) {
		super();
		this.testItems = testItems;
		this.context = context;

	}

	static class ViewTestHolder {
		TextView tTestcode;
		TextView tTestExam;
		TextView tTestDuration;
		TextView tTestMarks;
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
		View view = convertView;
		if (view == null || view.getTag() == null) {

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (view == null) {
				view = li.inflate(R.layout.test_popup_layout, null);
				// The width and height are in pixels, as the PopupWindow constructor takes them. true
				// makes the popup focusable. A view has one parent: the popup shows its own copy of
				// the row, filled by this method, and is placed by the list's window.
				// One popup at a time: the one a row made before is closed.
				if (pwindow != null)
					pwindow.dismiss();
				pwindow = new PopupWindow(getView(position, li.inflate(R.layout.test_popup_layout, null), parent), 300, 370, true);
				pwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
			ViewTestHolder viewTestHolder = new ViewTestHolder();
			viewTestHolder.tTestcode = (TextView) view
					.findViewById(R.id.tTestCode);
			viewTestHolder.tTestExam = (TextView) view
					.findViewById(R.id.tTestExam);
			viewTestHolder.tTestDuration = (TextView) view
					.findViewById(R.id.tTestDuratio);
			viewTestHolder.tTestMarks = (TextView) view
					.findViewById(R.id.tTestMarks);
			view.setTag(viewTestHolder);

		}
		// Views are looked up only on inflation; recycled rows reuse the holder stored in the tag.
		ViewTestHolder holder = (ViewTestHolder) view.getTag();

		holder.tTestcode.setText(testItems.get(position).getTestCode());
		holder.tTestExam.setText(testItems.get(position).getTestName());
		holder.tTestDuration.setText(testItems.get(position).getDuration());
		holder.tTestMarks.setText(testItems.get(position).getMaxMarks());

		return view;
	}

}
