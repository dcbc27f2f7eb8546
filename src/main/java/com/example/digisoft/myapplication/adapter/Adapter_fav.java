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
import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.R;

import java.util.ArrayList;

/**
 * Cards of a horizontal list: image and title.
 */
public class Adapter_fav extends RecyclerView.Adapter<Adapter_fav.MyViewHolder> {
    Context mContext;
    ArrayList<Model_fav> fav_list;
    int layout = R.layout.layout_fav;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_fav(Context mContext, ArrayList<Model_fav> fav_list) {
        this.mContext = mContext;
        this.fav_list = fav_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_fav model_fav = fav_list.get(position);
        holder.txt_title.setText(model_fav.getTitle());
        Glide.with(mContext).load(model_fav.getThumb_url()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return fav_list.size();
    }
}
