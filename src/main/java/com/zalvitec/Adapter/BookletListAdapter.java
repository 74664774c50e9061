/*
 * Backs a list view of booklets, reusing row views through a ViewHolder stored as each row's tag
 * and binding them from the Booklet_bean at the given position. Each row shows the name, a
 * chapter-count line and an image loaded through a shared ImageLoader. It also shows the creation
 * date, an optional description and the html, file and video totals. setList replaces the list
 * reference without notifying the view, so the caller must trigger the refresh.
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
import com.zalvitec.Bean.Booklet_bean;

import java.util.ArrayList;

public class BookletListAdapter extends BaseAdapter {

    /**
     * Package-visible and read on every adapter call, so it must be non-null while the adapter is
     * in use.
     */
    ArrayList<Booklet_bean> bookletlist;

    Context contxt;
    private ImageLoader imageLoader;


    public BookletListAdapter(ArrayList<Booklet_bean> key, Context cont) {
        super();
        bookletlist = key;
        contxt = cont;
        // A single loader serves every row's image.
        this.imageLoader = new ImageLoader(contxt, false);
    }

    public void setList(ArrayList<Booklet_bean> testItems) {
        bookletlist = testItems;
    }

    @Override
    public int getCount() {
        return bookletlist.size();

    }

    @Override
    public Object getItem(int arg0) {
        return bookletlist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Positions double as ids.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder view;
        // Inflation and view lookups run only for fresh rows; recycled rows reuse the holder
        // cached in their tag.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflator.inflate(R.layout.bookletadapter, parent, false);
            view = new ViewHolder();

            view.bookletTitle = (TextView) convertView.findViewById(R.id.tvHeader);
            view.totalhtml = (TextView) convertView.findViewById(R.id.total_html);
            view.totalfile = (TextView) convertView.findViewById(R.id.totalfile);
            view.totalvideo = (TextView) convertView.findViewById(R.id.total_videos);
            view.boolletimage = (ImageView) convertView.findViewById(R.id.imageView1);
            view.createdate = (TextView) convertView.findViewById(R.id.tvcreatedate);
            view.desc = (TextView) convertView.findViewById(R.id.descrip);
            view.chaptercount = (TextView) convertView.findViewById(R.id.chaptercount);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        view.bookletTitle.setText(bookletlist.get(position).getBookletname());
        // For a booklet with 4 chapters this reads Total No. of chapter - 4.
        view.chaptercount.setText("Total No. of chapter - " + bookletlist.get(position).getTotalchapters());
        imageLoader.DisplayImage(bookletlist.get(position).getBookletimage(), view.boolletimage);

        // If reading or setting the date throws, NA is shown instead.
        try {
            view.createdate.setText(bookletlist.get(position).getCreatedate());
        } catch (Exception e) {
            view.createdate.setText("NA");
        }
        // The description is hidden when it is null, empty or the text null in any case, and shown
        // otherwise; both branches set visibility, so a recycled row never keeps its earlier
        // state.
        if (bookletlist.get(position).getDescrip() == null || bookletlist.get(position).getDescrip().equalsIgnoreCase("null") || bookletlist.get(position).getDescrip().equalsIgnoreCase("")) {
            view.desc.setVisibility(View.GONE);

        } else {
            view.desc.setVisibility(View.VISIBLE);

        }
        // The text is set even when the view is hidden, replacing a recycled row's old
        // description.
        view.desc.setText(bookletlist.get(position).getDescrip());
        // The totals are passed exactly as the bean getters return them, with no formatting.
        view.totalhtml.setText(bookletlist.get(position).getTotalhtml());
        view.totalfile.setText(bookletlist.get(position).getTotalfile());
        view.totalvideo.setText(bookletlist.get(position).getTotalvideo());

        return convertView;
    }

    /**
     * Holds each inflated row's looked-up child views.
     */
    static class ViewHolder {
        ImageView boolletimage;

        TextView bookletTitle, totalhtml, totalfile, totalvideo, createdate, desc, chaptercount;
    }
}
