/*
 * Shows the singers list, with each row's name and a thumbnail loaded through Glide. A tap on a
 * row builds arguments with the singer's id and name and replaces the home frame with SingersData
 * on the back stack. The nested ClickListener and RecyclerTouchListener only pass through to the
 * caller-tune adapter's types and form the middle link of the chain the god video adapter extends.
 */
package com.example.digisoft.myapplication.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.fragment.SingersData;
import com.example.digisoft.myapplication.model.Model_singers;

import java.util.ArrayList;

/**
 * Rows of the singers list. Its ClickListener and RecyclerTouchListener (those of the caller-tune
 * rows) also serve other screens' lists, and the other adapters' nested listener types extend them.
 */
public class Adapter_singers extends RecyclerView.Adapter<Adapter_singers.MyViewHolder> {
    private Context mContext;
    ArrayList<Model_singers> singers_list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    public Adapter_singers(Context mContext, ArrayList<Model_singers> singers_list) {
        this.mContext = mContext;
        this.singers_list = singers_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_singers, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Captured as final per bind, so the listener set below opens the singer currently shown
        // in a recycled row.
        final Model_singers model_singers = singers_list.get(position);
        holder.txt_title.setText(model_singers.getSingerName());
        // Unlike the guru list, no half-size thumbnail is requested; placeholder bd shows until
        // the image loads.
        Glide.with(mContext).load(model_singers.getThumb()).crossFade().placeholder(R.drawable.bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        // Singers has no row handler: the row opens the singer's page as SearchFragnment does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model_singers.getId());
                bundle.putString("name", model_singers.getSingerName());
                // Fixed at "1" for every row of this list.
                bundle.putString("item", "1");
                SingersData fragment = new SingersData();
                // The context must be a FragmentActivity or the cast below throws
                // ClassCastException; no fade transition is set here, unlike the guru list.
                fragment.setArguments(bundle);
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.home_frame, fragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return singers_list.size();
    }

    /**
     * Adds nothing; Adapter_god_video.ClickListener extends this in turn.
     */
    public interface ClickListener extends Adapter_guru_callertune.ClickListener {
    }

    /**
     * Passes everything to the caller-tune touch listener; only the declared listener type is
     * narrower.
     */
    public static class RecyclerTouchListener extends Adapter_guru_callertune.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
