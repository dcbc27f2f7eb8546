package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Rows (thumbnail and title) of the video, audio, text and book lists of Granth and the menu
 * screens.
 */
public class Adapter_menu_video_audio extends Adapter_god_video {

    public Adapter_menu_video_audio(Context mContext, ArrayList<Model_god_home> list) {
        super(mContext, list);
    }

    @Override
    String thumb(Object item) {
        return ((Model_god_home) item).getThumb();
    }

    @Override
    String title(Object item) {
        return ((Model_god_home) item).getTitle();
    }
}
