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
 * Video tiles of a guru's or singer's home page; Adapter_Guru_home_audio shows audio titles instead.
 */
public class Adapter_Guru_home_video extends RecyclerView.Adapter<Adapter_Guru_home_video.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_guru_home> home_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_Guru_home_video(Context mContext, ArrayList<Model_guru_home> home_list) {
        this.mContext = mContext;
        this.home_list = home_list;
    }

    String title(Model_guru_home model) {
        return model.getVid_title();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_god_home_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Model_guru_home model = home_list.get(position);
        holder.txt_title.setText(title(model));
        Glide.with(mContext).load(model.getThumb()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return home_list.size();
    }
}
