/*
 * Shows the guru list, with each row's banner and its circular profile image loaded through Glide.
 * A tap on a row builds arguments carrying the guru's id and name and replaces the activity's home
 * frame with a GurusData fragment, on the back stack.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.GurusData;
import com.example.digisoft.myapplication.model.Model_guru;
import com.example.digisoft.myapplication.util.CircleImage;

import java.util.ArrayList;

/**
 * Rows of the guru list. Gurus sets no touch listener, so a tapped row opens GurusData here.
 */
public class Adapter_gurus extends RecyclerView.Adapter<Adapter_gurus.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_guru> gurus_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, profile_image;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            profile_image = (ImageView) view.findViewById(R.id.profile_image);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_gurus(Context mContext, ArrayList<Model_guru> gurus_list) {
        this.mContext = mContext;
        this.gurus_list = gurus_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_gurus, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final, so the click listener set at this bind captures this row's guru; rebinding a
        // recycled holder replaces the listener, so a tap always uses the guru currently shown in
        // the row.
        final Model_guru model = gurus_list.get(position);
        holder.txt_title.setText(model.getName());
        // Banner image with placeholder bd1, a half-size thumbnail first, and disk caching of
        // source and result.
        Glide.with(mContext).load(model.getThumb()).thumbnail(0.5f).crossFade().placeholder(R.drawable.bd1)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        // The CircleImage transform crops the profile image to a circle; user1 shows until the
        // image loads.
        Glide.with(mContext).load(model.getProfile()).thumbnail(0.5f).crossFade().placeholder(R.drawable.user1)
                .bitmapTransform(new CircleImage(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.profile_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("name", model.getName());
                // The "item" value is always "1" from this list; GurusData reads the arguments.
                bundle.putString("item", "1");
                Fragment fragment = new GurusData();
                fragment.setArguments(bundle);
                // The cast requires the adapter to have been built with an activity context; any
                // other Context throws ClassCastException on tap.
                FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Adding the transaction to the back stack lets Back return to the guru list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.home_frame, fragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return gurus_list.size();
    }
}
