/*
 * Lists schedule periods in a ListView, one row per Schedulemodel, with a period name, a teacher
 * line, a time line and a teacher image loaded through ImageLoader. getView sets the texts first,
 * and loadImage then rewrites them. A faculty name of exactly one space marks an unscheduled slot,
 * which shows a placeholder message and the launcher icon. Any other name writes the two lines
 * into swapped views and hands the image path to the loader.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.tech.imageLoder.ImageLoader;
import com.zalvitec.Bean.Schedulemodel;

import java.util.ArrayList;

public class ScheduleListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Schedulemodel> items;
	Drawable image = null;
        /**
         * Created once with the context and reused for every row's image.
         */
        ImageLoader imageLoader;

	public ScheduleListAdapter(Context context,	ArrayList<Schedulemodel> items) {
		this.context = context;
		this.items = items;

		imageLoader=new ImageLoader(context,false);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.schedule_list_item,null);
			holder = new Holder();
			
			holder.tvfaculty_name = (TextView) convertView.findViewById(R.id.tvschedule_faculty_Name);
			holder.tvstart_time = (TextView) convertView.findViewById(R. id.schedule_timing);
			holder.tvClass_Name = (TextView) convertView.findViewById(R. id.schedule_className);
			holder.periodname = (TextView) convertView.findViewById(R. id.periodname);
			holder.tvImageviewCount = (ImageView) convertView.findViewById(R.id.image_view_round);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String className=items.get(position).name;

		String facultyName=items.get(position).facultyName;
		String lastNode = items.get(position).LastNode;
		// The teacher line reads "<LastNode> by <facultyName>", e.g. "Maths by A". When LastNode
		// is BREAK in any letter case, the line is just LastNode. LastNode must not be null, since
		// equalsIgnoreCase is called on it.
		String facultyNameLastNode=lastNode+" by "+facultyName;

        if(lastNode.equalsIgnoreCase("BREAK")){
            facultyNameLastNode=lastNode;
        }
        // The time line joins start, end and location, e.g. "09:00 - 09:45 at Room 1".
        String startTime=items.get(position).StartTimeOnly+" - "+items.get(position).EndTimeOnly+" at "+items.get(position).Location;
		
		
		holder.tvfaculty_name.setText(facultyNameLastNode);
		holder.tvstart_time.setText(startTime);
		
		holder.periodname.setText(className);
		
		// Runs after the texts above and overwrites both, so the row's final text comes from
		// loadImage.
		loadImage(position, holder);
        return convertView;
	}

	
	static class Holder {
		TextView tvfaculty_name, tvstart_time,tvEnd_time,tvClass_Name,periodname;
		ImageView tvImageviewCount;

	}
	/**
	 * Decides the row's final text and image. facultyName must not be null, since equalsIgnoreCase
	 * is called on it.
	 */
	private void loadImage(int position, Holder holder) {

		// Decoded on every call, but used only for the unscheduled row.
		Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);

		String facultyName=items.get(position).facultyName;
		// Only a single-space name counts as unscheduled. An empty name takes the normal path.
		if(facultyName.equalsIgnoreCase(" ")){

			holder.tvfaculty_name.setText("schedule is not created");
			holder.tvstart_time.setText("");
			holder.tvImageviewCount.setImageBitmap(bit);


		}else{
        String starttime=items.get(position).StartTimeOnly+" - "+items.get(position).EndTimeOnly+" at "+items.get(position).Location;

        String facultyNameLastNode=items.get(position).LastNode+" by "+facultyName;
        if(items.get(position).LastNode.equalsIgnoreCase("BREAK")){
            facultyNameLastNode=items.get(position).LastNode;
        }

			// Here the time line goes into tvfaculty_name and the teacher line into tvstart_time,
			// the reverse of getView.
			holder.tvfaculty_name.setText(starttime);
			holder.tvstart_time.setText(facultyNameLastNode);
			// The loader fills the round ImageView from the image path.
			imageLoader.DisplayImage(items.get(position).FacultyImagePath,
					holder.tvImageviewCount);
		}

	}

}
