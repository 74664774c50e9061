/*
 * Shows a row of numbered chips, one per QodSelector, styling each by its sel_status flag and
 * reporting taps through OnItemClickInterface. Selection state lives in the items themselves. A
 * tap only reports the captured index, and a chip's look changes only when a bind runs setStatus
 * again.
 */
package com.zalvitec.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.engineersadda.R;
import com.zalvitec.Bean.QodSelector;

import java.util.List;

public  class QodCountAdaptor extends RecyclerView.Adapter<QodCountAdaptor.MyViewHolder> {

    /**
     * Public so the owner can read or change the items, including their sel_status flags.
     */
    public List<QodSelector> qodCountList;
    private Context context;
    private OnItemClickInterface onItemClickListener;


    public QodCountAdaptor(Context context,List<QodSelector> qodlist,OnItemClickInterface onItemClickListener) {
        this.qodCountList=qodlist;
        this.context=context;
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public MyViewHolder(View itemView) {
            super(itemView);

          title = (TextView) itemView.findViewById(R.id.count);


        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qodcount_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // setStatus and the click report both use the holder's adapter position at bind time. The
        // count text uses the bound position.
        final int pos = holder.getAdapterPosition();
        int qod_count = qodCountList.get(position).count;
        // Concatenating with "" turns the int into text. Passed alone, the int would be taken as a
        // string resource id.
        holder.title.setText(qod_count + "");
        setStatus(pos,holder);
        // Stores the holder as the chip's tag, so anything holding the view can reach its holder.
        holder.title.setTag(holder);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }


            }
        });


    }

    /**
     * Public so a chip can be restyled after its flag changes. A null holder does nothing, and
     * postion must be a valid index into qodCountList.
     */
    public void setStatus(int postion,MyViewHolder holder){

        if (qodCountList.get(postion).sel_status) {
            if (holder != null) {
                holder.title.setSelected(true);
                holder.title.setBackgroundDrawable((context.getResources().getDrawable(R.drawable.qod_icon_selected)));
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            if(holder != null) {
                holder.title.setBackgroundDrawable((context.getResources().getDrawable(R.drawable.qod_icon_unselected)));
                holder.title.setTextColor(context.getResources().getColor(R.color.textselectorcolor));
                holder.title.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return qodCountList.size();
    }


    /**
     * Receives the index captured when the chip was last bound.
     */
    public interface OnItemClickInterface {
        public void onItemClick(int pos);
    }
}
