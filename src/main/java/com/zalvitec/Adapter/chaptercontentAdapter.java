/*
 * Backs a list of chapter content: each row shows the item's title, an image loaded through a
 * shared ImageLoader, and its creation time formatted from epoch milliseconds. Row views are
 * recycled through a ViewHolder kept in the view's tag, and only four of the holder's views are
 * looked up and filled.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.tech.imageLoder.ImageLoader;
import com.zalvitec.Bean.ChapterContent_Bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class chaptercontentAdapter extends BaseAdapter {
	ArrayList<ChapterContent_Bean> 		contentlist;
	Context								contxt;
	private ImageLoader imageLoader;
	public chaptercontentAdapter(ArrayList<ChapterContent_Bean> contentlist, Context contxt) {
		this.contentlist	=	contentlist;
		this.contxt			=	contxt;
		imageLoader 		=	 new ImageLoader(contxt, false);		
	}
	
	static class ViewHolder{
		ImageView contentimage;
		TextView contenttTitle,contentdesc,createdate,totalvideo,totalhtml,totalfile;
	}
	/**
	 * Swaps the data source only; the caller must call notifyDataSetChanged for the list to show
	 * it.
	 */
	public void setList(ArrayList<ChapterContent_Bean> contentlist) {
		this.contentlist	=	contentlist;
	}
	@Override
	public int getCount() {
		return contentlist.size();
	}

	@Override
	public Object getItem(int position) {
		return contentlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view	=	convertView;
		if(convertView==null){
			LayoutInflater inflator		=	(LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view						=	inflator.inflate(R.layout.contentlistadapter, parent,false);
			ViewHolder holder			=	new ViewHolder();
			holder.contenttTitle			=	(TextView) view.findViewById(R.id.contenttitle);
			holder.contentimage			=	(ImageView) view.findViewById(R.id.imageView1);
			holder.createdate			=	(TextView) view.findViewById(R.id.tvcreatedate);
			holder.contentdesc			=	(TextView) view.findViewById(R.id.descrip);
			view.setTag(holder);
		}
		ViewHolder holder			=	(ViewHolder) view.getTag();
		
		// Any exception while filling the row is caught here, and the row is returned with
		// whatever fields were set before it.
		try {
			holder.contenttTitle.setText(contentlist.get(position).contenttitle);
			imageLoader.DisplayImage(contentlist.get(position).contentimage, holder.contentimage);
			System.out.println("contentimage"+contentlist.get(position).contentimage);
			
			// Despite its name, this calendar holds the item's creation time, not the current
			// time.
			Calendar currentdate = Calendar.getInstance();
				try {
					// createDate is parsed as epoch milliseconds; a null or non-numeric value
					// throws and the row shows NA instead.
					currentdate.setTimeInMillis(Long.parseLong(contentlist.get(position).createDate));
					SimpleDateFormat formatter;
					// Gives the short weekday, full month name, day, year and 12-hour time with
					// AM/PM marker, in the default locale and time zone.
					formatter = new SimpleDateFormat("EEE, MMMM d, yyyy, h:mm a");
					String dt = formatter.format(currentdate.getTime());
					holder.createdate.setText(dt);
				}catch (Exception ex){
					holder.createdate.setText("NA");
				}


		} catch (Exception e) {
		}
		
		return view;
	}
}
