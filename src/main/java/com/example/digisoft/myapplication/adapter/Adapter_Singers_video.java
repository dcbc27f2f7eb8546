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
import com.example.digisoft.myapplication.model.Model_singers_video;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Rows of a singer's bhajan, katha or kirtan videos; the parser keeps thumb as a bare file name.
 */
public class Adapter_Singers_video extends RecyclerView.Adapter<Adapter_Singers_video.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_singers_video> video_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_Singers_video(Context mContext, ArrayList<Model_singers_video> video_list) {
        this.mContext = mContext;
        this.video_list = video_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_singers_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_singers_video model_singers_video = video_list.get(position);
        holder.txt_title.setText(model_singers_video.getVid_title());
        Glide.with(mContext).load(SD.common + "Thumbnails/" + model_singers_video.getThumb()).thumbnail(0.5f).crossFade()
                .placeholder(R.drawable.bd).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return video_list.size();
    }

    public interface ClickListener extends Adapter_singers.ClickListener {
    }

    public static class RecyclerTouchListener extends Adapter_singers.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
