package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

/**
 * Grid cells of a temple's gallery.
 */
public class Adapter_Temple_Gallery extends Adapter_god_video {

    public Adapter_Temple_Gallery(Context mContext, ArrayList<Model_guru> gallery_list) {
        super(mContext, gallery_list);
        layout = R.layout.layout_singer_audio;
    }

    @Override
    String thumb(Object item) {
        return ((Model_guru) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_guru) item).getName();
    }
}
