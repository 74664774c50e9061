/*
 * Backs a list of videos: each row shows the item's icon, loaded through a single ImageLoader
 * shared by all rows, and its title, with row views recycled through a ViewHolder kept in the
 * view's tag.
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
import com.zalvitec.Bean.Videolist_Bean;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter{
	Context mContext;
	ArrayList<Videolist_Bean> mBeans;
	private ImageLoader imageLoader;
	
	public VideoListAdapter(Context context,ArrayList<Videolist_Bean> Beans) {
		this.mContext	=	context;
		this.mBeans	=	Beans;
		imageLoader = new ImageLoader(mContext, false);
	}
	/**
	 * Replaces the list without notifying the list view; the caller must call notifyDataSetChanged
	 * for the rows to redraw.
	 */
	public void setList(ArrayList<Videolist_Bean> Beans) {
		this.mBeans	=	Beans;
	}
	@Override
	public int getCount() {
		return mBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view	=	convertView;
		if(convertView==null){
			LayoutInflater inflator		=	(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with false gives the row the parent's layout parameters without
			// attaching it; the list attaches it.
			view						=	inflator.inflate(R.layout.video_list_item, parent,false);
			ViewHolder holder			=	new ViewHolder();
			holder.videocover			=	(ImageView) view.findViewById(R.id.video_cover);
			holder.tvVideoTitle			=	(TextView) view.findViewById(R.id.tvHeader);
			view.setTag(holder);
		}
		ViewHolder holder			=	(ViewHolder) view.getTag();
		// Called on every bind, so a recycled row gets the icon of its new position rather than
		// keeping the old one.
		imageLoader.DisplayImage(mBeans.get(position).getIcon(), holder.videocover);
		holder.tvVideoTitle.setText(mBeans.get(position).getTitle());
		
		return view;
	}
	static class ViewHolder{
		ImageView videocover;
		TextView tvVideoTitle;
	}
}
