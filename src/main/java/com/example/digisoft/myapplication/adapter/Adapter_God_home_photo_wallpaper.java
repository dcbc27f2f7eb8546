package com.example.digisoft.myapplication.adapter;

import android.content.Context;

import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

/**
 * Image tiles of photos and temples; the caption shows only where the item has a title.
 */
public class Adapter_God_home_photo_wallpaper extends Adapter_menu_video_audio {

    public Adapter_God_home_photo_wallpaper(Context mContext, ArrayList<Model_god_home> photo_list) {
        super(mContext, photo_list);
        layout = R.layout.layout_god_home_photo;
    }
}
