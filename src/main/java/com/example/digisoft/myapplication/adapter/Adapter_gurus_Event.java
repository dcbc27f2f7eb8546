package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

/**
 * Event rows of a guru or singer: banner and title. The fragment opens a tapped event.
 */
public class Adapter_gurus_Event extends Adapter_god_video {

    public Adapter_gurus_Event(Context mContext, ArrayList<Model_guru> event_list) {
        super(mContext, event_list);
        layout = R.layout.layout_guru_wallpaper;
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
