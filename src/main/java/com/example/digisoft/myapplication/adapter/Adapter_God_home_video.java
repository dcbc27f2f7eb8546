package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Video tiles of a god's home page, captioned with the video title.
 */
public class Adapter_God_home_video extends Adapter_God_home_photo_wallpaper {

    public Adapter_God_home_video(Context mContext, ArrayList<Model_god_home> video_list) {
        super(mContext, video_list);
    }

    @Override
    String title(Object item) {
        return ((Model_god_home) item).getVid_title();
    }
}
