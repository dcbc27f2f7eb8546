/*
 * Binds each Model_guru_home in event_list to an inflated layout_guru_home_event row. The row
 * shows the event title, the start and end dates joined by " - ", and a banner that Glide loads
 * from getThumb.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru_home;

import java.util.ArrayList;

/**
 * Event tiles of a guru's or singer's home page: banner, title and dates.
 */
public class Adapter_Guru_home_event extends RecyclerView.Adapter<Adapter_Guru_home_event.MyViewHolder> {
    private Context mContext;
    /**
     * The reference is kept, not copied, so later changes to the list show after a notify call.
     */
    ArrayList<Model_guru_home> event_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title, txt_date;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
        }
    }

    public Adapter_Guru_home_event(Context mContext, ArrayList<Model_guru_home> event_list) {
        this.mContext = mContext;
        this.event_list = event_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_guru_home_event, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_guru_home model = event_list.get(position);
        holder.txt_title.setText(model.getEvent_title());
        // A start of A and an end of B show as "A - B"; a null value shows as the text "null",
        // because string concatenation writes null that way.
        holder.txt_date.setText(model.getEvent_start() + " - " + model.getEvent_end());
        // thumbnail(0.5f) first shows a half-size version, bd shows until the image arrives, and
        // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
        Glide.with(mContext).load(model.getThumb()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return event_list.size();
    }
}
