/*
 * Backs a list view of booklet chapters. Each row is inflated once, and its child views are cached
 * in a ViewHolder kept as the row's tag. Later calls refill those cached views from the
 * ChapterList at the given position. Title, date, image and description are filled inside a
 * guarded block, and the three content counts are set after it. setList only swaps the list
 * reference, so the caller decides when the view refreshes.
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
import com.zalvitec.Bean.ChapterList;

import java.util.ArrayList;

public class BookletChapterListAdapter extends BaseAdapter {

    private Context contxt;
    /**
     * Read by every getCount, getItem and getView call, so it must be non-null while the adapter
     * is attached.
     */
    private ArrayList<ChapterList> chapterlist;
    private ImageLoader imageLoader;

    public BookletChapterListAdapter(ArrayList<ChapterList> key, Context cont) {
        super();
        chapterlist = key;
        contxt = cont;

        // One loader is shared by every row's image.
        this.imageLoader = new ImageLoader(contxt, false);
    }

    public void setList(ArrayList<ChapterList> testItems) {

        chapterlist = testItems;
    }

    @Override
    public int getCount() {
        return chapterlist.size();

    }

    @Override
    public Object getItem(int arg0) {

        return chapterlist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Row ids are just positions, so they shift when the list changes.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        // A null convertView means no row can be reused, so one is inflated and its children are
        // looked up once; recycled rows take the holder from the tag instead.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
            convertView = inflator.inflate(R.layout.chapterlistadapter, parent, false);
            view = new ViewHolder();

            view.bookletTitle = (TextView) convertView.findViewById(R.id.tvHeader);

            view.chapterimage = (ImageView) convertView.findViewById(R.id.imageView1);
            view.createdate = (TextView) convertView.findViewById(R.id.tvcreatedate);
            view.descrip = (TextView) convertView.findViewById(R.id.descp);
            view.chapterhtml = (TextView) convertView.findViewById(R.id.total_htmlchapter);
            view.chapterfile = (TextView) convertView.findViewById(R.id.totalfilechapter);
            view.chaptervideo = (TextView) convertView.findViewById(R.id.total_videoschapter);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        // Any exception from the title, date, image or description steps is swallowed, so the row
        // is still returned with whatever was filled so far.
        try {


            view.bookletTitle.setText(chapterlist.get(position).chaptername);
            // If reading or setting the date throws, the row shows NA instead.
            try {
                view.createdate.setText(chapterlist.get(position).createDate);
            } catch (Exception e) {
                view.createdate.setText("NA");
            }
            imageLoader.DisplayImage(chapterlist.get(position).chapterimage, view.chapterimage);
            System.out.println("chapterimage" + chapterlist.get(position).chapterimage);
            // The description is shown only when it is non-null, non-empty and not the text null
            // in any case; otherwise it is set to GONE so a recycled row drops its last
            // description.
            if (chapterlist.get(position).chaptDesc != null && !chapterlist.get(position).chaptDesc.equalsIgnoreCase("") && !chapterlist.get(position).chaptDesc.equalsIgnoreCase("null")) {
                view.descrip.setVisibility(View.VISIBLE);
                view.descrip.setText(chapterlist.get(position).chaptDesc);
            } else {
                view.descrip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


        // Concatenating with an empty string hands setText text, so a count of 3 shows as 3.
        view.chapterhtml.setText("" + chapterlist.get(position).totalHtml);
        view.chapterfile.setText("" + chapterlist.get(position).totalFile);
        view.chaptervideo.setText("" + chapterlist.get(position).totalVideo);
        notifyDataSetChanged();
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView chapterimage;
        TextView bookletTitle, createdate, descrip, chapterhtml, chapterfile, chaptervideo;
    }
}
