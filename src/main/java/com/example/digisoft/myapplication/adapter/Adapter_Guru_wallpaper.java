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
import com.example.digisoft.myapplication.model.Model_guru_wallpaper;
import com.example.digisoft.myapplication.util.SD;

import java.util.ArrayList;

/**
 * Wallpaper rows of a god, guru or singer; img_file is a path under the server root.
 */
public class Adapter_Guru_wallpaper extends RecyclerView.Adapter<Adapter_Guru_wallpaper.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_guru_wallpaper> wallpaper_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_Guru_wallpaper(Context mContext, ArrayList<Model_guru_wallpaper> wallpaper_list) {
        this.mContext = mContext;
        this.wallpaper_list = wallpaper_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_guru_wallpaper, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_guru_wallpaper model_guru_wallpaper = wallpaper_list.get(position);
        holder.txt_title.setText(model_guru_wallpaper.getTitle());
        Glide.with(mContext).load(SD.common + model_guru_wallpaper.getImg_file()).thumbnail(0.5f).crossFade()
                .placeholder(R.drawable.bd).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return wallpaper_list.size();
    }
}
