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
import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Image tiles of photos and temples; the caption shows only where the item has a title.
 */
public class Adapter_God_home_photo_wallpaper extends RecyclerView.Adapter<Adapter_God_home_photo_wallpaper.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_god_home> photo_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_God_home_photo_wallpaper(Context mContext, ArrayList<Model_god_home> photo_list) {
        this.mContext = mContext;
        this.photo_list = photo_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_god_home_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_god_home model_god_home = photo_list.get(position);
        holder.txt_title.setText(model_god_home.getTitle());
        holder.txt_title.setVisibility(model_god_home.getTitle() == null ? View.GONE : View.VISIBLE);
        Glide.with(mContext).load(model_god_home.getThumb()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return photo_list.size();
    }

    public interface ClickListener extends Adapter_singers.ClickListener {
    }

    public static class RecyclerTouchListener extends Adapter_singers.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
