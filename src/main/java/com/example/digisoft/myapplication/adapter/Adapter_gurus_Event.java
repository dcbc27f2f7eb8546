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
import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

/**
 * Event rows of a guru or singer: banner and title. The fragment opens a tapped event.
 */
public class Adapter_gurus_Event extends RecyclerView.Adapter<Adapter_gurus_Event.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_guru> event_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_gurus_Event(Context mContext, ArrayList<Model_guru> event_list) {
        this.mContext = mContext;
        this.event_list = event_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_guru_wallpaper, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_guru model = event_list.get(position);
        holder.txt_title.setText(model.getName());
        Glide.with(mContext).load(model.getThumb()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return event_list.size();
    }
}
