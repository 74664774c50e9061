/*
 * Binds question entries into a RecyclerView. Each row shows the question number on a button and
 * the question body, cleaned of some markup and images, rendered as HTML text. Taps on a row's
 * main layout go to the FilterListItemSelected callback with that row's position. notifyData swaps
 * the list and redraws every row.
 */
package com.zalvitec.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.QuestionAnswerBean;

import java.util.ArrayList;

public class FilterRecyclerViewAdapter extends
		RecyclerView.Adapter<FilterRecyclerViewAdapter.MyViewHolder> {

	private ArrayList<QuestionAnswerBean> filterList;
	private Context context;
	private int type;
	/**
	 * Receives the tapped position and must be non-null for row taps to work.
	 */
	private FilterListItemSelected itemSelected;

	public FilterRecyclerViewAdapter(ArrayList<QuestionAnswerBean> filterList,
			Context context, FilterListItemSelected filterListItemSelected) {
		this.filterList = filterList;
		this.context = context;
		this.itemSelected = filterListItemSelected;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		WebView Questioninnwebview;

		Button tvid;
		TextView QuestionName;
		LinearLayout mainLinearLayout;

		private MyViewHolder(View itemView) {
			super(itemView);
			tvid = (Button) itemView.findViewById(R.id.btn_item);
			mainLinearLayout = (LinearLayout) itemView
					.findViewById(R.id.linearLayout1);
			QuestionName = (TextView) itemView
					.findViewById(R.id.txt_QuestionName);
		}

	}

	public void notifyData(ArrayList<QuestionAnswerBean> filterList) {
		this.filterList = filterList;

		// Redraws all rows, since no per-item change is tracked.
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
			int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.filter_list_body, parent, false);

		return new MyViewHolder(itemView);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder,
			@SuppressLint("RecyclerView") int position) {
		// Strip markup fragments and images before rendering the question text
		String bodyText = filterList.get(position).getBodytext()
				.replaceAll("<(.*?)\\\n", " ").replaceFirst("(.*?)\\>", " ")
				.replaceAll("&nbsp;", " ").replaceAll("&amp;", "&")
				.replaceAll("<img.+?>", "");

		// By here each run from a < to the end of its line has become a space, as has the text up
		// to the first >, &nbsp; has become a space, &amp; has become &, and img tags are gone;
		// for example Find x&nbsp;y becomes Find x y.
		Spanned questionText = null;
		// From Android N the mode flag is required; older versions fall back to the
		// single-argument fromHtml.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			questionText = Html.fromHtml(bodyText, Html.FROM_HTML_MODE_LEGACY);
		} else {
			questionText = Html.fromHtml(bodyText);
		}

		holder.QuestionName.setText(questionText);
		// Appending an empty string passes text to setText rather than a number.
		holder.tvid.setText(filterList.get(position).questNumber+"");
		// The listener captures the position from this bind, so rows must be rebound after the
		// list changes for taps to report the right index.
		holder.mainLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				itemSelected.ItemSelected(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// An empty list yields no rows; a null list is not allowed.
		return filterList.size();
	}

	class Holder {
	}

}
