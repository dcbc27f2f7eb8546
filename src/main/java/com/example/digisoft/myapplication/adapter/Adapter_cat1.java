package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.Model_fav;

import java.util.ArrayList;

/**
 * Cards of the menu categories: image and category name.
 */
public class Adapter_cat1 extends Adapter_fav {

    public Adapter_cat1(Context mContext, ArrayList<Model_fav> fav_list) {
        super(mContext, fav_list);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.txt_title.setText(fav_list.get(position).getCategory());
    }

    public interface ClickListener extends Adapter_singers.ClickListener {
    }

    public static class RecyclerTouchListener extends Adapter_singers.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
